/*
 * Base for vlayout delegate adapters that hold MainViewHolder rows; it gathers RxJava
 * subscriptions in a lazily created container and disposes them all on teardown.
 */
package com.valnovo.live.ui.adapter.base;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.valnovo.live.ui.adapter.holder.MainViewHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseDelegateAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private CompositeDisposable mDisposables;


    /**
     * 添加 RxJava 订阅
     */
    protected void addCompositeDisposable(Disposable disposable) {
        // Recreated after each cancel, since a disposed container would dispose new additions
        // straight away.
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * 取消监听
     */
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

    /**
     * Safe to call repeatedly; a second call finds the container null.
     */
    public void onDestroyDisposable() {
        cancelCompositeDisposable();
    }
}
