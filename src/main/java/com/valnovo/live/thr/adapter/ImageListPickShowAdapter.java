/*
 * Shows a row of image cells, one per string in mList, each loaded through Glide and made one
 * third of the display width tall. The cell at the click position passed to the constructor gets
 * the selected background, and every other cell gets the normal background. Tapping a cell sends
 * key 1012 through ObserverManager with the tapped position as text, leaving any reaction to the
 * observers. The count fields are only used by isUpToMax and setCurrentNumber.
 */
package com.valnovo.live.thr.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.valnovo.live.R;
import com.star.baselibrary.util.intface.ObserverManager;
import com.vincent.filepicker.adapter.BaseAdapter;

import java.util.ArrayList;

public class ImageListPickShowAdapter extends BaseAdapter<String, ImageListPickShowAdapter.ImageListPickViewHolder> {
    public String mImagePath;
    public Uri mImageUri;
    private int mCurrentNumber = 0;
    private int mMaxNumber;
    private Context context;
    private boolean isNeedImagePager;
    /**
     * Fixed at construction; a tap reports its position but does not move the highlight within
     * this adapter.
     */
    private int selectPosition;

    public ImageListPickShowAdapter(Context ctx, ArrayList<String> list, boolean needImagePager, int maxNumber, int clickPos) {
        super(ctx, list);
        this.context = ctx;
        this.mMaxNumber = maxNumber;
        this.isNeedImagePager = needImagePager;
        this.selectPosition = clickPos;
    }

    public ImageListPickShowAdapter(Context ctx, boolean needImagePager, int maxNumber, int clickPos) {
        this(ctx, new ArrayList<String>(), needImagePager, maxNumber, clickPos);
    }

    @Override
    public ImageListPickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_image_pick, parent, false);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            // On a 1080px wide display each cell becomes 360px tall; nothing changes if the
            // inflated view has no layout params.
            layoutParams.height = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 3;
        }
        return new ImageListPickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageListPickViewHolder holder, int position) {
        // Each entry is passed to Glide as it stands, so it must be something Glide can load, such
        // as a path or URL string.
        final String file = mList.get(position);


        // Both backgrounds are set because holders are recycled; a reused cell would otherwise
        // keep the previous highlight.
        if (selectPosition == position) {
            holder.mIvThumbnail.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_select_image_pre_1));
        } else {
            holder.mIvThumbnail.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_select_image_nor_1));
        }

        RequestOptions options = new RequestOptions();
        Glide.with(mContext)
                .load(file)
                .apply(options.centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.mIvThumbnail);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the bind-time position and the fixed selectPosition, so it applies the same
                // background that the bind chose.
                if (selectPosition == position) {
                    holder.mIvThumbnail.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_select_image_pre_1));
                } else {
                    holder.mIvThumbnail.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_select_image_nor_1));
                }


                // For example, a tap on the third cell sends "2" under key 1012.
                ObserverManager.getInstance().notifyObserver(1012,  position + "", null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public boolean isUpToMax() {
        return mCurrentNumber >= mMaxNumber;
    }

    public void setCurrentNumber(int mCurrentNumber) {
        this.mCurrentNumber = mCurrentNumber;
    }

    class ImageListPickViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvThumbnail;
        private RelativeLayout list_image_pick_goods;

        public ImageListPickViewHolder(View itemView) {
            super(itemView);
            mIvThumbnail = itemView.findViewById(R.id.iv_thumbnail);
        }
    }
}
