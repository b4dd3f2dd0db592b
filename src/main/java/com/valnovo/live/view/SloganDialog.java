/*
 * Shows a centered alert with a slogan, an avatar and two buttons. Each button copies a stored
 * text to the clipboard and then opens QQ or WeChat. setText must be called before a button is
 * tapped, because the click handlers read the text field at that moment. setSlogan and setAvatar
 * write into views bound in onCreateView, so they need it to have run.
 */
package com.valnovo.live.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.utils.FontsUtils;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.Util;
import com.valnovo.live.view.new_view.MyToast;

public class SloganDialog extends BaseAlertDialog<SloganDialog> {
    private String text;
    @BindView(R.id.ll_qq)
    View ll_qq;
    @BindView(R.id.ll_wx)
    View ll_wx;
    @BindView(R.id.tv_slogan)
    SpacingTextView tv_slogan;
    @BindView(R.id.image)
    ImageView mAvatar;

    public SloganDialog(Context context) {
        super(context);
    }


    @Override
    public View onCreateView() {
        // Binding with ButterKnife comes first so that the annotated fields and the close handler
        // exist before the lines below use them. The white background gets 5 dp rounded corners,
        // and the dialog takes 80% of the screen width.
        View inflate = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_slogan, null);
        ButterKnife.bind(this,inflate);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        widthScale((float) 0.8);
        showAnim(new BounceTopEnter());
        dismissAnim(new SlideBottomExit());

        tv_slogan.setLetterSpacing(15f);


        // Each button checks that its app is installed, copies text under the label copyCode and
        // launches the app's default entry. If the app is missing, a toast asks the user to
        // install it first.
        ll_qq.setOnClickListener(v -> {
            if (Util.isQQClientAvailable()) {
                ClipboardManager systemService = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                systemService.setPrimaryClip(ClipData.newPlainText("copyCode", text));
                mContext.startActivity(mContext.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq"));

            } else {
                MyToast.INSTANCE.show(mContext, "请先安装QQ,再尝试");
            }


        });
        ll_wx.setOnClickListener(v -> {
            if (Util.isWeixinAvilible()) {
                ClipboardManager systemService = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                systemService.setPrimaryClip(ClipData.newPlainText("copyCode", text));
                mContext.startActivity(mContext.getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
            } else {
                MyToast.INSTANCE.show(mContext, "请先安装微信,再尝试");

            }

        });
        return inflate;
    }

    /**
     * Only stored here; it is read when a share button is tapped.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setSlogan(String code) {
        tv_slogan.setText(code);
        FontsUtils.getInstance().setOcticons("medium", tv_slogan);

    }

    public void setAvatar(String avatar) {
        GlideUtil.getInstance().loadRound(mContext, avatar, mAvatar);
    }


    @OnClick(R.id.iv_close)
    public void onClose(View view) {
        dismiss();
    }
}
