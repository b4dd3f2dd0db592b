package com.star.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the compound views that inflate their own layout into themselves. RxJava subscriptions
 * added with addCompositeDisposable are disposed when the view leaves the window.
 */
public class SimpleLayout extends FrameLayout {

    private CompositeDisposable mDisposables;

    public SimpleLayout(Context context) {
        this(context, null);
    }

    public SimpleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables = null;
        }
    }
}
