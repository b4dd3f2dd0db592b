package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valnovo.live.R;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.utils.DimensUtil;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment;

/**
 * Bottom dialog, full width and 300 dp tall, that hosts the chat conversation list as a child
 * fragment.
 */
public class PmDialogFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_pm, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        win.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Converts 300 dp to pixels for the current screen density.
        lp.height = DimensUtil.getInsatance().dp2px(getActivity(), 300);
        win.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        TUIConversationFragment fragment = new TUIConversationFragment();
        // The container id must exist in fragment_dialog_pm. Allowing state loss avoids an
        // exception if state was already saved, but then this add may not be restored.
        getChildFragmentManager().beginTransaction().add(R.id.content_container, fragment).commitAllowingStateLoss();
    }

    private UnreadMag msg;

    public void setMsg(UnreadMag pmfag) {
        msg = pmfag;
    }

    /**
     * Callback that receives a total unread message count.
     */
    public interface UnreadMag {
        void onUnreadUnm(int totalUnread);
    }
}
