/*
 * Shows each topic category as a row with its name above a wrapping set of topic chips, and passes
 * a tapped chip to a registered listener. For every bound category, convert builds a new flexbox
 * layout manager and a new AddGrassItemAdapter fed with that category's list, so no inner adapter
 * is shared between rows. The listener given to setAddGrassAdapterListener receives the tapped
 * GrassTopicBean.ListDTO. It must be set before any chip is tapped, because the click handler
 * calls it without a null check.
 */
package com.valnovo.live.thr.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.valnovo.live.R;
import com.valnovo.live.thr.entity.GrassTopicBean;

public class AddGrassAdapter extends BaseQuickAdapter<GrassTopicBean, BaseViewHolder> {
    private Context context;

    public void setAddGrassAdapterListener(AddGrassAdapterListener addGrassAdapterListener) {
        AddGrassAdapterListener = addGrassAdapterListener;
    }

    private AddGrassAdapterListener AddGrassAdapterListener;

    public AddGrassAdapter() {
        super(R.layout.view_item_new_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, GrassTopicBean item) {
        // The context is taken from the item view on each bind and is used only to build the
        // flexbox layout manager below.
        context = helper.itemView.getContext();
        RecyclerView view = helper.itemView.findViewById(R.id.rl_topic);
        helper.setText(R.id.tx_topic,item.getCatename());
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        // Row direction with wrapping lets the chips flow across the row and continue on a new
        // line when they run out of width.
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(0);
        view.setLayoutManager(manager);
        AddGrassItemAdapter addTopicItemAdapter = new AddGrassItemAdapter();
        addTopicItemAdapter.setNewData(item.getList());
        view.setAdapter(addTopicItemAdapter);
        addTopicItemAdapter.notifyDataSetChanged();
        addTopicItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position belongs to the inner adapter, so this looks up the chip in this
                // category's list and shadows the outer category item.
                GrassTopicBean.ListDTO item = addTopicItemAdapter.getItem(position);
                AddGrassAdapterListener.onAddTopicListener(item);
                Log.e("dataBean","//"+item.getTopic_name());
            }
        });
    }

    public interface AddGrassAdapterListener {
        void onAddTopicListener(GrassTopicBean.ListDTO introduction);
    }
}
