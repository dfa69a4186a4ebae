package com.brabevel.superswip.Bean;

/**
 * The number of swipes done so far, for the float's counter.
 */
public class FreshNum {
    private final String value;

    public FreshNum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
