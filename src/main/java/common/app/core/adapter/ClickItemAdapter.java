/*
 * An adapter that shows a list of images, each loaded through ImageLoader from its item's img
 * value, and reports taps by position. The one optional listener is read at tap time rather than
 * at bind time, so it can be set before or after rows are bound. A tap with no listener set does
 * nothing.
 */
package common.app.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader;

import com.quandaren.android.R;
import com.solnofen.android.entity.BaseClickItem;

import java.util.List;

/**
 * A list of clickable images; a tap hands the item's position to the listener.
 */
public class ClickItemAdapter extends RecyclerView.Adapter<ClickItemAdapter.ItemHolder> {

    private final Context context;
    private final List<BaseClickItem> items;
    /**
     * Null until setOnItemClickListener is called; it can also be set back to null.
     */
    private OnItemClickListener listener;

    public ClickItemAdapter(Context context, List<BaseClickItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_click, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        ImageLoader.load(context, items.get(position).getImg(), holder.image);
        // The handler captures the holder, not the bound position, so a row that moves after
        // binding still reports where it is now.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // getAdapterPosition gives the row's current place in items; RecyclerView returns
                // NO_POSITION (-1) while the row is being removed, and that value is passed on as
                // it is.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ItemHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_pic);
        }
    }

    /**
     * The position is an index into the adapter's items.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
