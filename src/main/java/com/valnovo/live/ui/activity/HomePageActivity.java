/*
 * Shows an author's profile: a collapsing header with avatar, cover, counts and badges, and a
 * two-tab pager of the author's works and liked videos switched by a MagicIndicator strip. On
 * creation, initBase forwards the incoming user_id, position and index extras to
 * OtherUserInformationActivity and finishes this activity. Profile data comes from getHomeInfo,
 * which the code here triggers on an AuthorChangeUIEvent. Its result passes through dealwith into
 * the views, the tab titles and the pager adapter. dealwith also stores authorInfo, is_black,
 * nickname, like_num_str and shopId for the click handlers, while follow, report and block state
 * move through server calls and EventBus events.
 */
package com.valnovo.live.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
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
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.AuthorInfo;
import com.valnovo.live.entity.response.MasterClickItemResponse;
import com.valnovo.live.entity.response.ReportList;
import com.valnovo.live.event.AuthorChangeUIEvent;
import com.valnovo.live.event.PopReportViewEvent;
import com.valnovo.live.event.UpdateBlackListTxtEvent;
import com.valnovo.live.event.UpdateFollowHeaderEvent;
import com.valnovo.live.event.UserAttentionAction;
import com.valnovo.live.ui.adapter.TabPagerAdapter;
import com.valnovo.live.ui.fragment.LikeVideoFragment;
import com.valnovo.live.ui.fragment.ProductionFragment;
import com.valnovo.live.ui.live.activity.LiveStoreManageActivity;
import com.valnovo.live.ui.set.activity.OtherUserInformationActivity;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.FontsUtils;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.LiveUtils;
import com.valnovo.live.view.LikeNumDialog;
import com.valnovo.live.view.MoreViewDialog;
import com.valnovo.live.view.ReportViewDialog;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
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
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主播首页
 */
public class HomePageActivity extends BaseActivity implements View.OnClickListener, TabPagerAdapter.TabPagerListener,
        IEventBus {
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.main_abl_app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collspsing)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.uc_zoomiv)
    ImageView mUcZoomIvBg;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.icon_guan)
    ImageView mIconGuan;
    /**
     * Toolbar copy of the nickname, faded in by the app-bar offset listener as the header
     * collapses.
     */
    @BindView(R.id.toolbar_title)
    TextView mNickName_1;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.iv_left_back)
    ImageView mIvLeftBack;
    @BindView(R.id.tv_my_live)
    TextView mTvMyLive;
    @BindView(R.id.tv_my_wallet)
    ImageView mTvMyWallet;
    @BindView(R.id.cons)
    ConstraintLayout mCons;
    @BindView(R.id.main_vp_container)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.id_tv)
    TextView mIdTv;
    @BindView(R.id.tv_follow_nums)
    TextView mTvFollowNums;
    @BindView(R.id.tv_fans_nums)
    TextView mTvFansNums;
    @BindView(R.id.tv_zan_nums)
    TextView mTvXZanNums;
    @BindView(R.id.tv_zan)
    TextView mTvZan;
    /**
     * Header copy of the nickname, always visible; dealwith writes the same value into both
     * nickname views.
     */
    @BindView(R.id.tv_nickname)
    TextView mNickName_2;
    @BindView(R.id.iv_gender)
    ImageView mGender;
    @BindView(2131363621)
    ImageView mIvLevel;
    @BindView(2131363633)
    ImageView mIvLiveLevel;
    @BindView(2131361995)
    ImageView mAvatar;
    @BindView(2131364094)
    View mLocation;
    @BindView(R.id.tv_create)
    TextView mTvCreate;
    @BindView(2131366411)
    TextView mTvSign;
    @BindView(R.id.tv_publish_nums)
    TextView mTvPublishNum;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(2131366001)
    TextView mTvFans;
    @BindView(2131366022)
    TextView mTvFollow;
    @BindView(2131363102)
    TextView mIbFollow;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.address)
    TextView mTvAddress;
    @BindView(2131366066)
    TextView mTvGoodsShopWindow;
    @BindView(R.id.view)
    View mView1;

    /**
     * Kept as a field so dealwith can call notifyDataSetChanged after rewriting titleList.
     */
    private CommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * Labels read by the navigator adapter. initView seeds two padded labels and dealwith replaces
     * them with count-bearing ones, so the strip shows these strings rather than the mine_tab
     * array given to the pager.
     */
    List<String> titleList = new ArrayList<>();
    private TabPagerAdapter tabPagerAdapter;
    /*举报集合*/
    private List<ReportList> reportLists;
    private ReportViewDialog reportViewDialog;
    /*用户ID*/
    private String user_id;
    private MoreViewDialog moreViewDialog;
    /**
     * Profile from the last successful getHomeInfo; null until then, and handed as it is to
     * MoreViewDialog.
     */
    private AuthorInfo authorInfo;
    /**
     * Block flag passed to MoreViewDialog. It is set from the profile, replaced by any non-null
     * UpdateBlackListTxtEvent string, and forced to "1" by an "addBlackList" message.
     */
    private String is_black;
    /**
     * Cached by dealwith for the like-count dialog title.
     */
    private String nickname, like_num_str;
    /**
     * Store id passed to LiveStoreManageActivity; stays 0 until a profile loads, and dealwith
     * hides the shop-window entry when the id is 0.
     */
    private int shopId = 0;

    @Override
    protected void initBase() {
        // Copies the three extras into a new bundle, with missing ints becoming -1, starts
        // OtherUserInformationActivity with them and then finishes this activity.
        Bundle bundle = new Bundle();
        bundle.putString("user_id", getIntent().getStringExtra("user_id"));
        bundle.putInt("position", getIntent().getIntExtra("position", -1));
        bundle.putInt("index", getIntent().getIntExtra("index", -1));
        startActivity(OtherUserInformationActivity.class, bundle);
        finish();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_homepage;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar makes ImmersionBar offset the toolbar by the status-bar height;
        // statusBarDarkFont(false) keeps light status icons over the dark header, and the
        // navigation bar is black.
        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(false, 0.2f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();

        // Shows the back and more buttons and hides the live, wallet and publish entries before
        // any data arrives.
        mIvLeftBack.setVisibility(View.VISIBLE);
        mTvMyLive.setVisibility(View.GONE);
        mTvMyWallet.setVisibility(View.GONE);
        mIvMore.setVisibility(View.VISIBLE);
        mTvPublishNum.setVisibility(View.GONE);
        mTvPublish.setVisibility(View.GONE);

        mIvLeftBack.setImageResource(R.mipmap.back_left_arrow_white);
        mIvMore.setImageResource(R.mipmap.homepage_more_white);
        // The toolbar starts fully transparent; the offset listener below fades it in.
        mToolbar.setBackgroundColor(Color.argb(0, 18, 26, 30));
        mCons.setBackgroundColor(getResources().getColor(R.color.background_pager_color));
        coordinator.setBackgroundColor(getResources().getColor(R.color.background_pager_color));
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The scrollable distance leaves out an 88dp band and the status bar, so the ratio
                // below reaches 1.0 before the app bar has moved its full height.
                int totalScrollRange = appBarLayout.getHeight() - SizeUtils.dp2px(88.0f) - ImmersionBar.getStatusBarHeight(HomePageActivity.this);
                int pennyHeight = Math.abs(verticalOffset);
                // With the header fully expanded the method returns early, keeping whatever alpha
                // and colour were last set.
                if (pennyHeight == 0) {
                    return;
                }
                float permillage = pennyHeight / (float) totalScrollRange;
                // Only the last 40% of the collapse drives the fade. At permillage 0.8, transition
                // is (0.8-0.6)/0.4 = 0.5, so the title gets alpha 0.5 and the toolbar alpha
                // Math.round(127.5) = 128. Below transition 0.15 (permillage under 0.66) both stay
                // transparent, and above 0.9 (over 0.96) both snap to opaque. A ratio above 1.0
                // matches no branch and leaves the last colours in place.
                if (0.6 <= permillage && permillage <= 1.0f) {
                    float transition = (permillage - 0.6f) / 0.4f;
                    //渐变值从0到255
                    int fraction = Math.round(255 * transition);
                    if (transition < 0.15f) {
                        mNickName_1.setAlpha(0);
                        mToolbar.setBackgroundColor(Color.argb(0, 18, 26, 30));
                    } else if (transition > 0.9) {
                        mNickName_1.setAlpha(1);
                        mToolbar.setBackgroundColor(Color.argb(255, 18, 26, 30));
                    } else {
                        mNickName_1.setAlpha(transition);
                        mToolbar.setBackgroundColor(Color.argb(fraction, 18, 26, 30));
                    }
                } else if (permillage < 0.6) {
                    mNickName_1.setAlpha(0);
                    mToolbar.setBackgroundColor(Color.argb(0, 18, 26, 30));
                }
            }
        });
        // The pager adapter is sized from the mine_tab array, while the indicator strip counts
        // titleList, so both must hold the same number of entries.
        String[] array = getResources().getStringArray(R.array.mine_tab);
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), array.length, Arrays.asList(array));
        tabPagerAdapter.setListener(this);
        mViewPager.setAdapter(tabPagerAdapter);
        // Tab characters on both sides widen each label, so the title views take more horizontal
        // room than the bare text.
        titleList.add("\t\t\t\t\t" + StringUtils.getString(R.string.works) + "\t\t\t\t\t");
        titleList.add("\t\t\t\t\t" + StringUtils.getString(R.string.like_it) + "\t\t\t\t\t");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(commonNavigatorAdapter = new CommonNavigatorAdapter() {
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
                // Tapping a title only changes the pager page; the indicator follows through the
                // page-change listener at the end of initView.
                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    mViewPager.setCurrentItem(index);
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline as a fixed 17dp by 4dp line with 2dp corners,
                // whatever the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 17));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.textColor7));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // The helper is fed only page selections, not scroll offsets, so the indicator jumps to
        // the new tab with a 300 ms overshoot animation instead of tracking the swipe.
        final FragmentContainerHelper helper = new FragmentContainerHelper(mMagicIndicator);
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        helper.setDuration(300);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                helper.handlePageSelected(position);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Every request, both tab fragments and the fans and follow screens read this id.
        user_id = getIntent().getStringExtra("user_id");
    }

    /**
     * 获取举报列表
     */
    public void reportList() {
        // Asks for the report reasons that apply to users. On success they are kept in reportLists
        // and cached as JSON under "reportlistuser" in the application properties. Errors are
        // ignored, leaving reportLists unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("target", "user");
        AppApiService.getInstance().reportList(map, new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> entity) {
                reportLists = entity.getData();
                MyApplication.getInstance().setProperty("reportlistuser", GsonUtils.getInsatance().beanToJson(entity.getData()));

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 获取主页信息
     */
    private void getHomeInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        AppApiService.getInstance().getHomeInfo(map, new NetObserver<BaseResponse<AuthorInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<AuthorInfo> entity) {
                // A null payload closes the screen instead of drawing an empty profile; errors
                // leave the page as it is.
                dismissDialog();
                if (entity.getData() != null) {
                    dealwith(entity.getData());
                } else {
                    finish();
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void dealwith(AuthorInfo data) {
        // Count strings for the pager adapter, in tab order: video count first, then like count.
        List<String> list = new ArrayList<>();
        list.add("" + data.getVideo_num());
        list.add("" + data.getLike_num());
        titleList.clear();
        // A zero count is dropped from the label. For example, 0 videos yields the plain works
        // label, while 7 yields the label followed by 7. The second tab switches here from the
        // like_it label to thumbs_up.
        titleList.add("\t\t\t\t\t" + StringUtils.getString(R.string.works) + (data.getVideo_num() == 0 ? "" : data.getVideo_num()) + "\t\t\t\t\t");
        titleList.add("\t\t\t\t\t" + StringUtils.getString(R.string.thumbs_up) + (data.getLike_num() == 0 ? "" : data.getLike_num()) + "\t\t\t\t\t");
        // The strip reads titleList lazily, so it must be notified after the clear-and-refill or
        // it keeps the old labels.
        commonNavigatorAdapter.notifyDataSetChanged();
        tabPagerAdapter.setData(list);
        // An author with no works but some likes opens on the second tab; video_num 0 with
        // like_num 3 selects index 1.
        if (data.getVideo_num() == 0 && data.getLike_num() > 0) {
            mViewPager.setCurrentItem(1);
        }
        is_black = data.getIs_black();
        authorInfo = data;

        GlideUtil.getInstance().loadRound(HomePageActivity.this, data.getAvatar(), mAvatar);

        String province_name = data.getProvince_name();
        String city_name = data.getCity_name();
        // The address needs both parts and joins them with no separator; if either one is empty,
        // the address is hidden.
        if (TextUtils.isEmpty(city_name) || TextUtils.isEmpty(province_name)) {
            mTvAddress.setVisibility(View.GONE);
        } else {
            mTvAddress.setVisibility(View.VISIBLE);
            mTvAddress.setText(province_name + city_name);
        }
        if (TextUtils.isEmpty(data.getBirthday())) {
            mTvBirthday.setVisibility(View.GONE);
        } else {
            mTvBirthday.setVisibility(View.VISIBLE);
            mTvBirthday.setText(data.getBirthday());
        }
        // The location row is hidden only when city, province and birthday are all empty, and
        // nothing here shows it again.
        if (TextUtils.isEmpty(city_name) && TextUtils.isEmpty(province_name) && TextUtils.isEmpty(data.getBirthday())) {
            mLocation.setVisibility(View.GONE);
        }
        nickname = data.getNickname();
        mNickName_1.setText(nickname);
        mNickName_2.setText(nickname);
        mGender.setImageResource(LiveUtils.getSexRes(data.getGender()));
        // The live-level icon is first set from the user level. It is then replaced by the anchor
        // level for anchors ("1"), or hidden for everyone else.
        mIvLevel.setImageResource(LiveUtils.getLevelRes(data.getLevel() + ""));
        mIvLiveLevel.setImageResource(LiveUtils.getLiveLevelRes(data.getLevel() + ""));
        if (TextUtils.equals("1", data.getIs_anchor())) {
            mIvLiveLevel.setImageResource(LiveUtils.getLiveLevelRes(data.getAnchor_level() + ""));
            mIvLiveLevel.setVisibility(View.VISIBLE);
        } else {
            mIvLiveLevel.setVisibility(View.GONE);
        }
        String is_official = data.getIs_official();
        // Only "0" and "1" change the official badge; any other value keeps its current
        // visibility.
        if (TextUtils.equals(is_official, "0")) {
            mIconGuan.setVisibility(View.GONE);
        } else if (TextUtils.equals(is_official, "1")) {
            mIconGuan.setVisibility(View.VISIBLE);
        }
        // Without a cover URL the bundled my_bg_1 image is used; otherwise the cover is loaded by
        // Glide.
        if (TextUtils.isEmpty(authorInfo.getCover())) {
            mUcZoomIvBg.setImageResource(R.mipmap.my_bg_1);
        } else {
            GlideUtil.getInstance().loadRectangleWHCustomCorner(
                    mthis, authorInfo.getCover(), mUcZoomIvBg, 1.0f);
        }
        // MessageFormat fills the {0} slot with the user id after the app's account-name label.
        mIdTv.setText(MessageFormat.format(AppInitDataUtil.Companion.getInstant().getAppAccountName() + "：{0}", data.getUser_id()));
        mTvFansNums.setText(data.getFans_num_str());
        FontsUtils.getInstance().setOcticons("medium", mTvFansNums);
        mTvFollowNums.setText(data.getFollow_num_str());
        FontsUtils.getInstance().setOcticons("medium", mTvFollowNums);
        mTvXZanNums.setText(data.getLike_num_str());
        FontsUtils.getInstance().setOcticons("medium", mTvXZanNums);
        like_num_str = data.getLike_num_str();
        if (TextUtils.isEmpty(data.getSign())) {
            mTvSign.setText(StringUtils.getString(R.string.personality_signature));
        } else {
            // The signature is shown behind a tag prefix; an empty one falls back to the
            // personality_signature placeholder.
            mTvSign.setText(StringUtils.getString(R.string.contact_signature_tag) + data.getSign());
        }
        if (TextUtils.equals("1", data.getIs_creation())) {
            mTvCreate.setVisibility(View.VISIBLE);
            mTvCreate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.personal_homepage_icon_chuangzuorenzheng, 0, 0, 0);
            mTvCreate.setText(String.format(StringUtils.getString(R.string.authoring_authentication) + "%s", data.getCreation_name()));
        } else {
            mTvCreate.setVisibility(View.GONE);
        }

        // The follow button is shown only when the profile belongs to someone other than the
        // current user, and it is not hidden again here.
        if (!TextUtils.equals(MyApplication.getInstance().getUserId_2(), data.getUser_id())) {
            mIbFollow.setVisibility(View.VISIBLE);
        }

        // is_follow is turned into a string, so only "1" gives the followed style; every other
        // value shows the unknown string with the unfollowed shape.
        if (TextUtils.equals("1", data.getIs_follow() + "")) {
            mIbFollow.setText(getString(R.string.have_follow));
            mIbFollow.setBackgroundResource(R.drawable.follow_tv_shape);
        } else {
            mIbFollow.setText(getString(R.string.unknown));
            mIbFollow.setBackgroundResource(R.drawable.unfollow_tv_shape);
        }
        shopId = data.getShop_id();
        // The shop window is hidden when shop_id is 0 or taoke_shop is -2 or -3, and mView1 copies
        // that visibility.
        mTvGoodsShopWindow.setVisibility(data.getShop_id() == 0 || data.getTaoke_shop() == -2 || data.getTaoke_shop() == -3 ? View.GONE : View.VISIBLE);
        mView1.setVisibility(mTvGoodsShopWindow.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mIvMore.setOnClickListener(this);
        mIbFollow.setOnClickListener(this);
        mTvFollow.setOnClickListener(this);
        mTvFollowNums.setOnClickListener(this);
        mTvFans.setOnClickListener(this);
        mTvFansNums.setOnClickListener(this);
        mIvLeftBack.setOnClickListener(this);
        mTvXZanNums.setOnClickListener(this);
        mTvZan.setOnClickListener(this);
        // shopId is read at click time, so the store opened is the one from the last loaded
        // profile, or 0 before any load.
        mTvGoodsShopWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("shopId", shopId);
                startActivity(LiveStoreManageActivity.class, bundle);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                // isJumpMainUi comes from the base class. When it equals "toMainActivity",
                // MainActivity is opened before this screen closes with its exit transition.
                if (TextUtils.equals("toMainActivity", isJumpMainUi)) {
                    gotoActivity(MainActivity.class);
                }
                finishAfterTransition();
                break;
            case R.id.tv_zan_nums:
            case R.id.tv_zan:
                LikeNumDialog likeNumDialog = new LikeNumDialog(mthis);
                likeNumDialog.setPositiveButton((v) -> likeNumDialog.dismiss());
                likeNumDialog.show();
                // The title is set after show and quotes the nickname and like count cached by
                // dealwith.
                likeNumDialog.setTitle("\" " + nickname + " \"" + StringUtils.getString(R.string.total_acquisition) + like_num_str + StringUtils.getString(R.string.compliment));
                break;
            case R.id.iv_more:
                // The 12 passed here is the same value onEvent checks on PopReportViewEvent, and
                // the same value both tab fragments receive.
                moreViewDialog = new MoreViewDialog(this, 12, authorInfo, is_black);
                moreViewDialog.showAtLocation(mIvMore, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_my_wallet:
                gotoActivity(MyNewWalletActivity.class);
                break;
            case R.id.tv_my_live:
                gotoActivity(MyLiveActivity.class);
                break;
            case R.id.tv_fans_nums:
            case R.id.tv_fans:
                // Both the count and its label open the fans list for this profile's user_id; the
                // follow pair below does the same for the follow list.
                Bundle bundle = new Bundle();
                bundle.putString("user_id", user_id);
                gotoActivity(MyFansActivity.class, false, bundle);
                break;
            case R.id.tv_follow_nums:
            case R.id.tv_follow:
                Bundle bundle1 = new Bundle();
                bundle1.putString("user_id", user_id);
                gotoActivity(MyFollowActivity.class, false, bundle1);
                break;
            case R.id.ib_follow:
                submitfollow();
                break;
        }
    }

    /**
     * 关注/取消关注
     */
    private void submitfollow() {
        // The server toggles the follow state, and the returned status decides the button: 1 shows
        // the followed style, anything else the unfollowed one.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> entity) {
                MasterClickItemResponse data = entity.getData();
                if (data.getStatus() == 1) {
                    mIbFollow.setText(getString(R.string.have_follow));
                    mIbFollow.setBackgroundResource(R.drawable.follow_tv_shape);
                } else {
                    mIbFollow.setText(getString(R.string.unknown));
                    mIbFollow.setBackgroundResource(R.drawable.unfollow_tv_shape);
                }
                // Other screens learn the new state through UserAttentionAction and an
                // UpdateFollowHeaderEvent tagged "footer". The fan count is refreshed from the
                // same response.
                EventBus.getDefault().post(new UserAttentionAction(user_id, data.getStatus()));
                mTvFansNums.setText(data.getFans_num_str());
                EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer", user_id, data.getStatus()));
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public Fragment getFragment(int position) {
        // Position 0 is works and 1 is liked videos, both built with 12 and user_id; any other
        // position gets a blank Fragment.
        switch (position) {
            case 0:
                return ProductionFragment.newInstance(12, user_id, false);
            case 1:
                return LikeVideoFragment.newInstance(12, user_id, false);
        }
        return new Fragment();
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        // The report dialog opens only if report reasons have loaded and the event's from field
        // equals 12; otherwise the event is dropped.
        if (event instanceof PopReportViewEvent) {
            if (reportLists != null && reportLists.size() > 0 && ((PopReportViewEvent) event).from == 12) {
                reportViewDialog = new ReportViewDialog(this, user_id, reportLists, "user");
                reportViewDialog.showAtLocation(mIvMore, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else if (event instanceof AuthorChangeUIEvent) {
            // A profile change reloads everything through getHomeInfo and dealwith.
            getHomeInfo();
        } else if (event instanceof UpdateBlackListTxtEvent) {
            UpdateBlackListTxtEvent updateBlackListTxtEvent = (UpdateBlackListTxtEvent) event;
            // A null string keeps the current block flag.
            if (updateBlackListTxtEvent.getStr() != null) {
                is_black = updateBlackListTxtEvent.getStr();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent eventBase) {
        // Delivered on the main thread. Only the "addBlackList" flag is handled, and it marks this
        // author as blocked for the next MoreViewDialog.
        if (eventBase.flag.equals("addBlackList")) {
            is_black = "1";
        }
    }
}
