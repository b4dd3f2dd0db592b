/*
 * Shows one place: its details, a small non-interactive map with a marker at its position, and a
 * paged list of videos tagged with it, plus a favourite toggle. onCreate binds views, sets up the
 * list, and reads the location_id and locationname extras, then starts two network requests. The
 * detail response fills the header, replaces latlng and only then creates the map, so the marker
 * uses the server's coordinates. The video response fills videolist, which the list adapter
 * shares. Every request's Disposable goes into one CompositeDisposable, which is disposed in
 * onDestroy.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.custombottomsheetbehavior.BottomSheetBehaviorGoogleMapsLike;
import com.valnovo.live.entity.response.ChangeState;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.entity.response.VideoLocation;
import com.valnovo.live.ui.adapter.delegate.LocationVideoAdapter;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.XCollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SameLocVideosActivity extends AppCompatActivity implements AMap.OnMarkerClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mXCollapsingToolbarLayout)
    XCollapsingToolbarLayout mXCollapsingToolbarLayout;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.rl_mapbutton)
    RelativeLayout rlButtom;
    private BottomSheetBehaviorGoogleMapsLike mBehavior;
    private List<VideoInfo> videolist = new ArrayList<>();
    /**
     * Starts at the coordinates held in AppConfig and is replaced by the location's own
     * coordinates once locationDetail succeeds; the map is not built before then.
     */
    private LatLng latlng = new LatLng(AppConfig.lat, AppConfig.lng);
    private String location_id = "", locationname = "", address1 = "", address2 = "";
    private Marker marker;
    private MarkerOptions markerOption;
    private AMap aMap;
    private UiSettings mUiSettings;//定义一个UiSettings对象
    // 地图
    MapView mapView;
    //数据列表适配器
    LocationVideoAdapter locationVideoAdapter;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    // 刷新控件
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerviewlist)
    RecyclerView recyclerviewlist;
    /**
     * Offset of the next page request; 0 means the list is reloaded from the start and old items
     * are cleared.
     */
    private int offset = 0;
    private int mHeight = 150;
    private float mOffset = 0.0f;
    private int mSheetHeight = 120;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_lookmore)
    TextView tv_lookmore;
    @BindView(R.id.rv_lookrecord)
    TextView rvLookrecord;
    @BindView(R.id.uc_zoomiv)
    ImageView uc_zoomiv;
    private String mImageUrl;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_type4address)
    RelativeLayout rl_type4address;
    @BindView(R.id.tv_type4address)
    TextView tv_type4address;
    @BindView(R.id.ll_line)
    View llLine;
    @BindView(R.id.ll_line2)
    View ll_line2;
    @BindView(R.id.main_abl_app_bar)
    AppBarLayout mainAblAppBar;
    protected ImmersionBar mImmersionBar;
    private CompositeDisposable mDisposables;
    @BindView(R.id.iv_left_back)
    ImageView iv_left_back;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_samelocvideos);
        // Binding must come before initView and initData, which use the bound fields.
        // mapView.onCreate must receive the saved state before the map is requested in init().
        ButterKnife.bind(this);
        mapView = findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();
        initImmersionBar();
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.black)
                .init();
    }

    protected void initView() {
        layoutManager = new VirtualLayoutManager(this);
        recyclerviewlist.setLayoutManager(layoutManager);
        recyclerviewlist.setHasFixedSize(true);
        layoutManager.setSmoothScrollbarEnabled(true);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerviewlist.setRecycledViewPool(viewPool);
        // Lets up to 50 recycled views of view type 0 be kept in the shared pool.
        viewPool.setMaxRecycledViews(0, 50);
        delegateAdapter = new DelegateAdapter(layoutManager,true);

        adapters = new LinkedList<>();

        LinearLayoutHelper buxian = new LinearLayoutHelper();
        buxian.setBgColor(getResources().getColor(R.color.transparent));

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setBgColor(getResources().getColor(R.color.transparent));
        // The adapter keeps the videolist reference, so adding to or clearing that list followed
        // by notifyDataSetChanged updates the rows shown.
        locationVideoAdapter = new LocationVideoAdapter(this, linearLayoutHelper, videolist,"location");
        adapters.add(locationVideoAdapter);
        delegateAdapter.setAdapters(adapters);
        recyclerviewlist.setAdapter(delegateAdapter);

        // The title text is fully shown only while the collapsing toolbar's scrim is visible, and
        // fully hidden otherwise.
        mXCollapsingToolbarLayout.setOnScrimsListener(isVisible -> {
            if (isVisible) {
                toolbarTitle.setAlpha(1.0f);
            } else {
                toolbarTitle.setAlpha(0.0f);
            }
        });

    }

    /**
     * Keeps the RGB channels and scales only the alpha. Example: 0xFF00FF00 with fraction 0.5
     * gives alpha (int)(255 × 0.5) = 127, so 0x7F00FF00.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    private void init() {
        // The null check makes the map setup run once; later calls only reach here after a detail
        // response and then do nothing.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            // Zoom and scroll gestures are turned off, so the map works as a fixed preview and a
            // tap on it can be handled as a click.
            mUiSettings.setZoomGesturesEnabled(false);//false 关闭地图缩放手势
            mUiSettings.setScrollGesturesEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.setTrafficEnabled(true);// 显示实时路况图层，aMap是地图控制器对象。
            aMap.getUiSettings().setZoomPosition(1);
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);//矢量地图模式
            setUpMap();
        }
    }

    /**
     * 往地图上添加marker
     */
    private void setUpMap() {
        aMap.setOnMarkerClickListener(this);
        addMarkersToMap();
        // A tap on the map opens the full map screen only when no cover image URL is set.
        aMap.setOnMapClickListener(latLng -> {
            if (TextUtils.isEmpty(mImageUrl)) {
                startMapActivity();
            }
        });
    }

    private void startMapActivity() {
        Intent intent = new Intent(this, FullMapActivity.class);
        intent.putExtra("locationname", locationname);
        startActivity(intent);
    }

    private void addMarkersToMap() {
        // Moves the camera to latlng at zoom 18, with 30° tilt and 30° bearing, before the marker
        // is placed there.
        changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, 18f, 30f, 30f)));
        // Removes any earlier markers so one marker is left at latlng.
        aMap.clear();//清理之前的图标
        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                        .decodeResource(getResources(), R.mipmap.icon_videolocation)))
                .position(latlng)
                .draggable(true);
        marker = aMap.addMarker(markerOption);
        marker.showInfoWindow();// 设置默认显示一个infowinfow
    }

    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    /**
     * Both extras are required; if either is null or empty the user is told, the screen closes,
     * and return keeps the requests from being sent.
     */
    protected void initData() {
        location_id = getIntent().getStringExtra("location_id");
        locationname = getIntent().getStringExtra("locationname");
        if (TextUtils.isEmpty(location_id) || TextUtils.isEmpty(locationname)) {
            MyToast.INSTANCE.show(this,"数据不对请重试");
            finish();
            return;
        }
        tvAddress.setText(locationname);
        toolbarTitle.setText(locationname);
        // Resetting offset to 0 makes the first page response replace whatever the list holds.
        offset = 0;
        locationDetail();
        getvideolist();
    }

    protected void initListener() {
        rl_type4address.setOnClickListener(v -> {
            startMapActivity();
        });
        uc_zoomiv.setOnClickListener(v -> {
            if(!TextUtils.isEmpty(mImageUrl)){
                Intent intent = new Intent(this, ZoomPhotoActivity.class);
                intent.putExtra("imageUrl",mImageUrl);
                // On Lollipop and later the image opens with a shared-element transition from
                // uc_zoomiv; on older versions it opens with no animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityCompat.startActivity(this, intent,ActivityOptionsCompat.makeSceneTransitionAnimation(this, new Pair<View, String>(uc_zoomiv, "22")).toBundle());
                } else {
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the items already loaded; after one full page of 15
                // the offset becomes 15.
                offset = videolist.size();
                getvideolist();
            }
        });
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitcollect();
            }
        });
        iv_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitcollect();
            }
        });
    }

    private void getvideolist() {
        Map<String, Object> map = new HashMap<>();
        // Asks for up to 15 items from offset. The same 15 is used below to tell whether more
        // pages exist.
        map.put("offset", offset);
        map.put("length", 15);
        map.put("location_id", location_id);
        AppApiService.getInstance().videosByLocation(map, new NetObserver<BaseResponse<List<VideoInfo>>>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                // An empty or null page adds nothing, ends the load-more spinner and keeps the
                // current list.
                if (response.getData() != null && response.getData().size() > 0) {
                    if (offset == 0) {
                        videolist.clear();
                    }
                    videolist.addAll(response.getData());
                    locationVideoAdapter.notifyDataSetChanged();
                    // A page shorter than 15 means the server has no more; for example 9 items
                    // ends paging with no more data, and 15 items allows another load-more.
                    if (response.getData().size() < 15) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    refreshLayout.finishLoadMore();
                }
            }


            @Override
            public void onError(int code, String msg) {
                // The null check guards the case where the callback arrives after the views are
                // gone; both the refresh and load-more states are ended.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void locationDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("location_id", location_id);
        AppApiService.getInstance().locationDetail(map, new NetObserver<BaseResponse<VideoLocation>>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<VideoLocation> response) {
                if (response.getData() != null) {

                    // is_collect equal to 1 shows the collected text and icons; any other value
                    // shows the favourite state.
                    if (response.getData().getIs_collect()==1){
                        tv_collect.setText(StringUtils.getString(R.string.collected));
                        tv_collect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_shouchang_selected,0,0,0);
                        ivCollect.setImageResource(R.drawable.icon_shouchang_selected);
                    }else{
                        tv_collect.setText(StringUtils.getString(R.string.favorite));
                        tv_collect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_shouchang_default,0,0,0);
                        ivCollect.setImageResource(R.drawable.icon_shouchang_default);
                    }

                    rvLookrecord.setText(response.getData().getGoto_num());

                    if (response.getData().getCover()!=null){
                        mImageUrl = response.getData().getCover();
                        // The zoomable cover appears only for a non-empty URL. Once mImageUrl is
                        // set, map taps no longer open the full map, but the address row still
                        // does.
                        if(!TextUtils.isEmpty(mImageUrl)){
                            uc_zoomiv.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().loadRectangleWHDefaultCorner(SameLocVideosActivity.this,response.getData().getCover(), uc_zoomiv);
                        }
                    }
                    latlng = new LatLng(response.getData().getLat(),response.getData().getLng());
                    // Level "4" shows the extra address row, its divider and the distance; any
                    // other level hides the row, the distance and the divider.
                    if(response.getData().getLevel().equals("4")){//判断类型
                        rl_type4address.setVisibility(View.VISIBLE);
                        ll_line2.setVisibility(View.VISIBLE);
                        tv_type4address.setText(response.getData().getName());
                        tv_distance.setText(response.getData().getDistance_str());
                    }else{
                        rl_type4address.setVisibility(View.GONE);
                        tv_distance.setVisibility(View.GONE);
                        ll_line2.setVisibility(View.GONE);
                    }
                    address1 = response.getData().getName();

                    // Called last so the map is built with the latlng set just above.
                    init();
                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    private void submitcollect() {
        Map<String, Object> map = new HashMap<>();
        // The location is sent as the target with type "location"; the returned status gives the
        // new state rather than the client flipping it.
        map.put("target_id", location_id);
        map.put("type", "location");
        AppApiService.getInstance().submitcollect(map, new NetObserver<BaseResponse<ChangeState>>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> entity) {

                // Status 1 means the place is now collected; any other status resets the text and
                // icons to the favourite state.
                if(entity.getData().getStatus()==1){
                    tv_collect.setText(StringUtils.getString(R.string.collected));
                    tv_collect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_shouchang_selected,0,0,0);
                    ivCollect.setImageResource(R.drawable.icon_shouchang_selected);
                }else {
                    tv_collect.setText(StringUtils.getString(R.string.favorite));
                    tv_collect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_shouchang_default,0,0,0);
                    ivCollect.setImageResource(R.drawable.icon_shouchang_default);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the displayed state is left unchanged and only a toast is shown.
                MyToast.INSTANCE.show(SameLocVideosActivity.this,StringUtils.getString(R.string.failed_submit));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must be told of each lifecycle step; onResume, onPause, onSaveInstanceState
        // and onDestroy are each forwarded.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Disposing pending requests keeps their callbacks from updating views of a destroyed
        // activity.
        cancelCompositeDisposable();
    }

    /**
     * Drops the marker from 100 screen pixels above latlng back onto latlng with a bounce lasting
     * 1500 ms. The start point is found by projecting latlng to the screen, moving it up, and
     * projecting back.
     */
    public void jumpPoint(final Marker marker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        final LatLng markerLatlng = latlng;
        Point markerPoint = proj.toScreenLocation(markerLatlng);
        markerPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        final long duration = 1500;

        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // elapsed / duration goes from 0 toward 1 and past it; the bounce interpolator
                // turns it into the fraction t of the way from the start point to latlng.
                float t = interpolator.getInterpolation((float) elapsed / duration);
                // Linear blend of the two points: t = 0 gives the start point above, and t = 1
                // gives latlng.
                double lng = t * markerLatlng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));

                if (t < 1.0) {
                    // A new frame is posted about every 16 ms while t is below 1.
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (aMap != null) {
            jumpPoint(marker);
        }

        // Returning true marks the click as handled, so the bounce runs in place of the map's own
        // marker click handling.
        return true;
    }

    /**
     * 添加事件
     *
     * @param disposable
     */
    protected void addCompositeDisposable(Disposable disposable) {
        // The container is made on first use, so requests started after cancelCompositeDisposable
        // get a new one.
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }

        mDisposables.add(disposable);
    }

    /**
     * 取消订阅
     */
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            // Setting the field to null after disposing lets a later addCompositeDisposable create
            // a new container instead of adding to a disposed one.
            mDisposables = null;
        }
    }

}
