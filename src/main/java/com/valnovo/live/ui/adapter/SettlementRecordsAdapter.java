package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnovo.live.R;
import com.valnovo.live.entity.response.FlowLogInfo;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

/**
 * Settlement records, flattened; rows of one month share a sticky header that shows the month
 * and its totals.
 */
public class SettlementRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ArrayList<FlowLogInfo> data;

    public SettlementRecordsAdapter(Context context, ArrayList<FlowLogInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_recharge, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FlowLogInfo info = data.get(position);
        ItemHolder h = (ItemHolder) holder;
        h.title.setText(info.getRemark());
        h.date.setVisibility(View.VISIBLE);
        h.date.setText(info.getCreate_time_str() != null ? info.getCreate_time_str() : info.getCreate_time());
        h.amount.setText(info.getRmb());
        h.state.setText(info.getStatus_str());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /** Rows of the same month share a header. */
    @Override
    public long getHeaderId(int position) {
        String month = data.get(position).getMonth();
        return month == null ? 0 : month.hashCode() & 0x7fffffffL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.watch_history_item_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        FlowLogInfo info = data.get(position);
        ((TextView) holder.itemView).setText(info.getMonth() + "  " + info.getTotal_rmb());
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView date;
        final TextView amount;
        final TextView state;

        ItemHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.balance_tv);
            date = itemView.findViewById(R.id.tv_date);
            amount = itemView.findViewById(R.id.balance_payment);
            state = itemView.findViewById(R.id.state_tv);
        }
    }
}
