/*
 * Binds VIP center menu entries: it wraps each name by inserting a line break after every fourth
 * character and loads the icon. Tapping an entry passes its url to JsToJumpUtil.JsTo with the item
 * view's context.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.entity.response.VipCenterResponse;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.StringUtils;

public class VipcenterListAdapter extends BaseQuickAdapter<VipCenterResponse.MenusBean, BaseViewHolder> {

    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public VipcenterListAdapter(Context context) {
        super(R.layout.vipcenter_item);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCenterResponse.MenusBean item) {
        ImageView iv_order = helper.getView(R.id.vip_iv);
        TextView tv_order = helper.getView(R.id.vip_tv);
        // An empty name clears the text so a recycled row does not keep an old label.
        if (!StringUtils.getInsatance().isEmpty(item.getName())) {
            // Break the name onto a new line after every 4 characters
            StringBuilder builder = new StringBuilder();
            for (int j = 0; j < item.getName().length(); j++) {
                // A break follows each character whose 1-based index is a multiple of 4. For
                // example, "ABCDEFGHI" becomes "ABCD\nEFGH\nI", and an 8-character name ends with
                // a trailing line break.
                if ((j + 1) % 4 == 0) {
                    builder.append(item.getName().charAt(j));
                    builder.append("\n");

                } else {
                    builder.append(item.getName().charAt(j));
                }
            }
            tv_order.setText(builder);
        } else {
            tv_order.setText("");
        }
        GlideUtil.getInstance().loadUrlNoDefaultImg(helper.itemView.getContext(), item.getIcon(), iv_order);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The url comes from the bound item, and the view's own context is used instead of
                // the adapter field.
                JsToJumpUtil.getInstance().JsTo(item.getUrl(), helper.itemView.getContext(), "", false);


            }
        });


    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String id, String value);
    }
}
