package com.tencent.liteav.demo.videoediter.paster;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Adds text labels to the video being edited: each confirmed text is kept in
 * TCPasterViewInfoManager for the generation; "clear" removes them all.
 */
public class TCPasterActivity extends AppCompatActivity {
    private TextView countView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.BLACK);

        final EditText input = new EditText(this);
        input.setTextColor(Color.WHITE);
        input.setHint("输入标签文字");
        input.setHintTextColor(Color.GRAY);
        root.addView(input);

        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.END);
        TextView clear = button("清空");
        clear.setOnClickListener(v -> {
            TCPasterViewInfoManager.getInstance().clear();
            updateCount();
        });
        TextView add = button("添加");
        add.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                TCPasterViewInfoManager.getInstance().add(text);
                input.setText("");
                updateCount();
            }
        });
        TextView done = button("完成");
        done.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        buttons.addView(clear);
        buttons.addView(add);
        buttons.addView(done);
        root.addView(buttons);

        countView = new TextView(this);
        countView.setTextColor(Color.GRAY);
        root.addView(countView);
        setContentView(root);
        updateCount();
    }

    private TextView button(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private void updateCount() {
        countView.setText("已添加 " + TCPasterViewInfoManager.getInstance().size() + " 个标签");
    }
}
