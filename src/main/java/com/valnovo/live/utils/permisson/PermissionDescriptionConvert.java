/*
 * Builds a readable explanation of requested permissions, one "name: purpose" line each. Raw
 * permissions are first turned into display names by PermissionNameConvert, and each name is then
 * matched to a fixed purpose sentence.
 */
package com.valnovo.live.utils.permisson;

import android.content.Context;

import com.valnovo.live.R;

import java.util.List;

public final class PermissionDescriptionConvert {

    /**
     * 将权限列表转换为“权限名称：用途说明”形式的文本，每个权限一行
     *
     * @param permissions permission
     * @return 文本描述
     */
    public static String getPermissionDescription(Context context, List<String> permissions) {
        // Later lookups use these display names, not the raw permission strings.
        List<String> permissionNames = PermissionNameConvert.permissionsToNames(context, permissions);
        StringBuilder message = new StringBuilder();
        for (String permissionName : permissionNames) {
            message.append(permissionName);
            message.append(context.getString(R.string.common_permission_colon));
            message.append(permissionsToDescription(context, permissionName));
            message.append("\n");
        }
        // Trimming drops the newline after the last line; an empty list gives an empty string.
        return message.toString().trim();
    }

    /**
     * Checks run in order and the first match wins, so a name containing several keywords gets the
     * earliest matching text.
     */
    public static String permissionsToDescription(Context context, String permission) {
        // Exact matches against the two resource names are tried before any keyword checks.
        if (context.getString(R.string.common_permission_image_and_video).equals(permission)) {
            return "用于选择相册里的图片/视频发布动态、反馈意见、设置与更换头像、封面，聊天时分享图片/视频，订单处理，以及保存图片/视频至相册。您还可以在其他场景访问设备里的照片、音频和视频，以及保存内容到设备。";
        } else if (context.getString(R.string.common_permission_storage).equals(permission)) {
            return "用于选择相册里的图片/视频发布动态、反馈意见、设置与更换头像、封面，聊天时分享图片/视频，订单处理，以及保存图片/视频至相册。您还可以在其他场景访问设备里的照片、音频和视频，以及保存内容到设备。";
        } else if (permission.contains("麦克风")) {
            return "方便您发送语音消息，进行摄像和音视频通话";
        } else if (permission.contains("所有文件访问")) {
            return "为了分享或处理录制的文件";
        } else if (permission.contains("相机")) {
            return "方便您拍摄照片或视频以发送给朋友，以及进行视频通话";
        } else if (permission.contains("存储权限")) {
            return "方便您保存照片和视频到设备，请允许我们写入照片和视频到设备";
        } else if (permission.contains("电话权限")) {
            return "用于直播过程中接打电话";
        } else if (permission.contains("定位权限")) {
            return "用于直播或发送短视频或动态中附带定位信息";
        } else {
            return "其他";
        }
    }

}
