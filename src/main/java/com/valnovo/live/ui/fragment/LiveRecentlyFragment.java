package com.valnovo.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The "recently watched" live list under its older name; the list itself is
 * LiveNewRecentlyFragment, shown inside this one.
 */
public class LiveRecentlyFragment extends Fragment {
    private static final String KEY_CONTAINER_ID = "live_recently_container_id";
    private int mContainerId;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyClerview;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        if (mContainerId == 0 && savedInstanceState != null) {
            mContainerId = savedInstanceState.getInt(KEY_CONTAINER_ID, 0);
        }
        if (mContainerId == 0) {
            mContainerId = View.generateViewId();
        }
        root.setId(mContainerId);
        return root;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, mContainerId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(view.getId(), new LiveNewRecentlyFragment())
                    .commit();
        }
    }
}
