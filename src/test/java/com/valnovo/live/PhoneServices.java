package com.valnovo.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * The phone's part in the app's own services (a shadow of android.app.ContextImpl, listed in
 * robolectric.properties): each service class runs as one instance, created on its first start or
 * bind; binding hands the connection the service's own onBind binder on the main looper; a service
 * ends once it is neither started nor bound. AppDriver's follow loop hands it the starts and stops.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class PhoneServices extends ShadowContextImpl {
    private static final Map<String, ServiceController<? extends Service>> RUNNING = new HashMap<>();
    private static final Set<String> STARTED = new HashSet<>();
    /** Each bound connection and the class of the service it is bound to. */
    private static final Map<ServiceConnection, String> BOUND = new HashMap<>();
    private static int startId;

    @Override
    @Implementation
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        return bind(intent, connection, new Handler(Looper.getMainLooper())::post) || super.bindService(intent, connection, flags);
    }

    @Override
    @Implementation
    protected boolean bindService(Intent intent, int flags, Executor executor, ServiceConnection connection) {
        return bind(intent, connection, executor) || super.bindService(intent, flags, executor, connection);
    }

    @Override
    @Implementation
    protected void unbindService(ServiceConnection connection) {
        String name = BOUND.remove(connection);
        if (name == null) super.unbindService(connection);
        else if (!STARTED.contains(name) && !BOUND.containsValue(name)) end(name);
    }

    private static boolean bind(Intent intent, ServiceConnection connection, Executor executor) {
        ComponentName name = own(intent);
        if (name == null) return false;
        BOUND.put(connection, name.getClassName());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!name.getClassName().equals(BOUND.get(connection))) return; // unbound before it connected
            IBinder binder = service(name.getClassName(), intent).get().onBind(intent);
            executor.execute(() -> connection.onServiceConnected(name, binder));
        });
        return true;
    }

    /** startService: the service created if it is not running, then its onStartCommand. False for no service of the app. */
    static boolean start(Intent intent) {
        ComponentName name = own(intent);
        if (name == null) return false;
        STARTED.add(name.getClassName());
        service(name.getClassName(), intent).get().onStartCommand(intent, 0, ++startId);
        return true;
    }

    /** stopService, and the started services that stopped themselves. */
    static void stop(Intent intent) {
        ComponentName name = intent == null ? null : own(intent);
        if (name != null && STARTED.remove(name.getClassName()) && !BOUND.containsValue(name.getClassName())) end(name.getClassName());
        for (String started : new ArrayList<>(STARTED)) {
            if (shadowOf(RUNNING.get(started).get()).isStoppedBySelf()) {
                STARTED.remove(started);
                if (!BOUND.containsValue(started)) end(started);
            }
        }
    }

    /** The process ends: every service goes (those of an earlier test's app too). */
    static void endAll() {
        for (String name : new ArrayList<>(RUNNING.keySet())) {
            try {
                end(name);
            } catch (RuntimeException e) {
                RUNNING.remove(name); // it ended with its process all the same
            }
        }
        STARTED.clear();
        BOUND.clear();
    }

    /** The running instance of this service class, or null. */
    public static <T extends Service> T running(Class<T> type) {
        ServiceController<? extends Service> c = RUNNING.get(type.getName());
        return c == null ? null : type.cast(c.get());
    }

    private static void end(String name) {
        RUNNING.remove(name).destroy();
    }

    private static ServiceController<? extends Service> service(String name, Intent intent) {
        return RUNNING.computeIfAbsent(name, n -> {
            try {
                return Robolectric.buildService(Class.forName(n).asSubclass(Service.class), intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The service of this app that the intent names, or null. */
    private static ComponentName own(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo found = app.getPackageManager().resolveService(intent, 0);
        return found == null || !app.getPackageName().equals(found.serviceInfo.packageName) ? null
                : new ComponentName(found.serviceInfo.packageName, found.serviceInfo.name);
    }
}
