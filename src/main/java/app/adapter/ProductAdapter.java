/*
 * Fills goods cards from ProductItem data and opens an item's detail page through
 * BaseGoodsFragment.openItem on tap. The adapter only holds the list, the layout id and two
 * display options; all binding lives in GoodsViewHolder.bind, so another list can reuse the holder
 * with its own options. bind sets the picture, a new-item flag, the title with an optional
 * free-shipping frame, price labels by sale type, a shop icon by source, then either the rebate
 * row or the shop title, and last the sales volume.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.SettingsStore;
import app.util.DensityUtils;
import app.util.ImageLoader;

import com.quandaren.android.R;
import com.solnofen.android.entity.ProductItem;
import com.solnofen.android.fragment.BaseGoodsFragment;
import com.yjoy800.widget.FrameTextSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods grid of one item layout (goods_rv_item and its variants); a tap opens the item's detail
 * page. Its holder binds the goods rows of BaseGoodsFragment's list too.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.GoodsViewHolder> {

    private final Context context;
    /**
     * Every row uses this one layout, which must contain each pi_ view the holder looks up, since
     * the holder's constructor uses originalPrice at once.
     */
    private final int layoutId;
    private final List<ProductItem> items;
    private final String keyword;
    private final boolean showRebate;

    /**
     * @param keyword    an item titled exactly so shows its title in red
     * @param showRebate the rebate row instead of the shop title
     */
    public ProductAdapter(Context context, @LayoutRes int layoutId, ArrayList<ProductItem> items, String keyword, boolean showRebate) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        this.keyword = keyword;
        this.showRebate = showRebate;
    }

    /**
     * Appends to the caller's list and redraws every row, not only the new ones.
     */
    public void addData(List<ProductItem> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        // The item is captured per bind, so a tap opens the item now at this position, not one the
        // holder showed before.
        ProductItem item = items.get(position);
        holder.bind(item, showRebate, keyword);
        holder.itemView.setOnClickListener(v -> BaseGoodsFragment.openItem(context, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView pic;
        ImageView newFlag;
        TextView title;
        View couponPanel;
        TextView coupon;    //优惠卷
        TextView finalPrice;
        TextView finalPriceAfterCoupon;
        View originalPricePanel;
        TextView originalPrice;
        ImageView shopIcon;
        TextView shopTitle;
        TextView saleVolume;
        View rebatePanel;
        TextView rebate;
        /**
         * One span per holder, built in the constructor and reused by every bind that needs the
         * free-shipping frame.
         */
        FrameTextSpan freeShipSpan;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.pi_pic);
            newFlag = (ImageView) itemView.findViewById(R.id.pi_newflag);
            title = (TextView) itemView.findViewById(R.id.pi_title);
            couponPanel = itemView.findViewById(R.id.pi_coupon_panel);
            coupon = (TextView) itemView.findViewById(R.id.pi_coupon);
            finalPrice = (TextView) itemView.findViewById(R.id.pi_finalprice);
            finalPriceAfterCoupon = (TextView) itemView.findViewById(R.id.pi_finalprice_quanhou);
            originalPrice = (TextView) itemView.findViewById(R.id.pi_originalprice);
            // Strike-through is set once on this view's own paint, so each bind only changes the
            // text.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPricePanel = itemView.findViewById(R.id.pi_originalprice_panel);
            shopIcon = (ImageView) itemView.findViewById(R.id.pi_shop_icon);
            shopTitle = (TextView) itemView.findViewById(R.id.pi_shoptitle);
            saleVolume = (TextView) itemView.findViewById(R.id.pi_salevolume);
            rebatePanel = itemView.findViewById(R.id.pi_rebate_panel);
            rebate = (TextView) itemView.findViewById(R.id.pi_rebate);
            Context context = itemView.getContext();
            Drawable freeShipIcon = ContextCompat.getDrawable(context, R.drawable.shape_frame_red);
            // The frame is twice as wide as it is high: 14dp tall and 28dp wide, in pixels for
            // this screen.
            freeShipIcon.setBounds(0, 0, DensityUtils.dpToPx(context, 14) * 2, DensityUtils.dpToPx(context, 14));
            freeShipSpan = new FrameTextSpan(context, "包邮", ContextCompat.getColor(context, R.color.red), DensityUtils.dpToPx(context, 10), freeShipIcon);
        }

        /**
         * @param highlightTitle an item titled exactly so shows its title in red
         */
        public void bind(ProductItem item, boolean showRebate, String highlightTitle) {
            // Colours and resources come from the view's own context, so bind needs no adapter
            // state.
            Context context = itemView.getContext();
            // An exception at any step ends the binding there; views already set keep their new
            // values and the rest keep what they held before.
            try {
                ImageLoader.load(context, item.getSpePictUrl(), pic);

                // GONE rather than INVISIBLE, so items that are not new give the flag no space.
                if (item.isNewPub()) {
                    newFlag.setVisibility(View.VISIBLE);
                } else {
                    newFlag.setVisibility(View.GONE);
                }
                // Only fs equal to 1 adds the frame; any other value shows the plain title.
                if (item.getFs() == 1) {
                    // The leading "*" is only a placeholder: the span at index 0 to 1 draws
                    // the free-shipping frame over it.
                    SpannableString spanString = new SpannableString("* " + item.getTitle());
                    spanString.setSpan(freeShipSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    title.setText(spanString);
                } else {
                    title.setText(item.getTitle());
                }

                // Exact, case-sensitive match, and a null title with a null highlightTitle also
                // counts as equal. The colour is set in both branches so a recycled holder does
                // not keep an earlier red title.
                if (TextUtils.equals(item.getTitle(), highlightTitle)) {
                    title.setTextColor(ContextCompat.getColor(context, R.color.red));
                } else {
                    title.setTextColor(ContextCompat.getColor(context, R.color.txt_black));
                }
                // saleType 1 shows coupon and original price, 2 shows only the original price,
                // and any other value shows a fixed price. INVISIBLE keeps the price row's
                // space.
                if (item.getSaleType() == 1) {
                    finalPriceAfterCoupon.setText("券后");
                    couponPanel.setVisibility(View.VISIBLE);
                    originalPricePanel.setVisibility(View.VISIBLE);
                } else if (item.getSaleType() == 2) {
                    finalPriceAfterCoupon.setText("折扣");
                    couponPanel.setVisibility(View.GONE);
                    originalPricePanel.setVisibility(View.VISIBLE);
                } else {
                    finalPriceAfterCoupon.setText("一口价");
                    couponPanel.setVisibility(View.GONE);
                    originalPricePanel.setVisibility(View.INVISIBLE);
                }

                // The coupon value is cut to an integer, e.g. 5.9 becomes "5元".
                coupon.setText(((int) item.getCouponValue()) + "元");
                // The sell price is shown as given, with no currency sign; only the original price
                // below gets ¥ in front.
                finalPrice.setText(item.getSellPrice());
                originalPrice.setText("¥" + item.getOrigPrice());

                // Sources 3, 2 and 7 each have their own icon, and source 1 splits by userType, 1
                // getting one icon and any other value the other; any other source sets no icon
                // here.
                int source = item.getSource();
                if (source == 3) {
                    shopIcon.setImageResource(R.drawable.ic_shop_jd_large);
                } else if (source == 2) {
                    shopIcon.setImageResource(R.drawable.ic_shop_pdd_large);
                } else if (source == 7) {
                    shopIcon.setImageResource(R.drawable.wph);
                } else if (source == 1) {//淘宝和天猫
                    if (item.getUserType() == 1) {
                        shopIcon.setImageResource(R.drawable.ic_shop_tm_large);
                    } else {
                        shopIcon.setImageResource(R.drawable.ic_shop_tb_large);
                    }
                }

                if (showRebate) {
                    // Cleared because views are recycled and may still hold a shop title from
                    // the non-rebate layout.
                    shopTitle.setText(null);
                    // An empty or null ecr hides the rebate row; otherwise the row shows ecr
                    // directly followed by the unit string from SettingsStore, e.g. "3.5" then the
                    // unit.
                    if (TextUtils.isEmpty(item.getEcr())) {
                        rebatePanel.setVisibility(View.GONE);
                    } else {
                        rebatePanel.setVisibility(View.VISIBLE);
                        String unit = SettingsStore.getEcrUnit(context);
                        rebate.setText(item.getEcr() + unit);
                    }
                } else {
                    // INVISIBLE keeps the icon's space when there is no shop title, so rows stay
                    // aligned; the title view is set either way.
                    if (TextUtils.isEmpty(item.getShopTitle())) {
                        shopIcon.setVisibility(View.INVISIBLE);
                    } else {
                        shopIcon.setVisibility(View.VISIBLE);
                    }
                    shopTitle.setText(item.getShopTitle());
                }

                int num = item.getVolume();
                // Volumes of 10000 and up are shown in units of 万 with one decimal, e.g. 12345
                // becomes "1.2万".
                if (num >= 10000) {
                    // Float division keeps the fraction for %.1f to round, e.g. 15000 gives "1.5万"
                    // and 19999 rounds up to "2.0万".
                    String s1 = String.format("%.1f万", num / 10000f);
                    saleVolume.setText(s1);
                } else {
                    // Below 10000 the plain count is shown, e.g. 9999 stays "9999".
                    saleVolume.setText(num + "");
                }
            } catch (Exception e1) {

            }
        }
    }
}
