// Stand-in for Android-PickerView / WheelView (not served): the members this app calls.
package com.contrarywind.interfaces;

/** An item that gives the text a wheel shows for it (others show toString()). */
public interface IPickerViewData {
    String getPickerViewText();
}
