/*
 * RecyclerView adapter for filter options. Each row is a centered TextView built in code that
 * shows the option's name and takes its color from the select flag. A click reports the row
 * position and the current list to the listener. refreshData sets the flags for a chosen position,
 * and notifyAdapter swaps or extends the list.
 */
package com.project.xycloud.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.xycloud.R;
import com.project.xycloud.bean.MyLiveList;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选弹窗里的选项，选中项为主题色
 */
public class SpinnerAdapter extends RecyclerView.Adapter<SpinnerAdapter.Holder> {
    private final Context context;
    private List<MyLiveList> datas = new ArrayList<>();
    private OnItemClickListener listener;

    public SpinnerAdapter(Context context) {
        this.context = context;
    }

    /**
     * isAdd为true时追加，否则替换
     */
    public void notifyAdapter(List<MyLiveList> list, boolean isAdd) {
        if (!isAdd) {
            // Replacing keeps the caller's own list, so a later append adds into that caller's
            // list.
            datas = list;
        } else {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void refreshData(List<MyLiveList> list, int checkPosition) {
        datas = list;
        // At most one flag ends up set. With checkPosition 2 and four items, only item 2 is
        // selected; a position outside 0..size-1 clears them all.
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSelect(i == checkPosition);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp.
        textView.setPadding(8, 24, 8, 24);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        MyLiveList item = datas.get(position);
        holder.textView.setText(item.getName());
        holder.textView.setTextColor(ContextCompat.getColor(context, item.isSelect() ? R.color.colorPrimary : R.color.colorText));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is the value captured when the row was bound, and datas is the
                    // adapter's current list, not a copy.
                    listener.onItemClickListener(position, datas);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView textView;

        Holder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int pos, List<MyLiveList> datas);
    }
}
