/*
 * Binds one row per message that mentions the user, picking a single preview from the first
 * non-empty content field and showing the sender, a shortened message, a date line and a gender
 * icon. Taps on the avatar and name are reported as child clicks to the owning screen. A tap on
 * the row opens a web target when the content URL contains "dynamic"; otherwise it asks the server
 * for the video by its film id and, on success, opens the video player with that one video.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.CommentListResponse;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.ui.activity.VideoListScrollActivity;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.view.new_view.MyToast;
import com.shuyu.textutillib.RichTextView;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgAtAdapter extends BaseQuickAdapter<CommentListResponse, BaseViewHolder> {


    public MsgAtAdapter(List<CommentListResponse> mMessageBeanList) {
        super(R.layout.adapter_msg_at, mMessageBeanList);

    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListResponse item) {

        Context mContext = helper.itemView.getContext();
        ImageView mFaceIv = helper.getView(R.id.img);
        ImageView imgContentCover = helper.getView(R.id.content_cover);
        ImageView imgVideoBtn = helper.getView(R.id.img_video_btn);
        RichTextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivSex = helper.getView(R.id.iv_sex);
        TextView tvAt = helper.getView(R.id.username_at);
        // Fields are tried in a fixed order: image, voice, text, video cover, comment title,
        // content cover, then cover URL; the first match decides the preview and the rest are
        // ignored.
        if (item.getMsg_img() != null && !TextUtils.isEmpty(item.getMsg_img())) {
            //显示图片
            GlideUtil.getInstance().loadSquareDefaultCorner(mContext,item.getMsg_img(), imgContentCover);
            imgContentCover.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            imgVideoBtn.setVisibility(View.GONE);
        } else if (item.getMsg_voice() != null && !TextUtils.isEmpty(item.getMsg_voice())) {
            //显示音频
            imgContentCover.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            imgContentCover.setImageResource(R.mipmap.image_pexels_photo_yp);
        } else if (item.getMsg_content() != null && !TextUtils.isEmpty(item.getMsg_content())) {
            //显示文字
            imgContentCover.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            // Text longer than 10 characters is cut to 10 plus "...", e.g. "Hello there world"
            // becomes "Hello ther...".
            if (item.getMsg_content().length() > 10) {
                tvTitle.setText(item.getMsg_content().substring(0, 10) + "...");
            } else {
                tvTitle.setText(item.getMsg_content());
            }

        } else if (item.getMsg_cover_url() != null && !TextUtils.isEmpty(item.getMsg_cover_url())) {
            //显示视频 封面
            GlideUtil.getInstance().loadSquareDefaultCorner(mContext, item.getMsg_cover_url(), imgContentCover);
            // This branch sets only the play button's visibility and loads the cover; it does not
            // change the cover or title visibility.
            imgVideoBtn.setVisibility(View.VISIBLE);
        }else if (item.getContent_msg() != null && item.getContent_msg().getFcomment_title() != null && !TextUtils.isEmpty(item.getContent_msg().getFcomment_title())) {
            //显示文字
            imgContentCover.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            // Same 10-character cut as for message text, applied to the comment title.
            if (item.getContent_msg().getFcomment_title().length() > 10) {
                tvTitle.setText(item.getContent_msg().getFcomment_title().substring(0, 10) + "...");
            } else {
                tvTitle.setText(item.getContent_msg().getFcomment_title());
            }

        }  else if (item.getContent_msg() != null && !TextUtils.isEmpty(item.getContent_msg().getCover_url())) {
            //显示 封面
            GlideUtil.getInstance().loadSquareDefaultCorner(mContext, item.getContent_msg().getCover_url(), imgContentCover);
        } else if(item.getCover_url() != null){
            //显示视频 封面
            GlideUtil.getInstance().loadSquareDefaultCorner(mContext, item.getCover_url(), imgContentCover);
            imgContentCover.setVisibility(View.VISIBLE);
        }

        GlideUtil.getInstance().loadRound(mContext,item.getSend_avatar(), mFaceIv);


        // The mention text is cut at 14 characters plus "..."; an empty or null value clears the
        // field.
        if (!TextUtils.isEmpty(item.getAlt())) {
            if (item.getAlt().length() > 14) {
                helper.setText(R.id.content_tv, item.getAlt().substring(0, 14) + "...");
            } else {
                helper.setText(R.id.content_tv, item.getAlt());
            }
        } else {
            helper.setText(R.id.content_tv, "");
        }

        tvAt.setText(item.getSend_nickname());
        // The date line joins at_alt and the relative time with a tab between them.
        helper.setText(R.id.tv_date, item.getAt_alt()+ "\t" +item.getTime_before());
        // These ids are reported through the base adapter's child-click listener, not handled
        // here.
        helper.addOnClickListener(R.id.img)
                .addOnClickListener(R.id.username);

        // "0" hides the gender icon, "1" and "2" choose an icon, and any other value leaves the
        // view as it was.
        if ("0".equals(item.getGender())) {
            ivSex.setVisibility(View.GONE);
        } else if ("1".equals(item.getGender())) {
            ivSex.setImageResource(R.mipmap.icon_information_back);
        } else if ("2".equals(item.getGender())) {
            ivSex.setImageResource(R.mipmap.icon_information_female);
        }



        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL must be non-empty and contain "dynamic" to go through JsToJumpUtil;
                // otherwise the film id is used to load a video.
                if (!TextUtils.isEmpty(item.getContent_msg().getUrl()) && item.getContent_msg().getUrl().contains("dynamic") ){
                    JsToJumpUtil.getInstance().JsTo(item.getContent_msg().getUrl(),MsgAtAdapter.this.mContext,"",false);
                } else {
                    getVideoDetailActivity(item.getFilm_id(),helper.itemView.getContext());
                }
            }
        });

    }


    /**
     * Fetches one video by id and opens VideoListScrollActivity with a one-item list starting at
     * position 0; false means no loading indicator during the request.
     */
    public void getVideoDetailActivity(String id,Context context) {

        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        AppApiService.getInstance().getVideoDetailActivity(map, new NetObserver<BaseResponse<VideoInfo>>(context, false) {
            @Override
            public void onSuccess(BaseResponse<VideoInfo> result) {
                // A reply without data opens nothing and shows no message.
                if (result.getData()!=null){
                    VideoInfo videoInfo = result.getData();
                    ArrayList<VideoInfo> list = new ArrayList<>();
                    list.add(videoInfo);
                    Intent intent = new Intent(context, VideoListScrollActivity.class);
                    intent.putParcelableArrayListExtra("videoinfolist", list);
                    intent.putExtra("pos", 0);
                    intent.putExtra("from", 12);
                    intent.putExtra("isWorks","N");
                    context.startActivity(intent);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The server's error message is shown as a toast in the given context.
                MyToast.INSTANCE.show(context, msg);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

}
