/*
 * Shows a full-screen 2D map centred on the location held in AppConfig, with one marker titled by
 * the "locationname" intent extra. onCreate passes the saved state to the map view, and the pause,
 * resume and destroy callbacks are forwarded to it as well, as the map view requires. init builds
 * the map only while aMap is still null and then places the camera and the marker. Tapping the
 * marker drops it from 100 screen pixels above its position back down with a bounce.
 */
package com.valnovo.live.ui.activity;

import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import androidx.appcompat.app.AppCompatActivity;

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
import com.gyf.immersionbar.ImmersionBar;
import com.valnovo.live.R;
import com.star.baselibrary.util.AppConfig;

public class FullMapActivity extends AppCompatActivity implements AMap.OnMarkerClickListener {

    MapView mapView;

    private AMap aMap;
    private MarkerOptions markerOption;
    private Marker marker;
    private String mTitle;
    private ImmersionBar mImmersionBar;
    private UiSettings mUiSettings;//定义一个UiSettings对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_map);

        mTitle = getIntent().getStringExtra("locationname");

        mImmersionBar = ImmersionBar.with(this)
                .titleBar(R.id.iv_back)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black);
        mImmersionBar.init();
        mapView = (MapView) findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        init();
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomGesturesEnabled(true);//支持通过手势改变缩放级别。
            mUiSettings.setScrollGesturesEnabled(true);//支持拖动手势。
            aMap.setTrafficEnabled(true);
            aMap.getUiSettings().setZoomPosition(1);
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);

            setUpMap();
        }
    }

    private void setUpMap() {
        aMap.setOnMarkerClickListener(this);// 添加点击marker监听事件
        addMarkersToMap();
    }

    /**
     * 在地图上添加marker
     */
    private void addMarkersToMap() {
        LatLng latLng = new LatLng(AppConfig.lat, AppConfig.lng);
        // CameraPosition takes target, zoom, tilt and bearing: zoom level 18, tilted 30 degrees
        // and rotated 30 degrees.
        final CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 30, 30));
        changeCamera(cameraUpdate);
        // The camera moves first; then any earlier overlays are cleared so the new marker is the
        // only one on the map.
        aMap.clear();

        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                        .decodeResource(getResources(), R.mipmap.icon_videolocation)))
                .position(latLng)
                .title(mTitle)
                .draggable(true);
        marker = aMap.addMarker(markerOption);
        // Opens the title bubble straight away, without waiting for a tap.
        marker.showInfoWindow();
    }

    /**
     * 移动到mark点
     */
    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    @Override // amap接口
    public boolean onMarkerClick(Marker marker) {
        if (aMap != null) {
            jumpPoint(marker);
        }
        // Returning true consumes the click, so the map's default marker click handling is
        // skipped.
        return true;
    }

    /**
     * Animates the marker from a raised start point down to its own position over 1500 ms along a
     * bounce curve. The start point is found by converting the marker to screen coordinates,
     * shifting it up 100 pixels and converting back, so the drop height is the same on screen at
     * any zoom.
     */
    public void jumpPoint(final Marker marker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();//marker的坐标点
        Point markerPoint = proj.toScreenLocation(markerLatlng);//将图标的坐标点转换成屏幕上的坐标点

        markerPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        final long duration = 1500;

        final Interpolator interpolator = new BounceInterpolator();//定义一个插值器为弹跳插值器
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed / duration);
                // Blend weighted by t: at t = 0 the marker sits at the raised start, at t = 1 on
                // its own point, and the curve's dips below 1 lift it part way up again.
                double lng = t * markerLatlng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                // While t is below 1 another frame is queued about every 16 ms, roughly one frame
                // at 60 Hz; once t reaches 1 no further frame is posted.
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mapView)
            mapView.onDestroy();
    }
}
