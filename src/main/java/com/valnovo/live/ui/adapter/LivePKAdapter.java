/*
 * A vlayout section adapter that shows PK pairings, one row per LiveHotPkBean. The left side shows
 * the active streamer and the right side shows the target. The adapter keeps the list, context and
 * layout helper it is given, and binds by index into that same list. onBindViewHolder fills names,
 * cities, level icons, audience counts, energy texts and the progress bar. It then resizes the
 * left and right image pairs from the screen width and loads both covers. Taps on either cover go
 * to the caller's listener with that side's jump string.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.bean.LiveHotPkBean;
import com.valnovo.live.ui.adapter.holder.MainViewHolder;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;
import com.valnovo.live.view.TrapezoniadaImageView;

import java.util.List;

public class LivePKAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Stored as the caller's own list; the item count and every bind read from it.
     */
    private List<LiveHotPkBean> mList;

    private onLeftClickImg onLeftClickImg;
    private onRightClickImg onRightClickImg;

    /**
     * The click lambdas read this field when a tap happens, so a listener set after binding still
     * receives taps.
     */
    public void setOnLeftClickImg(LivePKAdapter.onLeftClickImg onLeftClickImg) {
        this.onLeftClickImg = onLeftClickImg;
    }

    public void setOnRightClickImg(LivePKAdapter.onRightClickImg onRightClickImg) {
        this.onRightClickImg = onRightClickImg;
    }

    /**
     * The layoutHelper is handed back unchanged by onCreateLayoutHelper. It decides how the
     * vlayout host lays out this section.
     */
    public LivePKAdapter(Context context, LayoutHelper layoutHelper, List<LiveHotPkBean> list) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mList = list;
    }

    /**
     * Called with the active (left) side's jump string when its cover is tapped.
     */
    public interface onLeftClickImg {
        void onLeftImg(String jumpContent);
    }

    /**
     * Called with the target (right) side's jump string when its cover is tapped.
     */
    public interface onRightClickImg {
        void onRightImg(String jumpContent);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout_ attributes in layout_hot_item are
        // not applied to the row. Only one holder type exists, matching getItemViewType.
        return new ViewTopHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_hot_item, null));
    }

    @Override
    public void onBindViewHolder(MainViewHolder mainViewHolder, final int i) {
        if (mainViewHolder instanceof ViewTopHolder) {
            final ViewTopHolder holder = (ViewTopHolder) mainViewHolder;
            final LiveHotPkBean bean = mList.get(i);
            // The font is loaded from assets on every bind. It is applied only to the two audience
            // counts.
            Typeface typefaceFont = Typeface.createFromAsset(mContext.getAssets(), "font/din1451alt_G.ttf");
            holder.left_watch_num.setTypeface(typefaceFont);
            holder.right_watch_num.setTypeface(typefaceFont);
            // When a side's info is null, its name, city, level, count, energy and cover are
            // cleared in this bind.
            if (bean.getActive_info() != null) {
                holder.mLeftNickName.setText(bean.getActive_info().getNickname());
                holder.left_city.setText(bean.getActive_info().getCity());
                holder.left_level.setImageResource(LiveUtils.getLevelRes(bean.getActive_info().getLevel() + ""));
                holder.left_watch_num.setText(bean.getActive_info().getAudience() + "");
                holder.tv_pk_progress_leftside.setText(bean.getActive_energy() + "");
            } else {
                holder.mLeftNickName.setText("");
                holder.left_city.setText("");
                holder.left_level.setImageDrawable(null);
                holder.left_watch_num.setText("");
                holder.tv_pk_progress_leftside.setText("");
            }
            if (bean.getTarget_info() != null) {
                holder.mRightNickName.setText(bean.getTarget_info().getNickname());
                holder.right_city.setText(bean.getTarget_info().getCity());
                holder.right_level.setImageResource(LiveUtils.getLevelRes(bean.getTarget_info().getLevel() + ""));
                holder.right_watch_num.setText(bean.getTarget_info().getAudience() + "");
                holder.tv_pk_progress_rightside.setText(bean.getTarget_energy() + "");
            } else {
                holder.mRightNickName.setText("");
                holder.right_city.setText("");
                holder.right_level.setImageDrawable(null);
                holder.right_watch_num.setText("");
                holder.tv_pk_progress_rightside.setText("");
            }
            // Energy is scaled by 100 and truncated, so 0.637 becomes progress 63.
            holder.mIdProgressbar.setProgress((int) (bean.getEnergy() * 100));
            //---------------左图------------
            FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) holder.trapeImg_left.getLayoutParams();
            // On a 1080px-wide screen, the left image gets width 540 - 25 = 515 and right margin
            // 540 + 150 = 690, in pixels.
            params1.width = (DimensUtil.getInsatance().getwidthPixels(mContext) / 2) - 25;
            params1.rightMargin = (DimensUtil.getInsatance().getwidthPixels(mContext) / 2) + 150;
            holder.trapeImg_left.setLayoutParams(params1);

            // image1 gets the same width and margin as trapeImg_left, so the two views stack at
            // the same size.
            FrameLayout.LayoutParams params11 = (FrameLayout.LayoutParams) holder.image1.getLayoutParams();
            params11.width = (DimensUtil.getInsatance().getwidthPixels(mContext) / 2) - 25;
            params11.rightMargin = (DimensUtil.getInsatance().getwidthPixels(mContext) / 2) + 150;
            holder.image1.setLayoutParams(params11);
            //--------------右图-----------------------
            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) holder.trapeImg_right.getLayoutParams();
            // On a 1080px-wide screen, the right image gets width 540 + 110 = 650 and left margin
            // 540 - 85 = 455.
            params2.width = (DimensUtil.getInsatance().getwidthPixels(mContext) / 2) + 110;
            params2.leftMargin = (DimensUtil.getInsatance().getwidthPixels(mContext) / 2) - 85;
            holder.trapeImg_right.setLayoutParams(params2);

            // image2 mirrors trapeImg_right's size and margin.
            FrameLayout.LayoutParams params22 = (FrameLayout.LayoutParams) holder.image2.getLayoutParams();
            params22.width = (DimensUtil.getInsatance().getwidthPixels(mContext) / 2) + 110;
            params22.leftMargin = (DimensUtil.getInsatance().getwidthPixels(mContext) / 2) - 85;
            holder.image2.setLayoutParams(params22);
            // A side with info gets its cover loaded with the placeholder as fallback. A side
            // without info shows the placeholder directly, so a recycled cover does not remain.
            if (bean.getActive_info() != null) {
                GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(mContext,bean.getActive_info().getCover_url(), holder.trapeImg_left,1,R.mipmap.image_placeholder_long_2);
            } else {
                holder.trapeImg_left.setImageResource(R.mipmap.image_placeholder_long_2);
            }
            if (bean.getTarget_info() != null) {
                GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(mContext,bean.getTarget_info().getCover_url(), holder.trapeImg_right,1,R.mipmap.image_placeholder_long_2);
            } else {
                holder.trapeImg_right.setImageResource(R.mipmap.image_placeholder_long_2);
            }
            // Each bind replaces the listener with one that captures this row's bean. A tap does
            // nothing unless both a listener is set and that side's info exists.
            holder.trapeImg_left.setOnClickListener(v -> {
                if (onLeftClickImg != null && bean.getActive_info() != null) {
                    onLeftClickImg.onLeftImg(bean.getActive_info().getJump());
                }
            });
            holder.trapeImg_right.setOnClickListener(v -> {
                if (onRightClickImg != null && bean.getTarget_info() != null) {
                    onRightClickImg.onRightImg(bean.getTarget_info().getJump());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Follows the shared list's current size, so callers must notify the adapter after
        // changing it.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the single ViewTopHolder type.
        return 0;
    }

    /**
     * Holds one PK row's views. The fields are filled by the binding class through
     * ButterKnife.bind in the constructor.
     */
    class ViewTopHolder extends MainViewHolder {

        @BindView(R.id.idProgressbar)
        ProgressBar mIdProgressbar;
        @BindView(R.id.mLeftNickName)
        TextView mLeftNickName;
        @BindView(R.id.mRightNickName)
        TextView mRightNickName;
        @BindView(R.id.trapeImg_left)
        TrapezoniadaImageView trapeImg_left;
        @BindView(R.id.trapeImg_right)
        TrapezoniadaImageView trapeImg_right;
        @BindView(R.id.image1)
        TrapezoniadaImageView image1;
        @BindView(R.id.image2)
        TrapezoniadaImageView image2;
        @BindView(R.id.left_level)
        ImageView left_level;
        @BindView(R.id.tv_pk_progress_leftside)
        TextView tv_pk_progress_leftside;
        @BindView(R.id.tv_pk_progress_rightside)
        TextView tv_pk_progress_rightside;
        @BindView(R.id.right_level)
        ImageView right_level;
        @BindView(R.id.left_city)
        TextView left_city;
        @BindView(R.id.right_city)
        TextView right_city;

        @BindView(R.id.left_watch_num)
        TextView left_watch_num;
        @BindView(R.id.right_watch_num)
        TextView right_watch_num;


        public ViewTopHolder(View itemView) {
            super(itemView);
            // Must run before onBindViewHolder touches any field; otherwise the fields are still
            // null.
            ButterKnife.bind(this, itemView);
        }
    }

}
