// Stand-in for MultiTypeFilePicker (not served): the members this app calls.
package com.vincent.filepicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vincent.filepicker.adapter.FolderListAdapter;
import com.vincent.filepicker.filter.entity.Directory;

import java.util.List;

/** A drop-down list of folders shown under an anchor view. */
public class FolderListHelper {
    private PopupWindow popupWindow;
    private FolderListAdapter adapter;

    public void initFolderListView(Context context) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setBackgroundColor(Color.WHITE);
        adapter = new FolderListAdapter(context);
        list.setAdapter(adapter);
        int height = context.getResources().getDisplayMetrics().heightPixels / 2;
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
    }

    public void fillData(List<? extends Directory> list) {
        adapter.refresh(list);
    }

    /** Shows the list under anchor, or hides it when shown. */
    public void toggle(View anchor) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(anchor);
        }
    }

    public void setFolderListListener(FolderListAdapter.FolderListListener listener) {
        adapter.setListener(listener);
    }
}
