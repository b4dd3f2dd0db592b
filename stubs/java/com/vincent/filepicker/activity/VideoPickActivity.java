// Stand-in for MultiTypeFilePicker (not served): the members this app calls.
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vincent.filepicker.Util;
import com.vincent.filepicker.filter.FileFilter;
import com.vincent.filepicker.filter.callback.FilterResultCallback;
import com.vincent.filepicker.filter.entity.Directory;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to "MaxNumber" (default 9) of the device's videos from a grid and returns them as
 * the ArrayList<VideoFile> extra "ResultPickVideo" with RESULT_OK.
 */
public class VideoPickActivity extends Activity {
    public static final String MAX_NUMBER = "MaxNumber";
    public static final String RESULT_PICK_VIDEO = "ResultPickVideo";

    private final List<VideoFile> videos = new ArrayList<>();
    private final ArrayList<VideoFile> selected = new ArrayList<>();
    private int maxNumber;
    private TextView done;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxNumber = getIntent().getIntExtra(MAX_NUMBER, 9);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        done = new TextView(this);
        done.setGravity(Gravity.CENTER);
        done.setPadding(24, 24, 24, 24);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(RESULT_PICK_VIDEO, selected));
                finish();
            }
        });
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                int side = parent.getWidth() / 3;
                LinearLayout cell = new LinearLayout(VideoPickActivity.this);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.addView(new ImageView(VideoPickActivity.this), new LinearLayout.LayoutParams(side, side));
                cell.addView(new TextView(VideoPickActivity.this));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                VideoFile file = videos.get(position);
                LinearLayout cell = (LinearLayout) holder.itemView;
                Glide.with(VideoPickActivity.this).load(file.getPath()).into((ImageView) cell.getChildAt(0));
                ((TextView) cell.getChildAt(1)).setText(Util.getDurationString(file.getDuration()));
                cell.setBackgroundColor(selected.contains(file) ? Color.LTGRAY : Color.TRANSPARENT);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggle(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return videos.size();
            }
        };
        grid.setAdapter(adapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateDone();
        FileFilter.getVideos(this, new FilterResultCallback<VideoFile>() {
            @Override
            public void onResult(List<Directory<VideoFile>> directories) {
                videos.clear();
                for (Directory<VideoFile> directory : directories) {
                    videos.addAll(directory.getFiles());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void toggle(int position) {
        if (position < 0 || position >= videos.size()) {
            return;
        }
        VideoFile file = videos.get(position);
        if (selected.remove(file)) {
            file.setSelected(false);
        } else if (selected.size() < maxNumber) {
            file.setSelected(true);
            selected.add(file);
        }
        adapter.notifyItemChanged(position);
        updateDone();
    }

    private void updateDone() {
        done.setText("OK (" + selected.size() + "/" + maxNumber + ")");
    }
}
