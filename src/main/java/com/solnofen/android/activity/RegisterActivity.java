/*
 * Drives user registration. The user enters a phone number and, when the server requires it, a
 * captcha; they then request an SMS code and submit it with an optional invite code. onCreate
 * fetches a captcha, and the response decides whether the captcha panel shows and sets captchaKey.
 * sendSmsCode sends that key, plus the typed captcha only when the panel is visible. A successful
 * SMS request starts a 60-second countdown that locks the send button, and onDestroy cancels it.
 * All bound clicks arrive in onClick, which dispatches by view id.
 */
package com.solnofen.android.activity;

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

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import app.api.ApiCallback;
import app.core.lib.api.ApiErrors;
import app.api.AppApi;
import app.config.UrlUtil;
import app.event.EventBus;
import app.storage.SettingsStore;
import app.util.BitmapUtils;
import app.util.Logger;

import com.quandaren.android.R;
import com.solnofen.android.application.AppRouter;
import com.solnofen.android.entity.CaptcharData;
import com.solnofen.android.entity.EmptyData;
import com.solnofen.android.entity.PageItem;
import com.solnofen.android.entity.UserData;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    TextView tvTitlebarText;
    EditText etPhonenumber;
    EditText etCaptcha;
    ImageView ivCaptcha;
    EditText etSmscode;
    TextView btnSendsmscode;
    EditText etInviteCode;
    LinearLayout captchaPanel;
    TextView tvServiceAgreement;
    TextView btnRegister;
    CheckBox cbAgreement;
    /**
     * The key from the last shown captcha, sent with every SMS request. It starts at 0 and is left
     * unchanged when the server marks the captcha as ignored.
     */
    private long captchaKey;

    //倒计时60秒 间隔秒
    private CountDownTimer smsCountDown = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is reset on every tick, so the button stays locked for the whole
            // countdown.
            RegisterActivity.this.btnSendsmscode.setClickable(false);
            int second = (int) (millisUntilFinished / 1000);
            RegisterActivity.this.btnSendsmscode.setText(String.format("%ds", second));
            RegisterActivity.this.btnSendsmscode.setTextColor(ContextCompat.getColor(RegisterActivity.this.context, R.color.txt_gray));
        }

        @Override
        public void onFinish() {
            // The finish step restores the clickable state, label and colour that onTick replaced.
            RegisterActivity.this.btnSendsmscode.setClickable(true);
            RegisterActivity.this.btnSendsmscode.setText("获取验证码");
            RegisterActivity.this.btnSendsmscode.setTextColor(ContextCompat.getColor(RegisterActivity.this.context, R.color.red));
        }
    };

    static {
        Logger.getLogger(RegisterActivity.class.getSimpleName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        initTitlebar();
        loadCaptcha();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the button after the activity is destroyed.
        smsCountDown.cancel();
    }

    private void initTitlebar() {
        tvTitlebarText.setText("注册");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                this.finish();
                break;
            case R.id.iv_captcha:
                this.loadCaptcha();
                break;
            case R.id.btn_sendsmscode:
                this.sendSmsCode();
                break;
            case R.id.cb_agreement:
                // This runs only on checkbox clicks, so the register button's starting enabled
                // state comes from the layout.
                this.refreshRegisterButton();
                break;
            case R.id.btn_register:
                this.submitRegister();
                break;
            case R.id.tv_service_agreement: {
                PageItem pp = SettingsStore.getStaticPages(this.context);
                String url;
                // A null settings object or an empty path falls back to the built-in page path.
                // Otherwise the stored path is appended to BASE_URL, so it is expected to be
                // relative.
                if (pp == null || TextUtils.isEmpty(pp.getYhxy()))
                    url = UrlUtil.BASE_URL + "/page/sys/csagrt.html";
                else
                    url = UrlUtil.BASE_URL + pp.getYhxy();
                AppRouter.open(this, url, null);
            }
            break;
        }
    }

    private void loadCaptcha() {
        AppApi.fetchCaptcha(new ApiCallback<CaptcharData>() {
            @Override
            public void onSuccess(CaptcharData captchaData, String message) {
                showCaptcha(captchaData.isIgnored(), captchaData.getSk(), captchaData.getImgStr());
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                showMessage(ApiErrors.describe(errorCode, errorMessage));
            }
        });
    }

    private void showCaptcha(boolean ignored, long sk, String strBase64Img) {
        // When ignored, the panel is hidden, and sendSmsCode then sends a null captcha code.
        if (ignored) {
            captchaPanel.setVisibility(View.GONE);
        } else {
            captchaPanel.setVisibility(View.VISIBLE);

            // If decoding yields null, the image view keeps whatever image it showed before.
            Bitmap bmp = BitmapUtils.decodeBase64(strBase64Img);
            if (bmp != null) {
                ivCaptcha.setImageBitmap(bmp);
            }

            // The key is stored even when the image failed to decode.
            captchaKey = sk;
        }
    }

    private void refreshRegisterButton() {
        if (cbAgreement.isChecked()) {
            btnRegister.setEnabled(true);
            btnRegister.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            btnRegister.setEnabled(false);
            btnRegister.setTextColor(ContextCompat.getColor(this, R.color.txt_gray));
        }
    }

    private void submitRegister() {
        String mobile, smscode;
        mobile = etPhonenumber.getText().toString();
        smscode = etSmscode.getText().toString();
        // Only emptiness is checked here; the number's format is left to the server.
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
        // Each callback hides the loading indicator before doing anything else, so failure and
        // success both dismiss it.
        AppApi.register(mobile, smscode, inviteCode, new ApiCallback<UserData>() {
            @Override
            public void onSuccess(UserData userData, String message) {
                hideLoading();
                // Posts the value 1 to the default bus before opening home and finishing this
                // screen.
                EventBus.getDefault().post(1);
                AppRouter.openHome(RegisterActivity.this);
                RegisterActivity.this.finish();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                hideLoading();
                showMessage(ApiErrors.describe(errorCode, errorMessage));
            }
        });
    }

    private void sendSmsCode() {
        String mobile = etPhonenumber.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showMessage(R.string.warning_phonenumber_empty);
            return;
        }

        // Stays null when the captcha panel is hidden, so no captcha text is sent in that case.
        String captchaCode = null;
        if (captchaPanel.getVisibility() == View.VISIBLE) {
            captchaCode = etCaptcha.getText().toString();
            if (TextUtils.isEmpty(captchaCode)) {
                showMessage(R.string.warning_captchar_empty);
                return;
            }
        }

        showLoading(false);
        int mobile_type = 1;
        AppApi.sendSmsCode(mobile, this.captchaKey, captchaCode, mobile_type, new ApiCallback<EmptyData>() {
            @Override
            public void onSuccess(EmptyData emptyData, String message) {
                hideLoading();
                showMessage(R.string.info_smscode_sent);
                // The countdown starts only on success, so a failed request leaves the button
                // usable for a retry.
                smsCountDown.start();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                hideLoading();
                showMessage(ApiErrors.describe(errorCode, errorMessage));
            }
        });
    }
}
