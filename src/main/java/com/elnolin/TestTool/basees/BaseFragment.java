package com.elnolin.TestTool.basees;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The base of the app's cashier screens: keeps the host as a Context and an Activity, set when the
 * fragment is attached, and inflates the fragment's layout.
 */
public class BaseFragment extends Fragment {
    protected Context context;
    protected Context mContext;
    protected Activity activity;

    /**
     * context and mContext hold the same host and stay null until attach. Field initialisers
     * therefore use MyApplication.getContext() instead.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
        this.activity = getActivity();
    }

    protected View inflateView(LayoutInflater inflater, int layoutId, ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false);
    }
}
