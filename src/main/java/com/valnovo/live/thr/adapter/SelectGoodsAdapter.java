/*
 * Binds each goods search result into one R.layout.activity_search_history row. The list library
 * calls convert once per row being shown. Each call loads the item's SKU image into the goods
 * image view with center crop and a cross-fade, then fills the two text views from the item's site
 * name and SKU name.
 */
package com.valnovo.live.thr.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.star.baselibrary.entity.SearchShopBean;

public class SelectGoodsAdapter extends BaseQuickAdapter<SearchShopBean.ListBean, BaseViewHolder> {

    private String TAG = "SelectGoodsAdapter" ;
    private Context context;

    public SelectGoodsAdapter(Context context ) {
        super(R.layout.activity_search_history);
        this.context =context;
    }
    private ImageView image_head ;
    private TextView text_goods_name ;
    private TextView text_goods_store ;

    @Override
    protected void convert(BaseViewHolder helper, SearchShopBean.ListBean item) {


        // An empty data list leaves the row untouched and only writes a debug log line.
        if (mData.isEmpty() || mData == null ) {
            Log.d(TAG, "mData is null !");
            return;
        }

        if (helper == null) {
            return;
        }


        // The three view fields are looked up again on every bind, so they only refer to the row
        // currently being bound and hold no per-row state.
        image_head = helper.itemView.findViewById(R.id.goods_image);
        text_goods_name = helper.itemView.findViewById(R.id.text_goods_name);
        text_goods_store = helper.itemView.findViewById(R.id.text_goods_store);

        RequestOptions options = new RequestOptions();
        // The load is tied to mContext, the context the adapter base class supplies, not the
        // context kept from the constructor; centerCrop fills the view and crops any overflow.
        Glide.with(mContext).load(item.getSku_image()).apply(options.centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .transition(new DrawableTransitionOptions().crossFade(500))
                .into(image_head);

        text_goods_name.setText(item.getSite_name());
        text_goods_store.setText(item.getSku_name());

    }
}
