// Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): a Taobao item's page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage extends AlibcBasePage {

    public AlibcDetailPage(String itemId) {
    }
}
