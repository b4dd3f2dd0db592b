package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.listener.DialogListener;

/**
 * The menu shown when a comment is tapped: reply, then report for someone else's comment or
 * delete for one's own (the "user_id" argument is the comment's author), then cancel. The choice
 * goes to the listener as "comment_repley", "comment_report" or "comment_delete".
 */
public class ClickCommentDialogFragment extends BaseDialogFragment {
    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String authorId = getArguments() == null ? null : getArguments().getString("user_id");
        boolean own = !TextUtils.isEmpty(authorId) && TextUtils.equals(authorId, MyApplication.getInstance().getUserId_2());

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        float r = dp(12);
        bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        root.setBackground(bg);
        root.addView(item(getString(R.string.reply), "comment_repley", Color.parseColor("#282828")));
        if (own) {
            root.addView(item(getString(R.string.delete), "comment_delete", Color.parseColor("#FF2D52")));
        } else {
            root.addView(item(getString(R.string.report), "comment_report", Color.parseColor("#282828")));
        }
        root.addView(item(getString(R.string.cancel), null, Color.GRAY));

        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.BottomToTopAnim);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.BOTTOM;
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
        }
        return dialog;
    }

    private TextView item(String text, final String key, int color) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dp(52)));
        view.setOnClickListener(v -> {
            dismiss();
            if (key != null && listener != null) {
                listener.onComplete(key);
            }
        });
        return view;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
