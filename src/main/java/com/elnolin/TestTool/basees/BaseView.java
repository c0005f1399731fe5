package com.elnolin.TestTool.basees;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * The base of the app's composite views: inflates the view's layout into itself, binds its views
 * and then lets it set them up.
 */
public abstract class BaseView extends FrameLayout {
    protected Context context;
    protected Context mContext;

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.mContext = context;
        // Order matters: inflate into this, bind, then call initViews. initViews runs inside this
        // constructor, before a subclass's own field initialisers have run.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        ButterKnife.bind(this, this);
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();
}
