/*
 * Builds the common request parameters that subclasses send with their calls: access token, app
 * type, device and version details, network state, channel, an optional OAID and a language code.
 * Subclasses either start from getPublicParams or pass their own entries to putParams, which
 * merges them into a fresh copy. The first non-empty token found is cached in Constants.TOKEN and
 * shared with later calls.
 */
package com.star.baselibrary.net.api;

import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.star.baselibrary.api.Constants;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.DeviceUtils;
import com.star.baselibrary.util.MetaDataUtils;
import com.star.baselibrary.util.StringUtils;
import com.star.baselibrary.util.Utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BaseApiService {
    protected Map<String,Object> getPublicParams(){
        String token;
        // The stored token is read only when the in-memory one is empty. Once a non-empty token is
        // found it is copied into Constants.TOKEN below, so later calls skip the stored lookup.
        if (TextUtils.isEmpty(Constants.TOKEN)){
           token = AppConfig.getAppConfig().getToken(Utils.getApp());
        }else{
            token = Constants.TOKEN;
        }
        Map<String,Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(token)) {
            Constants.TOKEN = token;
        }
        Locale currentLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentLocale = LocaleList.getDefault().get(0);
        } else {
            currentLocale = Locale.getDefault();
        }
        // access_token is put every time, even when both sources gave an empty or null token.
        map.put("access_token",token);
        map.put("app_type","android");
        map.put("app_type_name","安卓");
        map.put("device_brand",DeviceUtils.getDeviceBrand()+"."+DeviceUtils.getSystemModel());
        map.put("v","android_"+DeviceUtils.getInsatance().getVersion(Utils.getApp()));
        map.put("network_status",DeviceUtils.getAPNType(Utils.getApp()));
        map.put("os","android_"+DeviceUtils.getInsatance().getSystemVersion());
        // An empty or absent channel meta-data entry falls back to "common".
        String channel = TextUtils.isEmpty(MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL")) ? "common" :  MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL");
        map.put("channel",channel);
        String OAID = DeviceUtils.getInsatance().getOAID(Utils.getApp());
        if (!TextUtils.isEmpty(OAID)){
            map.put("oaid",OAID);
        }
        // This matches a substring of the whole locale string, such as en_US. If both checks
        // match, the later en overwrites arab. If neither matches, no lang key is sent.
        if (currentLocale.toString().contains("ar")){
            map.put("lang","arab");
        }
        if (currentLocale.toString().contains("en")){
            map.put("lang","en");
        }

        return map;
    }

    /**
     * Adds the pair only when value is non-empty, and returns the same map so calls can be
     * chained.
     */
    protected Map<String,Object> putParams(Map<String,Object> map , String key, String value){
        if (!StringUtils.isEmpty(value)) {
            map.put(key, value);
        }
        return map;
    }

    /**
     * Builds fresh public params and then copies the caller's entries over them, so a caller key
     * such as lang replaces the default. A null map yields just the public params.
     */
    protected Map<String,Object> putParams(Map<String,Object> map){
        Map<String,Object> PublicMap = getPublicParams();
        if (map!=null) {
            PublicMap.putAll(map);
        }
        return PublicMap;
    }
}
