package com.solnofen.android.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import common.ColorUtil;

import com.quandaren.android.R;
import com.solnofen.android.entity.SortProductBean;

/**
 * The search results' sort bar, put at the top of the results view: default, sales and price
 * (a second tap turns its order), and a filter popup with a price range, "with coupon" and, for
 * JD, "JD self-run". Each change hands the whole choice to the listener. Sort types: 1 default,
 * 2 sales, 3 price rising, 4 price falling.
 */
public class SortProductController {

    private final Context context;
    private final View bar;
    private final TextView recommend;
    private final TextView volume;
    private final TextView price;
    private final ImageView priceArrow;
    private final PopupWindow filterPopup;
    private final EditText minPrice;
    private final EditText maxPrice;
    private final TextView coupon;
    private final TextView own;
    private final SortProductBean sort = new SortProductBean();
    private SortListener listener;

    public SortProductController(Activity activity, View root) {
        context = root.getContext();
        bar = LayoutInflater.from(context).inflate(R.layout.sort_product_bar, (ViewGroup) root, false);
        ((ViewGroup) root).addView(bar, 0);
        recommend = bar.findViewById(R.id.sort_tv_recommend);
        volume = bar.findViewById(R.id.sort_tv_volume);
        price = bar.findViewById(R.id.sort_tv_price);
        priceArrow = bar.findViewById(R.id.sort_iv_price_type);
        recommend.setOnClickListener(v -> sortBy(1));
        volume.setOnClickListener(v -> sortBy(2));
        bar.findViewById(R.id.sort_ll_price).setOnClickListener(v -> sortBy(sort.getSortType() == 3 ? 4 : 3));

        View filter = LayoutInflater.from(activity).inflate(R.layout.pop_sort_filter, null);
        filterPopup = new PopupWindow(filter, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        minPrice = filter.findViewById(R.id.pop_sort_ed_min_price);
        maxPrice = filter.findViewById(R.id.pop_sort_ed_max_price);
        coupon = filter.findViewById(R.id.sort_tv_coupon);
        own = filter.findViewById(R.id.sort_tv_own);
        coupon.setOnClickListener(v -> mark(coupon, !coupon.isSelected()));
        own.setOnClickListener(v -> mark(own, !own.isSelected()));
        filter.findViewById(R.id.pop_sort_btn_reset).setOnClickListener(v -> reset());
        filter.findViewById(R.id.pop_sort_btn_confirm).setOnClickListener(v -> {
            filterPopup.dismiss();
            sort.setMinPrice(ColorUtil.toInt(minPrice.getText().toString()));
            sort.setMaxPrice(ColorUtil.toInt(maxPrice.getText().toString()));
            sort.setWithCoupon(coupon.isSelected());
            sort.setJdOwner(own.isSelected());
            notifyListener();
        });
        bar.findViewById(R.id.sort_tv_filter).setOnClickListener(v -> filterPopup.showAsDropDown(bar));
        showSort(1);
    }

    /**
     * The category listing sends no sort or filter, so the bar shows only for search results.
     */
    public void setSearchMode(boolean searchMode) {
        bar.setVisibility(searchMode ? View.VISIBLE : View.GONE);
    }

    public void setListener(SortListener listener) {
        this.listener = listener;
    }

    /**
     * A new search in this source: the default order again, as SearchFragment.search sets it.
     */
    public void setSource(int source) {
        own.setVisibility(source == 3 ? View.VISIBLE : View.GONE);
        showSort(1);
    }

    /**
     * Clears the price range and both flags without telling the listener.
     */
    public void reset() {
        sort.setMinPrice(0);
        sort.setMaxPrice(0);
        sort.setWithCoupon(false);
        sort.setJdOwner(false);
        minPrice.setText("");
        maxPrice.setText("");
        mark(coupon, false);
        mark(own, false);
    }

    private void sortBy(int sortType) {
        showSort(sortType);
        notifyListener();
    }

    private void showSort(int sortType) {
        sort.setSortType(sortType);
        mark(recommend, sortType == 1);
        mark(volume, sortType == 2);
        mark(price, sortType == 3 || sortType == 4);
        priceArrow.setRotation(sortType == 4 ? 180 : 0);
    }

    private void mark(TextView view, boolean chosen) {
        view.setSelected(chosen);
        view.setTextColor(ContextCompat.getColor(context, chosen ? R.color.red : R.color.txt_black));
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onSortChanged(sort);
        }
    }

    public interface SortListener {
        void onSortChanged(SortProductBean sortProductBean);
    }
}
