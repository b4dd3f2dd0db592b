/*
 * Turns Android permission strings into the localized names of the permission groups they belong
 * to, so they can be shown to the user. getPermissionNames passes the list to permissionsToNames,
 * which maps each permission to a group label string resource and drops repeats. It then passes
 * the labels to listToString, which joins them with the ideographic comma "、". Several labels
 * depend on the running SDK level, so the same input can give different text on different devices,
 * and some permissions add no label below the level the code checks for. All methods are static
 * and keep no state.
 */
package com.valnovo.live.utils.permisson;

import android.content.Context;
import android.os.Build;

import com.valnovo.live.R;

import java.util.ArrayList;
import java.util.List;

public final class PermissionNameConvert {
    /**
     * 获取权限的名字
     * @param context   上下文
     * @param permissions   权限
     */
    public static String getPermissionNames(Context context, List<String> permissions) {
        // Example: [CAMERA, RECORD_AUDIO, CAMERA] becomes the camera label, then "、", then the
        // microphone label. If every permission matches no case, or every one falls below its SDK
        // gate, the label list is empty and the result is the unknown-permission text.
        return listToString(context, permissionsToNames(context, permissions));
    }
    /**
     * 将权限组名的 List 变成文本
     *
     * @param context             上下文
     */
    public static String listToString(
            Context context, List<String> hints) {
        // A null or empty list gives the generic unknown-permission label rather than an empty
        // string.
        if (hints == null || hints.isEmpty()) {
            return context.getString(R.string.common_permission_unknown);
        }
        StringBuilder builder = new StringBuilder();
        for (String it : hints) {
            // The separator goes before every item except the first, so [a, b, c] becomes "a、b、c"
            // with no leading or trailing comma. The builder's length serves as the first-item
            // test.
            if (builder.length() == 0) {
                builder.append(it);
            } else {
                builder.append("、").append(it);
            }
        }
        return builder.toString();
    }
    /**
     * 将权限名的 List 变成 list 权限组名
     *
     * @param context             上下文
     * @param permissions         权限
     */
    public static List<String> permissionsToNames(
            Context context, List<String> permissions) {
        // Labels are kept in the order they are first produced, and each label appears once. A
        // null context or a null list returns this list empty.
        List<String> list = new ArrayList<>();
        if (context == null) {
            return list;
        }
        if(permissions==null){
            return list;
        }
        // Each entry must be non-null, because a switch on a null String throws
        // NullPointerException. Strings that match no case add nothing.
        for (String permission : permissions) {
            // Every branch resolves a string resource through the context and adds it only if that
            // exact text is not already present. Permissions sharing a group, such as
            // READ_CALENDAR and WRITE_CALENDAR, therefore give one label. The check compares
            // localized text, not resource ids.
            switch (permission) {
                case "android.permission.READ_CALENDAR": case "android.permission.WRITE_CALENDAR": {
                    String name = context.getString(R.string.common_permission_calendar);
                    if (!list.contains(name)) {
                        list.add(name);
                    }
                }
                break; case "android.permission.CAMERA": {
                    String name = context.getString(R.string.common_permission_camera);
                    if (!list.contains(name)) {
                        list.add(name);
                    }
                }
                break; case "android.permission.READ_MEDIA_AUDIO": {//Android 13 及以上
                    // Below API 33 this permission adds no label at all.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        String name = context.getString(R.string.common_permission_music_and_audio);
                        if (!list.contains(name)) {
                            list.add(name);
                        }
                    }
                }
                // Image, video and user-selected visual media share one label and, like audio, are
                // only named from API 33.
                break; case "android.permission.READ_MEDIA_IMAGES": case "android.permission.READ_MEDIA_VIDEO": case "android.permission.READ_MEDIA_VISUAL_USER_SELECTED": {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        String name = context.getString(R.string.common_permission_image_and_video);
                        if (!list.contains(name)) {
                            list.add(name);
                        }
                    }
                }
                break; case "android.permission.BLUETOOTH_SCAN": case "android.permission.BLUETOOTH_CONNECT": case "android.permission.BLUETOOTH_ADVERTISE": {
                    // Bluetooth permissions are named only from API 31. They share the
                    // nearby-devices label with NEARBY_WIFI_DEVICES below, so asking for both
                    // kinds shows that label once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//Android 12 及以上
                        String name = context.getString(R.string.common_permission_nearby_devices);
                        if (!list.contains(name)) {
                            list.add(name);
                        }
                    }
                }
                break; case "android.permission.NEARBY_WIFI_DEVICES": {//Android 13 及以上
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        String name = context.getString(R.string.common_permission_nearby_devices);
                        if (!list.contains(name)) {
                            list.add(name);
                        }
                    }
                }

                // The legacy storage permissions have no SDK check and are named on every version.
                break; case "android.permission.READ_EXTERNAL_STORAGE": case "android.permission.WRITE_EXTERNAL_STORAGE": {//读写权限
                    String name = context.getString(R.string.common_permission_storage);
                    if (!list.contains(name)) {
                        list.add(name);
                    }
                }
                break; case "android.permission.MANAGE_EXTERNAL_STORAGE": {//Android 11 及以上
                    // All-files access is named only from API 30. Its label is separate from the
                    // storage one, so both can appear together.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        String name = context.getString(R.string.common_permission_all_file_access);
                        if (!list.contains(name)) {
                            list.add(name);
                        }
                    }
                }

                // From here to the VPN case, each permission has its own label and no SDK check.
                break; case "android.permission.ACCESS_NOTIFICATION_POLICY": {//勿扰权限
                    String name = context.getString(R.string.common_permission_do_not_disturb_access);
                    if (!list.contains(name)) {
                        list.add(name);
                    }
                }
                break; case "android.permission.NOTIFICATION_SERVICE": {//通知栏权限
                    String name = context.getString(R.string.common_permission_allow_notifications);
                    if (!list.contains(name)) {
                        list.add(name);
                    }
                }
                break; case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE": {//通知栏使用权限
                    String name = context.getString(R.string.common_permission_allow_notifications_access);
                    if (!list.contains(name)) {
                        list.add(name);
                    }
                }
                break; case "android.permission.PACKAGE_USAGE_STATS": {//使用情况统计权限
                    String name = context.getString(R.string.common_permission_apps_with_usage_access);
                    if (!list.contains(name)) {
                        list.add(name);
                    }
                }
                break; case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS": {//忽略电池优化权限
                    String name = context.getString(R.string.common_permission_ignore_battery_optimize);
                    if (!list.contains(name)) {
                        list.add(name);
                    }
                }
                break; case "android.permission.REQUEST_INSTALL_PACKAGES": {//未知来源安装
                    String name = context.getString(R.string.common_permission_install_unknown_apps);
                    if (!list.contains(name)) {
                        list.add(name);
                    }
                }
                break; case "android.permission.PICTURE_IN_PICTURE": {//画中画模式
                    String name = context.getString(R.string.common_permission_picture_in_picture);
                    if (!list.contains(name)) {
                        list.add(name);
                    }
                }
                break; case "android.permission.SCHEDULE_EXACT_ALARM": {//闹钟权限
                    String name = context.getString(R.string.common_permission_alarms_reminders);
                    if (!list.contains(name)) {
                        list.add(name);
                    }
                }
                break; case "android.permission.BIND_VPN_SERVICE": {//VPN权限
                    String name = context.getString(R.string.common_permission_vpn);
                    if (!list.contains(name)) {
                        list.add(name);
                    }
                }



                // All SMS and MMS permissions collapse into one SMS label.
                break; case "android.permission.READ_SMS": case "android.permission.RECEIVE_WAP_PUSH": case "android.permission.RECEIVE_MMS": case "android.permission.RECEIVE_SMS": case "android.permission.SEND_SMS": {//短信权限
                    String name = context.getString(R.string.common_permission_sms);
                    if (!list.contains(name)) {
                        list.add(name);
                    }
                }
                // These phone permissions, including the voicemail one outside the android
                // namespace, all give the phone label.
                break; case "android.permission.CALL_PHONE": case "android.permission.READ_PHONE_NUMBERS": case "android.permission.READ_PHONE_STATE": case "android.permission.USE_SIP": case "android.permission.ANSWER_PHONE_CALLS": case "com.android.voicemail.permission.ADD_VOICEMAIL": {//打电话权限
                    String name = context.getString(R.string.common_permission_phone);
                    if (!list.contains(name)) {
                        list.add(name);
                    }
                }
                break; case "android.permission.READ_CALL_LOG": case "android.permission.WRITE_CALL_LOG": case "android.permission.PROCESS_OUTGOING_CALLS": {//电话记录权限
                    String name;
                    // From API 29 the call-log permissions get their own label; below that they
                    // reuse the phone label. On API 28, for example, [READ_CALL_LOG, CALL_PHONE]
                    // yields a single phone entry.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        name = context.getString(R.string.common_permission_call_logs);
                    } else {
                        name = context.getString(R.string.common_permission_phone);
                    }
                    if (!list.contains(name)) {
                        list.add(name);
                    }
                }
                break; case "android.permission.READ_CONTACTS": case "android.permission.WRITE_CONTACTS": case "android.permission.GET_ACCOUNTS": {//联系人权限
                    String name = context.getString(R.string.common_permission_contacts);
                    if (!list.contains(name)) {
                        list.add(name);
                    }
                }
                break; case "com.android.permission.GET_INSTALLED_APPS": {//获取应用列表权限
                    String name = context.getString(R.string.common_permission_get_installed_apps);
                    if (!list.contains(name)) {
                        list.add(name);
                    }
                }
                break; case "android.permission.SYSTEM_ALERT_WINDOW": {//显示在其他应用上权限
                    String name = context.getString(R.string.common_permission_display_over_other_apps);
                    if (!list.contains(name)) {
                        list.add(name);
                    }
                }

                break; case "android.permission.WRITE_SETTINGS": {//修改系统权限
                    String name = context.getString(R.string.common_permission_modify_system_settings);
                    if (!list.contains(name)) {
                        list.add(name);
                    }
                }

                break; case "android.permission.ACCESS_FINE_LOCATION": case "android.permission.ACCESS_COARSE_LOCATION": case "android.permission.ACCESS_BACKGROUND_LOCATION": {//访问位置权限
                    String name;
                    // The test looks at the whole input list, not the current entry: on API 29 and
                    // up, the background label is used only when neither fine nor coarse location
                    // was requested. So [ACCESS_BACKGROUND_LOCATION] gives the background label,
                    // while [ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION] gives the plain
                    // location label once, because both entries resolve to the same text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                            !permissions.contains("android.permission.ACCESS_FINE_LOCATION") &&
                            !permissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                        // 只申请后台定位权限时显示后台定位
                        name = context.getString(R.string.common_permission_location_background);
                    } else {
                        name = context.getString(R.string.common_permission_location);
                    }
                    if (!list.contains(name)) {
                        list.add(name);
                    }
                }
                break; case "android.permission.BODY_SENSORS": case "android.permission.BODY_SENSORS_BACKGROUND": {//传感器权限
                    String name;
                    // The same rule applies to sensors from API 33: BODY_SENSORS_BACKGROUND alone
                    // gives the background label, and together with BODY_SENSORS both entries
                    // resolve to the plain label.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                            !permissions.contains("android.permission.BODY_SENSORS")) {
                        // 只申请后台传感器权限时显示后台传感器
                        name = context.getString(R.string.common_permission_body_sensors_background);
                    } else {
                        name = context.getString(R.string.common_permission_body_sensors);
                    }
                    if (!list.contains(name)) {
                        list.add(name);
                    }
                }

                break; case "android.permission.ACCESS_MEDIA_LOCATION": {//获取照片原始文件权限
                    String name;
                    // Below API 29 this permission adds nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        name = context.getString(R.string.common_permission_access_media_location);
                        if (!list.contains(name)) {
                            list.add(name);
                        }
                    }
                }
                break; case "android.permission.RECORD_AUDIO": {//麦克风权限
                    String name = context.getString(R.string.common_permission_microphone);
                    if (!list.contains(name)) {
                        list.add(name);
                    }
                }
                break; case "android.permission.ACTIVITY_RECOGNITION": {//健身运动的传感器权限
                    // From API 30 up this picks the api30 resource, and below that the api29 one,
                    // so the label can differ by device version.
                    String name;
                    //进行了分版本国际化适配
                    name = context.getString((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ?
                            R.string.common_permission_activity_recognition_api30:
                            R.string.common_permission_activity_recognition_api29);

                    if (!list.contains(name)) {
                        list.add(name);
                    }
                }

            }
        }
        return list;
    }
}
