/*
 * Renders a safety reminder with two tappable actions, report and block, inside one styled line.
 * For SafetyReminderMessageBean messages, layoutViews builds the text with SpanUtils. The reminder
 * uses the sender text color, and the report and block labels use the read-dot color, joined by a
 * connecting word. Both actions go through the same onMessageClick call and are told apart by the
 * tag set on the TextView.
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
import com.tencent.qcloud.tuikit.tuichat.bean.message.SafetyReminderMessageBean;

public class SafetyReminderViewHolder extends MessageBaseHolder {
    public SafetyReminderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutViews(TUIMessageBean msg, final int position) {
        super.layoutViews(msg, position);
        TextView textView = itemView.findViewById(R.id.textView);
        // Other message types get only the base layout, and no text is set here.
        if (msg instanceof SafetyReminderMessageBean) {
            ((SafetyReminderMessageBean) msg).getText();
            
            // A color or click span applies to the text appended just before it, so the connecting
            // word added between the two actions gets neither and stays plain and not tappable.
            SpanUtils.with(textView).append(StringUtils.getString(R.string.chat_alert_msg))
                    .setForegroundColor(ContextCompat.getColor(itemView.getContext(), R.color.reply_msg_sender_text_color))
                    .append(StringUtils.getString(R.string.chat_report))
                    .setForegroundColor(ContextCompat.getColor(itemView.getContext(), R.color.read_dot_bg))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // The tag is set before the callback so the receiver can tell which
                            // action was tapped by comparing the tag with the report label string.
                            textView.setTag(StringUtils.getString(R.string.chat_report));
                            onItemClickListener.onMessageClick(textView, position, msg);
                        }
                    })
                    .append(StringUtils.getString(R.string.and_text))
                    .append(StringUtils.getString(R.string.chat_black))
                    .setForegroundColor(ContextCompat.getColor(itemView.getContext(), R.color.read_dot_bg))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // Same pattern with the block label; the tag stays on the view until
                            // the next tap overwrites it.
                            textView.setTag(StringUtils.getString(R.string.chat_black));
                            onItemClickListener.onMessageClick(textView, position, msg);
                        }
                    })
                    .create();
        }
    }

    @Override
    public int getVariableLayout() {
        return R.layout.safety_reminder_message_layout;
    }
}
