/*
 * Holds a title and an optional list of ThirdData entries; it only stores what it is given, so the
 * list is shared with the caller and may be null.
 */
package com.project.xycloud.bean;

import java.util.List;

public class ChildData {
    private String title;
    private List<ThirdData> thirdDataList;

    public ChildData() {
    }

    /**
     * Leaves thirdDataList null, so readers must check before iterating.
     */
    public ChildData(String title) {
        this.title = title;
    }

    public ChildData(String title, List<ThirdData> thirdDataList) {
        this.title = title;
        this.thirdDataList = thirdDataList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ThirdData> getThirdDataList() {
        return thirdDataList;
    }

    public void setThirdDataList(List<ThirdData> thirdDataList) {
        this.thirdDataList = thirdDataList;
    }
}
