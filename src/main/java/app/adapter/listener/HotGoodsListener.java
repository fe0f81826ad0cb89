package app.adapter.listener;

import com.solnofen.android.entity.HotGoods;
import com.solnofen.android.entity.HotSelectBean;

import java.util.List;

/**
 * The actions on a row of share material.
 */
public interface HotGoodsListener {

    /**
     * @param images the row's images, each marked whether it is chosen for sharing
     */
    void onShare(HotGoods goods, List<HotSelectBean> images);

    void onCopyPassword(HotGoods goods);

    void onCopyText(HotGoods goods);

    void onItemClick(HotGoods goods);
}
