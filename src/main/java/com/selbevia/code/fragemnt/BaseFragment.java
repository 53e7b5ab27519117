/*
 * Gives subclasses a fixed lifecycle: onPreload runs once in onCreate, the hooks run each time the
 * view is created, and onDestroyView dismisses the loading dialog and unbinds the views. The
 * loading dialog is made on first use and shared by the show and dismiss helpers.
 */
package com.selbevia.code.fragemnt;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbevia.code.ui.widget.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds the views, then runs the hooks in the order
 * getPageName, getTitle, getSubtitle, onSetup, initTitleBar, initData, initView, initViews, initEvents.
 * context is the host activity.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    private LayoutInflater inflater;
    private Unbinder baseUnbinder;
    private LoadingDialog loadingDialog;

    public abstract int getLayoutId();

    public String getPageName() {
        return "";
    }

    public String getTitle() {
        return "";
    }

    public String getSubtitle() {
        return null;
    }

    public void onPreload() {
    }

    public void onSetup() {
    }

    public void onFirstVisible() {
    }

    public void initTitleBar() {
    }

    public void initData() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initEvents() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored in onAttach so context is set before onCreateView runs the hooks.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before the hooks so the fields they touch already hold their views; the
        // unbinder is kept for onDestroyView.
        baseUnbinder = ButterKnife.bind(this, view);
        getPageName();
        getTitle();
        getSubtitle();
        onSetup();
        initTitleBar();
        initData();
        initView();
        initViews();
        initEvents();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed before the views go so no dialog stays up over a fragment without a view; the
        // dialog object itself is kept for reuse.
        dismissLoadingDialog();
        // Null after unbinding, so a second pass does nothing until onCreateView binds again.
        if (baseUnbinder != null) {
            baseUnbinder.unbind();
            baseUnbinder = null;
        }
    }

    public Context getHostContext() {
        // Falls back to getActivity before onAttach has stored a context.
        return context != null ? context : getActivity();
    }

    public LayoutInflater getInflater() {
        return inflater != null ? inflater : LayoutInflater.from(getActivity());
    }

    public Dialog getLoadingDialog() {
        if (loadingDialog == null) {
            // Created against getActivity, so the first call must come while the fragment is
            // attached.
            loadingDialog = LoadingDialog.create(getActivity());
        }
        return loadingDialog;
    }

    public void showLoadingDialog() {
        getLoadingDialog().show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
