/*
 * Shows a notice image in a dialog built from a NewlywedsNoticesResponse. The constructor inflates
 * the layout, sizes the image from the reported image dimensions and the screen, loads the image
 * URL through GlideUtil, and shows the close button only when closing is allowed. A tap on the
 * close button calls doConfirm on the CloseClickListener, and a tap on the image calls skipPage.
 */
package com.valnovo.live.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.NewlywedsNoticesResponse;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GlideUtil;

public class NewlywedsDialog extends Dialog {

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.iv_dialog)
    ImageView iv_dialog;
    @BindView(R.id.ll)
    LinearLayout ll;
    private NewlywedsNoticesResponse noticesResponse;

    /**
     * Must be set before the dialog can be tapped, since ClickListener calls it without a null
     * check.
     */
    private CloseClickListener closeClickListener;

    public void setCloseClickListener(CloseClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    public interface CloseClickListener {
        void doConfirm();

        void skipPage();
    }

    public NewlywedsDialog(Context context, NewlywedsNoticesResponse newlywedsNoticesResponse) {
        super(context, R.style.My_CustomDialog);
        this.noticesResponse = newlywedsNoticesResponse;
        View inflate = View.inflate(MyApplication.getInstance().getApplicationContext(),
                R.layout.dialog_newlyweds, null);
        setContentView(inflate);
        ButterKnife.bind(this, inflate);
        int height = newlywedsNoticesResponse.getImage_info().getCommon().getHeight();
        int width = newlywedsNoticesResponse.getImage_info().getCommon().getWidth();
        // Width over height of the reported image; the branches that use it keep that shape when
        // scaling.
        float textureRatio = width / (float) height;
        int width1 = DimensUtil.getInsatance().getwidthPixels(context);
        // Screen width less 40 dp on each side.
        int mContentWidth = width1 - DimensUtil.dp2px(context, 40) * 2;
        int height1 = DimensUtil.getInsatance().getheightPixels(context);
        LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) iv_dialog.getLayoutParams();
        ViewGroup.LayoutParams ppll = ll.getLayoutParams();
        // A reported height of exactly 776 ignores the ratio and takes fixed fractions of the
        // screen. 1359 fits the image to the inset width and also resizes ll. Any other height
        // fills the screen width, so a 750 by 1000 image on a 1080 pixel screen ends up 1080 by
        // 1440.
        if (height == 776) {
            pp.width = (int) (width1 / 1.1f);//特殊处理
            pp.height = (int) (height1 / 1.6f);
        } else if (height == 1359) {
            pp.width = mContentWidth;
            pp.height = (int) (pp.width / textureRatio);

            ppll.width = mContentWidth;
            ppll.height = (int) (height1 / 1.9f);

        } else {
            pp.width = width1;
            pp.height = (int) (pp.width / textureRatio);
        }
        iv_dialog.setLayoutParams(pp);
        // ll's params are written back in every branch but changed only in the 1359 one.
        ll.setLayoutParams(ppll);
        GlideUtil.getInstance().loadUrlNoDefaultImg(context, newlywedsNoticesResponse.getImage().getCommon(), iv_dialog);
        // Closing is allowed only when getAllow_close equals "1"; anything else, including null,
        // hides the button.
        if (TextUtils.equals("1", newlywedsNoticesResponse.getAllow_close())) {
            iv_close.setVisibility(View.VISIBLE);
        } else {
            iv_close.setVisibility(View.GONE);
        }
        iv_close.setOnClickListener(new ClickListener());
        iv_dialog.setOnClickListener(new ClickListener());
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // One listener class serves both views and dispatches on the clicked view's id.
            switch (v.getId()) {
                case R.id.iv_close:
                    closeClickListener.doConfirm();
                    break;
                case R.id.iv_dialog:
                    closeClickListener.skipPage();
                    break;
            }
        }
    }
}
