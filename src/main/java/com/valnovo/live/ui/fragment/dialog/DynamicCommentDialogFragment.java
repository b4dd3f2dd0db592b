/*
 * Shows a bottom-anchored, full-width comment box with a rich edit text, an emoji panel and a
 * publish button. onCreateView inflates and binds the layout, registers with EventBus and sets up
 * the edit text so that an @ mention opens AtFriendActivity. onStart then sizes the window and
 * asks for the soft keyboard. Clicks reach onViewClicked through the binding, where the expression
 * button swaps between the emoji panel and the keyboard and the publish button checks for empty
 * text. The binding is released in onDestroyView and the EventBus registration in onDestroy.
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
import android.widget.LinearLayout;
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
import com.valnovo.live.base.BaseDialogFragment;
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
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.KeyboardUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DynamicCommentDialogFragment extends BaseDialogFragment {


    @BindView(R.id.edit_publishContent)
    RichEditText edit_publishContent;
    @BindView(R.id.img_image)
    ImageView imgImage;
    @BindView(R.id.img_expression)
    ImageView imgExpression;
    @BindView(R.id.text_publish)
    TextView textPublish;
    @BindView(R.id.rl_sendpanel)
    RelativeLayout rlSendpanel;
    @BindView(R.id.llbuttom)
    LinearLayout llbuttom;
    @BindView(R.id.emojiLayout)
    EmojiLayout emojiLayout;

    Window window;
    Unbinder unbinder;
    ValueAnimator objectAnimator;
    int screen_height = 0;
    int screen_width = 0;
    private LinearLayoutManager layoutManager;
    private AppConfig instance;
    private AddCommentSuccess listener;

    public void setListener(AddCommentSuccess listener) {
        this.listener = listener;
    }

    private SoftKeyBoardListener softKeyBoardListener;

    private View rootView;//根布局，用于收起软键盘

    /**
     * A non-empty value makes onCreateView open the emoji panel right away, which in turn changes
     * the soft input mode chosen in onStart.
     */
    private String flag = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_dynamic_comment, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views; the register call
        // pairs with the unregister in onDestroy.
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        ArrayList<UserModel> list = new ArrayList<>();
        //emoji表情库
        emojiLayout.setEditTextSmile(edit_publishContent);
        //at
        RichEditBuilder noteEditBuilder = new RichEditBuilder();
        // Mentions are drawn in the given color with an initially empty user list; notifyAt opens
        // the friend picker, while notifyTopic does nothing.
        noteEditBuilder.setEditText(edit_publishContent)
                .setUserModels(list)
                .setColorAtUser("#01D0C5")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {
                        Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                        //第二层的dialogfragment
                        intent.putExtra("from", "second_dialog");
                        intent.putExtra("tag", "atnotify");
                        getActivity().startActivity(intent);
                    }

                    @Override
                    public void notifyTopic() {
                    }
                }).builder();

        if (!TextUtils.isEmpty(flag)) {
            emojiLayout.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        WindowManager.LayoutParams parms = window.getAttributes();
        // Gravity, full width and a transparent background leave only the layout's own panel
        // visible along the bottom edge.
        parms.gravity = Gravity.BOTTOM;
        parms.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(parms);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // Clearing FLAG_ALT_FOCUSABLE_IM lets this dialog window show the soft keyboard for its
        // edit text.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        edit_publishContent.requestFocus();
        edit_publishContent.setFocusableInTouchMode(true);
        // ALWAYS_VISIBLE raises the keyboard when the window takes focus. When the emoji panel is
        // already open, the next call replaces the whole mode with ADJUST_RESIZE, so the keyboard
        // is not forced up over the panel.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        if (emojiLayout.getVisibility() == View.VISIBLE) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // This replaces the click listener the binding put on the edit text, so a tap closes the
        // emoji panel and raises the keyboard instead of going to onViewClicked.
        edit_publishContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiLayout.setVisibility(View.GONE);
                showKeyboard(getActivity(), edit_publishContent);

            }
        });
    }

    public void showDialog(FragmentManager fragmentManager) {
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        Fragment findFragmentByTag = fragmentManager.findFragmentByTag(getTag());
        if (findFragmentByTag != null) {
            beginTransaction.remove(findFragmentByTag);
        }
        beginTransaction.addToBackStack(null);
        show(fragmentManager, getTag());
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host has saved its state, at
     * the cost of that addition not being restored.
     */
    @Override
    public void show(FragmentManager fragmentManager, String str) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, str);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is only set once onCreateView has run, hence the null check.
        if (unbinder != null)
            unbinder.unbind();
    }

    @OnClick({R.id.edit_publishContent, R.id.img_image, R.id.img_expression, R.id.text_publish, R.id.rl_sendpanel, R.id.emojiLayout, R.id.llbuttom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_publish:
                // Emptiness is judged on the length of getRealText(); a length of zero shows the
                // comment_cannot_empty toast.
                if (edit_publishContent.getRealText().length() <= 0) {
                    MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.comment_cannot_empty));
                }
                break;
            // The keyboard is hidden both through the helper and through the emoji layout before
            // toggling. If the panel was hidden, it is shown with the keyboard down; if it was
            // shown, it is hidden and the keyboard is raised again, so one input surface is always
            // up.
            case R.id.img_expression:
                //表情
                KeyboardUtils.hideSoftInput(rootView);
                emojiLayout.hideKeyboard();
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiLayout.setVisibility(View.GONE);
                    showKeyboard(getActivity(), edit_publishContent);
                } else {
                    emojiLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    //评论
    private void submitComment() {
    }


    /**
     * Asks the input method manager to show the keyboard for the given view with no flags; the
     * view needs focus for this to take effect.
     */
    private void showKeyboard(final Activity context, final View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(DialogEvent dialogEvent) {

    }

}
