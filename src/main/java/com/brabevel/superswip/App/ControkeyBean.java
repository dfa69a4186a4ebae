package com.brabevel.superswip.App;

/**
 * A volume key value (MyApp.BIND_VOLUME_*) posted on EventBus.
 */
public class ControkeyBean {
    private final String keyValue;

    public ControkeyBean(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getKeyValue() {
        return keyValue;
    }
}
