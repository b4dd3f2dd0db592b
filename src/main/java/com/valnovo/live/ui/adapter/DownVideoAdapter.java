/*
 * Shows downloaded videos with cover, duration, title, watch progress and file size. An edit mode,
 * set through setEditMode, adds a per-row delete checkbox whose icon follows each item's selected
 * flag. Changing the mode redraws every row.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.db.VideoDown;
import com.valnovo.live.R;
import com.valnovo.live.utils.GlideUtil;

import java.util.List;

public class DownVideoAdapter extends BaseQuickAdapter<VideoDown, BaseViewHolder> {

    /**
     * Context passed in by the caller, used to load cover images.
     */
    Context context;
    /**
     * These view fields are reassigned on every convert, so they only ever point at the most
     * recently bound row's views.
     */
    private ImageView iv_uploadimage;
    private ImageView checkbox_iv;
    private TextView videotitle;
    private TextView tvprogress;
    private TextView tvsize;
    private TextView tv_duration;
    /**
     * Holds the same list given to the base adapter in the constructor.
     */
    private List<VideoDown> list;
    private List<VideoDown> itemBeanList;
//普通模式 和 编辑模式  0-普通模式 1-编辑模式
    int mEditMode = 0;
    //普通模式
    private static final int MYLIVE_MODE_CHECK = 0;

    public DownVideoAdapter(int layoutResId, List<VideoDown> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        this.list = data;
    }

    public void setEditMode(int editMode) {
        mEditMode = editMode;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoDown item) {
        iv_uploadimage = helper.getView(R.id.iv_uploadimage);
        checkbox_iv = helper.getView(R.id.checkbox_iv);
        videotitle = helper.getView(R.id.tv_videoname);
        tvprogress = helper.getView(R.id.tv_progress);
        tvsize = helper.getView(R.id.tv_size);
        tv_duration = helper.getView(R.id.tv_duration);

        // Covers load through the constructor's context, not the holder's.
        GlideUtil.getInstance().loadRectangleWHDefaultCorner(context,item.getCover_url(),iv_uploadimage);
        tv_duration.setText(item.getDuration());
        // Only mode 0 hides the checkbox; any other value counts as edit mode.
        if (mEditMode == MYLIVE_MODE_CHECK) {
//如果是普通模式
            checkbox_iv.setVisibility(View.GONE);
        } else {
            checkbox_iv.setVisibility(View.VISIBLE);
            // Selected items show the focus_delete icon and the rest un_delete, so the icon
            // follows each item's selected flag on every bind.
            if (item.getIsSelect()) {
                checkbox_iv.setImageResource(R.mipmap.focus_delete);
            } else {
                checkbox_iv.setImageResource(R.mipmap.un_delete);
            }

        }
        videotitle.setText(item.getTitle());
        // Progress 0 shows the not-watched text; otherwise the watched text is followed by the
        // percentage, e.g. 45 gives the text plus "45%".
        if (item.getProgress() == 0) {
            tvprogress.setText(StringUtils.getString(R.string.no_watching));
        } else {
            tvprogress.setText(StringUtils.getString(R.string.al_watching)+ item.getProgress() + "%");
        }
        tvsize.setText(item.getFilm_size());
    }
}
