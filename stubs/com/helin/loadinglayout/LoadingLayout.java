/*
 * Stand-in for LoadingLayout (the library is not served here): a FrameLayout whose XML content
 * shows by default; showLoading() and showState() put a loading view or a state (error) view in
 * its place, and showContent() shows the content again.
 */
package com.helin.loadinglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    private View mLoadingView;
    private View mStateView;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = new ProgressBar(getContext());
            addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        show(mLoadingView);
    }

    public void showState() {
        if (mStateView == null) {
            TextView text = new TextView(getContext());
            text.setText("加载失败");
            mStateView = text;
            addView(mStateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        show(mStateView);
    }

    public void showContent() {
        show(null);
    }

    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean own = child == mLoadingView || child == mStateView;
            child.setVisibility((shown == null ? !own : child == shown) ? VISIBLE : GONE);
        }
    }
}
