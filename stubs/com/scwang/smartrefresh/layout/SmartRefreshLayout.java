/*
 * Stand-in for SmartRefreshLayout (the library is not served here). The support library's
 * SwipeRefreshLayout does the pull-down; onRefresh is called when it is released into refreshing.
 * Load-more is called when the list that is its content is scrolled to its last row, once for each
 * row count, so a page that adds no rows is not asked for again until the list is reloaded (a change
 * to its rows that no load-more asked for); and once for each pull up when the list cannot scroll
 * further. Neither asks while the load-more before is still running (until finishLoadMore).
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.Adapter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

// SwipeRefreshLayout's own OnRefreshListener shadows the imported name here, hence the full name.
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private int mLoadedCount = -1;
    private boolean mAsked;
    private boolean mLoading;
    private boolean mPulled;
    private Adapter mObserved;
    private final DataSetObserver mReloadObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Rows that no load-more asked for are a reload from the first page (a refresh or a
            // new filter), so the next page may be asked for again.
            if (!mAsked) {
                mLoadedCount = -1;
            }
            mAsked = false;
        }
    };
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getContent();
        if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (first > 0 && first + visible >= total && total != mLoadedCount) {
                        loadMore(view);
                    }
                }
            });
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AbsListView) {
                return child;
            }
        }
        return null;
    }

    private void loadMore(AbsListView list) {
        if (mLoadMoreListener != null && !mLoading && !isRefreshing()) {
            if (list.getAdapter() != mObserved) {
                mObserved = list.getAdapter();
                mObserved.registerDataSetObserver(mReloadObserver);
            }
            mLoadedCount = list.getCount();
            mAsked = true;
            mLoading = true;
            mLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulled = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && content != null && !mPulled
                && mDownY - ev.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && !content.canScrollVertically(1)) {
            mPulled = true;
            loadMore((AbsListView) content);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** Released past the threshold, the spinner starts refreshing: onRefresh is called then. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean wasRefreshing = isRefreshing();
        boolean handled = super.onTouchEvent(ev);
        if (!wasRefreshing && isRefreshing() && mRefreshListener != null) {
            mLoadedCount = -1;
            mRefreshListener.onRefresh(this);
        }
        return handled;
    }

    @Override
    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(false);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
            }
        }, delayed);
        return this;
    }
}
