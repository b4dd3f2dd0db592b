/*
 * Butter Knife view binding for PublishNewActivity: the constructor looks up views by resource id
 * under a root view, stores them in the activity's fields, and attaches debouncing click listeners
 * to fifteen of them that all forward to the activity's single onViewClicked(View) method. The
 * binding keeps the target and each clickable view so that unbind can later clear the activity's
 * fields and detach every listener. Construction has to happen after the layout is inflated,
 * because each lookup is required and fails when its id is missing. unbind is meant to run once; a
 * second call throws.
 */
package com.valnovo.live.thr.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.textutillib.RichEditText;

/**
 * Created per activity instance; holds the references needed to undo the binding, and nothing
 * else.
 */
public class PublishNewActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound/unbound flag: non-null from construction until unbind, then null for
     * good.
     */
    private PublishNewActivity target;
    /**
     * These fields are kept only so unbind can remove each view's click listener; the activity
     * gets no extra reference to them from these.
     */
    private View tvAddLocationView;
    private View rlPrivacyView;
    private View ivSearchBackView;
    private View privacysettingIvBackView;
    private View rlAlllookView;
    private View videoRelaView;
    private View rlFriendlookView;
    private View rlOnlylookView;
    private View mTvAddGoodsView;
    private View tvHidelocationView;
    private View imgPublishView;
    private View ivBackView;
    private View tvAddTopicView;
    private View tvAtFriendView;
    private View rlStrangerView;

    public PublishNewActivity_ViewBinding(PublishNewActivity target) {
        // Uses the window's decor view as the search root, so ids are resolved anywhere in the
        // activity's window. If setContentView has not run yet, the first required lookup finds
        // nothing and throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup below either returns a view of the expected class or throws, so a layout missing
     * any of these ids, or holding a different widget type under one, fails here rather than later
     * with a null field.
     */
    public PublishNewActivity_ViewBinding(final PublishNewActivity target, View source) {
        this.target = target;
        // The quoted description is used only in the exception message when the id is absent or
        // the cast fails; it has no effect on a successful bind.
        target.editPublishContent = (RichEditText) Utils.findRequiredViewAsType(source, R.id.edit_publishContent, "field 'editPublishContent'", RichEditText.class);
        target.ivVideoPublishCover = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.iv_videoPublishCover, "field 'ivVideoPublishCover'", RecyclerView.class);
        target.cbSaveLocal = (CheckBox) Utils.findRequiredViewAsType(source, R.id.cb_saveLocal, "field 'cbSaveLocal'", CheckBox.class);
        target.recycler_poisearch = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recycler_poisearch, "field 'recycler_poisearch'", RecyclerView.class);
        // Views that are both a field and a click target are found once as a plain View and then
        // cast, so the same object is stored in the activity field, kept in this binding and given
        // the listener.
        View view = Utils.findRequiredView(source, R.id.tv_add_location, "field 'tvAddLocation' and method 'onViewClicked'");
        target.tvAddLocation = (TextView) Utils.castView(view, R.id.tv_add_location, "field 'tvAddLocation'", TextView.class);
        this.tvAddLocationView = view;
        // Butter Knife's debouncing listener ignores a click that arrives while an earlier
        // debounced click is still pending on the main thread. The gate is shared by all its
        // listeners, so two quick taps on different views here give only one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                // Every clickable view routes to this one handler, so the activity must tell them
                // apart by the id of the passed view; adding a new clickable id here without a
                // matching branch there makes the click do nothing.
                target.onViewClicked(p0);
            }
        });
        // Same find, cast, store and listen sequence as above; only the id, field and stored view
        // differ.
        View view2 = Utils.findRequiredView(source, R.id.rl_privacy, "field 'rl_privacy' and method 'onViewClicked'");
        target.rl_privacy = (RelativeLayout) Utils.castView(view2, R.id.rl_privacy, "field 'rl_privacy'", RelativeLayout.class);
        this.rlPrivacyView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'onViewClicked'");
        target.iv_search_back = (ImageView) Utils.castView(view3, R.id.iv_search_back, "field 'iv_search_back'", ImageView.class);
        this.ivSearchBackView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.privacysetting_iv_back, "field 'privacysetting_iv_back' and method 'onViewClicked'");
        target.privacysetting_iv_back = (ImageView) Utils.castView(view4, R.id.privacysetting_iv_back, "field 'privacysetting_iv_back'", ImageView.class);
        this.privacysettingIvBackView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two layouts are bound as fields only and get no click listener, so taps on them
        // are not forwarded.
        target.rl_searchmorelocation = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rl_searchmorelocation, "field 'rl_searchmorelocation'", RelativeLayout.class);
        target.ll_publishvideoprivacysetting = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.ll_publishvideoprivacysetting, "field 'll_publishvideoprivacysetting'", RelativeLayout.class);
        // Like the other privacy rows below, the click goes to onViewClicked; the matching
        // indicator images bound further down have no listener of their own.
        View view5 = Utils.findRequiredView(source, R.id.rl_alllook, "field 'rl_alllook' and method 'onViewClicked'");
        target.rl_alllook = (RelativeLayout) Utils.castView(view5, R.id.rl_alllook, "field 'rl_alllook'", RelativeLayout.class);
        this.rlAlllookView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // video_rela is both a field and a click target, unlike ivVideoPublishCover above, which
        // is bound with no listener.
        View view6 = Utils.findRequiredView(source, R.id.video_rela, "field 'video_rela' and method 'onViewClicked'");
        target.video_rela = (RelativeLayout) Utils.castView(view6, R.id.video_rela, "field 'video_rela'", RelativeLayout.class);
        this.videoRelaView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.rl_friendlook, "field 'rl_friendlook' and method 'onViewClicked'");
        target.rl_friendlook = (RelativeLayout) Utils.castView(view7, R.id.rl_friendlook, "field 'rl_friendlook'", RelativeLayout.class);
        this.rlFriendlookView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.rl_onlylook, "field 'rl_onlylook' and method 'onViewClicked'");
        target.rl_onlylook = (RelativeLayout) Utils.castView(view8, R.id.rl_onlylook, "field 'rl_onlylook'", RelativeLayout.class);
        this.rlOnlylookView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Indicator images bound without listeners; a tap on them reaches a handler only if an
        // enclosing clickable row handles it.
        target.iv_alllook = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_alllook, "field 'iv_alllook'", ImageView.class);
        target.iv_friendlook = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_friendlook, "field 'iv_friendlook'", ImageView.class);
        target.iv_onlylook = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_onlylook, "field 'iv_onlylook'", ImageView.class);
        target.iv_stranger_look = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_stranger_look, "field 'iv_stranger_look'", ImageView.class);
        target.iv_showtype = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_showtype, "field 'iv_showtype'", ImageView.class);
        target.videoprivacy_content = (TextView) Utils.findRequiredViewAsType(source, R.id.videoprivacy_content, "field 'videoprivacy_content'", TextView.class);
        // The field is named mTvAddGoods while the layout id is tv_addGoodsId; error messages use
        // the field name, so search for that name when a lookup failure is reported.
        View view9 = Utils.findRequiredView(source, R.id.tv_addGoodsId, "field 'mTvAddGoods' and method 'onViewClicked'");
        target.mTvAddGoods = (TextView) Utils.castView(view9, R.id.tv_addGoodsId, "field 'mTvAddGoods'", TextView.class);
        this.mTvAddGoodsView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Search widgets bound without click handling; whatever input, refresh or result logic
        // they carry is set up in the activity, not here.
        target.recycler_morelocation = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recycler_morelocation, "field 'recycler_morelocation'", RecyclerView.class);
        target.et_keywords = (AutoCompleteTextView) Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'et_keywords'", AutoCompleteTextView.class);
        target.swipe_fresh = (SmartRefreshLayout) Utils.findRequiredViewAsType(source, R.id.swipe_fresh, "field 'swipe_fresh'", SmartRefreshLayout.class);
        target.tv_city = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        // Clickable field bound in the middle of the plain lookups; the order of lookups has no
        // effect on the result because each one is independent.
        View view10 = Utils.findRequiredView(source, R.id.tv_hidelocation, "field 'tv_hidelocation' and method 'onViewClicked'");
        target.tv_hidelocation = (TextView) Utils.castView(view10, R.id.tv_hidelocation, "field 'tv_hidelocation'", TextView.class);
        this.tvHidelocationView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_nodata = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
        target.tv_refresh = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
        target.ll_nodata = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
        target.img_all_look = (ImageView) Utils.findRequiredViewAsType(source, R.id.img_all_look, "field 'img_all_look'", ImageView.class);
        target.img_goods_friend_look = (ImageView) Utils.findRequiredViewAsType(source, R.id.img_goods_friend_look, "field 'img_goods_friend_look'", ImageView.class);
        target.img_stranger_look = (ImageView) Utils.findRequiredViewAsType(source, R.id.img_stranger_look, "field 'img_stranger_look'", ImageView.class);
        target.img_private_look = (ImageView) Utils.findRequiredViewAsType(source, R.id.img_private_look, "field 'img_private_look'", ImageView.class);
        // A separate ImageView; do not mix it up with ivVideoPublishCover, which is a RecyclerView
        // with a similar name.
        target.iv_videoPublishCover_1 = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_videoPublishCover_1, "field 'iv_videoPublishCover_1'", ImageView.class);
        // img_publish is the last view that is both a field and a click target; the four after it
        // are click-only.
        View view11 = Utils.findRequiredView(source, R.id.img_publish, "field 'img_publish' and method 'onViewClicked'");
        target.img_publish = (ImageView) Utils.castView(view11, R.id.img_publish, "field 'img_publish'", ImageView.class);
        this.imgPublishView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Click-only view: the activity has no field for it, so the reference stored here is the
        // only one the binding needs for removing the listener in unbind.
        View view12 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.ivBackView = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The description names only the method, because an error here can only concern the click
        // binding.
        View view13 = Utils.findRequiredView(source, R.id.tv_add_topic, "method 'onViewClicked'");
        this.tvAddTopicView = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view14 = Utils.findRequiredView(source, R.id.tv_at_friend, "method 'onViewClicked'");
        this.tvAtFriendView = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_stranger is click-only, while the related image iv_stranger_look is a field with no
        // listener; the row therefore handles the tap and the activity updates the image itself.
        View view15 = Utils.findRequiredView(source, R.id.rl_stranger, "method 'onViewClicked'");
        this.rlStrangerView = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        PublishNewActivity target = this.target;
        // A null target means unbind has already run, which sends control to the exception at the
        // end.
        if (target != null) {
            // Cleared first, so a repeated call is detected even though the rest of the cleanup
            // uses the local copy.
            this.target = null;
            // Nulls each activity field in the same set the constructor assigned; the four
            // click-only views never had fields and are absent here.
            target.editPublishContent = null;
            target.ivVideoPublishCover = null;
            target.cbSaveLocal = null;
            target.recycler_poisearch = null;
            target.tvAddLocation = null;
            target.rl_privacy = null;
            target.iv_search_back = null;
            target.privacysetting_iv_back = null;
            target.rl_searchmorelocation = null;
            target.ll_publishvideoprivacysetting = null;
            target.rl_alllook = null;
            target.video_rela = null;
            target.rl_friendlook = null;
            target.rl_onlylook = null;
            target.iv_alllook = null;
            target.iv_friendlook = null;
            target.iv_onlylook = null;
            target.iv_stranger_look = null;
            target.iv_showtype = null;
            target.videoprivacy_content = null;
            target.mTvAddGoods = null;
            target.recycler_morelocation = null;
            target.et_keywords = null;
            target.swipe_fresh = null;
            target.tv_city = null;
            target.tv_hidelocation = null;
            target.tv_nodata = null;
            target.tv_refresh = null;
            target.ll_nodata = null;
            target.img_all_look = null;
            target.img_goods_friend_look = null;
            target.img_stranger_look = null;
            target.img_private_look = null;
            target.iv_videoPublishCover_1 = null;
            target.img_publish = null;
            // Each listener is an anonymous class that captures target, so leaving it on the view
            // would keep the activity reachable through the view tree; the stored reference is
            // nulled right after.
            this.tvAddLocationView.setOnClickListener(null);
            this.tvAddLocationView = null;
            this.rlPrivacyView.setOnClickListener(null);
            this.rlPrivacyView = null;
            this.ivSearchBackView.setOnClickListener(null);
            this.ivSearchBackView = null;
            this.privacysettingIvBackView.setOnClickListener(null);
            this.privacysettingIvBackView = null;
            this.rlAlllookView.setOnClickListener(null);
            this.rlAlllookView = null;
            this.videoRelaView.setOnClickListener(null);
            this.videoRelaView = null;
            this.rlFriendlookView.setOnClickListener(null);
            this.rlFriendlookView = null;
            this.rlOnlylookView.setOnClickListener(null);
            this.rlOnlylookView = null;
            this.mTvAddGoodsView.setOnClickListener(null);
            this.mTvAddGoodsView = null;
            this.tvHidelocationView.setOnClickListener(null);
            this.tvHidelocationView = null;
            this.imgPublishView.setOnClickListener(null);
            this.imgPublishView = null;
            // Click-only views are detached the same way, through the only references kept for
            // them.
            this.ivBackView.setOnClickListener(null);
            this.ivBackView = null;
            this.tvAddTopicView.setOnClickListener(null);
            this.tvAddTopicView = null;
            this.tvAtFriendView.setOnClickListener(null);
            this.tvAtFriendView = null;
            this.rlStrangerView.setOnClickListener(null);
            this.rlStrangerView = null;
            // Normal exit after cleanup; reaching the throw below means the bindings were already
            // cleared.
            return;
        }
        // Thrown on any call after the first, because target is null by then.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
