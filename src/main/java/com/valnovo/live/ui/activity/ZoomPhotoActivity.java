/*
 * Shows one image full-screen in a zoomable PhotoView, loaded from the "imageUrl" extra, with a
 * back button that leaves the screen.
 */
package com.valnovo.live.ui.activity;

import android.os.Build;
import android.view.View;

import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.valnovo.live.R;
import com.valnovo.live.base.BaseActivity;

/**
 * 大图浏览
 *
 */
public class ZoomPhotoActivity extends BaseActivity{
    @BindView(R.id.photoView)
    PhotoView mPhotoView;
    private String mImageUrl;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_imagebrowse;
    }
    @Override
    protected void initData() {
        super.initData();
        // Shared-element transitions exist only from API 21, so the transition name and the
        // postponed enter transition are set only there.
        if (Build.VERSION.SDK_INT >= 21) {
            postponeEnterTransition();
            ViewCompat.setTransitionName(mPhotoView, "22");
            startPostponedEnterTransition();
        }

        // Styles the system bars for this screen: iv_back is kept clear of the status bar, with a
        // white status bar, dark status icons, and a black navigation bar.
        mImmersionBar=ImmersionBar.with(this).titleBar(R.id.iv_back).statusBarColor(R.color.white).statusBarDarkFont(true,0.3f).navigationBarColor(R.color.black);
        mImmersionBar.init();

        mImageUrl = getIntent().getStringExtra("imageUrl");
        // Glide loads the image asynchronously into the PhotoView, which handles pinch and zoom.
        Glide.with(this).load(mImageUrl).into(mPhotoView);
    }
    @Override
    protected void initListener() {
        super.initListener();
        // The back icon behaves exactly like the system back action.
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
    }
}
