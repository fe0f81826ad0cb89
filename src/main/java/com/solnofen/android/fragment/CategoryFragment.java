/*
 * Shows a goods list whose header holds two banner images and a grid of subcategories. When the
 * view is first built, requestData fetches the subcategories for querySubset. After that request
 * fails or returns data, and again on every onCreateView, the multi-sort data is fetched and its
 * first two nineyuan entries become the banners. A grid tap opens a category through AppRouter. A
 * banner tap goes through handleItemUrl, which routes its act string to JD, Taobao, a web view,
 * NineActivity or a category. The root view is cached, so later view recreations reuse it instead
 * of rebuilding it.
 */
package com.solnofen.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiCallback;
import app.api.AppApi;
import app.util.ImageLoader;

import com.quandaren.android.R;
import com.solnofen.android.activity.NineActivity;
import com.solnofen.android.application.AppRouter;
import com.solnofen.android.entity.CateData;
import com.solnofen.android.entity.CateItem;
import com.solnofen.android.entity.MultiSortData;
import com.yjoy800.widget.LinearGridView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import app.util.Logger;

/**
 * Goods list whose header holds two banner images from the multi-sort data and a grid of
 * subcategories fetched with querySubset.
 */
public class CategoryFragment extends BaseGoodsFragment {

    /**
     * Backing list shared by reference with the grid adapter and the grid click listener, so
     * clearing and refilling it changes what both of them see.
     */
    private List<CateItem> cateItems;
    private LinearGridView gridView;
    /**
     * Root view kept across onCreateView calls, so the header, the grid and the loaded data
     * survive when the fragment's view is recreated.
     */
    private View cachedView;
    private ImageView rxImageView;
    private ImageView myImageView;
    /**
     * Last multi-sort response with at least two nineyuan entries. The banner click listeners read
     * this field when clicked, not when they are set.
     */
    private MultiSortData.DataBean nineData;

    static {
        Logger.getLogger(CategoryFragment.class.getSimpleName());
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without being attached to container. The three child views are kept in fields
        // because the asynchronous callbacks fill them later, and the fields stay null until this
        // method runs.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.sub_nine_header, container, false);
        rxImageView = headerView.findViewById(R.id.iv_rx);
        myImageView = headerView.findViewById(R.id.iv_my);
        gridView = headerView.findViewById(R.id.fixgridview);

        return headerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the cached view, detaching it from its previous parent
        if (cachedView == null) {
            cachedView = super.onCreateView(inflater, container, savedInstanceState);
            // Subcategories are fetched only when the view is first built, so a reused view keeps
            // the grid it already has.
            requestData();
        } else {
            final ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null) {
                parent.removeView(cachedView);
            }
        }


        // Issued on every call, including the first, when requestData also starts its own banner
        // request. The banners may therefore load twice, and whichever response arrives last sets
        // them.
        AppApi.fetchMultiSortData(new ApiCallback<MultiSortData.DataBean>() {
            @Override
            public void onSuccess(MultiSortData.DataBean sortData, String msg) {
                // Index 0 feeds rxImageView and index 1 feeds myImageView, so an answer of fewer
                // than two entries leaves the banners as they are.
                if (sortData.getNineyuan() != null && sortData.getNineyuan().size() >= 2) {
                    nineData = sortData;
                    Log.i("ddadd", "onSuccess: 进来发");
                    ImageLoader.load(CategoryFragment.this, nineData.getNineyuan().get(0).getImg(), rxImageView);
                    ImageLoader.load(CategoryFragment.this, nineData.getNineyuan().get(1).getImg(), myImageView);
                    // The listener reads nineData when clicked, so it follows the last response
                    // taken.
                    rxImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleItemUrl(nineData.getNineyuan().get(0).getAct(),nineData.getNineyuan().get(0).getTitle());
                        }
                    });
                    myImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleItemUrl(nineData.getNineyuan().get(1).getAct(), nineData.getNineyuan().get(1).getTitle());
                        }
                    });
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                // A failed banner request only shows a toast, so the banners and any earlier click
                // listeners stay as they were.
                showToast("数据错误，请重试！2+++");
            }
        });
        return cachedView;
    }

    /**
     * Returns without sending any request when querySubset is null or empty, so neither the grid
     * nor the banner fetch on this path happens.
     */
    private void requestData() {
        if (TextUtils.isEmpty(querySubset)) {
            return;
        }

        Log.i("eesefe", "requestCateData: " + querySubset);
        AppApi.fetchSubsetCategories(querySubset, new ApiCallback<CateData>() {
            @Override
            public void onFailure(int code, String msg) {
                // Even when the subcategory request fails, the banners still load, using the same
                // two-entry rule as in onCreateView.
                AppApi.fetchMultiSortData(new ApiCallback<MultiSortData.DataBean>() {
                    @Override
                    public void onSuccess(MultiSortData.DataBean sortData, String msg) {
                        if (sortData.getNineyuan() != null && sortData.getNineyuan().size() >= 2) {
                            nineData = sortData;
                            Log.i("ddadd", "onSuccess: 进来发");
                            ImageLoader.load(CategoryFragment.this, nineData.getNineyuan().get(0).getImg(), rxImageView);
                            ImageLoader.load(CategoryFragment.this, nineData.getNineyuan().get(1).getImg(), myImageView);
                            rxImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    handleItemUrl(nineData.getNineyuan().get(0).getAct(),nineData.getNineyuan().get(0).getTitle());
                                }
                            });
                            myImageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    handleItemUrl(nineData.getNineyuan().get(1).getAct(), nineData.getNineyuan().get(1).getTitle());
                                }
                            });
                        }
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        showToast("数据错误，请重试！2+++");
                    }
                });
            }

            @Override
            public void onSuccess(CateData data, String msg) {
                // A null body leaves the grid untouched and starts no banner request from this
                // path.
                if (data != null) {
                    updateCateItems(data.getList());
                    // Banners are requested only after the grid has been filled from the response.
                    AppApi.fetchMultiSortData(new ApiCallback<MultiSortData.DataBean>() {
                        @Override
                        public void onSuccess(MultiSortData.DataBean sortData, String msg) {
                            if (sortData.getNineyuan() != null && sortData.getNineyuan().size() >= 2) {
                                nineData = sortData;
                                Log.i("ddadd", "onSuccess: 进来发");
                                ImageLoader.load(CategoryFragment.this, nineData.getNineyuan().get(0).getImg(), rxImageView);
                                ImageLoader.load(CategoryFragment.this, nineData.getNineyuan().get(1).getImg(), myImageView);
                                rxImageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        handleItemUrl(nineData.getNineyuan().get(0).getAct(),nineData.getNineyuan().get(0).getTitle());
                                    }
                                });
                                myImageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        handleItemUrl(nineData.getNineyuan().get(1).getAct(), nineData.getNineyuan().get(1).getTitle());
                                    }
                                });
                            }
                        }
                        @Override
                        public void onFailure(int code, String msg) {
                            showToast("数据错误，请重试！2+++");
                        }
                    });
                }
            }
        });
    }

    /**
     * Refills the one shared list in place rather than replacing it, then builds a fresh adapter
     * over that same list.
     */
    private void updateCateItems(List<CateItem> data) {
        if (cateItems == null) {
            cateItems = new ArrayList<>();
        }

        // Clearing first makes a repeated response replace the items instead of appending to them:
        // three old items and five new ones leave five.
        cateItems.clear();
        cateItems.addAll(data);

        setGridAdapter();
    }


    private void setGridAdapter() {
        CateItemAdapter adapter = new CateItemAdapter(cateItems);
        gridView.setAdapter(adapter);
        // The position indexes cateItems directly, which matches what the adapter shows because
        // both hold the same list.
        gridView.setOnItemClickListener(new LinearGridView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearGridView parent, View view, int position, long id) {
                CateItem item = cateItems.get(position);
                // Opens the category with the tapped item's display style, subset query, item
                // query and name, in that order.
                AppRouter.openCategory(CategoryFragment.this,
                        item.getSubsetDispStyle(), item.getSubsetQryParams(),
                        item.getItemQryParams(), item.getName());
                Log.i("newitem", "onItemClick: " + item.getSubsetDispStyle() + " " + item.getSubsetQryParams() + "  " + item.getItemQryParams() + item.getName());
            }
        });
    }

    /**
     * Routes a banner act string by substring tests in a fixed order: openapp with type=jd, then
     * openapp with type=tbapp, then openoutter with type=1. An openapp string that matches neither
     * type falls through to the viewname and https checks below.
     */
    private void handleItemUrl(String userurl, String name) {
        if (userurl.indexOf("openapp") != -1) {
            if (userurl.indexOf("type=jd") != -1) {
                String userIdJiequ = userurl.substring(userurl.indexOf("https"));
                if (userIdJiequ.indexOf("&") != -1) {
                    userIdJiequ = userIdJiequ.substring(0, userIdJiequ.indexOf("&"));
                }
                String decoderString = null;
                // UTF-8 is a charset every Java platform must support, so this catch is not
                // expected to run. If it did, decoderString would stay null.
                try {
                    decoderString = URLDecoder.decode(userIdJiequ, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Log.i("chickjd", "onClick: " + decoderString);
                // JD links are opened from the decoded URL alone, while both Taobao branches also
                // pass the hosting activity.
                AppRouter.openJd(decoderString);
                return;
            } else if (userurl.indexOf("type=tbapp") != -1) {
                String userIdJiequ = userurl.substring(userurl.indexOf("https"));
                if (userIdJiequ.indexOf("&") != -1) {
                    userIdJiequ = userIdJiequ.substring(0, userIdJiequ.indexOf("&"));
                }
                String decoderString = null;
                try {
                    decoderString = URLDecoder.decode(userIdJiequ, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                AppRouter.openTaobao(getActivity(), decoderString);
                return;
            }
        } else if (userurl.indexOf("openoutter") != -1 && userurl.indexOf("type=1") != -1) {
            String userIdJiequ = userurl.substring(userurl.indexOf("https"));
            if (userIdJiequ.indexOf("&") != -1) {
                userIdJiequ = userIdJiequ.substring(0, userIdJiequ.indexOf("&"));
            }
            String decoderString = null;
            try {
                decoderString = URLDecoder.decode(userIdJiequ, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.i("chicktaobao", "onClick: " + decoderString);
            AppRouter.openTaobao(getActivity(), decoderString);
            return;
        }
        // Reached by openapp strings that match neither app type, and by strings that have neither
        // openapp nor the openoutter and type=1 pair.
        if (userurl.indexOf("viewname=nineyuan") != -1) {
            // Opens NineActivity without extras whenever the act string names the nineyuan view,
            // before any https check is made.
            Intent intent = new Intent(context, NineActivity.class);
            startActivity(intent);
        } else {
            if (userurl.indexOf("https") != -1) {
                String userIdJiequ = userurl.substring(userurl.indexOf("https"));
                if (userIdJiequ.indexOf("&") != -1) {
                    userIdJiequ = userIdJiequ.substring(0, userIdJiequ.indexOf("&"));
                }
                String decoderString = null;
                try {
                    decoderString = URLDecoder.decode(userIdJiequ, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The same https-to-& cut and UTF-8 decode as above, but the result is opened in
                // the app's web view.
                AppRouter.openWebView(context, decoderString, false, null);
            } else {
                // Everything after the first "id=" becomes the category id: for ?id=42 the item
                // query is cateId=42, with null display style and subset parameters.
                String userurlnew = userurl.substring(userurl.indexOf("id=") + 3);
                AppRouter.openCategory(CategoryFragment.this, null, null, "cateId=" + userurlnew, name);
            }
        }
    }

    /**
     * Adapter over the list it is given, keeping that reference rather than a copy, so it reflects
     * the fragment's cateItems.
     */
    private class CateItemAdapter extends BaseAdapter {
        private List<CateItem> cateItems;

        public CateItemAdapter(List<CateItem> data) {
            this.cateItems = data;
        }

        @Override
        public int getCount() {
            return cateItems.size();
        }

        @Override
        public Object getItem(int position) {
            return cateItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids come from each item's own id rather than from its position.
            return cateItems.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.i("feswet", "getView: " + position + "   " + cateItems.size());
            // A position past the end of the list returns null instead of a row view.
            if (position >= cateItems.size()) {
                return null;
            }

            View view = convertView;
            if (view == null) {
                // Inflated with a null parent only when there is no recycled view. A reused
                // convertView just has its icon and text bound again.
                view = LayoutInflater.from(context).inflate(R.layout.sub_mix_item, null, false);
            }

            ImageView iconView = view.findViewById(R.id.iv_icon);
            TextView textView = view.findViewById(R.id.tv_text);

            CateItem item = cateItems.get(position);

            // Icons load only while the fragment is visible. Otherwise a reused row keeps its
            // earlier icon, while its text is still updated.
            if (isVisible()) {
                ImageLoader.load(CategoryFragment.this, item.getIcon(), iconView);
            }
            textView.setText(item.getName());
            return view;
        }
    }
}
