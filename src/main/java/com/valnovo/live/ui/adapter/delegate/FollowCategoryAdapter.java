/*
 * A single-row vlayout header whose content depends on the type string given at construction. Type
 * "1" shows a recommended-follow title with a change text and icon, both wired to the exchange
 * listener, and hides the row when isemty is false. Type "2" shows a now-playing title and a
 * layout toggle icon, chosen from the app's "switchmode" property and wired to the change-layout
 * listener. Type "4" shows a plain title with no click handlers. Any other type leaves the
 * inflated layout as it is.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.ui.adapter.holder.MainViewHolder;
import com.tencent.liteav.demo.common.utils.DensityUtil;

public class FollowCategoryAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Activity mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Compared with TextUtils.equals, so a null type matches none of the branches.
     */
    private String type = "";
    protected OnExchangeClickListener onExchangeClickListener;
    /**
     * Holds the most recently inflated row.
     */
    private View view;
    /**
     * Read only in the type "1" branch. It defaults to true, so the header shows until it is set
     * to false.
     */
    private boolean isemty = true;


    public FollowCategoryAdapter(Activity context, LayoutHelper layoutHelper, String type) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.type = type;
    }

    public void setIsEmty(boolean isemty) {
        this.isemty = isemty;
    }

    public void setOnExchangeClickListener(OnExchangeClickListener onExchangeClickListener) {
        this.onExchangeClickListener = onExchangeClickListener;
    }

    public interface OnExchangeClickListener {
        /**
         * Receives the right icon view and the holder's layout position at the time of the click.
         */
        void onExchangeClickListener(ImageView view, int position);
    }

    private onChangeLayoutClickListener onChangeLayoutClickListener;

    public void setOnChangeLayoutClickListener(FollowCategoryAdapter.onChangeLayoutClickListener onChangeLayoutClickListener) {
        this.onChangeLayoutClickListener = onChangeLayoutClickListener;
    }

    public interface onChangeLayoutClickListener {

        public void onChangeLayoutClick(ImageView view);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }


    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实现自己的item布局view
        view = LayoutInflater.from(mContext)
                .inflate(R.layout.commonmore_recommend_live, parent, false);
        return new ViewItemHeadHolder(view);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, final int position) {
        // Always true, since onCreateViewHolder only ever creates ViewItemHeadHolder.
        if (holder instanceof ViewItemHeadHolder) {
            final ViewItemHeadHolder headHolder = (ViewItemHeadHolder) holder;
            if (TextUtils.equals("1", type)) {
                headHolder.mSpace.setVisibility(View.GONE);
                headHolder.mPkIv.setImageResource(R.mipmap.follow_icon_tuijianguanzhu);
                headHolder.mTvPk.setText(StringUtils.getString(R.string.hot_attention));
                headHolder.mTvPkMore.setText(StringUtils.getString(R.string.change_1));
                headHolder.mIvRightIcon.setVisibility(View.VISIBLE);
                headHolder.mIvRightIcon.setImageResource(R.mipmap.follow_icon_huanyihuan);
                ViewGroup.LayoutParams layoutParams = headHolder.mPkIv.getLayoutParams();
                // The cast assumes the icon's parent is a RelativeLayout. The margin is set to
                // 10dp, converted to pixels.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                params.leftMargin = DensityUtil.dip2px(mContext, 10);
                headHolder.mPkIv.setLayoutParams(params);

                // When hidden, the row keeps a 1-pixel height rather than zero.
                if (isemty) {
                    headHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                    headHolder.itemView.setVisibility(View.VISIBLE);
                } else {
                    headHolder.itemView.setVisibility(View.GONE);
                    headHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, 1));
                }

                // The text and the right icon call the same listener with the same arguments, so
                // either tap has the same effect.
                headHolder.mTvPkMore.setOnClickListener(v -> {
                    if (onExchangeClickListener != null) {
                        // getLayoutPosition is read at click time, so the position reflects the
                        // current layout rather than the position given when the row was bound.
                        onExchangeClickListener.onExchangeClickListener(headHolder.mIvRightIcon, headHolder.getLayoutPosition());
                    }
                });

                headHolder.mIvRightIcon.setOnClickListener(v -> {
                    if (onExchangeClickListener != null) {
                        onExchangeClickListener.onExchangeClickListener(headHolder.mIvRightIcon, headHolder.getLayoutPosition());
                    }
                });
            } else if (TextUtils.equals("2", type)) {
                // The type "2" branch never reads isemty, so this header is always shown.
                ViewGroup.LayoutParams layoutParams = headHolder.mPkIv.getLayoutParams();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                params.leftMargin = DensityUtil.dip2px(mContext, 10);
                headHolder.mPkIv.setLayoutParams(params);
                headHolder.mSpace.setVisibility(View.VISIBLE);
                headHolder.mPkIv.setImageResource(R.mipmap.follow_icon_tuijianguanzhu);
                headHolder.mTvPk.setText("正在热播");

                // INVISIBLE keeps the space these views take up, unlike type "4", which uses GONE.
                headHolder.mTvPkMore.setVisibility(View.INVISIBLE);
                headHolder.mIvRightIcon.setVisibility(View.INVISIBLE);
                headHolder.iv_change.setVisibility(View.VISIBLE);

                // An empty value or "GRIDLAYOUT" gives the more-layout icon; any other value, such
                // as "LINEAR", gives the single-layout icon.
                String layoutType = MyApplication.getInstance().getProperty("switchmode");

                if (TextUtils.isEmpty(layoutType)) {
                    headHolder.iv_change.setImageResource(R.mipmap.more_layout_icon);
                } else {
                    if (TextUtils.equals(MyApplication.getInstance().getProperty("switchmode"), "GRIDLAYOUT")) {
                        headHolder.iv_change.setImageResource(R.mipmap.more_layout_icon);
                    } else {
                        headHolder.iv_change.setImageResource(R.mipmap.single_layout_icon);
                    }
                }
                // Passes the toggle icon itself to the listener.
                headHolder.iv_change.setOnClickListener(v -> {
                    if (onChangeLayoutClickListener != null) {
                        onChangeLayoutClickListener.onChangeLayoutClick(headHolder.iv_change);
                    }
                });

            } else if (TextUtils.equals("4", type)) {
                // Type "4" sets no click listeners and does not depend on isemty. It uses a 13dp
                // left margin instead of 10dp.
                headHolder.mSpace.setVisibility(View.GONE);
                headHolder.mPkIv.setImageResource(R.mipmap.icon_tuijianguanzhu);
                headHolder.mTvPk.setText(StringUtils.getString(R.string.found_wonderful));
                headHolder.mTvPk.setTextColor(mContext.getResources().getColor(R.color.black28));
                headHolder.mTvPkMore.setVisibility(View.GONE);
                headHolder.mIvRightIcon.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = headHolder.mPkIv.getLayoutParams();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                params.leftMargin = DensityUtil.dip2px(mContext, 13);
                headHolder.mPkIv.setLayoutParams(params);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always one header row, whatever the type.
        return 1;
    }

    /**
     * The same view type is returned for every type string.
     */
    @Override
    public int getItemViewType(int position) {
        //头部特殊布局的type值
        return 0x6;
    }

    /**
     * Fields are package-private so that the ButterKnife binding class can assign them directly.
     */
    class ViewItemHeadHolder extends MainViewHolder {

        @BindView(R.id.pk_iv)
        ImageView mPkIv;
        @BindView(R.id.tv_pk)
        TextView mTvPk;
        @BindView(R.id.tv_pk_more)
        TextView mTvPkMore;
        @BindView(R.id.iv_right_icon)
        ImageView mIvRightIcon;
        @BindView(R.id.space)
        View mSpace;
        @BindView(R.id.iv_change)
        ImageView iv_change;


        public ViewItemHeadHolder(View itemView) {
            super(itemView);
            // Binds the fields through FollowCategoryAdapter$ViewItemHeadHolder_ViewBinding. Any
            // missing id fails here, when the holder is constructed.
            ButterKnife.bind(this, itemView);
        }
    }

}
