/*
 * Shows a list of goods entries, one row per MsgDetail.ShowgoodsBean, on top of the file picker's
 * BaseAdapter, which supplies mContext and mList. Each bind fills a row with the first image from
 * the entry's comma-separated image string, its goods name and its shop name. The row at the click
 * position given to the constructor gets the selected background. Tapping a row opens
 * MainGoodsDetailActivity with the entry's goods id as the "sku_id" extra. The count fields are
 * only read by isUpToMax and only written by setCurrentNumber.
 */
package com.valnovo.live.thr.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.valnovo.live.R;
import com.valnovo.live.thr.entity.MsgDetail;
import com.valnovo.live.ui.activity.MainGoodsDetailActivity;
import com.vincent.filepicker.adapter.BaseAdapter;

import java.util.ArrayList;

public class GoodsListAdapter extends BaseAdapter<MsgDetail.ShowgoodsBean, GoodsListAdapter.ImageListPickViewHolder> {
    public String mImagePath;
    public Uri mImageUri;
    /**
     * Changed only through setCurrentNumber and compared against mMaxNumber in isUpToMax; no bind
     * or click updates it.
     */
    private int mCurrentNumber = 0;
    private int mMaxNumber;
    private Context context;
    private boolean isNeedImagePager;
    /**
     * Set only by the constructor, so the highlighted row stays at that position for the adapter's
     * lifetime.
     */
    private int selectPosition = 0;

    public GoodsListAdapter(Context ctx, ArrayList<MsgDetail.ShowgoodsBean> list, boolean needImagePager, int maxNumber,int clickPos) {
        super(ctx, list);
        this.context = ctx;
        this.mMaxNumber = maxNumber;
        this.isNeedImagePager = needImagePager;
        this.selectPosition = clickPos;
    }

    /**
     * Starts with an empty list, so getItemCount is 0 until items are added to mList.
     */
    public GoodsListAdapter(Context ctx,  boolean needImagePager, int maxNumber,int clickPos) {
        this(ctx, new ArrayList<MsgDetail.ShowgoodsBean>(), needImagePager, maxNumber,clickPos);
    }

    @Override
    public ImageListPickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_image_pick_1, parent, false);

        return new ImageListPickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageListPickViewHolder holder, int position) {

        // Applied the same way to every row, so the info block is either shown on all rows or on
        // none.
        if(isNeedImagePager){
            holder.relative_info.setVisibility(View.VISIBLE);
        }else{
            holder.relative_info.setVisibility(View.GONE);
        }

        holder.mIvThumbnail.setVisibility(View.VISIBLE);
            final MsgDetail.ShowgoodsBean file = mList.get(position);
            // Both branches set a background because holders are recycled; otherwise a reused row
            // could keep the highlight of the position it showed before.
            if(selectPosition == position){
                holder.mIvThumbnail.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_select_image_pre_1));
            }else {
                holder.mIvThumbnail.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_select_image_nor_1));
            }
            String s = file.getGoods_image();
            // For example, "a.jpg,b.jpg" becomes ["a.jpg", "b.jpg"] and only "a.jpg" is loaded; a
            // string without a comma yields one entry, the whole string.
            String[] arry = s.split(",");
            ArrayList<String> list = new ArrayList<>();
            for (String i : arry) {
                System.out.println(i);
                list.add(i);
            }

            RequestOptions options = new RequestOptions();
            Glide.with(mContext)
                    .load(list.get(0))
                    .apply(options.centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.mIvThumbnail);
        holder.goods_list_item_name.setText(file.getGoods_name());

        holder.shop_list_item_tag.setText(file.getShopname());

            // The listener captures this bind's entry, so a rebind of the holder replaces it with
            // the new entry's id.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MainGoodsDetailActivity.class);
                    intent.putExtra("sku_id",file.getGoods_id());
                    mContext.startActivity(intent);

                }
            });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * True once the count reaches the limit, e.g. count 9 with max 9 gives true and count 8 gives
     * false.
     */
    public boolean isUpToMax() {
        return mCurrentNumber >= mMaxNumber;
    }

    public void setCurrentNumber(int count) {
        mCurrentNumber = count;
    }

    class ImageListPickViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvThumbnail;
        private LinearLayout relative_info;
        private TextView shop_list_item_tag;
        private TextView goods_list_item_name;
        public ImageListPickViewHolder(View itemView) {
            super(itemView);
            mIvThumbnail = itemView.findViewById(R.id.iv_thumbnail);
            relative_info = itemView.findViewById(R.id.relative_info);
            shop_list_item_tag = itemView.findViewById(R.id.shop_list_item_tag);
            goods_list_item_name = itemView.findViewById(R.id.goods_list_item_name);
        }
    }
}
