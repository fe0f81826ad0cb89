/*
 * Binds rows of share material, each with its text, a nested 3-column image grid and action
 * buttons whose taps go to a HotGoodsListener. Each goods object gets one list of HotSelectBean,
 * built on first bind and kept in a map, so a tap in the nested ImageAdapter flips the same bean
 * that onShare later receives. setData drops those lists, which resets every choice, while addData
 * keeps them.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.listener.HotGoodsListener;
import app.util.ImageLoader;

import com.quandaren.android.R;
import com.solnofen.android.entity.HotGoods;
import com.solnofen.android.entity.HotSelectBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of share material: the text, a grid of images that a tap chooses or leaves out (all are
 * chosen at first), and the share, copy-password and copy-text buttons.
 */
public class HotGoodsAdapter extends RecyclerView.Adapter<HotGoodsAdapter.GoodsHolder> {

    private final List<HotGoods> goodsList;
    private final Fragment host;
    /**
     * Keyed by the goods object itself, so a row that scrolls out and back finds its earlier list
     * and keeps which images were chosen.
     */
    private final Map<HotGoods, List<HotSelectBean>> images = new HashMap<>();
    private HotGoodsListener listener;

    public HotGoodsAdapter(List<HotGoods> goodsList, Fragment host) {
        this.goodsList = goodsList;
        this.host = host;
    }

    public void setListener(HotGoodsListener listener) {
        this.listener = listener;
    }

    /**
     * Clearing images here means each row starts again with every image chosen; the elements of
     * data are copied into goodsList, not the list itself.
     */
    public void setData(List<HotGoods> data) {
        goodsList.clear();
        images.clear();
        addData(data);
    }

    /**
     * Earlier rows keep their image choices because their map entries stay; every row is redrawn,
     * not only the new ones.
     */
    public void addData(List<HotGoods> data) {
        goodsList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        HotGoods goods = goodsList.get(position);
        // Fetched before the lambdas below so the share button hands over the very list that the
        // image grid edits.
        List<HotSelectBean> goodsImages = imagesOf(goods);
        holder.content.setText(goods.getContent());
        // A new ImageAdapter on each bind, over the stored list, so a recycled holder shows the
        // current goods' choices.
        holder.images.setAdapter(new ImageAdapter(goodsImages));
        holder.itemView.setOnClickListener(v -> listener.onItemClick(goods));
        holder.share.setOnClickListener(v -> listener.onShare(goods, goodsImages));
        holder.copyPassword.setOnClickListener(v -> listener.onCopyPassword(goods));
        holder.copyText.setOnClickListener(v -> listener.onCopyText(goods));
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Builds the list once per goods: one bean per url of getImgs, each marked chosen, e.g. three
     * urls give three chosen beans. A null url list gives an empty list, which is still stored so
     * it is not rebuilt.
     */
    private List<HotSelectBean> imagesOf(HotGoods goods) {
        List<HotSelectBean> list = images.get(goods);
        if (list == null) {
            list = new ArrayList<>();
            if (goods.getImgs() != null) {
                for (String url : goods.getImgs()) {
                    HotSelectBean image = new HotSelectBean();
                    image.setUrl(url);
                    image.setSelect(true);
                    list.add(image);
                }
            }
            images.put(goods, list);
        }
        return list;
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        final TextView content;
        final RecyclerView images;
        final View share;
        final View copyPassword;
        final View copyText;

        GoodsHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.hot_normal_tv_content);
            images = itemView.findViewById(R.id.hot_normal_rv);
            // Three columns of images, set once per holder because the holder is reused across
            // goods.
            images.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            share = itemView.findViewById(R.id.hot_normal_btn_ecr);
            copyPassword = itemView.findViewById(R.id.hot_normal_ll_copy);
            copyText = itemView.findViewById(R.id.hot_normal_btn_copy);
        }
    }

    /**
     * Inner rather than static so it can load images through the host fragment.
     */
    class ImageAdapter extends RecyclerView.Adapter<ImageHolder> {
        private final List<HotSelectBean> list;

        ImageAdapter(List<HotSelectBean> list) {
            this.list = list;
        }

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_image, parent, false));
        }

        @Override
        public void onBindViewHolder(ImageHolder holder, int position) {
            HotSelectBean image = list.get(position);
            ImageLoader.load(host, image.getUrl(), holder.image);
            holder.status.setSelected(image.isSelect());
            // Toggles the bean in place and repaints only its mark, without notifying any adapter;
            // the change lands in the list that onShare receives.
            holder.itemView.setOnClickListener(v -> {
                image.setSelect(!image.isSelect());
                holder.status.setSelected(image.isSelect());
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView status;

        ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.hot_child_iv_img);
            status = itemView.findViewById(R.id.hot_child_iv_status);
        }
    }
}
