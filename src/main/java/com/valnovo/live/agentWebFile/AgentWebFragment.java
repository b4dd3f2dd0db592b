package com.valnovo.live.agentWebFile;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnovo.live.R;

/**
 * A web page under a title bar (back arrow and title). The title is the "title" argument, or the
 * page's own title when that is empty. Back goes back in the page history, then closes the page.
 */
public class AgentWebFragment extends NoTitleAgentWebFragment {
    private TextView mTitleView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (!(view instanceof LinearLayout)) {
            return;
        }
        LinearLayout bar = new LinearLayout(view.getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.WHITE);
        int size = dp(44);
        ImageView back = new ImageView(view.getContext());
        back.setImageResource(R.mipmap.icon_chat_back);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setOnClickListener(v -> {
            if (!onFragmentKeyDown(android.view.KeyEvent.KEYCODE_BACK, null) && getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        bar.addView(back, new LinearLayout.LayoutParams(size, size));
        mTitleView = new TextView(view.getContext());
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTextColor(Color.parseColor("#282828"));
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        Bundle args = getArguments();
        mTitleView.setText(args == null ? null : args.getString("title"));
        bar.addView(mTitleView, new LinearLayout.LayoutParams(0, size, 1));
        bar.addView(new View(view.getContext()), new LinearLayout.LayoutParams(size, size));
        ((LinearLayout) view).addView(bar, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
    }

    @Override
    protected void onPageTitle(String title) {
        Bundle args = getArguments();
        if (mTitleView != null && (args == null || TextUtils.isEmpty(args.getString("title")))) {
            mTitleView.setText(title);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
