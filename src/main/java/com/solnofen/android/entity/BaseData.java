/*
 * Empty base type extended by several data holders in this package; it declares no members.
 */
package com.solnofen.android.entity;

public class BaseData {
}
