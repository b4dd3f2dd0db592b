/*
 * Base adapter for BaseQuickAdapter lists that gathers RxJava subscriptions, so they can all be
 * disposed together when the screen is torn down.
 */
package com.valnovo.live.ui.adapter.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class BaseAppQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Created lazily on the first add, and set back to null after cancelling.
     */
    private CompositeDisposable mDisposables;

    public BaseAppQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseAppQuickAdapter(List<T> data) {
        super(data);
    }

    public BaseAppQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * 添加 RxJava 订阅
     */
    public void addCompositeDisposable(Disposable disposable) {
        // Because a disposed CompositeDisposable disposes anything added to it later, a fresh one
        // is created after each cancel.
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
            // Dropping the reference lets a later add start over with a live container.
            mDisposables = null;
        }
    }

    /**
     * Public entry point for the owner's teardown. Calling it when nothing was ever added does
     * nothing.
     */
    public void onDestroyDisposable() {
        cancelCompositeDisposable();
    }
}
