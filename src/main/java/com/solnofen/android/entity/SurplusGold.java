package com.solnofen.android.entity;

/**
 * Extends BaseData; its nested DataBean declares no fields.
 */
public class SurplusGold extends BaseData {

    public static class DataBean {
    }
}
