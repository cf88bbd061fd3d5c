package com.valvirex.app.event;

public class EventRestartActivities {
    public String status;

    public EventRestartActivities(String status) {
        this.status = status;
    }

    public String getGetSystemInfo() {
        return status;
    }

    public void setGetSystemInfo(String getSystemInfo) {
        status = getSystemInfo;
    }
}
