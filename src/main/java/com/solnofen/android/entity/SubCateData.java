package com.solnofen.android.entity;

/**
 * Extends BaseData and declares no fields or nested types of its own.
 */
public class SubCateData extends BaseData {
}
