package com.xiaoyi.intentsdklibrary;

import android.graphics.Path;

/**
 * Stand-in for the intent SDK library: the path of a stroke that was just performed.
 */
public class PathViewBean {
    private final Path path;

    public PathViewBean(Path path) {
        this.path = path;
    }

    public Path getPath() {
        return path;
    }
}
