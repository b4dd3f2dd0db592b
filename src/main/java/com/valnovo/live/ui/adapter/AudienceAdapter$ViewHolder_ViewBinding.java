/*
 * Connects the fields of the audience row holder to views found by id inside the row, and releases
 * them on unbind. The constructor looks up all ten views and fails at once if any is missing or
 * has another type. Unbind checks that binding is still active, detaches the holder, then nulls
 * every field so the views can be collected. A second unbind call throws.
 */
package com.valnovo.live.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AudienceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AudienceAdapter.ViewHolder target;

    /**
     * Source is the row's root view, passed in through the holder's ButterKnife.bind call.
     */
    public AudienceAdapter$ViewHolder_ViewBinding(AudienceAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup names its field, so a failure message points at the binding that broke.
        target.ivAudienceHead = Utils.findRequiredViewAsType(source, R.id.iv_audienceHead, "field 'ivAudienceHead'", CircleImageView.class);
        target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
        target.ivKing = Utils.findRequiredViewAsType(source, R.id.iv_king, "field 'ivKing'", ImageView.class);
        target.ivAudienceFlag = Utils.findRequiredViewAsType(source, R.id.iv_audienceFlag, "field 'ivAudienceFlag'", ImageView.class);
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_userHead, "field 'ivUserHead'", ImageView.class);
        target.ivUserTag = Utils.findRequiredViewAsType(source, R.id.iv_userTag, "field 'ivUserTag'", ImageView.class);
        target.layoutUser = Utils.findRequiredViewAsType(source, R.id.layout_user, "field 'layoutUser'", RelativeLayout.class);
        target.layoutGuard = Utils.findRequiredViewAsType(source, R.id.layout_guard, "field 'layoutGuard'", ConstraintLayout.class);
        target.ivNoble = Utils.findRequiredViewAsType(source, R.id.iv_noble, "field 'ivNoble'", ImageView.class);
        target.tvContribute = Utils.findRequiredViewAsType(source, R.id.tvContribute, "field 'tvContribute'", TextView.class);
    }

    @Override
    public void unbind() {
        AudienceAdapter.ViewHolder target = this.target;
        // Clearing target before the fields makes a repeated unbind fail fast with
        // IllegalStateException instead of nulling again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAudienceHead = null;
        target.flHead = null;
        target.ivKing = null;
        target.ivAudienceFlag = null;
        target.ivUserHead = null;
        target.ivUserTag = null;
        target.layoutUser = null;
        target.layoutGuard = null;
        target.ivNoble = null;
        target.tvContribute = null;
    }
}
