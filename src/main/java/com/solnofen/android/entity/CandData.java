/*
 * Holds the suggestion result as nested string lists; an inner list that is empty has no element
 * at index 0.
 */
package com.solnofen.android.entity;

import java.util.List;

/**
 * 搜索联想词, 每项的第一个元素是词
 */
public class CandData {

    private List<List<String>> result;

    public List<List<String>> getResult() {
        return result;
    }

    public void setResult(List<List<String>> result) {
        this.result = result;
    }
}
