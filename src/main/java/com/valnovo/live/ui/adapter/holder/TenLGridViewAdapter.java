/*
 * Fills a grid with gift images from a list of URL strings, loading each image after a delay that
 * grows with its position. Recycled cells reuse a ViewHolder kept in the view tag, and each holder
 * tracks its pending load so that rebinding cancels it first.
 */
package com.valnovo.live.ui.adapter.holder;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valnovo.live.R;
import com.valnovo.live.utils.GlideUtil;

import java.util.List;

public class TenLGridViewAdapter extends BaseAdapter{

    private List<String> giftList;
    private Context context;
    /**
     * Bound to the looper of the thread that builds the adapter, so the delayed loads run there.
     */
    private Handler mHandler = new Handler();

    public TenLGridViewAdapter(Context context,List<String> giftList){
        this.giftList = giftList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return giftList.size();
    }

    @Override
    public String getItem(int position) {
        return giftList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_show_gift_tenl, null);
            viewHolder = new ViewHolder();
            viewHolder.mGiftViewImg = (ImageView) convertView.findViewById(R.id.iv_show_ten_gift_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final String gift = giftList.get(position);
        final ViewHolder finalViewHolder = viewHolder;

        // Stagger image loads by position
        if (finalViewHolder.mLoadTask != null) {
            // A recycled cell may still have a load queued for its old position; removing it stops
            // that URL from landing in the reused image.
            mHandler.removeCallbacks(finalViewHolder.mLoadTask);
        }
        finalViewHolder.mLoadTask = new Runnable() {
            @Override
            public void run() {
                GlideUtil.getInstance().loadUrlNoDefaultImg(context,gift, finalViewHolder.mGiftViewImg);
            }
        };
        // Position 3 waits 3 * 400 = 1200 ms.
        mHandler.postDelayed(finalViewHolder.mLoadTask,position*400);
        return convertView;
    }

    private class ViewHolder {

        //礼物控件
        public ImageView mGiftViewImg;

        /**
         * The load posted last for this cell, kept so the next getView can cancel it.
         */
        public Runnable mLoadTask;

    }

}
