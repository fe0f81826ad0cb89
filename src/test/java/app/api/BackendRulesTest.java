/*
 * Robolectric tests of the replacement server's rules on SMS codes, taken phone numbers,
 * withdrawals and paging, called through AppApi as the app calls it. Result.call wraps one AppApi
 * call and waits for its result. The tests that need a user register one through MeTab first;
 * AppApi keeps that user, so later calls carry its token. The server reference is used to read
 * back the SMS code it issued.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static testsupport.Result.call;

import com.solnofen.android.entity.EmptyData;
import com.solnofen.android.entity.MoneyData;
import com.solnofen.android.entity.ProductData;
import com.solnofen.android.entity.TxusrData;
import com.solnofen.android.entity.UserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ReplacementServer;
import testsupport.MeTab;
import testsupport.Result;
import testsupport.TestServer;

/** The replacement server's rules that the jobs rest on, through AppApi as the app calls it. */
@RunWith(RobolectricTestRunner.class)
public class BackendRulesTest {
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    /** Registers a new phone with its SMS code; AppApi stores the user, so later calls carry its token. */
    private String register() {
        String mobile = MeTab.newPhone();
        MeTab.login(mobile, true);
        return mobile;
    }

    private double balance() {
        // The balance is the remaining income in the withdraw info.
        return call((ApiCallback<TxusrData.DataBean> cb) -> AppApi.fetchWithdrawInfo(cb)).data.getUser().getAsset().getRemainIncome();
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheRightOneWorksOnce() {
        String mobile = register();
        // The 2 passed here is the same value smsCode is asked with below, so the code read back
        // is the one just sent.
        call((ApiCallback<EmptyData> cb) -> AppApi.sendSmsCode(mobile, 0, null, 2, cb));
        String code = server.smsCode(mobile, 2);
        // The wrong code is always different from the real one: 111111 if the real code happens to
        // be 000000, else 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals(400, call((ApiCallback<UserData> cb) -> AppApi.login(mobile, wrong, null, cb)).code);
        assertEquals(0, call((ApiCallback<UserData> cb) -> AppApi.login(mobile, code, null, cb)).code);
        // Repeating the code that just worked is refused, so each code works only once.
        assertEquals(400, call((ApiCallback<UserData> cb) -> AppApi.login(mobile, code, null, cb)).code);
    }

    @Test
    public void aTakenPhoneNumberIsRefused() {
        String mobile = register();
        Result<UserData> again = call((ApiCallback<UserData> cb) -> AppApi.register(mobile, "123456", null, cb));
        assertEquals(400, again.code);
        assertEquals("该手机号已注册", again.msg);
    }

    @Test
    public void aWithdrawalNeedsTheRecordAndAtMostTheBalance() {
        String mobile = register();
        // Before the real-name record is filed, even a withdrawal of 1 is refused.
        assertEquals(400, call((ApiCallback<String> cb) -> AppApi.applyWithdraw(1, cb)).code);
        MeTab.fileRecord(mobile);
        double balance = balance();
        // One more than the whole part of the balance always exceeds it: a balance of 25.5 gives
        // 26.
        assertEquals(400, call((ApiCallback<String> cb) -> AppApi.applyWithdraw((int) balance + 1, cb)).code);
        assertEquals(0, call((ApiCallback<String> cb) -> AppApi.applyWithdraw(10, cb)).code);
        // After a withdrawal of 10 is accepted, the balance is 10 lower, within 0.001.
        assertEquals(balance - 10, balance(), 0.001);
        // The history fetched with 2 and page 1 holds exactly one entry, the withdrawal just made.
        assertEquals(1, call((ApiCallback<MoneyData.DataBean> cb) -> AppApi.fetchBalanceHistory(2, 1, cb)).data.getDataList().size());
    }

    @Test
    public void pagingEndsWithAShortPage() {
        int pages = 0;
        int items = 0;
        ProductData page;
        do {
            // The changing page counter is copied into a local that is never reassigned, because
            // the lambda may only capture such a variable.
            int pageNo = ++pages;
            page = call((ApiCallback<ProductData> cb) -> AppApi.fetchItemsByCategory(pageNo, 4, 1, cb)).data;
            items += page.getDataList().size();
        } while (!page.getAttach().isEmpty());
        assertEquals(3, pages);
        assertEquals(10, items);
    }
}
