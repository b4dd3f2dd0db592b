/*
 * Maps a touch on a TextView to a character offset and, when a ClickableSpan covers it, consumes
 * DOWN and UP and runs the first span's onClick on UP; other actions, non-Spanned text and touches
 * off any span return false.
 */
package com.shuyu.textutillib;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class LinkMovementMethodOverride implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        TextView widget = (TextView) view;
        CharSequence text = widget.getText();
        if (text instanceof Spanned) {
            Spanned buffer = (Spanned) text;
            int action = event.getAction();
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
                return false;
            }
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Padding is removed and scroll added so x and y are in the layout's own coordinates.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            float horizontal = layout.getPrimaryHorizontal(off);
            // The offset is shifted one step toward the touch: if that character's edge lies left
            // of x, the next offset is checked, otherwise the previous one.
            off = horizontal < x ? off + 1 : off - 1;
            ClickableSpan[] dates = buffer.getSpans(off, off, ClickableSpan.class);
            if (dates.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    dates[0].onClick(widget);
                }
                return true;
            }
        }
        return false;
    }
}
