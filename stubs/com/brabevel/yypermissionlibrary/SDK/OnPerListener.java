package com.brabevel.yypermissionlibrary.SDK;

/**
 * Stand-in for the permission library: hears whether the permissions asked for are held.
 */
public interface OnPerListener {
    void result(boolean granted, String info);
}
