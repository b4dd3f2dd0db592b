package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valnovo.live.R;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.listener.DialogListener;

/**
 * A sheet of choices at the bottom of the screen, then cancel. A tap hands the choice's key to
 * {@link #choose(String)}, which passes it to the listener; cancel closes the sheet.
 */
public abstract class ChoiceSheetDialogFragment extends BaseDialogFragment {
    protected DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /** Adds the sheet's choices, made with {@link #item}. */
    protected abstract void addChoices(LinearLayout root);

    /** A tapped choice (never cancel): to the listener, the sheet left open for it to close. */
    protected void choose(String key) {
        if (listener == null) dismiss();
        else listener.onComplete(key);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(sheetBackground(dp(12)));
        addChoices(root);
        root.addView(item(getString(R.string.cancel), null, Color.GRAY));
        return bottomSheet(getActivity(), root);
    }

    /** White, with the top corners rounded by {@code radius} pixels. */
    static GradientDrawable sheetBackground(float radius) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        return bg;
    }

    /** A dialog showing {@code content} at the bottom, full width, sliding up; a tap outside closes it. */
    static Dialog bottomSheet(Context context, View content) {
        Dialog dialog = new Dialog(context, R.style.BottomViewTheme_Transparent);
        dialog.setContentView(content);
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

    protected TextView item(String text, final String key, int color) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dp(52)));
        view.setOnClickListener(v -> {
            if (key == null) dismiss();
            else choose(key);
        });
        return view;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
