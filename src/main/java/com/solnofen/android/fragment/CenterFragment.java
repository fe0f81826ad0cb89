/*
 * Builds the account screen and keeps it in step with the login state. onCreateView inflates the
 * layout, binds it, sets up the center banner from the host MainActivity and calls showUser.
 * showUser switches between the logged-out and logged-in panels, fills in the stored user and
 * starts two independent requests whose replies fill the assets, grade and order counts. The
 * Unbinder field also serves as the view-alive flag: onDestroyView nulls it, and onEvent and every
 * reply check it before touching views. Click handlers lead to activities or config web pages,
 * most of them passing first through checkLogin.
 */
package com.solnofen.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quandaren.android.R;
import com.solnofen.android.activity.AboutActivity;
import com.solnofen.android.activity.DingdanActivity;
import com.solnofen.android.activity.MainActivity;
import com.solnofen.android.activity.MoneylistActivity;
import com.solnofen.android.activity.ProfileActivity;
import com.solnofen.android.activity.SettingsActivity;
import com.solnofen.android.activity.TxpageActivity;
import com.solnofen.android.application.AppRouter;
import com.solnofen.android.entity.AssetData;
import com.solnofen.android.entity.DingdannumData;
import com.solnofen.android.entity.PageItem;
import com.solnofen.android.entity.SudoHeadData;
import com.solnofen.android.entity.UserData;
import com.solnofen.android.view.GenderDialog;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import app.api.ApiCallback;
import app.api.AppApi;
import app.config.UrlUtil;
import app.event.EventBus;
import app.storage.LoginChecker;
import app.storage.SettingsStore;
import app.storage.UserStore;
import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.ListUtils;
import app.util.ToastUtils;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 我的: the stored user, and the assets and order counts from the server, the entries of the
 * account (orders, income, withdrawal, promotion, profile, settings, about) and the center
 * banners of the home config. Logged out, every entry that needs the account leads to login. The login (1), logout
 * (2) and profile (3) events show the user again.
 */
public class CenterFragment extends BaseFragment {

    /**
     * Set by HomeFragment once the home config is loaded; a banner tap goes through it.
     */
    private static OnBannerClickListener bannerClickListener;

    /**
     * These view fields are used right after binding; replies that arrive later touch them only
     * while unbinder is non-null.
     */
    ImageView ivAvatar;
    TextView tvNickname;
    TextView tvInviteCode;
    TextView tvCopyInviteCode;
    ImageView ivUserGrade;
    TextView tvUserGrade;
    TextView tvUserId;
    LinearLayout centerNologinPanel;
    LinearLayout centerLoginedPanel;
    ImageView ivGender;
    TextView tvGender;
    TextView tvTotalIncome;
    TextView tvUpcomingIncome;
    TextView tvRemainIncome;
    TextView tvGold;
    /**
     * The four order-status labels that showOrderCounts rewrites, in the order complete,
     * processing, expired, refund.
     */
    TextView textyifan;
    TextView textdaifan;
    TextView textshixiao;
    TextView textweiquan;
    TextView tvApprentice;
    TextView mTvGoldNum;
    TextView tvApprenticeOrder;
    Banner ban;
    /**
     * onButtonWebPageClicked sends btn to the invite page and btn2 to the app share page.
     */
    Button btn;
    Button btn2;

    /**
     * Non-null exactly while the view exists, because onCreateView sets it and onDestroyView
     * clears it; this is the check that async replies and onEvent rely on.
     */
    private Unbinder unbinder;

    public interface OnBannerClickListener {
        void onBannerClick(SudoHeadData.DataBean.CenterBannerBean bannerData);
    }

    /**
     * The field is static, so the one listener set here serves every CenterFragment instance until
     * it is replaced; with null, banner taps do nothing.
     */
    public static void setOnBannerClickListener(OnBannerClickListener listener) {
        bannerClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment's host, not
        // here.
        View rootView = inflater.inflate(R.layout.fragment_center, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Both steps touch views, so they must follow the bind call.
        bindBanner();
        showUser();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling after unbind is what makes later callbacks skip their view updates.
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onEvent(int event) {
        // Only the login, logout and profile events refresh the panel, and only while the view is
        // alive; other events, including a repeated tab tap, are ignored.
        if ((event == 1 || event == 2 || event == 3) && unbinder != null) {
            showUser();
        }
    }

    private void bindBanner() {
        // With a host other than MainActivity, or an empty banner list, the banner is hidden and
        // no adapter is set.
        if (!(getActivity() instanceof MainActivity) || ((MainActivity) getActivity()).centerBanners.isEmpty()) {
            ban.setVisibility(View.GONE);
            return;
        }
        // The adapter reads MainActivity's list by reference, and each page loads its item's img
        // into the holder's ImageView.
        ban.setAdapter(new BannerImageAdapter<SudoHeadData.DataBean.CenterBannerBean>(((MainActivity) getActivity()).centerBanners) {
            @Override
            public void onBindView(BannerImageHolder holder, SudoHeadData.DataBean.CenterBannerBean data, int position, int size) {
                Glide.with(holder.imageView).load(data.getImg()).into(holder.imageView);
            }
        }).setOnBannerListener((data, position) -> {
            // Taps are dropped while no listener is set; the cast matches the adapter's item type.
            if (bannerClickListener != null) {
                bannerClickListener.onBannerClick((SudoHeadData.DataBean.CenterBannerBean) data);
            }
        });
    }

    /**
     * The panel for the login state, the stored user and then the assets from the server.
     */
    private void showUser() {
        boolean loggedIn = LoginChecker.isLoggedIn(context);
        centerNologinPanel.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        centerLoginedPanel.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // Logged out: a fresh AssetBean goes through showAssets, where empty money strings become
        // "0.00", and null counts give the bare labels, so no data from an earlier user stays
        // visible.
        if (!loggedIn) {
            ivAvatar.setImageResource(R.drawable.ic_avatar);
            showAssets(new AssetData.AssetBean());
            showOrderCounts(null);
            return;
        }
        UserData user = UserStore.getUser(context);
        tvNickname.setText(user.getNickName());
        tvInviteCode.setText(getString(R.string.center_invite_code, user.getInviteCode()));
        tvUserId.setText(getString(R.string.center_user_id, user.getId()));
        tvGender.setText(GenderDialog.labelOf(user.getSex()));
        // With no avatar URL the view keeps whatever image it already shows.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            ImageLoader.load(this, user.getAvatar(), ivAvatar);
        }
        // The two requests run independently, so the assets and the order counts can arrive in
        // either order.
        AppApi.fetchAssetDetail(new ApiCallback<AssetData>() {
            @Override
            public void onSuccess(AssetData data, String msg) {
                // Besides the view-alive check, this re-checks login so that a reply arriving
                // after logout cannot refill the logged-out panel.
                if (unbinder != null && LoginChecker.isLoggedIn(context) && data != null && data.getAsset() != null) {
                    tvUserGrade.setText(getString(R.string.center_grade, data.getGrade()));
                    showAssets(data.getAsset());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the grade and asset views keep their previous text and an error toast
                // is shown.
                ToastUtils.showError(code, msg);
            }
        });
        AppApi.fetchOrderOutline(new ApiCallback<DingdannumData.DataBean>() {
            @Override
            public void onSuccess(DingdannumData.DataBean data, String msg) {
                if (unbinder != null && LoginChecker.isLoggedIn(context) && data != null) {
                    showOrderCounts(data);
                }
            }

            // A failed count request is silent; the labels keep their previous text.
            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * The order row's labels, with the counts as DingdanActivity's tabs show them ("已返(3)"); plain without counts.
     */
    private void showOrderCounts(DingdannumData.DataBean counts) {
        // A count of 0 shows "已返(0)", while a null DataBean shows the bare "已返", so having no data
        // is shown apart from a zero count.
        textyifan.setText(counts == null ? "已返" : String.format("已返(%d)", counts.getCompleteNum()));
        textdaifan.setText(counts == null ? "待返" : String.format("待返(%d)", counts.getProcessingNum()));
        textshixiao.setText(counts == null ? "失效" : String.format("失效(%d)", counts.getExpiredNum()));
        textweiquan.setText(counts == null ? "维权" : String.format("维权(%d)", counts.getRefundNum()));
    }

    private void showAssets(AssetData.AssetBean asset) {
        // Money strings go through money(); gold and apprentice values are shown with
        // String.valueOf, without formatting.
        tvTotalIncome.setText(money(asset.getTotalIncomeString()));
        tvUpcomingIncome.setText(money(asset.getWillIncomeString()));
        tvRemainIncome.setText(money(asset.getRemainIncomeString()));
        tvGold.setText(String.valueOf(asset.getTotalIncomeGold()));
        mTvGoldNum.setText(String.valueOf(asset.getRemainIncomeGold()));
        tvApprentice.setText(String.valueOf(asset.getApprenticeCount()));
        tvApprenticeOrder.setText(String.valueOf(asset.getApprenticeOrderCount()));
    }

    private static String money(String amount) {
        // For example, null or "" gives "0.00", while "12.30" is returned unchanged; no other
        // rounding or formatting is applied.
        return TextUtils.isEmpty(amount) ? "0.00" : amount;
    }

    /**
     * False, after sending the user to login, when nobody is logged in.
     */
    private boolean checkLogin() {
        if (LoginChecker.isLoggedIn(context)) {
            return true;
        }
        // The login screen opens as a side effect, so a caller only has to return on false.
        ListUtils.toLogin(context);
        return false;
    }

    /**
     * Avatar and user panel: the profile; the copy button: the invite code to the clipboard.
     */
    void onAvatarViewClicked(View view) {
        // Runs before the stored user is read, so the invite code is copied only for a logged-in
        // user.
        if (!checkLogin()) {
            return;
        }
        if (view.getId() == R.id.tv_copyinvitecode) {
            AppUtils.copyText(context, UserStore.getUser(context).getInviteCode());
            ToastUtils.show(getString(R.string.center_invite_code_copied));
        } else {
            startActivity(new Intent(context, ProfileActivity.class));
        }
    }

    void onButtonViewClicked(View view) {
        // About and settings open without login, the cart goes through AppRouter, and only the
        // gender panel needs the account.
        switch (view.getId()) {
            case R.id.center_about_panel:
                startActivity(new Intent(context, AboutActivity.class));
                break;
            case R.id.center_setting_panel:
                startActivity(new Intent(context, SettingsActivity.class));
                break;
            case R.id.tbcart_panel:
                AppRouter.openCart(getActivity());
                break;
            case R.id.center_gender_panel:
                if (checkLogin()) {
                    showGenderDialog();
                }
                break;
        }
    }

    /**
     * The web pages of the app config's static pages; all but the guides need the account.
     */
    void onButtonWebPageClicked(View view) {
        PageItem pages = pages();
        String page = null;
        switch (view.getId()) {
            case R.id.center_guider_panel:
                page = pages.getNewerguide();
                break;
            case R.id.center_coupon_panel:
                page = pages.getCouponguide();
                break;
            case R.id.center_goodsfavorite_panel:
                page = pages.getFavorites();
                break;
            case R.id.center_history_panel:
                page = pages.getVisithis();
                break;
            case R.id.center_dailysign_panel:
                page = pages.getDailySign();
                break;
            case R.id.center_friend_panel:
            case R.id.btn:
                page = pages.getInviteCode();
                break;
            case R.id.usergrade_panel:
                page = pages.getMemGrade();
                break;
            case R.id.btn2:
            case R.id.addall:
                page = pages.getAppShareSel();
                break;
            // Unknown views return before the login check, so they never trigger a login prompt.
            default:
                return;
        }
        int id = view.getId();
        // The page is chosen before the login check, so the two guides open for logged-out users
        // while every other page first requires login.
        if (id != R.id.center_guider_panel && id != R.id.center_coupon_panel && !checkLogin()) {
            return;
        }
        openPage(page);
    }

    /**
     * The app config's static pages, empty while no config has been stored.
     */
    private PageItem pages() {
        PageItem pages = SettingsStore.getStaticPages(context);
        // A missing config becomes an empty PageItem, so callers skip null checks, and a missing
        // page reaches openPage's empty check.
        return pages == null ? new PageItem() : pages;
    }

    private void openPage(String page) {
        // An empty or null page shows the network error toast instead of opening anything.
        if (TextUtils.isEmpty(page)) {
            showToast("网络错误，请重试！");
        } else {
            // The config value is turned into a full URL by UrlUtil and opened from this fragment
            // with a null third argument.
            AppRouter.open(this, UrlUtil.buildUrl(page), null);
        }
    }

    /**
     * The income panels: the ledger; the withdrawable income: the withdrawal; the gold: the asset
     * detail page.
     */
    void onClickAssetDetailPage(View view) {
        // All three targets need the account, so login is checked before the switch.
        if (!checkLogin()) {
            return;
        }
        switch (view.getId()) {
            case R.id.center_totalincome_panel:
            case R.id.center_upcomingincome_panel:
                startActivity(new Intent(context, MoneylistActivity.class));
                break;
            case R.id.center_remainincome_panel:
                startActivity(new Intent(context, TxpageActivity.class));
                break;
            // The gold panel and any other view id land here on the asset detail page.
            default:
                openPage(pages().getAssetDetail());
                break;
        }
    }

    /**
     * The promotion pages: the invite page, the order report, and the apprentices' page.
     */
    void onClickPromotePage(View view) {
        if (!checkLogin()) {
            return;
        }
        PageItem pages = pages();
        switch (view.getId()) {
            case R.id.iv_btn_promote:
                openPage(pages.getInviteCode());
                break;
            case R.id.center_prj_report_panel:
            case R.id.center_prj_report:
                openPage(pages.getOrderAll());
                break;
            // Any view other than the promote button and the two report views opens the apprentice
            // page.
            default:
                openPage(pages.getMasterAssert());
                break;
        }
    }

    /**
     * The orders, on the tab that the panel stands for ("one": 1 已返, 2 待返, 3 失效, 4 维权).
     */
    void onClickOrderPage(View view) {
        if (!checkLogin()) {
            return;
        }
        String tab;
        switch (view.getId()) {
            case R.id.center_order_wait_panel:
                tab = "2";
                break;
            case R.id.center_order_all_panel:
                tab = "3";
                break;
            case R.id.center_order_refund_panel:
                tab = "4";
                break;
            // The complete panel and any unlisted view get "1"; for example center_order_all_panel
            // gives "3".
            default:
                tab = "1";
                break;
        }
        Intent intent = new Intent(context, DingdanActivity.class);
        // The tab is put as a String extra, not an int.
        intent.putExtra("one", tab);
        startActivity(intent);
    }

    private void showGenderDialog() {
        GenderDialog dialog = new GenderDialog(getActivity());
        dialog.setOnSelectListener((dlg, which) -> {
            // Choice 0 closes without a request, so the stored sex is left as it was.
            if (which == 0) {
                return;
            }
            // Only the sex argument is non-null, so the request changes nothing but gender.
            AppApi.updateProfile(null, which, null, new ApiCallback<UserData>() {
                @Override
                public void onSuccess(UserData data, String msg) {
                    // The stored user is changed only after the server accepts the change. Posting
                    // 3 then reaches onEvent, which calls showUser to redraw the gender label.
                    UserData user = UserStore.getUser(context);
                    user.setSex(which);
                    UserStore.writeUser(context, user);
                    EventBus.getDefault().post(3);
                }

                @Override
                public void onFailure(int code, String msg) {
                    // On failure the stored sex is left as it was and the error is shown.
                    ToastUtils.showError(code, msg);
                }
            });
        });
        dialog.show();
    }
}
