package com.valnovo.live.ui.fragment.dialog;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;

/**
 * The menu shown when a comment is tapped: reply, then report for someone else's comment or
 * delete for one's own (the "user_id" argument is the comment's author), then cancel. The choice
 * goes to the listener as "comment_repley", "comment_report" or "comment_delete".
 */
public class ClickCommentDialogFragment extends ChoiceSheetDialogFragment {
    @Override
    protected void addChoices(LinearLayout root) {
        String authorId = getArguments() == null ? null : getArguments().getString("user_id");
        boolean own = !TextUtils.isEmpty(authorId) && TextUtils.equals(authorId, MyApplication.getInstance().getUserId_2());
        root.addView(item(getString(R.string.reply), "comment_repley", Color.parseColor("#282828")));
        if (own) {
            root.addView(item(getString(R.string.delete), "comment_delete", Color.parseColor("#FF2D52")));
        } else {
            root.addView(item(getString(R.string.report), "comment_report", Color.parseColor("#282828")));
        }
    }

    @Override
    protected void choose(String key) {
        dismiss();
        if (listener != null) listener.onComplete(key);
    }
}
