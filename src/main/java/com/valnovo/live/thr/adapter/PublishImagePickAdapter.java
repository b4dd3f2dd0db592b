/*
 * Shows the images picked for publishing as square cells three to a row, one cell per path in
 * mList. An entry equal to "add_more" is drawn as an add cell; tapping it sends key 1030 through
 * ObserverManager with how many more images may be picked, out of six. Image cells load rounded
 * thumbnails. Their delete mark reports the adapter position to OnDeleteImageClickListener, and a
 * cell tap reports the bind position to OnItemClickListener. Either listener may be unset, in
 * which case the tap does nothing.
 */
package com.valnovo.live.thr.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnovo.live.R;
import com.valnovo.live.utils.DensityUtils;
import com.valnovo.live.utils.GlideUtil;
import com.star.baselibrary.util.intface.ObserverManager;
import com.vincent.filepicker.adapter.BaseAdapter;

import java.util.ArrayList;

public class PublishImagePickAdapter extends BaseAdapter<String, PublishImagePickAdapter.ImagePickViewHolder> {
    public String mImagePath;
    public Uri mImageUri;
    private int mCurrentNumber = 0;
    private int mMaxNumber;
    private boolean isNeedCamera;
    private OnItemClickListener onItemClickListener;

    public PublishImagePickAdapter(Context ctx, ArrayList<String> list, boolean needCamera, boolean needImagePager, int maxNumber) {
        super(ctx, list);
        this.isNeedCamera = needCamera;
        this.mMaxNumber = maxNumber;
    }

    private OnDeleteImageClickListener listener;

    public void setListener(OnDeleteImageClickListener listener) {
        this.listener = listener;
    }

    public PublishImagePickAdapter(Context ctx, boolean needCamera, boolean needImagePager, int maxNumber) {
        this(ctx, new ArrayList<String>(), needCamera, needImagePager, maxNumber);
    }

    @Override
    public ImagePickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.publish_item_image_pick, parent, false);

        // Replaces the inflated params with wrap_content, so the cell size comes from the
        // thumbnail and add-icon sizes set at bind.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new ImagePickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImagePickViewHolder holder, int position) {
        // three square cells per row, 48dp of horizontal spacing in total
        ViewGroup.LayoutParams layoutParams= holder.mIvThumbnail.getLayoutParams();

        // The int cast applies to the difference, then integer division by 3 follows; e.g. 1080px
        // minus 144px (48dp at density 3) gives 936, and 936/3 is 312px.
        layoutParams.width= (int) (DensityUtils.INSTANCE.getWidthInPx(mContext)-DensityUtils.INSTANCE.dip2px(mContext,48))/3;
        layoutParams.height=(int) (DensityUtils.INSTANCE.getWidthInPx(mContext)-DensityUtils.INSTANCE.dip2px(mContext,48))/3;
        holder.mIvThumbnail.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1= holder.mIvCamera.getLayoutParams();
        // Both sides take the thumbnail width, so the add icon is the same square.
        layoutParams1.width=layoutParams.width;
        layoutParams1.height=layoutParams.width;
        holder.mIvCamera.setLayoutParams(layoutParams1);



        // Calling equals on the literal means a null entry does not throw here.
        if("add_more".equals(mList.get(position))){
            showNoData(holder);
        } else {
            holder.mIvCamera.setVisibility(View.INVISIBLE);
            holder.mIvThumbnail.setVisibility(View.VISIBLE);
            holder.mCbx.setVisibility(View.VISIBLE);
            String file = mList.get(position);
            // The path is loaded square with a corner value of 12 through the app's GlideUtil
            // helper.
            GlideUtil.getInstance().loadSquareCustomCorner(mContext,file,holder.mIvThumbnail,12);
            holder.mCbx.setOnClickListener(view -> {
                if (listener != null) {
                    // Delete reads the position at click time, while the item click below uses the
                    // position captured at bind.
                    listener.delete(holder.getAdapterPosition() );
                }
            });
            holder.itemView.setOnClickListener(view -> {
                if (onItemClickListener != null){
                    onItemClickListener.onClick(position);
                }

            });
        }
    }

    private void showNoData(ImagePickViewHolder holder){
        holder.mIvCamera.setVisibility(View.VISIBLE);
        holder.mIvThumbnail.setVisibility(View.INVISIBLE);
        holder.mCbx.setVisibility(View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int selectNum = 0;
                // With the add cell last, the list holds images plus one, so 7 - size equals 6 -
                // images; e.g. 3 images plus add_more gives size 4 and selectNum 3. Without it, 6
                // - size is used directly.
                if (mList.get(mList.size()-1).equals("add_more")){
                    selectNum =  7 - mList.size();
                }else{
                    selectNum =  6 - mList.size();
                }
                // The remaining count is sent as text, e.g. "3", under key 1030.
                ObserverManager.getInstance().notifyObserver(1030,  selectNum + "", null);
            }
        });
    }

    /**
     * With "add_more" last, 4 entries mean 3 images plus the add cell.
     */
    @Override
    public int getItemCount() {
        // The add cell is an entry in the list, so no extra cell is counted.
        return mList.size();
    }
    /**
     * True once the count reaches the limit given at construction; the count changes only through
     * setCurrentNumber.
     */
    public boolean isUpToMax() {
        return mCurrentNumber >= mMaxNumber;
    }

    public void setCurrentNumber(int count) {
        this.mCurrentNumber = count;
    }


    public interface OnItemClickListener{
        void onClick(int position);
    }
    class ImagePickViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvCamera;
        private ImageView mIvThumbnail;
        private ImageView mCbx;

        public ImagePickViewHolder(View itemView) {
            super(itemView);
            mIvCamera = (ImageView) itemView.findViewById(R.id.iv_camera);
            mIvThumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            mCbx = (ImageView) itemView.findViewById(R.id.cbx);

        }
    }
    public  interface OnDeleteImageClickListener {
        public void delete(int position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
