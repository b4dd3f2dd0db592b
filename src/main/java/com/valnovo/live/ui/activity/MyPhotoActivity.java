/*
 * Shows the signed-in user's album as a three-column photo grid that is fetched in pages from the
 * server, with pull-to-refresh and load-more. New photos come from a picker opened behind a
 * permission check. They are shown at once as local thumbnails and handed to QiNiuViewModel for
 * upload. When its image-path LiveData reports the uploaded paths, each path is saved to the album
 * and the grid is reloaded from offset 0. The shared data list backs the adapter, sets the
 * load-more offset and is passed whole to the photo browser, which can report an index to remove.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.UserAlbumBean;
import com.valnovo.live.ui.adapter.MyPhotoAdapter;
import com.valnovo.live.ui.live.viewmodel.QiNiuViewModel;
import com.valnovo.live.utils.AppManager;
import com.valnovo.live.utils.Constant;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.view.new_view.TitleBar;
import com.valnovo.live.view.new_view.TitleBarClickListener;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.vincent.filepicker.filter.entity.ImageFile;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPhotoActivity extends BaseActivity {

    @BindView(R.id.tb_bar)
    TitleBar tb_bar;
    @BindView(R.id.recyclerView_myPhoto)
    RecyclerView recyclerViewMyPhoto;
    @BindView(R.id.refreshLayout_myPhoto)
    SmartRefreshLayout refreshLayoutMyPhoto;
    private QiNiuViewModel qiNiuViewModel;
    private UploadManager uploadManager;
    private MyPhotoAdapter photoAdapter;
    /**
     * Backs the adapter directly, so every change here must be followed by notifyDataSetChanged
     * for the grid to match.
     */
    private ArrayList<UserAlbumBean> data;
    /**
     * Start index of the next page request: 0 means the response replaces the list, and anything
     * larger means it is appended.
     */
    private int offset = 0;


    @Override
    protected View layoutLoadService() {
        // The loadService success, empty and error states used below are shown over this refresh
        // layout.
        return refreshLayoutMyPhoto;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_my_photo;
    }

    @Override
    protected void initView() {
        super.initView();
        // Three photos per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        qiNiuViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(QiNiuViewModel.class);
        data = new ArrayList<>();
        recyclerViewMyPhoto.setLayoutManager(manager);
        photoAdapter = new MyPhotoAdapter(data);
        recyclerViewMyPhoto.setAdapter(photoAdapter);
        tb_bar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightClick(TextView rightTv) {
                // The title bar's right button opens the picker, but only once the camera and
                // storage permissions are held.
                MyPhotoActivityPermissionsDispatcher.choosePhotoWithPermissionCheck(MyPhotoActivity.this);
            }
        });
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutMyPhoto.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Resumes from the end of what is loaded, e.g. with 20 photos loaded the next
                // request asks for offset 20.
                offset = data.size();
                getPhoto();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 0;
                getPhoto();
            }
        });
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position one past the last photo, equal to data.size(), opens the picker; any
                // lower position is a real photo.
                if (position == data.size()) {
                    MyPhotoActivityPermissionsDispatcher.choosePhotoWithPermissionCheck(MyPhotoActivity.this);
                } else {

                    Intent intent = new Intent(MyPhotoActivity.this, PhotoBrowserActivityActivity.class);
                    intent.putExtra("ImageBrowserInitIndex", position);
                    // The whole list is sent with the tapped index, so the browser can page
                    // through every photo.
                    intent.putParcelableArrayListExtra("ImageBrowserSelectedList", data);
                    // Request code 2036 is matched in onActivityResult, where result 2037 removes
                    // a photo.
                    startActivityForResult(intent, 2036);
                }
            }
        });
        qiNiuViewModel.getImagePathLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                // A null or empty path list is ignored, so no dialog opens and nothing is saved.
                if (strings != null && strings.size() != 0) {
                    showDialog("\u8bf7\u7a0d\u540e...", false);
                    // Saving starts at the last index and counts down, as getUserAlbumSave
                    // expects.
                    getUserAlbumSave(strings.size() - 1, strings);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Configuration config = new Configuration.Builder().
                chunkSize(512 * 1024)  //分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时（秒）
                .useHttps(true)               // 是否使用https上传域名
                .zone(com.star.baselibrary.net.config.HostType.uploadZone())
                .responseTimeout(60)         // 服务器响应超时（秒）
                .build();
        uploadManager = new UploadManager(config);
        loadData();
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void loadData() {
        super.loadData();
        getPhoto();
    }

    private void getPhoto() {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("length", Constant.pageSize);
        AppApiService.getInstance().getUserAlbumList(map, new NetObserver<BaseResponse<List<UserAlbumBean>>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<UserAlbumBean>> entity) {
                // A non-empty page either replaces the list (offset 0) or extends it; only the
                // matching refresh or load-more spinner is stopped.
                if (entity.getData().size() > 0) {
                    if (offset == 0) {
                        data.clear();
                        loadService.showSuccess();
                        refreshLayoutMyPhoto.finishRefresh();
                        // Re-enables load-more in case an earlier load-more had hit the end of the
                        // album.
                        refreshLayoutMyPhoto.setNoMoreData(false);
                    } else {
                        refreshLayoutMyPhoto.finishLoadMore();
                    }
                    data.addAll(entity.getData());
                    photoAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page clears the grid and shows the empty state; an empty
                    // later page only marks the album as fully loaded.
                    if (offset == 0) {
                        refreshLayoutMyPhoto.finishRefresh();
                        data.clear();
                        photoAdapter.notifyDataSetChanged();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        refreshLayoutMyPhoto.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Both spinners are stopped because the failed call may have come from either a
                // refresh or a load-more.
                if (refreshLayoutMyPhoto != null) {
                    refreshLayoutMyPhoto.finishRefresh();
                    refreshLayoutMyPhoto.finishLoadMore();
                }

                // Error code 600 gets its own data-error screen; every other code shows the
                // general error screen.
                if (errCode != 600) {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(DataErrorCallback.class);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 256 is the request code set in choosePhoto for the picker.
        if (256 == requestCode) {
            if (resultCode == RESULT_OK) {
                // Here data is the result Intent, which hides the list field; the list is reached
                // as this.data below.
                ArrayList<ImageFile> pickPaths = data.getParcelableArrayListExtra("ResultPickImage");
                List<String> imageList = new ArrayList<>();
                if (pickPaths.size() > 0) {
                    // Leaves any empty or error screen so the new thumbnails are visible.
                    loadService.showSuccess();
                    for (ImageFile imageFile : pickPaths) {
                        TLog.error(imageFile.getPath());
                        imageList.add(imageFile.getPath());

                        UserAlbumBean userAlbumBean = new UserAlbumBean();
                        // Until the album is reloaded, the local file path stands in as the
                        // thumbnail, so the photo shows before it is uploaded.
                        userAlbumBean.setThumb(imageFile.getPath());

                        // Each pick is put at the front, so picks A, B, C end up in the grid as C,
                        // B, A, ahead of the server photos.
                        this.data.add(0, userAlbumBean);
                    }
                    photoAdapter.notifyDataSetChanged();
                    // The local paths go to the view model for upload under the "album" tag; the
                    // path LiveData observed in initListener then starts the saves.
                    qiNiuViewModel.getUploadImage().invoke(imageList, "album", this);
                }
            }
        } else if (requestCode == 2036) {
            if (resultCode == 2037) {
                // An index of -1, the default when the browser sent none, removes nothing.
                int index = data.getIntExtra("index", -1);
                if (index != -1) {
                    this.data.remove(index);
                    photoAdapter.notifyDataSetChanged();
                    // Removing the last photo switches to the empty state, as an empty first page
                    // would.
                    if (this.data.size() == 0) {
                        loadService.showCallback(EmptyCallback.class);
                    }
                }
            }
        }
    }

    // Saves the uploaded images one by one, from the last to the first
    private void getUserAlbumSave(int position, List<String> imagePath) {
        // Below 0, every path has been tried, so the dialog closes and the grid is reloaded: the
        // saved photos come back with their ids and URLs in place of the local thumbs.
        if (position < 0) {
            dismissDialog();
            offset = 0;
            getPhoto();
        } else {
            // One save request per image, carrying only that image's path.
            Map map = new HashMap<>();
            map.put("image", imagePath.get(position));
            AppApiService.getInstance().getUserAlbumSave(map, new NetObserver<BaseResponse<List<UserAlbumBean>>>(this, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<List<UserAlbumBean>> entity) {
                    // Each save runs only after the previous one has answered, so the requests go
                    // out one at a time, e.g. three paths save indexes 2, 1, 0 and then reload.
                    getUserAlbumSave(position - 1, imagePath);
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    // A failed save is skipped rather than retried, so one bad path never stops
                    // the rest, and the error is not shown.
                    getUserAlbumSave(position - 1, imagePath);
                }
            });
        }
    }

    /**
     * Opens the image picker with the camera option and folder list, allowing up to 9 picks; the
     * dispatcher calls it only once permissions are granted.
     */
    void choosePhoto() {
        Intent intent = new Intent(this, MyImagePickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 9);
        intent.putExtra("isNeedFolderList", true);
        startActivityForResult(intent, 256);
    }

    /**
     * Called when the permissions were denied and the system will not ask again, so a dialog about
     * the missing permission is shown instead.
     */
    void showNotAskForPostcover() {
        AppManager.getInstance().showMissingPermissionDialog(this, true);
    }

    /**
     * Called when the permissions were denied but can still be asked for next time; only a short
     * notice is shown.
     */
    void showDeniedByCamera() {
        Toasty.info(this, StringUtils.getString(R.string.need_permission_nowork)).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so a grant opens the picker and a denial picks one of the two
        // messages above.
        MyPhotoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
