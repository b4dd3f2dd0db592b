// Stand-in for the TiSDK beauty UI's TiPanelLayout: the beauty panel, which only says that beauty is unavailable (the licence is refused), and in preview mode the two buttons under it.
package cn.tillusory.tiui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tillusory.sdk.TiSDKManager;

public class TiPanelLayout extends FrameLayout {
    /** The texture the panel's engine renders; 0, since the unlicensed engine renders none. */
    public int textureId;
    public TextView tvCancel;
    public TextView tvConfirm;

    private final boolean mPreview;
    private TextView mBeautyLayout;

    public TiPanelLayout(Context context, boolean isPreview) {
        super(context);
        mPreview = isPreview;
    }

    public TiPanelLayout init(TiSDKManager manager) {
        Context context = getContext();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.BOTTOM);
        mBeautyLayout = new TextView(context);
        mBeautyLayout.setText("Beauty effects are unavailable: no valid licence");
        mBeautyLayout.setTextColor(Color.WHITE);
        mBeautyLayout.setBackgroundColor(0xCC000000);
        mBeautyLayout.setGravity(Gravity.CENTER);
        mBeautyLayout.setPadding(24, 48, 24, 48);
        mBeautyLayout.setVisibility(GONE);
        column.addView(mBeautyLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        tvCancel = button(context, 0xFF5A5A5A);
        tvConfirm = button(context, 0xFFFF4D6A);
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(tvConfirm, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.setVisibility(mPreview ? VISIBLE : GONE);
        column.addView(buttons, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    private static TextView button(Context context, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(color);
        button.setPadding(24, 32, 24, 32);
        return button;
    }

    public void beautyVisible() {
        mBeautyLayout.setVisibility(VISIBLE);
    }

    public void onlyStartFilter() {
        mBeautyLayout.setVisibility(VISIBLE);
    }

    public void beautyAlwaysGone() {
        mBeautyLayout.setVisibility(GONE);
    }

    public int getBeautyAlwaysVisibility() {
        return mBeautyLayout.getVisibility();
    }
}
