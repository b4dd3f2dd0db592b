/*
 * Shows the signed-in user's profile page: a collapsing header with cover, avatar, counts and
 * badges, above a tab pager of the user's works and liked videos. Each time the fragment resumes
 * or is shown again, getUserInfo checks the stored user name. If it is empty, the host goes back
 * to tab 0; otherwise the user is fetched from the API and setData fills the views and writes
 * several values into MyApplication properties and AppConfig. Scrolling the app bar fades the
 * toolbar title and background in. Both setData and page changes decide whether the floating shoot
 * button shows, through filmNum. Clicks lead to activities, web pages through JsToJumpUtil, an
 * EventBus message or a like-count dialog, and UpdatePersonalAvatar events reload the avatar or
 * cover from stored properties.
 */
package com.valnovo.live.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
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
import com.valnovo.live.ui.activity.PersonalInfoActivity;
import com.valnovo.live.ui.adapter.TabPagerAdapter;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.FontsUtils;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;
import com.valnovo.live.utils.PropertyAnimationUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click handler for every header view and as the TabPagerListener that supplies
 * the pager's pages through getFragment.
 */
public class DemoMainMineFragment extends BaseFragment implements View.OnClickListener, TabPagerAdapter.TabPagerListener, IEventBus {
    @BindView(R.id.menu_btn)
    ImageView mMenuBtn;
    @BindView(R.id.iv_dot)
    ImageView mIvDot;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    //标题
    @BindView(R.id.toolbar_title)
    TextView mNickName_1;
    @BindView(R.id.uc_zoomiv)
    ImageView mUcZoomIv;
    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;
    @BindView(R.id.collspsing)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.main_abl_app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.cons)
    ConstraintLayout mCons;
    //头像
    @BindView(R.id.avatar)
    ImageView mAvatar;
    //等级
    @BindView(R.id.iv_level)
    ImageView mIvLevel;
    @BindView(R.id.iv_live_level)
    ImageView mIvLiveLevel;
    //昵称
    @BindView(R.id.tv_nickname)
    TextView mNickName_2;
    @BindView(R.id.iv_gender)
    ImageView mGender;
    //id
    @BindView(R.id.id_tv)
    TextView mIdTv;
    @BindView(R.id.address)
    TextView mTvAddress;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_zan_nums)
    TextView mTvXZanNums;
    @BindView(R.id.tv_fans_nums)
    TextView mTvFansNums;
    @BindView(R.id.tv_follow_num)
    TextView mTvFollow;
    @BindView(R.id.tv_follow_nums)
    TextView mTvFollowNums;
    @BindView(R.id.tv_fans)
    TextView mTvFans;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.tv_publish_nums)
    TextView mTvPublishNum;
    @BindView(R.id.tv_zan)
    TextView mTvZan;
    @BindView(R.id.tv_my_live)
    TextView mTvMyLive;
    @BindView(R.id.tv_my_wallet)
    ImageView mTvMyWallet;
    @BindView(R.id.tv_create)
    TextView mTvCreate;
    @BindView(R.id.ll)
    View mLl;
    @BindView(R.id.toolbar_tl_tab)
    TabLayout mTabLayout;
    @BindView(R.id.main_vp_container)
    public HorizontalViewPager mViewPager;

    @BindView(R.id.f_my_task)
    FrameLayout mFMyTask;
    @BindView(R.id.view_my_task_dot)
    View mViewMyTaskDot;


    private TabPagerAdapter tabPagerAdapter;
    /**
     * Cached from the last successful fetch for the like-count dialog title; null until setData
     * has run.
     */
    private String nickname;
    /**
     * Formatted like count used in the dialog title; null until setData has run.
     */
    private String like_num_str;
    private String user_id;
    /**
     * True when the app init data holds a non-empty task center URL.
     */
    private boolean mHasTask = false;
    /**
     * Last film_num from the server, read by onPageSelected; starts at "0", so the shoot button
     * shows on page 0 until real data arrives.
     */
    private String filmNum = "0";
    /**
     * Combined with mHasTask to decide whether the task center entry is visible; it is set only
     * here.
     */
    private boolean mIsVisiableTask = true;
    /**
     * Task center URL opened on click; null until setData has run.
     */
    private String mTaskCenterUrl;
    @BindView(R.id.icon_guan)
    ImageView mIconGuan;

    /**
     * Host activity, used for tab switching and for starting activities with transitions.
     */
    private MainActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than MainActivity.
        mActivity = (MainActivity) context;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar for the status bar height so it sits below the status bar while the
        // header draws behind it.
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        mImmersionBar.statusBarDarkFont(false, 0.2f).navigationBarColor(R.color.black).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_demo;
    }

    @Override
    protected void initView() {
        // The toolbar background starts fully transparent; the app bar offset listener below
        // raises its alpha as the header collapses.
        mLl.setVisibility(View.VISIBLE);
        mIvDot.setVisibility(View.VISIBLE);
        mCons.setBackgroundColor(getResources().getColor(R.color.background_pager_color));
        mToolbar.getBackground().setAlpha(0);
        mTabLayout.setBackgroundColor(getResources().getColor(R.color.background_pager_color));
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The distance the header can collapse: app bar height minus the 88dp toolbar area
                // and the status bar. For example, 1000px − 264px (88dp at 3x) − 72px gives 664px.
                int showAllHeight = appBarLayout.getHeight() - SizeUtils.dp2px(88) - ImmersionBar.getStatusBarHeight(getActivity());
                int this_offset = Math.abs(verticalOffset);
                // At offset 0 the header is fully expanded; returning early also avoids touching
                // alpha on the first layout callback.
                if (this_offset == 0) {
                    return;
                }
                // Fraction collapsed. With 500px of 664px, percent is about 0.753, which is
                // rescaled below to (0.753 − 0.6) / 0.4 ≈ 0.383 and a progress of 98 out of 255.
                // That falls between 0.15 and 0.9, so the title gets alpha 0.383 and the
                // background 98. Under 0.6 nothing changes.
                float percent = (float) this_offset / showAllHeight;
                if (0.6 <= percent && percent <= 1) {   //只针对滑动到一定程度才显示
                    percent = (percent - 0.6f) / 0.4f;
                    int progress = Math.round(255 * percent);
                    // Snaps to fully hidden below 0.15 and fully shown above 0.9, so the ends of
                    // the fade reach clean 0 and 255.
                    if (percent < 0.15f) {
                        mNickName_1.setAlpha(0.0f);
                        mToolbar.getBackground().setAlpha(0);
                    } else {
                        if (percent > 0.9) {
                            mNickName_1.setAlpha(1.0f);
                            mToolbar.getBackground().setAlpha(255);
                        } else {
                            mNickName_1.setAlpha(percent);
                            mToolbar.getBackground().setAlpha(progress);
                        }
                    }
                }
            }
        });

        // The number of tabs equals the length of the mine_tab array. The array needs at least two
        // entries, because setData selects tab 1 and getFragment only returns real pages for
        // positions 0 and 1.
        String[] items = getResources().getStringArray(R.array.mine_tab);
        tabPagerAdapter = new TabPagerAdapter(getFragmentManager(), items.length, Arrays.asList(items));
        tabPagerAdapter.setListener(this);
        mViewPager.setAdapter(tabPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume so edits made in other screens appear when returning.
        getUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show/hide switching within the host does not call onResume, so the refresh is repeated
        // here when the fragment becomes visible.
        if (!hidden) getUserInfo();
    }

    private void getUserInfo() {
        String name = MyApplication.getInstance().getUserName();
        // An empty stored user name is treated as signed out: the host switches to tab 0 and no
        // request is made.
        if (TextUtils.isEmpty(name)) {
            mActivity.setTab(0);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("only_user", 0);
        AppApiService.getInstance().getUserInfo(params, new NetObserver<BaseResponse<User>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                // Registers the subscription with the base fragment's composite so it can be
                // disposed along with the fragment.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<User> entity) {
                User user = entity.getData();
                if (user != null) {
                    setData(user);
                }
            }

            // Errors are ignored, so the views keep whatever the previous successful fetch showed.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void setData(User user) {
        if (user == null) {
            return;
        }
        // The counts go in the same order as the pages returned by getFragment: works first, then
        // likes.
        List<String> datas = new ArrayList<>();
        datas.add(user.getVideo_num() + "");
        datas.add(user.getLike_num() + "");
        this.tabPagerAdapter.setData(datas);
        // Falls back to a bundled cover image when the user has no cover URL.
        if (TextUtils.isEmpty(user.getCover())) {
            mUcZoomIv.setImageResource(R.mipmap.my_bg_1);
        } else {
            GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, user.getCover(), mUcZoomIv);
        }

        // Saves the whole user before the individual properties below are written.
        MyApplication.getInstance().saveUserInfo(user);
        String avatarUrl = user.getAvatar();
        GlideUtil.getInstance().loadRound(mthis, avatarUrl, mAvatar);
        mNickName_1.setText(user.getNickname());
        mNickName_2.setText(user.getNickname());
        nickname = user.getNickname();
        user_id = user.getUser_id();
        // The label is the app's account name, a full-width colon, then the user id. The id is
        // also stored as the "user_id" property, which the follow and fans clicks read.
        mIdTv.setText(AppInitDataUtil.Companion.getInstant().getAppAccountName() + "：" + user_id);
        MyApplication.getInstance().setProperty("user_id", user_id);
        String gender = user.getGender();
        // "1" is male and "2" is female; any other value, including null, shows the unknown icon.
        if ("1".equals(gender)) {
            mGender.setImageResource(R.mipmap.male);
        } else if ("2".equals(gender)) {
            mGender.setImageResource(R.mipmap.female);
        } else {
            mGender.setImageResource(R.mipmap.unkown);
        }
        mTaskCenterUrl = AppInitDataUtil.Companion.getInstant().getMyTask();
        mHasTask = !TextUtils.isEmpty(mTaskCenterUrl);
        // INVISIBLE rather than GONE keeps the entry's space in the layout when no task center is
        // configured.
        if (mHasTask && mIsVisiableTask) {
            mFMyTask.setVisibility(View.VISIBLE);
        } else {
            //隐藏任务中心界面
            mFMyTask.setVisibility(View.INVISIBLE);
        }
        //任务中心小红点
        if (TextUtils.equals(user.getIsComplete(), "1")){
            mViewMyTaskDot.setVisibility(View.VISIBLE);
        }else{
            mViewMyTaskDot.setVisibility(View.GONE);
        }
        //官方
        String is_official = user.getIs_official();
        // Values other than "0" or "1" leave the badge's current visibility unchanged.
        if (TextUtils.equals(is_official, "0")){
            mIconGuan.setVisibility(View.GONE);
        }else if (TextUtils.equals(is_official, "1")){
            mIconGuan.setVisibility(View.VISIBLE);
        }
        //是否创作者
        if(TextUtils.equals("0",user.getIs_creation())){
            mTvCreate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.personal_homepage_icon_chuangzuorenzheng_n, 0, 0, 0);
            mTvCreate.setText(StringUtils.getString(R.string.authoring_authentication) + StringUtils.getString(R.string.unauthorized));
        }else{
            mTvCreate.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.personal_homepage_icon_chuangzuorenzheng, 0, 0, 0);
            mTvCreate.setText(StringUtils.getString(R.string.authoring_authentication) + StringUtils.getString(R.string.home_real_name_authed));
        }

        //生日
        if (TextUtils.isEmpty(user.getBirthday())){
            mTvBirthday.setVisibility(View.GONE);
        }else{
            mTvBirthday.setVisibility(View.VISIBLE);
            mTvBirthday.setText(user.getBirthday());
        }

        String province_name = user.getProvince_name();
        String city_name = user.getCity_name();
        // Both province and city must be present; otherwise a fixed placeholder text is shown
        // instead of a partial address.
        if (TextUtils.isEmpty(city_name) || TextUtils.isEmpty(province_name)) {
            mTvAddress.setText("城市未填写");
        } else {
            mTvAddress.setText(province_name + city_name);
        }

        // Without a signature a default prompt string is shown; otherwise the signature gets a
        // prefix tag.
        if (TextUtils.isEmpty(user.getSign())) {
            mTvSign.setText(StringUtils.getString(R.string.personality_signature));
        } else {
            mTvSign.setText(StringUtils.getString(R.string.contact_signature_tag) + user.getSign());
        }

        // Despite the local name, this is the collection count, stored under "collection_num".
        String money = user.getCollection_num_str();
        //收藏数要使用
        MyApplication.getInstance().setProperty("collection_num", money);
        mTvFollowNums.setText(user.getFollow_num_str());
        // The font is applied to each count view after its text is set.
        FontsUtils.getInstance().setOcticons("medium",mTvFollowNums);
        mTvFansNums.setText(user.getFans_num_str());
        FontsUtils.getInstance().setOcticons("medium",mTvFansNums);
        mTvPublishNum.setText(user.getFilm_num_str());
        FontsUtils.getInstance().setOcticons("medium",mTvPublishNum);
        mTvXZanNums.setText(user.getLike_num_str());
        FontsUtils.getInstance().setOcticons("medium",mTvXZanNums);

        // Kept for the like-count dialog, which may be opened long after this call.
        like_num_str = user.getLike_num_str();
        MyApplication.getInstance().setProperty("millet", "" + user.getMillet());
        // The level number is passed as a string to pick the level icon resource.
        mIvLevel.setImageResource(LiveUtils.getLevelRes(user.getLevel() + ""));
        //主播等级
        if (TextUtils.equals("1", user.getIs_anchor())) {
            mIvLiveLevel.setImageResource(LiveUtils.getLiveLevelRes(user.getAnchor_level() + ""));
            mIvLiveLevel.setVisibility(View.VISIBLE);
        }else{
            mIvLiveLevel.setVisibility(View.GONE);
        }
        AppConfig.getAppConfig().set(getActivity(), "level", user.getLevel() + "");
        String verified = user.getVerified();
        MyApplication.getInstance().setProperty("verified", verified);
        String bean = user.getBean();
        MyApplication.getInstance().setProperty("bean", bean);
        //拍摄视频按钮状态
        filmNum = user.getFilm_num();
        if (TextUtils.equals(user.getFilm_num(), "0")) {
            ivTakePhoto.setVisibility(View.VISIBLE);
            PropertyAnimationUtils.floatAnim(ivTakePhoto, 100);
        } else {
            ivTakePhoto.setVisibility(View.GONE);
        }
        //作品为0，喜欢大于0，默认选择喜欢界面
        if (user.getVideo_num() == 0 && user.getLike_num() > 0) {
            mTabLayout.getTabAt(1).select();
            ivTakePhoto.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        // Each label and its number view share one handler, so tapping either opens the same
        // screen.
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
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The shoot button belongs to the works page only. It reappears on page 0 if
                // filmNum is "0" and is hidden on every other page.
                if (position == 0) {
                    if (TextUtils.equals(filmNum, "0")) {
                        ivTakePhoto.setVisibility(View.VISIBLE);
                        PropertyAnimationUtils.floatAnim(ivTakePhoto, 100);
                    } else {
                        ivTakePhoto.setVisibility(View.GONE);
                    }
                } else {
                    ivTakePhoto.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_btn:
                // Posts an "open" MessageEvent on the default EventBus for any subscriber to
                // handle.
                EventBus.getDefault().post(new MessageEvent("open"));
                break;
            case R.id.avatar:
                // Each pair gives a view a transition name; views with matching names in the
                // started activity are animated from these positions.
                Pair avatarPair = Pair.create(mAvatar, "transition_userhead");
                Pair UcZoomIvPair = Pair.create(mUcZoomIv, "transition_cover");
                Pair NickName_2Pair = Pair.create(mNickName_2, "transition_name");

                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, avatarPair, UcZoomIvPair, NickName_2Pair);

                Intent intent = new Intent(mthis, PersonalInfoActivity.class);

                ActivityCompat.startActivity(mActivity, intent, options.toBundle());
                break;

            case R.id.iv_dot:
            case R.id.iv_level:
                // Both the dot and the level icon open the grade page, with the user id appended
                // as a uid query parameter.
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getMyGrade() + "?uid=" + MyApplication.getInstance().getUserId_2(), getActivity(), "", false);
                break;

            //任务中心
            case R.id.f_my_task:
                // Opens the task center URL read in setData; it is null if setData has not run
                // yet.
                JsToJumpUtil.getInstance().JsTo(mTaskCenterUrl,mActivity,"my_task",false);
                 break;
            case R.id.tv_follow_nums:
            case R.id.tv_follow_num:
                Bundle bundle1 = new Bundle();
                // The user id comes from the property written in setData, so it reflects the last
                // successful fetch.
                bundle1.putString("user_id", MyApplication.getInstance().getProperty("user_id"));
                gotoActivity(MyFollowActivity.class, false, bundle1);
                break;
            case R.id.tv_fans:
            case R.id.tv_fans_nums:
                Bundle b = new Bundle();
                b.putString("user_id", MyApplication.getInstance().getProperty("user_id"));
                gotoActivity(MyFansActivity.class, false, b);
                break;

            case R.id.tv_publish:
            case R.id.tv_publish_nums:
                gotoActivity(MyUpLoadVideoActivity.class);
                break;
            case R.id.tv_zan:
            case R.id.tv_zan_nums:
                // The button only dismisses the dialog. The title is set after show, combining the
                // quoted nickname, a "total" string, the stored like count and a suffix string.
                LikeNumDialog dialog = new LikeNumDialog(mthis);
                dialog.setPositiveButton(butttom -> {
                    dialog.dismiss();
                });
                dialog.show();
                dialog.setTitle("\"" + " " + nickname + " " + "\"" + StringUtils.getString(R.string.total_acquisition) + like_num_str + StringUtils.getString(R.string.compliment));
                break;
            case R.id.tv_my_wallet:
                gotoActivity(MyNewWalletActivity.class);
                break;
            case R.id.tv_my_live:
                // Opens the profile screen without the shared-element transition used for the
                // avatar.
                gotoActivity(PersonalInfoActivity.class);
                break;
        }
    }

    @Override
    public Fragment getFragment(int position) {
        switch (position) {
            case 0:
                return ProductionFragment.newInstance(11, "", false);
            case 1:
                return LikeVideoFragment.newInstance(11, "", false);
            default:
                return new Fragment();
        }
    }

    @Subscribe
    public void onEvent(UpdatePersonalAvatar updatePersonalAvatar) {
        if (updatePersonalAvatar != null) {
            String type = updatePersonalAvatar.getType();
            if (TextUtils.equals(type,"avatar")){
                String avatar = MyApplication.getInstance().getProperty("avatar");
                if (!TextUtils.isEmpty(avatar))
                    GlideUtil.getInstance().loadRound(mthis, avatar, mAvatar);
            }else{
                String avatar = MyApplication.getInstance().getProperty("avatar_cover");
                if (!TextUtils.isEmpty(avatar))
                    GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, avatar, mUcZoomIv);
            }

        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
