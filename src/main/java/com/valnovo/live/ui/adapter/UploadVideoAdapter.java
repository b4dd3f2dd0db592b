/*
 * Merges two lists into one RecyclerView: pending uploads (clist) come first, then server videos
 * (list). Positions below clist.size() map straight into clist through WaitUploadViewHolder. Later
 * positions are shifted down by clist.size() into list through FormServerViewHolder. Both holder
 * types use item_uploadvideo and receive the shared pool and context. The adapter is registered
 * with EventBus only while its RecyclerView is attached to a window.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valnovo.live.R;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.videoupload.event.AddDeleteVideoChangedEvent;
import com.valnovo.videoupload.uploadmodule.VideoUpload;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadVideoAdapter extends RecyclerView.Adapter<BaseHolder> {

    /**
     * Server videos; they are placed after every pending upload.
     */
    private List<VideoInfo> list;
    private final int WATINGUPLOAD = 100;//待上传的视频
    private final int FORMSERVER = 200;//来自服务器的视频
    /**
     * Pending uploads; they occupy the first clist.size() positions.
     */
    private List<VideoUpload> clist;//待上传的视频

    private RecyclerView.RecycledViewPool pool;
    private Context context;
    /**
     * Registers with EventBus while its list is on a window; it unregisters when the list leaves the
     * window (the screen is destroyed) or in onDetachedFromRecyclerView.
     */
    public UploadVideoAdapter(RecyclerView.RecycledViewPool pool,Context context) {
        this.context =  context;
        this.pool = pool;
    }

    /**
     * Null arguments become empty lists so counting and type lookups never hit null. Non-null
     * lists are kept by reference, not copied.
     */
    public void setData(List<VideoInfo> list,List<VideoUpload> clist) {
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        if (clist == null){
            this.clist = new ArrayList<>();
        } else {
            this.clist = clist;
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder = null;
        // Any view type other than the two constants yields a null holder; getItemViewType only
        // ever returns those two.
        switch (viewType) {
            case WATINGUPLOAD:
                holder = new WaitUploadViewHolder(R.layout.item_uploadvideo, parent, viewType,pool,context);
                break;
            case FORMSERVER:
                holder = new FormServerViewHolder(R.layout.item_uploadvideo, parent, viewType,pool,context);
                break;
            default:
                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with clist of size 2, positions 0 and 1 are WATINGUPLOAD, and position 2 is
        // FORMSERVER and binds list.get(0).
        if (clist.size() == 0){
            return FORMSERVER;
        } else if (position > clist.size() - 1){
            return FORMSERVER;
        }
        return WATINGUPLOAD;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        switch (getItemViewType(position)) {
            case WATINGUPLOAD:
                holder.refreshData(clist.get(position),position);
                break;
            case FORMSERVER:
                // The index is shifted by clist.size() both for the lookup and for the position
                // the holder receives.
                holder.refreshData(list.get(position - clist.size()),position - clist.size());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The lists are created lazily because RecyclerView can ask for the count before setData
        // has run.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (clist == null){
            clist = new ArrayList<>();
        }
        return list.size() + clist.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(windowListener);
        // Registers now only if the view is already on a window; otherwise windowListener
        // registers it later. The isRegistered check matters because EventBus throws when the same
        // subscriber is registered twice.
        if (recyclerView.isAttachedToWindow() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private final View.OnAttachStateChangeListener windowListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (!EventBus.getDefault().isRegistered(UploadVideoAdapter.this)) {
                EventBus.getDefault().register(UploadVideoAdapter.this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Leaving the window, for example when the screen is destroyed, ends the subscription
            // even if the adapter is never detached.
            EventBus.getDefault().unregister(UploadVideoAdapter.this);
        }
    };

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The window listener is removed too, so a later attach of this RecyclerView cannot
        // register the adapter again.
        recyclerView.removeOnAttachStateChangeListener(windowListener);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Events are delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AddDeleteVideoChangedEvent event){
    }
}
