/*
 * Shows a list of life detail items for the id passed in the fragment arguments. loadDetails
 * fetches the items and showItems wraps them in LifeDetailAdapter. The adapter tags each row's
 * panel with its position, so one shared click listener can hand that position to openItem, which
 * routes the item through AppRouter.openClickItem. Fetch errors are shown as a toast.
 */
package com.solnofen.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiCallback;
import app.api.AppApi;
import app.util.ImageLoader;
import app.util.ToastUtils;

import com.quandaren.android.R;
import com.solnofen.android.application.AppRouter;
import com.solnofen.android.entity.LifeDetailItem;

import java.util.ArrayList;
import java.util.List;

public class LifeDetailFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * Starts empty so openItem's size check works before the fetch returns; a successful fetch
     * replaces it with the response list.
     */
    private List<LifeDetailItem> items = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_lifedetail, container, false);

        initRecyclerView(view);
        // Runs after initRecyclerView because the callback sets the adapter on recyclerView.
        loadDetails();

        return view;
    }

    private void initRecyclerView(View rootView) {
        recyclerView = rootView.findViewById(R.id.id_recyclerview);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void loadDetails() {
        long pfId = 0;
        Bundle args = getArguments();
        if (args != null) {
            pfId = args.getLong("id");
        }
        // Bundle.getLong returns 0 when the id key is missing, so 0 means no id: nothing is
        // fetched and the list never gets an adapter.
        if (pfId == 0) {
            return;
        }
        AppApi.fetchLifeItems(pfId, new ApiCallback<List<LifeDetailItem>>() {
            @Override
            public void onSuccess(List<LifeDetailItem> data, String msg) {
                items = data;
                showItems();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showError(code, msg);
            }
        });
    }

    private void showItems() {
        if (items == null) return;

        // One listener serves every row; the row index comes from the tag set in onBindViewHolder.
        LifeDetailAdapter adapter = new LifeDetailAdapter(items, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() instanceof Integer) {
                    openItem((int) v.getTag());
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    private void openItem(int position) {
        // Guards against a tag that no longer matches the current list, for example a tap after
        // the list was replaced.
        if (position < 0 || position >= items.size()) {
            return;
        }

        LifeDetailItem item = items.get(position);
        AppRouter.openClickItem(this, item);
    }

    class LifeDetailAdapter extends RecyclerView.Adapter {

        /**
         * Refers to the list object the fragment's items field held when the adapter was created.
         */
        private List<LifeDetailItem> items;
        private View.OnClickListener clickListener;

        public LifeDetailAdapter(List<LifeDetailItem> data, View.OnClickListener listener) {
            items = data;
            clickListener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.lifedetail_item, parent, false);
            return new LifeDetailViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof LifeDetailViewHolder) {
                LifeDetailViewHolder viewHolder = (LifeDetailViewHolder) holder;
                LifeDetailItem item = items.get(position);

                // The tag is set again on every bind because recycled holders move between
                // positions.
                viewHolder.panel.setTag(position);
                if (clickListener != null) {
                    viewHolder.panel.setOnClickListener(clickListener);
                }

                ImageLoader.load(LifeDetailFragment.this, item.getPfIcon(), viewHolder.icon);
                viewHolder.titleView.setText(item.getPfName());
                viewHolder.subtitleView.setText(item.getItemName());
                viewHolder.descView.setText(item.getItemDesp());
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class LifeDetailViewHolder extends RecyclerView.ViewHolder {

            View panel;
            ImageView icon;
            TextView titleView, subtitleView, descView;

            public LifeDetailViewHolder(@NonNull View itemView) {
                super(itemView);

                // Looks up the row's views once, so each bind only sets their contents.
                panel = itemView.findViewById(R.id.view_panel);
                icon = itemView.findViewById(R.id.iv_icon);
                titleView = itemView.findViewById(R.id.tv_title);
                subtitleView = itemView.findViewById(R.id.tv_subtitle);
                descView = itemView.findViewById(R.id.tv_desp);
            }
        }
    }

}
