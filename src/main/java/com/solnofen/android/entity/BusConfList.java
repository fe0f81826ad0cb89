/*
 * Wraps an empty nested DataListBean, and neither class declares any field.
 */
package com.solnofen.android.entity;

public class BusConfList {

    public static class DataListBean {
    }
}
