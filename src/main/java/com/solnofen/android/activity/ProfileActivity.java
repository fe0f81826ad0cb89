/*
 * Shows the stored user and sends each change the user makes (avatar, nickname, mobile, gender,
 * WeChat binding) to the server through AppApi. Every successful change goes through
 * ProfileCallback, which writes the returned user to UserStore, posts event 3 and redraws from the
 * store, so the screen always shows what was stored last. The authHelper field links bindWeixin to
 * onActivityResult, where WeChat's answer has to be passed on. Logout clears the stored user
 * whether or not the server call succeeds.
 */
package com.solnofen.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quandaren.android.R;
import com.solnofen.android.application.AppRouter;
import com.solnofen.android.entity.EmptyData;
import com.solnofen.android.entity.PageItem;
import com.solnofen.android.entity.UserData;
import com.solnofen.android.view.GenderDialog;

import java.io.File;
import java.io.InputStream;

import app.api.ApiCallback;
import app.api.AppApi;
import app.config.UrlUtil;
import app.event.EventBus;
import app.share.ShareData;
import app.share.ShareListener;
import app.share.SharePlatform;
import app.share.wechat.AuthWxData;
import app.storage.SettingsStore;
import app.storage.UserStore;
import app.util.BitmapUtils;
import app.util.ImageLoader;
import app.util.ToastUtils;
import butterknife.ButterKnife;

/**
 * 个人资料: the stored user; avatar upload, nickname, gender and mobile changes, the WeChat binding
 * and logout. A change is stored as the server answers it and posted as event 3; logout posts 2.
 */
public class ProfileActivity extends BaseActivity {
    /**
     * Request code of the image picker; onActivityResult checks it to tell the avatar pick apart
     * from results meant for the WeChat helper.
     */
    private static final int REQUEST_AVATAR = 1;

    TextView tvTitlebarText;
    TextView tvNickname;
    TextView tvPhonenumber;
    TextView tvUserId;
    ImageView ivAvatar;
    Button btLogout;
    TextView tvSex;
    TextView tvWXBound;
    TextView tvMaster;

    /**
     * Stays null until a binding is first tried, so onActivityResult passes results to it only
     * after that.
     */
    private SharePlatform authHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        tvTitlebarText.setText(R.string.profile_title);
        // showUser reads UserStore again on each call instead of keeping a copy, so calling it
        // after a write shows the new values.
        showUser();
    }

    private void showUser() {
        UserData user = UserStore.getUser(this);
        tvNickname.setText(user.getNickName());
        tvPhonenumber.setText(user.getMobile());
        tvUserId.setText(String.valueOf(user.getId()));
        tvSex.setText(GenderDialog.labelOf(user.getSex()));
        tvWXBound.setText(user.isWxBound() ? R.string.profile_bound : R.string.profile_unbound);
        // With no avatar URL nothing is loaded, and the view keeps whatever image the layout gives
        // it.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            ImageLoader.load(this, user.getAvatar(), ivAvatar);
        }
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.avatar_panel:
                // The chosen image's URI comes back in onActivityResult under REQUEST_AVATAR.
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_AVATAR);
                break;
            case R.id.nickname_panel:
                // The dialog starts with the current nickname; false means the text is sent as the
                // nickname, not the mobile.
                askText(R.string.profile_nickname, tvNickname.getText(), false);
                break;
            case R.id.phonenumber_panel:
                askText(R.string.profile_mobile, tvPhonenumber.getText(), true);
                break;
            case R.id.sex_panel:
                GenderDialog dialog = new GenderDialog(this);
                dialog.setOnSelectListener((dlg, which) -> {
                    // A choice of 0 is ignored, so only a nonzero gender code reaches the server.
                    if (which != 0) {
                        updateProfile(null, which, null);
                    }
                });
                dialog.show();
                break;
            case R.id.wxbound_panel:
                // If the user is already bound, the tap does nothing; this screen offers no
                // unbinding.
                if (!UserStore.getUser(this).isWxBound()) {
                    bindWeixin();
                }
                break;
            case R.id.master_panel:
                PageItem pages = SettingsStore.getStaticPages(this);
                // The static pages may not be stored yet; without a master page link the tap does
                // nothing.
                if (pages != null && !TextUtils.isEmpty(pages.getMasterAssert())) {
                    AppRouter.open(this, UrlUtil.buildUrl(pages.getMasterAssert()), null);
                }
                break;
            case R.id.bt_logout:
                // Both answers lead to onLogout, so the local logout happens even when the server
                // call fails.
                AppApi.logout(new ApiCallback<EmptyData>() {
                    @Override
                    public void onSuccess(EmptyData data, String msg) {
                        onLogout();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        onLogout();
                    }
                });
                break;
        }
    }

    private void onLogout() {
        // The user is cleared before event 2 is posted, so a listener that reads UserStore on that
        // event already finds no user.
        UserStore.clear(this);
        EventBus.getDefault().post(2);
        finish();
    }

    private void askText(int title, CharSequence value, boolean mobile) {
        EditText input = new EditText(this);
        input.setText(value);
        // Only the mobile dialog switches to the phone keyboard; the nickname keeps the default
        // text input.
        if (mobile) {
            input.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The trimmed text fills only the field this dialog edits. A nickname gives
                    // updateProfile(text, 0, null) and a mobile gives updateProfile(null, 0,
                    // text). The sex value 0 is the same value the gender dialog never sends.
                    String text = input.getText().toString().trim();
                    updateProfile(mobile ? null : text, 0, mobile ? text : null);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void updateProfile(String nickName, int sex, String mobile) {
        // Each request gets its own ProfileCallback; as an inner class it refers back to this
        // activity.
        AppApi.updateProfile(nickName, sex, mobile, new ProfileCallback());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper gets every result before the avatar check, because the WeChat authorization
        // may answer here under a request code other than REQUEST_AVATAR.
        if (authHelper != null) {
            authHelper.onActivityResult(requestCode, resultCode, data);
        }
        // A cancelled pick or a result with no URI returns quietly, without the error toast.
        if (requestCode != REQUEST_AVATAR || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // try-with-resources closes the stream even when decoding throws.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // The file name never changes, so each new pick overwrites the last one in the cache
            // directory.
            File file = new File(getCacheDir(), "avatar.jpg");
            // The image is saved again as JPEG quality 90 before uploading. If decoding gives null
            // or the save fails, control falls through to the toast.
            if (bitmap != null && BitmapUtils.saveBitmap(bitmap, file, 90)) {
                AppApi.uploadAvatar(file.getPath(), new ProfileCallback());
                // This return is the only way past the toast, so any failure above ends in it.
                return;
            }
        } catch (Exception e) {
            // A missing file or denied read lands here and then shows the same toast.
            e.printStackTrace();
        }
        ToastUtils.show(getString(R.string.profile_avatar_unreadable));
    }

    /**
     * WeChat sign-in, then its identity bound to this user (domain 1).
     */
    private void bindWeixin() {
        // Kept in the field so that onActivityResult can pass the WeChat result to it.
        authHelper = SharePlatform.create(this, 1);
        if (!authHelper.isAvailable()) {
            ToastUtils.show("请先安装微信客户端");
            return;
        }
        authHelper.authorize(new ShareListener() {
            @Override
            public void onSuccess(ShareData result) {
                // Any other result type is dropped without a message.
                if (!(result instanceof AuthWxData)) {
                    return;
                }
                // The code from the WeChat authorization is sent so the server can tie that
                // identity to this user.
                AppApi.bindThirdParty(1, "YOUR_WECHAT_APP_ID", ((AuthWxData) result).getCode(), new ApiCallback<EmptyData>() {
                    @Override
                    public void onSuccess(EmptyData data, String msg) {
                        // The server returns no user here, so the stored user is marked bound
                        // locally and then goes through ProfileCallback. It is stored, announced
                        // and shown just like a server answer.
                        UserData user = UserStore.getUser(ProfileActivity.this);
                        user.setWxBound(true);
                        new ProfileCallback().onSuccess(user, msg);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.showError(code, msg);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                // The platform's error text is not shown; a fixed toast is used instead.
                ToastUtils.show("授权失败");
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * The server answers a profile change with the whole user: it is stored and shown. The WeChat
     * binding hands in the stored user, marked bound.
     */
    private class ProfileCallback implements ApiCallback<UserData> {
        @Override
        public void onSuccess(UserData data, String msg) {
            // The write comes first because showUser reads from the store, not from data.
            UserStore.writeUser(ProfileActivity.this, data);
            EventBus.getDefault().post(3);
            showUser();
        }

        @Override
        public void onFailure(int code, String msg) {
            // On failure nothing is written, so the screen keeps the previous values.
            ToastUtils.showError(code, msg);
        }
    }
}
