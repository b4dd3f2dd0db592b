/*
 * Abstract activity base for image-picking screens that can show a folder list and asks for camera
 * and media permissions before subclasses continue. onCreate reads IS_NEED_FOLDER_LIST from the
 * launching intent and, when it is true, sets up a FolderListHelper on this activity.
 * requestStoragePermission calls permissionGranted only when every requested permission is
 * granted.
 */
package com.valnovo.live.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.valnovo.live.utils.permisson.PermissionInterceptor;
import com.vincent.filepicker.FolderListHelper;

import java.util.List;

public abstract class ImageBaseActivity extends AppCompatActivity {

    /**
     * 是否需要显示图片文件夹
     */
    public static final String IS_NEED_FOLDER_LIST = "isNeedFolderList";

    protected boolean isNeedFolderList = false;
    protected FolderListHelper mFolderHelper;
    private static final String TAG = ImageBaseActivity.class.getCanonicalName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false, so mFolderHelper stays null unless the caller sets the extra.
        isNeedFolderList = getIntent().getBooleanExtra(IS_NEED_FOLDER_LIST, false);
        if (isNeedFolderList) {
            mFolderHelper = new FolderListHelper();
            mFolderHelper.initFolderListView(this);
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }


    /**
     * 请求存储或相机
     */
    protected void requestStoragePermission() {
        XXPermissions.with(this)
                // 适配 Android 13 需要这样写
                .permission(Permission.CAMERA)
                .permission(Permission.READ_MEDIA_IMAGES)
                .permission(Permission.READ_MEDIA_VIDEO)
                .permission(Permission.READ_MEDIA_AUDIO)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        // A partial grant does nothing: the screen stays open and
                        // permissionGranted is not called.
                        if (!allGranted) {
                            return;
                        }
                        permissionGranted();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        Log.d(TAG, "权限被拒绝");
                        // Any denial closes the screen.
                        ImageBaseActivity.this.finish();
                    }
                });

    }

    /**
     * 权限请求完毕回调
     */
    protected abstract void permissionGranted();


    /**
     * A public void method taking a View, which is the form that android:onClick in a layout can
     * name.
     */
    public void onBackClick(View view) {
        finish();
    }


}
