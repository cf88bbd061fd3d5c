/*
 * Carries a mutable status string; the SMS receiver posts one holding "restart" after each
 * accepted message.
 */
package com.valvirex.app.event;

public class EventRestartActivities {
    public String status;

    public EventRestartActivities(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
