package com.brabevel.superswip.FloatSDK;

/**
 * Names a floating view to change.
 */
public class ChangViewBean {
    private final String viewName;

    public ChangViewBean(String viewName) {
        this.viewName = viewName;
    }

    public String getViewName() {
        return viewName;
    }
}
