/*
 * Shows a discovery screen: one banner image above a list of clickable items, both filled from a
 * single AppApi.fetchDiscovery response. The success callback stores the banner list and the item
 * list in fields, then showBanner and showItems bind them; a failure is only logged. A tap on the
 * banner or on a row passes that entry's act string to openUrl, which picks a destination from
 * markers in the string and hands it to AppRouter.
 */
package com.solnofen.android.fragment;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.app.core.adapter.ClickItemAdapter;
import app.api.ApiCallback;
import app.api.AppApi;
import app.util.ImageLoader;
import app.util.ItemParams;
import app.util.DensityUtils;
import app.util.Logger;

import com.quandaren.android.R;
import com.solnofen.android.application.AppRouter;
import com.solnofen.android.entity.ActNewData;
import com.solnofen.android.entity.BaseClickItem;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class ActFragment extends BaseFragment {
    static {
        // Runs once, when the class is first loaded, not once per fragment instance.
        Logger.log(ActFragment.class.getSimpleName());
    }

    private ImageView bannerView;
    private RecyclerView recyclerView;
    private List<ActNewData.DataBean.BannerBean> banners;
    private List<BaseClickItem> items;
    private BaseClickItem clickedItem;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_act, container, false);

        initViews(view);

        // Loading starts only after initViews because the callbacks write into the bannerView and
        // recyclerView it finds.
        loadData();

        return view;
    }

    private void initViews(View rootView) {
        bannerView = rootView.findViewById(R.id.iv_icon);
        // Once a banner arrives, showBanner replaces this listener with one that opens the
        // banner's act string.
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openClickedItem();
            }
        });

        recyclerView = rootView.findViewById(R.id.id_recyclerview);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new SpaceItemDecoration());
    }



    private void loadData() {
        AppApi.fetchDiscovery(0, new ApiCallback<ActNewData.DataBean>() {
            @Override
            public void onSuccess(ActNewData.DataBean data, String msg) {
                banners = data.getBanner();
                items = data.getItems();
                showBanner();
                showItems();
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i("dd", "onFailure: 失败"+msg);
            }
        });
    }







    private void showBanner() {
        // With no banner the image stays empty and the listener from initViews stays in place.
        if (banners == null || banners.isEmpty()) return;
        ImageLoader.load(this, banners.get(0).getImg(), bannerView);
        // Only the first banner is used, and its act string is captured for the click.
        String userurl=banners.get(0).getAct();
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(userurl,null);
            }
        });
    }

    private void showItems() {
        if (items == null) return;
        Log.i("fff", "onBindViewHolder: 进入前面");
        ClickItemAdapter adapter = new ClickItemAdapter(context, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the field, so the tap uses the list the latest load stored, which is the
                // list this adapter was built from.
                openUrl(items.get(position).getAct(),null);
            }
        });

    }

//普通跳转方法
private void openUrl(String userurl,String name) {
    if (userurl.indexOf("openapp") != -1) {
        if (userurl.indexOf("type=jd") != -1) {
            if (userurl.indexOf("http") == -1) {
                return; // no address to open
            }
            userurl = userurl.substring(userurl.indexOf("http"));
            if (userurl.indexOf("&") != -1) {
                userurl = userurl.substring(0, userurl.indexOf("&"));
            }
            try {
                // If decoding throws, the stack trace is printed and the trimmed but still encoded
                // text is opened.
                userurl = URLDecoder.decode(userurl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();

            }

            Log.i("chick2jd", "onClick: " + userurl);
            AppRouter.openJd(userurl);

            return;
        } else if (userurl.indexOf("type=tbapp") != -1) {
            if (userurl.indexOf("http") == -1) {
                return; // no address to open
            }
            userurl = userurl.substring(userurl.indexOf("http"));
            if (userurl.indexOf("&") != -1) {
                userurl = userurl.substring(0, userurl.indexOf("&"));
            }
            try {
                userurl = URLDecoder.decode(userurl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            AppRouter.openTaobao(getActivity(),userurl);
            return;
        }
    } else if (userurl.indexOf("openoutter") != -1) {
        // Only type=1 is routed here; other openoutter strings fall through to the generic branch.
        if (userurl.indexOf("type=1") != -1) {
            if (userurl.indexOf("http") == -1) {
                return; // no address to open
            }
            userurl = userurl.substring(userurl.indexOf("http"));
            if (userurl.indexOf("&") != -1) {
                userurl = userurl.substring(0, userurl.indexOf("&"));
            }
            try {
                userurl = URLDecoder.decode(userurl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Log.i("chick2taobao", "onClick: " + userurl);
            AppRouter.openTaobao(getActivity(),userurl);
            return;
        }
    }
    Log.i("chick2", "onClick:直接进到最后 ");
    // With an http address, the same trim and decode is applied and the page opens in the app's
    // web view.
    if (!(userurl.indexOf("http") == -1)) {
        userurl = userurl.substring(userurl.indexOf("http"));
        if (userurl.indexOf("&") != -1) {
            userurl = userurl.substring(0, userurl.indexOf("&"));
        }
        try {
            userurl = URLDecoder.decode(userurl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        AppRouter.openWebView(context, userurl, false, null);
    } else {
        // Without http, the string is treated as a category link: everything after id= becomes the
        // category query, e.g. page?id=15 opens cateId=15 with the given name, which both callers
        // pass as null.
        userurl = userurl.substring(userurl.indexOf("id=") + 3);
        AppRouter.openCategory(this, null, null, "cateId=" + userurl, name);

    }
}




    private void openClickedItem() {
        if (clickedItem != null) {
            Log.i("tmd", "clickItem: 真进了？");
            // Marks the entry type on the shared ItemParams instance before
            // AppRouter.openClickItem is called.
            ItemParams.getInstance().setEntryType("o");
            AppRouter.openClickItem(this, clickedItem);
        }
    }

    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Adds 1dp below every row; onDraw adds no drawing of its own, so the gap is left
            // empty.
            outRect.bottom = DensityUtils.dpToPx(context, 1);
        }
    }

}
