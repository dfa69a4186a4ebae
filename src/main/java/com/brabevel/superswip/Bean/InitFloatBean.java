package com.brabevel.superswip.Bean;

/**
 * Asks MyApp to build a floating window of the given type.
 */
public class InitFloatBean {
    public enum FloatType {
        read
    }

    private final FloatType floatType;

    public InitFloatBean(FloatType floatType) {
        this.floatType = floatType;
    }

    public FloatType getFloatType() {
        return floatType;
    }
}
