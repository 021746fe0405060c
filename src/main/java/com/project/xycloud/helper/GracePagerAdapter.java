/*
 * PagerAdapter base that raises a flag while notifyDataSetChanged runs, so code running inside
 * that call can tell a data refresh from normal scrolling. Subclasses must map a page view back to
 * its adapter position.
 */
package com.project.xycloud.helper;

import android.support.v4.view.PagerAdapter;
import android.view.View;

public abstract class GracePagerAdapter extends PagerAdapter {

    /**
     * True only while super.notifyDataSetChanged() runs, unless setDataSetChanging is called from
     * elsewhere.
     */
    private boolean mIsDataSetChanging;

    /**
     * 当前适配器的数据是否正在改变中
     *
     * @return 当前适适配器数据是否正在改变中
     */
    public boolean isDataSetChanging() {
        return mIsDataSetChanging;
    }

    /**
     * 设置当前的适配器数据正在改变中
     *
     * @param dataSetChanging 当前适配器数据是否正在改变
     */
    public void setDataSetChanging(boolean dataSetChanging) {
        mIsDataSetChanging = dataSetChanging;
    }

    /**
     * 通知数据变化期间把正在修改适配器数据的标记打开
     */
    @Override
    public void notifyDataSetChanged() {
        // 标记数据集正在变动
        setDataSetChanging(true);
        super.notifyDataSetChanged();
        // 去掉数据集正在变动的标记
        setDataSetChanging(false);
    }

    /**
     * 根据当前的ViewPager的View来获得属于Adapter中的位置ID
     *
     * @param pageView 需要查询位置ID的View
     * @return 该View对应的位置ID
     */
    public abstract int getPageViewPosition(View pageView);
}
