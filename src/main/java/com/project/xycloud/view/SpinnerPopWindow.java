/*
 * Pops up a four-column grid list built from a RecyclerView. The constructor inflates the layout
 * and sets up the grid, but rows appear only after setAdatper supplies the adapter. refreshData
 * forwards a new list and selected position to that adapter, and does nothing until an adapter is
 * set.
 */
package com.project.xycloud.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.project.xycloud.R;
import com.project.xycloud.adapter.SpinnerAdapter;
import com.project.xycloud.bean.MyLiveList;

import java.util.List;

public class SpinnerPopWindow extends PopupWindow {
    private Context mContext;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView mRecyclerView;
    private SpinnerAdapter mAdapter;

    public SpinnerPopWindow(Context context) {
        super(context);
        mContext=context;
        // init must run here so mRecyclerView exists before setAdatper or refreshData is called.
        init();
    }


    public void setAdatper(SpinnerAdapter adapter) {
        mAdapter = adapter;
        // Replaces any earlier adapter; later refreshData calls go to this one.
        mRecyclerView.setAdapter(mAdapter);
    }



    private void init(){
        View menu_layout = LayoutInflater.from(mContext).inflate(R.layout.spiner_window_layout, null);
        setContentView(menu_layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key input, so the back key dismisses it.
        setFocusable(true);
        // The transparent background leaves only the inflated layout visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mRecyclerView=(RecyclerView)menu_layout.findViewById(R.id.spinnerpop_recycleview);
        // Four items per row: ten items fill three rows laid out as 4, 4 and 2.
        gridLayoutManager=new GridLayoutManager(mContext,4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }

    public void refreshData(List<MyLiveList> myLiveLists,int checkPosition){
        // A null list or a position of -1 is ignored, and the adapter keeps its current data.
        if(myLiveLists!=null&&checkPosition!=-1){
            if(mAdapter!=null){
                mAdapter.refreshData(myLiveLists,checkPosition);
            }
        }
    }
}
