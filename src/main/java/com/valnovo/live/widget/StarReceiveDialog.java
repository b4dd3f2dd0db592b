/*
 * Dialog that shows the star prizes a user received. onCreateView inflates the layout, binds its
 * views and calls initView, which writes the total value and attaches an adapter over the bean's
 * prize list. setUiBeforShow sets the width scale and makes the confirm button close the dialog.
 * The inner adapter binds each prize's image, name and count to a row.
 */
package com.valnovo.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.widget.base.BaseDialog;
import com.valnovo.live.R;
import com.valnovo.live.entity.StarPrizeBean;

import java.util.List;

public class StarReceiveDialog extends BaseDialog<StarReceiveDialog> {
    private RecyclerView rvStar;
    private TextView tvPrice, tvConfirm;
    private StarReceiveAdapter starReceiveAdapter;
    /**
     * Given to the constructor but read only when the view is created, in initView.
     */
    private StarPrizeBean starPrizeBean;

    public StarReceiveDialog(Context context, StarPrizeBean starPrizeBean) {
        super(context);
        this.starPrizeBean = starPrizeBean;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(getContext(), R.layout.dialog_star_receive, null);
        rvStar = inflate.findViewById(R.id.rvStar);
        tvPrice = inflate.findViewById(R.id.tvPrice);
        tvConfirm = inflate.findViewById(R.id.tvConfirm);
        // Must come after the findViewById calls, because initView writes into those views.
        initView();
        return inflate;
    }

    private void initView() {
        // The label is the total value followed by the R.string.bgd text.
        tvPrice.setText("总价值：" + starPrizeBean.getTotal() + StringUtils.getString(R.string.bgd));
        starReceiveAdapter = new StarReceiveAdapter(R.layout.item_star_receive, starPrizeBean.getList());
        rvStar.setAdapter(starReceiveAdapter);
    }

    @Override
    public void setUiBeforShow() {
        // Sets the dialog width to 0.8 of the screen width.
        widthScale(0.8f);
        tvConfirm.setOnClickListener(v -> {
            dismiss();
        });
    }

    public class StarReceiveAdapter extends BaseQuickAdapter<StarPrizeBean.StarPrizeListBean, BaseViewHolder> {

        public StarReceiveAdapter(int layoutResId, List<StarPrizeBean.StarPrizeListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StarPrizeBean.StarPrizeListBean item) {
            ImageView ivGift = (ImageView) helper.getView(R.id.ivGift);
            // mContext is the adapter's own context, inherited from BaseQuickAdapter, and Glide
            // loads the gift image URL into the row's ImageView.
            Glide.with(mContext).load(item.getGift_image()).into(ivGift);
            helper.setText(R.id.tvGiftName, item.getName());
            helper.setText(R.id.tvGiftNum, item.getNum());
        }
    }
}
