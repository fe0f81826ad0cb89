/*
 * Extends BaseClickItem with its own img and act fields and overrides the inherited getters and
 * setters so they use these fields. It adds three more image strings' worth of data (chiefImg,
 * floatImg), two int settings (ult, chiefDispDur) and a long lastShowTime. There is no logic
 * beyond the accessors.
 */
package com.solnofen.android.entity;

/**
 * 专区的提醒悬浮窗
 */
public class AreaRemindItem extends BaseClickItem {

    private String img;
    private String act;
    private String chiefImg;
    private String floatImg;
    /**
     * ult and chiefDispDur are plain ints with no range checks, and both default to 0 until set.
     */
    private int ult;
    private int chiefDispDur;
    /**
     * A long defaulting to 0; nothing in this class updates it, so only callers of setLastShowTime
     * change it.
     */
    private long lastShowTime;

    /**
     * Because both getImg and setImg are overridden, code holding this object as a BaseClickItem
     * still reads and writes this class's img field; the same holds for act.
     */
    @Override
    public String getImg() {
        return img;
    }

    @Override
    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public String getAct() {
        return act;
    }

    @Override
    public void setAct(String act) {
        this.act = act;
    }

    public String getChiefImg() {
        return chiefImg;
    }

    public void setChiefImg(String chiefImg) {
        this.chiefImg = chiefImg;
    }

    public String getFloatImg() {
        return floatImg;
    }

    public void setFloatImg(String floatImg) {
        this.floatImg = floatImg;
    }

    public int getUlt() {
        return ult;
    }

    public void setUlt(int ult) {
        this.ult = ult;
    }

    public int getChiefDispDur() {
        return chiefDispDur;
    }

    public void setChiefDispDur(int chiefDispDur) {
        this.chiefDispDur = chiefDispDur;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }
}
