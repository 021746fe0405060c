package com.project.xycloud.bean;

/**
 * ChildData下的一项
 */
public class ThirdData {
}
