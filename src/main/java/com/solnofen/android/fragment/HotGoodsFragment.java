/*
 * Shows one source's goods as a paged, pull-to-refresh list whose source number comes from the
 * "hotSource" argument. The lazy-load hook `loadData` leads to `loadGoods`, which fetches page 1,
 * parses the JSON into `HotGoods` and either creates the adapter or refills it. On success it then
 * wires the refresh, load-more and item-action listeners. Load-more raises `page` and hands the
 * reply to `LoadMoreCallback`, which writes into this fragment's package-private `adapter` and
 * `refreshLayout`. The item actions need the network and the clipboard: sharing copies text and a
 * link, saves the selected images and opens `SharActivity` followed by a share dialog, while copy
 * actions fill the clipboard.
 */
package com.solnofen.android.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiCallback;
import app.api.AppApi;
import app.util.AppUtils;
import app.util.ListUtils;
import app.util.ImageSaver;
import app.util.ToastUtils;
import common.UrlParamParser;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quandaren.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnofen.android.activity.SharActivity;
import com.solnofen.android.application.AppRouter;
import com.solnofen.android.entity.HotGoods;
import com.solnofen.android.entity.HotSelectBean;
import com.solnofen.android.entity.PyShareBean;
import com.solnofen.android.entity.TbPassWord;
import com.solnofen.android.view.WxShareDialog;

import app.adapter.HotGoodsAdapter;
import app.adapter.listener.HotGoodsListener;
import app.storage.LoginChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotGoodsFragment extends LazyLoadFragment {

    /**
     * Package-private so `LoadMoreCallback` can finish the load-more indicator.
     */
    SmartRefreshLayout refreshLayout;
    /**
     * Page numbers start at 1; after a refresh, two load-mores request pages 2 and 3.
     */
    private int page = 1;
    /**
     * The same size of 10 is used for the first page and for every later page.
     */
    private int pageSize = 10;
    private RecyclerView recyclerView;
    /**
     * Read from the arguments on each refresh and reused by load-more requests.
     */
    private int hotSource;
    /**
     * Created on the first successful load and reused afterwards; package-private so
     * `LoadMoreCallback` can append to it.
     */
    HotGoodsAdapter adapter;
    /**
     * Holds the handler for the delayed share dialog so `onDestroyView` can cancel the pending
     * post.
     */
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_normal, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.hot_recycler);
        refreshLayout = view.findViewById(R.id.hot_normal_smart);
    }

    private void setRefreshListeners() {

        // The first reloads page 1; the second requests the next page.
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page number goes up before the request, so the request asks for the next page.
            page++;
            if (adapter != null) {
                AppApi.fetchPyqMaterials(hotSource, page, pageSize, new LoadMoreCallback(HotGoodsFragment.this));
            }
        });
    }

    private void onRefresh() {
        loadGoods();
    }

    private void loadGoods() {
        // The source is reread on every refresh, and paging restarts from page 1.
        hotSource = getArguments().getInt("hotSource");
        page = 1;
        AppApi.fetchPyqMaterials(hotSource, page, pageSize, new ApiCallback<String>() {
            @Override
            public void onSuccess(String s, String msg) {
                List<HotGoods> arrayList = JSON.parseArray(s, HotGoods.class);
                // The first success builds the adapter; later refreshes replace its data in place.
                if (adapter != null) {
                    adapter.setData(arrayList);
                } else {
                    adapter = new HotGoodsAdapter(arrayList, HotGoodsFragment.this);
                }
                // a view that the pager made again has no adapter yet
                if (recyclerView.getAdapter() != adapter) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(adapter);
                }
                setAdapterListeners();
                // The refresh indicator is finished on both success and failure, so it never stays
                // spinning.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showError(code, msg);
                // Marks the page as not loaded through the lazy-load base's `setLoaded(false)`.
                setLoaded(false);
                refreshLayout.finishRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动停止时继续加载图片
                    Glide.with(getContext()).resumeRequests();
                } else {
                    //滚动时暂停加载图片
                    Glide.with(getContext()).pauseRequests();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    /*
     * 设置adapter监听器
     */
    private void setAdapterListeners() {
        // Called after every successful first-page load, so the refresh and item listeners are set
        // again each time.
        if (adapter != null) {
            setRefreshListeners();
            adapter.setListener(new HotGoodsListener() {
                @Override
                public void onShare(HotGoods normalGoods, List<HotSelectBean> imgList) {
                    // Without a login the user is sent to the login screen, and nothing is
                    // requested.
                    if (!LoginChecker.isLoggedIn(getContext())) {
                        ListUtils.toLogin(getContext());
                        return;
                    }

                    // These two requests run in parallel. Both results are copied through
                    // AppUtils.copyText, so which copy happens last depends on which response
                    // arrives last.
                    AppApi.fetchPyqCopyText(normalGoods.getSource(), normalGoods.getId(), new ApiCallback<String>() {
                        @Override
                        public void onSuccess(String s, String msg) {
                            copyAndToast(null, s);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                        }

                    });

                    // The share flow starts only once this request succeeds; its failure just
                    // shows the error.
                    AppApi.fetchPyqItemSid(normalGoods.getSource(), normalGoods.getId(), new ApiCallback<PyShareBean>() {
                        @Override
                        public void onSuccess(PyShareBean pyShareBean, String msg) {
                            shareGoods(pyShareBean, imgList);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            ToastUtils.showError(code, msg);
                        }
                    });
                }

                @Override
                public void onCopyPassword(HotGoods normalGoods) {
                    // Closes any loading indicator before requesting the password.
                    dismissLoading();
                    AppApi.fetchTbPassword(normalGoods.getSource(), normalGoods.getId(), new ApiCallback<TbPassWord>() {
                        @Override
                        public void onSuccess(TbPassWord tbPassWord, String msg) {
                            // After the copy code is on the clipboard, a type-1 `WxShareDialog` is
                            // shown.
                            copyAndToast(null, tbPassWord.getCopyCode());
                            WxShareDialog dialog = new WxShareDialog(getContext(), 1);
                            dialog.setActivity(HotGoodsFragment.this.getActivity());
                            dialog.setType(1);
                            dialog.show();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            ToastUtils.showError(code, msg);
                        }
                    });
                }

                @Override
                public void onCopyText(HotGoods normalGoods) {
                    if (!LoginChecker.isLoggedIn(getContext())) {
                        ListUtils.toLogin(getContext());
                        return;
                    }

                    dismissLoading();
                    AppApi.fetchPyqCopyText(normalGoods.getSource(), normalGoods.getId(), new ApiCallback<String>() {
                        @Override
                        public void onSuccess(String s, String msg) {
                            // On success a toast is shown and the text is copied; on failure only
                            // the toast is shown, because a null clip skips the copy.
                            copyAndToast("文案复制成功", s);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            copyAndToast("文案复制失败", null);
                        }
                    });
                }

                @Override
                public void onItemClick(HotGoods normalGoods) {
                    // The goods' act string is parsed into parameters, and its "url" value is
                    // opened through `AppRouter`.
                    Map<String, String> map = UrlParamParser.parse(normalGoods.getAct());
                    AppRouter.open(HotGoodsFragment.this.getContext(), map.get("url"), new Bundle());
                }
            });
        }
    }

    /*
     * 获取商品成功，分享商品
     */
    private void shareGoods(PyShareBean pyShareBean, List<HotSelectBean> imgList) {
        // Each image marked as selected is loaded through Glide and saved. Then the share link is
        // copied, a bitmap callback is registered, and `SharActivity` is opened with the link as
        // "message".
        List<String> imgUriList = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            HotSelectBean item = imgList.get(i);
            if (item.isSelect()) {
                imgUriList.add(item.getUrl());
                // Loading is asynchronous, so each image is saved whenever it arrives, possibly
                // after `SharActivity` has already opened.
                Glide.with(this)
                        .asBitmap()
                        .load(item.getUrl())
                        .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                ImageSaver.getInstance().saveImage(resource, false);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        }
        AppUtils.copyText(getActivity(), pyShareBean.getShareUrl());
        // Registered before `startActivity` so the callback is already in place when
        // `SharActivity` delivers its bitmap.
        SharActivity.setBitmapCallback(bitmap -> {
            ImageSaver.getInstance().saveImage(bitmap, false);
            // A new `Handler` is made for each delivered bitmap, and the field keeps only the
            // latest one.
            handler = new Handler();

            // The type-2 share dialog appears 800 ms after the bitmap is saved.
            handler.postDelayed(() -> {
                WxShareDialog dialog = new WxShareDialog(getContext(), 2);
                dialog.setActivity(HotGoodsFragment.this.getActivity());
                dialog.setType(2);
                dialog.show();
            }, 800);
        });
        startActivity(new Intent(getActivity(), SharActivity.class).putExtra("message", pyShareBean.getShareUrl()));
    }

    private void dismissLoading() {
        ListUtils.dismissLoading(getActivity());
    }

    /**
     * A null toast skips the message, a null clip skips the copy, and `ListUtils.reset` runs in
     * every case. For example, `(null, s)` copies `s` silently.
     */
    private void copyAndToast(String toast, String clip) {
        if (toast != null) {
            ToastUtils.show(toast);
        }
        if (clip != null) {
            AppUtils.copyText(getContext(), clip);
        }
        ListUtils.reset();
    }

    @Override
    public void loadData() {
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending dialog post, so the dialog is not shown after the view is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
