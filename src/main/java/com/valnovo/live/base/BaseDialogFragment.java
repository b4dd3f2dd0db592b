package com.valnovo.live.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's dialog fragments. show and dismiss take whether the host is resumed: while it
 * is paused its state may already be saved, so the dialog is then added or removed allowing state
 * loss. RxJava subscriptions added with addCompositeDisposable are disposed with the fragment.
 */
public class BaseDialogFragment extends DialogFragment {

    private CompositeDisposable mDisposables;

    public void show(FragmentManager manager, String tag, boolean isResume) {
        if (isResume) {
            show(manager, tag);
        } else {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    public void dismiss(boolean isResume) {
        if (isResume) {
            dismiss();
        } else {
            dismissAllowingStateLoss();
        }
    }

    /** Whether the dialog is on screen. */
    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    protected void addCompositeDisposable(@NonNull Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /** Disposes every added subscription; a later add starts a fresh set. */
    public void onDestroyDisposable() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables = null;
        }
    }

    protected void hideInput() {
        if (getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getDialog() != null && getDialog().getWindow() != null
                ? getDialog().getWindow().peekDecorView() : getActivity().getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        onDestroyDisposable();
        super.onDestroy();
    }
}
