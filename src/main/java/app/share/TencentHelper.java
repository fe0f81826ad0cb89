/*
 * Each helper builds a Tencent instance from the activity's application context and passes the
 * given uin to the Tencent SDK, which opens either a conversation or the join-group flow.
 */
package app.share;

import android.app.Activity;

import com.tencent.tauth.Tencent;

/**
 * qq群聊，qq好友打开资料页面、打开会话窗口
 */
public class TencentHelper {

    public static void openChat(Activity activity, String uin) {
        Tencent mTencent;
        mTencent = Tencent.createInstance("", activity.getApplicationContext());
        mTencent.startWPAConversation(activity, uin, "");
    }

    public static void openProfile(Activity activity, String uin) {
        Tencent mTencent;
        mTencent = Tencent.createInstance("", activity.getApplicationContext());
        mTencent.joinGroup(activity, uin);
    }
}
