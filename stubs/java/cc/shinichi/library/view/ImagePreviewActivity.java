// Stand-in for BigImageViewPager (not served): the members this app calls.
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

import cc.shinichi.library.ImagePreview;

/** The pages of ImagePreview's images (zoomable), with its close button, indicator and custom layout. */
public class ImagePreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ImagePreview preview = ImagePreview.getInstance();
        final List<String> images = preview.getImageList();
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photo = new PhotoView(container.getContext());
                Glide.with(ImagePreviewActivity.this).load(images.get(position)).into(photo);
                container.addView(photo, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return photo;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        final TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setPadding(pad, pad / 3, pad, pad / 3);
        if (preview.getIndicatorShapeResId() != 0) {
            indicator.setBackgroundResource(preview.getIndicatorShapeResId());
        }
        indicator.setVisibility(preview.isShowIndicator() && images.size() > 1 ? View.VISIBLE : View.GONE);
        FrameLayout.LayoutParams ip = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        ip.topMargin = pad * 3;
        root.addView(indicator, ip);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + images.size());
                if (preview.getBigImagePageChangeListener() != null) {
                    preview.getBigImagePageChangeListener().onPageSelected(position);
                }
            }
        });
        if (preview.isShowCloseButton()) {
            ImageView close = new ImageView(this);
            close.setImageResource(preview.getCloseIconResId() != 0 ? preview.getCloseIconResId() : android.R.drawable.ic_menu_close_clear_cancel);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            FrameLayout.LayoutParams cp = new FrameLayout.LayoutParams(pad * 4, pad * 4, Gravity.TOP | Gravity.START);
            cp.topMargin = pad * 2;
            cp.leftMargin = pad;
            root.addView(close, cp);
        }
        if (preview.getCustomLayoutId() != 0) {
            View custom = LayoutInflater.from(this).inflate(preview.getCustomLayoutId(), root, false);
            root.addView(custom);
            if (preview.getLayoutCallback() != null) {
                preview.getLayoutCallback().onLayout(this, custom);
            }
        }
        setContentView(root);
        int index = preview.getIndex();
        pager.setCurrentItem(index, false);
        indicator.setText((index + 1) + "/" + images.size());
    }
}
