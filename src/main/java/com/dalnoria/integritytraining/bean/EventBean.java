package com.dalnoria.integritytraining.bean;

/**
 * Response of getevent.php: the event named by a scanned QR code.
 */
public class EventBean extends BaseBean {

    private String event_title;
    private String event_date;
    private String event_week;
    private String event_time;

    public String getEvent_title() {
        return event_title;
    }

    public String getEvent_date() {
        return event_date;
    }

    public String getEvent_week() {
        return event_week;
    }

    public String getEvent_time() {
        return event_time;
    }
}
