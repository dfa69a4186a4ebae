package com.xiaoyi.intentsdklibrary.SDK;

/**
 * Stand-in for the intent SDK library: the shared run state of the automatic actions.
 */
public class SDK {
    public static boolean pause;
    public static boolean isRunning;
}
