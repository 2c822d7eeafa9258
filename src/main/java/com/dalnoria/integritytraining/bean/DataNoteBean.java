/*
 * Mutable day cell: a date string plus the noted, target and today flags, all set through setters
 * while a grid is built.
 */
package com.dalnoria.integritytraining.bean;

/**
 * One day cell of the month grids in LiveFragment and MoreEventsActivity, built locally.
 */
public class DataNoteBean {

    private String date;
    /**
     * All three flags default to false until a setter changes them.
     */
    private boolean noted;
    private boolean target;
    private boolean today;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isNoted() {
        return noted;
    }

    public void setNoted(boolean noted) {
        this.noted = noted;
    }

    public boolean isTarget() {
        return target;
    }

    public void setTarget(boolean target) {
        this.target = target;
    }

    /**
     * today has a setter but no getter, so no code outside this class can read it back.
     */
    public void setToday(boolean today) {
        this.today = today;
    }
}
