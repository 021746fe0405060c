/*
 * Links MyCollectionActivity's title, list and refresh layout fields to views found under a root
 * view, and clears them again. The one-argument constructor uses the window's decor view as that
 * root. findRequiredViewAsType fails with an exception when an id is absent or the view has the
 * wrong type.
 */
package com.project.xycloud.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.xycloud.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyCollectionActivity_ViewBinding implements Unbinder {
    private MyCollectionActivity target;

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'tv_title'", TextView.class);
        target.mMessaageListView = Utils.findRequiredViewAsType(source, R.id.message_list,
                "field 'mMessaageListView'", ListView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.message_refreshLayout,
                "field 'mRefreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionActivity target = this.target;
        // unbind may run only once; target is nulled, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.mMessaageListView = null;
        target.mRefreshLayout = null;
    }
}
