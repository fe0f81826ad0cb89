/*
 * Extends BaseData and declares no fields or nested types of its own.
 */
package com.solnofen.android.entity;

public class PublicityData extends BaseData {
}
