package com.brabevel.superswip.AD;

/**
 * Single-method callback that reports whether an operation succeeded, together with a string.
 */
public interface OnBasicListener {
    void result(boolean isSuccess, String msg);
}
