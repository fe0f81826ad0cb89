package com.solnofen.android.entity;

/**
 * 是否需要录制
 */
public class NeedRecord {
    /**
     * Defaults to false, so there is no recording unless the data sets it true.
     */
    private boolean needRecord;

    public boolean isNeedRecord() {
        return needRecord;
    }

    public void setNeedRecord(boolean needRecord) {
        this.needRecord = needRecord;
    }
}
