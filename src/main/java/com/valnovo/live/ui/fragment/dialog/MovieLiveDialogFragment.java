/*
 * Bottom input dialog for sending a chat message in a live room, with a toggle between ordinary
 * barrage (type "1") and big-horn broadcast (type "2"). onCreateDialog builds the dialog from a
 * layout, binds the views and calls initView to read the fee and pick the toggle art for the
 * language. The toggle flips mDanMuIsOpen and chatType together and updates the hint and button
 * image. Sending posts the typed text with the current type on EventBus under "chatMessage" and
 * closes the dialog.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.entity.response.ChatMessageText;
import com.valnovo.live.utils.AppInitDataUtil;
import com.star.baselibrary.interf.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class MovieLiveDialogFragment extends BaseDialogFragment {

    @BindView(R.id.btn_float)
    Button btnFloat;
    @BindView(R.id.edit_chat)
    EditText editChat;
    @BindView(R.id.btn_sendChat)
    Button btnSendChat;

    /**
     * Starts closed with chatType "1"; only openOrCloseDanMu changes the two, always together.
     */
    protected boolean mDanMuIsOpen = false;
    private String chatType = "1";  //1 普通弹幕   2  大喇叭
    /**
     * Fee text shown in the big-horn hint.
     */
    private String barrageFee;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the view becomes the dialog's content right after.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_movie_live_dialog, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_movie);
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;//显示在底部
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽度为屏幕宽度
        window.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // Falls back to "5" when the argument is absent.
        barrageFee = getArguments().getString("barrageFee", "5");
        String locallanguage = MyApplication.getInstance().getProperty("locallanguage");
        // Only "en" replaces the initial toggle background; other languages keep the layout's
        // default.
        switch (locallanguage) {
            case "en":
                btnFloat.setBackgroundResource(R.drawable.tglbtn_live_danmu_setting_en);
                break;
        }
    }

    @OnClick({R.id.btn_float, R.id.btn_sendChat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_float:
                openOrCloseDanMu();
                break;
            case R.id.btn_sendChat:
                sendChat();
                break;
        }
    }

    private void sendChat() {
        // Empty text does nothing and leaves the dialog open.
        if (!TextUtils.isEmpty(editChat.getText().toString())) {
            ChatMessageText chatMessageText = new ChatMessageText();
            chatMessageText.setType(chatType);
            chatMessageText.setContent(editChat.getText().toString());
            // Receivers pick this event out by the name "chatMessage"; the dialog closes only
            // after posting.
            EventBus.getDefault().post(new MessageEvent("chatMessage",chatMessageText));
            dismiss();
        }
    }

    /**
     * 开启或关闭弹幕开关
     */
    protected void openOrCloseDanMu() {
        // The hint is replaced only when nothing is typed; with fee "5" it reads turn_on_big_horn,
        // then "5", the currency name and the article string.
        this.mDanMuIsOpen = !mDanMuIsOpen;
        if (mDanMuIsOpen) {
            chatType = "2";
            if (editChat.getText().toString().equals("")) {
                editChat.setHint(StringUtils.getString(R.string.turn_on_big_horn) + barrageFee + AppInitDataUtil.Companion.getInstant().getCurrencyName() + StringUtils.getString(R.string.article));
            }
        } else {
            chatType = "1";
            // Turning the toggle off clears the hint entirely.
            editChat.setHint("");
        }
        String locallanguage = MyApplication.getInstance().getProperty("locallanguage");
        switch (locallanguage) {
            case "en":
                // The image depends on both the language and the new toggle state.
                btnFloat.setBackgroundResource(mDanMuIsOpen ? R.mipmap.icon_live_barrage_en : R.mipmap.image_live_barrage_down_en);
                break;
            default:
                btnFloat.setBackgroundResource(mDanMuIsOpen ? R.mipmap.tanmubutton_on : R.mipmap.tuanmubutton_off);
                break;
        }
    }
}
