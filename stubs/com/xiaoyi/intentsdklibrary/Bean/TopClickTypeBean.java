package com.xiaoyi.intentsdklibrary.Bean;

/**
 * Stand-in for the intent SDK library: a pause, resume or exit request posted on EventBus.
 */
public class TopClickTypeBean {
    private final TopClickType topClickType;

    public TopClickTypeBean(TopClickType topClickType, String msg) {
        this.topClickType = topClickType;
    }

    public TopClickType getTopClickType() {
        return topClickType;
    }
}
