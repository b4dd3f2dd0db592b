/*
 * Lets the user pick either one video or a set of photos from two swipeable tabs and returns the
 * choice to the calling activity as a result. Each tab's fragment reports its current selection
 * through the OnSelectorListener callbacks. The activity copies that selection into
 * mTCVideoFileInfoList, records in flag which kind reported last, and shows the confirm button
 * with the count. On confirm, flag decides whether one video path is returned with result code
 * 10001 or a list of photo paths with result code 20001. Tapping a tab title switches to that tab
 * and resets that tab's own selection.
 */
package com.tencent.liteav.demo.videorecord;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.star.baselibrary.util.BarUtils;
import com.tencent.liteav.demo.common.activity.TCBaseActivity;
import com.tencent.liteav.demo.ugccommon.TCVideoFileInfo;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Function:选择视频或照片并返回结果的activity
 */
public class UpdateTopicActivity extends TCBaseActivity implements OnSelectorListener {
    private MagicIndicator magicUpdate;
    private ViewPager vpUpdate;
    private View viewIndex;
    private TextView textFinish;
    private ImageView ivUpdateBack;
    //当前点击确定的flag
    private int flag = 0;
    /**
     * Maximum-size hint read from the "selectImgSize" intent extra (default 0); it is passed on to
     * PhotoFragment as an argument of the same name.
     */
    private int selectSize = 0;
    /**
     * Holds the latest selection from whichever fragment reported last. Each callback clears it
     * before refilling it, so videos and photos are never mixed in it.
     */
    private ArrayList<TCVideoFileInfo> mTCVideoFileInfoList;
    private List<Fragment> mFragments;
    private VideoFragment videoFragment;
    private PhotoFragment photoFragment;

    /**
     * The order must match mFragments: index 0 is the video tab and index 1 is the photo tab. Both
     * the indicator titles and the pager titles read from this array.
     */
    private static final String[] CHANNELS = new String[]{"视频", "照片"};
    private List<String> mDataList = Arrays.asList(CHANNELS);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        systemUpdateBarColor(R.color.white, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        initView();
        initListener();
        // initView runs first so selectSize is already read when initData hands it to the photo
        // fragment.
        initData();
    }

    private void initView() {
        selectSize = getIntent().getIntExtra("selectImgSize", 0);
        ivUpdateBack = findViewById(R.id.iv_update_back);
        magicUpdate = findViewById(R.id.magic_update);
        vpUpdate = findViewById(R.id.vp_update);
        viewIndex = findViewById(R.id.view_index);
        textFinish = findViewById(R.id.text_finish);
        initMagicIndicator();
        // Sizes the spacer view to the status bar height.
        ViewGroup.LayoutParams layoutParams = viewIndex.getLayoutParams();
        layoutParams.height = (BarUtils.getStatusBarHeight());
        viewIndex.setLayoutParams(layoutParams);


    }

    private void initListener() {
        ivUpdateBack.setOnClickListener(view -> finish());
        textFinish.setOnClickListener(view -> {
            switch (flag) {
                case 1:
                    //视频
                    if (mTCVideoFileInfoList.size() < 2) {
                        TCVideoFileInfo fileInfo = mTCVideoFileInfoList.get(0);
                        Intent intent = new Intent();
                        intent.putExtra("key_video_editer_path", fileInfo.getFilePath());
                        // The caller tells the two outcomes apart by the result code: 10001
                        // carries one path under "key_video_editer_path".
                        setResult(10001, intent);
                        finish();
                    } else {
                        Toast.makeText(this, "请选择1个视频", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    //照片
                    if (mTCVideoFileInfoList.size() < 1) {
                        Toast.makeText(this, "请选择0~9张图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ArrayList<String> list = new ArrayList<>();
                    for (TCVideoFileInfo fileInfo : mTCVideoFileInfoList) {
                        File file = new File(fileInfo.getFilePath());
                        if (!file.exists()) {
                            showErrorDialog("选择的文件不存在");
                            return;
                        }
                        list.add(fileInfo.getFilePath());
                    }
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("pic_list", list);
                    // Result code 20001 carries the photo paths, in selection order, under
                    // "pic_list".
                    setResult(20001, intent);
                    finish();
                    break;
            }
        });
    }

    /**
     * The fragment instances are kept in fields so that tab clicks and onActivityResult reach the
     * same objects the pager adapter serves. Both fragments report back to this activity as their
     * listener.
     */
    private void initData() {
        mFragments = new ArrayList<>();
        mTCVideoFileInfoList = new ArrayList<>();
        videoFragment = new VideoFragment();
        photoFragment = new PhotoFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("selectImgSize",selectSize);
        photoFragment.setArguments(bundle);
        mFragments.add(videoFragment);
        mFragments.add(photoFragment);
        vpUpdate.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        videoFragment.setSelectorListener(this);
        photoFragment.setSelectorListener(this);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the two titles across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                //自定义Title
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#282828"));
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(18);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title both switches the page and clears that page's selection.
                        // For the video tab, initVideoCheck reports a count of 0 back, which hides
                        // the confirm button and resets flag to 0.
                        vpUpdate.setCurrentItem(index);
                        switch (index) {
                            case 0:
                                videoFragment.initVideoCheck();
                                break;
                            case 1:
                                photoFragment.initPhotoCheck();
                                break;
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(getResources().getColor(R.color.red_FF2D52));
                return indicator;


            }
        });
        magicUpdate.setNavigator(commonNavigator);
        // Binding keeps the indicator in step when the user swipes the pager. A swipe does not run
        // the title click handler, so swiping does not reset any selection.
        ViewPagerHelper.bind(magicUpdate, vpUpdate);//绑定viewpager
    }

    /**
     * number is the fragment's running count. A count of 0 hides the confirm button and sets flag
     * to 0. Otherwise the button reads, for example, "确定(1)". The list is then rebuilt with each
     * video's name, duration and path.
     */
    @Override
    public void onVideoCallBack(ArrayList<VideoFile> selectedList, int number) {

        if (number == 0) {
            flag = 0;
            textFinish.setVisibility(View.GONE);
        } else {
            flag = 1;
            textFinish.setVisibility(View.VISIBLE);
            textFinish.setText(MessageFormat.format("确定({0})", number));
        }
        mTCVideoFileInfoList.clear();
        for (VideoFile videoFile : selectedList) {
            TCVideoFileInfo fileInfo = new TCVideoFileInfo();
            fileInfo.setFileName(videoFile.getName());
            fileInfo.setDuration(videoFile.getDuration());
            fileInfo.setFilePath(videoFile.getPath());
            mTCVideoFileInfoList.add(fileInfo);
        }
    }

    /**
     * Works the same way as onVideoCallBack but sets flag to 2. Its entries have no duration and
     * are marked with file type 1.
     */
    @Override
    public void onPhotoCallBack(ArrayList<ImageFile> photoList, int number) {

        if (number == 0) {
            flag = 0;
            textFinish.setVisibility(View.GONE);

        } else {
            flag = 2;
            textFinish.setVisibility(View.VISIBLE);
            if (selectSize>0){
                textFinish.setText(MessageFormat.format("确定({0})",number));
            }else {
                textFinish.setText(MessageFormat.format("确定({0})", number));
            }
        }

        mTCVideoFileInfoList.clear();

        for (ImageFile imageFile : photoList) {
            TCVideoFileInfo fileInfo = new TCVideoFileInfo();
            fileInfo.setFileName(imageFile.getName());
            fileInfo.setFilePath(imageFile.getPath());
            fileInfo.setFileType(1);
            mTCVideoFileInfoList.add(fileInfo);
        }
    }


    /**
     * Serves the pre-built fragments in list order; each page title comes from CHANNELS at the
     * same position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return CHANNELS[position];
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * 错误提示弹框
     */
    private void showErrorDialog(String msg) {
        // The dialog cannot be cancelled with back or an outside tap. It closes only through its
        // single button, which has no extra action.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ConfirmDialogStyle);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("知道了", null);
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the photo fragment, and only while it is visible. The
        // video fragment never receives them here.
        if (photoFragment != null && photoFragment.isVisible()) {
            photoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
