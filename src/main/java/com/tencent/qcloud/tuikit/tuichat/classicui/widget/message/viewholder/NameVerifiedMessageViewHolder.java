/*
 * Renders a fixed notice that the other party has passed real-name checking; the text does not
 * depend on the message's own content. layoutViews builds a three-part styled string into
 * tvContent with SpanUtils. A lead phrase and a closing phrase use the sender text color, and the
 * real-name badge text between them uses the read-dot color.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.star.baselibrary.util.SpanUtils;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.R;

public class NameVerifiedMessageViewHolder extends MessageBaseHolder {
    public NameVerifiedMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.layout_message_name_verify;
    }


    @Override
    public void layoutViews(TUIMessageBean msg, final int position) {
        super.layoutViews(msg, position);
        // Each setForegroundColor applies to the text appended just before it; the last part
        // starts with a full-width comma so the three parts read as one sentence.
        SpanUtils.with((TextView) itemView.findViewById(R.id.tvContent))
                .append(StringUtils.getString(R.string.pass_real_name))
                .setForegroundColor(ContextCompat.getColor(itemView.getContext(), R.color.reply_msg_sender_text_color))
                .append(StringUtils.getString(R.string.real_v))
                .setForegroundColor(ContextCompat.getColor(itemView.getContext(), R.color.read_dot_bg))
                .append("，" + StringUtils.getString(R.string.make_friend))
                .setForegroundColor(ContextCompat.getColor(itemView.getContext(), R.color.reply_msg_sender_text_color))
                .create();
    }
}
