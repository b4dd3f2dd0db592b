package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.demo.videorecord.adapter.MyImagePickAdapter;
import com.valnovo.live.R;
import com.vincent.filepicker.DividerGridItemDecoration;
import com.vincent.filepicker.FolderListHelper;
import com.vincent.filepicker.adapter.OnSelectStateListener;
import com.vincent.filepicker.filter.FileFilter;
import com.vincent.filepicker.filter.callback.FilterResultCallback;
import com.vincent.filepicker.filter.entity.Directory;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to "MaxNumber" images from the device (a camera cell first when "IsNeedCamera", a
 * folder drop-down on the title when "isNeedFolderList"). Confirming returns RESULT_OK with the
 * picked files as the parcelable list "ResultPickImage".
 */
public class MyImagePickActivity extends AppCompatActivity {
    public static final String IS_NEED_CAMERA = "IsNeedCamera";
    public static final String MAX_NUMBER = "MaxNumber";
    public static final String IS_NEED_FOLDER_LIST = "isNeedFolderList";
    public static final String RESULT_PICK_IMAGE = "ResultPickImage";
    public static final int REQUEST_CODE_TAKE_IMAGE = 257;
    private static final int DEFAULT_MAX_NUMBER = 9;

    private int mMaxNumber;
    private boolean isNeedFolderList;
    private MyImagePickAdapter mAdapter;
    private FolderListHelper mFolderHelper;
    private TextView mTitle;
    private TextView mDone;
    private final ArrayList<ImageFile> mSelectedList = new ArrayList<>();
    private List<Directory<ImageFile>> mAll;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMaxNumber = getIntent().getIntExtra(MAX_NUMBER, DEFAULT_MAX_NUMBER);
        boolean isNeedCamera = getIntent().getBooleanExtra(IS_NEED_CAMERA, false);
        isNeedFolderList = getIntent().getBooleanExtra(IS_NEED_FOLDER_LIST, false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(buildTitleBar(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setId(R.id.rv_image_pick);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        mAdapter = new MyImagePickAdapter(this, null, isNeedCamera, false, mMaxNumber);
        recyclerView.setAdapter(mAdapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        mAdapter.setOnSelectStateListener(new OnSelectStateListener<ImageFile>() {
            @Override
            public void OnSelectStateChanged(boolean state, ImageFile file) {
                if (state) {
                    mSelectedList.add(file);
                } else {
                    mSelectedList.remove(file);
                }
                updateDone();
            }
        });

        if (isNeedFolderList) {
            mFolderHelper = new FolderListHelper();
            mFolderHelper.initFolderListView(this);
            mFolderHelper.setFolderListListener(directory -> {
                mFolderHelper.toggle(mTitle);
                mTitle.setText(directory.getName());
                if (directory.getFiles() == null || directory.getFiles().isEmpty()) {
                    refreshData(mAll);
                } else {
                    List<Directory<ImageFile>> one = new ArrayList<>();
                    for (Directory<ImageFile> d : mAll) {
                        if (d.equals(directory)) {
                            one.add(d);
                        }
                    }
                    refreshData(one);
                }
            });
            mTitle.setOnClickListener(v -> mFolderHelper.toggle(mTitle));
        }
        updateDone();
        loadData();
    }

    private View buildTitleBar() {
        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(dp(15), 0, dp(15), 0);

        TextView back = new TextView(this);
        back.setText(R.string.cancel);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        back.setOnClickListener(v -> finish());
        bar.addView(back);

        mTitle = new TextView(this);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setText(com.vincent.filepicker.R.string.vw_all);
        bar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        mDone = new TextView(this);
        mDone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mDone.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putParcelableArrayListExtra(RESULT_PICK_IMAGE, mSelectedList);
            setResult(RESULT_OK, data);
            finish();
        });
        bar.addView(mDone);
        return bar;
    }

    private void updateDone() {
        mDone.setText(getString(R.string.sure) + "(" + mSelectedList.size() + "/" + mMaxNumber + ")");
        mDone.setEnabled(!mSelectedList.isEmpty());
        mDone.setTextColor(mSelectedList.isEmpty() ? Color.GRAY : Color.BLACK);
    }

    private void loadData() {
        FileFilter.getImages(this, new FilterResultCallback<ImageFile>() {
            @Override
            public void onResult(List<Directory<ImageFile>> directories) {
                mAll = directories;
                if (isNeedFolderList) {
                    List<Directory> list = new ArrayList<>();
                    Directory all = new Directory();
                    all.setName(getString(com.vincent.filepicker.R.string.vw_all));
                    list.add(all);
                    list.addAll(directories);
                    mFolderHelper.fillData(list);
                }
                refreshData(directories);
            }
        });
    }

    /** Shows the files of the given folders, keeping the marks of what is already picked. */
    private void refreshData(List<Directory<ImageFile>> directories) {
        List<ImageFile> files = new ArrayList<>();
        if (directories != null) {
            for (Directory<ImageFile> directory : directories) {
                files.addAll(directory.getFiles());
            }
        }
        for (ImageFile file : files) {
            file.setSelected(mSelectedList.contains(file));
        }
        mAdapter.setCurrentNumber(mSelectedList.size());
        mAdapter.refresh(files);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_TAKE_IMAGE) {
            return;
        }
        if (resultCode == RESULT_OK) {
            Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scan.setData(Uri.fromFile(new File(mAdapter.mImagePath)));
            sendBroadcast(scan);
            ImageFile taken = new ImageFile();
            taken.setPath(mAdapter.mImagePath);
            taken.setName(new File(mAdapter.mImagePath).getName());
            if (mSelectedList.size() < mMaxNumber) {
                mSelectedList.add(taken);
                updateDone();
            }
            loadData();
        } else if (mAdapter.mImageUri != null) {
            getContentResolver().delete(mAdapter.mImageUri, null, null);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
