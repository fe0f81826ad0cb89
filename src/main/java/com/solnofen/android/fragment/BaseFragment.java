package com.solnofen.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.solnofen.android.activity.BaseActivity;

import app.util.ListUtils;

/**
 * Base of the app's fragments: the host context, the bus event hook, toasts, the host's loading
 * dialog, and the activity results and new intents that BaseActivity hands on.
 */
public class BaseFragment extends Fragment {

    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * An event posted on the bus, relayed by MainActivity, or 4 when its tab is tapped again.
     */
    public void onEvent(int event) {
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        ListUtils.dismissLoading(getActivity());
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }
}
