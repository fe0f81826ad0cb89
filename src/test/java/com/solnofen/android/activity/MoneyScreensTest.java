/*
 * Robolectric tests of the orders screen (DingdanActivity), the income ledger (MoneylistActivity)
 * and the withdrawal page (TxpageActivity), each opened from a me tab panel for a newly logged-in
 * user. Checks run against the rows that the server seeds and against more rows added through
 * AppApi calls. The helpers log in and wait for the first page, and they also file the real-name
 * record, make withdrawals and run pulls. A pull is made to fail by pointing the client at nothing
 * and is then retried against a restarted server. Holding the server's monitor keeps answers back
 * while a test acts on a screen before its data arrives. The tall h1200dp screen lets all rows of
 * a page be laid out, which the column helper relies on, since it reads only child views.
 */
package com.solnofen.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.MeTab.text;
import static testsupport.MeTab.type;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quandaren.android.R;
import com.solnofen.android.entity.TradeReportData;
import com.solnofen.android.view.InfoRecordDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.api.ApiCallback;
import app.api.AppApi;
import server.ReplacementServer;
import testsupport.Await;
import testsupport.MeTab;
import testsupport.Pull;
import testsupport.TestServer;

/**
 * The orders, the income ledger and the withdrawal, reached from the me tab's panels, on the orders and ledger
 * that the server seeds for each new user (3 rebated, 2 pending, 1 expired, 1 refunded; balance 19.30).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MoneyScreensTest {
    /**
     * An ID number the record dialog accepts. The refusal test types one that differs only in its
     * last character and expects it to be refused.
     */
    private static final String ID_CARD = "11010519491231002X";
    /**
     * The toast that confirms a withdrawal. Waiting for it is how each test knows a withdrawal
     * went through.
     */
    private static final String WITHDRAWN = "提现申请已提交，预计1-3个工作日到账";
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @Test
    public void theOrdersOpenOnThePanelsTabWithTheCountsAndEachTabListsItsState() {
        // Opening from the pending panel selects the pending tab, which holds the two seeded
        // pending orders.
        DingdanActivity screen = orders(R.id.center_order_wait_panel, 2);
        RecyclerView list = screen.findViewById(R.id.id_recyclerview);
        // The tab counts come from their own request, so they are awaited separately from the
        // list.
        Await.until(() -> text(screen, R.id.weiquan).equals("维权(1)"));
        assertTrue(((RadioButton) screen.findViewById(R.id.daifan)).isChecked());
        assertEquals("[已返(3), 待返(2), 失效(1)]", Arrays.asList(text(screen, R.id.yifan), text(screen, R.id.daifan), text(screen, R.id.shixiao)).toString());
        // Each row's state text is cut to its first four characters, so the check does not depend
        // on the rest of the text.
        assertEquals("[待返佣, 预计返佣]", column(list, R.id.text_d3, 4).toString());

        MeTab.tap(screen, R.id.yifan);
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("[已返佣, 已返佣, 已返佣]", column(list, R.id.text_d3, 3).toString());
        MeTab.tap(screen, R.id.shixiao);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        // The expired order's final price starts with 0.
        assertEquals("[0]", column(list, R.id.pi_finalprice, 9).toString());
        MeTab.tap(screen, R.id.weiquan);
        // The refunded tab's single row is awaited until its price no longer starts with 0. This
        // means the expired row from the previous tab has been replaced.
        Await.until(() -> list.getAdapter().getItemCount() == 1 && !column(list, R.id.pi_finalprice, 9).contains("0"));
    }

    @Test
    public void aPullRefreshesTheOrdersAndTheEndOfTheListLoadsTheNextPage() {
        DingdanActivity screen = orders(R.id.center_order_wait_panel, 2);
        RecyclerView list = screen.findViewById(R.id.id_recyclerview);
        // nine more pending orders reported by the trade SDK's payment callback
        for (int i = 0; i < 9; i++) {
            // Nine more pending orders give 11 in all. A page holds 10, so the refresh shows 10
            // rows and the pull up loads the eleventh.
            MeTab.call((ApiCallback<TradeReportData> cb) -> AppApi.reportTrade(1, UUID.randomUUID().toString(), null, null, "p", null, null, "1001", null, cb));
        }
        pullAfterAFailedPull(true, screen.findViewById(R.id.srl), list, 10);
        Pull.up(screen.findViewById(R.id.srl));
        Await.until(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void anAccountWithoutOrdersShowsTheEmptyView() {
        // This account has no seeded orders, so the list comes back empty.
        MeTab.login("13800000003", false);
        DingdanActivity screen = MeTab.open(R.id.center_order_finish_panel, DingdanActivity.class);
        // the list and the counts come from two requests: wait for both
        Await.until(() -> screen.findViewById(R.id.text_null).getVisibility() == View.VISIBLE
                && text(screen, R.id.yifan).contains("("));
        assertEquals("已返(0)", text(screen, R.id.yifan));
    }

    @Test
    public void anOrdersPictureOpensTheItemPageAndTheLinksTheReportAndRulesPages() {
        DingdanActivity screen = orders(R.id.center_order_finish_panel, 3);
        ((RecyclerView) screen.findViewById(R.id.id_recyclerview)).getChildAt(0).findViewById(R.id.pi_pic).performClick();
        assertEquals(server.baseUrl() + "/page/item/item.html?itemId=1008&source=1", MeTab.openedPage(screen));
        screen.findViewById(R.id.my_order).performClick();
        assertEquals(server.baseUrl() + "/page/trade/order-rp.html", MeTab.openedPage(screen));
        // the first tap on the rules icon builds the popup, the next shows it
        MeTab.tap(screen, R.id.iv_titlebar_search);
        MeTab.tap(screen, R.id.iv_titlebar_search);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((ViewGroup) popup.getContentView()).getChildAt(0).performClick();
        assertEquals(server.baseUrl() + "/page/adv/help.html", MeTab.openedPage(screen));
        assertFalse(popup.isShowing());
    }

    @Test
    public void theLedgerListsAllIncomeOrWithdrawalsAPageAtATime() {
        MeTab.loginWithWeixin();
        // Seven withdrawals plus the four seeded income rows make 11 ledger rows. The first page
        // shows 10, and a pull up brings the eleventh.
        withdraw(7);
        MoneylistActivity screen = MeTab.open(R.id.center_totalincome_panel, MoneylistActivity.class);
        RecyclerView list = screen.findViewById(R.id.recy);
        // four income rows and seven withdrawals, ten to a page
        Await.until(() -> list.getAdapter().getItemCount() == 10);
        pullAfterAFailedPull(false, screen.findViewById(R.id.smart), list, 11);
        MeTab.tap(screen, R.id.shouru);
        Await.until(() -> list.getAdapter().getItemCount() == 4);
        // Cut to one character, each income amount shows its plus sign.
        assertEquals("[+, +, +, +]", column(list, R.id.text_amount, 1).toString());
        MeTab.tap(screen, R.id.tixian);
        Await.until(() -> list.getAdapter().getItemCount() == 7);
        // The first withdrawal row reads its description and a signed 1.00 amount.
        assertEquals("提现 -1.00", column(list, R.id.text_desp, 9).get(0) + " " + column(list, R.id.text_amount, 9).get(0));
    }

    @Test
    public void switchingTheLedgerFilterBeforeTheFirstPageArrivesKeepsTheScreen() {
        MeTab.loginWithWeixin();
        MainActivity main = MeTab.show();
        MoneylistActivity screen;
        // Holding the server's lock keeps it from answering until the block ends. The filter
        // switch therefore happens before any page arrives, and a list must still fill afterwards.
        synchronized (server) { // the server answers under this lock: no page arrives before the switch
            screen = MeTab.open(main, R.id.center_upcomingincome_panel, MoneylistActivity.class);
            MeTab.tap(screen, R.id.shouru);
        }
        RecyclerView list = screen.findViewById(R.id.recy);
        Await.until(() -> list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void theWithdrawalPageShowsTheBalanceAndTheWeixinAccountAndLinksCustomerService() {
        TxpageActivity screen = withdrawalPage();
        // The nickname and head image arrive asynchronously, so both are awaited together.
        Await.until(() -> text(screen, R.id.text_nickName).startsWith("微信用户") && ((ImageView) screen.findViewById(R.id.img_head)).getDrawable() != null);
        assertTrue(text(screen, R.id.text_nickName).endsWith(" 零钱"));
        screen.findViewById(R.id.text_lianxi).performClick();
        assertEquals(server.baseUrl() + "/page/sys/callcenter.html", MeTab.openedPage(screen));
    }

    @Test
    public void withoutAWeixinAccountTheWithdrawalPageOpensTheCashPage() {
        MeTab.login(MeTab.newPhone(), true);
        // A phone user with no WeChat account is sent from the withdrawal page straight to the
        // cash web page.
        TxpageActivity screen = MeTab.open(R.id.center_remainincome_panel, TxpageActivity.class);
        Await.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(server.baseUrl() + "/page/assets/cash.html", MeTab.openedPage(screen));
    }

    @Test
    public void aFirstWithdrawalFilesTheRecordInTheDialogAndALaterOneGoesStraightOut() {
        TxpageActivity screen = withdrawalPage();
        CheckBox one = screen.findViewById(R.id.radio1);
        // The amount boxes act as one choice: checking the second clears the first and shows 5 as
        // the value.
        MeTab.tap(screen, R.id.radio1);
        MeTab.tap(screen, R.id.radio2);
        assertFalse(one.isChecked());
        assertEquals("5", text(screen, R.id.txt_value));
        Dialog dialog = recordDialog(screen);
        View form = dialog.findViewById(android.R.id.content);
        String phone = MeTab.newPhone();
        type(form, R.id.ed_name, "张三");
        type(form, R.id.ed_id_number, ID_CARD);
        type(form, R.id.ed_phone_number, phone);
        MeTab.tap(form, R.id.tv_get_code);
        Await.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        TextView getCode = dialog.findViewById(R.id.tv_get_code);
        // After the code is sent, the get-code button counts down from 60s and stays disabled.
        assertEquals("60s", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        // The record dialog's SMS code is recorded under action type 5.
        type(form, R.id.ed_check_code, server.smsCode(phone, 5));
        assertTrue(dialog.findViewById(R.id.tv_commit).isEnabled());
        MeTab.tap(form, R.id.tv_commit);
        Await.until(() -> WITHDRAWN.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());

        // a typed amount, with the record on file
        type(screen, R.id.text_else, "2");
        assertFalse(((CheckBox) screen.findViewById(R.id.radio2)).isChecked());
        // Resetting the toasts keeps the first withdrawal's identical toast from satisfying the
        // next wait.
        ShadowToast.reset();
        MeTab.tap(screen, R.id.tx_btn);
        Await.until(() -> WITHDRAWN.equals(ShadowToast.getTextOfLatestToast()));
        TxpageActivity again = MeTab.open(R.id.center_remainincome_panel, TxpageActivity.class);
        RecyclerView list = again.findViewById(R.id.tx_recy);
        // The balance becomes 19.30 - 5 - 2 = 12.3. The list shows both withdrawals with the
        // latest one first.
        Await.until(() -> text(again, R.id.text_yuer).equals("12.3元") && list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("[2.00, 5.00]", column(list, R.id.text_amount, 9).toString());
    }

    @Test
    public void theRecordRefusesABadPhoneAnInvalidIdCardAndAWrongCodeAndTheWithdrawalMoreThanTheBalance() {
        TxpageActivity screen = withdrawalPage();
        // 100 is more than the 19.30 balance, and this is only reported once the record is
        // accepted.
        type(screen, R.id.text_else, "100");
        Dialog dialog = recordDialog(screen);
        View form = dialog.findViewById(android.R.id.content);
        type(form, R.id.ed_name, "张三");
        type(form, R.id.ed_id_number, "110105194912310021");
        // A seven-digit phone is refused on the device, so the toast is read at once without
        // waiting.
        type(form, R.id.ed_phone_number, "1380000");
        MeTab.tap(form, R.id.tv_get_code);
        assertEquals("手机号输入有误", ShadowToast.getTextOfLatestToast());
        String phone = MeTab.newPhone();
        type(form, R.id.ed_phone_number, phone);
        MeTab.tap(form, R.id.tv_get_code);
        Await.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.smsCode(phone, 5);
        // The typed code is chosen to differ from the real one.
        type(form, R.id.ed_check_code, code.equals("000000") ? "111111" : "000000");
        MeTab.tap(form, R.id.tv_commit);
        // The ID number is checked on the device before the code goes to the server. The bad ID is
        // therefore reported first, even with a wrong code typed.
        assertEquals("身份证号输入有误", ShadowToast.getTextOfLatestToast());
        type(form, R.id.ed_id_number, ID_CARD);
        MeTab.tap(form, R.id.tv_commit);
        Await.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        type(form, R.id.ed_check_code, code);
        MeTab.tap(form, R.id.tv_commit);
        // Only after the record is accepted does the withdrawal run and hit the balance limit.
        Await.until(() -> "余额不足，可提现19.30元".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @Config(qualifiers = "h640dp") // a screen that shows a few rows of the list
    public void theWithdrawalListLoadsItsNextPageAtTheEnd() {
        MeTab.loginWithWeixin();
        withdraw(11);
        TxpageActivity screen = MeTab.open(R.id.center_remainincome_panel, TxpageActivity.class);
        RecyclerView list = screen.findViewById(R.id.tx_recy);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // a pull down, and the list scrolled before its first page comes again
        synchronized (server) {
            Pull.down(screen.findViewById(R.id.tx_smart));
            list.scrollBy(0, 1 << 20);
        }
        Await.until(() -> list.getAdapter().getItemCount() == 10);
        pullAfterAFailedPull(false, screen.findViewById(R.id.tx_smart), list, 11);
    }

    /** A new WeChat user's orders, opened by a panel of the me tab, with the first page of its tab shown. */
    private static DingdanActivity orders(int panelId, int rows) {
        MeTab.loginWithWeixin();
        DingdanActivity screen = MeTab.open(panelId, DingdanActivity.class);
        RecyclerView list = screen.findViewById(R.id.id_recyclerview);
        // The first page of the selected tab must show the expected number of rows before the
        // screen is returned.
        Await.until(() -> list.getAdapter().getItemCount() == rows);
        return screen;
    }

    /** A new WeChat user's withdrawal page, opened from the me tab, with its balance shown. */
    private static TxpageActivity withdrawalPage() {
        MeTab.loginWithWeixin();
        TxpageActivity screen = MeTab.open(R.id.center_remainincome_panel, TxpageActivity.class);
        // The seeded balance shown means the page has loaded.
        Await.until(() -> text(screen, R.id.text_yuer).equals("19.3元"));
        return screen;
    }

    /** Files the real-name record and withdraws 1 yuan the given number of times, as the withdrawal page does. */
    private void withdraw(int times) {
        // The record is filed first, so each withdrawal request passes the record check.
        MeTab.fileRecord(MeTab.newPhone());
        for (int i = 0; i < times; i++) {
            MeTab.call((ApiCallback<String> cb) -> AppApi.applyWithdraw(1, cb));
        }
    }

    /** A pull while the server cannot be reached ends: pulls with the server back then bring the rows (the same page). */
    private static void pullAfterAFailedPull(boolean down, ViewGroup layout, RecyclerView list, int rows) {
        // With the server unreachable the pull fails. The test then restarts the server and pulls
        // again on each poll until the expected row count appears.
        TestServer.pointAtNothing();
        pull(down, layout);
        TestServer.start();
        Await.until(() -> {
            pull(down, layout);
            return list.getAdapter().getItemCount() == rows;
        });
    }

    private static void pull(boolean down, ViewGroup layout) {
        if (down) {
            Pull.down(layout);
        } else {
            Pull.up(layout);
        }
    }

    /** Taps the withdrawal button of a user without a record: the record dialog. */
    private static Dialog recordDialog(TxpageActivity screen) {
        MeTab.tap(screen, R.id.tx_btn);
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof InfoRecordDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of a view in the rows shown, each cut to its first characters. */
    private static List<String> column(RecyclerView list, int id, int length) {
        // Only the laid-out child rows are read. Each text is cut to at most length characters, so
        // a text shorter than that is kept whole.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            String text = text(list.getChildAt(i), id);
            texts.add(text.substring(0, Math.min(length, text.length())));
        }
        return texts;
    }
}
