package com.valnovo.live.thr.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.valnovo.live.thr.fragment.TakeVideoImageFragment;

/**
 * 拍短视频：全屏放拍摄页 TakeVideoImageFragment，它从本页的 Intent 读取美颜、背景音乐等参数
 */
public class TakeShortVideoNewActivity extends FragmentActivity {

    private static final String KEY_CONTAINER_ID = "container_id";
    private int mContainerId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        mContainerId = savedInstanceState != null
                ? savedInstanceState.getInt(KEY_CONTAINER_ID, android.view.View.generateViewId())
                : android.view.View.generateViewId();
        container.setId(mContainerId);
        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), new TakeVideoImageFragment())
                    .commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, mContainerId);
    }
}
