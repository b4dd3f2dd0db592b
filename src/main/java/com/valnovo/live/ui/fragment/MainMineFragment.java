/*
 * Shows the signed-in user's profile page: a collapsing header with cover, avatar, counts, badges
 * and shortcuts, above a two-tab pager whose titles are drawn by a MagicIndicator navigator. Each
 * time the fragment resumes or is unhidden, getUserInfo requests the user record. setData then
 * pushes that record into the views, the tab titles, the pager adapter and application-wide
 * properties, and asks both child fragments to load. The pager adapter calls back into getFragment
 * to build those child fragments, and the stored references let banAppBarScroll and setData reach
 * them. Clicks route through one onClick switch, and an EventBus subscriber reloads the avatar or
 * cover image when told it changed.
 */
package com.valnovo.live.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.entity.response.User;
import com.valnovo.live.event.UpdatePersonalAvatar;
import com.valnovo.live.ui.activity.MainActivity;
import com.valnovo.live.ui.activity.MyFansActivity;
import com.valnovo.live.ui.activity.MyFollowActivity;
import com.valnovo.live.ui.activity.MyNewWalletActivity;
import com.valnovo.live.ui.activity.MyUpLoadVideoActivity;
import com.valnovo.live.ui.adapter.TabPagerAdapter;
import com.valnovo.live.ui.live.activity.GoodsShopWindowActivity;
import com.valnovo.live.ui.set.activity.EditProfileActivity;
import com.valnovo.live.ui.set.activity.OtherUserInformationActivity;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.FontsUtils;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;
import com.valnovo.live.utils.PropertyAnimationUtils;
import com.valnovo.live.utils.SharedPreUtil;
import com.valnovo.live.view.LikeNumDialog;
import com.valnovo.live.widget.slidemenu.HorizontalViewPager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的
 */
public class MainMineFragment extends BaseFragment implements View.OnClickListener, TabPagerAdapter.TabPagerListener, IEventBus {

    /**
     * Views are injected by ButterKnife from R.layout.fragment_mine; they stay null until the
     * binding runs, so the methods below must only be reached after the view exists.
     */
    @BindView(R.id.collspsing)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.uc_zoomiv)
    ImageView mUcZoomIv;
    @BindView(R.id.toolbar_title)
    TextView mNickName_1;
    @BindView(R.id.tv_nickname)
    TextView mNickName_2;
    @BindView(R.id.ll)
    View mLl;
    @BindView(R.id.tv_zan)
    TextView mTvZan;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.main_abl_app_bar)
    public
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.cons)
    ConstraintLayout mCons;
    @BindView(R.id.iv_dot)
    ImageView mIvDot;
    @BindView(R.id.tv_publish_nums)
    TextView mTvPublishNum;
    @BindView(R.id.tv_follow_nums)
    TextView mTvFollowNums;
    @BindView(R.id.tv_my_live)
    TextView mTvMyLive;
    @BindView(R.id.tv_my_wallet)
    ImageView mTvMyWallet;
    @BindView(R.id.id_tv)
    TextView mIdTv;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.address)
    TextView mTvAddress;
    @BindView(R.id.view_my_task_dot)
    View mViewMyTaskDot;
    @BindView(R.id.tv_create)
    TextView mTvCreate;
    @BindView(R.id.tv_fans_nums)
    TextView mTvFansNums;
    @BindView(R.id.tv_zan_nums)
    TextView mTvXZanNums;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.main_vp_container)
    public
    HorizontalViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.icon_guan)
    ImageView mIconGuan;
    @BindView(R.id.f_my_task)
    FrameLayout mFMyTask;
    @BindView(R.id.tv_goods_shop_window)
    TextView mTvGoodsShopWindow;
    @BindView(R.id.iv_gender)
    ImageView mGender;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.iv_level)
    ImageView mIvLevel;
    @BindView(R.id.iv_live_level)
    ImageView mIvLiveLevel;
    @BindView(R.id.menu_btn)
    ImageView mMenuBtn;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_fans)
    TextView mTvFans;

    /**
     * True when app init data supplies a non-empty task center URL; set in setData and combined
     * with mIsVisiableTask to show or hide the task entry.
     */
    private boolean mHasTask = false;
    /**
     * Second condition for showing the task entry; it starts true and must also be true for the
     * entry to become visible.
     */
    private boolean mIsVisiableTask = true;
    /**
     * Last film count string from the server, kept so the page listener can decide on the
     * take-photo button again when returning to the first tab; the initial "0" means the button
     * shows on page 0 before any data arrives.
     */
    private String filmNum="0";
    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;

    /**
     * References to the two tab pages, filled in when the pager adapter calls getFragment; they
     * are null until then, which is why every use checks for null.
     */
    ProductionFragment productionFragment ;
    LikeVideoFragment likeVideoFragment ;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    private MainActivity mActivity;
    /**
     * The host is cast to MainActivity, so attaching to any other activity throws
     * ClassCastException; getUserInfo and the task click use this reference.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = (MainActivity) context;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Pads the toolbar below the status bar through ImmersionBar.setTitleBar, and asks for light
     * status bar icons and a black navigation bar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        mImmersionBar.statusBarDarkFont(false, 0.2f).navigationBarColor(R.color.black).init();
    }

    /**
     * Locks or unlocks the collapsing header together with the pager. True restores the scroll and
     * exit-until-collapsed flags on the app bar's first child, and false clears all flags so the
     * header stays put. The same flag goes to the pager's setEnabled, to the drag callback and to
     * both child fragments' nested scrolling.
     */
    public void banAppBarScroll(final boolean isScroll){
        View childAt = mAppBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams matParams = (AppBarLayout.LayoutParams) childAt.getLayoutParams();
        if (isScroll){
            //设置可滚动
            matParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            childAt.setLayoutParams(matParams);
            mViewPager.setEnabled(true);
        }else {
            matParams.setScrollFlags(0);
            childAt.setLayoutParams(matParams);
            mViewPager.setEnabled(false);
        }
        // Each call installs a fresh drag callback that captures isScroll, so dragging the header
        // itself follows the latest setting; when the layout params carry no behavior, only the
        // flags change.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
        if (behavior != null) {
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return isScroll;
                }
            });
        }
        if (productionFragment!=null) {
            productionFragment.setNestedScrollingEnabled(isScroll);
        }
        if (likeVideoFragment!=null) {
            likeVideoFragment.setNestedScrollingEnabled(isScroll);
        }
    }

    @Override
    protected void initView() {
        // The toolbar starts fully transparent; the offset listener below raises its alpha as the
        // header collapses.
        mLl.setVisibility(View.VISIBLE);
        mIvDot.setVisibility(View.VISIBLE);
        mCons.setBackgroundColor(getResources().getColor(R.color.background_pager_color));
        mTvGoodsShopWindow.setVisibility(View.VISIBLE);
        mView.setVisibility(View.VISIBLE);
        mToolbar.setBackgroundColor(Color.argb(0, 18, 26, 30));
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is taken as the app bar height minus 88dp and the status bar
                // height, and it is recomputed on every offset change.
                int totalScrollRange = (appBarLayout.getHeight() - SizeUtils.dp2px(88) - ImmersionBar.getStatusBarHeight(getActivity()));
                int absVerticalOffset = Math.abs(verticalOffset);
                // At offset 0, which is fully expanded, nothing is touched, so the toolbar keeps
                // whatever the last call set.
                if (absVerticalOffset != 0) {
                    // Example: with a range of 500 and an offset of -400, mAlpha is 0.8 and scale
                    // is (0.8-0.6)/0.4 = 0.5. mTopAlpha then rounds 127.5 to 128, and the nickname
                    // alpha is 0.5. Below 60% collapse both stay hidden; above 100%, including the
                    // infinity a zero range gives, no branch runs.
                    float mAlpha = (float) absVerticalOffset / totalScrollRange;
                    if (0.6 <= mAlpha && mAlpha <= 1) {
                        float scale = (mAlpha - 0.6f) / 0.4f;
                        int mTopAlpha = Math.round(scale * 255);
                        // A scale under 0.15 (mAlpha below 0.66) snaps to transparent, and a scale
                        // above 0.9 (mAlpha above 0.96) snaps to opaque, so both ends land on
                        // exact values.
                        if (scale < 0.15f) {
                            mNickName_1.setAlpha(0);
                            mToolbar.setBackgroundColor(Color.argb(0, 18, 26, 30));
                        } else if (scale > 0.9) {
                            mNickName_1.setAlpha(1f);
                            mToolbar.setBackgroundColor(Color.argb(255, 18, 26, 30));
                        } else {
                            mNickName_1.setAlpha(scale);
                            mToolbar.setBackgroundColor(Color.argb(mTopAlpha, 18, 26, 30));
                        }
                    } else if (mAlpha < 0.6) {
                        mNickName_1.setAlpha(0);
                        mToolbar.setBackgroundColor(Color.argb(0, 18, 26, 30));
                    }
                }
            }
        });

        // The pager's page count and titles come from R.array.mine_tab, while the indicator shows
        // titleList; these are two separate lists, and getFragment only builds real pages for
        // positions 0 and 1.
        String[] tabPageTitles = getResources().getStringArray(R.array.mine_tab);
        tabPagerAdapter = new TabPagerAdapter(getFragmentManager(), tabPageTitles.length, Arrays.asList(tabPageTitles));
        mViewPager.setAdapter(tabPagerAdapter);
        tabPagerAdapter.setListener(this);
        // 标题
        titleList.add("\t\t\t\t\t" + StringUtils.getString(R.string.works) + "\t\t\t\t\t");
        titleList.add("\t\t\t\t\t" + StringUtils.getString(R.string.like_it) + "\t\t\t\t\t");
        //tab栏
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.textColor2));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.textColor1));
                colorTransitionPagerTitleView.setText(titleList.get(index));
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER_VERTICAL);
                colorTransitionPagerTitleView.setTextSize(18);
                // Tapping a title moves the pager, and the page listener below then moves the
                // indicator.
                colorTransitionPagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 17));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.textColor7));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);

        // The helper animates the indicator only through handlePageSelected, so this pager
        // listener is what keeps the indicator in step with swipes.
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(mMagicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });

    }

    @Override
    public void onResume() {
        // Refreshes the profile on every resume, so the header reflects the latest server data
        // each time the page returns.
        super.onResume();
        getUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again through show/hide rather than resumed, it also
        // refreshes; hiding does nothing.
        if (!hidden) {
            getUserInfo();
        }
    }

    private void getUserInfo() {
        // Without a stored user name no request is made, and the main activity switches to tab 0
        // instead. Otherwise the user record is requested with only_user 0. On success with data,
        // the user id goes to shared preferences before setData fills the views; errors leave the
        // page as it was.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUserName())) {
            mActivity.setTab(0);
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("only_user", 0);
        AppApiService.getInstance().getUserInfo(data, new NetObserver<BaseResponse<User>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // Registers the subscription with the base fragment's composite disposable.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<User> entity) {
                User userBeen = entity.getData();
                if (userBeen != null) {
                    SharedPreUtil.getInsatance().put(getContext(), "user_id", userBeen.getUser_id());
                    setData(userBeen);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });

    }

    /**
     * Fills the whole page from one user record. At the end, after the views and application
     * properties are written, it calls the main activity's liveAnchorStats and reloads both child
     * fragments.
     */
    private void setData(User userBean) {
        if (userBean != null) {
            // The raw video and like counts, as strings, go to the pager adapter alongside the
            // rebuilt titles.
            List data = new ArrayList();
            data.add("" + userBean.getVideo_num());
            data.add("" + userBean.getLike_num());
            titleList.clear();
            // A zero count adds nothing, so 0 videos gives just the works label, while 12 videos
            // gives the label followed by 12.
            titleList.add("\t\t\t\t\t" + StringUtils.getString(R.string.works) + (userBean.getVideo_num() == 0 ? "" : String.valueOf(userBean.getVideo_num())) + "\t\t\t\t\t");
            titleList.add("\t\t\t\t\t" + StringUtils.getString(R.string.thumbs_up) + (userBean.getLike_num() == 0 ? "" : String.valueOf(userBean.getLike_num())) + "\t\t\t\t\t");
            commonNavigatorAdapter.notifyDataSetChanged();
            tabPagerAdapter.setData(data);

            if (TextUtils.isEmpty(userBean.getCover())) {
                mUcZoomIv.setImageResource(R.mipmap.my_bg_1);
            } else {
                GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, userBean.getCover(), mUcZoomIv);
            }
            MyApplication.getInstance().saveUserInfo(userBean);
            String userPhoto = userBean.getAvatar();
            GlideUtil.getInstance().loadRound(mthis, userPhoto, mAvatar);
            mNickName_1.setText(userBean.getNickname());
            mNickName_2.setText(userBean.getNickname());
            nickname = userBean.getNickname();
            user_id = userBean.getUser_id();
            // The id line is the account name from app init data, a full-width colon, then the
            // user id.
            mIdTv.setText(AppInitDataUtil.Companion.getInstant().getAppAccountName() + "：" + user_id);
            MyApplication.getInstance().setProperty("user_id", user_id);
            String sex = userBean.getGender();
            // Gender "1" shows the male icon and "2" the female icon; anything else, null
            // included, shows the unknown icon.
            if ("1".equals(sex)) {
                mGender.setImageResource(R.mipmap.male);
            } else if ("2".equals(sex)) {
                mGender.setImageResource(R.mipmap.female);
            } else {
                mGender.setImageResource(R.mipmap.unkown);
            }
            //我的任务
            mTaskCenterUrl = AppInitDataUtil.Companion.getInstant().getMyTask();
            mHasTask = !TextUtils.isEmpty(mTaskCenterUrl);
            if(mHasTask && mIsVisiableTask){
                mFMyTask.setVisibility(View.VISIBLE);
            }else{
                mFMyTask.setVisibility(View.INVISIBLE);
            }

            // The dot on the task entry shows only when getIsComplete is exactly "1".
            if (TextUtils.equals(userBean.getIsComplete(),"1")){
                mViewMyTaskDot.setVisibility(View.VISIBLE);
            }else{
                mViewMyTaskDot.setVisibility(View.GONE);
            }
            // Only "0" and "1" change the official badge; any other value leaves its visibility as
            // it was.
            String icon_v = userBean.getIs_official();
            if (TextUtils.equals(icon_v, "0")) {
                mIconGuan.setVisibility(View.GONE);
            } else if (TextUtils.equals(icon_v, "1")) {
                mIconGuan.setVisibility(View.VISIBLE);
            }
            // Exactly "0" means not certified; any other value, null included, shows the certified
            // icon and text.
            if (TextUtils.equals("0", userBean.getIs_creation())) {
                mTvCreate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.personal_homepage_icon_chuangzuorenzheng_n, 0, 0, 0);
                mTvCreate.setText(StringUtils.getString(R.string.authoring_authentication) + StringUtils.getString(R.string.unauthorized));
            } else {
                mTvCreate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.personal_homepage_icon_chuangzuorenzheng, 0, 0, 0);
                mTvCreate.setText(StringUtils.getString(R.string.authoring_authentication) + StringUtils.getString(R.string.home_real_name_authed));
            }
            if (TextUtils.isEmpty(userBean.getBirthday())) {
                mTvBirthday.setVisibility(View.GONE);
            } else {
                mTvBirthday.setVisibility(View.VISIBLE);
                mTvBirthday.setText(userBean.getBirthday());
            }
            String provinceName = userBean.getProvince_name();
            String cityName = userBean.getCity_name();
            // Province and city must both be non-empty to be shown, joined with no separator;
            // otherwise fixed placeholder text is shown.
            if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(provinceName)) {
                mTvAddress.setText("城市未填写");
            } else {
                mTvAddress.setText(provinceName + cityName);
            }
            // An empty signature shows the prompt string; otherwise the tag string is put before
            // the signature.
            if (TextUtils.isEmpty(userBean.getSign())) {
                mTvSign.setText(StringUtils.getString(R.string.personality_signature));
            } else {
                mTvSign.setText(StringUtils.getString(R.string.contact_signature_tag) + userBean.getSign());
            }
            // The *_str count fields are shown as given, each in the medium octicons font;
            // like_num_str is also kept for the like dialog.
            String collectionNum = userBean.getCollection_num_str();
            MyApplication.getInstance().setProperty("collection_num", collectionNum);
            mTvFollowNums.setText(userBean.getFollow_num_str()); // 关注
            FontsUtils.getInstance().setOcticons("medium", mTvFollowNums);
            mTvFansNums.setText(userBean.getFans_num_str()); // 粉丝
            FontsUtils.getInstance().setOcticons("medium", mTvFansNums);
            mTvPublishNum.setText(userBean.getFilm_num_str()); // 作品
            FontsUtils.getInstance().setOcticons("medium", mTvPublishNum);
            mTvXZanNums.setText(userBean.getLike_num_str()); //获赞
            FontsUtils.getInstance().setOcticons("medium", mTvXZanNums);
            like_num_str = userBean.getLike_num_str();


            // The millet, level, verified and bean values are written to application properties,
            // and the level also to AppConfig.
            MyApplication.getInstance().setProperty("millet", "" + userBean.getMillet());
            mIvLevel.setImageResource(LiveUtils.getLevelRes("" + userBean.getLevel()));
            if (TextUtils.equals("1", userBean.getIs_anchor())) {
                mIvLiveLevel.setImageResource(LiveUtils.getLiveLevelRes("" + userBean.getAnchor_level()));
                mIvLiveLevel.setVisibility(View.VISIBLE);
            } else {
                mIvLiveLevel.setVisibility(View.GONE);
            }
            AppConfig.getAppConfig().set(getActivity(), "level", "" + userBean.getLevel());
                String verified = userBean.getVerified();
            MyApplication.getInstance().setProperty("verified", verified);
            MyApplication.getInstance().setProperty("bean", userBean.getBean());
            // The take-photo button floats only when the film count string is "0"; the pager
            // listener reuses filmNum for later page switches.
            filmNum = userBean.getFilm_num();
            if(TextUtils.equals(userBean.getFilm_num(),"0")){
                ivTakePhoto.setVisibility(View.VISIBLE);
                PropertyAnimationUtils.floatAnim(ivTakePhoto,100);
            }else{
                ivTakePhoto.setVisibility(View.GONE);
            }
            // With no videos but some likes, the pager jumps to the second tab and the button is
            // hidden, because it only belongs on the first tab.
            if(userBean.getVideo_num()==0&&userBean.getLike_num()>0){
                mViewPager.setCurrentItem(1);
                ivTakePhoto.setVisibility(View.GONE);
            }
            if(getActivity() instanceof MainActivity){
                ((MainActivity) getActivity()).liveAnchorStats();
            }
            // The child fragments reload only if the adapter has already created them.
            if (productionFragment!=null)
                productionFragment.loadData();
            if (likeVideoFragment!=null)
                likeVideoFragment.loadData();
        }
    }

    @Override
    protected void initClickListener() {
        // Every tap target routes to onClick. The second page listener added here manages the
        // take-photo button, next to the indicator listener added in initView.
        super.initClickListener();
        mMenuBtn.setOnClickListener(this);
        mAvatar.setOnClickListener(this);
        mTvMyLive.setOnClickListener(this);
        mTvMyWallet.setOnClickListener(this);
        mTvFollow.setOnClickListener(this);
        mTvFollowNums.setOnClickListener(this);
        mTvFans.setOnClickListener(this);
        mTvFansNums.setOnClickListener(this);
        mTvPublish.setOnClickListener(this);
        mTvPublishNum.setOnClickListener(this);
        mTvZan.setOnClickListener(this);
        mTvXZanNums.setOnClickListener(this);
        mIvDot.setOnClickListener(this);
        mIvLevel.setOnClickListener(this);
        mFMyTask.setOnClickListener(this);
        mTvGoodsShopWindow.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 shows the floating button only when filmNum is "0"; every other page
                // hides it.
                if(i==0) {
                    if (TextUtils.equals(filmNum, "0")) {
                        ivTakePhoto.setVisibility(View.VISIBLE);
                        PropertyAnimationUtils.floatAnim(ivTakePhoto, 100);
                    } else {
                        ivTakePhoto.setVisibility(View.GONE);
                    }
                }else{
                    ivTakePhoto.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    /**
     * Both adapters are created in initView, and setData uses them, so setData must not run before
     * initView.
     */
    private CommonNavigatorAdapter commonNavigatorAdapter;
    private TabPagerAdapter tabPagerAdapter;

    /**
     * Copies of the last loaded user values, read by the like dialog; null until setData has run.
     */
    private String user_id, like_num_str, nickname;
    /**
     * Task center URL from app init data, refreshed in setData and opened by the task entry click.
     */
    private String mTaskCenterUrl;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_btn:
                // The menu button does not act directly; it posts an "open" MessageEvent for any
                // EventBus subscriber.
                EventBus.getDefault().post(new MessageEvent("open"));
                break;
            case R.id.tv_follow:
            case R.id.tv_follow_nums: // 关注
                Bundle bundle = new Bundle();
                // The follow and fans screens get the user id from the application property
                // written in setData, not from the user_id field.
                bundle.putString("user_id", MyApplication.getInstance().getProperty("user_id"));
                gotoActivity(MyFollowActivity.class, false, bundle);
                break;
            case R.id.tv_fans:
            case R.id.tv_fans_nums:
                Bundle bundle0 = new Bundle();
                bundle0.putString("user_id", MyApplication.getInstance().getProperty("user_id"));
                gotoActivity(MyFansActivity.class, false, bundle0);
                break;
            case R.id.avatar:
                startActivity(OtherUserInformationActivity.class);
                break;
            case R.id.tv_my_live:
                startActivity(EditProfileActivity.class);
                break;
            case R.id.f_my_task: // 我的任务
                // Opens the task URL stored by the last setData through JsToJumpUtil, with the
                // "my_task" tag.
                JsToJumpUtil.getInstance().JsTo(mTaskCenterUrl,mActivity,"my_task",false);
                break;
            case R.id.tv_my_wallet: // 我的钱包
                gotoActivity(MyNewWalletActivity.class);
                break;
            case R.id.tv_zan: // 获赞
            case R.id.tv_zan_nums: // 获赞
                LikeNumDialog mLikeNumDialog = new LikeNumDialog(mthis);
                mLikeNumDialog.setPositiveButton(v1 -> mLikeNumDialog.dismiss());
                mLikeNumDialog.show();
                // The title is set after show(), from nickname and like_num_str, with the nickname
                // wrapped in quotes.
                mLikeNumDialog.setTitle("\" " + nickname + " \"" + StringUtils.getString(R.string.total_acquisition) + like_num_str + StringUtils.getString(R.string.compliment));
                break;

            case R.id.tv_publish: // 作品
            case R.id.tv_publish_nums: // 作品
                gotoActivity(MyUpLoadVideoActivity.class);
                break;

            case R.id.iv_dot:
            case R.id.iv_level:
                // The user id is appended to the grade page URL as a uid query parameter.
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getMyGrade() + "?uid=" + MyApplication.getInstance().getUserId_2(), getActivity(), "", false);
                break;
            case R.id.tv_goods_shop_window: // 商品橱窗
                startActivity(GoodsShopWindowActivity.class);
                break;
        }
    }

    @Override
    public Fragment getFragment(int position) {
        switch (position){
            case 0:
                productionFragment = ProductionFragment.newInstance(11,
                        "",
                        false);
                return   productionFragment;
            case 1:
                likeVideoFragment = LikeVideoFragment.newInstance(11,
                        "",
                        false);

                return  likeVideoFragment;
            default:
                return new Fragment();
        }
    }
    /**
     * Indicator titles; setData rebuilds them, and the navigator adapter's getCount and
     * getTitleView read them.
     */
    List<String> titleList = new ArrayList<>();
    @Subscribe
    public void onEvent(UpdatePersonalAvatar updatePersonalAvatar) {
        if (updatePersonalAvatar != null){
            if (TextUtils.equals(updatePersonalAvatar.getType(),"avatar")){
                String avatar = MyApplication.getInstance().getProperty("avatar");
                if (!TextUtils.isEmpty(avatar)){
                    GlideUtil.getInstance().loadUrlNoDefaultImg(mthis,avatar,mAvatar);
                }
            }else{
                String avatar_cover = MyApplication.getInstance().getProperty("avatar_cover");
                if (!TextUtils.isEmpty(avatar_cover)){
                    GlideUtil.getInstance().loadUrlNoDefaultImg(mthis,avatar_cover,mUcZoomIv);
                }
            }
        }
    }

    /**
     * Public way to re-fetch the profile, taking the same path as onResume.
     */
    public void refresh(){
        getUserInfo();
    }
}
