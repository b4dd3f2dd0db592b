/*
 * Shows an image from a URL, using GlideUtil with a default live placeholder image. An empty URL
 * shows the null_drawable resource instead.
 */
package com.valnovo.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.valnovo.live.R;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.StringUtils;

public class LoadUrlImageView extends AppCompatImageView {
    private Context mContext;
    public LoadUrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor stores the context and calls init. Views inflated from XML use the
     * other constructors.
     */
    public LoadUrlImageView(Context context) {
        super(context);

        this.mContext=context;
        init(context);
    }

    public LoadUrlImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    private void init(Context context){

    }

    public int getNull_drawable() {
        return null_drawable;
    }

    public void setNull_drawable(int null_drawable) {
        this.null_drawable = null_drawable;
    }

    /**
     * Resource shown for an empty URL. It stays 0 until setNull_drawable is called.
     */
    private int null_drawable =0;

    /**
     * The emptiness check uses the app's own StringUtils. Non-empty URLs go to Glide with
     * R.mipmap.ic_live_defalute as the default image.
     */
    public void setImageLoadUrl(String imageUrl){
        if(StringUtils.getInsatance().isEmpty(imageUrl)){
            setImageResource(null_drawable);
        }else{
            GlideUtil.getInstance().loadUrlDefaultImg(getContext(), imageUrl, this, R.mipmap.ic_live_defalute);
        }
    }

}
