package com.star.baselibrary.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the Builder that makes a BaseDialog from a content view.
 */
public class BaseDialogFragment {

    /**
     * Builds a BaseDialog around a content view. B is the builder type that the setters return,
     * so subclasses chain their own setters after these.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        private final Context mContext;
        private View mContentView;
        private boolean mCancelable = true;
        private int mGravity = -1;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private final List<Integer> mTextIds = new ArrayList<>();
        private final List<CharSequence> mTexts = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        public Context getContext() {
            return mContext;
        }

        public B setContentView(View view) {
            mContentView = view;
            return (B) this;
        }

        public View getContentView() {
            return mContentView;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        /**
         * The dialog's width in pixels.
         */
        public B setWidth(int width) {
            mWidth = width;
            return (B) this;
        }

        /**
         * Puts the text into the TextView of the content view with that id; an id the content
         * view doesn't hold is left out.
         */
        public B setText(int id, CharSequence text) {
            mTextIds.add(id);
            mTexts.add(text);
            return (B) this;
        }

        public BaseDialog create() {
            if (mContentView == null) {
                throw new IllegalStateException("setContentView first");
            }
            for (int i = 0; i < mTextIds.size(); i++) {
                View view = mContentView.findViewById(mTextIds.get(i));
                if (view instanceof TextView) {
                    ((TextView) view).setText(mTexts.get(i));
                }
            }
            if (mContentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mContentView.getParent()).removeView(mContentView);
            }
            BaseDialog dialog = new BaseDialog(mContext);
            dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(mContentView);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = mWidth;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                if (mGravity != -1) {
                    params.gravity = mGravity;
                }
                window.setAttributes(params);
            }
            return dialog;
        }

        public BaseDialog show() {
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
