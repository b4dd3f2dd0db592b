package com.valnovo.live.pay.task;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.star.baselibrary.launcher.Task;
import com.star.baselibrary.util.AppConfig;

/**
 * One location fix at start-up, when location is allowed: province, city, district and
 * coordinates go into AppConfig for the nearby lists and live rooms.
 */
public class LocationTask extends Task {
    private static final String TAG = "LocationTask";
    private final Context context;

    public LocationTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }

    @Override
    public boolean needWait() {
        return false;
    }

    @Override
    public void run() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            final AMapLocationClient client = new AMapLocationClient(context);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);
            option.setOnceLocation(true);
            client.setLocationOption(option);
            client.setLocationListener(location -> {
                if (location != null && location.getErrorCode() == 0) {
                    AppConfig.province = location.getProvince();
                    AppConfig.city = location.getCity();
                    AppConfig.district = location.getDistrict();
                    AppConfig.lat = location.getLatitude();
                    AppConfig.lng = location.getLongitude();
                } else if (location != null) {
                    Log.w(TAG, "location failed: " + location.getErrorCode() + " " + location.getErrorInfo());
                }
                client.onDestroy();
            });
            client.startLocation();
        } catch (Exception e) {
            Log.w(TAG, "location unavailable", e);
        }
    }
}
