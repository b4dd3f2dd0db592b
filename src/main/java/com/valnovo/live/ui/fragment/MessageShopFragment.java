/*
 * Shows the message screen: a conversation list fragment is added as a child once in initView, and
 * every onResume requests the message home page with api_v set to v2 and rebuilds two header
 * containers from the reply. The first four entries become tiles in the horizontal header, and
 * every later entry becomes a fuller row in the vertical header. Each tile or row has an icon, a
 * title and an unread badge. Tapping one hands its url to JsToJumpUtil and zeroes that entry's
 * in-memory unread count. Both containers are emptied before each rebuild, so repeated resumes
 * replace the views rather than stack them.
 */
package com.valnovo.live.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.entity.response.MessageResponse;
import com.valnovo.live.ui.activity.FriendActivity;
import com.valnovo.live.utils.GlideUtil;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息
 */
public class MessageShopFragment extends BaseFragment {

    @BindView(R.id.header_view_horizonal)
    LinearLayout headViewHorizon;

    @BindView(R.id.header_view_vertical)
    LinearLayout headViewVertical;

    @BindView(R.id.iv_friendInfo)
    ImageView ivFriendInfo;

    @BindView(R.id.view_line_1)
    View viewLine1;

    @BindView(R.id.rl_top_mess)
    RelativeLayout rlTopMess;

    private BaseResponse<List<MessageResponse>> messageList;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        // Both views are hidden once per view creation; dealWith still fills headViewHorizon
        // whatever its visibility.
        rlTopMess.setVisibility(View.GONE);
        headViewHorizon.setVisibility(View.GONE);
        TUIConversationFragment fragment = new TUIConversationFragment();
        // commitAllowingStateLoss lets the add proceed even after state has been saved, accepting
        // that the transaction is not kept in that saved state.
        getChildFragmentManager().beginTransaction().add(R.id.content, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        ivFriendInfo.setOnClickListener(v -> {
            gotoActivity(FriendActivity.class);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume brings unread counts up to date after returning from a page
        // opened by a tap.
        setData();
    }

    /**
     * 处理拿到的数据的方法
     * @param messageList
     */
    private void dealWith(BaseResponse<List<MessageResponse>> messageList) {
        // Clearing first keeps a second reply from appending a duplicate set of tiles and rows.
        headViewHorizon.removeAllViews();
        headViewVertical.removeAllViews();
        List<MessageResponse> data = messageList.getData();
        // The split needs at least four entries: with 6 entries, indices 0–3 go to the horizontal
        // header and 4–5 to the vertical one; with fewer than four, subList throws
        // IndexOutOfBoundsException.
        List<MessageResponse> messageResponseHorizon = data.subList(0, 4);
        List<MessageResponse> messageResponseEvertical = data.subList(4, data.size());
        for (MessageResponse response : messageResponseHorizon) {
            View view = LayoutInflater.from(mthis).inflate(R.layout.item_seal_headview_horizon, headViewHorizon, false);
            ImageView ivIcon = view.findViewById(R.id.iv_headview_horizon);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvUnread = view.findViewById(R.id.tv_unread);
            ConstraintLayout clHead = view.findViewById(R.id.cl_head);
            GlideUtil.getInstance().loadSquareCustomCorner(mthis, response.getIcon(), ivIcon, 1.0F);
            tvTitle.setText(response.getTitle());
            // A count of zero hides the badge; any other value is shown as its number.
            if (response.getUnread() != 0) {
                tvUnread.setVisibility(View.VISIBLE);
                // Concatenating with an empty string passes text, so setText does not read the int
                // as a string resource id.
                tvUnread.setText("" + response.getUnread());
            } else {
                tvUnread.setVisibility(View.GONE);
            }
            // Zeroing unread changes only the in-memory entry; the badge stays as drawn until the
            // next onResume rebuilds the views from fresh data.
            view.setOnClickListener(v -> {
                JsToJumpUtil.getInstance().JsTo(response.getUrl(), mthis, "", false);
                response.setUnread(0);
            });
            headViewHorizon.addView(view);
        }

        // Entries from index 4 on use the list-row layout, adding a round icon, a summary and the
        // last send time.
        for (MessageResponse response : messageResponseEvertical) {
            View view = LayoutInflater.from(mthis).inflate(R.layout.adapter_msg_item, headViewVertical, false);
            ImageView ivIcon = view.findViewById(R.id.msg_icon);
            TextView tvTitle = view.findViewById(R.id.tv_follow_title);
            TextView tvTime = view.findViewById(R.id.tv_follow_time);
            TextView tvContent = view.findViewById(R.id.tv_follow_content);
            GlideUtil.getInstance()
                    .loadRound(mthis, response.getIcon(), ivIcon);
            TextView tvUnread = view.findViewById(R.id.tv_unread);
            tvTitle.setText(response.getTitle());
            tvContent.setText(response.getSummary());
            tvTime.setText(response.getLast_send_time());
            if (response.getUnread() != 0) {
                tvUnread.setVisibility(View.VISIBLE);
                tvUnread.setText("" + response.getUnread());
            } else {
                tvUnread.setVisibility(View.GONE);
            }
            view.setOnClickListener(v -> {
                JsToJumpUtil.getInstance().JsTo(response.getUrl(), mthis, "", false);
                response.setUnread(0);
            });
            headViewVertical.addView(view);
        }
    }

    private void setData() {
        Map<String, Object> map = new HashMap<>();
        map.put("api_v", "v2");
        AppApiService.getInstance().msgHomePage(map, new NetObserver<BaseResponse<List<MessageResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                // Subscriptions are registered with the base fragment's composite disposable
                // rather than kept here.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<MessageResponse>> entity) {
                // The reply is kept in messageList, and dealWith renders from the same object.
                messageList = entity;
                dealWith(entity);
            }

            @Override
            public void onError(int code, String msg) {
            }

        });
    }
}
