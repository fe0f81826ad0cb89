package com.solnofen.android.entity;

/**
 * 没有data的情况
 */
public class EmptyData extends BaseData {
}
