/*
 * Binds WeiActivity's views: the constructor looks up fourteen views in the given source view,
 * casts each to its widget type, stores it in a field of the target and attaches a debouncing
 * click listener that forwards the click to target.onClick. Each looked-up view is also kept in a
 * private field so unbind can later detach its listener. The constructor is meant for the UI
 * thread and must run before the target's view fields are used. unbind may run once: it clears the
 * target's fields, removes every listener and drops the target, after which a second call throws.
 */
package com.elnolin.TestTool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnolin.TestTool.R;

public class WeiActivity_ViewBinding<T extends WeiActivity> implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    protected T target;

    /**
     * Views kept only so unbind can remove the listeners set in the constructor; each is nulled
     * right after its listener is cleared.
     */
    private View titleView;
    private View buttonView;
    private View button7View;
    private View button8View;
    private View radiogroupView;
    private View button2View;
    private View button3View;
    private View button4View;
    private View radiogroup1View;
    private View button5View;
    private View radiogroup2View;
    private View linearLayoutView;
    private View btnSureView;
    private View imbCloseView;

    @UiThread
    public WeiActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // One scratch variable is reused for every lookup; the same object is cast into the target
        // field and also saved in the matching private View field.
        View view;
        // The description string is used only in the error raised when this id is not found under
        // source.
        view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
        // castView checks the runtime type against TextView, so a layout widget of another type
        // fails here rather than at first use.
        target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
        titleView = view;
        // DebouncingOnClickListener calls doClick, and every bound view forwards to the same
        // target.onClick, so that method has to tell views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
        target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
        buttonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.button7, "field 'button7' and method 'onClick'");
        target.button7 = Utils.castView(view, R.id.button7, "field 'button7'", Button.class);
        button7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.button8, "field 'button8' and method 'onClick'");
        target.button8 = Utils.castView(view, R.id.button8, "field 'button8'", Button.class);
        button8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The RadioGroup gets a click listener exactly like the buttons and reaches the target
        // through the same onClick.
        view = Utils.findRequiredView(source, R.id.radiogroup, "field 'radiogroup' and method 'onClick'");
        target.radiogroup = Utils.castView(view, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
        radiogroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onClick'");
        target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", Button.class);
        button2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.button3, "field 'button3' and method 'onClick'");
        target.button3 = Utils.castView(view, R.id.button3, "field 'button3'", Button.class);
        button3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.button4, "field 'button4' and method 'onClick'");
        target.button4 = Utils.castView(view, R.id.button4, "field 'button4'", Button.class);
        button4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.radiogroup1, "field 'radiogroup1' and method 'onClick'");
        target.radiogroup1 = Utils.castView(view, R.id.radiogroup1, "field 'radiogroup1'", RadioGroup.class);
        radiogroup1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.button5, "field 'button5' and method 'onClick'");
        target.button5 = Utils.castView(view, R.id.button5, "field 'button5'", Button.class);
        button5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.radiogroup2, "field 'radiogroup2' and method 'onClick'");
        target.radiogroup2 = Utils.castView(view, R.id.radiogroup2, "field 'radiogroup2'", RadioGroup.class);
        radiogroup2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The view is saved in linearLayoutView, whose name differs from the target field
        // linearlayoutshouquanma; unbind clears both.
        view = Utils.findRequiredView(source, R.id.linearlayoutshouquanma, "field 'linearlayoutshouquanma' and method 'onClick'");
        target.linearlayoutshouquanma = Utils.castView(view, R.id.linearlayoutshouquanma, "field 'linearlayoutshouquanma'", LinearLayout.class);
        linearLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Resource id btn_sure is bound to field btnSure; the layout id and the field name are
        // matched only by this line.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.imb_close, "field 'imbClose' and method 'onClick'");
        target.imbClose = Utils.castView(view, R.id.imb_close, "field 'imbClose'", ImageButton.class);
        imbCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this method, or the fields and listeners stay
     * attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The field is read once into a local; null means unbind already ran.
        T target = this.target;
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Target fields are cleared first, so the activity keeps no references to these views
        // after unbinding.
        target.title = null;
        target.button = null;
        target.button7 = null;
        target.button8 = null;
        target.radiogroup = null;
        target.button2 = null;
        target.button3 = null;
        target.button4 = null;
        target.radiogroup1 = null;
        target.button5 = null;
        target.radiogroup2 = null;
        target.linearlayoutshouquanma = null;
        target.btnSure = null;
        target.imbClose = null;
        // Each listener is removed before its View field is nulled; swapping the two steps would
        // call setOnClickListener on null.
        titleView.setOnClickListener(null);
        titleView = null;
        buttonView.setOnClickListener(null);
        buttonView = null;
        button7View.setOnClickListener(null);
        button7View = null;
        button8View.setOnClickListener(null);
        button8View = null;
        radiogroupView.setOnClickListener(null);
        radiogroupView = null;
        button2View.setOnClickListener(null);
        button2View = null;
        button3View.setOnClickListener(null);
        button3View = null;
        button4View.setOnClickListener(null);
        button4View = null;
        radiogroup1View.setOnClickListener(null);
        radiogroup1View = null;
        button5View.setOnClickListener(null);
        button5View = null;
        radiogroup2View.setOnClickListener(null);
        radiogroup2View = null;
        linearLayoutView.setOnClickListener(null);
        linearLayoutView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
        imbCloseView.setOnClickListener(null);
        imbCloseView = null;

        // Nulling target last makes any later unbind throw instead of touching cleared fields.
        this.target = null;
    }
}
