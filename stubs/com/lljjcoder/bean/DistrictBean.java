/*
 * Stand-in for citypicker's DistrictBean (the library is not served here): a named place.
 */
package com.lljjcoder.bean;

public class DistrictBean {
    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
