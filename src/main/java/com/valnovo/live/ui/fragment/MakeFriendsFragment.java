/*
 * Builds the make friends screen: a collapsing app bar with a square banner, a three-tab
 * MagicIndicator and a ViewPager of MakeFriendsItemFragment pages. A page change records
 * currentIndex, animates the indicator, moves the star image to the selected title and refreshes
 * the location bar. That bar depends on both currentIndex and the fine location permission. The
 * banner is filled by getRecommendSlider, and bannerList keeps the same items so that clicks can
 * find them. The location state is checked again after a permission grant and in onResume.
 */
package com.valnovo.live.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.entity.response.RecommendAnchorBannerBean;
import com.valnovo.live.event.MassageEvent;
import com.valnovo.live.ui.activity.SearchActivity;
import com.valnovo.live.ui.adapter.TabPagerAdapter;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.permisson.PermissionInterceptor;
import com.star.baselibrary.entity.BaseResponse;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MakeFriendsFragment extends BaseFragment implements TabPagerAdapter.TabPagerListener {

    private ImageView ivSearch;
    private ViewPager mVpLive;
    private MagicIndicator mMagicIndicator;
    private LinearLayout llTopContent, llOpenLocation;
    private Banner bannerHotLive;

    private TabPagerAdapter liveAdapter;
    /**
     * Holds the items shown in the banner. It is replaced on each successful load and read by the
     * banner click handler by index.
     */
    private List<RecommendAnchorBannerBean.ContentsDTO> bannerList = new ArrayList<>();
    private List<String> arrList = new ArrayList<>();

    private CommonNavigator commonNavigator;
    private ImageView ivStar;
    private int statusBarHeight;   // 状态栏高度
    private AppBarLayout appbar;
    private RelativeLayout tabContainer;

    /**
     * Set by the page listener before updateLocationBar runs, since that method decides visibility
     * from this index.
     */
    private int currentIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_make_friends;
    }

    @Override
    protected void initView() {
        mMagicIndicator = mView.findViewById(R.id.magic_indicator);
        ivSearch = mView.findViewById(R.id.iv_search);
        mVpLive = mView.findViewById(R.id.vp_live);
        llTopContent = mView.findViewById(R.id.ll_top_content);
        llOpenLocation = mView.findViewById(R.id.ll_open_location);
        bannerHotLive = mView.findViewById(R.id.banner_hot_live);
        ivStar = mView.findViewById(R.id.iv_star);
        appbar = mView.findViewById(R.id.appbar);
        tabContainer = mView.findViewById(R.id.tab_container);

        statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity()); // 获取状态栏高度

        // 适配刘海屏、状态栏高度
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) llTopContent.getLayoutParams();
        // Example: with a 24px status bar at density 3, the margin is 24 + 30 = 54px, placing the
        // content 10dp below the status bar.
        contentParams.topMargin = statusBarHeight + dp2px(10);
        llTopContent.setLayoutParams(contentParams);

        final int tabHeight = dp2px(44);

        // When the app bar is fully collapsed, the tab container gains the status bar height as
        // top padding. Its height grows by the same amount so the tabs keep 44dp below the status
        // bar. Example at density 3 with a 24px status bar: collapsed gives padding 24 and height
        // 132 + 24 = 156; expanded gives padding 0 and height 132.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                boolean isCollapsed = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();

                int newPaddingTop;
                if (isCollapsed) {
                    newPaddingTop = statusBarHeight;
                } else {
                    newPaddingTop = 0;
                }

                int newHeight = tabHeight + newPaddingTop;

                // Offset callbacks fire on every scroll step. The check avoids requesting a new
                // layout unless the padding or height actually has to change.
                if (tabContainer.getPaddingTop() != newPaddingTop || tabContainer.getHeight() != newHeight) {
                    tabContainer.setPadding(0, newPaddingTop, 0, 0);

                    // 修改 LayoutParams.height
                    ViewGroup.LayoutParams containerParams = tabContainer.getLayoutParams();
                    containerParams.height = newHeight;
                    tabContainer.setLayoutParams(containerParams);
                }
            }
        });

        // 计算Banner高度
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params1 = bannerHotLive.getLayoutParams();
        //等比算法
        int bannerW = (screenWidth - dp2px(24)) / 2;
        int bannerH = bannerW;
        params1.height = bannerH;
        bannerHotLive.setLayoutParams(params1);

        //图片等比
        ImageView ivTabBg = mView.findViewById(R.id.iv_tab_bg);
        ViewGroup.LayoutParams params = ivTabBg.getLayoutParams();
        // Keeps the background at a 375 : 120.5 width-to-height ratio. Example: 1080 * 120.5 / 375
        // = 347.04, truncated to 347px.
        int targetBgH = (int) (screenWidth * 120.5 / 375.0);
        params.height = targetBgH;
        ivTabBg.setLayoutParams(params);

        // The list is cleared first so that running initView again does not repeat the tabs. Its
        // order sets the page positions 0, 1 and 2 that getFragment and updateLocationBar rely on.
        arrList.clear();
        arrList.add("推荐");
        arrList.add("附近");
        arrList.add("同城");

        liveAdapter = new TabPagerAdapter(getChildFragmentManager(), arrList.size(), arrList, true);
        liveAdapter.setListener(this);
        mVpLive.setAdapter(liveAdapter);

        commonNavigator = new CommonNavigator(getActivity());
        // Places the selected title at 65% of the navigator width when the title row scrolls.
        commonNavigator.setScrollPivotX(0.65f); // 调整选中位置

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return arrList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The selected title is drawn at 16sp bold and the others at 13sp regular. Because
                // these calls run inside the select callbacks, the size switches each time the
                // selection changes.
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context) {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        setTextSize(16);
                        setTypeface(null, Typeface.BOLD);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTextSize(13);
                        setTypeface(null, Typeface.NORMAL);
                    }
                };
                simplePagerTitleView.setText(arrList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setPadding(dp2px(13), 0, dp2px(13), 0);
                simplePagerTitleView.setOnClickListener(view1 -> {
                    mVpLive.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Fixed 25.5dp line, 5dp tall with a 2.5dp radius so both ends are round, drawn
                // 4dp up from the bottom.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 25.5));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.5));
                indicator.setYOffset(UIUtil.dip2px(context, 4));
                indicator.setColors(Color.parseColor("#9C67F7"));
                return indicator;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        // The indicator moves only through this helper on page selection, animated over 300 ms,
        // not by following the pager's scroll.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(mMagicIndicator);
        fragmentContainerHelper.setDuration(300); // 动画时长

        mVpLive.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                fragmentContainerHelper.handlePageSelected(position);
                updateStarPosition(position);
                // 更新开启定位栏显示状态
                updateLocationBar();
            }
        });

        // With three pages and a limit of 3, all pages stay alive, so switching tabs does not
        // rebuild them.
        mVpLive.setOffscreenPageLimit(3);


        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityOptionsCompat anim = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), ivSearch, "search");
                ActivityCompat.startActivity(getActivity(), new Intent(mthis, SearchActivity.class), anim.toBundle());
            }
        });

        bannerHotLive.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // The index is checked against bannerList because the list can be empty or shorter
                // than the banner data while a load is still running.
                if (i < bannerList.size()) {
                    RecommendAnchorBannerBean.ContentsDTO contentsDTO = bannerList.get(i);
                    JsToJumpUtil.getInstance().JsTo(contentsDTO.getUrl(), getActivity(), "", false);
                }
            }
        });

        llOpenLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLocationPermission();
            }
        });

        // 初始化星星位置
        mMagicIndicator.post(() -> updateStarPosition(currentIndex));

        // The banner load starts only after the banner listener is set, so clicks on loaded items
        // are always handled.
        getRecommendSlider();
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // Requests coarse location, fine location and phone state through PermissionInterceptor.
        // The bar is refreshed only when all of them are granted; a partial grant leaves it as it
        // was until the next onResume.
        XXPermissions.with(getActivity())
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .permission(Permission.READ_PHONE_STATE)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted == true) {
                            updateLocationBar();
                        }
                    }
                });
    }

    private void updateLocationBar() {
        String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        // Only the fine location permission is checked, even though three permissions are
        // requested. Needs the fragment to be attached so that getActivity() returns the host.
        boolean isLocation = ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED;

        // 只有当 Tab 为「推荐」且 权限未开启时，才显示
        boolean shouldShow = (currentIndex == 0 && !isLocation);

        llOpenLocation.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 将星标移动到选中标题的右上角
     */
    private void updateStarPosition(int index) {
        // Returns early if the navigator or star image is not set up yet. The instanceof check
        // also returns when no title view exists for the index, including when it is null.
        if (commonNavigator == null || ivStar == null) return;
        IPagerTitleView titleView = commonNavigator.getPagerTitleView(index);
        if (!(titleView instanceof View)) return;

        View titleViewView = (View) titleView;

        // Adds the indicator's position in its parent to the title's position inside the
        // indicator. The x is taken at the title's right edge minus 2dp and the y at its top plus
        // 2dp, so the star sits near the title's top-right corner.
        float finalX = mMagicIndicator.getX() + titleViewView.getX() + titleViewView.getWidth() - dp2px(2);

        float finalY = mMagicIndicator.getY() + titleViewView.getY() + dp2px(2);

        ivStar.animate().x(finalX).y(finalY).setDuration(250).start();
    }

    private void getRecommendSlider() {
        HashMap<String, Object> map = new HashMap<>();
        // Sends an empty parameter map. The subscription is passed to addCompositeDisposable so
        // that it is tracked together with the fragment's other requests.
        AppApiService.getInstance().getRecommendSlider(map, new NetObserver<BaseResponse<RecommendAnchorBannerBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<RecommendAnchorBannerBean> entity) {
                // The banner keeps its previous items if the response has no data or no contents.
                if (entity.getData() != null && entity.getData().getContents() != null) {
                    bannerList.clear();
                    bannerList.addAll(entity.getData().getContents());

                    // The banner is given the DTOs themselves as its images, which is why
                    // displayImage casts path back to ContentsDTO and loads its common image with
                    // rounded corners of 10.
                    bannerHotLive.setImages(bannerList).setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            RecommendAnchorBannerBean.ContentsDTO contentsDTO = (RecommendAnchorBannerBean.ContentsDTO) path;
                            GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(context, contentsDTO.getImage().getCommon(), imageView, 10.0f, R.mipmap.image_placeholder_long_2);
                        }
                    }).start();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel instead of truncating. Example: 13dp at density
        // 2.75 is 35.75, plus 0.5 gives 36.25, which becomes 36.
        return (int) (dpValue * scale + 0.5f);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMassageEvent(MassageEvent<?> event) {
        if (event != null && event.getMsg() != null) {
            if ("register".equals(event.getMsg())) {

            }
        }
    }

    @Override
    public Fragment getFragment(int position) {
        // Creates one item page per tab position, 0 to 2, matching the order of arrList.
        return MakeFriendsItemFragment.newInstance(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission can change in system settings while the app is in the background, so the
        // bar is checked again on every resume.
        updateLocationBar(); // App回到前台时，刷新一遍
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
