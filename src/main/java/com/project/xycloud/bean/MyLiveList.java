/*
 * Plain data holder for a filter option: an id, a name, and a select flag that SpinnerAdapter
 * reads to color the row and that refreshData rewrites.
 */
package com.project.xycloud.bean;

/**
 * 筛选项（id、名称、是否选中）
 */
public class MyLiveList {
    private String id;
    private String name;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
