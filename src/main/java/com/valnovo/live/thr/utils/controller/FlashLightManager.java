package com.valnovo.live.thr.utils.controller;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**
 * The back camera's torch: on, off, and whether it is on.
 */
public class FlashLightManager {
    private static final FlashLightManager INSTANCE = new FlashLightManager();
    private CameraManager cameraManager;
    private String cameraId;
    private boolean on;

    public static FlashLightManager getInstance() {
        return INSTANCE;
    }

    /** Finds the back camera with a flash; called once at start-up. */
    public void init(Context context) {
        cameraManager = (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        cameraId = null;
        if (cameraManager == null) {
            return;
        }
        try {
            for (String id : cameraManager.getCameraIdList()) {
                CameraCharacteristics c = cameraManager.getCameraCharacteristics(id);
                Boolean flash = c.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                Integer facing = c.get(CameraCharacteristics.LENS_FACING);
                if (Boolean.TRUE.equals(flash) && facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraId = id;
                    return;
                }
            }
        } catch (CameraAccessException | RuntimeException ignored) {
            cameraId = null;
        }
    }

    public boolean getFlashLightState() {
        return on;
    }

    /** Turns the torch on or off; false when the device has none or it is busy. */
    public boolean startFlashLight(boolean turnOn) {
        if (cameraManager == null || cameraId == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        try {
            cameraManager.setTorchMode(cameraId, turnOn);
            on = turnOn;
            return true;
        } catch (CameraAccessException | RuntimeException e) {
            return false;
        }
    }

    public void killFlashLight() {
        if (on) {
            startFlashLight(false);
        }
        on = false;
    }
}
