/*
 * Binds one row of the pending-upload list from a VideoUpload item: it loads the cover image,
 * shows the description, and switches between a status label and a progress area based on the
 * item's state. Only the row whose sign matches the upload controller's current sign shows live
 * progress, and that row also reports its adapter position back to the controller. Each bind also
 * subscribes the more button to open a MoreViewDialog for the item.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.valnovo.live.R;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.view.MoreViewDialog;
import com.valnovo.videoupload.uploadmodule.VideoUpload;
import com.valnovo.videoupload.uploadmodule.VideoUploadController;
import com.star.baselibrary.util.LogUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class WaitUploadViewHolder extends BaseHolder<VideoUpload> {

    private TextView tv_videoname;
    private ImageView iv_uploadimage;
    private ProgressBar pb_progress;
    private TextView tv_uploadstate;
    private LinearLayout ll_videoinfo;
    private ImageButton btn_more;
    MoreViewDialog moreViewDialog;
    Context context;
    Handler handler;
    private TextView tv_progress;
    private RelativeLayout rl_progress;
    private List<VideoUpload> list;

    public WaitUploadViewHolder(int contentId, ViewGroup viewGroup, int layoutId, RecyclerView.RecycledViewPool viewPool, Context context) {
        super(contentId, viewGroup, layoutId);
        this.context = context;
        handler = new Handler();
        tv_videoname = itemView.findViewById(R.id.tv_videoname);
        iv_uploadimage = itemView.findViewById(R.id.iv_uploadimage);
        pb_progress = itemView.findViewById(R.id.pb_progress);
        tv_uploadstate = itemView.findViewById(R.id.tv_uploadstate);
        ll_videoinfo = itemView.findViewById(R.id.rl_info);
        btn_more = itemView.findViewById(R.id.btn_more);
        tv_progress = itemView.findViewById(R.id.tv_progress);
        rl_progress = itemView.findViewById(R.id.rl_progress);
    }

    @Override
    public void refreshData(final VideoUpload data, final int position) {
        LogUtils.eTag("==>", data.toString());
        // A local cover path takes priority; the remote cover URL is used only when the local path
        // is null or empty.
        if (TextUtils.isEmpty(data.getCoverPath())) {
            GlideUtil.getInstance().loadRectangleHWDefaultCorner(context,
                    data.getCover_url(), iv_uploadimage);
        } else {
            GlideUtil.getInstance().loadRectangleHWDefaultCorner(context,
                    data.getCoverPath(), iv_uploadimage);
        }

        tv_videoname.setText(data.getDescribe());
        // These three views are reset on every bind so that a recycled row does not keep the
        // visibility its previous item left behind.
        ll_videoinfo.setVisibility(View.GONE);
        tv_uploadstate.setVisibility(View.VISIBLE);
        rl_progress.setVisibility(View.GONE);
        // 2: waiting, 4: failed, 3: uploading
        if (data.getMState() == 2) {
            tv_uploadstate.setText(StringUtils.getString(R.string.waiting_upload));
        } else if (data.getMState() == 4) {
            tv_uploadstate.setText(StringUtils.getString(R.string.image_upload_failed));
        } else if (data.getMState() == 3) {
            tv_uploadstate.setVisibility(View.GONE);
            // An uploading row whose sign differs from the controller's current sign shows neither
            // the label nor the progress area.
            if (data.getSign().equals(VideoUploadController.getInsatance().getUploadsign())) {
                // Stores this row's position on the controller, so the controller knows which row
                // holds the active upload.
                VideoUploadController.getInsatance().setUploadPosition(position);
                rl_progress.setVisibility(View.VISIBLE);
                Log.e("getUploadsign==", VideoUploadController.getInsatance().getUploadpro() + "");
                // The int cast truncates, so a reported value of 42.7 shows as 42.
                pb_progress.setProgress((int) VideoUploadController.getInsatance().getUploadpro());
                // The secondary bar is drawn 10 points ahead of the primary one, for example 42
                // then 52.
                pb_progress.setSecondaryProgress(pb_progress.getProgress() + 10);


                tv_progress.setText((int) VideoUploadController.getInsatance().getUploadpro() + "%");
            }

        }

        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap opens a single dialog.
        RxView.clicks(btn_more).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                moreViewDialog = new MoreViewDialog(context, 1, data, null, -1);
                // The dialog is shown at the bottom centre of the window, using the name view as
                // its anchor.
                moreViewDialog.showAtLocation((View) itemView.findViewById(R.id.tv_videoname), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        // The base bind runs last, after all of this row's own views are filled.
        super.refreshData(data, position);
    }


}
