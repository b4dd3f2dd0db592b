/*
 * Shows a comment box pinned to the bottom of the screen, with emoji input and @-mentions, and
 * posts the comment to one of three server endpoints. onCreateView reads the arguments that pick
 * the target and starts stringBuilder with the ids of any mentioned users passed in. DialogEvent
 * messages returning from AtFriendActivity add more ids to the same builder. Publishing copies the
 * real text into content, and submitComment sends it to the video endpoint, evaluateMsg or
 * sendComments. On success the input is cleared and the result goes out through the
 * AddCommentSuccess listener and/or EventBus; the EventBus registration made in onCreateView is
 * undone in onDestroy.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.valnovo.live.entity.response.VideoComment;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.event.AddCommendEvent;
import com.valnovo.live.event.AddSubCommentEvent;
import com.valnovo.live.event.DialogEvent;
import com.valnovo.live.listener.AddCommentSuccess;
import com.valnovo.live.listener.SoftKeyBoardListener;
import com.valnovo.live.thr.entity.GrassComment;
import com.valnovo.live.ui.activity.AtFriendActivity;
import com.valnovo.live.view.new_view.MyToast;
import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.GsonUtils;
import com.star.baselibrary.util.KeyboardUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Must be given an arguments Bundle before it is shown, because onCreateView reads it with no null
 * check.
 */
public class AddCommentDialogFragment extends BaseDialogFragment {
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
    Window window;
    private View rootView;
    Unbinder unbinder;
    /**
     * Receives success callbacks with a tag string naming the path taken; every call site checks
     * it for null.
     */
    private AddCommentSuccess listener;
    ValueAnimator objectAnimator;
    private LinearLayoutManager layoutManager;
    /**
     * Copied from the "hasChild" argument; on the video path a successful reply posts
     * AddSubCommentEvent only when this is 1. dismiss resets it to 0.
     */
    private int mHasChild;
    int screen_height = 0; //屏幕高度
    int screen_width = 0; //屏幕宽度
    private String content = "";
    /**
     * An empty value means a top-level comment on the video path. On the isReply path it is sent
     * as "commentid", and dataFormat notifies the listener only when it is empty or "0".
     */
    private String reply_id = "";
    private String reply_name = "";
    /**
     * Sent as "video_id" on the video path and as "fcmid" on the sendComments path.
     */
    private String video_id;
    /**
     * A non-empty value opens the dialog with the emoji panel already visible.
     */
    private String flag = "";
    private ArrayList<UserModel> userModels;
    /**
     * Comma-separated ids of every mentioned user, for example "7,9". It is sent as "friends" or
     * "privateid" and is replaced with a fresh builder after a video-path success.
     */
    private StringBuilder stringBuilder;
    /**
     * Position argument, passed back unchanged inside AddCommendEvent so the receiver can find the
     * item.
     */
    private int mPosition;
    private SoftKeyBoardListener softKeyBoardListener;
    private AppConfig instance;
    /**
     * 被评论的人id
     */
    private String toUserId = "";
    private String commentId = "";
    /**
     * When true, submitComment uses sendComments or evaluateMsg instead of the video endpoint, and
     * isReply chooses between the two.
     */
    private boolean isShopPlantGrass;
    /**
     * 是否回复
     */
    private boolean isReply;

    public void setListener(AddCommentSuccess listener) {
        this.listener = listener;
    }

    /**
     * Inflates and binds the layout, sets up mention handling, then loads the routing arguments.
     * Registering with EventBus here means DialogEvent results from AtFriendActivity can arrive
     * while that activity covers the dialog.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_addcomment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        userModels = new ArrayList<>();
        emojiLayout.setEditTextSmile(edit_publishContent);
        // Typing @ calls notifyAt, which opens AtFriendActivity with tag "atnotify". That tag
        // comes back in DialogEvent and selects resolveAtResultByEnterAt instead of
        // resolveAtResult.
        new RichEditBuilder()
                .setEditText(edit_publishContent)
                .setUserModels(userModels)
                .setColorAtUser("#01D0C5")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {
                        Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                        intent.putExtra("from", "second_dialog");
                        intent.putExtra("tag", "atnotify");
                        getActivity().startActivity(intent);
                    }

                    @Override
                    public void notifyTopic() {
                    }
                }).builder();
        // Missing int arguments read as 0, and missing strings as null unless a default is given.
        mHasChild = getArguments().getInt("hasChild");
        video_id = getArguments().getString("video_id");
        reply_id = getArguments().getString("reply_id");
        reply_name = getArguments().getString("reply_name");
        /*草方 对回复的人id*/
        toUserId = getArguments().getString("user_id", "");
        commentId = getArguments().getString("commentId", "");
        flag = getArguments().getString("flag");
        isShopPlantGrass = getArguments().getBoolean("isShopPlantGrass", false);
        isReply = getArguments().getBoolean("isReply", false);
        mPosition = getArguments().getInt("position");
        userModels = getArguments().getParcelableArrayList("userModels");
        // The hint names the person being replied to only when a reply_name argument was given.
        if (reply_name != null) {
            edit_publishContent.setHint(StringUtils.getString(R.string.total_of_comments_4) + "@" + reply_name + ":");
        }


        stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(flag)) {
            emojiLayout.setVisibility(View.VISIBLE);
            ivFace.setImageResource(R.mipmap.comment_icon_face_select);
        } else {
            ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
        }
        // Writes each preset mention into the text and collects its id. A comma is added only when
        // the builder already holds something, so ids 7 and 9 give "7,9", never ",7,9". The two
        // branches do the same thing.
        if (userModels != null && userModels.size() > 0) {
            for (int i = 0; i < userModels.size(); i++) {
                edit_publishContent.resolveAtResult(userModels.get(i));
                if (i == userModels.size() - 1) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(userModels.get(i).getUser_id());
                } else {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");

                    }
                    stringBuilder.append(userModels.get(i).getUser_id());
                }
            }
        }

        return rootView;
    }

    /**
     * Sets up the window on every start: full width, pinned to the bottom, with a transparent
     * background so only the layout is drawn.
     */
    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // Clearing this flag lets the input method attach to the dialog window so the keyboard can
        // appear.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        edit_publishContent.requestFocus();
        edit_publishContent.setFocusableInTouchMode(true);
        //弹出输入法
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The second setSoftInputMode replaces the first, so when the emoji panel is open the
        // window resizes instead of forcing the keyboard up.
        if (emojiLayout.getVisibility() == View.VISIBLE) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Tapping the text field switches back from the emoji panel to the keyboard and resets the
        // face icon.
        edit_publishContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emojiLayout.setVisibility(View.GONE);
                ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
                showKeyboard(getActivity(), edit_publishContent);
            }
        });


    }

    /**
     * @param dialogEvent 其中 tag 区分不同的dialog
     */
    @Subscribe
    public void onEvent(DialogEvent dialogEvent) {
        if (dialogEvent == null) {
            return;
        }
        ArrayList<UserModel> nameList = dialogEvent.getNameList();
        String tag = dialogEvent.getTag();
        if (TextUtils.equals(tag, "atnotify")) {
            for (int i = 0; i < nameList.size(); i++) {
                edit_publishContent.resolveAtResultByEnterAt(nameList.get(i));
                if (i == nameList.size() - 1) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(nameList.get(i).getUser_id());
                } else {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(nameList.get(i).getUser_id());
                }
            }
        } else if (TextUtils.equals(tag, "clickat")) {
            for (int i = 0; i < nameList.size(); i++) {
                edit_publishContent.resolveAtResult(nameList.get(i));
                if (i == nameList.size() - 1) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(nameList.get(i).getUser_id());
                } else {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(nameList.get(i).getUser_id());
                }
            }
        }
    }


    /**
     * Shows the dialog under the tag this fragment already has; the add itself is committed by
     * show.
     */
    public void showDialog(FragmentManager manager) {
        FragmentTransaction systemtransaction = manager.beginTransaction();
        Fragment pre = manager.findFragmentByTag(getTag());
        if (pre != null) {
            systemtransaction.remove(pre);
        }
        systemtransaction.addToBackStack((String) null);
        show(manager, this.getTag());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction systemtransaction = manager.beginTransaction();
        systemtransaction.add(this, tag);
        systemtransaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Calls the view binding's unbind, which clears the bound view fields and click listeners;
        // it throws if called a second time.
        super.onDestroyView();

        // 释放资源
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    /**
     * The face button hides the keyboard first and then toggles the emoji panel, so the panel and
     * keyboard are not shown together. The @ button opens friend selection with tag "clickat".
     * Publish sends only when the real text is non-empty and otherwise shows a toast.
     */
    @OnClick({R.id.iv_face, R.id.iv_refre, R.id.text_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_face:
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
            case R.id.iv_refre:

                Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                intent.putExtra("from", "second_dialog");
                intent.putExtra("tag", "clickat");
                getActivity().startActivity(intent);
                break;
            case R.id.text_publish:


                if (edit_publishContent.getRealText().length() > 0) {
                    // The realText value is what gets sent, not the displayed spans.
                    content = edit_publishContent.getRealText();
                    submitComment();
                } else {
                    MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.comment_cannot_empty));
                }
                break;
        }
    }

    /**
     * 显示输入法
     */
    private void showKeyboard(Activity activity, View edit_comment) {
        //必须要在控件获取焦点时才会生效
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard opens only if the field already has focus, which is why callers run after
        // requestFocus in onStart.
        imm.showSoftInput(edit_comment, 0);
    }

    @Override
    public void dismiss() {
        // Unregisters from EventBus at once through onDestroy, so a late DialogEvent cannot reach
        // a dialog that has been dismissed.
        super.dismiss();
        mHasChild = 0;
        onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * isShopPlantGrass with isReply goes to evaluateMsg, isShopPlantGrass alone goes to
     * sendComments, and everything else posts video_id, content, reply_id and friends to
     * submitComment.
     */
    private void submitComment() {
        if (isShopPlantGrass) {
            //如果是回复被评论的回复
            if (isReply) {
                shopPlantGrassReplyRelease();
            } else {
                shopPlantGrassRelease();
            }
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("video_id", video_id);
            params.put("content", content);
            params.put("reply_id", reply_id);
            params.put("friends", stringBuilder.toString());
            AppApiService.getInstance().submitComment(params, new NetObserver<BaseResponse<AddComment>>(getActivity(), false) {
                @Override
                public void disposable(Disposable d) {
                    // Each request's Disposable is handed to addCompositeDisposable.
                    addCompositeDisposable(d);

                }

                @Override
                public void onSuccess(BaseResponse<AddComment> entity) {
                    // Clears the text and mentions and turns off focus. An empty reply_id means a
                    // top-level comment, so AddCommendEvent carries mPosition and the new data; a
                    // reply posts AddSubCommentEvent only when mHasChild is 1. The listener gets
                    // "addcommentsuccess" or "addsubcommentsuccess" along with the new comment and
                    // the updated count.
                    edit_publishContent.setText("");
                    stringBuilder = new StringBuilder();
                    edit_publishContent.setFocusable(false);
                    if (TextUtils.isEmpty(reply_id)) {
                        EventBus.getDefault().post(new AddCommendEvent(mPosition, entity.getData()));
                        if (listener != null) {
                            listener.addCommentSuccess("addcommentsuccess", entity.getData().getNow_comment_data(), entity.getData().getVideo_comment_count());
                            dismiss();
                        }


                    } else {
                        if (mHasChild == 1) {
                            EventBus.getDefault().post(new AddSubCommentEvent(entity.getData()));
                        }
                        if (listener != null) {
                            listener.addCommentSuccess("addsubcommentsuccess", entity.getData().getNow_comment_data(), entity.getData().getVideo_comment_count());
                            dismiss();
                        }


                    }
                }

                @Override
                public void onError(int code, String errorMsg) {
                    // Shows a generic failure message and leaves the text in place so the user can
                    // send it again.
                    MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.failed_send));
                }
            });
        }

    }

    /**
     * 草方 回复被评论的回复
     */
    private void shopPlantGrassReplyRelease() {

        Map<String, Object> params = new HashMap<>();
        // reply_id is sent as "commentid"; "touid" is added only when a user_id argument was
        // given.
        params.put("commentid", reply_id);
        params.put("content", content);
        if (!TextUtils.isEmpty(toUserId)) {
            params.put("touid", toUserId);
        }


        AppApiService.getInstance().evaluateMsg(params, new NetObserver<BaseResponse>(getContext(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);

            }

            @Override
            public void onSuccess(BaseResponse entity) {
                MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.publish_success));
                edit_publishContent.setText("");
                edit_publishContent.setFocusable(false);
                dismiss();
                // Posted after dismiss with null data, so subscribers must not assume
                // AddSubCommentEvent carries a comment.
                EventBus.getDefault().post(new AddSubCommentEvent(null));
            }

            @Override
            public void onError(int code, String errorMsg) {
                MyToast.INSTANCE.show(getActivity(), errorMsg);
            }

        });
    }


    /**
     * 捎方评论
     */
    private void shopPlantGrassRelease() {

        /*草方*/
        Map<String, Object> params = new HashMap<>();
        params.put("fcmid", video_id);
        params.put("content", content);
        params.put("privateid", stringBuilder.toString());

        AppApiService.getInstance().sendComments(params, new NetObserver<BaseResponse>(getContext(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);

            }

            @Override
            public void onSuccess(BaseResponse entity) {
                // A null response returns early, leaving the text in the box and the dialog open.
                if (entity == null) {
                    return;
                }
                MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.publish_success));
                // A round-trip through JSON turns the untyped response data into
                // GrassComment.ListBean.
                GrassComment.ListBean data = GsonUtils.fromJson(GsonUtils.toJson(entity.getData()), GrassComment.ListBean.class);
                edit_publishContent.setText("");
                edit_publishContent.setFocusable(false);
                dataFormat(data);

            }

            @Override
            public void onError(int code, String errorMsg) {
                MyToast.INSTANCE.show(getActivity(), errorMsg);
            }

        });


    }

    /**
     * 数据格式转化
     *
     * @param data
     */
    private void dataFormat(GrassComment.ListBean data) {
        /*将 GrassComment.ListBean 格式转化成VideoComment*/
        VideoComment videoComment = new VideoComment();
        if (data.getUserdetail()!=null ){          videoComment.setAvatar(data.getUserdetail().getAvatar());
            videoComment.setNickname(data.getUserdetail().getNickname());}
        if (data.getEvaluate() != null) {
            int size = data.getEvaluate().size();
            List<VideoComment> childLists = new ArrayList<>();
            for (int j = 0; j < size; j++) {
                GrassComment.ListBean.EvaluateBean evaluateBean = data.getEvaluate().get(j);
                VideoComment childList = new VideoComment();
                // Entries with no userdetail are skipped, so the child list can be shorter than
                // evaluate.
                if (evaluateBean == null || evaluateBean.getUserdetail() == null) {
                    continue;
                }
                childList.setNickname(evaluateBean.getUserdetail().getNickname());
                childList.setAvatar(evaluateBean.getUserdetail().getAvatar());
                childList.setComment_id(evaluateBean.getCommentid() + "");
                childList.setContent(evaluateBean.getContent());
                childList.setIs_anchor("0");
                childList.setIs_like(evaluateBean.getUserlivecheck());
                childList.setIs_reply(1);


                childList.setPublish_time(evaluateBean.getCreate_time());
                childList.setLike_count(evaluateBean.getLike_count() + "");
                List<VideoInfo.FriendGroupBean> friendGroup3 = new LinkedList<>();

                childList.setChild_list(new LinkedList<VideoComment>());
                //添加被回复的人的头像
                if (evaluateBean.getUserdetail() != null) {
                    childList.setReply_avatar(evaluateBean.getUserdetail().getAvatar());
                    childList.setReply_count(1);
                    childList.setReply_nickname(evaluateBean.getUserdetail().getNickname());
                    childList.setUser_id(evaluateBean.getUserdetail().getUser_id());
                }
                childList.setFriend_group(friendGroup3);
                childLists.add(childList);
            }
            videoComment.setChild_list(childLists);

        }


        if (data.getPrivatemsg() != null) {
            // A JSON round-trip turns privatemsg into a list of FriendGroupBean without copying it
            // field by field.
            String jsonStr = com.valnovo.live.utils.GsonUtils.getInsatance().beanToJson(data.getPrivatemsg());
            List<VideoInfo.FriendGroupBean> friendGroup1 = com.valnovo.live.utils.GsonUtils.getInsatance().jsonToList(jsonStr, VideoInfo.FriendGroupBean.class);
            videoComment.setFriend_group(friendGroup1);
        }
        if (data.getUserdetail() != null) {
            videoComment.setUser_id(data.getUserdetail().getUser_id());
            videoComment.setNickname(data.getUserdetail().getNickname());
            videoComment.setAvatar(data.getUserdetail().getAvatar());

        }
        videoComment.setPublish_time(data.getCreate_time());
        videoComment.setContent(data.getContent());
        videoComment.setComment_id(data.getId() + "");
        videoComment.setIs_anchor("0");
        videoComment.setLike_count(data.getLike_count() + "");
        videoComment.setIs_like(data.getUserlivecheck());
        videoComment.setIs_reply(0);
        videoComment.setVideo_id(data.getFcmid() + "");
        // Only a top-level comment (reply_id empty or "0") reaches the listener, with tag
        // "shopPlantGrassAddCommentSuccess" and count "1". The dialog is dismissed in either case.
        if (TextUtils.isEmpty(reply_id) || "0".equals(reply_id)) {
            if (listener != null) {
                listener.addCommentSuccess("shopPlantGrassAddCommentSuccess", videoComment, "1");
            }
        }
        dismiss();


    }
}
