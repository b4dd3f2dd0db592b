/*
 * Binds each CommentListResponse row: it chooses one preview for the linked content, shows the
 * sender's avatar, name, gender icon and time, and renders the comment body as rich text with
 * tappable @-mentions. The preview fields are checked in a fixed priority order, so a row that has
 * both an image and text shows only the image. Taps on the avatar and name go to the adapter's
 * child-click listener. A mention tap opens that user's HomePageActivity, and a tap anywhere else
 * on the row follows the content URL through JsToJumpUtil.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.entity.response.CommentListResponse;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.utils.GlideUtil;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class MsgCommentAdapter extends BaseQuickAdapter<CommentListResponse, BaseViewHolder> {

    public MsgCommentAdapter(List<CommentListResponse> data) {
        super(R.layout.adapter_msgcomment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListResponse item) {
        final Context context = helper.itemView.getContext();
        ImageView ivHeader = helper.getView(R.id.iv_header);
        ImageView contentCover = helper.getView(R.id.content_cover);
        ImageView imgVideoBtn = helper.getView(R.id.img_video_btn);
        RichTextView contentView = helper.getView(R.id.tv_title);
        TextView userName = helper.getView(R.id.username_com);
        ImageView genderIV = helper.getView(R.id.iv_gender);
        // Holders are recycled, so the play badge is reset on every bind, and only the video-cover
        // branch turns it back on. The previews are checked in this order: msg_img, msg_voice,
        // msg_content, msg_cover_url, then content_msg's title, then content_msg's cover.
        imgVideoBtn.setVisibility(View.GONE);
        /**
         * msg_img', //消息图片
         *  'msg_voice', //消息音频
         *   'msg_content', //消息文字
         *    'msg_cover_url', //消息视频封面
         */
        if ((item.getMsg_img() != null && !TextUtils.isEmpty(item.getMsg_img()))) {
            //消息图片
            contentCover.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            GlideUtil.getInstance().loadSquareDefaultCorner(context, item.getMsg_img(), contentCover);
        } else if ((item.getMsg_voice() != null && !TextUtils.isEmpty(item.getMsg_voice()))) {
            //消息音频
            contentCover.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            // A voice message has no picture of its own, so a fixed bundled image is shown as its
            // preview.
            contentCover.setImageResource(R.mipmap.image_pexels_photo_yp);
        } else if ((item.getMsg_content() != null && !TextUtils.isEmpty(item.getMsg_content()))) {
            //消息文字
            contentCover.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            // Text is set in full, with no length limit, unlike the ten-character cut in
            // MsgDiggerAdapter.
            contentView.setText(item.getMsg_content());

        } else if ((item.getMsg_cover_url() != null && !TextUtils.isEmpty(item.getMsg_cover_url()))) {
            //消息视频封面
            GlideUtil.getInstance().loadSquareDefaultCorner(context, item.getMsg_cover_url(), contentCover);
            imgVideoBtn.setVisibility(View.VISIBLE);
        } else if (item.getContent_msg() != null && item.getContent_msg().getFcomment_title() != null && (!TextUtils.isEmpty(item.getContent_msg().getFcomment_title()))) {
            // Reached only when the message has no image, voice, text or video cover, so the title
            // of the linked content is shown instead.
            contentCover.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(item.getContent_msg().getFcomment_title());
        } else if (item.getContent_msg() != null) {
            // Last branch: a content_msg without a title shows its cover_url as the preview.
            GlideUtil.getInstance().loadSquareDefaultCorner(context, item.getContent_msg().getCover_url(), contentCover);
        }


        GlideUtil.getInstance().loadRound(context, item.getSend_avatar(), ivHeader);
        userName.setText(item.getSend_nickname());//用户名称

        // Gender "0" hides the icon, and "1" and "2" each select their own icon. Any other value
        // leaves the icon as it is.
        if ("0".equals(item.getGender())) {
            genderIV.setVisibility(View.GONE);
        } else if ("1".equals(item.getGender())) {
            genderIV.setVisibility(View.VISIBLE);
            genderIV.setImageResource(R.mipmap.icon_information_back);
        } else if ("2".equals(item.getGender())) {
            genderIV.setVisibility(View.VISIBLE);
            genderIV.setImageResource(R.mipmap.icon_information_female);
        }


        // The date line joins at_alt and time_before with a single space, so "x" and "2h" give "x
        // 2h".
        helper.setText(R.id.tv_date, item.getAt_alt() + " " + item.getTime_before());

        // These taps are not handled here. They reach whatever child-click listener the owner sets
        // on the adapter.
        helper.addOnClickListener(R.id.iv_header).addOnClickListener(R.id.username);

        // Each friend_group entry becomes a UserModel of nickname and user id, which
        // RichTextBuilder matches against the @ names in the content. A null or empty group gives
        // no clickable mentions.
        List<UserModel> atList = new ArrayList<>();
        if (item.getFriend_group() != null && item.getFriend_group().size() > 0) {
            for (CommentListResponse.FriendGroupBean group : item.getFriend_group()) {
                atList.add(new UserModel(group.getNickname(), group.getUser_id()));
            }
        }

        SpanAtUserCallBack mSpanAtUserCallBack = new SpanAtUserCallBack() {
            @Override
            public void onClickCall(View view, UserModel user) {
                //移除长按时设置背景颜色
                if (view instanceof TextView) {
                    ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                }
                // Opens the tapped user's home page, passing that user's id under the "user_id"
                // extra.
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", user.getUser_id());
                mContext.startActivity(intent);
            }
        };
        // Writes the spans straight into content_tv: mentions in #788181, links made tappable, and
        // emoji sized to 18dp converted to pixels for the current screen.
        new RichTextBuilder(mContext)
                .setContent(item.getContent())
                .setAtColor(Color.parseColor("#788181"))
                .setListUser(atList)
                .setTextView((TextView) helper.getView(R.id.content_tv))
                .setNeedUrl(true)
                //自定义表情大小、自定义emoji大小或者本地exoji大小或者表情图片
                .setEmojiSize(SizeUtils.dp2px(18))
                .setSpanAtUserCallBack(mSpanAtUserCallBack)
                .build();


        // A tap only navigates when content_msg is present. The content URL is passed to JsTo with
        // an empty string and false.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null && item.getContent_msg() != null) {
                    JsToJumpUtil.getInstance().JsTo(item.getContent_msg().getUrl(), mContext, "", false);
                }
            }
        });
    }
}
