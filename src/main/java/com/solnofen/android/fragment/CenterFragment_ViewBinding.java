/*
 * Connects a CenterFragment to the views of its layout and later disconnects it. The constructor
 * looks up each view by id in the given root view. It stores 25 of them, cast to their widget
 * types, in the fragment's fields, and gives 32 views a debounced click listener. Each listener
 * forwards the clicked view to one of six handler methods on the fragment. The binding keeps its
 * own reference to each clicked view only so that unbind can remove those listeners. unbind may
 * run once: it nulls the target, clears every fragment field the constructor set and detaches
 * every listener.
 */
package com.solnofen.android.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quandaren.android.R;
import com.youth.banner.Banner;

/**
 * Implements Unbinder so the owner can release all bindings through the single unbind call.
 */
public class CenterFragment_ViewBinding  implements Unbinder {
    /**
     * Set in the constructor and nulled by the first unbind call; a null value is how a second
     * call is detected.
     */
    private CenterFragment target;
    /**
     * Each of these 32 fields holds a view that received a click listener, whether or not the
     * fragment also keeps that view in a field. unbind calls setOnClickListener(null) on each of
     * them without a null check, so the constructor assigns them all.
     */
    private View avatarView;
    private View copyInviteCodeView;
    private View nologinPanelView;
    private View btnView;
    private View btn2View;
    /**
     * Fields from here down are named after their layout ids. Several of these views, such as the
     * about, settings and order panels, are kept here only to carry a click listener and are not
     * stored on the fragment.
     */
    private View center_about_panel;
    private View tbcart_panel;
    private View center_setting_panel;
    private View center_gender_panel;
    private View center_guider_panel;
    private View center_coupon_panel;
    private View center_goodsfavorite_panel;
    private View center_history_panel;
    private View center_dailysign_panel;
    private View center_friend_panel;
    private View usergrade_panel;
    private View goldPanelView;
    private View addAllPanel;
    private View promoteButton;
    private View prjReportPanel;
    private View prjReportView;
    private View prjApprenticePanel;
    private View prjApprenticeOrderPanel;
    private View orderShowAllPanel;
    private View orderAllPanel;
    private View orderWaitPanel;
    private View orderFinishPanel;
    private View orderRefundPanel;
    private View totalIncomePanel;
    private View upcomingIncomePanel;
    private View remainIncomePanel;
    private View remainIncomeGoldView;

    @UiThread
    public CenterFragment_ViewBinding(final CenterFragment target, View source) {
        this.target = target;

        View view;
        // The avatar is stored on the fragment as ivAvatar and also kept in avatarView for unbind;
        // both refer to the one view found here.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onAvatarViewClicked'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        avatarView = view;
        // DebouncingOnClickListener ignores a click that arrives before clicks are re-enabled
        // after the previous one. That guard is shared by all such listeners, so a fast double tap
        // runs onAvatarViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onAvatarViewClicked(p0);
            }
        });
        // findRequiredViewAsType finds and casts in one step and keeps no local reference, because
        // these views get no listener for unbind to remove.
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invitecode, "field 'tvInviteCode'", TextView.class);
        // The copy-invite-code text and, below, the not-logged-in panel route to the same
        // onAvatarViewClicked handler as the avatar; the handler receives the clicked view as its
        // argument.
        view = Utils.findRequiredView(source, R.id.tv_copyinvitecode, "field 'tvCopyInviteCode' and method 'onAvatarViewClicked'");
        target.tvCopyInviteCode = Utils.castView(view, R.id.tv_copyinvitecode, "field 'tvCopyInviteCode'", TextView.class);
        copyInviteCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onAvatarViewClicked(p0);
            }
        });
        target.ivUserGrade = Utils.findRequiredViewAsType(source, R.id.iv_usergrade, "field 'ivUserGrade'", ImageView.class);
        target.tvUserGrade = Utils.findRequiredViewAsType(source, R.id.tv_usergrade, "field 'tvUserGrade'", TextView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.center_nologin_panel, "field 'centerNologinPanel' and method 'onAvatarViewClicked'");
        // The not-logged-in panel must be a LinearLayout; a view of another type under this id
        // fails the cast here, at bind time.
        target.centerNologinPanel = Utils.castView(view, R.id.center_nologin_panel, "field 'centerNologinPanel'", LinearLayout.class);
        nologinPanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onAvatarViewClicked(p0);
            }
        });
        // The logged-in panel gets no listener; of the two login panels, only the not-logged-in
        // one responds to clicks.
        target.centerLoginedPanel = Utils.findRequiredViewAsType(source, R.id.center_logined_panel, "field 'centerLoginedPanel'", LinearLayout.class);
        target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        // The income, gold and apprentice text views are display-only here; clicks on the income
        // areas come through the panel ids bound further down.
        target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_totalincome, "field 'tvTotalIncome'", TextView.class);
        target.tvUpcomingIncome = Utils.findRequiredViewAsType(source, R.id.tv_upcomingincome, "field 'tvUpcomingIncome'", TextView.class);
        target.tvRemainIncome = Utils.findRequiredViewAsType(source, R.id.tv_remainincome, "field 'tvRemainIncome'", TextView.class);
        target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
        // These four text views are bound by their id names. Like the others in this run, they are
        // cleared in unbind but need no listener cleanup.
        target.textyifan = Utils.findRequiredViewAsType(source,R.id.text_yifan,"field 'textyifan'",TextView.class);
        target.textdaifan = Utils.findRequiredViewAsType(source,R.id.text_daifan,"field 'textdaifan'",TextView.class);
        target.textshixiao = Utils.findRequiredViewAsType(source,R.id.text_shixiao,"field 'textshixiao'",TextView.class);
        target.textweiquan = Utils.findRequiredViewAsType(source,R.id.text_weiquan,"field 'textweiquan'",TextView.class);
        target.tvApprentice = Utils.findRequiredViewAsType(source, R.id.tv_apprentice, "field 'tvApprentice'", TextView.class);
        target.mTvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'mTvGoldNum'", TextView.class);
        target.tvApprenticeOrder = Utils.findRequiredViewAsType(source, R.id.tv_apprenticeorder, "field 'tvApprenticeOrder'", TextView.class);
        // The banner is cast to the Banner widget class and cleared in unbind like the text
        // fields.
        target.ban = Utils.findRequiredViewAsType(source, R.id.banner, "field 'ban'", Banner.class);
        // btn and btn2 are the only Button-typed fields; both are stored on the fragment, and both
        // route to onButtonWebPageClicked.
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onButtonWebPageClicked'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
        btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onButtonWebPageClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onButtonWebPageClicked'");
        target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", Button.class);
        btn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onButtonWebPageClicked(p0);
            }
        });
        // From here to the gender panel, each view routes to onButtonViewClicked and is held only
        // in this class, not on the fragment; the tbcart panel is among them.
        view = Utils.findRequiredView(source, R.id.center_about_panel, "method 'onButtonViewClicked'");
        center_about_panel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onButtonViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tbcart_panel, "method 'onButtonViewClicked'");
        tbcart_panel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onButtonViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.center_setting_panel, "method 'onButtonViewClicked'");
        center_setting_panel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onButtonViewClicked(p0);
            }
        });
        // The gender panel is a click target only, bound separately from the ivGender and tvGender
        // fields set above.
        view = Utils.findRequiredView(source, R.id.center_gender_panel, "method 'onButtonViewClicked'");
        center_gender_panel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onButtonViewClicked(p0);
            }
        });
        // The guider, coupon, goods-favourite, history, daily-sign, friend and user-grade panels
        // all route to onButtonWebPageClicked. Counting btn, btn2, the gold panel and addall, that
        // handler receives clicks from eleven views.
        view = Utils.findRequiredView(source, R.id.center_guider_panel, "method 'onButtonWebPageClicked'");
        center_guider_panel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onButtonWebPageClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.center_coupon_panel, "method 'onButtonWebPageClicked'");
        center_coupon_panel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onButtonWebPageClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.center_goodsfavorite_panel, "method 'onButtonWebPageClicked'");
        center_goodsfavorite_panel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onButtonWebPageClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.center_history_panel, "method 'onButtonWebPageClicked'");
        center_history_panel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onButtonWebPageClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.center_dailysign_panel, "method 'onButtonWebPageClicked'");
        center_dailysign_panel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onButtonWebPageClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.center_friend_panel, "method 'onButtonWebPageClicked'");
        center_friend_panel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onButtonWebPageClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.usergrade_panel, "method 'onButtonWebPageClicked'");
        usergrade_panel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onButtonWebPageClicked(p0);
            }
        });
        // This one click runs two handlers in a fixed order: onButtonWebPageClicked first, then
        // onClickAssetDetailPage. Swapping the calls changes which action happens first; dropping
        // one loses that action for the gold panel. The holder field is named goldPanelView.
        view = Utils.findRequiredView(source, R.id.center_gold_panel, "method 'onButtonWebPageClicked' and method 'onClickAssetDetailPage'");
        // Held only for unbind; the fragment has no field for this panel.
        goldPanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onButtonWebPageClicked(p0);
                target.onClickAssetDetailPage(p0);
            }
        });
        // addall goes to onButtonWebPageClicked like the panels above; its holder field is
        // addAllPanel.
        view = Utils.findRequiredView(source, R.id.addall, "method 'onButtonWebPageClicked'");
        addAllPanel  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onButtonWebPageClicked(p0);
            }
        });
        // The promote button and the four project views below route to onClickPromotePage, five
        // views in all.
        view = Utils.findRequiredView(source, R.id.iv_btn_promote, "method 'onClickPromotePage'");
        promoteButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onClickPromotePage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.center_prj_report_panel, "method 'onClickPromotePage'");
        prjReportPanel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onClickPromotePage(p0);
            }
        });
        // center_prj_report and center_prj_report_panel are separate ids, each with its own
        // listener and holder field, and both lead to onClickPromotePage.
        view = Utils.findRequiredView(source, R.id.center_prj_report, "method 'onClickPromotePage'");
        prjReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onClickPromotePage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.center_prj_apprentice_panel, "method 'onClickPromotePage'");
        prjApprenticePanel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onClickPromotePage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.center_prj_apprenticeorder_panel, "method 'onClickPromotePage'");
        prjApprenticeOrderPanel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onClickPromotePage(p0);
            }
        });
        // The show-all link and the four order panels route to onClickOrderPage, five views in
        // all.
        view = Utils.findRequiredView(source, R.id.tv_order_showall_panel, "method 'onClickOrderPage'");
        orderShowAllPanel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onClickOrderPage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.center_order_all_panel, "method 'onClickOrderPage'");
        orderAllPanel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onClickOrderPage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.center_order_wait_panel, "method 'onClickOrderPage'");
        orderWaitPanel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onClickOrderPage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.center_order_finish_panel, "method 'onClickOrderPage'");
        orderFinishPanel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onClickOrderPage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.center_order_refund_panel, "method 'onClickOrderPage'");
        orderRefundPanel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onClickOrderPage(p0);
            }
        });
        // The three income panels and center_remainincome_gold route to onClickAssetDetailPage.
        // Counting the gold panel's second call, that handler has five entry points.
        view = Utils.findRequiredView(source, R.id.center_totalincome_panel, "method 'onClickAssetDetailPage'");
        totalIncomePanel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onClickAssetDetailPage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.center_upcomingincome_panel, "method 'onClickAssetDetailPage'");
        upcomingIncomePanel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onClickAssetDetailPage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.center_remainincome_panel, "method 'onClickAssetDetailPage'");
        remainIncomePanel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onClickAssetDetailPage(p0);
            }
        });
        // Last binding; after it all 32 holder fields are non-null, which unbind relies on when it
        // clears their listeners without checks.
        view = Utils.findRequiredView(source, R.id.center_remainincome_gold, "method 'onClickAssetDetailPage'");
        remainIncomeGoldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                      View p0
            ) {
                target.onClickAssetDetailPage(p0);
            }
        });
    }

    @Override
    @CallSuper public void unbind() {
        CenterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all 25 fragment fields set in the constructor, so the fragment holds no views
        // after unbind; fragment code that reads them afterwards gets null.
        target.ivAvatar = null;
        target.tvNickname = null;
        target.tvInviteCode = null;
        target.tvCopyInviteCode = null;
        target.ivUserGrade = null;
        target.tvUserGrade = null;
        target.tvUserId = null;
        target.centerNologinPanel = null;
        target.centerLoginedPanel = null;
        target.ivGender = null;
        target.tvGender = null;
        target.tvTotalIncome = null;
        target.tvUpcomingIncome = null;
        target.tvRemainIncome = null;
        target.tvGold = null;
        target.textyifan = null;
        target.textdaifan = null;
        target.textshixiao = null;
        target.textweiquan = null;
        target.tvApprentice = null;
        target.mTvGoldNum = null;
        target.tvApprenticeOrder = null;
        target.ban = null;
        target.btn = null;
        target.btn2 = null;

        // Each listener is removed before its reference is dropped, in the order the constructor
        // added them. The anonymous listeners capture target, so removing them stops clicks from
        // reaching the fragment and stops the views from keeping it reachable.
        avatarView.setOnClickListener(null);
        avatarView = null;
        copyInviteCodeView.setOnClickListener(null);
        copyInviteCodeView = null;
        nologinPanelView.setOnClickListener(null);
        nologinPanelView = null;
        btnView.setOnClickListener(null);
        btnView = null;
        btn2View.setOnClickListener(null);
        btn2View = null;
        center_about_panel.setOnClickListener(null);
        center_about_panel = null;
        tbcart_panel.setOnClickListener(null);
        tbcart_panel = null;
        center_setting_panel.setOnClickListener(null);
        center_setting_panel = null;
        center_gender_panel.setOnClickListener(null);
        center_gender_panel = null;
        center_guider_panel.setOnClickListener(null);
        center_guider_panel = null;
        center_coupon_panel.setOnClickListener(null);
        center_coupon_panel = null;
        center_goodsfavorite_panel.setOnClickListener(null);
        center_goodsfavorite_panel = null;
        center_history_panel.setOnClickListener(null);
        center_history_panel = null;
        center_dailysign_panel.setOnClickListener(null);
        center_dailysign_panel = null;
        center_friend_panel.setOnClickListener(null);
        center_friend_panel = null;
        usergrade_panel.setOnClickListener(null);
        usergrade_panel = null;
        // Removing the gold panel's one listener stops both of its handlers at once.
        goldPanelView.setOnClickListener(null);
        goldPanelView = null;
        addAllPanel.setOnClickListener(null);
        addAllPanel = null;
        promoteButton.setOnClickListener(null);
        promoteButton = null;
        prjReportPanel.setOnClickListener(null);
        prjReportPanel = null;
        prjReportView.setOnClickListener(null);
        prjReportView = null;
        prjApprenticePanel.setOnClickListener(null);
        prjApprenticePanel = null;
        prjApprenticeOrderPanel.setOnClickListener(null);
        prjApprenticeOrderPanel = null;
        orderShowAllPanel.setOnClickListener(null);
        orderShowAllPanel = null;
        orderAllPanel.setOnClickListener(null);
        orderAllPanel = null;
        orderWaitPanel.setOnClickListener(null);
        orderWaitPanel = null;
        orderFinishPanel.setOnClickListener(null);
        orderFinishPanel = null;
        orderRefundPanel.setOnClickListener(null);
        orderRefundPanel = null;
        totalIncomePanel.setOnClickListener(null);
        totalIncomePanel = null;
        upcomingIncomePanel.setOnClickListener(null);
        upcomingIncomePanel = null;
        remainIncomePanel.setOnClickListener(null);
        remainIncomePanel = null;
        // After this pair the binding holds no views and no target; a new binding instance is
        // needed to bind again, since a second unbind throws.
        remainIncomeGoldView.setOnClickListener(null);
        remainIncomeGoldView = null;
    }
}
