/*
 * Small dialog offering two actions on a photo, set as avatar or delete, each reported to a
 * DialogListener as a string key before the dialog closes.
 */
package com.valnovo.live.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valnovo.live.R;
import com.valnovo.live.listener.DialogListener;
import com.star.baselibrary.dialog.BaseDialog;

public class PhotoMoreDialog extends BaseDialog {
    private DialogListener listener;
    public void setListener(DialogListener listener){
        this.listener=listener;
    }
    public PhotoMoreDialog(Context context) {
        super(context);
        init(context);
    }

    /**
     * Both constructors end in init, so the content view and click handlers are the same whatever
     * theme is passed.
     */
    public PhotoMoreDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }
    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_photo_more, null);
        setContentView(view);

        TextView textSetHead = view.findViewById(R.id.text_set_head);
        TextView textDelete = view.findViewById(R.id.text_delete);
        textSetHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports "setAvatar". The dialog closes only when a listener is set; with none,
                // the click has no effect.
                if(listener!=null){
                    listener.onComplete("setAvatar");
                    dismiss();
                }
            }
        });

        textDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // Reports "delete" and closes, in the same way as the avatar action.
                    listener.onComplete("delete");
                    dismiss();
                }
            }
        });
    }
}
