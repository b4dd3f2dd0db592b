package com.valnovo.live.base;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's dialog fragments. show and dismiss take whether the host is resumed: while it
 * is paused its state may already be saved, so the dialog is then added or removed allowing state
 * loss.
 */
public class BaseDialogFragment extends DialogFragment {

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
}
