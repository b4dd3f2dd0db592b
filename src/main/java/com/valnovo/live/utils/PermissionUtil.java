package com.valnovo.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valnovo.live.application.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 单个权限的申请：用一个不可见的 Fragment 接收申请结果，再按结果回调监听
 */
public class PermissionUtil {

    private static final String FRAGMENT_TAG = "PermissionUtil";

    public interface OnPermissionsListener {
        /** 申请后已授予 */
        void onPermissionsSucceed();

        /** 申请前已拥有 */
        void onPermissionsOwned();

        /** 被拒绝且不再询问 */
        void onPermissionsForbidden(String[] permissions, int[] grantResults, ArrayList<String> pPermissions);

        /** 被拒绝 */
        void onPermissionsDenied(String[] permissions, int[] grantResults, ArrayList<String> pPermissions);
    }

    /** 应用在清单中申请的全部权限 */
    public static String[] getAppPermissionsList(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** 权限在系统中的显示名称(按系统语言)；取不到名称的用权限名 */
    public static Set<String> getPermissionsNameByChinese(String[] permissions) {
        Set<String> names = new LinkedHashSet<>();
        PackageManager pm = MyApplication.getInstance().getPackageManager();
        for (String permission : permissions) {
            try {
                PermissionInfo info = pm.getPermissionInfo(permission, 0);
                CharSequence label = info.loadLabel(pm);
                names.add(label != null ? label.toString() : permission);
            } catch (PackageManager.NameNotFoundException e) {
                names.add(permission);
            }
        }
        return names;
    }

    /** activity 需为 FragmentActivity，申请结果才能回调到 listener */
    public static void requestByPermissionName(Activity activity, String permission, int requestCode,
                                               OnPermissionsListener listener) {
        if (checkPermission(activity, permission)) {
            listener.onPermissionsOwned();
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        fragment.request(new String[]{permission}, requestCode, listener);
    }

    public static class PermissionFragment extends Fragment {

        private final android.util.SparseArray<OnPermissionsListener> listeners = new android.util.SparseArray<>();

        void request(String[] permissions, int requestCode, OnPermissionsListener listener) {
            listeners.put(requestCode, listener);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            OnPermissionsListener listener = listeners.get(requestCode);
            listeners.remove(requestCode);
            if (listener == null) {
                return;
            }
            ArrayList<String> denied = new ArrayList<>();
            ArrayList<String> forbidden = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (shouldShowRequestPermissionRationale(permissions[i])) {
                        denied.add(permissions[i]);
                    } else {
                        forbidden.add(permissions[i]);
                    }
                }
            }
            if (permissions.length > 0 && denied.isEmpty() && forbidden.isEmpty()) {
                listener.onPermissionsSucceed();
            } else if (!forbidden.isEmpty()) {
                listener.onPermissionsForbidden(permissions, grantResults, forbidden);
            } else {
                listener.onPermissionsDenied(permissions, grantResults, denied);
            }
        }
    }
}
