// Stand-in for the Pangle content SDK (not served by any registry): hands out content widgets.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * There is no content service here: a draw widget shows a solid placeholder, and each feed request it starts fails
 * through its listener.
 */
public class DPSdk {

    public static IDPWidgetFactory factory() {
        return DrawWidget::create;
    }

    /** A draw widget: its own fragment. */
    public static class DrawWidget extends Fragment implements IDPWidget {
        private static final int ERROR_NO_CONTENT_SERVICE = -1;
        private IDPDrawListener listener;

        static DrawWidget create(DPWidgetDrawParams params) {
            DrawWidget widget = new DrawWidget();
            widget.listener = params.listener;
            return widget;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View placeholder = new View(inflater.getContext());
            placeholder.setBackgroundColor(Color.BLACK);
            return placeholder;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            requestFeed();
        }

        @Override
        public Fragment getFragment() {
            return this;
        }

        @Override
        public boolean canBackPress() {
            return true;
        }

        @Override
        public void backRefresh() {
            requestFeed();
        }

        @Override
        public void destroy() {
            listener = null;
        }

        private void requestFeed() {
            if (listener != null) {
                listener.onDPRequestStart(null);
                listener.onDPRequestFail(ERROR_NO_CONTENT_SERVICE, "No content service on this machine", null);
            }
        }
    }
}
