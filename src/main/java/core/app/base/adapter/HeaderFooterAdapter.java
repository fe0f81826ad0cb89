package core.app.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with header rows above its data rows and an optional footer row below them. A
 * subclass makes and binds the data rows; it gets data positions, counted from 0 after the headers.
 */
public abstract class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_DATA = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_HEADER = 2;

    private final List<View> headers = new ArrayList<>();
    private View footer;

    public abstract RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent);

    public abstract void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract int getDataCount();

    public void addHeader(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    /**
     * A null footer removes it.
     */
    public void setFooter(View footer) {
        this.footer = footer;
        notifyDataSetChanged();
    }

    public boolean hasFooter() {
        return footer != null;
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public boolean isHeaderPosition(int position) {
        return position >= 0 && position < headers.size();
    }

    public boolean isFooterPosition(int position) {
        return footer != null && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        return headers.size() + getDataCount() + (footer != null ? 1 : 0);
    }

    /**
     * Header i has the type TYPE_HEADER + i, so each header keeps its own view.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return TYPE_HEADER + position;
        }
        return isFooterPosition(position) ? TYPE_FOOTER : TYPE_DATA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DATA) {
            return onCreateDataViewHolder(parent);
        }
        View view = viewType == TYPE_FOOTER ? footer : headers.get(viewType - TYPE_HEADER);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_DATA) {
            onBindDataViewHolder(holder, position - headers.size());
        }
    }
}
