/*
 * Image-picker fragment that loads device images through FileFilter and shows them in a
 * three-column MyImagePickAdapter grid. It keeps mSelectedList and mCurrentNumber in step with the
 * user's picks. Every change reports the list and the count through OnSelectorListener: a tap, a
 * clear, a camera capture or a browser result. mCurrentNumber starts from the "selectImgSize"
 * argument, so it counts picks made outside this fragment plus those in mSelectedList. The adapter
 * receives that count through setCurrentNumber. Images are loaded once the view exists and again
 * after a successful camera capture.
 */
package com.tencent.liteav.demo.videorecord;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.demo.videorecord.adapter.MyImagePickAdapter;
import com.vincent.filepicker.DividerGridItemDecoration;
import com.vincent.filepicker.adapter.OnSelectStateListener;
import com.vincent.filepicker.filter.FileFilter;
import com.vincent.filepicker.filter.callback.FilterResultCallback;
import com.vincent.filepicker.filter.entity.Directory;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoFragment extends BaseVideoFragment {
    public static final String IS_NEED_CAMERA = "IsNeedCamera";
    public static final String IS_NEED_IMAGE_PAGER = "IsNeedImagePager";
    public static final String IS_TAKEN_AUTO_SELECTED = "IsTakenAutoSelected";
    public static final int COLUMN_NUMBER = 3;
    public static final int DEFAULT_MAX_NUMBER = 9;
    private OnSelectorListener mSelecterListener;
    /**
     * This limit is given to the adapter only when it is constructed.
     */
    private int mMaxNumber = DEFAULT_MAX_NUMBER;
    /**
     * This count can start above zero from the fragment arguments and is not the same as
     * mSelectedList.size().
     */
    private int mCurrentNumber = 0;
    private RecyclerView mRecyclerView;
    private MyImagePickAdapter mAdapter;
    private boolean isNeedCamera = false;
    private boolean isNeedImagePager = true;
    private boolean isTakenAutoSelected;
    /**
     * The same list instance is passed to the listener every time, so a caller that keeps it sees
     * later changes.
     */
    public ArrayList<ImageFile> mSelectedList = new ArrayList<>();
    private List<Directory<ImageFile>> mAll;

    public void setSelectorListener(OnSelectorListener listener) {
        mSelecterListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_update, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        loadData();
    }

    private void initView(View view) {
        // getArguments() must be non-null here. For example, with selectImgSize 2, one tap reports
        // a count of 3.
        mCurrentNumber = getArguments().getInt("selectImgSize", 0);
        mRecyclerView = (RecyclerView) view.findViewById(com.vincent.filepicker.R.id.rv_image_pick);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), COLUMN_NUMBER);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        mAdapter = new MyImagePickAdapter(getActivity(), this, isNeedCamera, isNeedImagePager, mMaxNumber);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnSelectStateListener(new OnSelectStateListener<ImageFile>() {
            @Override
            public void OnSelectStateChanged(boolean state, ImageFile file) {
                if (state) {
                    mSelectedList.add(file);
                    mCurrentNumber++;
                } else {
                    // Removal relies on ImageFile equality and takes out the first equal entry.
                    mSelectedList.remove(file);
                    mCurrentNumber--;
                }

                if (mSelecterListener != null) {
                    mSelecterListener.onPhotoCallBack(mSelectedList, mCurrentNumber);
                }
            }
        });
    }

    /**
     * Clears every checkmark and the list, takes the cleared picks off mCurrentNumber and hands it
     * back to the adapter.
     */
    public void initPhotoCheck() {
        if (mAdapter != null) {
            List<ImageFile> fileList = mAdapter.getDataSet();
            for (ImageFile file : fileList) {
                file.setSelected(false);
            }
            // For example, selectImgSize 2 plus 3 picks gives a count of 5. Clearing subtracts 3
            // and leaves 2, so the picks counted from outside survive.
            mCurrentNumber -= mSelectedList.size();
            mSelectedList.clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setCurrentNumber(mCurrentNumber);
            if (mSelecterListener != null) {
                mSelecterListener.onPhotoCallBack(mSelectedList, mCurrentNumber);
            }
        }
    }

    private void loadData() {
        // onResult fills the folder list when one is enabled, stores the directories and refreshes
        // the grid.
        FileFilter.getImages(getActivity(), new FilterResultCallback<ImageFile>() {
            @Override
            public void onResult(List<Directory<ImageFile>> directories) {
                // isNeedFolderList and mFolderHelper come from BaseVideoFragment. An empty "all"
                // directory is put ahead of the real ones.
                if (isNeedFolderList) {
                    ArrayList<Directory> list = new ArrayList<>();
                    Directory all = new Directory();
                    all.setName(getResources().getString(com.vincent.filepicker.R.string.vw_all));
                    list.add(all);
                    list.addAll(directories);
                    // The raw cast lets the list of raw Directory objects be passed where the
                    // helper expects a typed list.
                    mFolderHelper.fillData((List) list);
                }
                mAll = directories;
                refreshData(directories);
            }
        });
    }

    private void refreshData(List<Directory<ImageFile>> directories) {
        // A local copy lets the checks below switch off auto-selection without changing the field.
        boolean findTaken = isTakenAutoSelected;

        if (findTaken && !TextUtils.isEmpty(mAdapter.mImagePath)) {
            File taken = new File(mAdapter.mImagePath);
            // The taken photo is looked for only when the adapter has room below its maximum and
            // the file still exists. When the path is empty, these checks are skipped.
            if (mAdapter.isUpToMax() || !taken.exists()) {
                findTaken = false;
            }
        }

        List<ImageFile> newFileList = new ArrayList<>();
        for (Directory<ImageFile> directory : directories) {
            newFileList.addAll(directory.getFiles());
            // Each directory is searched for the taken image as its files are collected.
            if (findTaken) {
                findAndAddTakenImage(directory.getFiles());
            }
        }

        // The reload yields fresh ImageFile objects, so checkmarks are restored by equality
        // lookup. For example, a photo picked before a camera capture stays checked after loadData
        // runs again.
        for (ImageFile file : mSelectedList) {
            int index = newFileList.indexOf(file);
            if (index != -1)
                newFileList.get(index).setSelected(true);
        }
        mAdapter.refresh(newFileList);
    }

    /**
     * At the first file whose path equals the adapter's image path, this adds it, bumps the count,
     * syncs the adapter, notifies the listener and returns true. It returns false if there is no
     * match.
     */
    private boolean findAndAddTakenImage(List<ImageFile> imageFiles) {
        for (ImageFile file : imageFiles) {
            if (file.getPath().equals(mAdapter.mImagePath)) {
                mSelectedList.add(file);
                mCurrentNumber++;
                mAdapter.setCurrentNumber(mCurrentNumber);
                if (mSelecterListener != null) {
                    mSelecterListener.onPhotoCallBack(mSelectedList, mCurrentNumber);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Adds files flagged as selected that the list lacks; contains() keeps out duplicates.
     */
    private void refreshSelectedList(List<ImageFile> newFileList) {
        for (ImageFile file : newFileList) {
            if (file.isSelected() && !mSelectedList.contains(file)) {
                mSelectedList.add(file);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // photo taken with the camera
            case 257:
                // The media-scanner broadcast registers the new photo before loadData queries the
                // images again.
                if (resultCode == Activity.RESULT_OK) {
                    Intent galleryIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    Uri localUri = Uri.fromFile(new File(mAdapter.mImagePath));
                    galleryIntent.setData(localUri);
                    getActivity().sendBroadcast(galleryIntent);
                    loadData();
                }else {
                   // When the capture is not confirmed, the content at mAdapter.mImageUri is
                   // deleted.
                   getActivity().getContentResolver().delete(mAdapter.mImageUri, null, null);
                }

                // The listener is told on both outcomes. If auto-selection later picks the taken
                // photo, findAndAddTakenImage notifies it again.
                if (mSelecterListener != null) {
                    mSelecterListener.onPhotoCallBack(mSelectedList, mCurrentNumber);
                }
                break;
            // selection returned from the image browser
            case 258:
                if (resultCode == Activity.RESULT_OK) {
                    // data must be non-null when the result is OK.
                    ArrayList<ImageFile> data2 = data.getParcelableArrayListExtra("ResultBrowserImage");
                    // The count becomes the browser's list size alone. For example, selectImgSize
                    // 2 plus 1 pick, with the browser returning 1 image, leaves a count of 1.
                    mCurrentNumber = data2.size();
                    mAdapter.setCurrentNumber(mCurrentNumber);
                    mSelectedList.clear();
                    mSelectedList.addAll(data2);
                    List<ImageFile> dataSet = mAdapter.getDataSet();
                    // Every item in the data set is re-flagged, so images dropped in the browser
                    // lose their checkmark too.
                    for (ImageFile file : dataSet) {
                        if (mSelectedList.contains(file)) {
                            file.setSelected(true);
                        } else {
                            file.setSelected(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
                if (mSelecterListener != null) {
                    mSelecterListener.onPhotoCallBack(mSelectedList, mCurrentNumber);
                }
                break;
        }
    }
}
