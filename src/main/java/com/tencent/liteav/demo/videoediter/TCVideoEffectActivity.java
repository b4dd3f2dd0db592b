package com.tencent.liteav.demo.videoediter;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.liteav.demo.videoediter.time.TCTimeViewInfoManager;

/**
 * Chooses the time effect of the video being edited (none, reverse, repeat, slow motion). The
 * choice is kept in TCTimeViewInfoManager for the generation; the current one is marked.
 */
public class TCVideoEffectActivity extends AppCompatActivity {
    private static final String[] NAMES = {"无", "倒放", "反复", "慢动作"};
    private static final int[] EFFECTS = {TCTimeViewInfoManager.NONE_EFFECT, TCTimeViewInfoManager.REVERSE_EFFECT,
            TCTimeViewInfoManager.REPEAT_EFFECT, TCTimeViewInfoManager.SPEED_EFFECT};

    private LinearLayout list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.BLACK);
        list.setGravity(Gravity.CENTER);
        for (int i = 0; i < NAMES.length; i++) {
            final int effect = EFFECTS[i];
            TextView item = new TextView(this);
            item.setText(NAMES[i]);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            item.setGravity(Gravity.CENTER);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(v -> {
                TCTimeViewInfoManager.getInstance().setCurrentEffect(effect, 0);
                mark();
                setResult(RESULT_OK);
                finish();
            });
            list.addView(item);
        }
        setContentView(list);
        mark();
    }

    private void mark() {
        int current = TCTimeViewInfoManager.getInstance().getCurrentEffect();
        for (int i = 0; i < list.getChildCount(); i++) {
            ((TextView) list.getChildAt(i)).setTextColor(EFFECTS[i] == current ? Color.parseColor("#FF2D52") : Color.WHITE);
        }
    }
}
