// Stand-in for XXPermissions (not served): the members this app calls, over the Activity permission API.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Asks for runtime permissions: with(context).permission(..).interceptor(..).request(callback).
 * Permissions already held are reported at once; the rest are asked for through a headless
 * fragment of the FragmentActivity.
 */
public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... permissions) {
        for (String p : permissions) {
            if (!this.permissions.contains(p)) {
                this.permissions.add(p);
            }
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, systemPermission(p)) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The media permissions of Android 13 are READ_EXTERNAL_STORAGE before it. */
    static String systemPermission(String permission) {
        if (Build.VERSION.SDK_INT < 33 && permission.startsWith("android.permission.READ_MEDIA_")) {
            return "android.permission.READ_EXTERNAL_STORAGE";
        }
        return permission;
    }

    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        IPermissionInterceptor handler = interceptor != null ? interceptor : new IPermissionInterceptor() {
        };
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(context, p)) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            handler.grantedPermissionRequest(activity, permissions, new ArrayList<>(permissions), true, callback);
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("XXPermissions needs a FragmentActivity context to ask for permissions");
        }
        Set<String> system = new LinkedHashSet<>();
        for (String p : missing) {
            system.add(systemPermission(p));
        }
        RequestFragment fragment = new RequestFragment();
        fragment.asked = permissions;
        fragment.system = system.toArray(new String[0]);
        fragment.handler = handler;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Asks once it is added, reports the answer and removes itself. */
    public static class RequestFragment extends Fragment {
        List<String> asked;
        String[] system;
        IPermissionInterceptor handler;
        OnPermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (system == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(system, 1025);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Activity activity = getActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean doNotAskAgain = false;
            for (String p : asked) {
                if (activity != null && isGranted(activity, p)) {
                    granted.add(p);
                } else {
                    denied.add(p);
                    if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, systemPermission(p))) {
                        doNotAskAgain = true;
                    }
                }
            }
            if (!granted.isEmpty()) {
                handler.grantedPermissionRequest(activity, asked, granted, denied.isEmpty(), callback);
            }
            if (!denied.isEmpty()) {
                handler.deniedPermissionRequest(activity, asked, denied, doNotAskAgain, callback);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
