/*
 * Drives the phone-number login screen: a captcha is fetched on creation, sending an SMS code
 * needs the captcha only while its panel is visible, and a 60-second countdown locks the send
 * button after each accepted request. Login goes either through phone number plus SMS code or
 * through a third-party authorization, whose result is turned into a platform-specific token and
 * sent to the server. On success both paths post 1 on the default event bus and finish the
 * activity; on failure they show the described error. The current third-party helper is kept in
 * authHelper so that activity callbacks can be forwarded to it.
 */
package com.solnofen.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import app.api.ApiCallback;
import app.core.lib.api.ApiErrors;
import app.api.AppApi;
import app.event.EventBus;
import app.config.UrlUtil;
import app.share.ShareData;
import app.share.ShareListener;
import app.share.SharePlatform;
import app.share.qq.QqAuthData;
import app.share.wechat.AuthWxData;
import app.share.weibo.WeiboAuthData;
import app.storage.SettingsStore;
import analytics.Tracker;
import app.util.BitmapUtils;
import app.util.Logger;

import com.quandaren.android.R;
import com.solnofen.android.application.AppRouter;
import com.solnofen.android.application.MainApplication;
import com.solnofen.android.entity.CaptcharData;
import com.solnofen.android.entity.EmptyData;
import com.solnofen.android.entity.PageItem;
import com.solnofen.android.entity.UserData;

// 手机登陆界面
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private static Logger logger = Logger.getLogger(LoginActivity.class.getSimpleName());

    /**
     * The binding class assigns these directly, which is why they are not private; they are null
     * until ButterKnife.bind runs in onCreate.
     */
    TextView tvTitlebarText;
    EditText etPhonenumber;
    ImageView ivCaptcha;
    EditText etCaptcha;
    LinearLayout captchaPanel;
    EditText etSmscode;
    TextView btnSendsmscode;
    EditText etInviteCode;
    CheckBox cbAgreement;
    TextView tvServiceAgreement;
    TextView btnMobileLogin;

    /**
     * Key of the captcha image last shown. It is sent with every SMS-code request and stays 0
     * until a captcha that is not ignored arrives.
     */
    private long captchaSk;
    /**
     * Authorization helper for the third-party login in progress, or null. It is replaced on each
     * new attempt.
     */
    private SharePlatform authHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to come before initTitleBar and loadCaptcha, because both end up touching
        // bound views.
        ButterKnife.bind(this);

        initTitleBar();
        Tracker.onEvent(this, "login");
        loadCaptcha();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hands the new intent to the active helper, if any, so it can complete its authorization.
        if (authHelper != null) {
            authHelper.onNewIntent(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating the send button after the activity is
        // destroyed.
        smsCountDown.cancel();
    }

    private void initTitleBar() {
        tvTitlebarText.setText("快捷登录");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the active helper, if any, as onNewIntent does.
        if (authHelper != null) {
            authHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // Every clickable view bound by the binding class routes here, and the view id picks the
        // action.
        switch (v.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.iv_captcha:
                loadCaptcha();
                break;
            case R.id.cb_agreement:
                updateAgreementState();
                break;
            case R.id.btn_login:
                doLogin();
                break;
            case R.id.btn_sendsmscode:
                sendSmsCode();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.btn_wechat:
                startThirdPartyLogin(1);
                break;
            case R.id.panel_qq:
                startThirdPartyLogin(3);
                break;
            case R.id.tv_service_agreement:
                // Uses the user-agreement path from the cached static pages when it is present and
                // non-empty, otherwise a fixed default page. Either path is appended to
                // UrlUtil.BASE_URL.
                PageItem p = SettingsStore.getStaticPages(context);
                String url;
                if (p != null && !TextUtils.isEmpty(p.getYhxy())) {
                    url = UrlUtil.BASE_URL + p.getYhxy();
                } else {
                    url = UrlUtil.BASE_URL + "/page/sys/csagrt.html";
                }
                AppRouter.open(this, url, null);
                break;
        }
    }

    private void startThirdPartyLogin(final int platform) {
        // Releases any earlier helper first, so a leftover one is not kept alongside the new
        // attempt.
        if (authHelper != null) {
            authHelper.release();
            authHelper = null;
        }
        authHelper = SharePlatform.create(this, platform);
        // platforms 1 and 2 need the WeChat client installed
        if ((platform == 1 || platform == 2) && !authHelper.isAvailable()) {
            Toast.makeText(this, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        authHelper.authorize(new ShareListener() {
            @Override
            public void onSuccess(ShareData result) {
                if (Logger.DEBUG) {
                    logger.debug("request auth onComplete");
                }
                // Each branch accepts only the result type that matches the requested platform,
                // and any other combination is dropped with no login call. WeChat sends its code,
                // QQ its access token, and Weibo its token and uid joined by a comma, e.g. token
                // abc and uid 42 give "abc,42".
                if (platform == 1 && result instanceof AuthWxData) {
                    AuthWxData authData = (AuthWxData) result;
                    loginWithPlatform(platform, authData.getCode());
                } else if (platform == 3 && result instanceof QqAuthData) {
                    QqAuthData authData = (QqAuthData) result;
                    loginWithPlatform(platform, authData.getAccessToken());
                } else if (platform == 5 && result instanceof WeiboAuthData) {
                    WeiboAuthData authData = (WeiboAuthData) result;
                    loginWithPlatform(platform, authData.getAccessToken() + "," + authData.getUid());
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String msg) {
                Toast.makeText(MainApplication.getAppContext(), "授权失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loginWithPlatform(int platform, String authData) {
        // Maps the platform number to the server's domain and app id, e.g. platform 5 becomes
        // domain 4. A platform not listed keeps domain -1 and an empty app id.
        int domain = -1;
        String appId = "";
        switch (platform) {
            case 1:
                appId = "YOUR_WECHAT_APP_ID";
                domain = 1;
                break;
            case 3:
                appId = "YOUR_QQ_APP_ID";
                domain = 3;
                break;
            case 5:
                appId = "YOUR_WEIBO_APP_ID";
                domain = 4;
                break;
        }

        // The loading indicator shown here is hidden again in both callbacks below.
        showLoading(false);
        AppApi.loginThirdParty(domain, appId, authData, new ApiCallback<UserData>() {
            @Override
            public void onSuccess(UserData data, String msg) {
                hideLoading();
                EventBus.getDefault().post(1);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                showMessage(ApiErrors.describe(code, msg));
            }
        });
    }

    private void loadCaptcha() {
        // Also called when the captcha image is tapped, which fetches a fresh one.
        AppApi.fetchCaptcha(new ApiCallback<CaptcharData>() {
            @Override
            public void onSuccess(CaptcharData data, String msg) {
                showCaptcha(data.isIgnored(), data.getSk(), data.getImgStr());
            }

            @Override
            public void onFailure(int code, String msg) {
                showMessage(ApiErrors.describe(code, msg));
            }
        });
    }

    private void showCaptcha(boolean ignored, long sk, String strBase64Img) {
        // When the server marks the captcha as ignored, the panel is hidden, which makes
        // sendSmsCode skip the captcha check. captchaSk is then left unchanged.
        if (ignored) {
            captchaPanel.setVisibility(View.GONE);
        } else {
            captchaPanel.setVisibility(View.VISIBLE);
            Bitmap bmp = BitmapUtils.decodeBase64(strBase64Img);
            // If decoding fails, the previous image stays on screen, but the new key is still
            // stored.
            if (bmp != null) {
                ivCaptcha.setImageBitmap(bmp);
            }
            this.captchaSk = sk;
        }
    }

    private void updateAgreementState() {
        // The login button is enabled only while the agreement box is checked, with white text
        // when enabled and gray text when disabled.
        boolean check = cbAgreement.isChecked();
        if (check) {
            btnMobileLogin.setEnabled(true);
            btnMobileLogin.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            btnMobileLogin.setEnabled(false);
            btnMobileLogin.setTextColor(ContextCompat.getColor(this, R.color.txt_gray));
        }
    }

    private void doLogin() {
        String mobile = etPhonenumber.getText().toString();
        String smscode = etSmscode.getText().toString();

        // Phone number and SMS code are required, while the invite code may be empty and is sent
        // as typed.
        if (TextUtils.isEmpty(mobile)) {
            showMessage(R.string.warning_phonenumber_empty);
            return;
        }

        if (TextUtils.isEmpty(smscode)) {
            showMessage(R.string.warning_smscode_empty);
            return;
        }

        String inviteCode = etInviteCode.getText().toString();

        showLoading(false);
        AppApi.login(mobile, smscode, inviteCode, new ApiCallback<UserData>() {
            @Override
            public void onSuccess(UserData data, String msg) {
                hideLoading();
                EventBus.getDefault().post(1);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                showMessage(ApiErrors.describe(code, msg));
            }
        });
    }

    private void sendSmsCode() {
        String mobile = etPhonenumber.getText().toString();
        // Stays null when the captcha panel is hidden, so the request then carries no captcha
        // text.
        String captcha = null;

        if (TextUtils.isEmpty(mobile)) {
            showMessage(R.string.warning_phonenumber_empty);
            return;
        }

        // Panel visibility, set by showCaptcha, decides whether a captcha answer is required.
        if (captchaPanel.getVisibility() == View.VISIBLE) {
            captcha = etCaptcha.getText().toString();
            if (TextUtils.isEmpty(captcha)) {
                showMessage(R.string.warning_captchar_empty);
                return;
            }
        }

        showLoading(false);
        AppApi.sendSmsCode(mobile, captchaSk, captcha, 2, new ApiCallback<EmptyData>() {
            @Override
            public void onSuccess(EmptyData data, String msg) {
                hideLoading();
                showMessage(R.string.info_smscode_sent);
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button clickable.
                smsCountDown.start();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                showMessage(ApiErrors.describe(code, msg));
            }
        });
    }

    /**
     * Runs for 60 s with 1 s ticks. Each tick disables the button and shows the whole seconds
     * left, e.g. 59400 ms remaining gives 59400 / 1000 = 59 and the label "59s".
     */
    private CountDownTimer smsCountDown = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnSendsmscode.setClickable(false);
            int secs = (int) (millisUntilFinished / 1000);
            btnSendsmscode.setText(String.format("%ds", secs));
            btnSendsmscode.setTextColor(ContextCompat.getColor(context, R.color.txt_gray));
        }

        @Override
        public void onFinish() {
            // On finish the button becomes clickable again, with its original label and red text.
            btnSendsmscode.setClickable(true);
            btnSendsmscode.setText("获取验证码");
            btnSendsmscode.setTextColor(ContextCompat.getColor(context, R.color.red));
        }
    };
}
