package com.brabevel.superswip.Bean;

/**
 * One timed task: at "HH:mm:ss" on the days in week (digits 0 = Monday to 6 = Sunday), start
 * swiping in action_direct, or stop. The id is null until the task is stored.
 */
public class TimeBean {
    private Long id;
    private String time;
    private String week;
    private boolean enable;
    private boolean isStop;
    private String action_direct;

    public TimeBean(Long id, String time, String week, boolean enable, boolean isStop, String action_direct) {
        this.id = id;
        this.time = time;
        this.week = week;
        this.enable = enable;
        this.isStop = isStop;
        this.action_direct = action_direct;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean getIsStop() {
        return isStop;
    }

    public void setIsStop(boolean isStop) {
        this.isStop = isStop;
    }

    public String getAction_direct() {
        return action_direct;
    }

    public void setAction_direct(String action_direct) {
        this.action_direct = action_direct;
    }
}
