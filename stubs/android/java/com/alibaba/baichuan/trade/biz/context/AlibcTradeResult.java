// Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): the outcome of a trade in a Taobao page.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
