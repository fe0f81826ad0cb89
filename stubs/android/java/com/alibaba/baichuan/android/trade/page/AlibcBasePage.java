// Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): a Taobao page that can be opened.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
}
