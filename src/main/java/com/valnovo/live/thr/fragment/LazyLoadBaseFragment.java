package com.valnovo.live.thr.fragment;

/**
 * 可见时才加载的 Fragment，同 com.star.baselibrary.base.LazyLoadBaseFragment
 */
public abstract class LazyLoadBaseFragment extends com.star.baselibrary.base.LazyLoadBaseFragment {
}
