/*
 * Shows the device's images and videos in a three-column grid, keeps the user's picks in an
 * ordered, drag-sortable horizontal strip, and hands the picks back to the hosting activity as
 * image file records. On view creation it builds both lists, registers with the shared
 * ObserverManager and starts loading. The image and video callbacks each convert their results
 * into GraphicFile items appended to glist, and ylist collects the unfiltered list used by the
 * "all" folder entry. A grid selection change updates mSelectedList and mCurrentNumber and then
 * broadcasts event 1001, which this fragment receives itself to show or hide the strip and the
 * next-step bar.
 */
package com.valnovo.live.thr.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnovo.live.R;
import com.valnovo.live.thr.activity.GrassVideoImageActivity;
import com.valnovo.live.thr.adapter.Image2PickAdapter;
import com.valnovo.live.thr.adapter.ImageListPickAdapter;
import com.valnovo.live.thr.entity.GraphicFile;
import com.valnovo.live.thr.entity.ResourcesBean;
import com.valnovo.live.thr.utils.NewItemTouchHelper;
import com.star.baselibrary.util.intface.ObserverListener;
import com.star.baselibrary.util.intface.ObserverManager;
import com.vincent.filepicker.DividerGridItemDecoration;
import com.vincent.filepicker.adapter.FolderListAdapter;
import com.vincent.filepicker.adapter.OnSelectStateListener;
import com.vincent.filepicker.filter.FileFilter;
import com.vincent.filepicker.filter.callback.FilterResultCallback;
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

/**
 * mFolderHelper is used below but not declared here, so it comes from LazyLoadBaseFragment; the
 * class must be registered with ObserverManager (done in initCreateView) before events 1001, 1027
 * and 1037 reach it.
 */
public class ResourcesFragment extends LazyLoadBaseFragment implements ObserverListener {
    private String TAG = "GrassFocuseFragment";

    /* 宫格数 */
    public static final int COLUMN_NUMBER = 3;
    /* 默认最大选择数量 */
    public static final int DEFAULT_MAX_NUMBER = 9;
    /**
     * 是否需要启动拍摄功能
     */
    public static final String IS_NEED_CAMERA = "IsNeedCamera";
    /**
     * 是否需要启动图片浏览功能
     */
    public static final String IS_NEED_IMAGE_PAGER = "IsNeedImagePager";
    /**
     * 是否需要自动选择拍摄的图片
     */
    public static final String IS_TAKEN_AUTO_SELECTED = "IsTakenAutoSelected";
    /**
     * 是否需要文件夹列表
     */
    public static final String IS_NEED_FOLDER_LIST = "isNeedFolderList";
    /**
     * 最大可选图片数量
     */

    private int mMaxNumber = 6;
    /**
     * 选中的列表
     */
    public ArrayList<GraphicFile> mSelectedList = new ArrayList<>();
    /**
     * 当前已选择图片数量
     */
    private int mCurrentNumber = 0;
    private RecyclerView mRecyclerView;
    /**
     * Besides the grid data, this adapter holds mPath and mUri for a captured photo, which
     * onActivityResult and the auto-select logic read.
     */
    private Image2PickAdapter m2Adapter;
    /**
     * Only when true do the load callbacks fill the folder list; nothing in this class sets it.
     */
    protected boolean isNeedFolderList;
    /**
     * These flags and mMaxNumber are changed only by event 1037; initView passes whatever values
     * they hold at that moment to the adapters' constructors.
     */
    private boolean isNeedCamera;
    private boolean isNeedImagePager;
    private boolean isTakenAutoSelected;

    private RecyclerView selectAllPhoto;
    private ImageListPickAdapter nAdapter;
    private ImageView iv_back;

    /**
     * Latest image directories from the loader, searched by path when a folder is picked.
     */
    private List<Directory<ImageFile>> mAll = new ArrayList<>();
    private List<Directory<VideoFile>> nAll = new ArrayList<>();
    private Directory directory = new Directory<>();

    private LinearLayout ll_folder;

    private RelativeLayout rl_back;
    private RelativeLayout rl_done;
    private RelativeLayout tb_pick;
    private TextView tv_folder;
    /**
     * Nothing in this class assigns this view, so every write to it is guarded by a null check.
     */
    private TextView tv_count;
    private TextView selectNum;
    /**
     * The list shown in the grid; dedup steps replace it with a new list object, so code must not
     * keep an old reference.
     */
    public List<GraphicFile> glist = new ArrayList<>();
    /**
     * Accumulates the full image and video list on the initial load and is restored, deduplicated,
     * when the "all" folder is picked.
     */
    public List<GraphicFile> ylist = new ArrayList<>();
    private RelativeLayout grass_select_do_rel;
    private TextView next_do;
    private View viewIndex;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_resources;
    }


    /**
     * Must run before any load callback or event, since those write to selectNum, m2Adapter,
     * nAdapter and the strip views created here.
     */
    private void initView(View view) {
        selectNum = view.findViewById(R.id.select_num);
        iv_back = view.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Starts at "0/6" with the default limit.
        selectNum.setText(mCurrentNumber + "/" + mMaxNumber);
        mRecyclerView = view.findViewById(R.id.rv_image_pick);
        grass_select_do_rel = view.findViewById(R.id.grass_select_do_rel);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), COLUMN_NUMBER);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        m2Adapter = new Image2PickAdapter(getActivity(), isNeedCamera, isNeedImagePager, mMaxNumber);
        mRecyclerView.setAdapter(m2Adapter);

        // 已选列表，可拖动排序
        selectAllPhoto = (RecyclerView) view.findViewById(R.id.select_all_photo);
        selectAllPhoto.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        selectAllPhoto.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        // The strip adapter gets the same mSelectedList instance, so additions and removals
        // elsewhere appear after notifyDataSetChanged.
        nAdapter = new ImageListPickAdapter(getActivity(), mSelectedList, false, isNeedImagePager, mMaxNumber);
        selectAllPhoto.setAdapter(nAdapter);
        // The drag helper is handed that same list instance, which jumpImageShow later reads in
        // order.
        NewItemTouchHelper nNewItemTouchHelper = new NewItemTouchHelper(getActivity(), nAdapter, mSelectedList);
        ItemTouchHelper nItemTouchHelper2 = new ItemTouchHelper(nNewItemTouchHelper);
        nItemTouchHelper2.attachToRecyclerView(selectAllPhoto);


        m2Adapter.setOnSelectStateListener(new OnSelectStateListener<GraphicFile>() {
            @Override
            public void OnSelectStateChanged(boolean state, GraphicFile file) {

                if (state) {
                    // Ignores a repeated select so the same file is neither stored twice nor
                    // counted twice.
                    if (mSelectedList.contains(file)) {
                        return;
                    }

                    mSelectedList.add(file);
                    mCurrentNumber++;
                } else {
                    mSelectedList.remove(file);
                    mCurrentNumber--;
                }

                selectNum.setText(mCurrentNumber + "/" + mMaxNumber);
                // This fragment is itself a registered observer, so the 1001 event comes back to
                // observerUpData here and toggles the strip; e.g. the first pick makes the list
                // size 1, the label "1/6" and the strip visible.
                ObserverManager.getInstance().notifyObserver(1001, "update", null);
            }
        });
        next_do = view.findViewById(R.id.next_do);

        next_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpImageShow();
            }
        });
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);

        tv_folder = (TextView) view.findViewById(R.id.tv_folder);
        tv_folder.setText(getResources().getString(R.string.vw_all));

        // A folder with a non-empty path shows only that directory; the "all" entry built in
        // loadData has only a name, so its empty path restores the full list.
        mFolderHelper.setFolderListListener(new FolderListAdapter.FolderListListener() {
            @Override
            public void onFolderListClick(Directory directory) {
                tv_folder.setText(directory.getName());
                if (!TextUtils.isEmpty(directory.getPath())) {
                    for (Directory<ImageFile> dir : mAll) {
                        if (dir.getPath().equals(directory.getPath())) {
                            List<Directory<ImageFile>> list = new ArrayList<>();
                            list.add(dir);
                            //在指定目录删除重复数据
                            List al = removeDuplicateWithOrder(list);
                            //指定目录刷新调取
                            refreshDataI(al, true);
                            // Only the first directory whose path matches is shown.
                            break;
                        }
                    }
                } else {
                    // glist is cleared and refilled rather than replaced, then the deduplicated
                    // ylist is stored back so later "all" picks reuse it.
                    glist.clear();
                    ylist = removeDuplicateWithOrder(ylist);
                    glist.addAll(ylist);
                    m2Adapter.refresh(glist);
                }
            }
        });
    }

    @Override
    protected void initCreateView(View v) {
        // Views must exist before registering and loading, because both paths write to them.
        initView(v);
        ObserverManager.getInstance().add(this);
        glist.clear();
        loadData();

    }

    /**
     * Copies each picked GraphicFile into a new ImageFile, keeping selection order and dropping
     * duration and thumbnail, returns the list under "ResultPickImage" with RESULT_OK and closes
     * the activity; with no picks an empty list is returned.
     */
    private void jumpImageShow() {
        ArrayList<ImageFile> miftam = new ArrayList<>();
        for (int j = 0; j < mSelectedList.size(); j++) {
            ImageFile v = new ImageFile();
            v.setId(mSelectedList.get(j).getId());
            v.setName(mSelectedList.get(j).getName());
            v.setBucketId(mSelectedList.get(j).getBucketId());
            v.setBucketName(mSelectedList.get(j).getBucketName());
            v.setDate(mSelectedList.get(j).getDate());
            v.setPath(mSelectedList.get(j).getPath());
            v.setSelected(mSelectedList.get(j).isSelected());
            v.setSize(mSelectedList.get(j).getSize());
            v.setOrientation(mSelectedList.get(j).getOrientation());
            miftam.add(v);
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("ResultPickImage", miftam);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The adapter's mPath and mUri identify the photo just captured; on success it is
        // broadcast for media scanning, otherwise its content entry is removed.
        if (requestCode == 257) {
            if (resultCode == Activity.RESULT_OK) {
                // scan new file
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(new File(m2Adapter.mPath));
                mediaScanIntent.setData(contentUri);
                getActivity().sendBroadcast(mediaScanIntent);
            } else {
                // delete taken file
                getActivity().getApplicationContext().getContentResolver().delete(
                        m2Adapter.mUri, null, null);
            }
        } else if (requestCode == 258) {
            if (resultCode == Activity.RESULT_OK) {
                //去重复张
                glist = removeDuplicateWithOrder(glist);
                m2Adapter.refresh(glist);
                m2Adapter.notifyDataSetChanged();

                ArrayList<ImageFile> files = intent.getParcelableArrayListExtra("ResultBrowserImage");
                List<GraphicFile> m2Files = new ArrayList<>();
                for (int j = 0; j < files.size(); j++) {
                    GraphicFile v = new GraphicFile();
                    v.setId(files.get(j).getId());
                    v.setName(files.get(j).getName());
                    v.setPath(files.get(j).getPath());
                    v.setSize(files.get(j).getSize());
                    v.setBucketId(files.get(j).getBucketId());
                    v.setBucketName(files.get(j).getBucketName());
                    v.setDate(files.get(j).getDate());
                    v.setSelected(files.get(j).isSelected());
                    v.setDuration(0);
                    v.setThumbnail(null);
                    v.setOrientation(files.get(j).getOrientation());
                    m2Files.add(v);
                }
                // The count is set to the returned size rather than adjusted step by step, so it
                // matches the new selection exactly.
                mCurrentNumber = files.size();
                m2Adapter.setCurrentNumber(mCurrentNumber);
                if (tv_count != null) {
                    tv_count.setText(mCurrentNumber + "/" + mMaxNumber);
                }
                selectNum.setText(mCurrentNumber + "/" + mMaxNumber);

                mSelectedList.clear();
                mSelectedList.addAll(m2Files);

                // Re-marks every grid item by equality against the new selection; e.g. grid A, B,
                // C with [C] returned leaves only C selected and the label "1/6".
                for (GraphicFile img : m2Adapter.getDataSet()) {
                    if (mSelectedList.contains(img)) {
                        img.setSelected(true);
                    } else {
                        img.setSelected(false);
                    }
                }
                m2Adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Keeps the first occurrence of each element, judged by equals and hashCode through the
     * HashSet, and returns a new list without touching the input; [a, b, a, c] gives [a, b, c] and
     * an empty list gives an empty list.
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

    /**
     * Both query callbacks append to glist, so the grid ends up showing what both have added once
     * both have run.
     */
    private void loadData() {
        glist.clear();
        ylist.clear();
        FileFilter.getImages(getActivity(), new FilterResultCallback<ImageFile>() {
            @Override
            public void onResult(List<Directory<ImageFile>> directories) {
                // The leading "all" entry only has a name; that missing path is what the folder
                // click handler tests.
                if (isNeedFolderList) {
                    ArrayList<Directory> list = new ArrayList<>();
                    Directory d = new Directory();
                    d.setName(getResources().getString(R.string.vw_all));
                    if (!list.contains(getResources().getString(R.string.vw_all))) {
                        list.add(d);
                    }

                    list.addAll(directories);
                    // Both callbacks call fillData, so the folder list shows whichever callback
                    // ran last.
                    mFolderHelper.fillData(list);
                }
                mAll.clear();
                // The callback's list becomes the lookup source for folder clicks.
                mAll = directories;

                //刷新图片显示
                refreshDataI(directories, false);
            }

        });

        FileFilter.getVideos(getActivity(), new FilterResultCallback<VideoFile>() {
            @Override
            public void onResult(List<Directory<VideoFile>> directories) {

                if (isNeedFolderList) {

                    ArrayList<Directory> list = new ArrayList<>();
                    Directory d = new Directory();
                    d.setName(getResources().getString(R.string.vw_all));
                    if (!list.contains(getResources().getString(R.string.vw_all))) {
                        list.add(d);
                    }
                    list.addAll(directories);
                    mFolderHelper.fillData(list);
                }
                nAll.clear();
                nAll = directories;

                //刷新视频显示
                refreshDataV(directories);
            }
        });
    }

    /**
     * Converts every video into a GraphicFile with orientation 0, appends them to glist and ylist,
     * and refreshes the grid.
     */
    private void refreshDataV(List<Directory<VideoFile>> directories) {
        if (isTakenAutoSelected && !TextUtils.isEmpty(m2Adapter.mPath)) {
            File takenImage = new File(m2Adapter.mPath);
            if (!m2Adapter.isUpToMax()) {
                takenImage.exists();
            }
        }
        // need_Con becomes true when glist already holds items, for example images added by the
        // other callback, so glist is never empty when it is true.
        boolean need_Con = false;
        if (0 < glist.size() || glist.contains(".mp4")) {
            need_Con = true;
        }
        for (int vif = 0; vif < directories.size(); vif++) {
            for (int vis = 0; vis < directories.get(vif).getFiles().size(); vis++) {
                GraphicFile v = new GraphicFile();
                v.setId(directories.get(vif).getFiles().get(vis).getId());
                v.setName(directories.get(vif).getFiles().get(vis).getName());
                v.setPath(directories.get(vif).getFiles().get(vis).getPath());
                v.setSize(directories.get(vif).getFiles().get(vis).getSize());
                v.setBucketId(directories.get(vif).getFiles().get(vis).getBucketId());
                v.setBucketName(directories.get(vif).getFiles().get(vis).getBucketName());
                v.setDate(directories.get(vif).getFiles().get(vis).getDate());
                v.setSelected(directories.get(vif).getFiles().get(vis).isSelected());
                v.setDuration(directories.get(vif).getFiles().get(vis).getDuration());
                v.setThumbnail(directories.get(vif).getFiles().get(vis).getThumbnail());
                v.setOrientation(0);
                glist.add(v);
            }
        }
        System.out.println("ylist size + VideoFile :" + glist.size());
        System.out.println("ylist size + need_Con :" + need_Con);
        // ylist takes all of glist, including any images already in it; duplicates are removed
        // when the "all" folder is chosen.
        ylist.addAll(glist);
        System.out.println("ylist size :" + ylist);

        System.out.println(glist);
        // When earlier items exist and the first item is not an .mp4 path, the list is reversed;
        // e.g. [img1, img2] plus video v1 gives [img1, img2, v1], which becomes [v1, img2, img1].
        if (need_Con && !glist.get(0).getPath().contains(".mp4")) {
            Collections.reverse(glist);
        }
        System.out.println(glist);
        m2Adapter.refresh(glist);
    }

    /**
     * threed is false for the initial load and true for a single-folder pick.
     */
    private void refreshDataI(List<Directory<ImageFile>> directories, boolean threed) {
        // Auto-selection of a captured photo happens only when enabled, a capture path exists, the
        // pick limit is not reached and the file is present.
        boolean isNeedAutoSelected = isTakenAutoSelected;
        if (isTakenAutoSelected && !TextUtils.isEmpty(m2Adapter.mPath)) {
            File takenImage = new File(m2Adapter.mPath);
            if (m2Adapter.isUpToMax()) {
                isNeedAutoSelected = false;
            } else if (!takenImage.exists()) {
                isNeedAutoSelected = false;
            }
        }
        List<ImageFile> mAllImage = new ArrayList<>();
        for (Directory<ImageFile> dir : directories) {
            mAllImage.addAll(dir.getFiles());
            if (isNeedAutoSelected) {
                findAndAddTakenImage(dir.getFiles());
            }
        }

        // Marks loaded files that are already in the selection, matching by the list elements'
        // equals, so the grid keeps earlier picks.
        for (GraphicFile selectedFile : mSelectedList) {
            int p = mAllImage.indexOf(selectedFile);
            if (p != -1) {
                mAllImage.get(p).setSelected(true);
            }
        }
        // A folder pick shows only that folder; on the initial load glist keeps whatever the video
        // callback already added.
        if (threed) {
            glist.clear();
        }
        for (int i = 0; i < mAllImage.size(); i++) {
            GraphicFile v = new GraphicFile();
            v.setId(mAllImage.get(i).getId());
            v.setName(mAllImage.get(i).getName());
            v.setPath(mAllImage.get(i).getPath());
            v.setSize(mAllImage.get(i).getSize());
            v.setBucketId(mAllImage.get(i).getBucketId());
            v.setBucketName(mAllImage.get(i).getBucketName());
            v.setDate(mAllImage.get(i).getDate());
            v.setSelected(mAllImage.get(i).isSelected());
            v.setDuration(0);
            v.setThumbnail(null);
            v.setOrientation(mAllImage.get(i).getOrientation());
            glist.add(v);
        }
        // Dedup also drops a captured photo entry that findAndAddTakenImage added and the loop
        // added again.
        List glis = removeDuplicateWithOrder(glist);
        glist = glis;
        // Only the initial load extends the "all" list.
        if (!threed) {
            ylist.addAll(glist);
        }
        m2Adapter.refresh(glist);
    }

    /**
     * Finds the first file whose path equals the capture path, adds it to glist and, if not
     * already selected, to the selection with an updated count; returns true on a path match and
     * false when none matches.
     */
    private boolean findAndAddTakenImage(List<ImageFile> imageFiles) {
        for (ImageFile f : imageFiles) {
            if (f.getPath().equals(m2Adapter.mPath)) {
                GraphicFile v = new GraphicFile();
                v.setId(f.getId());
                v.setName(f.getName());
                v.setPath(f.getPath());
                v.setSize(f.getSize());
                v.setBucketId(f.getBucketId());
                v.setBucketName(f.getBucketName());
                v.setDate(f.getDate());
                v.setSelected(f.isSelected());
                v.setDuration(0);
                v.setThumbnail(null);
                v.setOrientation(f.getOrientation());
                glist.add(v);
                if (mSelectedList.contains(v)) {
                    return true;
                }
                mSelectedList.add(v);
                mCurrentNumber++;
                m2Adapter.setCurrentNumber(mCurrentNumber);
                if (tv_count != null) {
                    tv_count.setText(mCurrentNumber + "/" + mMaxNumber);
                }
                selectNum.setText(mCurrentNumber + "/" + mMaxNumber);
                return true;
            }
        }
        return false;
    }

    @Override
    public void observerUpData(int type, String content, Object object) {
        // Strip and next-step bar are visible exactly when the selection is non-empty, and
        // BottomStatus receives true as its first flag only when it is empty.
        if (type == 1001) {
            GrassVideoImageActivity grassVideoImageActivity = new GrassVideoImageActivity();
            if (mSelectedList.size() > 0) {
                selectAllPhoto.setVisibility(View.VISIBLE);
                grass_select_do_rel.setVisibility(View.VISIBLE);
                grassVideoImageActivity.BottomStatus(false, false);
            } else {
                selectAllPhoto.setVisibility(View.GONE);
                grass_select_do_rel.setVisibility(View.GONE);
                grassVideoImageActivity.BottomStatus(true, false);

            }
            // Refreshes the strip, whose adapter reads mSelectedList directly.
            nAdapter.notifyDataSetChanged();
        } else if (type == 1027) {
            getActivity().finish();
        } else if (type == 1037) {
            // The event object must be a ResourcesBean, or the cast throws; its settings replace
            // the current ones and all media is reloaded.
            ResourcesBean resourcesBeen = new ResourcesBean();
            resourcesBeen = (ResourcesBean) object;
            mMaxNumber = resourcesBeen.getmMaxNumber();
            isNeedCamera = resourcesBeen.isNeedCamera();
            isNeedImagePager = resourcesBeen.isNeedImagePager();
            isTakenAutoSelected = resourcesBeen.isTakenAutoSelected();
            glist.clear();
            loadData();
        }
    }
}
