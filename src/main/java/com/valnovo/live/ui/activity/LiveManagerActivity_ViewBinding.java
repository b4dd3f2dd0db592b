/*
 * Looks up the list row, layout label and stealth switch of LiveManagerActivity by id and assigns
 * them to its fields, failing at once if one is absent or of another type; unbind clears them.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class LiveManagerActivity_ViewBinding implements Unbinder {
    private LiveManagerActivity target;

    public LiveManagerActivity_ViewBinding(LiveManagerActivity target) {
        // Searches the whole activity layout through the window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public LiveManagerActivity_ViewBinding(LiveManagerActivity target, View source) {
        this.target = target;

        target.rvLiveList = Utils.findRequiredViewAsType(source, R.id.rv_liveList, "field 'rvLiveList'", RelativeLayout.class);
        target.textLiveType = Utils.findRequiredViewAsType(source, R.id.text_liveType, "field 'textLiveType'", TextView.class);
        target.tbListInvisible = Utils.findRequiredViewAsType(source, R.id.tb_list_invisible, "field 'tbListInvisible'", ToggleButton.class);
    }

    @Override
    public void unbind() {
        LiveManagerActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLiveList = null;
        target.textLiveType = null;
        target.tbListInvisible = null;
    }
}
