package com.tencent.liteav.demo.videorecord;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vincent.filepicker.FolderListHelper;

/**
 * Base of the video and photo pickers. When the "isNeedFolderList" argument is true the picker
 * also fills a folder list, held in mFolderHelper, that the host can show.
 */
public class BaseVideoFragment extends Fragment {
    public static final String IS_NEED_FOLDER_LIST = "isNeedFolderList";

    protected boolean isNeedFolderList;
    protected FolderListHelper mFolderHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        isNeedFolderList = args != null && args.getBoolean(IS_NEED_FOLDER_LIST, false);
        if (isNeedFolderList) {
            mFolderHelper = new FolderListHelper();
            mFolderHelper.initFolderListView(getActivity());
        }
    }

    public FolderListHelper getFolderHelper() {
        return mFolderHelper;
    }
}
