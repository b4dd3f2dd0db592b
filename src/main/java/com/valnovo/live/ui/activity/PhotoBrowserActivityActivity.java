/*
 * Shows a swipeable gallery of album photos passed in the launching intent, with a one-based
 * "current/total" counter in the toolbar. The pager's selected position is kept in initIndex, and
 * both the delete and set-avatar actions read it to pick the photo they act on. The right toolbar
 * icon opens a PhotoMoreDialog; its chosen key arrives in onComplete and starts the matching
 * network call. A successful delete returns the removed index to the caller with result code 2037
 * and closes the screen.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.dialog.PhotoMoreDialog;
import com.valnovo.live.entity.response.UserAlbumBean;
import com.valnovo.live.listener.DialogListener;
import com.valnovo.live.ui.adapter.ImageBrowserAdapter;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片浏览
 */
public class PhotoBrowserActivityActivity extends BaseActivity implements DialogListener {

    /**
     * Intent extra keys: the starting page index, and a Parcelable ArrayList of UserAlbumBean to
     * display.
     */
    public static final String IMAGE_BROWSER_INIT_INDEX = "ImageBrowserInitIndex";
    public static final String IMAGE_BROWSER_SELECTED_LIST = "ImageBrowserSelectedList";


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.vp_image_pick)
    ViewPager mViewPager;

    private ImageBrowserAdapter browserAdapter;
    private ArrayList<UserAlbumBean> data;
    /**
     * Zero-based position of the page on screen; it starts as the intent's index and changes on
     * every page selection.
     */
    private int initIndex = 0;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar keeps the toolbar clear of the status bar; the bars are black, with light
        // status icons to suit the photo viewer.
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.black).statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black).init();
    }


    @Override
    protected void initView() {
        super.initView();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The back arrow shown here gets its behaviour from the navigation listener set in
        // initListener.
        actionBar.setDisplayShowTitleEnabled(false);
        //设置VP每个item的占位内容，也可以设置左右边距的值
        mViewPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        data = getIntent().getParcelableArrayListExtra(IMAGE_BROWSER_SELECTED_LIST);
        initIndex = getIntent().getIntExtra(IMAGE_BROWSER_INIT_INDEX, 0);
        // The counter is one-based: opening at index 2 with 5 photos shows "3/5", and a missing
        // list shows a total of 0.
        titleTxt.setText((initIndex + 1) + "/" + (data == null ? 0 : data.size()));

        browserAdapter = new ImageBrowserAdapter(this, data);
        mViewPager.setAdapter(browserAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeping initIndex in step with the pager means the dialog actions always target
                // the photo currently shown.
                initIndex = position;
                titleTxt.setText((initIndex + 1) + "/" + data.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Jumps to the start page without scroll animation; the listener above is already
        // attached, so it also sees this change.
        mViewPager.setCurrentItem(initIndex, false);

    }

    @Override
    protected void initListener() {
        super.initListener();
        toolbar.setNavigationOnClickListener(v -> finish());
    }


    @OnClick(R.id.iv_title_right)
    public void onViewClicked() {
        PhotoMoreDialog moreDialog = new PhotoMoreDialog(this);
        moreDialog.setListener(this);
        moreDialog.show();
    }

    /**
     * Any key other than these two does nothing.
     */
    @Override
    public void onComplete(String key) {
        switch (key) {
            case "delete":
                getUserAlbumDelete();
                break;
            case "setAvatar":
                saveAvatar();
                break;
        }
    }

    /**
     * 设置头像
     */
    private void saveAvatar() {
        // Sends the image value of the photo on screen as the new avatar. Success only shows a
        // toast and the screen stays open; onError does nothing.
        UserAlbumBean bean = data.get(initIndex);
        Map<String, Object> map = new HashMap<>();
        map.put("avatar", bean.getImage());

        AppApiService.getInstance().saveAvatar(map, new NetObserver<BaseResponse>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                // The subscription is added to the activity's composite disposable, together with
                // its other requests.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse entity) {
                ToastUtils.showShort(StringUtils.getString(R.string.setting_success));
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 删除相片
     */
    private void getUserAlbumDelete() {
        // Deletes by the server id of the photo on screen, not by its position.
        UserAlbumBean bean = data.get(initIndex);
        Map<String, Object> map = new HashMap<>();
        map.put("id", bean.getId());

        AppApiService.getInstance().getUserAlbumDelete(map, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                // The caller receives the deleted position under "index" with result code 2037
                // rather than RESULT_OK, and must check for that code to drop the photo from its
                // own list.
                Intent intent = new Intent();
                intent.putExtra("index", initIndex);
                setResult(2037, intent);
                finish();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_photo_browser_activity;
    }


}
