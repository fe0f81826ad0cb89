/*
 * Connects the withdrawal activity to its layout the way ButterKnife's binder does. The
 * constructor looks up the value text and the six preset amount boxes. It gives each box a
 * debounced click listener that hands the box to changeRadios, and it collects the boxes in the
 * activity's radios list. unbind reverses all of this, and a second call throws.
 */
package com.solnofen.android.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quandaren.android.R;

public class TxpageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private TxpageActivity target;

    /**
     * Kept only so unbind can detach each box's click listener.
     */
    private View radio1View;
    private View radio2View;
    private View radio3View;
    private View radio4View;
    private View radio5View;
    private View radio6View;

    @UiThread
    public TxpageActivity_ViewBinding(TxpageActivity target, View source) {
        this.target = target;

        // findRequired lookups throw when the id is not in the layout, so each bound field is
        // non-null after construction.
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.txt_value, "field 'tvValue'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.radio1, "method 'changeRadios'");
        radio1View = view;
        // The debouncing listener drops a click that arrives before the previous click has been
        // handled, so one tap runs changeRadios once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam throws if the clicked view is not a CheckBox.
                target.changeRadios(Utils.castParam(p0, "doClick", 0, "changeRadios", 0, CheckBox.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.radio2, "method 'changeRadios'");
        radio2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeRadios(Utils.castParam(p0, "doClick", 0, "changeRadios", 0, CheckBox.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.radio3, "method 'changeRadios'");
        radio3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeRadios(Utils.castParam(p0, "doClick", 0, "changeRadios", 0, CheckBox.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.radio4, "method 'changeRadios'");
        radio4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeRadios(Utils.castParam(p0, "doClick", 0, "changeRadios", 0, CheckBox.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.radio5, "method 'changeRadios'");
        radio5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeRadios(Utils.castParam(p0, "doClick", 0, "changeRadios", 0, CheckBox.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.radio6, "method 'changeRadios'");
        radio6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeRadios(Utils.castParam(p0, "doClick", 0, "changeRadios", 0, CheckBox.class));
            }
        });

        // The order radio1 to radio6 is the order getCheckedTag searches. Every lookup is
        // required, so the null filtering leaves all six boxes in place.
        target.radios = Utils.listFilteringNull(new CheckBox[]{
                Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radios'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radios'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radios'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.radio4, "field 'radios'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.radio5, "field 'radios'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.radio6, "field 'radios'", CheckBox.class)
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TxpageActivity target = this.target;
        // Guards against a second unbind after the fields have been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's references to the bound views.
        target.tvValue = null;
        target.radios = null;

        // Detaches each listener before the reference is cleared, so the boxes stop calling into
        // the activity.
        radio1View.setOnClickListener(null);
        radio1View = null;
        radio2View.setOnClickListener(null);
        radio2View = null;
        radio3View.setOnClickListener(null);
        radio3View = null;
        radio4View.setOnClickListener(null);
        radio4View = null;
        radio5View.setOnClickListener(null);
        radio5View = null;
        radio6View.setOnClickListener(null);
        radio6View = null;
    }
}
