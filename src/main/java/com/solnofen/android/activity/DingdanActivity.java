/*
 * Shows a paged list of orders under four tabs and opens a web detail page when a row's picture is
 * tapped. Each tab maps to a fixed pair of type and matched codes for AppApi.fetchOrders, and the
 * four radio labels get per-tab counts from fetchOrderOutline. onCreate reads the starting tab,
 * builds the views, and loadCurrentTab sends the first request. Pull-to-refresh and load-more go
 * back through loadCurrentTab, while tab clicks reset the page and call loadOrders directly. The
 * orders list, pageNo, refreshMode and showMoney are shared between the click handlers, the async
 * callback and the inner adapter, which holds the same list instance.
 */
package com.solnofen.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Tracker;
import core.app.base.adapter.HeaderFooterAdapter;
import app.api.ApiCallback;
import app.api.AppApi;
import app.util.ItemParams;
import app.storage.SettingsStore;
import app.config.UrlUtil;
import app.util.Logger;

import com.bumptech.glide.Glide;
import com.quandaren.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solnofen.android.application.AppRouter;
import com.solnofen.android.entity.DingdanData;
import com.solnofen.android.entity.DingdannumData;
import com.solnofen.android.entity.PageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the click listener for the title bar's back and search buttons and for the
 * my_order view, dispatched by view id in onClick.
 */
public class DingdanActivity extends BaseActivity implements View.OnClickListener {
    private static Logger logger = Logger.getLogger(DingdanActivity.class.getSimpleName());
    private TextView emptyText;
    private RecyclerView recyclerView;
    private DingdanAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private String title;//标题内容
    private String subsetStyle;
    private String querySubset;
    private String queryGoodsItem;
    private String goodsItemSuffix;
    private String tabType;//Tab选中位置
    private RadioButton yifanRadio;
    private RadioButton daifanRadio;
    private RadioButton shixiaoRadio;
    private RadioButton weiquanRadio;
    private ImageView searchIcon;
    /**
     * One-based page index. Load-more increments it before the request, and a pull-refresh resets
     * it to 1 both before the request and again on success.
     */
    private int pageNo = 1;
    /**
     * Zero matches neither mode, so the first load skips both finish branches in onSuccess. After
     * a pull it keeps that gesture's value, and later tab loads run the same branch.
     */
    private int refreshMode = 0;
    private int refreshModeRefresh = 1;
    private int refreshModeLoadMore = 2;
    /**
     * Written by every loadOrders call before its response arrives, and read by the adapter when
     * each row binds, not through the adapter's constructor argument.
     */
    private boolean showMoney;
    /**
     * The adapter holds this same list instance, so clearing or adding here changes the rows it
     * shows once it is notified.
     */
    List<DingdanData.DataBean.DataListBean> orders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdan);
        //初始化tab通过Tab来判断哪个选项卡
        tabType = getIntent().getStringExtra("one");
        Tracker.onEvent(this,"center_myorder");
        // Must run before initViews, which puts the title set here into the title bar.
        readIntent();
        initViews();
        // Independent of the list request, so the two responses can arrive in either order.
        loadCounts();

    }

    /**
     * Sends one page request and, on success, merges the page into orders according to the last
     * gesture in refreshMode. The response is applied without checking which tab is now selected.
     */
    void loadOrders(int type, final int matched, int pageNo, boolean isShow) {
        showMoney = isShow;
        AppApi.fetchOrders(type, matched, pageNo, new ApiCallback<DingdanData.DataBean>() {
            @Override
            public void onSuccess(DingdanData.DataBean itemdata, String msg) {
                // A pull replaces the list rather than appending, so the old rows are dropped
                // before the new page is added below.
                if (refreshMode == refreshModeRefresh) {
                    orders.clear();
                    DingdanActivity.this.pageNo = 1;
                    refreshLayout.finishRefresh();
                    adapter.notifyDataSetChanged();
                }
                if (refreshMode == refreshModeLoadMore) {
                    refreshLayout.finishLoadMore();
                    adapter.notifyDataSetChanged();
                }
                // Appends in arrival order. A page with a null list adds nothing but still reaches
                // the empty-text check.
                if (itemdata.getDataList() != null) {
                    orders.addAll(itemdata.getDataList());
                    adapter.notifyDataSetChanged();
                }
                // The empty text shows only when this page is empty and nothing is loaded at all.
                // If page 3 comes back empty after two pages of rows, the text stays hidden.
                if (itemdata.getDataList() == null || itemdata.getDataList().size() <= 0) {
                    emptyText.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    emptyText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i("feeww", "onSuccess: 失败");
                // The pull ends, and the next load more asks for the page that failed.
                if (refreshMode == refreshModeRefresh) {
                    refreshLayout.finishRefresh(false);
                }
                if (refreshMode == refreshModeLoadMore) {
                    refreshLayout.finishLoadMore(false);
                    DingdanActivity.this.pageNo--;
                }
            }

        });
    }

    /**
     * Writes the four counts into the radio labels, e.g. a completeNum of 7 gives "已返(7)". On
     * failure, or when data is null, the labels keep their layout text.
     */
    private void loadCounts() {
        AppApi.fetchOrderOutline(new ApiCallback<DingdannumData.DataBean>() {
            @Override
            public void onFailure(int code, String msg) {
            }
            @Override
            public void onSuccess(DingdannumData.DataBean data, String msg) {
                if (data != null) {
                    yifanRadio.setText(String.format("已返(%d)", data.getCompleteNum()));
                    daifanRadio.setText(String.format("待返(%d)", data.getProcessingNum()));
                    shixiaoRadio.setText(String.format("失效(%d)", data.getExpiredNum()));
                    weiquanRadio.setText(String.format("维权(%d)", data.getRefundNum()));
                }
            }
        });
    }

    /**
     * Fills the ItemParams singleton with the item's id, title, source and entry type "n", then
     * opens the detail page. The query string carries itemId and source, e.g. "<detail
     * page>?itemId=<numIid>&source=<itemSource>".
     */
    private void openDetail(DingdanData.DataBean.DataListBean item) {
        ItemParams gd = ItemParams.getInstance();
        gd.setItemId(item.getNumIid());//设置商品id
        gd.setExtra(item.getItemTitle());//设置商品标题
        gd.setEntryType("n");//设置入口类型
        gd.setItemSource(item.getItemSource());
        String detailUrl = null;
        // A detail path configured in SettingsStore takes precedence. The built-in
        // "/page/item/item.html" is used when none is stored or the stored one is empty.
        PageItem p = SettingsStore.getStaticPages(context);
        if (p != null) {
            detailUrl = p.getItemDetail();
        }
        if (TextUtils.isEmpty(detailUrl)) {
            detailUrl = "/page/item/item.html";
        }
        // Passed to AppRouter empty; all item data travels in the URL and in ItemParams.
        Bundle args = new Bundle();
        String url = UrlUtil.buildUrl(detailUrl)
                + "?itemId=" + item.getNumIid()
                + "&source=" + item.getItemSource();
        AppRouter.open(this, url, args);
    }

    /**
     * The title is fixed, whatever the intent carries. The three query extras are read only for
     * debug logging and for goodsItemSuffix.
     */
    void readIntent() {
        Intent intent = getIntent();
        title = "订单详情";
        subsetStyle = intent.getStringExtra("gs_query_subset_style");
        querySubset = intent.getStringExtra("gs_query_subset");
        queryGoodsItem = intent.getStringExtra("gs_query_goodsitem");

        if (Logger.DEBUG) {
            logger.debug("mSubsetStyle:" + subsetStyle);
            logger.debug("mQuerySubset:" + querySubset);
            logger.debug("mQueryGoodsItem:" + queryGoodsItem);
        }

        // String.valueOf turns a missing extra into the text "null", so goodsItem is a string
        // either way.
        String goodsItem = String.valueOf(queryGoodsItem);
        if (goodsItem != null) {
            // Keeps the last two characters, e.g. "abc123" gives "23".
            goodsItemSuffix = goodsItem.substring(goodsItem.length() - 2, goodsItem.length());
        }

        logger.debug("mQueryGoodsItemeee:" + goodsItemSuffix);
    }

    /**
     * Binds the views and adapter, wires refresh and load-more, sends the first request, then
     * attaches the tab listeners.
     */
    private void initViews() {
        findViewById(R.id.iv_titlebar_back).setOnClickListener(this);
        searchIcon = findViewById(R.id.iv_titlebar_search);
        searchIcon.setOnClickListener(this);
        findViewById(R.id.my_order).setOnClickListener(this);
        recyclerView = findViewById(R.id.id_recyclerview);
        refreshLayout = findViewById(R.id.srl);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the activity's own list, not a copy.
        adapter = new DingdanAdapter(orders, showMoney);
        refreshLayout
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                        // onSuccess sees this mode and clears orders before adding the new first
                        // page.
                        refreshMode = refreshModeRefresh;
                        pageNo = 1;
                        loadCurrentTab();

                    }
                });
        refreshLayout
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                        // The page is raised before the request. onFailure lowers it again, as its
                        // comment says.
                        refreshMode = refreshModeLoadMore;
                        pageNo++;
                        loadCurrentTab();
                        adapter.notifyDataSetChanged();
                    }
                });

        TextView tv = findViewById(R.id.tv_titlebar_text);
        emptyText = findViewById(R.id.text_null);
        tv.setText(title);
        yifanRadio = findViewById(R.id.yifan);
        daifanRadio = findViewById(R.id.daifan);
        shixiaoRadio = findViewById(R.id.shixiao);
        weiquanRadio = findViewById(R.id.weiquan);
        TextView tab = findViewById(R.id.text1);
        tab.setSelected(true);
        // Runs before the tab listeners are attached. setChecked only updates the radio state and
        // does not fire their click handlers, so this is the only initial request.
        loadCurrentTab();
        yifanRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enables load-more in case the previous tab had reached its last page.
                // orders.clear and clearAll empty the same shared list, and the page restarts at
                // 1.
                refreshLayout.resetNoMoreData();
                tabType = "1";
                orders.clear();
                adapter.clearAll();
                pageNo = 1;
                // Same codes as tab "1" in loadCurrentTab. The tab buttons and loadCurrentTab must
                // stay in step for the four tabs to agree.
                loadOrders(4,1,pageNo,true);
                adapter.notifyDataSetChanged();
            }
        });
        daifanRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.resetNoMoreData();
                tabType = "2";
                orders.clear();
                adapter.clearAll();
                pageNo = 1;
                loadOrders(4,0,pageNo,true);
                adapter.notifyDataSetChanged();
            }
        });
        shixiaoRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.resetNoMoreData();
                tabType = "3";
                orders.clear();
                adapter.clearAll();
                pageNo = 1;
                // The only tab that passes false, so its rows hide both money panels and show "0"
                // for both prices.
                loadOrders(3,1,pageNo,false);
                adapter.notifyDataSetChanged();
            }
        });
        weiquanRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.resetNoMoreData();
                tabType = "4";
                orders.clear();
                adapter.clearAll();
                pageNo = 1;
                loadOrders(5,1,pageNo,true);
                adapter.notifyDataSetChanged();
            }
        });
        // Attached after the first request was sent. That is fine because rows are added only in
        // the async callback.
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps tabType to codes: "1" to (4,1), "2" to (4,0), "3" to (3,1) with money hidden, and "4"
     * to (5,1). Any other text loads (4,1) and a null tab loads (4,0), both without checking a
     * radio. Used for the first load, pull-refresh and load-more.
     */
    private void loadCurrentTab() {
        if (tabType != null) {
            if (tabType.equals("1")) {
                yifanRadio.setChecked(true);
                loadOrders(4, 1, pageNo, true);
            } else if (tabType.equals("2")) {
                daifanRadio.setChecked(true);
                loadOrders(4, 0, pageNo, true);
            } else if (tabType.equals("3")) {
                shixiaoRadio.setChecked(true);
                loadOrders(3, 1, pageNo, false);
            } else if (tabType.equals("4")) {
                weiquanRadio.setChecked(true);
                loadOrders(5, 1, pageNo, true);
            } else {
                loadOrders(4, 1, pageNo,true);
            }
        } else {
            loadOrders(4, 0, pageNo,true);
        }
    }

    /**
     * Annotated for API level M, like showRulePopup, which uses getColor(int).
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.iv_titlebar_search:
                showRulePopup();
                break;
            case R.id.my_order:
                String url = UrlUtil.buildUrl("/page/trade/order-rp.html");
                AppRouter.open(this, url, null);
                break;
            default:
                break;
        }
    }


    /**
     * Builds the rule popup: a gray row with an icon and "规则详情" that opens the help page and
     * closes itself. Being focusable and outside-touchable with a background set, the popup is
     * dismissed by a touch outside it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showRulePopup() {
        LinearLayout guize = new LinearLayout(this);
        guize.setBackground(getResources().getDrawable(R.color.line_gray));
        ImageView guiImg = new ImageView(this);
        guiImg.setImageResource(R.drawable.icon_rulet);
        TextView textView = new TextView(this);
        textView.setText("规则详情");
        textView.setPadding(5,5,5,5);
        textView.setTextColor(getColor(R.color.black));
        textView.setTextSize(18);
        guize.addView(guiImg);
        guize.addView(textView);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(guize, 0);

        final PopupWindow popupWindow = new PopupWindow(
                layout,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.line_gray));
        layout.setOrientation(LinearLayout.VERTICAL);
        popupWindow.setOutsideTouchable(true);
        guize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = UrlUtil.buildUrl("/page/adv/help.html");
                AppRouter.open(DingdanActivity.this, url, null);
                popupWindow.dismiss();
            }
        });

        // Replaces the search icon's click listener. The first tap only builds the popup, and from
        // the next tap on the popup drops down below the icon at the fixed offset.
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.showAsDropDown(searchIcon, -245, 20);
            }
        });
    }

    /**
     * Binds order rows from the shared list. The isShow constructor argument is not stored, and
     * money visibility follows the activity's showMoney at bind time.
     */
    class DingdanAdapter extends HeaderFooterAdapter {

        private View.OnClickListener itemClickListener;
        private List<DingdanData.DataBean.DataListBean> items;

        public DingdanAdapter(List<DingdanData.DataBean.DataListBean> data, boolean isShow) {
            items = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent) {
            View itemView = LayoutInflater.from(DingdanActivity.this).inflate(R.layout.item_dingdanlist, parent, false);
            return new OrderViewHolder(itemView);
        }

        @Override
        public void onBindDataViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof OrderViewHolder) {
                final OrderViewHolder vh = (OrderViewHolder) holder;
                // Holders are not reused. Many timeline views below are set only when a date is
                // present, so a reused row would keep the colors and texts of an earlier order.
                vh.setIsRecyclable(false);
                final DingdanData.DataBean.DataListBean item = items.get(position);
                Glide.with(DingdanActivity.this)
                        .load(item.getPictUrl())
                        .into(vh.pic);
                // The click reads the list at the position captured at bind time, so it opens
                // whatever item sits at that index when tapped.
                vh.pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openDetail(items.get(position));
                    }
                });
                vh.title.setText(item.getItemTitle());
                vh.finalPrice.setText(item.getPayAmt());
                vh.originalPrice.setText("¥" + item.getUserShareFee());
                //如果是失效订单不需要显示销量
                // The red-packet row shows only for a positive hbAmount, and never on these two tabs.
                if (!TextUtils.isEmpty(tabType) && (tabType.equals("3") || tabType.equals("4"))) {
                    vh.saleVolumePanel.setVisibility(View.GONE);
                } else if (item.getHbAmount() > 0) {
                    vh.saleVolumePanel.setVisibility(View.VISIBLE);
                    vh.saleVolumeRed.setText("+ " + item.getHbAmount() + "元 红包");
                } else {
                    vh.saleVolumePanel.setVisibility(View.GONE);
                }
                // Shop types matching none of the five names leave the icon the layout provides.
                String source = item.getShopType();
                if (source.equals("京东")) {
                    vh.shopIcon.setImageResource(R.drawable.ic_shop_jd_large);
                } else if (source.equals("拼多多")) {
                    vh.shopIcon.setImageResource(R.drawable.ic_shop_pdd_large);
                } else if (source.equals("天猫")) {
                    vh.shopIcon.setImageResource(R.drawable.ic_shop_tm_large);
                } else if (source.equals("淘宝")) {
                    vh.shopIcon.setImageResource(R.drawable.ic_shop_tb_large);
                } else if (source.equals("唯品会")) {
                    vh.shopIcon.setImageResource(R.drawable.wph);
                }
                // With money hidden, both price texts are overwritten with "0" after being filled
                // above.
                if (showMoney) {
                    vh.proPanel.setVisibility(View.VISIBLE);
                    vh.prosPanel.setVisibility(View.VISIBLE);
                } else {
                    vh.proPanel.setVisibility(View.GONE);
                    vh.prosPanel.setVisibility(View.GONE);
                    vh.finalPrice.setText("0");
                    vh.originalPrice.setText("0");
                }

                vh.itemView.setTag(position);
                vh.itemView.setOnClickListener(itemClickListener);
                // The first ten characters of createTime fill the rebate view; the string must be
                // at least that long.
                String createTime = item.getCreateTime().substring(0, 10);
                vh.rebate.setText(createTime);
                // The timeline lights up in order. insertTime colors the first divider, settleDate
                // the next two, and a matched-1 settle time the last. For example, an order with
                // insertTime but no settleDate shows one orange divider and "待返佣".
                if (item.getInsertTime() != null) {
                    vh.d1Text.setText("已付款" + item.getInsertTime().substring(0, 10));
                    vh.divider1.setBackgroundColor(Color.parseColor("#FF8C00"));
                }
                if (item.getSettleDate() != null) {
                    vh.d2Text.setText("已收货" + item.getSettleDate().substring(0, 10));
                    vh.divider2.setBackgroundColor(Color.parseColor("#FF8C00"));
                    vh.divider3.setBackgroundColor(Color.parseColor("#FF8C00"));
                    // matched 0 with a settle time reads as an expected payout date, and matched 1
                    // as a paid one. With no settle time, d3Text keeps its layout text.
                    if (item.getMatched() == 0 && item.getUserSettleTime() != null) {
                        vh.d3Text.setText("预计返佣" + item.getUserSettleTime().substring(0, 10));
                    } else if (item.getMatched() == 1 && item.getUserSettleTime() != null) {
                        vh.d3Text.setText("已返佣" + item.getUserSettleTime().substring(0, 10));
                        vh.divider4.setBackgroundColor(Color.parseColor("#FF8C00"));
                    }
                    //结算时间为空展示待返佣
                } else {
                    vh.d3Text.setText("待返佣");
                }
            }
        }

        /**
         * The number of data rows, read straight from the shared list, so it follows any change
         * made through orders.
         */
        @Override
        public int getDataCount() {
            return items.size();
        }

        /**
         * Also empties the activity's orders, since both refer to one list.
         */
        public void clearAll() {
            items.clear();
            notifyDataSetChanged();
        }

        /**
         * Looks up each row's child views once, when the row is created. The
         * first-price-after-coupon, original-price panel and rebate panel views are looked up only
         * into local variables.
         */
        class OrderViewHolder extends RecyclerView.ViewHolder {
            ImageView pic;
            TextView title;
            TextView finalPrice;
            TextView originalPrice;
            ImageView shopIcon;
            TextView rebate;
            TextView saleVolumeRed;
            LinearLayout saleVolumePanel;
            View divider1;
            View divider2;
            View divider3;
            View divider4;
            LinearLayout proPanel;
            LinearLayout prosPanel;
            TextView d1Text;
            TextView d2Text;
            TextView d3Text;

            public OrderViewHolder(View itemView) {
                super(itemView);
                pic = itemView.findViewById(R.id.pi_pic);
                title = itemView.findViewById(R.id.pi_title);
                finalPrice = itemView.findViewById(R.id.pi_finalprice);
                TextView finalPriceQuanhou = itemView
                        .findViewById(R.id.pi_finalprice_quanhou); //显示劵后价
                originalPrice = itemView.findViewById(R.id.pi_originalprice);
                View originalPricePanel = itemView
                        .findViewById(R.id.pi_originalprice_panel);
                shopIcon = itemView.findViewById(R.id.pi_shop_icon);
                View rebatePanel = itemView.findViewById(R.id.pi_rebate_panel);
                rebate = itemView.findViewById(R.id.pi_rebate);
                saleVolumeRed = itemView
                        .findViewById(R.id.pi_salevolume_red);
                saleVolumePanel = itemView
                        .findViewById(R.id.pi_salevolume_panel);
                divider1 = itemView.findViewById(R.id.view_d1);
                divider2 = itemView.findViewById(R.id.view_d2);
                divider3 = itemView.findViewById(R.id.view_d3);
                divider4 = itemView.findViewById(R.id.view_d4);
                proPanel = itemView.findViewById(R.id.lin_pro);
                prosPanel = itemView.findViewById(R.id.lin_pros);
                d1Text = itemView.findViewById(R.id.text_d1);
                d2Text = itemView.findViewById(R.id.text_d2);
                d3Text = itemView.findViewById(R.id.text_d3);

            }
        }
    }
}
