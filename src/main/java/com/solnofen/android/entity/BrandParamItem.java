package com.solnofen.android.entity;

/**
 * 品牌参数
 */
public class BrandParamItem {
}
