// Stand-in for MultiTypeFilePicker (not served): the members this app calls.
package com.vincent.filepicker.adapter;

public interface OnSelectStateListener<T> {
    void OnSelectStateChanged(boolean state, T file);
}
