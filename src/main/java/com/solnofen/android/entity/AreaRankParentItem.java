/*
 * Holds four BaseClickItem slots named by position: leftFull, rightTop, rightBottom1 and
 * rightBottom2. It has plain accessors and does not extend BaseData. Any slot left unset is null.
 */
package com.solnofen.android.entity;

public class AreaRankParentItem {
    private BaseClickItem leftFull;
    private BaseClickItem rightTop;
    private BaseClickItem rightBottom1;
    private BaseClickItem rightBottom2;

    public BaseClickItem getLeftFull() {
        return leftFull;
    }

    public void setLeftFull(BaseClickItem leftFull) {
        this.leftFull = leftFull;
    }

    public BaseClickItem getRightTop() {
        return rightTop;
    }

    public void setRightTop(BaseClickItem rightTop) {
        this.rightTop = rightTop;
    }

    public BaseClickItem getRightBottom1() {
        return rightBottom1;
    }

    public void setRightBottom1(BaseClickItem rightBottom1) {
        this.rightBottom1 = rightBottom1;
    }

    public BaseClickItem getRightBottom2() {
        return rightBottom2;
    }

    public void setRightBottom2(BaseClickItem rightBottom2) {
        this.rightBottom2 = rightBottom2;
    }
}
