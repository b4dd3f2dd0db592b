package com.valnovo.live.thr.utils;

import android.app.Service;
import android.graphics.Color;
import android.os.Vibrator;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valnovo.live.thr.adapter.ImageListPickAdapter;
import com.valnovo.live.thr.entity.GraphicFile;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Drag-to-reorder callback for the picked-picture strip of an activity's picker. Swiping is
 * disabled, and reordering edits `results` in place.
 */
public class NewItemTouchHelper extends ItemTouchHelper.Callback {
    private ImageListPickAdapter adapter;
    private ArrayList<GraphicFile> results;
    private final Vibrator mVibrator;

    public NewItemTouchHelper(Context context, ImageListPickAdapter adapter, ArrayList<GraphicFile> results) {
        this.adapter = adapter;
        this.results = results;
        mVibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
    }

    //需要监听的拖拽的类型
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        // Grids allow dragging in all four directions; any other layout only allows left and
        // right.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        } else {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        // Zero swipe flags mean onSwiped is never called.
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    // 拖动item时依次交换数据位置
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // 得到拖动ViewHolder的position
        int fromPosition = viewHolder.getAdapterPosition();
        // 得到目标ViewHolder的position
        int toPosition = target.getAdapterPosition();
        // Adjacent swaps shift the items in between, matching notifyItemMoved. For example, moving
        // 0 to 3 in [A,B,C,D] gives [B,C,D,A], whereas a single swap would give [D,B,C,A].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(results, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(results, i, i - 1);
            }
        }
        // The adapter must display this same `results` list, or the views and the data drift
        // apart.
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    //当用户ACTION_STATE_DRAG拖拽或者滑动一个item的时候 可以在这儿面修改该item的背景
    // drag 0无 1滑动，2拖拽
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state (drag here, since swipe is off) triggers a 60 ms vibration and
        // highlights the item.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            //震动反馈
            mVibrator.vibrate(60);
            //被选中的时候背景颜色
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    // 拖拽完成后 或者 滑动完成后的调用
    // 当用户手指停止拖拽或滑动一个item的时候回调此函数 可以在此重置一个item视图的背景
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Color 0 is transparent, which undoes the LTGRAY highlight from onSelectedChanged.
        viewHolder.itemView.setBackgroundColor(0);
        super.clearView(recyclerView, viewHolder);
    }

    // 不支持滑动
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
