/*
 * Binds each CommentListResponse row in the same preview priority as MsgCommentAdapter, but text
 * previews are cut to ten characters and the alt line to fourteen. A row tap branches on the
 * content URL: a URL containing "dynamic" goes through JsToJumpUtil, and any other URL calls
 * getVideoDetailActivity. That method fetches one video by film id and opens it in
 * VideoListScrollActivity as a single-item list. Avatar and name taps go to the adapter's
 * child-click listener.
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

public class MsgDiggerAdapter extends BaseQuickAdapter<CommentListResponse, BaseViewHolder> {

    public MsgDiggerAdapter(List<CommentListResponse> data) {
        super(R.layout.adapter_msg_digger, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListResponse item) {
        final Context context = helper.itemView.getContext();
        ImageView iv_header = helper.getView(R.id.iv_header);
        ImageView tv_contentCover = helper.getView(R.id.content_cover);
        ImageView img_video_btn = helper.getView(R.id.img_video_btn);
        ImageView iv_gender = helper.getView(R.id.iv_gender);// sex
        RichTextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_username = helper.getView(R.id.username_dig);

        /**
         * msg_img', //消息图片
         *  'msg_voice', //消息音频
         *   'msg_content', //消息文字
         *    'msg_cover_url', //消息视频封面
         */
        img_video_btn.setVisibility(View.GONE);
        // The order is msg_img, msg_voice, msg_content, msg_cover_url, then content_msg's title,
        // then content_msg's cover. The first non-empty field wins, and the play badge, reset just
        // above, shows only for the video cover.
        if ((item.getMsg_img() != null && !TextUtils.isEmpty(item.getMsg_img()))) {
            //消息图片
            tv_contentCover.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
            GlideUtil.getInstance().loadSquareDefaultCorner(context, item.getMsg_img(), tv_contentCover);
        } else if ((item.getMsg_voice() != null && !TextUtils.isEmpty(item.getMsg_voice()))) {
            //消息音频
            tv_contentCover.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
            // A voice message has no picture, so a fixed bundled image serves as its preview.
            tv_contentCover.setImageResource(R.mipmap.image_pexels_photo_yp);
        } else if ((item.getMsg_content() != null && !TextUtils.isEmpty(item.getMsg_content()))) {
            //消息文字
            tv_contentCover.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            // Text longer than ten characters keeps its first ten plus "...". For example,
            // "abcdefghijklm" (13 characters) shows "abcdefghij...", and a string of exactly ten
            // characters is shown whole.
            if (item.getMsg_content().length() > 10) {
                tv_title.setText(item.getMsg_content().substring(0, 10) + "...");
            } else {
                tv_title.setText(item.getMsg_content());
            }
        } else if ((item.getMsg_cover_url() != null && !TextUtils.isEmpty(item.getMsg_cover_url()))) {
            //消息视频封面
            GlideUtil.getInstance().loadSquareDefaultCorner(context, item.getMsg_cover_url(), tv_contentCover);
            img_video_btn.setVisibility(View.VISIBLE);
        } else if (item.getContent_msg() != null && item.getContent_msg().getFcomment_title() != null && (!TextUtils.isEmpty(item.getContent_msg().getFcomment_title()))) {
            tv_contentCover.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            // The content title follows the same ten-character cut as the message text.
            if (item.getContent_msg().getFcomment_title().length() > 10) {
                tv_title.setText(item.getContent_msg().getFcomment_title().substring(0, 10) + "...");
            } else {
                tv_title.setText(item.getContent_msg().getFcomment_title());
            }
        } else if (item.getContent_msg() != null) {
            // Last branch: a content_msg without a title shows its cover_url.
            GlideUtil.getInstance().loadSquareDefaultCorner(context, item.getContent_msg().getCover_url(), tv_contentCover);
        }


        GlideUtil.getInstance().loadRound(context, item.getSend_avatar(), iv_header);
        // An alt longer than 14 characters shows its first 14 plus "...". An empty or null alt
        // clears content_tv so a recycled row does not keep the previous text.
        if (!TextUtils.isEmpty(item.getAlt())) {
            if (item.getAlt().length() > 14) {
                helper.setText(R.id.content_tv, item.getAlt().substring(0, 14) + "...");
            } else {
                helper.setText(R.id.content_tv, item.getAlt());
            }
        } else {
            helper.setText(R.id.content_tv, "");
        }

        tv_username.setText(item.getSend_nickname());
        // Only time_before is shown here. MsgCommentAdapter also puts at_alt in front of it.
        helper.setText(R.id.tv_date, item.getTime_before());

        helper.addOnClickListener(R.id.iv_header).addOnClickListener(R.id.username);

        // "0" hides the gender icon, and "1" and "2" select their icons. Other values leave the
        // icon unchanged.
        if ("0".equals(item.getGender())) {
            iv_gender.setVisibility(View.GONE);
        } else if ("1".equals(item.getGender())) {
            iv_gender.setVisibility(View.VISIBLE);
            iv_gender.setImageResource(R.mipmap.icon_information_back);
        } else if ("2".equals(item.getGender())) {
            iv_gender.setVisibility(View.VISIBLE);
            iv_gender.setImageResource(R.mipmap.icon_information_female);
        }


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without content_msg ignore the tap. A non-empty URL containing "dynamic"
                // opens through JsToJumpUtil, and anything else, including an empty URL, loads the
                // video by film_id.
                if (item != null && item.getContent_msg() != null) {
                    if (!TextUtils.isEmpty(item.getContent_msg().getUrl()) &&
                            item.getContent_msg().getUrl().contains("dynamic")) {
                        JsToJumpUtil.getInstance().JsTo(item.getContent_msg().getUrl(), mContext, "", false);
                    } else {
                        // The video is fetched by the item's film_id, not by the URL, using the
                        // row's own context.
                        getVideoDetailActivity(item.getFilm_id(), helper.itemView.getContext());
                    }
                }
            }
        });
    }


    /**
     * 在这里进行短视频点击请求，
     *
     * @param id
     */
    public void getVideoDetailActivity(String id, Context context) {

        // The request carries a single "id" entry holding the film id passed in.
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("id", id);
        AppApiService.getInstance().getVideoDetailActivity(reqMap, new NetObserver<BaseResponse<VideoInfo>>(context, false) {
            @Override
            public void onSuccess(BaseResponse<VideoInfo> response) {
                // Null data opens nothing and shows no message.
                if (response.getData() != null) {
                    VideoInfo videoinfo = response.getData();
                    // The fetched video is wrapped in a one-element list and opened at pos 0, so
                    // the scrolling player starts on it. The "from" value 12 and isWorks "N" are
                    // passed as written.
                    ArrayList<VideoInfo> videoList = new ArrayList<VideoInfo>();
                    videoList.add(videoinfo);
                    Intent intent = new Intent(context, VideoListScrollActivity.class);
                    intent.putParcelableArrayListExtra("videoinfolist", videoList);
                    intent.putExtra("pos", 0);
                    intent.putExtra("from", 12);
                    intent.putExtra("isWorks", "N");
                    context.startActivity(intent);
                }
            }

            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onError(int code, String msg) {
                // A failed request shows the server's message as a toast and opens nothing.
                MyToast.INSTANCE.show(context, msg);
            }
        });
    }


}
