/*
 * Binds the editor, the face and @ icons, the publish text, the send panel and the emoji layout of
 * FollowCommentDialogFragment. Taps on the face icon, the @ icon and the publish text all go to
 * its single onViewClicked(View), which tells them apart by id. unbind nulls every bound field and
 * removes the three click listeners.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditText;

public class FollowCommentDialogFragment_ViewBinding implements Unbinder {
    private FollowCommentDialogFragment target;

    /**
     * The three clickable views are kept so unbind can detach the listeners attached here.
     */
    private View ivFaceView;
    private View ivRefreView;
    private View textPublishView;

    public FollowCommentDialogFragment_ViewBinding(final FollowCommentDialogFragment target, View source) {
        this.target = target;

        target.edit_publishContent = Utils.findRequiredViewAsType(source, R.id.edit_publishContent, "field 'edit_publishContent'", RichEditText.class);
        // The local view is reused for each clickable lookup, and each view is cast into its field
        // and given its own debouncing listener.
        View view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
        target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
        ivFaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the tapped view lets onViewClicked switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_refre, "field 'ivRefre' and method 'onViewClicked'");
        target.ivRefre = Utils.castView(view, R.id.iv_refre, "field 'ivRefre'", ImageView.class);
        ivRefreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_publish, "field 'textPublish' and method 'onViewClicked'");
        target.textPublish = Utils.castView(view, R.id.text_publish, "field 'textPublish'", TextView.class);
        textPublishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlSendpanel = Utils.findRequiredViewAsType(source, R.id.rl_sendpanel, "field 'rlSendpanel'", RelativeLayout.class);
        target.emojiLayout = Utils.findRequiredViewAsType(source, R.id.emojiLayout, "field 'emojiLayout'", EmojiLayout.class);
    }

    @Override
    public void unbind() {
        FollowCommentDialogFragment target = this.target;
        // One-shot: after the first call target is null, and any later call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_publishContent = null;
        target.ivFace = null;
        target.ivRefre = null;
        target.textPublish = null;
        target.rlSendpanel = null;
        target.emojiLayout = null;

        // Listeners are removed through the views held here, since the target's matching fields
        // have already been set to null above.
        ivFaceView.setOnClickListener(null);
        ivFaceView = null;
        ivRefreView.setOnClickListener(null);
        ivRefreView = null;
        textPublishView.setOnClickListener(null);
        textPublishView = null;
    }
}
