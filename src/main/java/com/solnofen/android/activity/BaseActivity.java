/*
 * Gives the app's screens toast helpers and one reusable loading dialog. It also hands activity
 * results and new intents on to each BaseFragment that the support fragment manager holds.
 */
package com.solnofen.android.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.solnofen.android.fragment.BaseFragment;

/**
 * Base of the app's screens: the context field, toasts, a loading dialog, and the activity results
 * and new intents handed on to the BaseFragments it hosts.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Points at the activity itself, for subclasses that pass a Context.
     */
    protected Context context = this;
    /**
     * Created on the first showLoading and reused after that, so repeated calls show the same
     * dialog.
     */
    private ProgressDialog loadingDialog;

    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(int resId) {
        showMessage(getString(resId));
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        // Set on every call, so a reused dialog takes the cancelable flag of the latest request.
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void hideLoading() {
        // Calling hideLoading before any showLoading is a no-op.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getFragments lists only the manager's own fragments, so BaseFragments nested inside
        // another fragment are not reached.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).handleActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs after super.onNewIntent, so the fragments see the intent once the activity has been
        // handed it.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onNewIntent(intent);
            }
        }
    }
}
