// Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): a Taobao page given by its URL.
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage extends AlibcBasePage {

    public AlibcPage(String url) {
    }
}
