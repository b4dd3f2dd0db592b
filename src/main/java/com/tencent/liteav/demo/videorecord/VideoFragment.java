/*
 * Shows the device's videos in a three-column grid and tracks which ones are selected, reporting
 * every change to the OnSelectorListener. onViewCreated builds the grid and adapter, then loadData
 * asks FileFilter for video directories. The callback flattens those directories in refreshData
 * and reapplies the selection already held in mSelectedList. mSelectedList and mCurrentNumber are
 * updated together on each select or deselect, on a reset through initVideoCheck, and when
 * findAndAddTaken adds a matching recorded video; the listener is then notified. initVideoCheck
 * does nothing until the view exists, because mAdapter is still null.
 */
package com.tencent.liteav.demo.videorecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.demo.videorecord.adapter.MyVideoPickAdapter;
import com.vincent.filepicker.DividerGridItemDecoration;
import com.vincent.filepicker.adapter.OnSelectStateListener;
import com.vincent.filepicker.filter.FileFilter;
import com.vincent.filepicker.filter.callback.FilterResultCallback;
import com.vincent.filepicker.filter.entity.Directory;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频fragment
 */
public class VideoFragment extends BaseVideoFragment {
    public static final String IS_NEED_CAMERA = "IsNeedCamera";
    public static final String IS_TAKEN_AUTO_SELECTED = "IsTakenAutoSelected";
    public static final int DEFAULT_MAX_NUMBER = 9;
    public static final int COLUMN_NUMBER = 3;
    /**
     * Name of the folder under the external cache directory. Whether it exists decides if the
     * progress bar shows while videos load.
     */
    public static final String THUMBNAIL_PATH = "FilePick";
    private List<Directory<VideoFile>> mAll;
    private MyVideoPickAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    /**
     * Selection limit handed to the adapter when it is created.
     */
    private int mMaxNumber = 1;
    private int mCurrentNumber = 0;
    private boolean isTakenAutoSelected;
    private boolean isNeedCamera = false;
    private OnSelectorListener mSelecterListener;
    /**
     * Kept across reloads so refreshData can mark the same videos as selected again.
     */
    private ArrayList<VideoFile> mSelectedList = new ArrayList<>();

    public void setSelectorListener(OnSelectorListener listener) {
        mSelecterListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_update, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        loadData();
    }

    private void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(com.vincent.filepicker.R.id.rv_video_pick);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), COLUMN_NUMBER);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        mAdapter = new MyVideoPickAdapter(getActivity(), isNeedCamera, mMaxNumber);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnSelectStateListener(new OnSelectStateListener<VideoFile>() {
            @Override
            public void OnSelectStateChanged(boolean state, VideoFile file) {
                if (state) {
                    mSelectedList.add(file);
                    // The count moves with every add or remove, so it stays equal to the list size
                    // as long as events alternate correctly for each file. Removal relies on
                    // VideoFile equality.
                    mCurrentNumber++;
                } else {
                    mSelectedList.remove(file);
                    mCurrentNumber--;
                }
                if (mSelecterListener != null) {
                    mSelecterListener.onVideoCallBack(mSelectedList, mCurrentNumber);
                }
            }
        });

        mProgressBar = (ProgressBar) view.findViewById(com.vincent.filepicker.R.id.pb_video_pick);
        File filePickThumbDir = new File(getActivity().getExternalCacheDir().getAbsolutePath() + File.separator + THUMBNAIL_PATH);
        if (!filePickThumbDir.exists()) {
            // The bar is hidden again when loading finishes in loadData's callback.
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Unselects every item in the adapter and empties the fragment's own tracking. The count of 0
     * is then pushed to the adapter and the listener, so the activity hides its confirm button.
     */
    public void initVideoCheck() {
        if (mAdapter != null) {
            ArrayList<VideoFile> dataSet = mAdapter.getDataSet();
            for (VideoFile data : dataSet) {
                data.setSelected(false);
            }
            mSelectedList.clear();
            mCurrentNumber = 0;
            mAdapter.setCurrentNumber(mCurrentNumber);
            mAdapter.notifyDataSetChanged();
            if (mSelecterListener != null) {
                mSelecterListener.onVideoCallBack(mSelectedList, mCurrentNumber);
            }
        }
    }

    private void loadData() {
        FileFilter.getVideos(getActivity(), new FilterResultCallback<VideoFile>() {
            @Override
            public void onResult(List<Directory<VideoFile>> directories) {
                mProgressBar.setVisibility(View.GONE);
                // isNeedFolderList and mFolderHelper are inherited fields. The folder list gets an
                // extra Directory first, named by the vw_all string, followed by the real
                // directories.
                if (isNeedFolderList) {
                    ArrayList<Directory> list = new ArrayList<Directory>();
                    Directory all = new Directory();
                    all.setName(getResources().getString(com.vincent.filepicker.R.string.vw_all));
                    list.add(all);
                    list.addAll(directories);
                    mFolderHelper.fillData(list);
                }
                mAll = directories;
                refreshData(directories);
            }
        });
    }

    private void refreshData(List<Directory<VideoFile>> data) {
        // The search for a recorded video starts from isTakenAutoSelected. When the adapter has a
        // recorded path, the search continues only if the adapter is not at its limit and the file
        // still exists.
        boolean findTakenVideo = isTakenAutoSelected;
        if (findTakenVideo && !TextUtils.isEmpty(mAdapter.mVideoPath)) {
            File takenImage = new File(mAdapter.mVideoPath);
            if (!mAdapter.isUpToMax() && takenImage.exists()) {
                findTakenVideo = true;
            } else {
                findTakenVideo = false;
            }
        }
        List<VideoFile> result = new ArrayList<>();
        // All directories' files are joined into one list in directory order. While the flag
        // holds, each directory is searched through findAndAddTaken, and its return value becomes
        // the new flag.
        for (Directory<VideoFile> directory : data) {
            result.addAll(directory.getFiles());
            if (findTakenVideo) {
                findTakenVideo = findAndAddTaken(directory.getFiles());
            }
        }
        // indexOf matches by equals, so a video selected before a reload is marked selected on the
        // newly loaded object. For example, one selected file still present after the reload keeps
        // its check mark.
        for (VideoFile video : mSelectedList) {
            int index = result.indexOf(video);
            if (index != -1) {
                result.get(index).setSelected(true);
            }
        }
        mAdapter.refresh(result);

    }

    /**
     * Compares each file's path exactly with the adapter's recorded path. The first match is added
     * to the selection, the count is raised and pushed to the adapter, and the listener is
     * notified. Returns true as soon as a match is found and false if none is.
     */
    private boolean findAndAddTaken(List<VideoFile> result) {
        for (VideoFile video : result) {
            if (video.getPath().equals(mAdapter.mVideoPath)) {
                mSelectedList.add(video);
                mCurrentNumber++;
                mAdapter.setCurrentNumber(mCurrentNumber);
                if (mSelecterListener != null) {
                    mSelecterListener.onVideoCallBack(mSelectedList, mCurrentNumber);
                }
                return true;
            }
        }
        return false;
    }
}
