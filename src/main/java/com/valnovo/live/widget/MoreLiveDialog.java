/*
 * Shows a panel on the right side of the screen that lists live rooms, and a tap on a row closes
 * the panel and passes that row's jump value to JsToJumpUtil. onCreate builds the list and chooses
 * the header layout from the stored "locallanguage" property. It also wires the click handlers and
 * sizes the window to full height and 40% of the screen width. setData swaps in new rows, so it
 * only works after onCreate has created the adapter, which happens when the dialog is first shown.
 */
package com.valnovo.live.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.bean.HotLiveListBean;
import com.valnovo.live.utils.FastClickUtil;
import com.valnovo.live.utils.LiveUtils;
import com.valnovo.live.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreLiveDialog extends Dialog {
    /**
     * Kept because ImmersionBar needs it as an Activity and the adapter hands it to Glide.
     */
    private Context mContext;
    private RecyclerView rvLive;
    private ImageView ivClose;
    private MoreLiveAdapter moreLiveAdapter;

    public MoreLiveDialog(Context context) {
        super(context, R.style.dialog_gift);
        mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is cast to Activity here, so building the dialog from any other kind of
        // Context throws ClassCastException when it is shown.
        ImmersionBar.with(((Activity) mContext), this)
                .fitsSystemWindows(false)
                .init();
        View inflate = View.inflate(getContext(), R.layout.layout_more_live_dialog, null);
        setContentView(inflate);
        rvLive = inflate.findViewById(R.id.rvLive);
        ivClose = inflate.findViewById(R.id.ivClose);
        // Starts empty; rows come in later through setData.
        moreLiveAdapter = new MoreLiveAdapter(new ArrayList<HotLiveListBean>());
        String locallanguage = MyApplication.getInstance().getProperty("locallanguage");
        // Only "en" selects the English header, and any other value, including an empty one, gets
        // the default header. A null property throws NullPointerException, because a string switch
        // calls hashCode on its value.
        switch (locallanguage) {
            default:
                moreLiveAdapter.setHeaderView(View.inflate(getContext(), R.layout.layout_more_live_header, null));

                break;
            case "en":
                moreLiveAdapter.setHeaderView(View.inflate(getContext(), R.layout.layout_more_live_header_en, null));

                break;
        }
        rvLive.setAdapter(moreLiveAdapter);
        moreLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that FastClickUtil.isFastClick flags are ignored.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // The dialog is dismissed before the jump starts, so the panel is not left open
                // over the screen it leads to.
                dismiss();
                JsToJumpUtil.getInstance().JsTo(moreLiveAdapter.getData().get(position).getJump(), getContext(), "", false);
            }
        });
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
        getWindow().setGravity(Gravity.RIGHT);
        // With zero padding on the decor view, the content reaches the window edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The panel is 40% of the screen width, truncated to an int. For example, a 1080 px wide
        // screen gives 432 px.
        attributes.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.4f);
        getWindow().setAttributes(attributes);
        getWindow().setWindowAnimations(R.style.AnimationRightFade);
    }


    /**
     * Replaces all rows with the given list. The adapter only exists after onCreate, so calling
     * this before the dialog is shown throws NullPointerException.
     */
    public void setData(List<HotLiveListBean> list) {
        moreLiveAdapter.setNewData(list);
    }

    /**
     * An inner (non-static) class, so convert can use the dialog's mContext for Glide.
     */
    public class MoreLiveAdapter extends BaseQuickAdapter<HotLiveListBean, BaseViewHolder> {

        public MoreLiveAdapter(List<HotLiveListBean> data) {
            super(R.layout.item_more_live, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotLiveListBean item) {
            helper.setText(R.id.tvName, item.getNickname());
            Glide.with(mContext).load(item.getCoverUrl()).into((ImageView) helper.getView(R.id.ivCover));
            helper.setText(R.id.tvCount, String.valueOf(item.getAudience()));
            helper.setImageResource(R.id.ivLevel, LiveUtils.getLevelRes(String.valueOf(item.getLevel())));
            helper.setText(R.id.tvCity, TextUtils.isEmpty(item.getCity()) ? StringUtils.getString(R.string.unknown) : item.getCity());

        }
    }
}
