package com.tencent.liteav.demo.common.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.valnovo.live.ui.set.util.SystemStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the short-video pages (pick, record, edit). They form one flow, so finishing the flow
 * (finishAll, for example once the video is published) closes every page of it still open.
 */
public class TCBaseActivity extends AppCompatActivity {
    private static final List<TCBaseActivity> OPEN = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OPEN.add(this);
    }

    @Override
    protected void onDestroy() {
        OPEN.remove(this);
        super.onDestroy();
    }

    /** Colours the status bar with the colour resource; isDarkColor asks for dark icons. */
    public void systemUpdateBarColor(int color, boolean isDarkColor) {
        SystemStatusBarUtil.INSTANCE.systemUpdateBarColor(this, color, isDarkColor);
    }

    /** Finishes every short-video page that is open. */
    public static void finishAll() {
        for (TCBaseActivity activity : new ArrayList<>(OPEN)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
