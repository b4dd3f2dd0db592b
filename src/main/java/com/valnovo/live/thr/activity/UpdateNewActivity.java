/*
 * Media picker screen with a video tab and a photo tab; the tab fragments report selections back
 * through OnSelectorListener. Each callback rebuilds the shared mTCVideoFileInfoList and sets flag
 * to the kind of media chosen. The finish button reads both and starts another screen by intent
 * action: the cutter for one video, the joiner for several videos, and picture join for several
 * photos. onCreate sets up views, then listeners, then fragments, and the tab indicator is bound
 * to the ViewPager so the two stay in step.
 */
package com.valnovo.live.thr.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.ui.set.util.SystemStatusBarUtil;
import com.star.baselibrary.util.ToastUtils;
import com.tencent.liteav.demo.common.activity.TCBaseActivity;
import com.tencent.liteav.demo.ugccommon.TCVideoFileInfo;
import com.tencent.liteav.demo.videorecord.OnSelectorListener;
import com.tencent.liteav.demo.videorecord.PhotoFragment;
import com.tencent.liteav.demo.videorecord.VideoFragment;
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

public class UpdateNewActivity extends TCBaseActivity implements OnSelectorListener {

    private ImageView ivUpdateBack;
    private ViewPager vpUpdate;
    private TextView textFinish;
    private MagicIndicator magicUpdate;

    /**
     * Tab titles; the first comes from resources when the class loads. The order must match
     * mFragments, since both the pager adapter and the indicator index by position.
     */
    private static final String[] CHANNELS = new String[]{StringUtils.getString(R.string.home_video), "照片"};
    private List<String> mDataList = Arrays.asList(CHANNELS);  // 上方的标签标题

    private List<Fragment> mFragments;   // viewPager里显示的界面
    private VideoFragment videoFragment;
    private PhotoFragment photoFragment;

    private ArrayList<TCVideoFileInfo> mTCVideoFileInfoList;
    /**
     * 0 when nothing is selected, 1 after a video callback with a selection, 2 after a photo
     * callback with a selection; with 0 the finish button does nothing.
     */
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemStatusBarUtil.INSTANCE.systemUpdateBarColor(this, R.color.vw_BgToolBar, false);
        super.onCreate(savedInstanceState);

        // 布局
        setContentView(R.layout.activity_update);

        // initView must run first, because it finds the views that the listeners and the adapter
        // use.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        ivUpdateBack = findViewById(R.id.iv_update_back);
        magicUpdate = findViewById(R.id.magic_update);
        vpUpdate = findViewById(R.id.vp_update);
        textFinish = findViewById(R.id.text_finish);

        initMagicIndicator();
    }


    private void initListener() {
        ivUpdateBack.setOnClickListener(view -> {
            finish();
        });

        textFinish.setOnClickListener(view -> {
            // A single video goes to the cutter only if it lasts at least 5000 ms, so a clip of
            // 4900 ms is rejected; two or more videos go to the joiner as one serialized list.
            if (flag == 1) {
                if (mTCVideoFileInfoList.size() < 2) {
                    TCVideoFileInfo fileInfo = mTCVideoFileInfoList.get(0);
                    if (fileInfo.getDuration() < 5 * 1000) {// 小于5s
                        ToastUtils.showShort(StringUtils.getString(R.string.to_short_to_5));
                        return;
                    }

                    Intent intent = new Intent();
                    intent.setAction("com.tencent.liteav.ck.videocutter");
                    intent.putExtra("key_video_editer_path", fileInfo.getFilePath());
                    startActivity(intent);
                    finish();
                    return;
                }

                Intent intent = new Intent();
                intent.setAction("com.tencent.liteav.ck.videojoiner");
                intent.putExtra("multi_video", mTCVideoFileInfoList);
                startActivity(intent);
                finish();
            } else if (flag == 2) {
                // Fewer than two photos are refused. Otherwise every path must still exist on
                // disk, and a single missing file stops the whole hand-off with a dialog.
                if (mTCVideoFileInfoList.size() < 2) {
                    Toast.makeText(this, "请选择2~12张图片", Toast.LENGTH_SHORT).show();
                    return;
                }

                ArrayList<String> pathList = new ArrayList<>();
                for (TCVideoFileInfo fileInfo : mTCVideoFileInfoList) {
                    if (!new File(fileInfo.getFilePath()).exists()) {
                        showErrorDialog("选择的文件不存在");
                        return;
                    }
                    pathList.add(fileInfo.getFilePath());
                }

                Intent intent = new Intent();
                intent.setAction("com.tencent.liteav.ck.picturejoin");
                intent.putStringArrayListExtra("pic_list", pathList);
                startActivity(intent);
                finish();
            }
        });
    }

    private void initData() {
        // The photo fragment gets a selectImgSize argument of 0 before it is added; both fragments
        // get this activity as their listener after the adapter is set.
        mFragments = new ArrayList<>();
        mTCVideoFileInfoList = new ArrayList<>();
        videoFragment = new VideoFragment();  //显示视频的fragment
        photoFragment = new PhotoFragment();  //显示图片的fragment

        Bundle bundle = new Bundle();
        bundle.putInt("selectImgSize", 0);
        photoFragment.setArguments(bundle);

        mFragments.add(videoFragment);
        mFragments.add(photoFragment);

        vpUpdate.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        videoFragment.setSelectorListener(this);
        photoFragment.setSelectorListener(this);
    }
    /**
     * Serves the two fragments by position, with titles from CHANNELS; counts and titles agree
     * because both hold two entries in the same order.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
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

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);//平分栏目
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#161A1A"));
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(18);
                // A tap on a title moves the pager, and a tap on the second title also calls
                // initVideoCheck on the video fragment.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vpUpdate.setCurrentItem(index);
                        if (index == 1) {
                            videoFragment.initVideoCheck();
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }

            // 指示器
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);//宽度跟随文字
                indicator.setColors(Color.parseColor("#FF2D52"));
                return indicator;
            }

        });
        magicUpdate.setNavigator(commonNavigator);
        // Links the indicator to page changes, so swipes and title taps stay in step.
        ViewPagerHelper.bind(magicUpdate, vpUpdate);
    }

    @Override
    public void onVideoCallBack(ArrayList<VideoFile> mSelectVideoFileList, int mCurrentNumber) {
        // A count of 0 hides the finish button and resets flag. Otherwise the button shows the
        // count: with 3 selections it reads the next label followed by ':(3)'.
        if (mCurrentNumber == 0) {
            flag = 0;
            textFinish.setVisibility(View.GONE);
        } else {
            flag = 1;
            textFinish.setVisibility(View.VISIBLE);
            textFinish.setText(MessageFormat.format(StringUtils.getString(R.string.next) + ":({0})", mCurrentNumber));
        }

        // The list is rebuilt from the reported selection with name, duration and path, which
        // replaces anything the photo tab stored.
        mTCVideoFileInfoList.clear();
        for (VideoFile file : mSelectVideoFileList) {
            TCVideoFileInfo fileInfo = new TCVideoFileInfo();
            fileInfo.setFileName(file.getName());
            fileInfo.setDuration(file.getDuration());
            fileInfo.setFilePath(file.getPath());
            mTCVideoFileInfoList.add(fileInfo);
        }
    }

    @Override
    public void onPhotoCallBack(ArrayList<ImageFile> mSelectedList, int mCurrentNumber) {
        if (mCurrentNumber == 0) {
            flag = 0;
            textFinish.setVisibility(View.GONE);
        } else {
            flag = 2;
            textFinish.setVisibility(View.VISIBLE);
            textFinish.setText(MessageFormat.format("生成照片电影({0})", mCurrentNumber));
        }

        // Photo entries carry a name, a path and file type 1 but no duration, and they replace any
        // video entries.
        mTCVideoFileInfoList.clear();
        for (ImageFile file : mSelectedList) {
            TCVideoFileInfo fileInfo = new TCVideoFileInfo();
            fileInfo.setFileName(file.getName());
            fileInfo.setFilePath(file.getPath());
            fileInfo.setFileType(1);
            mTCVideoFileInfoList.add(fileInfo);
        }
    }
    /**
     * 显示错误弹窗
     */
    private void showErrorDialog(String msg) {
        // Builds a dialog that cannot be cancelled, with a single acknowledge button whose null
        // listener only closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ConfirmDialogStyle);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton(StringUtils.getString(R.string.knowned), null);
        builder.show();
    }
}
