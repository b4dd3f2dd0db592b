/*
 * Shows the online audience strip of a live room. Each item is either a guard slot or a regular
 * viewer. Guard slots show a fixed image or the guard's avatar in the guard layout. Viewers show a
 * contribution score styled by list position, an avatar, optional noble headwear and a level flag
 * chosen from level ranges. Rows are created in loadOnCreateViewHolder, where a click on the whole
 * row reports its layout position, and are filled in loadOnBindViewHolder from the base class
 * list.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnovo.live.R;
import com.valnovo.live.base.RecyclerBaseAdapter;
import com.valnovo.live.entity.response.bean.OnlineAudienceBean;
import com.valnovo.live.utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class AudienceAdapter extends RecyclerBaseAdapter<OnlineAudienceBean> {

    public AudienceAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder loadOnCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the inflater does not apply layout params from the item's root
        // element.
        final View view = inflater.inflate(R.layout.item_menber_new_img, null);
        final ViewHolder holder = new ViewHolder(view);
        // The listener reads getLayoutPosition at click time, so it reports the current position
        // even after items move; nothing happens when no item listener is set.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null)
                onItemClickListener.onItemClickListener(v, holder.getLayoutPosition());
        });
        return holder;
    }

    @Override
    protected void loadOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        OnlineAudienceBean audience = list.get(position);
        //守护位
        if (audience.isGuard()) {
            // With an empty user id the slot shows a fixed mipmap instead of loading an avatar.
            if (TextUtils.isEmpty(audience.getUser_id())) {
                viewHolder.ivUserHead.setImageResource(R.mipmap.nav_buy_pk_image);
            } else {
                GlideUtil.getInstance().loadRound(mContext, audience.getAvatar(), viewHolder.ivUserHead);
            }
            viewHolder.layoutGuard.setVisibility(View.VISIBLE);
            viewHolder.layoutUser.setVisibility(View.GONE);
        } else {
            viewHolder.tvContribute.setText(audience.getScore());

            int bg;
            String color;
            // Styling follows the adapter position, not the score: positions 1, 2 and 3 get their
            // own background and text color, and every other position, 0 included, gets the
            // default pair.
            switch (position) {
                case 1:
                    bg = R.mipmap.bg_top_1;
                    color = "#CB5C37";
                    break;
                case 2:
                    bg = R.mipmap.bg_top_2;
                    color = "#81858E";
                    break;
                case 3:
                    bg = R.mipmap.bg_top_3;
                    color = "#A66646";
                    break;
                default:
                    bg = R.mipmap.bg_top_other;
                    color = "#FFFFFF";
                    break;
            }
            viewHolder.tvContribute.setTextColor(Color.parseColor(color));
            viewHolder.tvContribute.setBackgroundResource(bg);

            // Only one of the two layouts is visible per row, swapped on each bind.
            viewHolder.layoutGuard.setVisibility(View.GONE);
            viewHolder.layoutUser.setVisibility(View.VISIBLE);
            //用户头像
            if (audience.getAvatar() != null)
                GlideUtil.getInstance().loadRound(mContext, audience.getAvatar(), viewHolder.ivAudienceHead);
            //贵族头饰
            if (audience.getNoble() != null && !TextUtils.isEmpty(audience.getNoble().getHeadwear_icon())) {
                // Headwear shows only for noble data with a non-empty icon; otherwise the view is
                // hidden so a recycled row loses an earlier viewer's headwear.
                viewHolder.ivNoble.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadUrlNoDefaultImg(mContext, audience.getNoble().getHeadwear_icon(), viewHolder.ivNoble);
            } else {
                viewHolder.ivNoble.setVisibility(View.GONE);
            }
            //等级flag
            int level = Integer.parseInt(audience.getLevel());
            // The level comes from Integer.parseInt, so a null or non-numeric level throws
            // NumberFormatException. Ranges are half-open and map to nine flags, e.g. level 7
            // falls in 7 to 10 and gets ic_level_2, and level 50 gets ic_level_8; zero, negative
            // values and 81 or above hide the flag.
            if (1 <= level && level < 7) {
                viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_1);
                viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
            } else if (7 <= level && level < 11) {
                viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_2);
                viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
            } else if (11 <= level && level < 16) {
                viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_3);
                viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
            } else if (16 <= level && level < 21) {
                viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_4);
                viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
            } else if (21 <= level && level < 27) {
                viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_5);
                viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
            } else if (27 <= level && level < 34) {
                viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_6);
                viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
            } else if (34 <= level && level < 41) {
                viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_7);
                viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
            } else if (41 <= level && level < 51) {
                viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_8);
                viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
            } else if (51 <= level && level < 81) {
                viewHolder.ivAudienceFlag.setImageResource(R.mipmap.ic_level_9);
                viewHolder.ivAudienceFlag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivAudienceFlag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * ButterKnife.bind fills these fields in the constructor; they must stay non-private so the
     * binding class in the same package can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_audienceHead)
        CircleImageView ivAudienceHead;
        @BindView(R.id.fl_head)
        FrameLayout flHead;
        @BindView(R.id.iv_king)
        ImageView ivKing;
        @BindView(R.id.iv_audienceFlag)
        ImageView ivAudienceFlag;
        @BindView(R.id.iv_userHead)
        ImageView ivUserHead;
        @BindView(R.id.iv_userTag)
        ImageView ivUserTag;
        @BindView(R.id.layout_user)
        RelativeLayout layoutUser;
        @BindView(R.id.layout_guard)
        ConstraintLayout layoutGuard;
        @BindView(R.id.iv_noble)
        ImageView ivNoble;
        @BindView(R.id.tvContribute)
        TextView tvContribute;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
