/*
 * Shows a guard list in a RecyclerView, with the first bean in a head layout and every later bean
 * in a normal row layout. getItemViewType picks the type from the position, loadOnCreateViewHolder
 * inflates the matching layout and wires a row click, and loadOnBindViewHolder fills the views
 * from the bean at that position. The inflater, list, mContext and onItemClickListener come from
 * RecyclerBaseAdapter. Both holders get their view fields through ButterKnife.bind in their
 * constructors.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnovo.live.R;
import com.valnovo.live.base.RecyclerBaseAdapter;
import com.valnovo.live.entity.response.bean.GuardListBean;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;

public class GuardListAdapter extends RecyclerBaseAdapter<GuardListBean> {

    public GuardListAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder loadOnCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // Type 1 comes only from position 0 in getItemViewType; every other value gets the normal
        // row.
        if (viewType == 1) {
            view = inflater.inflate(R.layout.layout_guard_head, null);
            holder = new HeadHolder(view);
        } else { // viewType == 2
            view = inflater.inflate(R.layout.layout_guard_item, null);
            holder = new GuardListAdapter.ViewHolder(view);
        }
        // The lambda needs an effectively final holder; at click time it reads getLayoutPosition,
        // so the reported index follows the row after others are inserted or removed.
        RecyclerView.ViewHolder finalHolder = holder;
        view.setOnClickListener(v -> {
            // The listener is read when the click happens, so one set after the holder was created
            // still receives clicks.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClickListener(v, finalHolder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    protected void loadOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position indexes list directly, so position 0 shows list element 0 in the head
        // layout and position 3 shows element 3 in a normal row.
        GuardListBean model = list.get(position);
        if (holder instanceof HeadHolder) {
            HeadHolder headHolder = (HeadHolder) holder;
            GlideUtil.getInstance().loadRound(mContext, model.getAvatar(), headHolder.riHeadFirst);
            headHolder.tvGuardNoOne.setText(model.getNickname());
            headHolder.ivSex.setImageResource(LiveUtils.getSexRes(model.getGender()));
            headHolder.ivLevel.setImageResource(LiveUtils.getLevelRes(model.getLevel()));
            headHolder.tvSign.setText(model.getSign());
            // Only the exact string "0" hides the VIP badge; null or any other value shows it.
            // Both branches set the visibility so that a recycled row does not keep the previous
            // bean's state.
            if (TextUtils.equals("0", model.getVip_status())){
                headHolder.ivVip.setVisibility(View.GONE);
            }else {
                headHolder.ivVip.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof ViewHolder) {
            ViewHolder normalHolder = (ViewHolder) holder;
            GlideUtil.getInstance().loadRound(mContext, model.getAvatar(), normalHolder.riHead);
            normalHolder.tvNickName.setText(model.getNickname());
            normalHolder.tvSign.setText(model.getSign());
            normalHolder.tvLevel.setImageResource(LiveUtils.getLevelRes(model.getLevel()));
            normalHolder.ivSex.setImageResource(LiveUtils.getSexRes(model.getGender()));
            normalHolder.tvSign.setText(model.getSign());
            if (TextUtils.equals("0", model.getVip_status())){
                normalHolder.ivVip.setVisibility(View.GONE);
            }else {
                normalHolder.ivVip.setVisibility(View.VISIBLE);
            }
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row spans the list's width and
        // wraps its height. The views were inflated with no parent, so this gives the root
        // RecyclerView layout params on every bind.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
    }


    @Override
	public int getItemViewType(int position) {
        // Example: positions 0, 1 and 2 give types 1, 2 and 2, so only one head row can exist.
        if (position == 0)  {
            return 1;
        }
        return 2;
	}

    /**
     * Holder for every row after the first; the constructor's bind call fills the annotated fields
     * from itemView by id.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ri_head)
        ImageView riHead;//头像
        @BindView(R.id.fl_head)
        RelativeLayout flHead;//头像
        @BindView(R.id.tv_nickName)
        TextView tvNickName;//昵称
        @BindView(R.id.iv_sex)
        ImageView ivSex;//性别
        @BindView(R.id.tv_level)
        ImageView tvLevel;//等级
        @BindView(R.id.iv_vip)
		ImageView ivVip;//vip
        @BindView(R.id.tv_sign)
        TextView tvSign;//签名

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for position 0 only. Its ids differ from the normal row's for the avatar and level
     * views, so its fields are bound separately.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ri_head_first)
        ImageView riHeadFirst;//第一个头像
        @BindView(R.id.fl_head_first)
        RelativeLayout flHeadFirst;//第一个头像
        @BindView(R.id.tv_guardNoOne)
        TextView tvGuardNoOne;//第一个守护昵称
        @BindView(R.id.iv_nick_masaike)
        ImageView ivNickMasaike;//马赛克
        @BindView(R.id.iv_sex)
        ImageView ivSex;//性别
        @BindView(R.id.iv_level)
        ImageView ivLevel;//等级
        @BindView(R.id.tv_sign)
        TextView tvSign;//签名
        @BindView(R.id.iv_vip)
        ImageView ivVip;//vip

        public HeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
