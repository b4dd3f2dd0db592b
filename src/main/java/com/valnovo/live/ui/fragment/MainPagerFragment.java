/*
 * Hosts the home screen's top tab bar and a ViewPager of feed fragments, and keeps the tab
 * styling, top background, search icon, status-bar font and video playback in step with the
 * visible page. Pager callbacks don't act directly: each one posts a Message to the handler, where
 * code 0 (scroll) restyles tabs, 1 (selection) enforces login, and 2 (scroll idle) pauses or
 * resumes media. initView must run first, because it builds titleList, mList and beautyViewModel,
 * which later calls read. The publish button chains permission checks, BeautyViewModel and its
 * LiveData observer into opening the video-capture screen.
 */
package com.valnovo.live.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tillusory.tiui.adapter.ViewPageAdapter;

import com.blankj.utilcode.util.ServiceUtils;
import com.google.android.material.tabs.TabLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.ZBaseFragment;
import com.valnovo.live.listener.GetHomeBarHighResult;
import com.valnovo.live.service.FloatWindowService;
import com.valnovo.live.ui.activity.MainActivity;
import com.valnovo.live.ui.activity.SearchActivity;
import com.valnovo.live.ui.activity.TakeShortVideoActivity;
import com.valnovo.live.ui.dynamic.activity.PostNewActivity;
import com.valnovo.live.ui.dynamic.fragment.DynamicChildFragment;
import com.valnovo.live.ui.dynamic.fragment.DynamicFragment;
import com.valnovo.live.ui.dynamic.util.VoiceUtil;
import com.valnovo.live.ui.login.activity.LoginActivity;
import com.valnovo.live.ui.set.activity.YouthModeCloseActivity;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.BarHeightUtil;
import com.valnovo.live.utils.DensityUtils;
import com.valnovo.live.utils.MediaPlayerUtils;
import com.valnovo.live.utils.PermissionsMUtil;
import com.valnovo.live.utils.ServiceListUtils;
import com.valnovo.live.utils.permisson.PermissionInterceptor;
import com.valnovo.live.view.XViewPage;
import com.valnovo.live.viewModel.BeautyViewModel;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class MainPagerFragment extends ZBaseFragment {

    @BindView(R.id.iv_add)
    ImageView               iv_add;
    @BindView(R.id.tv_publish)
    ImageView               tv_publish;
    private MainActivity mActivity;

    @BindView(R.id.tb_layout_white)
    TabLayout tbLayoutWhite;
    @BindView(R.id.viewpager)
    XViewPage mViewPager;

    private BeautyViewModel       beautyViewModel;


    private static final String TAG = "MainPagerFragment";

    /**
     * Not read or written anywhere in this class.
     */
    private int massageNUmber = 0;


    private boolean isYouthModel = false;
    @BindView(R.id.tv_close_youth_model)
    TextView     mTvCloseYouthModel;

    @BindView(R.id.layout_top)
    ConstraintLayout mLayoutTop;

    /**
     * Cache for getTitleBarHigh; 0 means it has not been computed yet.
     */
    private       int              titleBarHigh     = 0;
    /**
     * Tab titles; these pair by index with the fragments in mList.
     */
    private List<String> titleList;
    private ArrayList<Fragment>       mList;
    private FollowNewFragment         followNewFragment;
    private DynamicChildFragment      dynamicChildFragment;
    public HomeVideoFragment homeVideoFragment;

    public DynamicFragment dynamicFragment;

    @BindView(R.id.ll_layout_tab)
    LinearLayout mLlayoutTab;
    @BindView(R.id.view_index)
    View         viewIndex;
    @BindView(R.id.iv_search)
    ImageView    ivSearch;


    /**
     * Created with no Looper argument, so it runs on the looper of the thread that creates the
     * fragment. Each message carries the page index as msg.obj, boxed as an Integer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int    selectPosition    = (int) msg.obj;
            switch (msg.what){
                case 0:
                    tabLayoutUpdateUiColor(selectPosition);
                    break;
                case 1:
                    // Page 0 can be viewed without an account. Any other page needs a non-empty
                    // user id. Without one, the login screen opens and the pager snaps back to
                    // page 0, which fires onPageSelected(0) and posts another message 1.
                    if(selectPosition==0|| !TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())){
                        updateBottomUI(selectPosition);
                    }else {
                        gotoActivity(LoginActivity.class);
                        mViewPager.setCurrentItem(0);
                        updateBottomUI(0);
                    }
                    break;
                case 2:
                    updatePageScrolled(selectPosition);
                    break;
            }
        }
    };


    /**
     * Must run after setupWithViewPager has created the tabs. It gives each tab the custom view
     * that onTabSelected, onTabUnselected and tabLayoutUpdateUiColor look for, and they skip any
     * tab without one. The first tab gets bold 18 and every other tab normal 16, all in white.
     */
    public void setTabLayoutUIColor(boolean isDark) throws NullPointerException {
        for (int i = 0; i < titleList.size(); i++) {
            TabLayout.Tab tabAt = tbLayoutWhite.getTabAt(i);
            if (tabAt != null) {
                if (tabAt.getCustomView() == null) {
                    tabAt.setCustomView(R.layout.focus_tab_layout_view_main);
                }
                TextView tabItemView = tabAt.getCustomView().findViewById(R.id.focueTabItemView);

                if (i == 0) {
                    tabItemView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tabItemView.setTextSize(18);
                    tabItemView.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tabItemView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tabItemView.setTextSize(16);
                    tabItemView.setTextColor(getResources().getColor(R.color.white));
                }

                tabItemView.setText(titleList.get(i));
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_pager;
    }

    @Override
    protected void initView() {
        BarHeightUtil.INSTANCE.getSet().invoke(viewIndex);
        initViewpager();
        getTitleBarHigh();
        initViewModel();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // Defaults to false when the key is absent. Reading the bundle makes it a precondition
        // that the bundle is non-null.
        isYouthModel = bundle.getBoolean("isYouthModel", false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host activity is a MainActivity.
        mActivity = (MainActivity) context;
    }

    /**
     * Page order depends on two switches. With video and the dynamic switch on, the pages are
     * [short video, follow→DynamicChildFragment, dynamic→DynamicFragment]. With video on and the
     * switch off, they are [short video, follow→FollowNewFragment]. With video off and the switch
     * on, they are [follow, dynamic]. With both off, only [follow]. In every branch titleList and
     * mList end with the same length.
     */
    private void initViewpager() {
        mList = new ArrayList<>();
        titleList = new ArrayList<>();
        // bundle1 is passed to both homeVideoFragment and dynamicChildFragment, and it receives
        // "isYouthModel" after both calls to setArguments.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("index", 4);
        if(Constants.showVideo()){
            titleList.add(getString(R.string.short_video));
            titleList.add(getString(R.string.follow));
            titleList.add(getString(R.string.dynamic));
            homeVideoFragment = new HomeVideoFragment();
            homeVideoFragment.setArguments(bundle1);
            mList.add(homeVideoFragment);
        }else {
            titleList.add(getString(R.string.follow));
            titleList.add(getString(R.string.dynamic));
        }



        dynamicFragment = new DynamicFragment();
        if(AppInitDataUtil.Companion.getInstant().getDynamicSwitch()){

            dynamicChildFragment = new DynamicChildFragment();
            dynamicChildFragment.setArguments(bundle1);
            mList.add(dynamicChildFragment);
            if(!titleList.contains(getString(R.string.dynamic))){
                titleList.add(2,getString(R.string.dynamic));
            }

            bundle1.putBoolean("isYouthModel",isYouthModel);
            mList.add(dynamicFragment);
        }else {
            // With the dynamic switch off there is no dynamic page, so its title is removed to
            // keep titleList aligned with mList.
            if(titleList.contains(getString(R.string.dynamic))) {
                titleList.remove(getString(R.string.dynamic));
            }
            followNewFragment = new FollowNewFragment();
            mList.add(followNewFragment);
        }
        ViewPageAdapter fPagerAdapter = new ViewPageAdapter(getChildFragmentManager(), mList, titleList);
        mViewPager.setAdapter(fPagerAdapter);
        tbLayoutWhite.setupWithViewPager(mViewPager);
        //设置viewPager预加载页面
        mViewPager.setOffscreenPageLimit(mList.size());
        setTabLayoutUIColor(false);

        // The three callbacks post messages rather than doing the work inline. The handler does
        // the work later on its looper, after the pager callback has returned.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                Message message = Message.obtain();
                message.what = 0 ;
                message.obj = i;
                handler.sendMessage(message);
            }

            @Override
            public void onPageSelected(int selectPosition) {
                // Page 0 shows the video publish button, and page 2 shows the post-add button. On
                // page 1 neither changes, so it keeps whatever the last of those two pages set.
                if(selectPosition==0){
                    iv_add.setVisibility(View.GONE);
                    tv_publish.setVisibility(View.VISIBLE);
                }
                if(selectPosition==2){
                    iv_add.setVisibility(View.VISIBLE);
                    tv_publish.setVisibility(View.GONE);
                }
                Message message = Message.obtain();
                message.what = 1 ;
                message.obj = selectPosition;
                handler.sendMessage(message);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state==ViewPager.SCROLL_STATE_IDLE) {
                    Message message = Message.obtain();
                    message.what = 2 ;
                    message.obj = mViewPager.getCurrentItem();
                    handler.sendMessage(message);
                }
            }

        });

        // Runs after the pager is populated because it sets the current item from titleList's
        // size.
        openOrCloseYouthModel(isYouthModel);

        tbLayoutWhite.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    View tabView = tab.getCustomView();
                    TextView tabItemView = tabView.findViewById(R.id.focueTabItemView);
                    tabItemView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tabItemView.setTextSize(18);
                    // These selection styles only last until the next scroll. Message 0 then
                    // restyles every tab in tabLayoutUpdateUiColor, where the colours depend on
                    // the page.
                    tabItemView.setTextColor(getResources().getColor(R.color.white));
                    tabItemView.setText(tab.getText());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    View tabView = tab.getCustomView();
                    TextView tabItemView = tabView.findViewById(R.id.focueTabItemView);
                    tabItemView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                    tabItemView.setTextSize(16);
                    tabItemView.setTextColor(getResources().getColor(R.color.color_8C8C8C));
                    tabItemView.setText(tab.getText());
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // On API 23 and above, the tab colours are reapplied on each resume for whichever page is
        // current.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            tabLayoutUpdateUiColor(getViewPage().getCurrentItem());
        }
    }

    /**
     * Runs once scrolling settles. It stops music and voice playback on a new background thread.
     * Then it marks the search icon selected and switches the status bar to dark font unless page
     * 0 is showing full video, meaning video is enabled and the mode is not "Staggered_Mode".
     */
    private void updatePageScrolled(int position) {
        boolean isShowDynamic = MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("Staggered_Mode");
        new Thread(){
            @Override
            public void run() {
                MediaPlayerUtils.getInstance().stopPlayMusic();
                VoiceUtil.Companion.get().stop();
            }
        }.start();
        ivSearch.setSelected(position != 0  || isShowDynamic || !Constants.showVideo());

        // The second argument is true whenever the feed isn't a full-screen video. In that case
        // the shared GSY player is paused even on page 0.
        updateViewPageUI(position,isShowDynamic||!Constants.showVideo());

        if (getActivity() instanceof MainActivity) {
            mActivity.getImmersionBar().statusBarDarkFont( mViewPager.getCurrentItem()!=0 || isShowDynamic   || !Constants.showVideo() ).init();
        }
    }

    @OnClick({ R.id.iv_search,R.id.tv_publish,R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish:
                // Publishing needs a non-empty user id, and "the_same_topic" is cleared first. If
                // the four permissions are not already held, the code asks for them. recordVideo
                // runs only if all are granted; a denial does nothing.
                if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                    AppConfig.getAppConfig().set(getActivity(), "the_same_topic", "");
                    if(PermissionsMUtil.INSTANCE.isWhetherTherePermission(getActivity())){
                        recordVideo();
                    }else {
                        XXPermissions.with(getActivity())
                                .permission(Permission.CAMERA)
                                .permission(Permission.RECORD_AUDIO)
                                .permission(Permission.READ_MEDIA_IMAGES)
                                .permission(Permission.READ_MEDIA_VIDEO)
                                .interceptor(new PermissionInterceptor())
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if(all){
                                            recordVideo();
                                        }
                                    }
                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {

                                    }
                                });
                    }
                } else {
                    gotoActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_add:
                if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                    gotoActivity(LoginActivity.class);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("index", 2);
                // 1200 is the request code, and index 2 is passed in the bundle to
                // PostNewActivity.
                startActivity(PostNewActivity.class, bundle, 1200);
                break;
            case R.id.iv_search:
                // The search icon is the shared element for the transition, under the name
                // "search".
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, ivSearch,"search");
                ActivityCompat.startActivity(mActivity,new Intent(mthis,SearchActivity.class),options.toBundle());
                break;
        }
    }
    /**
     * Only forwards to homeVideoFragment when it exists, which needs video enabled, and when the
     * pager is on page 0.
     */
    public void refresh(boolean isPlusDynamic) {
        if(homeVideoFragment!=null) {
            if (getViewPage() != null && getViewPage().getCurrentItem() == 0) {
                homeVideoFragment.refresh(isPlusDynamic);
            }
        }
    }
    /**
     * The observer is tied to this fragment's lifecycle. Each string that mLiveData delivers opens
     * the capture screen through publishVideo.
     */
    private void initViewModel(){
        beautyViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(MyApplication.getInstance()).create(BeautyViewModel.class);
        beautyViewModel.mLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                publishVideo(s);
            }
        });
    }

    private void publishVideo(String showValue){
        // If setting the push directory to 0 throws, the stack trace is printed and the capture
        // screen still opens.
        PrefsHelper helper = new PrefsHelper(getActivity());
        try {
            helper.setVideoPushDir(0);
        }catch (Exception e){
            e.printStackTrace();
        }
        gotoActivity(TakeShortVideoActivity.class,"beauty_stats",showValue);
        // The floating-window service is stopped only when ServiceListUtils reports it running.
        if(ServiceListUtils.isServiceWork(getActivity(),"com.valnovo.live.service.FloatWindowService")){
            ServiceUtils.stopService(new Intent(MyApplication.getInstance(), FloatWindowService.class));
        }
    }

    /**
     * Returns 0 when there is no pager, whereas getViewPageIndex returns -1 in that case.
     */
    public int  viewPageIndex(){
        if (getViewPage()==null)return 0;
        return getViewPage().getCurrentItem();
    }
    /**
     * Capture is not started here directly. The screen opens when mLiveData emits, through the
     * observer set up in initViewModel.
     */
    private void recordVideo() {
        getBeautyStats();
    }
    private void getBeautyStats(){
       beautyViewModel.start();
    }

    private void updateBottomUI(int currentPosition) {
        // The bottom tabs' colours follow the page: white over page 0's video, dark on the others.
        if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).updateHomeBtnColor(0);
    }

    /**
     * position only decides the top background, transparent on page 0 with video and white
     * otherwise. Tab styles follow the pager's current item instead. With current item 2, tab 2 is
     * bold black 18 and the rest are grey 16. With current item 0 in full video mode, every tab is
     * white; in "Staggered_Mode" or with video off, tab 0 is black and the rest grey.
     */
    public void tabLayoutUpdateUiColor(int position) {
        if (tbLayoutWhite == null) {
            return;
        }
        boolean isShowDynamic = MyApplication.getInstance().getProperty("Homeview_VideoMode").equals("Staggered_Mode");

       // 一、如果处于首页视频
        if (position == 0 && Constants.showVideo()) {
            mLayoutTop.setBackgroundColor(getResources().getColor(R.color.transparent));
            viewIndex.setBackgroundColor(getResources().getColor(R.color.transparent));
           //  二非首页
        } else {
            mLayoutTop.setBackgroundColor(getResources().getColor(R.color.white));
            viewIndex.setBackgroundColor(getResources().getColor(R.color.white));
        }
        // Tabs are only restyled while the tab layout is visible.
        if (tbLayoutWhite.getVisibility() == View.VISIBLE) {
            for (int index = 0; index < titleList.size(); index++) {
                TabLayout.Tab tabAt = tbLayoutWhite.getTabAt(index);
                if (tabAt != null && tabAt.getCustomView() != null) {
                    View tabView = tabAt.getCustomView();
                    TextView tabItemView = tabView.findViewById(R.id.focueTabItemView);
                    int tempCurrentItem = getViewPage().getCurrentItem();
                    if (tempCurrentItem > 0) {
                        if (index == tempCurrentItem) {
                            tabItemView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            tabItemView.setTextSize(18);
                            tabItemView.setTextColor(getResources().getColor(R.color.black));
                        } else {
                            tabItemView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            tabItemView.setTextSize(16);
                            tabItemView.setTextColor(getResources().getColor(R.color.color_8C8C8C));
                        }

                    } else {
                        if (index == tempCurrentItem) {
                            tabItemView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            tabItemView.setTextSize(18);
                            tabItemView.setTextColor(getResources().getColor(isShowDynamic || !Constants.showVideo() ? R.color.black : R.color.white));
                        } else {
                            tabItemView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            tabItemView.setTextSize(16);
                            tabItemView.setTextColor(getResources().getColor(isShowDynamic || !Constants.showVideo() ? R.color.color_8C8C8C : R.color.white));
                        }
                    }
                    tabItemView.setText(titleList.get(index));
                }
            }
        }
    }

    private void updateViewPageUI(int position, boolean isShowDynamic) {
        // GSYVideoManager is the shared player manager. It resumes only for page 0 in full video
        // mode and is paused in every other case.
        if (position == 0 && !isShowDynamic) {
            GSYVideoManager.onResume(true);
        } else {
            GSYVideoManager.onPause();
        }
    }
    @Override
    protected void initClickListener() {
        mTvCloseYouthModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(YouthModeCloseActivity.class);
            }
        });

        // dynamicChildFragment exists only when the dynamic switch is on. Its bar height is
        // viewIndex's height plus two-thirds of mLayoutTop's. For example, heights 60 and 90 give
        // 60 + 90/1.5 = 120.
        if (dynamicChildFragment != null) {
            dynamicChildFragment.setTitleBarHigh(new GetHomeBarHighResult() {
                @Override
                public float high() {
                    return (float) (DensityUtils.INSTANCE.getViewSize(viewIndex)[1] + DensityUtils.INSTANCE.getViewSize(mLayoutTop)[1] / 1.5);


                }
            });
        }
    }


    /**
     * Returns early until the bound views exist. Youth mode hides the top bar, shows the
     * close-youth-mode text and stops swiping. Without video the pager jumps to the last page: for
     * titles [follow, dynamic] that is index 1, and otherwise index 0.
     */
    public void openOrCloseYouthModel(boolean isYouthModel) {
        if (mTvCloseYouthModel == null || mLayoutTop == null || mViewPager==null) {
            return;
        }
        mTvCloseYouthModel.setVisibility(isYouthModel ? View.VISIBLE : View.GONE);
        mLayoutTop.setVisibility(isYouthModel ? View.GONE : View.VISIBLE);
        mViewPager.setScroll(!isYouthModel);
        mViewPager.setCurrentItem(!Constants.showVideo() ? titleList.size() - 1 : 0);
        ivSearch.setSelected(!Constants.showVideo());
        if (homeVideoFragment != null) {
            homeVideoFragment.setYouthModel(isYouthModel);
        }
    }


    /**
     * The height is the status bar plus the tab row plus 10dp, computed once and cached. If the
     * sum is 0, for example when the tab row has not been measured, the next call computes it
     * again.
     */
    public int getTitleBarHigh() {
        if (titleBarHigh == 0) {
            titleBarHigh = DensityUtils.INSTANCE.statusBarHeight(getContext()) + DensityUtils.INSTANCE.getViewSize(mLlayoutTab)[1] + DensityUtils.INSTANCE.dip2px(getContext(), 10);
        }
        return titleBarHigh;
    }

    @Override
    public void onDestroyView() {
        // Pending scroll and selection messages are dropped before super tears the view down.
        if(handler!=null){
            handler.removeMessages(1);
            handler.removeMessages(0);
        }
        super.onDestroyView();
    }

    /**
     * The search icon is marked selected except in full screen, and the full-screen state is
     * passed on to MainActivity's bottom bar and pager height.
     */
    public void updateTabLayout(boolean isFullScreen) {
        ivSearch.setSelected(!isFullScreen);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshBottomTabAlpha(isFullScreen);
            ((MainActivity) getActivity()).updateHomeBtnColor(0);
            ((MainActivity) getActivity()).setVpPageHigh(isFullScreen);
        }
    }

    public int getViewPageIndex() {
        return  getViewPage() ==null?-1: getViewPage().getCurrentItem();
    }

    /**
     * If the field is null but the root view exists, the pager is looked up again by id and
     * cached.
     */
    public XViewPage getViewPage() {
        if(mViewPager==null&&getView()!=null){
            mViewPager= getView().findViewById(R.id.viewpager);
        }
        return mViewPager;
    }
}
