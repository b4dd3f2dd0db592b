/*
 * Renders a tip message as a single line of text and reports taps on the row. layoutViews runs the
 * base layout first. Then, for CommonTipMessageBean messages only, it sets the content text and
 * installs a touch listener that calls onMessageClick when the finger lifts.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CommonTipMessageBean;

public class CommonTipMessageViewHolder extends MessageBaseHolder {
    public CommonTipMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.layout_message_common_tip;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, final int position) {
        super.layoutViews(msg, position);
        // Other message types get only the base layout; this branch's text and touch handling are
        // not applied to them.
        if (msg instanceof CommonTipMessageBean) {
            TextView textView = itemView.findViewById(R.id.tvContent);
            textView.setText(((CommonTipMessageBean) msg).getContent());
            // A touch listener runs on every event of a gesture, so onMessageClick is called
            // only on the up event. Returning false leaves the event unconsumed for other
            // handling.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The listener field is read when the event arrives, not at bind time, so a
                    // listener set after binding still receives taps.
                    if (onItemClickListener != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        onItemClickListener.onMessageClick(itemView, position, msg);
                    }
                    return false;
                }
            });
        }
    }
}
