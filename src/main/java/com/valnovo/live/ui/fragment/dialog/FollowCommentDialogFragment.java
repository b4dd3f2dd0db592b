/*
 * Presents a bottom-anchored comment composer for a video, with an emoji panel and @-mentions of
 * friends. Picked friends come back through EventBus. The fragment registers in onCreateView and
 * unregisters in onDestroy, and onEvent inserts each picked user into the editor while adding
 * their id to stringBuilder. Publishing sends the video id, the text and the comma-joined ids. On
 * success it clears the editor, posts an AddCommendEvent with the list position and returned data,
 * resets the ids and closes. onStart sizes the window and raises the keyboard, and the face icon
 * switches between keyboard and emoji panel.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.entity.response.AddComment;
import com.valnovo.live.event.AddCommendEvent;
import com.valnovo.live.event.DialogEvent;
import com.valnovo.live.listener.AddCommentSuccess;
import com.valnovo.live.ui.activity.AtFriendActivity;
import com.valnovo.live.view.new_view.MyToast;
import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.KeyboardUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FollowCommentDialogFragment extends BaseDialogFragment {

    @BindView(R.id.edit_publishContent)
    RichEditText edit_publishContent;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.iv_refre)
    ImageView ivRefre;
    @BindView(R.id.text_publish)
    TextView textPublish;
    @BindView(R.id.rl_sendpanel)
    RelativeLayout rlSendpanel;
    @BindView(R.id.emojiLayout)
    EmojiLayout emojiLayout;
    Unbinder unbinder;
    private View rootView;
    ValueAnimator objectAnimator;
    private String content = "";
    private String video_id;
    /**
     * A non-empty value makes the composer open with the emoji panel showing and the selected face
     * icon; it starts empty.
     */
    private String flag="";
    /**
     * Position of the commented item in the caller's list, passed through unchanged into
     * AddCommendEvent on success.
     */
    private int mPosition;
    private AddCommentSuccess mAddCommentSuccess;
    Window window;
    /**
     * 记录被艾特的人
     */
    private StringBuilder stringBuilder;

    public void setAddCommentSuccess(AddCommentSuccess mAddCommentSuccess) {
        this.mAddCommentSuccess = mAddCommentSuccess;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_addcomment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroy, so onEvent can receive picks only between
        // creation of the view and destruction of the fragment.
        EventBus.getDefault().register(this);
        ArrayList<UserModel> friendList = new ArrayList<>();//自己维护的好友列表
        // Emoji chosen in the panel are written into this editor.
        emojiLayout.setEditTextSmile(edit_publishContent);
        RichEditBuilder mRichEditBuilder = new RichEditBuilder();
        mRichEditBuilder.setEditText(edit_publishContent)
                .setUserModels(friendList)//自己维护的好友列表
                .setColorAtUser("#01D0C5")//at人信息高亮颜色
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {
                        Intent myAt = new Intent(getActivity(), AtFriendActivity.class);
                        myAt.putExtra("from", "second_dialog");
                        myAt.putExtra("tag", "atnotify");
                        getActivity().startActivity(myAt);
                    }
                    @Override
                    public void notifyTopic() {
                    }
                }).builder();
        // Without arguments, video_id stays null and mPosition stays 0.
        if (getArguments() != null) {
            video_id = getArguments().getString("video_id");
            mPosition = getArguments().getInt("position");
        }
        stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(flag)) {
            emojiLayout.setVisibility(View.VISIBLE);
            ivFace.setImageResource(R.mipmap.comment_icon_face_select);
        } else {
            ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams params;
        window = getDialog().getWindow();
        params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // Clearing this flag lets the dialog window take keyboard input for the editor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        edit_publishContent.requestFocus();
        edit_publishContent.setFocusableInTouchMode(true);
        // setSoftInputMode replaces the whole mode, so when the emoji panel is open the
        // always-visible request is dropped and the window resizes around the keyboard instead.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        if (emojiLayout.getVisibility() == View.VISIBLE) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Tapping the editor always returns to typing: the emoji panel is hidden, its icon reset
        // and the keyboard shown.
        edit_publishContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiLayout.setVisibility(View.GONE);
                ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
                showKeyboard(getActivity(), edit_publishContent);
            }
        });
    }

    @Subscribe
    public void onEvent(DialogEvent event) {
        if (event != null) {
            ArrayList<UserModel> aImEntityList = event.getNameList();
            String tag = event.getTag();
            // The two tags keep the same id bookkeeping and differ only in the editor call:
            // "atnotify" uses resolveAtResultByEnterAt and "clickat" uses resolveAtResult.
            if (TextUtils.equals(tag, "atnotify")) {
                for (int i = 0; i < aImEntityList.size(); i++) {
                    edit_publishContent.resolveAtResultByEnterAt(aImEntityList.get(i));
                    // A comma is added only when ids are already present, then the id; e.g. an
                    // empty builder with users 7 and 9 gives "7,9", and a later pick of 12 makes
                    // it "7,9,12".
                    if (i != aImEntityList.size() - 1) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(aImEntityList.get(i).getUser_id());
                    } else {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(aImEntityList.get(i).getUser_id());
                    }
                }
            } else if (TextUtils.equals(tag, "clickat")) {
                for (int j = 0; j < aImEntityList.size(); j++) {
                    edit_publishContent.resolveAtResult(aImEntityList.get(j));
                    if (j != aImEntityList.size() - 1) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(aImEntityList.get(j).getUser_id());
                    } else {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(aImEntityList.get(j).getUser_id());
                    }
                }
            }
        }
    }

    /**
     * Looks for an existing fragment under this dialog's tag, then shows the dialog through the
     * show override below with that same tag.
     */
    public void showDialog(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(getTag());
        if (null != prev) {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);
        show(fragmentManager, getTag());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing with state loss allowed means showing after the host has saved its state does
        // not throw, but the add can be lost if that saved state is restored.
        FragmentTransaction ftransaction = manager.beginTransaction();
        ftransaction.add(this, tag);
        ftransaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because binding happens only in onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.iv_refre, R.id.text_publish, R.id.iv_face})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refre: //@
                // Opens the friend picker with tag "clickat", which onEvent handles with
                // resolveAtResult.
                Intent atIntent = new Intent(getActivity(), AtFriendActivity.class);
                atIntent.putExtra("from", "second_dialog");
                atIntent.putExtra("tag", "clickat");
                getActivity().startActivity(atIntent);
                break;
            case R.id.text_publish: //发布
                // Publishing needs non-empty real text from the editor, and that text is stored in
                // content for submitComment to send.
                if (edit_publishContent.getRealText().length() > 0) {
                    content = edit_publishContent.getRealText();
                    submitComment();
                } else {
                    MyToast.INSTANCE.show(getActivity(),StringUtils.getString(R.string.comment_cannot_empty));
                }
                break;
            case R.id.iv_face: //表情
                // The keyboard is hidden first on both paths, so the panel never opens beside a
                // raised keyboard; closing the panel then reopens the keyboard on the editor.
                KeyboardUtils.hideSoftInput(rootView);
                emojiLayout.hideKeyboard();
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiLayout.setVisibility(View.GONE);
                    ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
                    showKeyboard(getActivity(), edit_publishContent);
                } else {
                    ivFace.setImageResource(R.mipmap.comment_icon_face_select);
                    emojiLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void showKeyboard(Activity activity, View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreateView; without it EventBus keeps a reference to this
        // fragment and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 发送评论
     */
    private void submitComment() {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", video_id);
        params.put("content", content);
        // The comma-joined mention ids, or an empty string when no one was mentioned.
        params.put("friends", stringBuilder.toString());
        AppApiService.getInstance().submitComment(params, new NetObserver<BaseResponse<AddComment>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }
            @Override
            public void onSuccess(BaseResponse<AddComment> entity) {
                // On success the editor is cleared, the new comment is broadcast with mPosition,
                // the mention ids are reset and the dialog closes, in that order.
                edit_publishContent.setText("");
                EventBus.getDefault().post(new AddCommendEvent(mPosition, entity.getData()));
                stringBuilder = new StringBuilder();
                FollowCommentDialogFragment.this.dismiss();
            }
            @Override
            public void onError(int code, String msg) {
                // On failure the text and mention ids are kept, so publish can be tapped again
                // with the same content.
                MyToast.INSTANCE.show(getActivity(),StringUtils.getString(R.string.failed_send));
            }
        });
    }
}
