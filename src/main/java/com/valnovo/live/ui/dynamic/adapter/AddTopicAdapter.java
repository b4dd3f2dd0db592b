/*
 * Renders topic groups as rows, each showing the group's name above a wrapping list of that
 * group's topics drawn by AddTopicItemAdapter. Every bind builds a new flexbox layout manager and
 * child adapter for the row, so the nested list always shows the data of the group now bound. A
 * tap on a nested topic hands that topic's entry to the listener given to
 * setAddTopicAdapterListener. The listener is used without a null check, so it has to be set
 * before the list can be tapped.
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
import com.valnovo.live.ui.live.entity.AddTopicBean;

public class AddTopicAdapter extends BaseQuickAdapter<AddTopicBean, BaseViewHolder> {
    /**
     * Taken from the bound item view on every convert call, so it holds the context of the last
     * row bound.
     */
    private Context context;

    public AddTopicAdapter() {
        super(R.layout.view_item_new_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddTopicBean item) {
        context = helper.itemView.getContext();
        RecyclerView ryList = helper.itemView.findViewById(R.id.rl_topic);
        helper.setText(R.id.tx_topic, item.getName());

        // The row gets a fresh layout manager on each bind because it also gets a fresh child
        // adapter below.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        //主轴为水平方向
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //子元素超出一行时换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //当前行的子元素在主轴上从起点开始排列
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        ryList.setLayoutManager(flexboxLayoutManager);
        // One child adapter per bind, filled from item.getData(), so nested positions index into
        // this group's topic list.
        AddTopicItemAdapter addTopicItemAdapter = new AddTopicItemAdapter();
        addTopicItemAdapter.setNewData(item.getData());
        ryList.setAdapter(addTopicItemAdapter);
        addTopicItemAdapter.notifyDataSetChanged();
        addTopicItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The child adapter comes from this bind's closure, so position picks an entry
                // from this row's own topics.
                AddTopicBean.DataBean dataBean = addTopicItemAdapter.getItem(position);
                addTopicAdapterListener.onAddTopicListener(dataBean);
                Log.e("dataBean","//"+dataBean.getTopic_name());

            }
        });


    }

    /**
     * The single receiver for topic taps from every row.
     */
    private addTopicAdapterListener addTopicAdapterListener;

    public void setAddTopicAdapterListener(addTopicAdapterListener addTopicAdapterListener) {
        this.addTopicAdapterListener = addTopicAdapterListener;
    }

    public interface addTopicAdapterListener {
        void onAddTopicListener(AddTopicBean.DataBean dataBean);
    }
}
