/*
 * Serializable general-purpose holder of twenty strings, three ints, a string list and two lists
 * of nested JavaBean objects, each read and written through its own getter and setter pair with no
 * checks or conversion. Because list1 and list2 hold JavaBean itself, one instance can carry a
 * tree of records, and serializing it writes the whole tree, provided the list objects are
 * themselves serializable.
 */
package com.project.xycloud.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JavaBean implements Serializable {
    /**
     * Strings start as null until a setter runs; no field is ever filled with a default.
     */
    private String javabean1;
    private String javabean2;
    private String javabean3;
    private String javabean4;
    private String javabean5;
    private String javabean6;
    private String javabean7;
    private String javabean8;
    private String javabean9;
    private String javabean10;
    private String javabean11;
    private String javabean12;
    private String javabean13;
    private String javabean14;
    private String javabean15;
    private String javabean16;
    private String javabean17;
    private String javabean18;
    private String javabean19;
    private String javabean20;
    /**
     * The three int fields start at 0, so an unset value cannot be told apart from a real zero.
     */
    private int javabean21;
    private int javabean22;
    private int javabean23;
    /**
     * Declared as ArrayList rather than List, so setList only accepts that concrete type.
     */
    private ArrayList<String> list;
    /**
     * Nested records of the same type; nothing stops an instance from being placed in its own
     * list, which would make the structure cyclic.
     */
    private List<JavaBean> list1;
    private List<JavaBean> list2;

    /**
     * Getters hand back the stored reference and setters store the argument as-is, so null is
     * accepted everywhere.
     */
    public String getJavabean14() {
        return javabean14;
    }

    public void setJavabean14(String javabean14) {
        this.javabean14 = javabean14;
    }

    public String getJavabean15() {
        return javabean15;
    }

    public void setJavabean15(String javabean15) {
        this.javabean15 = javabean15;
    }

    public String getJavabean16() {
        return javabean16;
    }

    public void setJavabean16(String javabean16) {
        this.javabean16 = javabean16;
    }

    public String getJavabean17() {
        return javabean17;
    }

    public void setJavabean17(String javabean17) {
        this.javabean17 = javabean17;
    }

    public String getJavabean18() {
        return javabean18;
    }

    public void setJavabean18(String javabean18) {
        this.javabean18 = javabean18;
    }

    public String getJavabean19() {
        return javabean19;
    }

    public void setJavabean19(String javabean19) {
        this.javabean19 = javabean19;
    }

    public String getJavabean20() {
        return javabean20;
    }

    public void setJavabean20(String javabean20) {
        this.javabean20 = javabean20;
    }

    /**
     * Plain int storage: any value, including negatives, is kept unchanged.
     */
    public int getJavabean21() {
        return javabean21;
    }

    public void setJavabean21(int javabean21) {
        this.javabean21 = javabean21;
    }

    public int getJavabean22() {
        return javabean22;
    }

    public void setJavabean22(int javabean22) {
        this.javabean22 = javabean22;
    }

    /**
     * Returns the live list, so changes made by the caller show up in this bean and in anything
     * that shares it.
     */
    public List<JavaBean> getList1() {
        return list1;
    }

    /**
     * Stores the caller's list without copying; later edits to that list change this bean too.
     */
    public void setList1(List<JavaBean> list1) {
        this.list1 = list1;
    }

    public List<JavaBean> getList2() {
        return list2;
    }

    public void setList2(List<JavaBean> list2) {
        this.list2 = list2;
    }

    /**
     * May return null if setList was never called.
     */
    public ArrayList<String> getList() {
        return list;
    }

    /**
     * Passing null clears the list reference rather than emptying a list.
     */
    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    public String getJavabean1() {
        return javabean1;
    }

    public void setJavabean1(String javabean1) {
        this.javabean1 = javabean1;
    }

    public String getJavabean2() {
        return javabean2;
    }

    public void setJavabean2(String javabean2) {
        this.javabean2 = javabean2;
    }

    public String getJavabean3() {
        return javabean3;
    }

    public void setJavabean3(String javabean3) {
        this.javabean3 = javabean3;
    }

    public String getJavabean4() {
        return javabean4;
    }

    public void setJavabean4(String javabean4) {
        this.javabean4 = javabean4;
    }

    public String getJavabean5() {
        return javabean5;
    }

    public void setJavabean5(String javabean5) {
        this.javabean5 = javabean5;
    }

    public String getJavabean6() {
        return javabean6;
    }

    public void setJavabean6(String javabean6) {
        this.javabean6 = javabean6;
    }

    public String getJavabean7() {
        return javabean7;
    }

    public void setJavabean7(String javabean7) {
        this.javabean7 = javabean7;
    }

    public String getJavabean8() {
        return javabean8;
    }

    public void setJavabean8(String javabean8) {
        this.javabean8 = javabean8;
    }

    public String getJavabean9() {
        return javabean9;
    }

    public void setJavabean9(String javabean9) {
        this.javabean9 = javabean9;
    }

    public String getJavabean10() {
        return javabean10;
    }

    public void setJavabean10(String javabean10) {
        this.javabean10 = javabean10;
    }

    public String getJavabean11() {
        return javabean11;
    }

    public void setJavabean11(String javabean11) {
        this.javabean11 = javabean11;
    }

    public String getJavabean12() {
        return javabean12;
    }

    public void setJavabean12(String javabean12) {
        this.javabean12 = javabean12;
    }

    public String getJavabean13() {
        return javabean13;
    }

    public void setJavabean13(String javabean13) {
        this.javabean13 = javabean13;
    }

    /**
     * Like the other int fields, reads 0 until setJavabean23 is called.
     */
    public int getJavabean23() {
        return javabean23;
    }

    public void setJavabean23(int javabean23) {
        this.javabean23 = javabean23;
    }
}
