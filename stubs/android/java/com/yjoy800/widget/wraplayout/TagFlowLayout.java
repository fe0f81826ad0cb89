// Stand-in for the com.yjoy800.widget TagFlowLayout (not served by any registry): tags that wrap into lines.
package com.yjoy800.widget.wraplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout that shows one tag view per item of its TagAdapter and reports taps on a tag.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter != null) {
            addTags(adapter);
        }
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    private <T> void addTags(TagAdapter<T> tags) {
        for (int i = 0; i < tags.getCount(); i++) {
            View tag = tags.getView(this, i, tags.getItem(i));
            final int position = i;
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(tag);
        }
    }
}
