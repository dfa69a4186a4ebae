package com.brabevel.superswip.Bean;

/**
 * Asks MyApp to show or hide a floating window of the given type.
 */
public class SetFloatBean {
    private final InitFloatBean.FloatType floatType;
    private final boolean show;

    public SetFloatBean(InitFloatBean.FloatType floatType, boolean show) {
        this.floatType = floatType;
        this.show = show;
    }

    public InitFloatBean.FloatType getFloatType() {
        return floatType;
    }

    public boolean isShow() {
        return show;
    }
}
