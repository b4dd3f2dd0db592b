/*
 * When a user id is present, fetches the message home-page list on init and on every fragment
 * resume, and renders it into two header containers. On init it also adds the chat conversation
 * list as a child fragment in R.id.content. The first four entries become avatar tiles in the
 * horizontal row, and the rest become rows with summary and time in the vertical container.
 * Tapping any entry opens its URL through JsToJumpUtil and zeroes that entry's unread count.
 */
package com.valnovo.live.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.ZBaseFragment;
import com.valnovo.live.entity.response.MessageResponse;
import com.valnovo.live.ui.activity.FriendActivity;
import com.valnovo.live.utils.GlideUtil;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageFragment extends ZBaseFragment {

    /**
     * These four fields are filled by MessageFragment_ViewBinding and nulled again by its unbind.
     */
    @BindView(R.id.header_view_horizonal)
    LinearLayout headViewHorizon;
    @BindView(R.id.header_view_vertical)
    LinearLayout headViewVertical;
    @BindView(R.id.iv_friendInfo)
    ImageView ivFriendInfo;
    @BindView(R.id.rl_top_mess)
    RelativeLayout rlTopMess;
    /**
     * Last successful response, stored by the success callback in setData.
     */
    private BaseResponse<List<MessageResponse>> messageList;

    @Override
    protected void initView() {
        rlTopMess.setVisibility(View.GONE);
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        ivFriendInfo.setOnClickListener((v) -> gotoActivity(FriendActivity.class));
    }

    @Override
    protected void initData() {
        // Without a user id, neither the fetch nor the conversation fragment is set up.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {

            return;
        }
        setData();

        TUIConversationFragment  conversationFragment =new TUIConversationFragment();
        // commitAllowingStateLoss lets the transaction run even after the state is saved.
        getChildFragmentManager().beginTransaction().add(R.id.content,conversationFragment).commitAllowingStateLoss();
    }

    @Override
    public void onFragmentResume() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
             return;
        }
        setData();
    }

    /**
     * Expects at least four entries: subList(0, 4) takes the tiles, and subList(4, size) takes the
     * rest, which is empty when there are exactly four.
     */
    private void dealWith(BaseResponse<List<MessageResponse>> entity) {
        headViewHorizon.removeAllViews();
        headViewVertical.removeAllViews();
        List<MessageResponse> messageResponse = entity.getData();
        for (MessageResponse response : messageResponse.subList(0, 4)) {
            View view = LayoutInflater.from(mthis).inflate(R.layout.item_seal_headview_horizon, headViewHorizon, false);
            ImageView imageView = view.findViewById(R.id.iv_avatar);
            TextView title = view.findViewById(R.id.tv_nick_name);
            TextView unread = view.findViewById(R.id.tv_unread);
            ConstraintLayout constraintLayout = view.findViewById(R.id.cl_head);
            GlideUtil.getInstance().loadSquareCustomCorner(mthis, response.getIcon(), imageView, (float) 1.0);
            // A title of exactly "@" gets the my_me string appended.
            if ("@".equals(response.getTitle())) {
                title.setText(response.getTitle() + StringUtils.getString(R.string.my_me));
            } else {
                title.setText(response.getTitle());
            }
            if (response.getUnread() != 0) {
                unread.setVisibility(View.VISIBLE);
                unread.setText(response.getUnread() + "");
            } else {
                unread.setVisibility(View.GONE);
            }
            // Only the model's unread count is zeroed; the badge stays on screen until the next
            // fetch rebuilds the views.
            view.setOnClickListener((v) -> {
                JsToJumpUtil.getInstance().JsTo(response.getUrl(), mthis, "", false);
                response.setUnread(0);
            });
            headViewHorizon.addView(view);
        }
        List<MessageResponse> mWeb = messageResponse.subList(4, messageResponse.size());

        for (MessageResponse response : mWeb) {
            View view = LayoutInflater.from(mthis).inflate(R.layout.adapter_msg_item, headViewVertical, false);
            ImageView imageView = view.findViewById(R.id.msg_icon);
            TextView title = view.findViewById(R.id.msg_title);
            TextView timeStamp = view.findViewById(R.id.tv_time);
            TextView description = view.findViewById(R.id.tv_follow_content);

            GlideUtil.getInstance().loadRound(mthis, response.getIcon(), imageView);
            TextView unread = view.findViewById(R.id.tv_unread);
            title.setText(response.getTitle());
            description.setText(response.getSummary());
            timeStamp.setText(response.getLast_send_time());
            if (response.getUnread() != 0) {
                unread.setVisibility(View.VISIBLE);
                unread.setText(response.getUnread() + "");
            } else {
                unread.setVisibility(View.GONE);
            }
            view.setOnClickListener((v) -> {
                JsToJumpUtil.getInstance().JsTo(response.getUrl(), mthis, "", false);

                response.setUnread(0);

            });
            headViewVertical.addView(view);
        }

    }

    private void setData() {
        Map<String, Object> map = new HashMap<>();
        // Both request parameters are fixed for every call.
        map.put("api_v", "v2");
        map.put("have_shopMall", "1");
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

            @Override
            public void onError(int code, String err) {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }
}
