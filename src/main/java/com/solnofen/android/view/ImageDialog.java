/*
 * Dialog that shows an image loaded from imageUrl. Tapping the image dismisses the dialog and
 * reports which = 1 to the listener if one is set, while the close icon only dismisses, so the
 * listener hears only image taps.
 */
package com.solnofen.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ImageView;

import app.util.ImageLoader;

import com.quandaren.android.R;

/**
 * Shows one image; tapping it closes the dialog and calls the listener with which = 1.
 */
public class ImageDialog extends Dialog {

    private DialogInterface.OnClickListener listener;

    public ImageDialog(Activity activity, String imageUrl) {
        super(activity);
        setContentView(R.layout.dialog_image);
        ImageView image = findViewById(R.id.image);
        ImageLoader.load(activity, imageUrl, image);
        image.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(this, 1);
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    /**
     * Replaces any earlier listener, and can be set after construction because the value is read
     * at tap time.
     */
    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }
}
