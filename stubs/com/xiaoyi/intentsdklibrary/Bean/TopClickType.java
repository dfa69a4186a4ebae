package com.xiaoyi.intentsdklibrary.Bean;

/**
 * Stand-in for the intent SDK library: the requests the floating controls can make.
 */
public enum TopClickType {
    PAUSE, RESUME, EXIT
}
