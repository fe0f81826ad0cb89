package com.solnofen.android.entity;

/**
 * 首页的推荐专区
 */
public class SugAreaBean extends BaseClickItem {
}
