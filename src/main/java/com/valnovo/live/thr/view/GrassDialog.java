/*
 * Builds an AlertDialog from the inflated dialog_grass layout, with optional positive and negative
 * text buttons and an optional custom content view. Callers fill the Builder through chained
 * setters and then call create(), which reads each stored field once, so setters called afterwards
 * do not change a dialog already built. Button taps are passed to the stored DialogInterface
 * listeners, together with the dialog and the matching BUTTON_POSITIVE or BUTTON_NEGATIVE code. A
 * button whose text is null is hidden, and a button with text but no listener gets no click
 * handler from this code.
 */
package com.valnovo.live.thr.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnovo.live.R;

public class GrassDialog extends AlertDialog {
    public GrassDialog(Context context) {
        super(context);
    }

    /**
     * Used by Builder.create() to apply the R.style.GrassDialog theme.
     */
    public GrassDialog(Context context, int style) {
        super(context, style);
    }

    public static class Builder {
        /**
         * Used for string resources, system services and the dialog itself, so it must be a
         * Context that can host a window.
         */
        private Context context;
        /**
         * A null text here makes create() set the matching TextView to GONE.
         */
        private String positiveButtonText, negativeButtonText;
        /**
         * When non-null, it replaces every child of R.id.content in the inflated layout.
         */
        private View contentView;

        /**
         * These may be null; create() then shows the button text without attaching a click
         * handler.
         */
        private DialogInterface.OnClickListener
                positiveButtonClickListener,
                negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置界面
         */
        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Set the positive button text and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            // The resource text is cast to String, so it must be a plain string resource; a styled
            // resource comes back as a non-String CharSequence and the cast throws.
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Each call inflates a fresh layout and builds a new dialog, so one Builder can produce
         * several dialogs that share the same listeners and content view.
         */
        public GrassDialog create() {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // instantiate the dialog with the custom GrassDialog style
            final GrassDialog dialog = new GrassDialog(context,
                    R.style.GrassDialog);
            // The layout is inflated with a null root, so its own root layout params are dropped,
            // and the size is supplied below instead.
            View layout = inflater.inflate(R.layout.dialog_grass, null);

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); //获取窗口管理器
            // These are the full default display size in pixels, taken from the deprecated Display
            // getters.
            int width = wm.getDefaultDisplay().getWidth(); //获取屏幕的宽
            // The height is used only for the custom content view, which gets the whole screen
            // height as its fixed size.
            int height = wm.getDefaultDisplay().getHeight(); //获取屏幕的高
        // The layout is added as wide as the screen with wrapped height; it is set again as the
        // content view at the end of create().
        dialog.addContentView(layout, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));

            //set the confirm button
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.positiveTextView))
                        .setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.positiveTextView))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The dialog is not dismissed here, so it stays open unless
                                    // the listener closes it.
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveTextView).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.negativeTextView))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.negativeTextView))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeTextView).setVisibility(
                        View.GONE);
            }

            // set the content view
            if (contentView != null) {
                // replace the default content with the custom contentView
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();


                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView,
                        new LinearLayout.LayoutParams(width, height));


            }

            // This also installs the layout on any button handlers and content view set up above.
            dialog.setContentView(layout);
            // The dialog is returned without being shown; the caller must call show().
            return dialog;
        }
    }
}
