/*
 * Binds a list of quick-reply strings to RecyclerView rows, one TextView per string, and reports
 * the tapped string through OnQuickReplyClickListener. The list is held as given and is read again
 * on every bind and count.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.R;

import java.util.List;

public class QuickReplyAdapter extends RecyclerView.Adapter<QuickReplyAdapter.ViewHolder> {
    private List<String> quickReplies;
    private Context context;
    private OnQuickReplyClickListener listener;

    /**
     * The list may be null, which shows as an empty list; the listener is called without a null
     * check, so it must be supplied.
     */
    public QuickReplyAdapter(Context context, List<String> quickReplies, OnQuickReplyClickListener listener) {
        this.context = context;
        this.quickReplies = quickReplies;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_quick_reply, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String reply = quickReplies.get(position);
        holder.quickReplyText.setText(reply);
        // The lambda captures this row's string, so a recycled row reports the text from its
        // latest bind, not an earlier one.
        holder.itemView.setOnClickListener(v -> listener.onQuickReplyClick(reply));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind runs and get is never called on it.
        return quickReplies == null ? 0 : quickReplies.size();
    }

    public interface OnQuickReplyClickListener {
        void onQuickReplyClick(String reply);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView quickReplyText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            quickReplyText = itemView.findViewById(R.id.tv_quick_reply);
        }
    }
}
