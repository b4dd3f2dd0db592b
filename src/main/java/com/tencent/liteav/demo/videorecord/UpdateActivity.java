/*
 * Lets the user pick videos or images and then opens another screen to cut, join or animate them,
 * using implicit Intent actions. The picker fragments report each selection change through the
 * OnSelectorListener callbacks. Each callback rebuilds mTCVideoFileInfoList, sets flag and shows
 * the next-step button with the count. Clicking that button reads flag and the list to choose the
 * target screen, then finishes this activity. onCreate runs initView, initListener and initData in
 * that order, because the later two use views that initView looks up.
 */
package com.tencent.liteav.demo.videorecord;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.star.baselibrary.util.BarUtils;
import com.star.baselibrary.util.ToastUtils;
import com.tencent.liteav.demo.common.activity.TCBaseActivity;
import com.tencent.liteav.demo.ugccommon.TCVideoFileInfo;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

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
 * Each callback replaces the selection wholesale, so the next-step button always acts on whatever
 * the most recent callback reported, video or photo.
 */
public class UpdateActivity extends TCBaseActivity implements OnSelectorListener {

    /**
     * Current selection, cleared and refilled on every callback; image entries are marked with
     * file type 1, video entries carry a duration.
     */
    private ArrayList<TCVideoFileInfo> mTCVideoFileInfoList;
    /**
     * Pages backing the ViewPager; initData adds only videoFragment, so the adapter shows one
     * page.
     */
    private List<Fragment> mFragments;

    private ImageView ivUpdateBack;

    private MagicIndicator magicUpdate;
    private ViewPager vpUpdate;
    private TextView textFinish;

    private VideoFragment videoFragment;
    private PhotoFragment photoFragment;

    /**
     * Tab titles; getPageTitle indexes this array by page position, so its length must match
     * mFragments.
     */
    private final static String[] CHANNELS = new String[]{"视频"};
    /**
     * List view over CHANNELS that sets how many tabs the indicator draws.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * flag->0 默认状态
     * flag->1 视频状态
     * flag->2 图片状态
     **/
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        systemUpdateBarColor(R.color.white, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        // Sizes the spacer view to the status bar height, pushing the rest of the layout below the
        // status bar.
        View viewIndex = findViewById(R.id.view_index);
        ViewGroup.LayoutParams layoutParams = viewIndex.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();
        viewIndex.setLayoutParams(layoutParams);
        ivUpdateBack = findViewById(R.id.iv_update_back);
        magicUpdate = findViewById(R.id.magic_update);
        vpUpdate = findViewById(R.id.vp_update);
        textFinish = findViewById(R.id.text_finish);
        initMagicIndicator();
    }

    private void initListener() {
        // Back closes the screen and discards the selection.
        ivUpdateBack.setOnClickListener(view -> finish());
        // Dispatches on flag; with flag 0 nothing happens, and the button is hidden in that state
        // anyway.
        textFinish.setOnClickListener(v -> {
            // 下一步
            if (flag == 1) {
                // flag=1 视频状态 VideoJoiner or VideoCutter
                if (mTCVideoFileInfoList.size() < 2) {
                    //单个视频 剪切
                    TCVideoFileInfo tempInfo = mTCVideoFileInfoList.get(0);
                    // The 5 * 1000 threshold reads the duration as milliseconds: a clip of 4200 is
                    // rejected with a toast, while 5000 or more goes on to the cutter.
                    if (tempInfo.getDuration() < 5 * 1000) {
                        ToastUtils.showShort("视频时长过短，请选择至少5秒的视频！");
                    } else {
                        Intent v_intent = new Intent();
                        // The cutter screen receives only the single file path under
                        // key_video_editer_path.
                        v_intent.setAction("com.tencent.liteav.ck.videocutter");
                        v_intent.putExtra("key_video_editer_path", tempInfo.getFilePath());
                        startActivity(v_intent);
                        finish();
                    }
                } else {
                    // 多个视频 拼接
                    Intent videoJoiner = new Intent();
                    videoJoiner.setAction("com.tencent.liteav.ck.videojoiner");
                    // Two or more videos go to the joiner as the whole TCVideoFileInfo list under
                    // multi_video.
                    videoJoiner.putExtra("multi_video", mTCVideoFileInfoList);
                    startActivity(videoJoiner);
                    finish();
                }
            } else if (flag == 2) {
                // flag=2 图片状态 PictureJoin
                if (mTCVideoFileInfoList.size() < 2) {
                    // Fewer than two images keeps the user on this screen with a toast.
                    Toast.makeText(UpdateActivity.this, "请选择2~12张图片", Toast.LENGTH_SHORT).show();
                } else {
                    // check if the file exists or not.
                    final ArrayList<String> list = new ArrayList<String>();
                    // Every path is checked before anything is launched; the first missing file
                    // shows a dialog and returns, so no partial list is sent.
                    for (TCVideoFileInfo item : mTCVideoFileInfoList) {
                        File file = new File(item.getFilePath());
                        if (!file.exists()) {
                            this.showErrorDialog("选择的文件不存在");
                            return;
                        }
                        list.add(item.getFilePath());
                    }
                    Intent jointImage = new Intent();
                    jointImage.setAction("com.tencent.liteav.ck.picturejoin");
                    // Only the paths are passed on, in selection order, under pic_list.
                    jointImage.putStringArrayListExtra("pic_list", list);
                    startActivity(jointImage);
                    finish();
                }
            }
        });
    }

    private void initData() {
        mFragments = new ArrayList<>();
        mTCVideoFileInfoList = new ArrayList<>();
        //只生成视频
        videoFragment = new VideoFragment();
        photoFragment = new PhotoFragment();
        //默认
        Bundle selectImgSize = new Bundle();
        // The photo fragment is given selectImgSize 0 as its argument before it is ever attached.
        selectImgSize.putInt("selectImgSize", 0);
        photoFragment.setArguments(selectImgSize);
        //视频数据
        mFragments.add(videoFragment);

        // The adapter reads mFragments on demand, so the list must be filled before this call.
        vpUpdate.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // From here on, selection changes in the video fragment arrive at onVideoCallBack and
        // onPhotoCallBack.
        videoFragment.setSelectorListener(this);
    }

    /**
     * Serves pages straight from mFragments and titles from CHANNELS by position.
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
        // Adjust mode spreads the titles evenly across the width; the pivot controls where a
        // selected title settles when scrolling.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#161A1A"));
                simplePagerTitleView.setText(mDataList.get(index));
                // On Android N and later the first entry of the user's locale list is used; older
                // versions fall back to Locale.getDefault().
                Locale locale;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    locale = LocaleList.getDefault().get(0);
                } else {
                    locale = Locale.getDefault();
                }
                String lang = locale.toString();

                // Substring test on the locale string, e.g. "en_US" matches, replacing the title
                // with the R.string.video resource.
                if (lang.contains("en")) {
                    //系统语言被改为英文
                    simplePagerTitleView.setText(getString(R.string.video));
                }
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches the pager to the tapped tab, then index 0 calls
                        // photoFragment.initPhotoCheck and index 1 calls
                        // videoFragment.initVideoCheck.
                        vpUpdate.setCurrentItem(index);
                        switch (index) {
                            case 0:
                                photoFragment.initPhotoCheck();
                                break;
                            case 1:
                                videoFragment.initVideoCheck();
                                break;
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // 线条宽度与标题内容一致
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#FF2D52"));
                return indicator;
            }
        });
        magicUpdate.setNavigator(commonNavigator);
        // Binding keeps the indicator in step with page swipes and page changes made by
        // setCurrentItem.
        ViewPagerHelper.bind(magicUpdate, vpUpdate);
    }

    @Override
    public void onVideoCallBack(ArrayList<VideoFile> videoSelectList, int videoFileSize) {
        // A count of zero resets flag to 0 and hides the button; the list below is still cleared
        // and rebuilt from videoSelectList.
        if (videoFileSize == 0) {
            flag = 0;
            textFinish.setVisibility(View.GONE);
        } else {
            flag = 1;
            textFinish.setVisibility(View.VISIBLE);
            // MessageFormat inserts the count, so 3 selected videos gives 下一步(3).
            textFinish.setText(MessageFormat.format("下一步({0})", videoFileSize));
        }
        mTCVideoFileInfoList.clear();
        // Copies name, duration and path from each picked VideoFile into a new TCVideoFileInfo.
        for (VideoFile videoInfo : videoSelectList) {
            TCVideoFileInfo fileInfo = new TCVideoFileInfo();
            fileInfo.setFileName(videoInfo.getName());
            fileInfo.setDuration(videoInfo.getDuration());
            fileInfo.setFilePath(videoInfo.getPath());
            mTCVideoFileInfoList.add(fileInfo);
        }
    }

    @Override
    public void onPhotoCallBack(ArrayList<ImageFile> photoSelectList, int photoFileSize) {
        if (photoFileSize == 0) {
            flag = 0;
            textFinish.setVisibility(View.GONE);
        } else {
            // flag 2 routes the next click to the picture-join branch.
            flag = 2;
            textFinish.setVisibility(View.VISIBLE);
            textFinish.setText(MessageFormat.format("生成照片电影({0})", photoFileSize));
        }
        mTCVideoFileInfoList.clear();
        for (ImageFile videoInfo : photoSelectList) {
            TCVideoFileInfo fileInfo = new TCVideoFileInfo();
            fileInfo.setFileName(videoInfo.getName());
            fileInfo.setFilePath(videoInfo.getPath());
            // Type 1 tags the entry as an image; no duration is set for images.
            fileInfo.setFileType(1);
            mTCVideoFileInfoList.add(fileInfo);
        }
    }

    private void showErrorDialog(String msg) {
        // Not cancelable, so only the positive button closes it; its null listener just dismisses
        // the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.ConfirmDialogStyle);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.setPositiveButton(getString(R.string.knowned), null);
        dialog.show();
    }
}
