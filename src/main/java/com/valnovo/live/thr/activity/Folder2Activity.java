/*
 * Shows device images in a three-column grid and lets the user pick up to a maximum count. The
 * picks go back to the caller as ImageFile objects under "ResultPickImage". After storage
 * permission, loadData fetches image directories and refreshDataI flattens them into glist for the
 * grid, keeping a full copy in ylist for the "all" folder entry. Grid selection toggles update
 * mSelectedList and mCurrentNumber, then event 1001 through ObserverManager brings observerUpData
 * back to refresh the horizontal strip of picks. A preview result under request 258 replaces the
 * whole selection.
 */
package com.valnovo.live.thr.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnovo.live.R;
import com.valnovo.live.base.ImageBaseActivity;
import com.valnovo.live.thr.adapter.Image2PickAdapter;
import com.valnovo.live.thr.adapter.ImageListPickAdapter;
import com.valnovo.live.thr.entity.GraphicFile;
import com.valnovo.live.thr.utils.NewItemTouchHelper;
import com.valnovo.live.ui.set.util.SystemStatusBarUtil;
import com.valnovo.live.utils.BarHeightUtil;
import com.star.baselibrary.util.intface.ObserverListener;
import com.star.baselibrary.util.intface.ObserverManager;
import com.vincent.filepicker.DividerGridItemDecoration;
import com.vincent.filepicker.adapter.FolderListAdapter;
import com.vincent.filepicker.adapter.OnSelectStateListener;
import com.vincent.filepicker.filter.FileFilter;
import com.vincent.filepicker.filter.entity.Directory;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class Folder2Activity extends ImageBaseActivity implements ObserverListener {

    /**
     * Upper bound of picks, from the "MaxNumber" extra or DEFAULT_MAX_NUMBER (9); it is passed to
     * both adapters and shown as the denominator of the "n/max" counters.
     */
    private int mMaxNumber;
    public static final int COLUMN_NUMBER = 3;
    public static final int DEFAULT_MAX_NUMBER = 9;

    public static final String IS_NEED_CAMERA = "IsNeedCamera";
    public static final String IS_NEED_IMAGE_PAGER = "IsNeedImagePager";
    public static final String IS_TAKEN_AUTO_SELECTED = "IsTakenAutoSelected";

    private boolean isNeedCamera;
    private boolean isNeedImagePager;
    private boolean isTakenAutoSelected;


    /**
     * Number of current picks, kept in step with mSelectedList by the select listener, by
     * findAndAddTakenImage and by the preview result, which sets it to the returned list's size.
     */
    private int mCurrentNumber = 0;

    private RecyclerView mRecyclerView;
    private Image2PickAdapter m2Adapter;

    /**
     * Image directories from the latest load; a folder chosen in the folder list is looked up here
     * by path.
     */
    private List<Directory<ImageFile>> mAll = new ArrayList<>();
    private List<Directory<VideoFile>> nAll = new ArrayList<>();
    /**
     * glist holds the items the grid currently shows; ylist holds every image from the initial
     * load and restores the grid when the path-less "all" folder is chosen.
     */
    public List<GraphicFile> glist = new ArrayList<>();
    public List<GraphicFile> ylist = new ArrayList<>();

    /**
     * Current picks in order; this same list instance is handed to the strip's adapter and to its
     * touch helper, and is what jumpImageShow returns.
     */
    public ArrayList<GraphicFile> mSelectedList = new ArrayList<>();

    private Directory directory = new Directory();
    private TextView tv_count, selectNum, next_do, tv_folder;
    private LinearLayout ll_folder;
    private ImageListPickAdapter nAdapter;
    private RelativeLayout rl_done, tb_pick;

    private View viewIndex;

    private RecyclerView selectAllPhoto;



    /**
     * Loading starts here once storage permission is granted; loadData clears glist again itself.
     */
    @Override
    protected void permissionGranted() {
        // Load data after storage permission granted
        glist.clear();
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar color is applied before super.onCreate and before the layout is set.
        SystemStatusBarUtil.INSTANCE.systemUpdateBarColor(this, R.color.vw_BgToolBar, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thr_activity_folder);
        ObserverManager.getInstance().add(this);
        // Order matters: initData must run before initView because the adapters are built with
        // mMaxNumber and the flags, and initView must run before initClick, which attaches
        // listeners to m2Adapter and the views.
        initData();
        initView();
        initClick();
        initViewData();
        // Requested last so the permission callback loads data into adapters that already exist.
        requestStoragePermission();
    }

    private void initViewData() {
        // With no extras this shows "0/9".
        tv_count.setText(mCurrentNumber + "/" + mMaxNumber);
        selectNum.setText(mCurrentNumber + "/" + mMaxNumber);
    }

    private void initData() {
        mMaxNumber = getIntent().getIntExtra("MaxNumber", DEFAULT_MAX_NUMBER);

        isNeedCamera = getIntent().getBooleanExtra(IS_NEED_CAMERA, false);
        // Preview and auto-select of a taken image default to on; the camera defaults to off.
        isNeedImagePager = getIntent().getBooleanExtra(IS_NEED_IMAGE_PAGER, true);
        isTakenAutoSelected = getIntent().getBooleanExtra(IS_TAKEN_AUTO_SELECTED, true);
    }

    /**
     * 跳转事件
     */
    private void initClick() {
        m2Adapter.setOnSelectStateListener(new OnSelectStateListener<GraphicFile>() {

            @Override
            public void OnSelectStateChanged(boolean state, GraphicFile imageFile) {
                // A repeated select event for a file already picked is ignored, so the count
                // cannot grow twice for one file.
                if (state) {
                    if(mSelectedList.contains(imageFile)){
                        return;
                    }
                    mSelectedList.add(imageFile);
                    mCurrentNumber++;
                } else {
                    // Deselect removes the file by equality and lowers the counter by one.
                    mSelectedList.remove(imageFile);
                    mCurrentNumber--;
                }

                tv_count.setText(mCurrentNumber + "/" + mMaxNumber);
                selectNum.setText(mCurrentNumber + "/" + mMaxNumber);

                //通知适配器更新数据
                ObserverManager.getInstance().notifyObserver(1001, "update", null);

            }
        });
        next_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                jumpImageShow();
            }
        });
        // The folder switcher is wired only when isNeedFolderList is set; otherwise ll_folder gets
        // no listener.
        if (isNeedFolderList) {
            ll_folder.setVisibility(View.VISIBLE);
            ll_folder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFolderHelper.toggle(tb_pick);
                }
            });

            tv_folder = findViewById(R.id.tv_folder);
            tv_folder.setText(getResources().getString(R.string.vw_all));
            mFolderHelper.setFolderListListener(new FolderListAdapter.FolderListListener() {
                @Override
                public void onFolderListClick(Directory directory) {
                    mFolderHelper.toggle(tb_pick);
                    tv_folder.setText(directory.getName());
                    // The "all" entry built in loadData has no path, so an empty path restores the
                    // grid from ylist, deduplicated first.
                    if (TextUtils.isEmpty(directory.getPath())) {
                        glist.clear();
                        ylist = removeDuplicateWithOrder(ylist);
                        glist.addAll(ylist);
                        m2Adapter.refresh(glist);
                    } else {
                        // A real folder is matched by path against mAll and shown alone;
                        // refreshDataI with true clears glist first so only that folder's images
                        // remain.
                        for (Directory<ImageFile> i : mAll) {
                            if (i.getPath().equals(directory.getPath())) {
                                List<Directory<ImageFile>> k = new ArrayList<>();
                                k.add(i);
                                k = removeDuplicateWithOrder(k);
                                refreshDataI(k, true);
                                // Stops at the first match, so a path that appears twice in mAll
                                // is shown once.
                                return;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 清空OM观察者
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so ObserverManager no longer calls into this destroyed activity.
        ObserverManager.getInstance().remove(this);
    }

    /**
     * View 控件初始化
     */
    private void initView() {
        tv_count = findViewById(R.id.tv_count);
        selectNum = findViewById(R.id.select_num);
        viewIndex = findViewById(R.id.view_holding);
        next_do = findViewById(R.id.next_do);
        ll_folder = findViewById(R.id.ll_folder);
        rl_done = findViewById(R.id.rl_done);
        tb_pick = findViewById(R.id.tb_pick);
        /**
         * 注入状态栏高度
         **/
        BarHeightUtil.INSTANCE.getSet().invoke(viewIndex);

        mRecyclerView = findViewById(R.id.rv_image_pick);
        // Grid of COLUMN_NUMBER (3) columns.
        GridLayoutManager manager = new GridLayoutManager(this, COLUMN_NUMBER);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        m2Adapter = new Image2PickAdapter(this, isNeedCamera, isNeedImagePager, mMaxNumber);
        mRecyclerView.setAdapter(m2Adapter);


        selectAllPhoto = findViewById(R.id.select_all_photo);
        selectAllPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectAllPhoto.addItemDecoration(new DividerGridItemDecoration(this));
        // The strip's adapter gets mSelectedList itself, so observerUpData only needs
        // notifyDataSetChanged to show changes.
        nAdapter = new ImageListPickAdapter(this, mSelectedList, false, isNeedImagePager, mMaxNumber);
        selectAllPhoto.setAdapter(nAdapter);
        // Touch gestures on the strip go through NewItemTouchHelper, which receives the same
        // adapter and list.
        NewItemTouchHelper touchHelper = new NewItemTouchHelper(this, nAdapter, mSelectedList);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchHelper);
        itemTouchHelper.attachToRecyclerView(selectAllPhoto);

        // Both views start hidden; their counter text is still updated on every change.
        tv_count.setVisibility(View.GONE);
        rl_done.setVisibility(View.GONE);


    }

    /**
     * 回调选中图片并关闭界面
     */
    private void jumpImageShow() {
        // Copies each pick field by field into an ImageFile, the type the caller receives;
        // duration and thumbnail are not carried over.
        ArrayList<ImageFile> r = new ArrayList<>();
        for (int i = 0; i < mSelectedList.size(); i++) {
            ImageFile f = new ImageFile();
            f.setId(mSelectedList.get(i).getId());
            f.setName(mSelectedList.get(i).getName());
            f.setBucketId(mSelectedList.get(i).getBucketId());
            f.setBucketName(mSelectedList.get(i).getBucketName());
            f.setDate(mSelectedList.get(i).getDate());
            f.setPath(mSelectedList.get(i).getPath());
            f.setSelected(mSelectedList.get(i).isSelected());
            f.setSize(mSelectedList.get(i).getSize());
            f.setOrientation(mSelectedList.get(i).getOrientation());
            r.add(f);
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("ResultPickImage", r);
        // The result is set before finish so the caller receives RESULT_OK with the list.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 监听OM更新数据和刷新数据
     */
    @Override
    public void observerUpData(int id, String content, Object data) {
        // Event 1001 follows every selection change; the strip is visible only while something is
        // picked.
        if (id == 1001) {

            if (mSelectedList.size() > 0) {
                selectAllPhoto.setVisibility(View.VISIBLE);
            } else {
                selectAllPhoto.setVisibility(View.GONE);
            }
            nAdapter.notifyDataSetChanged();

        }
        // Event 1027 lets other screens close this one.
        if (id == 1027) {
            Folder2Activity.this.finish();
        }
    }


    /**
     * 预览结果接收
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result for the item at m2Adapter.mPath and mUri: on success a media-scan broadcast
            // for that file lets later loads find it; otherwise the content entry at mUri is
            // deleted.
            case 257:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(new File(m2Adapter.mPath)));
                    sendBroadcast(intent);
                } else {
                    getApplicationContext().getContentResolver().delete(m2Adapter.mUri, null, null);
                }
                break;

            // Result from the preview screen: its "ResultBrowserImage" list becomes the whole
            // selection.
            case 258:
                if (resultCode == RESULT_OK) {
                    glist = removeDuplicateWithOrder(glist);
                    m2Adapter.refresh(glist);
                    m2Adapter.notifyDataSetChanged();
                    ArrayList<ImageFile> r = data.getParcelableArrayListExtra("ResultBrowserImage");
                    List<GraphicFile> list = new ArrayList<>();
                    for (int i = 0; i < r.size(); i++) {
                        GraphicFile k = new GraphicFile();
                        k.setId(r.get(i).getId());
                        k.setName(r.get(i).getName());
                        k.setPath(r.get(i).getPath());
                        k.setSize(r.get(i).getSize());
                        k.setBucketId(r.get(i).getBucketId());
                        k.setBucketName(r.get(i).getBucketName());
                        k.setDate(r.get(i).getDate());
                        k.setSelected(r.get(i).isSelected());
                        k.setDuration(0L);
                        k.setThumbnail(null);
                        k.setOrientation(r.get(i).getOrientation());
                        list.add(k);
                    }
                    // The count is taken from the returned list's size rather than adjusted step
                    // by step; a returned list of 2 shows "2/9" under defaults.
                    mCurrentNumber = r.size();
                    m2Adapter.setCurrentNumber(mCurrentNumber);
                    tv_count.setText(mCurrentNumber + "/" + mMaxNumber);
                    selectNum.setText(mCurrentNumber + "/" + mMaxNumber);
                    mSelectedList.clear();
                    mSelectedList.addAll(list);
                    // Every grid item is re-flagged by equality against the new selection, so
                    // items left out of the returned list show unchecked.
                    for (GraphicFile i : m2Adapter.getDataSet()) {
                        if (mSelectedList.contains(i)) {
                            i.setSelected(true);
                        } else {
                            i.setSelected(false);
                        }
                    }
                    m2Adapter.notifyDataSetChanged();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns a new list holding the first occurrence of each element, in order, judged by equals
     * and hashCode, and leaves the input unchanged; [a, b, a, c] gives [a, b, c] and an empty list
     * gives an empty list.
     */
    public static List removeDuplicateWithOrder(List list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        return newList;
    }

    private void loadData() {

        glist.clear();
        ylist.clear();
        // The callback replaces mAll and fills glist and ylist through refreshDataI with false.
        FileFilter.getImages(this, directories -> {
            if (isNeedFolderList) {
                List<Directory<ImageFile>> d = new ArrayList<>();
                // The "all" entry has a name but no path, and it is placed first in the folder
                // list.
                Directory v = new Directory();
                v.setName(getResources().getString(R.string.vw_all));
                if (!d.contains(v)) {
                    d.add(v);
                }
                d.addAll(directories);
                mFolderHelper.fillData(d);
            }
            mAll.clear();
            // mAll now refers to the callback's own list; the previous list was cleared first.
            mAll = directories;
            refreshDataI(directories, false);
        });
    }

    /**
     * Flattens video directories into glist, keeping each file's duration and thumbnail, and
     * appends the whole of glist to ylist.
     */
    private void refreshDataV(List<Directory<VideoFile>> directories) {
        if (isTakenAutoSelected && !TextUtils.isEmpty(m2Adapter.mPath)) {
            File f = new File(m2Adapter.mPath);
            if (!m2Adapter.isUpToMax() && f.exists()) {

            }
        }
        boolean j = true;
        // j ends true only when glist already held items before this call.
        if (glist.size() == 0 && !glist.contains(".mp4")) {
            j = false;
        }
        for (int i = 0; i < directories.size(); i++) {
            for (int s = 0; s < directories.get(i).getFiles().size(); s++) {
                GraphicFile k = new GraphicFile();
                k.setId(directories.get(i).getFiles().get(s).getId());
                k.setName(directories.get(i).getFiles().get(s).getName());
                k.setPath(directories.get(i).getFiles().get(s).getPath());
                k.setSize(directories.get(i).getFiles().get(s).getSize());
                k.setBucketId(directories.get(i).getFiles().get(s).getBucketId());
                k.setBucketName(directories.get(i).getFiles().get(s).getBucketName());
                k.setDate(directories.get(i).getFiles().get(s).getDate());
                k.setSelected(directories.get(i).getFiles().get(s).isSelected());
                k.setDuration(directories.get(i).getFiles().get(s).getDuration());
                k.setThumbnail(directories.get(i).getFiles().get(s).getThumbnail());
                k.setOrientation(0);
                glist.add(k);
            }
        }
        ylist.addAll(glist);
        // Reverses when glist held items before and its first path has no ".mp4"; for example
        // [img1, img2, vid1, vid2] becomes [vid2, vid1, img2, img1].
        if (j && !glist.get(0).getPath().contains(".mp4")) {
            Collections.reverse(glist);
        }
        m2Adapter.refresh(glist);
    }

    private void refreshDataI(List<Directory<ImageFile>> directories, boolean j) {
        // A local copy, so turning auto-select off here affects only this call and not the field.
        boolean isTakenAutoSelected = this.isTakenAutoSelected;
        // 拍照的图片只有在未达上限且文件存在时才自动选中
        if (isTakenAutoSelected && !TextUtils.isEmpty(m2Adapter.mPath)) {
            File takenFile = new File(m2Adapter.mPath);
            isTakenAutoSelected = !m2Adapter.isUpToMax() && takenFile.exists();
        }
        List<ImageFile> allDirectories = new ArrayList<>();
        // Collects each directory's files; when auto-select is on, the taken image, if found, is
        // added to glist and picked before the copy loop below runs.
        for (Directory<ImageFile> directory : directories) {
            allDirectories.addAll(directory.getFiles());
            if (isTakenAutoSelected) {
                findAndAddTakenImage(directory.getFiles());
            }
        }

        // Marks the directories' own ImageFile objects as selected so their copies start checked;
        // a match depends on GraphicFile's equals accepting an ImageFile.
        for (GraphicFile imageFile : mSelectedList) {
            int index = allDirectories.indexOf(imageFile);
            if (index != -1) {
                allDirectories.get(index).setSelected(true);
            }
        }
        // True for a folder switch, which drops the previous grid content; false for the initial
        // load, where loadData has already cleared glist.
        if (j) {
            glist.clear();
        }
        for (int i = 0; i < allDirectories.size(); i++) {
            GraphicFile k = new GraphicFile();
            k.setId(allDirectories.get(i).getId());
            k.setName(allDirectories.get(i).getName());
            k.setPath(allDirectories.get(i).getPath());
            k.setSize(allDirectories.get(i).getSize());
            k.setBucketId(allDirectories.get(i).getBucketId());
            k.setBucketName(allDirectories.get(i).getBucketName());
            k.setDate(allDirectories.get(i).getDate());
            k.setSelected(allDirectories.get(i).isSelected());
            k.setDuration(0L);
            k.setThumbnail(null);
            k.setOrientation(allDirectories.get(i).getOrientation());
            glist.add(k);
        }
        // In the initial load the taken image can appear twice, once from findAndAddTakenImage and
        // once from the copy loop; when the copies are equal only the first is kept.
        glist = removeDuplicateWithOrder(glist);
        // Only the initial load fills ylist, so the "all" entry shows every folder's images rather
        // than one folder's.
        if(!j) {
            ylist.addAll(glist);
        }

        m2Adapter.refresh(glist);
    }


    /**
     * Only the first file whose path equals m2Adapter.mPath is used. It is added to glist and, if
     * not already selected, to mSelectedList with the counters bumped. The caller has already
     * checked that the adapter is not full.
     */
    private boolean findAndAddTakenImage(List<ImageFile> allDirectories) {
        for (ImageFile imageFile : allDirectories) {
            if (imageFile.getPath().equals(m2Adapter.mPath)) {
                GraphicFile k = new GraphicFile();
                k.setId(imageFile.getId());
                k.setName(imageFile.getName());
                k.setPath(imageFile.getPath());
                k.setSize(imageFile.getSize());
                k.setBucketId(imageFile.getBucketId());
                k.setBucketName(imageFile.getBucketName());
                k.setDate(imageFile.getDate());
                k.setSelected(imageFile.isSelected());
                k.setDuration(0L);
                k.setThumbnail(null);
                k.setOrientation(imageFile.getOrientation());
                glist.add(k);

                // k is a new object, so this check can match only through GraphicFile's equals.
                if (mSelectedList.contains(k)) {
                    return true;
                }
                mSelectedList.add(k);
                mCurrentNumber++;
                m2Adapter.setCurrentNumber(mCurrentNumber);
                tv_count.setText(mCurrentNumber + "/" + mMaxNumber);
                selectNum.setText(mCurrentNumber + "/" + mMaxNumber);
                return true;
            }
        }
        return false;
    }


}
