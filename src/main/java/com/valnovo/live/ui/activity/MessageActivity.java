/*
 * Builds the message screen from a TUIConversationFragment added into R.id.content plus rows built
 * from the msgHomePage response. The first successful response is kept in messageList and rendered
 * again on every onResume, so later visits show the cached entries instead of fetching again.
 * dealWith clears both containers, then inflates the first four entries as horizontal tiles and
 * the rest as vertical rows. Each tile or row opens its url through JsToJumpUtil and sets its
 * unread count to zero on tap.
 */
package com.valnovo.live.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.MessageResponse;
import com.valnovo.live.utils.GlideUtil;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.header_view_horizonal)
    LinearLayout headViewHorizon;
    @BindView(R.id.header_view_vertical)
    LinearLayout headViewVertical;

    /**
     * Cached first successful response. While it is null, onResume fetches; once set, it is only
     * re-rendered and never fetched again here.
     */
    private BaseResponse<List<MessageResponse>> messageList;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(StringUtils.getString(R.string.message));
        TUIConversationFragment conversationFragment = new TUIConversationFragment();
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost of the transaction not being kept in that saved state.
        getSupportFragmentManager().beginTransaction().add(R.id.content, conversationFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-rendering on each resume picks up unread counts that click handlers set to zero on
        // the cached beans while another screen was open.
        if (messageList != null) {
            dealWith(messageList);
        } else {
            setData();
        }
    }

    private void dealWith(BaseResponse<List<MessageResponse>> entity) {
        // Both containers are emptied first so that repeated calls from onResume do not stack
        // duplicate rows.
        headViewHorizon.removeAllViews();
        headViewVertical.removeAllViews();
        List<MessageResponse> data = entity.getData();

        // The entries at indices 0 to 3 become horizontal tiles with an icon, a title and an
        // unread badge.
        for (MessageResponse bean : data.subList(0, 4)) {
            View view = LayoutInflater.from(mthis).inflate(R.layout.item_seal_headview_horizon, headViewHorizon, false);
            ImageView head_iv_small = view.findViewById(R.id.head_iv_small);
            TextView tv_message_small = view.findViewById(R.id.tv_message_small);
            TextView tv_unread = view.findViewById(R.id.tv_unread);
            GlideUtil.getInstance().loadSquareCustomCorner(mthis, bean.getIcon(), head_iv_small, 1f);
            tv_message_small.setText(bean.getTitle());
            // The badge appears only for a non-zero count, with the count as its text; zero uses
            // GONE, so the badge takes no space.
            if (bean.getUnread() != 0) {
                tv_unread.setVisibility(View.VISIBLE);
                tv_unread.setText(bean.getUnread() + "");
            } else {
                tv_unread.setVisibility(View.GONE);
            }
            // The click both navigates and zeroes the bean's count, but the badge on screen keeps
            // its number until dealWith runs again on the next onResume.
            view.setOnClickListener(v -> {
                JsToJumpUtil.getInstance().JsTo(bean.getUrl(), mthis, "", false);
                bean.setUnread(0);
            });
            headViewHorizon.addView(view);
        }

        // Entries from index 4 onward become vertical rows that also show the summary and the last
        // send time; with exactly four entries this loop adds nothing.
        for (MessageResponse bean : data.subList(4, data.size())) {
            View view = LayoutInflater.from(mthis).inflate(R.layout.adapter_msg_item, headViewVertical, false);
            ImageView msg_icon = view.findViewById(R.id.msg_icon);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_time = view.findViewById(R.id.tv_time);
            TextView tv_content = view.findViewById(R.id.tv_follow_content);
            GlideUtil.getInstance().loadRound(mthis, bean.getIcon(), msg_icon);
            TextView tv_unread = view.findViewById(R.id.tv_unread);
            tv_title.setText(bean.getTitle());
            tv_content.setText(bean.getSummary());
            tv_time.setText(bean.getLast_send_time());
            if (bean.getUnread() != 0) {
                tv_unread.setVisibility(View.VISIBLE);
                tv_unread.setText(bean.getUnread() + "");
            } else {
                tv_unread.setVisibility(View.GONE);
            }
            view.setOnClickListener(v -> {
                JsToJumpUtil.getInstance().JsTo(bean.getUrl(), mthis, "", false);
                bean.setUnread(0);
            });
            headViewVertical.addView(view);
        }
    }

    private void setData() {
        Map<String, Object> map = new HashMap<>();
        map.put("api_v", "v2");
        AppApiService.getInstance().msgHomePage(map, new NetObserver<BaseResponse<List<MessageResponse>>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<MessageResponse>> entity) {
                messageList = entity;
                dealWith(entity);
            }

            // Errors are ignored, so messageList stays null and the next onResume tries the
            // request again.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
