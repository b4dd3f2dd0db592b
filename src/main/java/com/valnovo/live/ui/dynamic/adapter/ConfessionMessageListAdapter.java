/*
 * Binds confession messages to rows showing the sender's round avatar, nickname, time text and
 * content drawn by RichTextBuilder. When the message names a reply target, the content gets a
 * prefix of the reply string plus the target's nickname. That target is also passed to the builder
 * as a user, so it is drawn in the at color. Taps on the name and on one more view are reported as
 * child clicks to the host.
 */
package com.valnovo.live.ui.dynamic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.ui.live.entity.ConfessionMessageListBean;
import com.valnovo.live.utils.GlideUtil;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class ConfessionMessageListAdapter extends BaseQuickAdapter<ConfessionMessageListBean.DataBean, BaseViewHolder> {
    private Context context;

    public ConfessionMessageListAdapter() {
        super(R.layout.view_confession_message_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfessionMessageListBean.DataBean item) {
        context = helper.itemView.getContext();
        ImageView imageView = helper.itemView.findViewById(R.id.iv_icon);
        TextView textView=helper.itemView.findViewById(R.id.iv_content);
        GlideUtil.getInstance().loadRound(context, item.getUserdetail().getAvatar(), imageView);
        helper.setText(R.id.iv_name, item.getUserdetail().getNickname());
        helper.setText(R.id.iv_time, item.getTimediff());
        // Stays empty when there is no reply target. It is still passed to the builder, as the
        // inline note requires.
        List<UserModel> listuser = new ArrayList<>();
        String text = item.getContent();
        if (item.getTouserdetail().getNickname()!=null){
            // Example: target nickname "Lee" and content "hi" give the reply string followed by
            // "Lee: hi".
            text =  StringUtils.getString(R.string.reply)+ item.getTouserdetail().getNickname()+": "+item.getContent();
            UserModel userModel = new UserModel();
            userModel.setUser_name(item.getTouserdetail().getNickname());
            // The numeric id becomes a String by joining it with "".
            userModel.setUser_id(item.getTouserdetail().getUser_id()+"");
            listuser.add(userModel);
        }

        RichTextBuilder richTextBuilder = new RichTextBuilder(context);
        richTextBuilder.setContent(text)
                .setAtColor(Color.parseColor("#282828"))
                //当@用户的个数为0时 需要设置
                .setListUser(listuser)
                .setTextView(textView)
                .setEmojiSize(SizeUtils.dp2px(18.0F))
                .build();
        // Reported through the adapter's item child click listener, with the row position.
        helper.addOnClickListener(R.id.iv_name);
        helper.addOnClickListener(2131363312);
    }
}
