package com.xiaoyi.intentsdklibrary;

/**
 * Stand-in for the intent SDK library: one volume key press or release, as the accessibility
 * service reports it.
 */
public class KeyClickBean {
    public enum KeyClickType {
        Volume_Up_Action_Down, Volume_Up_Action_Up, Volume_Down_Action_Down, Volume_Down_Action_Up
    }

    private final KeyClickType keyClickType;

    public KeyClickBean(KeyClickType keyClickType) {
        this.keyClickType = keyClickType;
    }

    public KeyClickType getKeyClickType() {
        return keyClickType;
    }
}
