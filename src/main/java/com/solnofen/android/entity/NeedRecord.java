/*
 * Wraps a single flag that reads false until setNeedRecord(true) is called.
 */
package com.solnofen.android.entity;

/**
 * 是否需要录制
 */
public class NeedRecord {
    private boolean needRecord;

    public boolean isNeedRecord() {
        return needRecord;
    }

    public void setNeedRecord(boolean needRecord) {
        this.needRecord = needRecord;
    }
}
