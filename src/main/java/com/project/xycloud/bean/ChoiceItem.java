/*
 * Holds one answer option's text and its state, which starts as NORMAL and changes only through
 * setState.
 */
package com.project.xycloud.bean;

/**
 * 题目选项：选项文字和作答状态
 */
public class ChoiceItem {
    public enum ChoiceState {NORMAL, TRUE, FALSE}

    private String text;
    private ChoiceState state = ChoiceState.NORMAL;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setState(ChoiceState state) {
        this.state = state;
    }
}
