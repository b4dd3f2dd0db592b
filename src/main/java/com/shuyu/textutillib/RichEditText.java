package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 可插入 "@昵称 " 与 "#话题# " 的输入框：插入的部分高亮且整体删除；输入 @ 或 # 时通知打开选择页
 */
public class RichEditText extends AppCompatEditText {

    /** 标记一段插入的 @用户 */
    static class UserSpan extends ForegroundColorSpan {
        final UserModel user;

        UserSpan(int color, UserModel user) {
            super(color);
            this.user = user;
        }
    }

    /** 标记一段插入的 #话题# */
    static class TopicSpan extends ForegroundColorSpan {
        final TopicModel topic;

        TopicSpan(int color, TopicModel topic) {
            super(color);
            this.topic = topic;
        }
    }

    private int mColorAtUser = Color.BLUE;
    private int mColorTopic = Color.BLUE;
    private List<UserModel> mUserModels = new ArrayList<>();
    private List<TopicModel> mTopicModels = new ArrayList<>();
    private OnEditTextUtilJumpListener mJumpListener;

    public RichEditText(Context context) {
        this(context, null);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && mJumpListener != null) {
                    char c = s.charAt(start);
                    if (c == '@') {
                        mJumpListener.notifyAt();
                    } else if (c == '#') {
                        mJumpListener.notifyTopic();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    void setColorAtUser(int color) {
        mColorAtUser = color;
    }

    void setColorTopic(int color) {
        mColorTopic = color;
    }

    void setUserModels(List<UserModel> userModels) {
        mUserModels = userModels;
    }

    void setTopicModels(List<TopicModel> topicModels) {
        mTopicModels = topicModels;
    }

    void setEditTextAtUtilJumpListener(OnEditTextUtilJumpListener listener) {
        mJumpListener = listener;
    }

    /** 去掉光标前刚输入的标记字符(若有)，插入 "@昵称 " */
    public void resolveAtResult(UserModel userModel) {
        insert(userModel, null, true);
    }

    /** 在光标处插入 "@昵称 " */
    public void resolveAtResultByEnterAt(UserModel userModel) {
        insert(userModel, null, false);
    }

    /** 去掉光标前刚输入的 #(若有)，插入 "#话题# " */
    public void resolveTopicResult(TopicModel topicModel) {
        insert(null, topicModel, true);
    }

    /** 在光标处插入 "#话题# " */
    public void resolveTopicResultByEnter(TopicModel topicModel) {
        insert(null, topicModel, false);
    }

    /** 在光标处插入昵称原文(调用方已在昵称前加上 "@") */
    public void resolveText(UserModel userModel) {
        insert(userModel.getUser_name(), userModel, null, false);
    }

    private void insert(UserModel user, TopicModel topic, boolean replaceMark) {
        if (user == null && topic == null) {
            return;
        }
        insert(user != null ? "@" + user.getUser_name() : "#" + topic.getTopicName() + "#", user, topic, replaceMark);
    }

    private void insert(String piece, UserModel user, TopicModel topic, boolean replaceMark) {
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        char mark = user != null ? '@' : '#';
        int cursor = Math.max(getSelectionStart(), 0);
        if (replaceMark && cursor > 0 && editable.charAt(cursor - 1) == mark) {
            editable.delete(cursor - 1, cursor);
            cursor--;
        }
        editable.insert(cursor, piece + " ");
        Object span = user != null ? new UserSpan(mColorAtUser, user) : new TopicSpan(mColorTopic, topic);
        editable.setSpan(span, cursor, cursor + piece.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(cursor + piece.length() + 1);
        if (user != null && !mUserModels.contains(user)) {
            mUserModels.add(user);
        }
        if (topic != null && !mTopicModels.contains(topic)) {
            mTopicModels.add(topic);
        }
    }

    /** 文字内容 */
    public String getRealText() {
        Editable editable = getText();
        return editable == null ? "" : editable.toString();
    }

    /** 仍在文字中的 @用户，按出现顺序 */
    public List<UserModel> getRealUserList() {
        List<UserModel> list = new ArrayList<>();
        for (UserSpan span : sortedSpans(UserSpan.class)) {
            if (!list.contains(span.user)) {
                list.add(span.user);
            }
        }
        return list;
    }

    /** 仍在文字中的话题，按出现顺序 */
    public List<TopicModel> getRealTopicList() {
        List<TopicModel> list = new ArrayList<>();
        for (TopicSpan span : sortedSpans(TopicSpan.class)) {
            if (!list.contains(span.topic)) {
                list.add(span.topic);
            }
        }
        return list;
    }

    /** 仍在文字中的用户 id，如 "[12, 34]" */
    public String getUserListString() {
        List<String> ids = new ArrayList<>();
        for (UserModel user : getRealUserList()) {
            ids.add(user.getUser_id());
        }
        return ids.toString();
    }

    /** 仍在文字中的话题 id，如 "[5, 6]" */
    public String getTopicListString() {
        List<String> ids = new ArrayList<>();
        for (TopicModel topic : getRealTopicList()) {
            ids.add(topic.getTopicId());
        }
        return ids.toString();
    }

    /**
     * 设置文字，并把其中出现的 "@昵称"(userList) 与 "#话题#"(topicList) 重新标记为可整体删除的高亮
     */
    public void resolveInsertText(Context context, String text, List<UserModel> userList, List<TopicModel> topicList) {
        setText(text == null ? "" : text);
        Editable editable = getText();
        if (editable == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (userList != null) {
            for (UserModel user : userList) {
                markAll(editable, text, "@" + user.getUser_name(), new SpanFactory() {
                    @Override
                    public Object create() {
                        return new UserSpan(mColorAtUser, user);
                    }
                });
                if (!mUserModels.contains(user)) {
                    mUserModels.add(user);
                }
            }
        }
        if (topicList != null) {
            for (TopicModel topic : topicList) {
                markAll(editable, text, "#" + topic.getTopicName() + "#", new SpanFactory() {
                    @Override
                    public Object create() {
                        return new TopicSpan(mColorTopic, topic);
                    }
                });
                if (!mTopicModels.contains(topic)) {
                    mTopicModels.add(topic);
                }
            }
        }
        setSelection(editable.length());
    }

    private interface SpanFactory {
        Object create();
    }

    private static void markAll(Editable editable, String text, String key, SpanFactory factory) {
        for (int index = text.indexOf(key); index >= 0; index = text.indexOf(key, index + key.length())) {
            editable.setSpan(factory.create(), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private <T> List<T> sortedSpans(Class<T> type) {
        final Editable editable = getText();
        if (editable == null) {
            return new ArrayList<>();
        }
        T[] spans = editable.getSpans(0, editable.length(), type);
        List<T> list = new ArrayList<>(Arrays.asList(spans));
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return editable.getSpanStart(a) - editable.getSpanStart(b);
            }
        });
        return list;
    }

    /** 光标紧跟在一段 @用户 或 #话题# 之后时删掉整段，返回是否删了 */
    boolean deleteWholeSpan() {
        Editable editable = getText();
        int start = getSelectionStart();
        if (editable == null || start != getSelectionEnd() || start <= 0) {
            return false;
        }
        for (Object span : editable.getSpans(start, start, Object.class)) {
            if ((span instanceof UserSpan || span instanceof TopicSpan) && editable.getSpanEnd(span) == start) {
                int spanStart = editable.getSpanStart(span);
                editable.removeSpan(span);
                editable.delete(spanStart, start);
                return true;
            }
        }
        return false;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        if (target == null) {
            return null;
        }
        return new InputConnectionWrapper(target, true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL && deleteWholeSpan()) {
                    return true;
                }
                return super.sendKeyEvent(event);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                if (beforeLength == 1 && afterLength == 0 && deleteWholeSpan()) {
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && deleteWholeSpan()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
