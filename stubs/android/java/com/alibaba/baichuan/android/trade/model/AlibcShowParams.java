// Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): how a Taobao page is shown.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

    public AlibcShowParams(OpenType openType) {
    }

    public void setBackUrl(String backUrl) {
    }
}
