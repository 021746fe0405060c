/*
 * Stand-in for WheelView's WheelAdapter (Android-PickerView is not served here).
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
