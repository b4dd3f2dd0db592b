/*
 * Bottom dialog offering a video option and a voice option, each with a price string shown beside
 * it, plus a cancel action. onCreateView inflates the layout and keeps its views. setUiBeforShow
 * then fills in the prices and wires the clicks, so it depends on onCreateView having run first.
 * An option tap reports a type code to SelectTypeDialogListener and leaves the dialog open; only
 * cancel dismisses it.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.tencent.qcloud.tuikit.tuichat.R;

public class SelectTypeDialog extends BottomBaseDialog {
    private LinearLayout llVideo;
    private LinearLayout llVoice;
    private SelectTypeDialogListener selectTypeDialogListener;
    private TextView tvCancel,tvVoicePrice,tvVideoPrice;
    private String voicePirce,videoPrice;
    public void setSelectTypeDialogListener(SelectTypeDialogListener selectTypeDialogListener) {
        this.selectTypeDialogListener = selectTypeDialogListener;
    }

    /**
     * Note the argument order: the video price comes before the voice price.
     */
    public SelectTypeDialog(Context context, View animateView,String videoPrice,String voicePirce) {
        super(context, animateView);
        this.voicePirce = voicePirce;
        this.videoPrice = videoPrice;
    }


    @Override
    public View onCreateView() {
        View inflate = View.inflate(getContext(), R.layout.dialog_select_type, null);
        llVideo = inflate.findViewById(R.id.llVideo);
        llVoice = inflate.findViewById(R.id.llVoice);
        tvCancel = inflate.findViewById(R.id.tvCancel);
        tvVoicePrice = inflate.findViewById(R.id.tvVoicePrice);
        tvVideoPrice = inflate.findViewById(R.id.tvVideoPrice);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tvVoicePrice.setText(voicePirce);
        tvVideoPrice.setText(videoPrice);
        
        tvCancel.setOnClickListener(v -> dismiss());
        llVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectTypeDialogListener != null) {
                    // Type code 0 means video.
                    selectTypeDialogListener.clickItem(0);
                }
            }
        });
        llVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectTypeDialogListener != null) {
                    // Type code 1 means voice.
                    selectTypeDialogListener.clickItem(1);
                }
            }
        });
    }

    /**
     * Receives 0 for video or 1 for voice; the receiver decides whether to dismiss the dialog.
     */
    public interface SelectTypeDialogListener {
        void clickItem(int type);
    }
}
