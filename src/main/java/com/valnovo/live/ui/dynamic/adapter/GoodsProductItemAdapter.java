/*
 * Renders a product's spec groups. Each row shows the spec name above a wrapping list of that
 * spec's values, drawn by GoodsProductItemItemAdapter. A tap on a value is reported to the
 * listener as the pair (row position, value position), and the host then updates selection in its
 * own data and refreshes. A new child adapter is made on every bind.
 */
package com.valnovo.live.ui.dynamic.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.valnovo.live.R;
import com.valnovo.live.ui.live.entity.GoodsSkuBean;

public class GoodsProductItemAdapter extends BaseQuickAdapter<GoodsSkuBean, BaseViewHolder> {
    /**
     * Replaced on every bind, so it refers to the child adapter of the row bound last.
     */
    private GoodsProductItemItemAdapter goodsProductItemItemAdapter;

    public GoodsProductItemAdapter() {
        super(R.layout.item_new_specifications);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSkuBean item) {
        Context context = helper.itemView.getContext();
        RecyclerView itemRecyclerView = helper.itemView.findViewById(R.id.item_recy);
        helper.setText(R.id.tvName, item.getSpec_name());
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        //主轴为水平方向
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //子元素超出一行时换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //当前行的子元素在主轴上从起点开始排列
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        itemRecyclerView.setLayoutManager(flexboxLayoutManager);
        goodsProductItemItemAdapter = new GoodsProductItemItemAdapter();
        itemRecyclerView.setAdapter(goodsProductItemItemAdapter);
        goodsProductItemItemAdapter.setNewData(item.getValue());
        goodsProductItemItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, taps are ignored. getAdapterPosition is read at tap time,
                // so it gives the row's position now, or NO_POSITION if the row is being removed.
                if (addGoodsProductItemItemAdapterLis!=null){
                    Log.e("00","........."+goodsProductItemItemAdapter.getItem(position)+"//"+helper.getAdapterPosition());
                    addGoodsProductItemItemAdapterLis.onProductItemListener(helper.getAdapterPosition(),position);
                }
            }
        });
    }
   /**
    * Receives the spec row index and the tapped value index within it.
    */
   public interface GoodsProductItemItemAdapterList{
        void onProductItemListener(int productPosition,int productItemPosition);
   }

    public GoodsProductItemItemAdapterList getAddGoodsProductItemItemAdapterLis() {
        return addGoodsProductItemItemAdapterLis;
    }

    public void setAddGoodsProductItemItemAdapterLis(GoodsProductItemItemAdapterList addGoodsProductItemItemAdapterLis) {
        this.addGoodsProductItemItemAdapterLis = addGoodsProductItemItemAdapterLis;
    }

    /**
     * Public and also set through the setter; both write the same listener.
     */
    public GoodsProductItemItemAdapterList addGoodsProductItemItemAdapterLis;
}
