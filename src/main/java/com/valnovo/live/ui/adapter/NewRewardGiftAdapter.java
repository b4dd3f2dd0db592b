/*
 * Adapts one page of a paged gift grid over a list shared by all pages. mIndex is the page number
 * and mPagerSize the number of cells per page. Every page position is offset by mIndex *
 * mPagerSize to reach the gift in the whole list. Each cell shows name, price with the currency
 * name, icon and a count badge, and highlights the gift whose isSelected flag is set. A tap
 * reports the whole-list index to OnPositionClick, and the caller must change the selection flags
 * and refresh for the highlight to move.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valnovo.live.R;
import com.valnovo.live.entity.response.NewGiftDialogResponse;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.GlideUtil;

import java.util.Collections;
import java.util.List;

public class NewRewardGiftAdapter extends BaseAdapter {
    private List<NewGiftDialogResponse.GiftBean> posts = Collections.emptyList();
    private Context mContext;
    private LayoutInflater inflater;
    private int mIndex, mPagerSize;

    private OnPositionClick mOnPositionClick;

    public void setOnPositionClick(OnPositionClick onPositionClick) {
        mOnPositionClick = onPositionClick;
    }

    public NewRewardGiftAdapter(Context context, List<NewGiftDialogResponse.GiftBean> lists, int index, int pargerSize) {
        mContext = context;
        posts = lists;
        mIndex = index;
        mPagerSize = pargerSize;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Full pages return mPagerSize, and the last page returns what is left. With 20 gifts and
        // 8 per page, page 0 gives 8 because 20 > 8, and page 2 gives 20 - 16 = 4 because 20 <=
        // 24.
        return posts.size() <= (mIndex + 1) * mPagerSize ? posts.size() - (mIndex * mPagerSize) : mPagerSize;
    }

    @Override
    public Object getItem(int position) {
        // Uses the same whole-list offset as getView, so page 1 position 0 with 8 per page returns
        // element 8.
        return posts.get(position + (mIndex * mPagerSize));
    }

    @Override
    public long getItemId(int position) {
        return position + (mIndex * mPagerSize);
    }

    private int mPosition = -1;

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A recycled cell keeps its ViewHolder in the view tag, so only new cells are inflated and
        // searched for child views.
        if (view == null) {
            view = inflater.inflate(R.layout.new_gift_item, parent, false);
            holder = new ViewHolder();
            holder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            holder.icon_name = (TextView) view.findViewById(R.id.icon_name);
            holder.nums_tv = (TextView) view.findViewById(R.id.nums_tv);
            holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            holder.cons = (ConstraintLayout) view.findViewById(R.id.cons);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //页内位置换算为整个列表中的下标
        final int i = position + (mIndex * mPagerSize);
        NewGiftDialogResponse.GiftBean bean = posts.get(i);
        holder.icon_name.setText(bean.getName());
        // The currency name is appended directly to the price with no separator.
        holder.tv_price.setText(bean.getPrice() + AppInitDataUtil.Companion.getInstant().getCurrencyName());
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, bean.getIcon(), holder.iv_icon);
        // A count of zero hides the badge. Both branches set visibility because a recycled cell
        // may carry the previous gift's badge.
        if (bean.getNum() == 0) {
            holder.nums_tv.setVisibility(View.GONE);
        } else {
            holder.nums_tv.setVisibility(View.VISIBLE);
            holder.nums_tv.setText(bean.getNum() + "");
        }
        // Both branches set a background so that a recycled cell does not keep the previous gift's
        // highlight.
        if ((posts.get(i).isSelected())) {
            holder.cons.setBackgroundResource(R.drawable.effect_bg);
        } else {
            holder.cons.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }
        // The listener is replaced on each bind so that it captures this cell's whole-list index,
        // not its page position.
        view.setOnClickListener((arg0) -> {
            if (mOnPositionClick != null) {
                mOnPositionClick.click(i);
            }
        });
        return view;
    }

    //接口
    public interface OnPositionClick {
        void click(int position);
    }

    class ViewHolder {
        private ImageView iv_icon;
        private TextView icon_name, nums_tv, tv_price;
        private ConstraintLayout cons;
    }
}
