/*
 * Carries a single nullable Boolean update flag.
 */
package com.dalnoria.integritytraining.bean;

public class VideoEvent {
    private Boolean isUpdate;

    /**
     * Returns the Boolean wrapper, so unboxing a flag that was never set throws
     * NullPointerException.
     */
    public Boolean getUpdate() {
        return isUpdate;
    }

    public void setUpdate(Boolean update) {
        isUpdate = update;
    }
}
