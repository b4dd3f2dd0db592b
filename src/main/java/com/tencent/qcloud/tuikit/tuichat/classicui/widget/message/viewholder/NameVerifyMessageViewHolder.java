/*
 * Renders a prompt asking the user to complete real-name verification, with a tappable link at the
 * end. The prompt text is fixed. The link, which is the real-name badge text followed by ">", is
 * colored with the read-dot color. Tapping it calls onMessageClick with tvContent as the view, so
 * the receiver can handle it like a message tap.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.star.baselibrary.util.SpanUtils;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.R;

public class NameVerifyMessageViewHolder extends MessageBaseHolder {
    public NameVerifyMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.layout_message_name_verify;
    }


    @Override
    public void layoutViews(TUIMessageBean msg, final int position) {
        super.layoutViews(msg, position);
        // Uses the same layout as the verified-notice holder; only the text and the click span
        // differ.
        TextView tvContent = itemView.findViewById(R.id.tvContent);
        SpanUtils.with(tvContent)
                .append(StringUtils.getString(R.string.please_compls))
                .setForegroundColor(ContextCompat.getColor(itemView.getContext(), R.color.reply_msg_sender_text_color))
                .append(StringUtils.getString(R.string.real_v) + ">")
                .setForegroundColor(ContextCompat.getColor(itemView.getContext(), R.color.read_dot_bg))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // onItemClickListener is read at tap time, so it must be set by then.
                        onItemClickListener.onMessageClick(tvContent, position, msg);
                    }
                })
                .create();
    }
}
