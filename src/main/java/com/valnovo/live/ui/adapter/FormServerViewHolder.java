/*
 * Binds one uploaded-video row: refreshData fills the cover and description, then a block chosen
 * by the item's status, and wires throttled click handlers on the row and on its more button. Only
 * items whose status is "2" show the nickname and play count and open the detail screen when
 * tapped. Any other status shows the server's status description instead. The Context given to the
 * constructor is kept and used to load images, start the detail activity and build the
 * more-options dialog.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.jakewharton.rxbinding.view.RxView;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.ui.activity.VideoDetail_DoushuActivity;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.view.MoreViewDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class FormServerViewHolder extends BaseHolder<VideoInfo> {
    private ImageView iv_uploadimage;
    private ProgressBar pb_progress;
    private TextView tv_uploadstate;
    private LinearLayout ll_videoinfo;
    private TextView tv_videoname;
    private TextView tv_nickname;
    private TextView tv_progress;
    private TextView tv_beviewed_num;
    private ImageButton btn_more;
    private RelativeLayout rl_progress;
    Context context;
    MoreViewDialog moreViewDialog;
    private List<VideoInfo> list;
    /**
     * Looks up each child view once when the holder is built, so each later refreshData call only
     * puts content into the cached references.
     */
    public FormServerViewHolder(int id, ViewGroup parent, int layoutId, RecyclerView.RecycledViewPool pool, final Context context) {
        super(id,parent, layoutId);
        this.context=context;


        iv_uploadimage =  itemView.findViewById(R.id.iv_uploadimage);
        pb_progress =  itemView.findViewById(R.id.pb_progress);

        tv_uploadstate =  itemView.findViewById(R.id.tv_uploadstate);
        ll_videoinfo =  itemView.findViewById(R.id.rl_info);
        tv_videoname =  itemView.findViewById(R.id.tv_videoname);
        tv_nickname =  itemView.findViewById(R.id.tv_nickname);
        tv_progress =  itemView.findViewById(R.id.tv_progress);
        tv_beviewed_num = itemView.findViewById(R.id.tv_beviewed_num);
        btn_more = itemView.findViewById(R.id.btn_more);
        rl_progress = itemView.findViewById(R.id.rl_progress);

    }

    @Override
    public void refreshData(final VideoInfo data, final int position) {
        GlideUtil.getInstance().loadRectangleHWDefaultCorner(context,data.getCover_url(),iv_uploadimage);
        tv_videoname.setText(data.getDescribe());


        // All three status areas are hidden first so a recycled holder never keeps the visibility
        // of a previous item; the branch below then shows only the part this status needs, and the
        // progress area stays hidden in every case here.
        tv_uploadstate.setVisibility(View.GONE);
        ll_videoinfo.setVisibility(View.GONE);
        rl_progress.setVisibility(View.GONE);


        if(data.getStatus().equals("2") ){

            //上传成功
            tv_uploadstate.setVisibility(View.GONE);
            ll_videoinfo.setVisibility(View.VISIBLE);
            tv_nickname.setText(data.getNickname());
            tv_beviewed_num.setText(data.getPlay_sum());
        } else{

            tv_uploadstate.setVisibility(View.VISIBLE);
            ll_videoinfo.setVisibility(View.GONE);
            tv_uploadstate.setText(data.getStatus_desc());
        }

        // throttleFirst drops any tap within one second of the last accepted one, so a quick
        // double tap opens the detail screen once. The status is checked again at tap time, so
        // rows whose status is not "2" ignore the tap.
        RxView.clicks(itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if(data.getStatus().equals("2")){

                            Intent intent=new Intent(context, VideoDetail_DoushuActivity.class);
                            Bundle bundle = new Bundle();
                            // The detail activity receives only the video id, under the key
                            // "video_id".
                            bundle.putString("video_id", data.getId());
                            intent.putExtras(bundle);
                            context.startActivity(intent);

                        }
                    }
                });

        RxView.clicks(btn_more)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // A new dialog is built on every accepted tap from the bound item and its
                        // adapter position. It is anchored to the title view, placed at the
                        // bottom, centred horizontally, with no offset.
                        moreViewDialog =new MoreViewDialog(context, 13,null,data,position);
                        moreViewDialog.showAtLocation((View) itemView.findViewById(R.id.tv_videoname), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                                0, 0);
                    }
                });

        // The base class binding runs last, after this holder has set its own views.
        super.refreshData(data, position);
    }
}
