/*
 * A bottom-anchored dialog for writing a comment or a reply on a video, with an emoji panel and
 * @-mentions of friends. The creation arguments set the target video, the reply target and any
 * mentions to pre-fill. Friends picked later arrive as EventBus DialogEvent posts tagged
 * "atnotify" or "clickat", the same tags this dialog passes to AtFriendActivity. Their user ids
 * are appended to a comma-separated builder. Publishing sends the text, reply id and that id list
 * to the API; on success the listener learns which kind of comment was added and the dialog
 * dismisses. EventBus registration starts in onCreateView and is removed in onDestroy.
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
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.valnovo.live.event.AddSubCommentEvent;
import com.valnovo.live.event.DialogEvent;
import com.valnovo.live.listener.AddCommentSuccess;
import com.valnovo.live.listener.SoftKeyBoardListener;
import com.valnovo.live.ui.activity.AtFriendActivity;
import com.valnovo.live.view.new_view.MyToast;
import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.KeyboardUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeAddCommentDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.iv_refre)
    ImageView ivRefre;
    @BindView(R.id.text_publish)
    TextView textPublish;
    @BindView(R.id.rl_sendpanel)
    RelativeLayout rlSendpanel;
    Window window;
    int screen_height = 0, screen_width = 0;
    private View rootView;
    private String video_id;
    private String content = "";
    /**
     * "0" marks a top-level comment and any other value a reply; a null read from the arguments is
     * turned back into "0" just before submitting.
     */
    private String reply_id = "0";
    private String reply_name = "";
    private String flag = "";
    private AppConfig instance;
    /**
     * The list given to RichEditBuilder is the empty one created in onCreateView; the field is
     * then replaced by the list from the arguments.
     */
    private ArrayList<UserModel> userModels;
    /**
     * Comma-separated user ids of every mentioned friend, sent as "friends"; a new empty builder
     * replaces it after a successful post.
     */
    private StringBuilder stringBuilder;
    @BindView(R.id.emojiLayout)
    EmojiLayout emojiLayout;
    Unbinder unbinder;
    ValueAnimator objectAnimator;
    @BindView(R.id.edit_publishContent)
    RichEditText edit_publishContent;
    /**
     * When this is 1, a successful reply also posts AddSubCommentEvent; dismiss resets it to 0.
     */
    private int mHasChild;
    private AddCommentSuccess listener;

    public void setListener(AddCommentSuccess listener) {
        this.listener = listener;
    }

    private SoftKeyBoardListener softKeyBoardListener;
    private int mPosition;
    private LinearLayoutManager layoutManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_addcomment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Registering here is required for onEvent to receive DialogEvent posts; onDestroy is
        // where it is undone.
        EventBus.getDefault().register(this);
        userModels = new ArrayList<>();
        emojiLayout.setEditTextSmile(edit_publishContent);
        new RichEditBuilder()
                .setEditText(edit_publishContent)
                .setUserModels(userModels)
                .setColorAtUser("#01D0C5")

                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {
                        // Typing @ in the text opens the friend picker with tag "atnotify", so the
                        // result is later handled by the atnotify branch of onEvent.
                        Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                        intent.putExtra("from", "second_dialog");
                        intent.putExtra("tag", "atnotify");
                        getActivity().startActivity(intent);
                    }

                    @Override
                    public void notifyTopic() {
                    }
                })
                .builder();
        // getArguments() must be non-null; a missing int key yields 0, so a dialog created without
        // "hasChild" never posts AddSubCommentEvent.
        mHasChild = getArguments().getInt("hasChild");
        video_id = getArguments().getString("video_id");
        reply_id = getArguments().getString("reply_id");
        reply_name = getArguments().getString("reply_name");
        flag = getArguments().getString("flag");
        mPosition = getArguments().getInt("position");
        userModels = getArguments().getParcelableArrayList("userModels");
        // For a reply the hint becomes the localized reply word followed by "@name:"; with no
        // reply_name the layout's own hint stays.
        if (reply_name != null) {
            edit_publishContent.setHint(StringUtils.getString(R.string.reply) + "@" + reply_name + ":");
        }
        stringBuilder = new StringBuilder();
        // A non-empty flag opens the emoji panel immediately, which also makes onStart switch the
        // keyboard mode to adjust-resize.
        if (!TextUtils.isEmpty(flag)) {
            emojiLayout.setVisibility(View.VISIBLE);
        }
        // Each pre-filled user is inserted into the text as a mention, and its id is added with a
        // comma only when the builder already holds text. For example, ids 5 and 9 give "5,9".
        // Both branches append in the same way.
        if (userModels != null && userModels.size() > 0) {
            for (int i = 0; i < userModels.size(); i++) {
                edit_publishContent.resolveAtResult(userModels.get(i));
                if (i != userModels.size() - 1) {
                    if (stringBuilder.length() > 0)
                        stringBuilder.append(",");
                    stringBuilder.append(userModels.get(i).getUser_id());
                } else {
                    if (stringBuilder.length() > 0)
                        stringBuilder.append(",");
                    stringBuilder.append(userModels.get(i).getUser_id());
                }
            }
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied on each start: the dialog is pinned to the bottom at full
        // width over a transparent background.
        window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        edit_publishContent.requestFocus();
        edit_publishContent.setFocusableInTouchMode(true);
        // setSoftInputMode replaces the whole mode, so when the emoji panel is showing the call
        // below discards the always-visible state and leaves only adjust-resize.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        if (emojiLayout.getVisibility() == View.VISIBLE) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Tapping the text field while the emoji panel is open closes the panel and brings the
        // keyboard back.
        edit_publishContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiLayout.setVisibility(View.GONE);
                showKeyboard(getActivity(), edit_publishContent);
            }
        });
    }

    @Subscribe
    public void onEvent(DialogEvent dialogEvent) {
        // nameList must be non-null for either tag. Ids are appended to whatever the builder
        // already holds and are not checked for duplicates, so picking the same friend twice sends
        // its id twice.
        if (dialogEvent != null) {
            ArrayList<UserModel> nameList = dialogEvent.getNameList();
            String tag = dialogEvent.getTag();
            if (TextUtils.equals(tag, "atnotify")) {
                for (int i = 0; i < nameList.size(); i++) {
                    // "atnotify" results follow an @ typed in the text, so the ByEnterAt variant
                    // is used; "clickat" results come from the @ button and use resolveAtResult.
                    edit_publishContent.resolveAtResultByEnterAt(nameList.get(i));
                    if (i != nameList.size() - 1) {
                        if (stringBuilder.length() > 0)
                            stringBuilder.append(",");
                        stringBuilder.append(nameList.get(i).getUser_id());
                    } else {
                        if (stringBuilder.length() > 0)
                            stringBuilder.append(",");
                        stringBuilder.append(nameList.get(i).getUser_id());
                    }
                }
            } else if (TextUtils.equals(tag, "clickat")) {
                for (int i = 0; i < nameList.size(); i++) {
                    edit_publishContent.resolveAtResult(nameList.get(i));
                    if (i != nameList.size() - 1) {
                        if (stringBuilder.length() > 0)
                            stringBuilder.append(",");
                        stringBuilder.append(nameList.get(i).getUser_id());
                    } else {
                        if (stringBuilder.length() > 0)
                            stringBuilder.append(",");
                        stringBuilder.append(nameList.get(i).getUser_id());
                    }
                }
            }
        }
    }


    public void showDialog(FragmentManager fragmentManager) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The dialog is actually displayed by the overridden show, which adds this fragment in its
        // own transaction.
        Fragment prev = fragmentManager.findFragmentByTag(getTag());
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        show(fragmentManager, getTag());
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        // commitAllowingStateLoss lets the dialog be shown even after the host has saved its
        // state, at the cost of the transaction not being restored with that state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    @OnClick({R.id.iv_face, R.id.iv_refre, R.id.text_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_face:
                // The keyboard is hidden before the emoji panel is toggled, so the keyboard and
                // the panel are not open at the same time; closing the panel reopens the keyboard.
                KeyboardUtils.hideSoftInput(rootView);
                emojiLayout.hideKeyboard();
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiLayout.setVisibility(View.GONE);
                    showKeyboard(getActivity(), edit_publishContent);
                } else {
                    emojiLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_refre:
                Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                intent.putExtra("from", "second_dialog");
                intent.putExtra("tag", "clickat");
                getActivity().startActivity(intent);
                break;
            case R.id.text_publish:
                // getRealText is checked rather than the hint, so an untouched field with only a
                // hint counts as empty and shows a toast instead of submitting.
                if (edit_publishContent.getRealText().length() > 0) {
                    content = edit_publishContent.getRealText();
                    submitComment();
                } else {
                    MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.comment_cannot_empty));
                }
                break;
        }
    }

    private void showKeyboard(Activity context, View v) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags of 0 request the keyboard without forcing it.
        manager.showSoftInput(v, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resetting mHasChild and calling onDestroy here unregisters from EventBus as soon as the
        // dialog is dismissed.
        mHasChild = 0;
        onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 提交评论
     */
    private void submitComment() {
        // "friends" is the empty string when nobody was mentioned.
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", video_id);
        map.put("content", content);
        if (reply_id == null) {
            reply_id = "0";
        }
        map.put("reply_id", reply_id);
        map.put("friends", stringBuilder.toString());
        AppApiService.getInstance().submitComment(map,
                new NetObserver<BaseResponse<AddComment>>(getActivity(), false) {

                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<AddComment> addCommentBaseResponse) {
                        // Text and mention ids are cleared so a later post does not resend them,
                        // and focus is removed from the field.
                        edit_publishContent.setText("");
                        stringBuilder = new StringBuilder();
                        edit_publishContent.setFocusable(false);
                        // Top-level comments report "addcommentsuccess", replies report
                        // "addsubcommentsuccess"; in both cases the dialog is dismissed only when
                        // a listener is set, otherwise it stays open.
                        if (reply_id.equals("0")) {
                            //添加评论成功
                            if (listener != null) {
                                listener.addCommentSuccess("addcommentsuccess", addCommentBaseResponse.getData().getNow_comment_data(), addCommentBaseResponse.getData().getVideo_comment_count());
                                dismiss();
                            }
                        } else {
                            //二级评论通知
                            if (mHasChild == 1) {
                                EventBus.getDefault().post(new AddSubCommentEvent(addCommentBaseResponse.getData()));
                            }
                            if (listener != null) {
                                listener.addCommentSuccess("addsubcommentsuccess", addCommentBaseResponse.getData().getNow_comment_data(), addCommentBaseResponse.getData().getVideo_comment_count());
                                dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On failure only a toast is shown; the text and mention ids are kept, so
                        // tapping publish again resends them.
                        MyToast.INSTANCE.show(getActivity(), "发送失败");
                    }
                });
    }
}
