// Stand-in for Android-PickerView / WheelView (not served): the members this app calls.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
