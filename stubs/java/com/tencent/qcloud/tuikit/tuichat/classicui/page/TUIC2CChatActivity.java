// Stand-in for TUIKit's one-to-one chat page (TUIChat is not served): the conversation that TUIConversationUtils opens (its title bar's back closes it), read once shown (its row in the conversation list too); a typed text is sent through the IM stand-in, an empty one is not, and shows in the list's row; the app's MoreView under the input opens the app's emoji panel (EmojiLayout, into the input) and its quick replies (FastWordDialog), which the page keeps from the chat's top info (enter_im), its picture button sends a picture picked from the phone's pictures (the app's MyImagePickActivity) as an image message, shown as a picture row in both users' chats (GlideEngine), and its voice button starts a paid voice call through the app's ApiRequest (price, coins check, begin); its gift button does nothing.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.shuyu.textutillib.EmojiLayout;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.SPUtils;
import com.tencent.qcloud.tuikit.timcommon.api.ApiRequest;
import com.tencent.qcloud.tuikit.timcommon.api.NetObserver;
import com.tencent.qcloud.tuikit.timcommon.bean.CallPriceBean;
import com.tencent.qcloud.tuikit.timcommon.bean.ChatTopBean;
import com.tencent.qcloud.tuikit.timcommon.bean.SendCheckBean;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.FastWordDialog;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.MoreView;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.util.TUIConversationUtils;
import com.valnovo.live.ui.activity.MyImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.disposables.Disposable;

/** The messages with the user of the chatId extra, oldest first, and a box to answer. */
public class TUIC2CChatActivity extends Activity {
    private static final String CUSTOM_MESSAGE = "[自定义消息]";
    /** The call types as SelectTypeDialog numbers them: 0 video, 1 voice. */
    private static final int VOICE = 1;
    private static final int PICK_PICTURE = 1;
    private final Set<String> shown = new HashSet<>();
    private final V2TIMSimpleMsgListener incoming = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
            received(msgID, sender, text);
        }

        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
            received(msgID, sender, CUSTOM_MESSAGE);
        }
    };
    /** The other user's pictures (the simple listener hears no picture). */
    private final V2TIMAdvancedMsgListener pictures = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (msg.getImageElem() != null && TextUtils.equals(chatId, msg.getSender())) {
                showPicture(msg, false);
                read();
            }
        }
    };
    private String chatId;
    private TextView title;
    private LinearLayout list;
    private ScrollView scroll;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuichat_c2c_chat_activity);
        chatId = getIntent().getStringExtra(TUIConversationUtils.CHAT_ID);
        String name = getIntent().getStringExtra(TUIConversationUtils.CHAT_NAME);
        title = findViewById(R.id.chat_title);
        title.setText(TextUtils.isEmpty(name) ? chatId : name);
        list = findViewById(R.id.chat_message_list);
        scroll = findViewById(R.id.chat_scroll);
        input = findViewById(R.id.chat_message_input);
        findViewById(R.id.chat_back).setOnClickListener(v -> finish());
        findViewById(R.id.send_btn).setOnClickListener(v -> send());
        ((MoreView) findViewById(R.id.chat_more)).setMoreViewClickListener(new MoreView.MoreViewClickListener() {
            @Override
            public void clickEmoji(ImageView tv) {
                EmojiLayout emoji = findViewById(R.id.chat_emoji);
                emoji.setEditTextSmile(input);
                emoji.hideKeyboard();
                emoji.setVisibility(emoji.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }

            @Override
            public void clickPicture(ImageView tv) {
                startActivityForResult(new Intent(TUIC2CChatActivity.this, MyImagePickActivity.class)
                        .putExtra(MyImagePickActivity.MAX_NUMBER, 1), PICK_PICTURE);
            }

            @Override
            public void clickVoice(ImageView tv) {
                voiceCall();
            }

            @Override
            public void clickFastWord(ImageView tv) {
                new FastWordDialog(TUIC2CChatActivity.this, word -> {
                    input.setText(word);
                    send();
                }).show();
            }
        });
        ApiRequest.getInstance().getChatTopInfo(Collections.<String, Object>singletonMap("to_uid", chatId), new NetObserver<BaseResponse<ChatTopBean>>(this, false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<ChatTopBean> top) {
                SPUtils.getInstance().put("quick_reply", GsonUtils.toJson(top.getData().getQuick_language()));
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        V2TIMManager.getInstance().addSimpleMsgListener(incoming);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(pictures);
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatId, 20, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                for (V2TIMMessage m : messages) {
                    if (m.getImageElem() != null) {
                        showPicture(m, m.isSelf());
                    } else {
                        show(m.getMsgID(), m.getTextElem() == null ? CUSTOM_MESSAGE : m.getTextElem().getText(), m.isSelf());
                    }
                }
                V2TIMManager.getMessageManager().markC2CMessageAsRead(chatId, null);
                TUIConversationFragment.read(chatId);
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(TUIC2CChatActivity.this, desc, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        V2TIMManager.getInstance().removeSimpleMsgListener(incoming);
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(pictures);
        super.onDestroy();
    }

    private void received(String msgID, V2TIMUserInfo sender, String text) {
        if (sender == null || !TextUtils.equals(chatId, sender.getUserID())) {
            return;
        }
        if (!TextUtils.isEmpty(sender.getNickName())) {
            title.setText(sender.getNickName());
        }
        show(msgID, text, false);
        read();
    }

    private void read() {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatId, null);
        TUIConversationFragment.read(chatId);
    }

    /** The picked picture sent as an image message; a refusal shows its message. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<ImageFile> picked = requestCode == PICK_PICTURE && resultCode == RESULT_OK && data != null
                ? data.<ImageFile>getParcelableArrayListExtra(MyImagePickActivity.RESULT_PICK_IMAGE) : null;
        if (picked == null || picked.isEmpty()) {
            return;
        }
        V2TIMMessage message = V2TIMManager.getMessageManager().createImageMessage(picked.get(0).getPath());
        V2TIMManager.getMessageManager().sendMessage(message, chatId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage sent) {
                showPicture(sent, true);
                TUIConversationFragment.onMessage(chatId, title.getText().toString(), getIntent().getStringExtra(TUIConversationUtils.FACE_URL), TUIConversationFragment.PICTURE, true);
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(TUIC2CChatActivity.this, desc, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void send() {
        final String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        V2TIMManager.getInstance().sendC2CTextMessage(text, chatId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                input.setText("");
                show(message.getMsgID(), text, true);
                TUIConversationFragment.onMessage(chatId, title.getText().toString(), getIntent().getStringExtra(TUIConversationUtils.FACE_URL), text, true);
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(TUIC2CChatActivity.this, desc, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The more panel's voice button, as TUIKit's page starts a paid call: the callee's price, then the caller's coins
     * checked for it (the backend answers 1005 when they don't cover a minute, which the app's NetObserver hands to
     * onError), then the call begun. A refusal shows the backend's message.
     */
    private void voiceCall() {
        final Map<String, Object> call = new HashMap<>();
        call.put("to_uid", chatId);
        call.put("type", VOICE);
        ApiRequest.getInstance().getCallPrice(call, new CallStep<CallPriceBean>() {
            @Override
            public void onSuccess(BaseResponse<CallPriceBean> price) {
                ApiRequest.getInstance().sendCheck(call, new CallStep<SendCheckBean>() {
                    @Override
                    public void onSuccess(BaseResponse<SendCheckBean> check) {
                        ApiRequest.getInstance().callBegin(call, new CallStep<Object>() {
                            @Override
                            public void onSuccess(BaseResponse<Object> begun) {
                            }
                        });
                    }
                });
            }
        });
    }

    /** One step of a call: a refusal (code and message from the backend) shows its message. */
    private abstract class CallStep<T> extends NetObserver<BaseResponse<T>> {
        CallStep() {
            super(TUIC2CChatActivity.this, false);
        }

        @Override
        public void disposable(Disposable d) {
        }

        @Override
        public void onError(int code, String message) {
            Toast.makeText(TUIC2CChatActivity.this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** One bubble: mine on the right, the other user's on the left; a message already shown is not shown twice. */
    private void show(String msgID, String text, boolean self) {
        if (!shown.add(msgID)) {
            return;
        }
        TextView bubble = new TextView(this);
        bubble.setText(text);
        bubble.setTextSize(15);
        bubble.setTextColor(getResources().getColor(self ? R.color.white : R.color.black28));
        bubble.setBackgroundResource(self ? R.color.red_FF2D52 : R.color.white);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        bubble.setPadding(pad, pad / 2, pad, pad / 2);
        add(bubble, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT), self);
    }

    /** A picture row (120dp square), on the sender's side as a bubble is. */
    private void showPicture(V2TIMMessage message, boolean self) {
        if (message.getImageElem().getImageList().isEmpty() || !shown.add(message.getMsgID())) {
            return;
        }
        ImageView picture = new ImageView(this);
        GlideEngine.loadImage(picture, message.getImageElem().getImageList().get(0).getUrl());
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        add(picture, new LinearLayout.LayoutParams(size, size), self);
    }

    private void add(View row, LinearLayout.LayoutParams params, boolean self) {
        params.gravity = self ? Gravity.END : Gravity.START;
        params.topMargin = (int) (10 * getResources().getDisplayMetrics().density);
        list.addView(row, params);
        scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
    }
}
