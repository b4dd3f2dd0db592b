package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 表情面板：点表情把它插入绑定的输入框的光标处，最后一格为删除
 */
public class EmojiLayout extends LinearLayout {

    private static final int COLUMNS = 8;
    private static final int[] EMOJIS = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609,
            0x1F60A, 0x1F60B, 0x1F60D, 0x1F60E, 0x1F618, 0x1F61C, 0x1F61D, 0x1F61E,
            0x1F620, 0x1F621, 0x1F622, 0x1F623, 0x1F624, 0x1F625, 0x1F628, 0x1F629,
            0x1F62A, 0x1F62D, 0x1F630, 0x1F631, 0x1F633, 0x1F635, 0x1F637, 0x1F642,
            0x1F643, 0x1F644, 0x1F914, 0x1F917, 0x1F44D, 0x1F44E, 0x1F44F, 0x1F64F,
            0x1F4AA, 0x1F389, 0x1F381, 0x1F339, 0x1F496, 0x1F494, 0x1F525, 0x1F4AF
    };

    /** The emojis the system font can draw, found once (see {@link #availableEmojis()}). */
    private static volatile String[] sAvailable;

    private EditText mEditText;

    /**
     * The panel's emojis that the system font has a glyph for, in panel order. The first call
     * checks every one; later calls reuse the result, so the start-up task calls this early.
     */
    public static String[] availableEmojis() {
        String[] available = sAvailable;
        if (available == null) {
            Paint paint = new Paint();
            java.util.List<String> list = new java.util.ArrayList<>();
            for (int codePoint : EMOJIS) {
                String emoji = new String(Character.toChars(codePoint));
                if (paint.hasGlyph(emoji)) {
                    list.add(emoji);
                }
            }
            available = list.toArray(new String[0]);
            sAvailable = available;
        }
        return available;
    }

    public EmojiLayout(Context context) {
        this(context, null);
    }

    public EmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        int cell = (int) (40 * getResources().getDisplayMetrics().density);
        for (final String emoji : availableEmojis()) {
            grid.addView(cellView(emoji, cell, v -> insert(emoji)));
        }
        grid.addView(cellView("⌫", cell, v -> delete()));
        scrollView.addView(grid);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView cellView(String text, int size, OnClickListener listener) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        view.setOnClickListener(listener);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = size;
        params.height = size;
        view.setLayoutParams(params);
        return view;
    }

    /** 绑定表情插入的输入框 */
    public void setEditTextSmile(EditText editText) {
        mEditText = editText;
    }

    private void insert(String emoji) {
        if (mEditText == null) {
            return;
        }
        Editable editable = mEditText.getText();
        int start = Math.max(mEditText.getSelectionStart(), 0);
        int end = Math.max(mEditText.getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), emoji);
    }

    private void delete() {
        if (mEditText != null) {
            mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
    }

    /** 收起绑定的输入框的软键盘 */
    public void hideKeyboard() {
        if (mEditText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }
}
