/*
 * Base fragment whose view is a FrameLayout created in onCreateView. Subclasses inflate their
 * layout into it from onCreateViewLazy, and their start and resume hooks run after the framework's
 * own callbacks.
 */
package com.project.xycloud.utils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Fragment基类：onCreateViewLazy里setContentView填充布局，onStartLazy、onResumeLazy在每次
 * onStart、onResume时调用（都在onCreateViewLazy之后）
 */
public abstract class LazyFragment extends Fragment {
    private LayoutInflater inflater;
    private FrameLayout rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // The inflater is kept for setContentView. Until onCreateView runs it is null, so
        // setContentView works only from onCreateViewLazy on.
        rootView = new FrameLayout(inflater.getContext());
        onCreateViewLazy(savedInstanceState);
        return rootView;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onStartLazy() {
    }

    protected void onResumeLazy() {
    }

    public void setContentView(int layoutResID) {
        // The layout is attached into rootView, and calling this again stacks a second layout in
        // the same FrameLayout.
        inflater.inflate(layoutResID, rootView, true);
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        onStartLazy();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeLazy();
    }
}
