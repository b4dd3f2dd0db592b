/*
 * Shows a two-column staggered grid of user cards for one list tab, chosen by the "index"
 * argument. Tab 0 sends type "recommend", tab 1 "near" and tab 2 "city". Pages come from the
 * server through pull-to-refresh and load-more, and can be preceded by a one-shot device location
 * fix. onResume decides whether to start a fix or schedule an auto-refresh. The location listener
 * writes coordinates and city into shared AppConfig fields, then resets and reloads. The page
 * counter and list are shared by the refresh, load-more, location and response callbacks: refresh
 * and a new fix reset page to 1 and clear the list, load-more increments page, and a failed
 * request rolls it back.
 */
package com.valnovo.live.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.entity.response.AnchorBean;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.StringUtils;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.utils.commrecycleviewadpter.CommonRecycleViewAdapter;
import com.valnovo.live.utils.commrecycleviewadpter.OnItemClickListener;
import com.valnovo.live.utils.commrecycleviewadpter.ViewHolderHelper;
import com.valnovo.live.utils.permisson.PermissionInterceptor;
import com.valnovo.live.view.new_view.NotDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance keeps its own page, list and location client; the tab it serves is fixed by the
 * argument given to newInstance.
 */
public class MakeFriendsItemFragment extends BaseFragment {
    public SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    private NotDataView viewNotDataShopp;
    private ImageView imgLoading;
    private CommonRecycleViewAdapter<AnchorBean> adapter;
    private List<AnchorBean> list;
    /**
     * One-based page number sent as "p"; load-more increments it and a failed request past page 1
     * decrements it again.
     */
    private int page = 1;
    /**
     * Tab selector read from the arguments in initView; get_list maps 0, 1 and 2 to a request
     * type, and any other value sends no "type" at all.
     */
    public int index;

    /**
     * Permission prompt, shown by onResume only on tabs other than 0 when fine location or
     * phone-state permission is missing.
     */
    public LinearLayout llNoLocation;
    private TextView tvOpenLocation;


    /**
     * Stores index in the arguments Bundle so it survives fragment recreation; initView reads it
     * back, so the fragment must be created through this factory or with an equivalent Bundle.
     */
    public static MakeFriendsItemFragment newInstance(int index) {
        MakeFriendsItemFragment fragment = new MakeFriendsItemFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        refreshLayout = mView.findViewById(R.id.refresh);
        recyclerView = mView.findViewById(R.id.recycle_view);
        viewNotDataShopp = mView.findViewById(R.id.view_not_data_shopp);
        imgLoading = mView.findViewById(R.id.img_loading);
        llNoLocation = (LinearLayout) mView.findViewById(R.id.ll_no_location);
        tvOpenLocation = (TextView) mView.findViewById(R.id.tv_open_location);

        list = new ArrayList<>();

        index = getArguments().getInt("index");

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The 9dp column gap is split between the two spans by the decoration, and every item gets
        // 8dp below it.
        recyclerView.addItemDecoration(new StaggeredSpaceDecoration(dp2px(9), dp2px(8)));
        adapter = new CommonRecycleViewAdapter<AnchorBean>(getActivity(), R.layout.item_make_friends_anchor, list) {
            @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
            @Override
            public void convert(ViewHolderHelper helper, AnchorBean data) {
                int position = helper.getLayoutPosition();
                RelativeLayout rlCover = helper.getView(R.id.rl_cover);
                // Card width is the screen width minus 22dp and the 9dp gap, halved; at 1080px and
                // density 3 that is (1080-66-27)/2 = 493. The first card is square (493) and the
                // rest are 1.3 times taller (640), which offsets the two columns.
                int coverWidth = (getResources().getDisplayMetrics().widthPixels - dp2px(22) - dp2px(9)) / 2;
                ViewGroup.LayoutParams coverParams = rlCover.getLayoutParams();
                coverParams.height = (position == 0) ? coverWidth : (int) (coverWidth * 1.3);
                rlCover.setLayoutParams(coverParams);
                ImageView imgCover = helper.getView(R.id.iv_avatar);
                // Rounds the cover on API 21+; the outline is computed from the view's current
                // size each time, so it follows layout changes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    final float radius = dp2px(10);
                    imgCover.setOutlineProvider(new ViewOutlineProvider() {
                        @Override
                        public void getOutline(View view, Outline outline) {
                            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                        }
                    });
                    imgCover.setClipToOutline(true);
                }
                GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(getActivity(), data.getAvatar(), imgCover, 10, R.mipmap.image_placeholder_long_2);
                helper.setText(R.id.tv_nick_name, data.getNickname());
                // City text and its icon are shown or hidden together, only when the city is
                // non-empty.
                boolean hasCity = !StringUtils.getInsatance().isEmpty(data.getCity());
                helper.setVisible(R.id.tv_city, hasCity);
                helper.setVisible(R.id.iv_address, hasCity);
                if (hasCity) helper.setText(R.id.tv_city, data.getCity());
                ImageView ivStatus = helper.getView(R.id.iv_status);
                // Only an explicit 1 counts as online; null or any other value shows the offline
                // icon.
                if (data.getIsOnline() != null && data.getIsOnline() == 1) {
                    ivStatus.setImageResource(R.drawable.friends_online);
                } else {
                    ivStatus.setImageResource(R.drawable.friends_offline);
                }
                // The permission is checked on every bind, so distances appear once location is
                // granted; a missing distance or "0" is hidden as well.
                boolean hasLocPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                boolean showDistance = hasLocPermission && !StringUtils.getInsatance().isEmpty(data.getDistance()) && !"0".equals(data.getDistance());
                helper.setVisible(R.id.tv_distance, showDistance);
                if (showDistance) {
                    helper.setText(R.id.tv_distance, data.getDistance());
                }

                setupGenderAge(helper, data);
            }
        };
        // Opens the user's home page, passing the id from the backing list as a string under
        // "user_id".
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                Intent intent = new Intent(getActivity(), HomePageActivity.class);
                intent.putExtra("user_id", list.get(position).getUserId() + "");
                getActivity().startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {  // 下拉刷新
                // Resetting page and clearing first makes the fetched page replace the grid
                // instead of appending to it.
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                get_list();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {  //  上拉加载
                // get_list appends the next page to the current list.
                page++;
                get_list();
            }
        });

        tvOpenLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLocationPermission();
            }
        });
    }


    /**
     * Gender "2" is female and "1" is male; the badge is hidden only when the gender is neither
     * and there is no age. Example: gender "1", age "25" gives the male background and icon with
     * blue "25岁"; gender "0" with no age hides the badge.
     */
    @SuppressLint("SetTextI18n")
    private void setupGenderAge(ViewHolderHelper helper, AnchorBean data) {
        LinearLayout llGenderAge = helper.getView(R.id.ll_gender_age);
        ImageView ivGender = helper.getView(R.id.iv_gender);
        TextView tvAge = helper.getView(R.id.tv_age);

        String gender = data.getGender();
        String age = data.getAge();
        boolean hasAge = !StringUtils.getInsatance().isEmpty(age);
        String ageStr = hasAge ? (age + "岁") : "";

        boolean isFemale = "2".equals(gender);
        boolean isMale = "1".equals(gender);

        if (!isFemale && !isMale && TextUtils.isEmpty(ageStr)) {
            llGenderAge.setVisibility(View.GONE);
            return;
        }
        llGenderAge.setVisibility(View.VISIBLE);
        if (isFemale) {
            llGenderAge.setBackgroundResource(R.drawable.bg_gender_female_r7);
            ivGender.setVisibility(View.VISIBLE);
            ivGender.setImageResource(R.drawable.friends_female);
            tvAge.setTextColor(Color.parseColor("#FF37CB"));
        } else if (isMale) {
            llGenderAge.setBackgroundResource(R.drawable.bg_gender_male_r7);
            ivGender.setVisibility(View.VISIBLE);
            ivGender.setImageResource(R.drawable.friends_man);
            tvAge.setTextColor(Color.parseColor("#00A5FF"));
        } else {
            // Unknown gender with an age reuses the male background but hides the icon and greys
            // the text.
            llGenderAge.setBackgroundResource(R.drawable.bg_gender_male_r7);
            ivGender.setVisibility(View.GONE);
            tvAge.setTextColor(Color.parseColor("#666666"));
        }
        tvAge.setText(ageStr);
    }

    /**
     * Requests both location permissions and phone state together; initAMap runs only when all are
     * granted, so a partial grant starts nothing here.
     */
    private void requestLocationPermission() {
        XXPermissions.with(getActivity())
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .permission(Permission.READ_PHONE_STATE)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (!allGranted) return;
                        initAMap();
                    }
                });
    }

    /**
     * Needs fine location to do anything. Without phone state it loads the list without a fix, but
     * only if the list is still empty. An existing client is restarted; otherwise a one-shot,
     * high-accuracy client with address lookup is built. Any exception during setup falls back to
     * a plain list load.
     */
    public void initAMap() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (list.isEmpty()) {
                get_list();
            }
            return;
        }
        if (mLocationClient != null) {
            mLocationClient.startLocation();
            return;
        }
        try {
            // The application context keeps the client from holding the hosting activity.
            mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
            mLocationClient.setLocationListener(mLocationListener);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            // One-shot mode: the listener receives a single result, after which a successful fix
            // tears the client down via stopLocation.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(true);
            mLocationOption.setSensorEnable(false);
            mLocationOption.setWifiScan(false);
            mLocationOption.setLocationCacheEnable(true);
            mLocationOption.setMockEnable(false);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            if (list.isEmpty()) {
                get_list();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean hasLocPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean hasPhonePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        if (index != 0) {
            if (!hasLocPermission || !hasPhonePermission) {
                llNoLocation.setVisibility(View.VISIBLE);
            } else {
                llNoLocation.setVisibility(View.GONE);
                // Latitude and longitude both exactly 0 are treated as no fix stored yet.
                if (AppConfig.lat == 0 && AppConfig.lng == 0) {
                    page = 1;
                    list.clear();
                    initAMap();
                    return;
                }
            }
        } else {
            if (hasLocPermission && hasPhonePermission && AppConfig.lat == 0 && AppConfig.lng == 0) {
                page = 1;
                list.clear();
                initAMap();
                return;
            }
        }
        // Unless a fix was started above, an empty list schedules an automatic refresh after 500ms. That refresh goes through
        // onRefresh, which resets the page and fetches.
        if (list.isEmpty()) {
            refreshLayout.postDelayed(() -> refreshLayout.autoRefresh(), 500);
        }
    }

    /**
     * Builds the query from the current page, a page size of 10 and the shared AppConfig
     * coordinates; the city tab also sends AppConfig.city. Results are appended, so callers reset
     * page and list for a fresh load.
     */
    public void get_list() {
        Map<String, Object> map = new HashMap<>();
        map.put("p", page);
        map.put("length", 10);
        map.put("lng", AppConfig.lng);
        map.put("lat", AppConfig.lat);
        switch (index) {
            case 1:
                map.put("type", "near");
                break;
            case 0:
                map.put("type", "recommend");
                break;
            case 2:
                map.put("type", "city");
                map.put("city", AppConfig.city);
        }
        AppApiService.getInstance().get_list(map, new NetObserver<BaseResponse<List<AnchorBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // Registering the subscription with the base fragment lets it be disposed with the
                // fragment.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<AnchorBean>> entity) {
                // A null payload appends nothing but still ends both spinners and updates the
                // empty view.
                if (entity.getData() != null) {
                    list.addAll(entity.getData());
                }
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // The empty-data view is shown only when the list holds no items after the append.
                viewNotDataShopp.refreshLayout(NotDataView.DataEnum.NOT_DATA, list.size() == 0, recyclerView);
            }

            @Override
            public void onError(int code, String err) {
                TLog.error("get_list 失败：code=" + code + " msg=" + err);
                // Error code 1003 suppresses the toast; every other step is the same for all
                // errors.
                if (code != 1003) {
                    ToastUtils.show(err);
                }
                // Rolling the page back makes the next load-more retry the same page; page 1 is
                // never decremented.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                viewNotDataShopp.refreshLayout(NotDataView.DataEnum.NOT_DATA, list.size() == 0, recyclerView);
            }
        });
    }


    /**
     * Null until initAMap creates it; stopLocation destroys and nulls it, so the next initAMap
     * builds a new client.
     */
    protected AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * An error code of 0 means success. The city, province and coordinates are written to the
     * global AppConfig, the list is reloaded from page 1, and the client is stopped. On failure it
     * loads without a fix only if the list is empty, and leaves the client alive.
     */
    public AMapLocationListener mLocationListener = (AMapLocation location) -> {
        if (location != null && location.getErrorCode() == 0) {
            AppConfig.province = location.getProvince();
            AppConfig.city = location.getCity();
            AppConfig.lat = location.getLatitude();
            AppConfig.lng = location.getLongitude();
            page = 1;
            list.clear();
            get_list();
            stopLocation();
        } else if (list.isEmpty()) {
            get_list();
        }
    };

    /**
     * Does nothing when no client exists, so onDestroy and the listener can both call it.
     */
    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel; 9dp at density 2.75 gives 24.75 +
     * 0.5 = 25.25, so 25.
     */
    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_make_friends_item;
    }

    /**
     * The left span gets half the gap on its right and the right span half on its left, so the
     * halves meet between the columns with none on the outer edges. With 27px this is 13 + 13 =
     * 26, because of integer division.
     */
    static class StaggeredSpaceDecoration extends RecyclerView.ItemDecoration {
        private final int columnSpace;
        private final int rowSpace;

        StaggeredSpaceDecoration(int columnSpace, int rowSpace) {
            this.columnSpace = columnSpace;
            this.rowSpace = rowSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = lp.getSpanIndex();
            if (spanIndex == 0) {
                outRect.right = columnSpace / 2;
            } else {
                outRect.left = columnSpace / 2;
            }
            outRect.bottom = rowSpace;
        }
    }
}
