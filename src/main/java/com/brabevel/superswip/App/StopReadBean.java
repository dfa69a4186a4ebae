package com.brabevel.superswip.App;

import com.brabevel.superswip.Bean.TimeBean;

/**
 * A request to stop swiping, or to start it as the given timed task says.
 */
public class StopReadBean {
    private final boolean isStop;
    private final TimeBean timeBean;

    public StopReadBean(boolean isStop, TimeBean timeBean) {
        this.isStop = isStop;
        this.timeBean = timeBean;
    }

    public boolean isStop() {
        return isStop;
    }

    public TimeBean getTimeBean() {
        return timeBean;
    }
}
