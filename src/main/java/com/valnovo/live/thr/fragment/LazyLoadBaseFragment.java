package com.valnovo.live.thr.fragment;

import android.os.Bundle;

import com.vincent.filepicker.FolderListHelper;

/**
 * 可见时才加载的 Fragment，同 com.star.baselibrary.base.LazyLoadBaseFragment; the pickers built on it
 * fill and listen to the folder list held in mFolderHelper.
 */
public abstract class LazyLoadBaseFragment extends com.star.baselibrary.base.LazyLoadBaseFragment {
    protected FolderListHelper mFolderHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFolderHelper = new FolderListHelper();
        mFolderHelper.initFolderListView(getActivity());
    }
}
