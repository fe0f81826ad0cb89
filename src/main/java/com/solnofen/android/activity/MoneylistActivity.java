/*
 * Shows a paged balance history with three filters, types 0, 1 and 2, chosen by radio buttons,
 * plus pull to refresh and load more. dataList is shared with the adapter. pageNum, loadMode and
 * listType are shared between the click and refresh listeners and the callbacks in loadData, which
 * use them to decide whether to clear, append, drop an answer or undo a page step. onCreate must
 * run readIntent, then initViews, then loadData, because the title and the views have to exist
 * before the first callback.
 */
package com.solnofen.android.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MoneyAdapter;
import app.api.ApiCallback;
import app.api.AppApi;
import app.util.Logger;

import com.quandaren.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnofen.android.entity.MoneyData;

import java.util.ArrayList;
import java.util.List;

public class MoneylistActivity extends BaseActivity implements View.OnClickListener {
    private static Logger log = Logger.getLogger(MoneylistActivity.class.getSimpleName());
    private String title;
    private String subsetStyle;
    private String subsetQuery;
    private String goodsItemQuery;
    private String goodsItemSuffix;
    private RecyclerView recyclerView;
    private MoneyAdapter listAdapter;
    private List<MoneyData.DataBean.DataListBean> dataList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * It starts at 0, which is neither mode, so the first load and the filter taps neither clear
     * nor finish the refresh layout. Filter taps do not reset it, so they keep the mode of the
     * last pull.
     */
    private int loadMode = 0;
    private int MODE_REFRESH = 1;
    private int MODE_LOAD_MORE = 2;
    /**
     * The 1-based page to request next. Load more increments it before the request.
     */
    private int pageNum = 1;
    /** The list type of the latest request; an answer for another type is dropped. */
    private int listType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moeylist);

        readIntent();
        initViews();
        loadData(0, pageNum);

    }


    void loadData(int type, int pagenum) {
        listType = type;
        AppApi.fetchBalanceHistory(type, pagenum, new ApiCallback<MoneyData.DataBean>() {
            @Override
            public void onSuccess(MoneyData.DataBean itemdata, String message) {
                // Refresh clears the list before appending, while load more only appends. The
                // adapter is created on the first non-null list. A null list changes nothing.
                if (type != listType) {
                    // If filter 0 is tapped and then filter 1 before the first answer arrives, the
                    // type-0 answer meets listType 1 and is dropped.
                    return;
                }
                if (loadMode == MODE_REFRESH) {
                    dataList.clear();
                    refreshLayout.finishRefresh();
                }
                if (loadMode == MODE_LOAD_MORE) {
                    refreshLayout.finishLoadMore();
                }
                // After a refresh, a null list leaves dataList cleared but the adapter is not
                // notified.
                if (itemdata.getDataList() != null) {
                    dataList.addAll(itemdata.getDataList());
                    if (listAdapter == null) {
                        listAdapter = new MoneyAdapter(MoneylistActivity.this, dataList);
                        recyclerView.setAdapter(listAdapter);
                    }
                    listAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int errcode, String errmsg) {
                Log.i("feeww", "onSuccess: 失败");
                if (type != listType) {
                    return;
                }
                // The pull ends, and the next load more asks for the page that failed.
                if (loadMode == MODE_REFRESH) {
                    refreshLayout.finishRefresh(false);
                }
                if (loadMode == MODE_LOAD_MORE) {
                    refreshLayout.finishLoadMore(false);
                    // If page 3 fails, pageNum drops back to 2, so the next load more asks for
                    // page 3 again.
                    pageNum--;
                }
            }
        });

    }

    void readIntent() {
        Intent intent = getIntent();
        // The title is fixed and does not come from the intent.
        title = "收益流水";
        subsetStyle = intent.getStringExtra("gs_query_subset_style");
        subsetQuery = intent.getStringExtra("gs_query_subset");
        goodsItemQuery = intent.getStringExtra("gs_query_goodsitem");

        if (Logger.DEBUG) {
            log.info("mSubsetStyle:" + subsetStyle);
            log.info("mQuerySubset:" + subsetQuery);
            log.info("mQueryGoodsItem:" + goodsItemQuery);
        }

        // Keeps the last two characters, so "ab123" gives "23". A missing extra becomes the string
        // "null" and gives "ll". The value needs at least two characters.
        String goodsItem = String.valueOf(goodsItemQuery);
        goodsItemSuffix = goodsItem.substring(goodsItem.length() - 2, goodsItem.length());

        log.info("mQueryGoodsItemeee:" + goodsItemSuffix);

    }

    private void initViews() {
        findViewById(R.id.iv_titlebar_back).setOnClickListener(this);
        ImageView searchIcon = findViewById(R.id.iv_titlebar_search);
        searchIcon.setVisibility(View.GONE);
        searchIcon.setOnClickListener(this);
        refreshLayout = findViewById(R.id.smart);
        recyclerView = findViewById(R.id.recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The filters clear the adapter, which they may do before the first page arrives.
        listAdapter = new MoneyAdapter(this, dataList);
        recyclerView.setAdapter(listAdapter);
        TextView txt = findViewById(R.id.tv_titlebar_text);
        TextView txtlastest = findViewById(R.id.text_null);
        txt.setText(title);
        RadioButton tquanbu = findViewById(R.id.quanbu);
        RadioButton tshouru = findViewById(R.id.shouru);
        RadioButton tixian = findViewById(R.id.tixian);
        // Each filter empties the list and the adapter, starts again at page 1, re-enables load
        // more and requests its type. The immediate notify shows an empty list until the answer
        // arrives.
        tquanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataList.clear();
                listAdapter.clearData();
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                loadData(0, pageNum);
                listAdapter.notifyDataSetChanged();
            }
        });
        // Requests type 1.
        tshouru.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                dataList.clear();
                listAdapter.clearData();
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                loadData(1, pageNum);
                listAdapter.notifyDataSetChanged();
            }
        });
        // Requests type 2.
        tixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataList.clear();
                listAdapter.clearData();
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                loadData(2, pageNum);
                listAdapter.notifyDataSetChanged();
            }
        });
        // The type comes from the checked button, using the same mapping as the filter taps:
        // tixian gives 2, tshouru gives 1, and anything else gives 0.
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                if (tixian.isChecked()) {
                    loadMode = MODE_LOAD_MORE;
                    pageNum++;
                    loadData(2, pageNum);
                } else if (tshouru.isChecked()) {
                    loadMode = MODE_LOAD_MORE;
                    pageNum++;
                    loadData(1, pageNum);
                } else {
                    loadMode = MODE_LOAD_MORE;
                    pageNum++;
                    loadData(0, pageNum);
                }
            }


            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Clears the no-more-data state so load more works again after a refresh.
                MoneylistActivity.this.refreshLayout.resetNoMoreData();
                if (tixian.isChecked()) {
                    loadMode = MODE_REFRESH;
                    pageNum = 1;
                    loadData(2, pageNum);
                } else if (tshouru.isChecked()) {
                    loadMode = MODE_REFRESH;
                    pageNum = 1;
                    loadData(1, pageNum);
                } else {
                    loadMode = MODE_REFRESH;
                    pageNum = 1;
                    loadData(0, pageNum);
                }

            }
        });

    }


    @Override
    public void onClick(View v) {
        // Only the back icon is handled; the search icon is hidden, and clicks on it match no
        // case.
        switch (v.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
        }
    }
}
