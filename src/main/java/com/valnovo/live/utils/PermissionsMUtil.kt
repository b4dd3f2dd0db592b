package com.valnovo.live.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.valnovo.live.R

/**
 * 运行时权限的检查、申请与结果处理
 */
object PermissionsMUtil {

    /** 拍摄、选图默认需要的权限 */
    private val DEFAULT_PERMISSIONS = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /** 录音默认需要的权限 */
    private val DEFAULT_PERMISSIONS_1 = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /** 权限都已授予时为 true；不传权限时检查拍摄、选图的权限 */
    fun isWhetherTherePermission(context: Context, vararg permissions: String): Boolean {
        val list = if (permissions.isEmpty()) DEFAULT_PERMISSIONS else permissions
        return list.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    /** 申请权限；不传权限时申请拍摄、选图的权限 */
    fun applyPermission(activity: Activity, requestCode: Int, vararg permissions: String) {
        val list = if (permissions.isEmpty()) DEFAULT_PERMISSIONS else permissions
        ActivityCompat.requestPermissions(activity, arrayOf(*list), requestCode)
    }

    /** 录音的权限是否都已授予 */
    fun isWhetherTherePermission1(context: Context): Boolean = isWhetherTherePermission(context, *DEFAULT_PERMISSIONS_1)

    /** 申请录音的权限 */
    fun applyPermission1(activity: Activity, requestCode: Int) = applyPermission(activity, requestCode, *DEFAULT_PERMISSIONS_1)

    /**
     * requestCode 等于 code 时回调 result：全部授予时为空串，否则为被拒绝的权限(逗号分隔)
     */
    fun onPermissionsResult(requestCode: Int, grantResults: IntArray, code: Int, vararg permissions: String, result: (String) -> Unit) {
        if (requestCode != code) return
        val denied = permissions.filterIndexed { index, _ ->
            index >= grantResults.size || grantResults[index] != PackageManager.PERMISSION_GRANTED
        }
        result(denied.joinToString(","))
    }

    /**
     * requestCode 等于 code 时：全部授予则回调 result()，否则提示权限被拒绝
     */
    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, grantResults: IntArray, code: Int, result: LocationResult) {
        if (requestCode != code) return
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            result.result()
        } else {
            Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show()
        }
    }

    interface LocationResult {
        fun result()
    }
}
