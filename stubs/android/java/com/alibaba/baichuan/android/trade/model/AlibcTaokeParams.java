// Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): the promotion position a trade is credited to.
package com.alibaba.baichuan.android.trade.model;

public class AlibcTaokeParams {

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
    }
}
