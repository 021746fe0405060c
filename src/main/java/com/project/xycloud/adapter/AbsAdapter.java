/*
 * Base for list adapters that show the caller's list through one row layout. getView inflates a
 * row or reuses one, keeps a ViewHolder in the row's tag, and hands holder, item and position to
 * the subclass's showData. The list is held by reference, so a change to it appears after
 * notifyDataSetChanged.
 */
package com.project.xycloud.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器：持有调用方的数据集合，改了集合后notifyDataSetChanged即可刷新
 */
public abstract class AbsAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> list;
    private final int layoutRes;
    private boolean enable = true;

    public AbsAdapter(Context context, List<T> list, int layoutRes) {
        this.context = context;
        this.list = list;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem still indexes the list directly.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * false时各项不能再点选
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Both answers come from the one enable flag, so rows can't be enabled one by one.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return enable;
    }

    @Override
    public boolean isEnabled(int position) {
        return enable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse. The row is inflated with attachToRoot
        // false because the list attaches it itself, and its holder goes in the tag so later
        // reuses skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        showData(holder, getItem(position), position);
        return convertView;
    }

    public abstract void showData(ViewHolder holder, T item, int position);

    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            // Views are cached by id. An id the row lacks caches null and is searched again next
            // time.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}
