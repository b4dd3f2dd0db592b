package com.star.baselibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * A fragment that tells when it first becomes visible to the user and when it is shown or left
 * again, whether it sits in a ViewPager (user visible hint) or is shown and hidden.
 */
public abstract class LazyLoadBaseFragment extends Fragment {

    protected View rootView;
    private boolean isViewCreated = false;
    private boolean currentVisibleState = false;
    private boolean mIsFirstVisible = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            initBundle(arguments);
        }
    }

    /**
     * Reads the fragment's arguments; called from onCreate when it was given any.
     */
    protected void initBundle(Bundle bundle) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutRes(), container, false);
        initCreateView(rootView);
        isViewCreated = true;
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
        return rootView;
    }

    protected abstract int getLayoutRes();

    protected abstract void initCreateView(View rootView);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewCreated) {
            if (isVisibleToUser && !currentVisibleState) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && currentVisibleState) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchUserVisibleHint(!hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mIsFirstVisible && !isHidden() && !currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        mIsFirstVisible = true;
        currentVisibleState = false;
        rootView = null;
    }

    private void dispatchUserVisibleHint(boolean visible) {
        if (visible && isParentInvisible()) {
            return;
        }
        if (currentVisibleState == visible) {
            return;
        }
        currentVisibleState = visible;
        if (visible) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();
            dispatchChildVisibleState(true);
        } else {
            dispatchChildVisibleState(false);
            onFragmentPause();
        }
    }

    private boolean isParentInvisible() {
        Fragment parent = getParentFragment();
        if (parent instanceof LazyLoadBaseFragment) {
            return !((LazyLoadBaseFragment) parent).currentVisibleState;
        }
        return false;
    }

    private void dispatchChildVisibleState(boolean visible) {
        if (!isAdded()) {
            return;
        }
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment child : fragments) {
            if (child instanceof LazyLoadBaseFragment && !child.isHidden() && child.getUserVisibleHint()) {
                ((LazyLoadBaseFragment) child).dispatchUserVisibleHint(visible);
            }
        }
    }

    /**
     * The first time the fragment becomes visible: load its data here.
     */
    public void onFragmentFirstVisible() {
    }

    public void onFragmentResume() {
    }

    public void onFragmentPause() {
    }
}
