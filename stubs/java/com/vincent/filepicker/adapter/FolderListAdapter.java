// Stand-in for MultiTypeFilePicker (not served): the members this app calls.
package com.vincent.filepicker.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vincent.filepicker.filter.entity.Directory;

import java.util.ArrayList;
import java.util.List;

/** One row a folder (its name and file count); a tap reports the folder. */
public class FolderListAdapter extends RecyclerView.Adapter<FolderListAdapter.FolderListViewHolder> {
    private final Context context;
    private final List<Directory> list = new ArrayList<>();
    private FolderListListener listener;

    public interface FolderListListener {
        void onFolderListClick(Directory directory);
    }

    public FolderListAdapter(Context context) {
        this.context = context;
    }

    public void refresh(List<? extends Directory> directories) {
        list.clear();
        list.addAll(directories);
        notifyDataSetChanged();
    }

    public void setListener(FolderListListener listener) {
        this.listener = listener;
    }

    @Override
    public FolderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FolderListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FolderListViewHolder holder, int position) {
        Directory directory = list.get(position);
        int count = directory.getFiles() == null ? 0 : directory.getFiles().size();
        holder.name.setText(count > 0 ? directory.getName() + " (" + count + ")" : directory.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onFolderListClick(list.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class FolderListViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        FolderListViewHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
