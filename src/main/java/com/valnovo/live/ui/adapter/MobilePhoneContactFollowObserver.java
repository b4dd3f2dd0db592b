/*
 * Handles the reply to the follow request sent from MobilePhoneContactAdapter, holding the adapter
 * and the tapped contact so the reply can be applied to the right row; errors and the subscription
 * handle are ignored.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;

import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.ContactFindFriendResponse;
import com.valnovo.live.entity.response.MasterClickItemResponse;
import com.valnovo.live.event.UserAttentionAction;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Stores the server's reply in the contact's follow flag and repaints that contact's row, so the
 * button reflects the returned state rather than a guessed toggle.
 */
class MobilePhoneContactFollowObserver extends NetObserver<BaseResponse<MasterClickItemResponse>> {

    final MobilePhoneContactAdapter adapter;
    final ContactFindFriendResponse item;

    MobilePhoneContactFollowObserver(MobilePhoneContactAdapter adapter, Context context, boolean showLoading, ContactFindFriendResponse item) {
        super(context, showLoading);
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onSuccess(BaseResponse<MasterClickItemResponse> entity) {
        // A returned status of 1 stores "1"; any other status stores "0", which the adapter then
        // renders as not followed.
        item.setIs_follow(entity.getData().getStatus()==1 ? "1" : "0");
        // Adapter positions include header rows, so the header count is added to the item's data
        // index, e.g. index 2 with one header refreshes position 3.
        adapter.notifyItemChanged(adapter.getData().indexOf(item) + adapter.getHeaderLayoutCount());
        // After every successful reply an event goes to all EventBus subscribers so other screens
        // can refresh their follow state.
        EventBus.getDefault().post(new UserAttentionAction(null, 0));
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void disposable(Disposable d) {

    }
}
