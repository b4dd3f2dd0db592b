// Stand-in for DanmakuFlameMaster (not served): the members this app calls.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

/**
 * Flies each added danmaku from the right edge to the left on the line that has room first,
 * at a speed that crosses the view in about 6 s; a tap reports the danmakus under it.
 */
public class DanmakuView extends View implements IDanmakuView {
    private static final float CROSS_MS = 6000f;
    private final List<BaseDanmaku> flying = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float defaultTextSize;
    private final GestureDetector gestures;
    private OnDanmakuClickListener listener;
    private boolean paused;
    private long lastFrame;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paint.setShadowLayer(2f, 1f, 1f, 0xFF000000);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return listener != null;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Danmakus hit = hitAt(e.getX(), e.getY());
                return hit.isEmpty() ? listener.onViewClick(DanmakuView.this) : listener.onDanmakuClick(hit);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Danmakus hit = hitAt(e.getX(), e.getY());
                if (!hit.isEmpty()) {
                    listener.onDanmakuLongClick(hit);
                }
            }
        });
    }

    private float lineHeight() {
        return defaultTextSize * 1.5f;
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void addDanmaku(BaseDanmaku danmaku) {
        paint.setTextSize(danmaku.textSize > 0 ? danmaku.textSize : defaultTextSize);
        danmaku.width = paint.measureText(String.valueOf(danmaku.text));
        danmaku.x = getWidth();
        int lines = Math.max(1, (int) (getHeight() / lineHeight()));
        danmaku.line = 0;
        for (int line = 0; line < lines; line++) {
            if (lineFree(line)) {
                danmaku.line = line;
                break;
            }
            danmaku.line = (int) (Math.random() * lines);
        }
        flying.add(danmaku);
        lastFrame = 0;
        postInvalidateOnAnimation();
    }

    /** No danmaku on the line still overlaps the right edge. */
    private boolean lineFree(int line) {
        for (BaseDanmaku d : flying) {
            if (d.line == line && d.x + d.width > getWidth()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
        lastFrame = 0;
        postInvalidateOnAnimation();
    }

    @Override
    public void release() {
        flying.clear();
        listener = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        float step = lastFrame == 0 || paused ? 0 : (now - lastFrame) * getWidth() / CROSS_MS;
        lastFrame = now;
        for (int i = flying.size() - 1; i >= 0; i--) {
            BaseDanmaku d = flying.get(i);
            d.x -= step;
            if (d.x + d.width < 0) {
                flying.remove(i);
                continue;
            }
            paint.setTextSize(d.textSize > 0 ? d.textSize : defaultTextSize);
            paint.setColor(d.textColor);
            canvas.drawText(String.valueOf(d.text), d.x, (d.line + 1) * lineHeight() - paint.descent(), paint);
        }
        if (!flying.isEmpty() && !paused) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return listener != null && gestures.onTouchEvent(event);
    }

    private Danmakus hitAt(float x, float y) {
        Danmakus hit = new Danmakus();
        int line = (int) (y / lineHeight());
        for (BaseDanmaku d : flying) {
            if (d.line == line && x >= d.x && x <= d.x + d.width) {
                hit.items.add(d);
            }
        }
        return hit;
    }

    private static final class Danmakus implements IDanmakus {
        final List<BaseDanmaku> items = new ArrayList<>();

        @Override
        public int size() {
            return items.size();
        }

        @Override
        public boolean isEmpty() {
            return items.isEmpty();
        }

        @Override
        public BaseDanmaku first() {
            return items.isEmpty() ? null : items.get(0);
        }

        @Override
        public BaseDanmaku last() {
            return items.isEmpty() ? null : items.get(items.size() - 1);
        }
    }
}
