package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.qcloud.tuikit.timcommon.component.RoundCornerImageView;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.util.TUIConversationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list: one row per user a message came from or went to since the app started,
 * newest first, with the last message and the unread count. Tapping a row clears its count and opens
 * the chat.
 */
public class TUIConversationFragment extends Fragment {
    private static final List<ConversationInfo> CONVERSATIONS = new ArrayList<>();
    private static final List<TUIConversationFragment> SHOWN = new ArrayList<>();
    private static boolean listening;
    /** A picture's line in its conversation's row. */
    public static final String PICTURE = "[图片]";

    private final ConversationAdapter adapter = new ConversationAdapter();

    /** Starts collecting conversations from incoming messages; once for the whole app. */
    public static void listen() {
        if (listening) {
            return;
        }
        listening = true;
        V2TIMManager.getInstance().addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
                onMessage(sender, text);
            }

            @Override
            public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                onMessage(sender, "[自定义消息]");
            }
        });
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                if (msg.getImageElem() != null) {
                    onMessage(msg.getSender(), msg.getNickName(), msg.getFaceUrl(), PICTURE, false);
                }
            }
        });
    }

    /** Moves the sender's conversation to the top with the new text and one more unread. */
    static void onMessage(V2TIMUserInfo sender, String text) {
        if (sender != null && sender.getUserID() != null) {
            onMessage(sender.getUserID(), sender.getNickName(), sender.getFaceUrl(), text, false);
        }
    }

    /**
     * Moves the conversation with the peer to the top with the new text, as TUIKit's list follows the IM's
     * conversation changes: the peer's message adds one unread, one's own (sent from the open chat) leaves it read.
     */
    public static void onMessage(String peer, String name, String face, String text, boolean self) {
        ConversationInfo info = null;
        for (ConversationInfo c : CONVERSATIONS) {
            if (peer.equals(c.getId())) {
                info = c;
                break;
            }
        }
        if (info == null) {
            info = new ConversationInfo();
            info.setId(peer);
        } else {
            CONVERSATIONS.remove(info);
        }
        info.setTitle(TextUtils.isEmpty(name) ? peer : name);
        if (face != null) { // a chat opened without the peer's picture keeps the row's
            info.setIconPath(face);
        }
        info.setLastMessage(text);
        info.setLastMessageTime(System.currentTimeMillis());
        info.setUnRead(self ? 0 : info.getUnRead() + 1);
        CONVERSATIONS.add(0, info);
        for (TUIConversationFragment fragment : SHOWN) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    /** The chat with the peer read (opened, or a message shown in it): its row's unread count cleared. */
    public static void read(String peer) {
        for (ConversationInfo c : CONVERSATIONS) {
            if (c.getId().equals(peer)) {
                c.setUnRead(0);
            }
        }
        for (TUIConversationFragment fragment : SHOWN) {
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listen();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onStart() {
        super.onStart();
        SHOWN.add(this);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        SHOWN.remove(this);
    }

    private static int dp(View view, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, view.getResources().getDisplayMetrics());
    }

    private static class ConversationAdapter extends RecyclerView.Adapter<ConversationHolder> {
        @NonNull
        @Override
        public ConversationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ConversationHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull ConversationHolder holder, int position) {
            final ConversationInfo info = CONVERSATIONS.get(position);
            // the app's default avatar for a sender without a picture (as TUIKit's list shows its default icon)
            GlideEngine.loadImage(holder.avatar, info.getIconPath(), com.valnovo.live.R.mipmap.default_mine);
            holder.title.setText(info.getTitle());
            holder.message.setText(info.getLastMessage());
            holder.time.setText(DateUtils.getRelativeTimeSpanString(info.getLastMessageTime()));
            holder.unread.setVisibility(info.getUnRead() > 0 ? View.VISIBLE : View.GONE);
            holder.unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
            holder.itemView.setOnClickListener(v -> {
                info.setUnRead(0);
                notifyDataSetChanged();
                TUIConversationUtils.startChatActivity(info);
            });
        }

        @Override
        public int getItemCount() {
            return CONVERSATIONS.size();
        }
    }

    private static class ConversationHolder extends RecyclerView.ViewHolder {
        final RoundCornerImageView avatar;
        final TextView title;
        final TextView message;
        final TextView time;
        final TextView unread;

        ConversationHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = dp(parent, 12);
            row.setPadding(pad, pad, pad, pad);

            avatar = new RoundCornerImageView(parent.getContext());
            row.addView(avatar, new LinearLayout.LayoutParams(dp(parent, 48), dp(parent, 48)));

            LinearLayout texts = new LinearLayout(parent.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            title = new TextView(parent.getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTextColor(Color.parseColor("#282828"));
            title.setSingleLine(true);
            message = new TextView(parent.getContext());
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            message.setTextColor(Color.GRAY);
            message.setSingleLine(true);
            message.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(title);
            texts.addView(message);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            LinearLayout side = new LinearLayout(parent.getContext());
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            time = new TextView(parent.getContext());
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            time.setTextColor(Color.GRAY);
            unread = new TextView(parent.getContext());
            unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            unread.setTextColor(Color.WHITE);
            unread.setGravity(Gravity.CENTER);
            unread.setMinWidth(dp(parent, 18));
            unread.setPadding(dp(parent, 4), 0, dp(parent, 4), 0);
            android.graphics.drawable.GradientDrawable badge = new android.graphics.drawable.GradientDrawable();
            badge.setColor(Color.parseColor("#FF2D52"));
            badge.setCornerRadius(dp(parent, 9));
            unread.setBackground(badge);
            side.addView(time);
            side.addView(unread);
            row.addView(side);
        }
    }
}
