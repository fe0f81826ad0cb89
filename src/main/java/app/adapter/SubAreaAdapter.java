/*
 * Shows recommended areas as a list of images loaded from each SugAreaBean's url, and forwards a
 * tap on a row to an OnItemClickListener with that row's bean. The listener is optional and may be
 * set or replaced at any time, since it is read only when a tap happens.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader;

import com.quandaren.android.R;
import com.solnofen.android.entity.SugAreaBean;

import java.util.List;

/**
 * The home feed's recommended areas, one image each; a tap hands the area to the listener.
 */
public class SubAreaAdapter extends RecyclerView.Adapter<SubAreaAdapter.AreaHolder> {

    private final Context context;
    /**
     * Held by reference and never changed here, so whoever owns the list must notify the adapter
     * after changing it.
     */
    private final List<SugAreaBean> areas;
    private OnItemClickListener listener;

    public SubAreaAdapter(Context context, List<SugAreaBean> areas) {
        this.context = context;
        this.areas = areas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public AreaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AreaHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_area, parent, false));
    }

    @Override
    public void onBindViewHolder(AreaHolder holder, int position) {
        SugAreaBean area = areas.get(position);
        ImageLoader.load(context, area.getImg(), holder.image);
        // The bean is captured at bind time, so a recycled holder reports the area it now shows;
        // with no listener set the tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(area);
            }
        });
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    static class AreaHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        AreaHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.home_iv_sub);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SugAreaBean area);
    }
}
