/*
 * Base activity that wraps every screen in a shared title bar. onCreate replaces the window
 * content with a vertical LinearLayout holding activity_base, wires the back button to finish, and
 * styles the status bar; subclasses then call setContentView, which is overridden to inflate their
 * layout into that same LinearLayout below the title. Subclasses must call super.onCreate before
 * setContentView, because parentLinearLayout is only created there.
 */
package com.project.xycloud.commonality;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.project.xycloud.R;
import com.project.xycloud.utils.StatusBarUtils;

/*
 * 自定义baseActivity 统一标题栏样式
 */
public class BaseActivity  extends AppCompatActivity{
    private LinearLayout ll_back;
    private LinearLayout base_title_linear;
    private LinearLayout parentLinearLayout;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //自定义xml文件  是与标题和  内容公共部分 其他的内容为通用之外的部分
        initContentView(R.layout.activity_base);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        ll_back = (LinearLayout) findViewById(R.id.title_back);
        base_title_linear = (LinearLayout) findViewById(R.id.base_title_linear);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        StatusBarUtils.setStatusBarColor(BaseActivity.this, R.color.colorWhite);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.marginStatus(this, base_title_linear);

    }

    //添加其他  除公共部分的  个性的xml文件布局 使用inflate中的意思
    private void initContentView(int layoutResID) {
        //获取activity根目录view
        ViewGroup contentView = (ViewGroup) this.findViewById(android.R.id.content);
        //删除view中子view
        contentView.removeAllViews();
        // Clearing android.R.id.content first means this LinearLayout is the window's only root.
        this.parentLinearLayout = new LinearLayout(this);
        //设置方向  垂直
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        //添加到view中
        contentView.addView(this.parentLinearLayout);
        //     LayoutInflater.from()：将XML定义的布局转为View。--->用单位 布局集合 容器
    //    inflate():启用任意xml布局文件
        LayoutInflater.from(this).inflate(layoutResID, parentLinearLayout, true);
    }
    /**
     * Does not call super, so the layout is added inside parentLinearLayout instead of replacing
     * the window content; before onCreate parentLinearLayout is still null and nothing would be
     * attached.
     */
    @Override
    public void setContentView(int layoutResID) {
        //同上
         LayoutInflater.from(this).inflate(layoutResID, parentLinearLayout, true);
    }

}
