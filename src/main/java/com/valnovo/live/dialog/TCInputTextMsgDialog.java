/*
 * A bottom text-input dialog for chat messages. The confirm button passes trimmed, non-empty text
 * and the current barrage toggle to an OnTextSendListener, then clears the field and closes. The
 * barrage button flips mDanmuOpen, which is sent along with each message. A layout listener on the
 * button row compares the window's visible frame with the root height to detect the soft keyboard.
 * mLastDiff holds the last covered height, so the dialog closes when the keyboard goes from shown
 * to hidden. Tapping the row, pressing Done or choosing Send also closes it.
 */
package com.valnovo.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnovo.live.R;
import com.valnovo.live.utils.TLog;

/**
 * Module:   TCInputTextMsgDialog
 * <p>
 * Function: 输入文本消息对话框
 */
public class TCInputTextMsgDialog extends Dialog {
    private static final String TAG = TCInputTextMsgDialog.class.getSimpleName();
    private TextView confirmBtn;
    private EditText messageTextView;
    private LinearLayout mConfirmArea;
    private InputMethodManager imm;
    private Context mContext;
    private OnTextSendListener mOnTextSendListener;
    /**
     * Height of the window covered by the keyboard at the previous layout pass. A positive value
     * means the keyboard was up then.
     */
    private int mLastDiff = 0;
    /**
     * Barrage toggle state. It starts off and dismiss does not reset it, so it keeps its last
     * value for as long as this instance lives.
     */
    private boolean mDanmuOpen = false;

    public TCInputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        setContentView(R.layout.dialog_input_text);
        messageTextView = (EditText) findViewById(R.id.edit_chat);
        messageTextView.setInputType(InputType.TYPE_CLASS_TEXT);
        // A CLEAR color filter blanks the edit text's background drawable, so no underline or box
        // is drawn.
        messageTextView.getBackground().setColorFilter(context.getResources().getColor(R.color.transparent), PorterDuff.Mode.CLEAR);
        confirmBtn = (TextView) findViewById(R.id.btn_sendChat);
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input trims to an empty string and takes the toast branch, so
                // the listener never receives blank messages.
                String trim = messageTextView.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    // mOnTextSendListener has to be set through setmOnTextSendListener before the
                    // user can send.
                    mOnTextSendListener.onTextSend(trim, mDanmuOpen);
                    imm.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
                    imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                    messageTextView.setText("");
                    dismiss();
                } else {
                    Toast.makeText(mContext, "input can not be empty!", Toast.LENGTH_LONG).show();
                }
                // This runs on both branches, so rejected input is also cleared from the field.
                messageTextView.setText(null);
            }
        });

        final Button barrageBtn = (Button) findViewById(R.id.btn_float);
        barrageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDanmuOpen = !mDanmuOpen;
                if (mDanmuOpen) {
                    barrageBtn.setBackgroundResource(R.mipmap.tanmubutton_on);
                } else {
                    barrageBtn.setBackgroundResource(R.mipmap.tuanmubutton_off);
                }
            }
        });

        messageTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter arriving with IME_NULL and a key event is mapped to Done, so hardware
                // Enter and the IME Done action take the same path.
                int action = (actionId == EditorInfo.IME_NULL && event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) ? EditorInfo.IME_ACTION_DONE : actionId;
                switch (action) {
                    case EditorInfo.IME_ACTION_DONE:
                        // Done checks the untrimmed length and only closes the keyboard and the
                        // dialog. onTextSend is reached only through the confirm button.
                        if (messageTextView.getText().length() > 0) {
                            imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                            dismiss();
                        } else {
                            Toast.makeText(mContext, "input can not be empty!", Toast.LENGTH_LONG).show();
                        }

                        // Returning true consumes Done. Send returns false, so the editor's
                        // default handling still runs after the dismiss.
                        return true;
                    case EditorInfo.IME_ACTION_SEND:
                        dismiss();
                        return false;
                    default:
                        break;

                }
                return false;
            }
        });
        messageTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                TLog.log("My test", "onKey " + event.getCharacters());
                return false;
            }
        });

        LinearLayout llRoot = (LinearLayout) findViewById(R.id.ll_button_edit);
        llRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                // 常规计算window可见高度的方法，不用去减系统UI
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // 计算当前window被遮挡（如软键盘）部分的高度，键盘收起时关闭对话框
                final int windowInvisibleHeight = getWindow().getDecorView().getRootView().getHeight() - rect.bottom;
                // The dialog closes only on a shown-to-hidden change. With a 1920 px root, a
                // bottom of 1100 stores 820. When the keyboard hides, the bottom becomes 1920,
                // which gives 0 while mLastDiff is still 820, so the dialog dismisses. A layout
                // pass with no keyboard before or after (0 and 0) does nothing.
                if (windowInvisibleHeight <= 0 && mLastDiff > 0) {
                    TCInputTextMsgDialog.this.dismiss();
                }
                mLastDiff = windowInvisibleHeight;
            }
        });

        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                TCInputTextMsgDialog.this.dismiss();

            }
        });
    }

    public void setmOnTextSendListener(OnTextSendListener l) {
        mOnTextSendListener = l;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resetting to 0 after closing means the keyboard-hidden check needs a new shown state
        // before it can dismiss again.
        mLastDiff = 0;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Receives each sent message and whether the barrage toggle was on at the moment of sending.
     */
    public interface OnTextSendListener {
        void onTextSend(String msg, boolean tanmuOpen);
    }
}
