/*
 * Full-screen preview of one image whose source comes from intent extras: initView sets the title
 * and a back button that finishes, and initData loads the image into source_img with GlideUtil.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valnovo.live.R;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.utils.GlideUtil;

public class ImageDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_back)
    ImageView tv_back;

    private ImageView image;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true,0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        tv_title.setText("预览图片");

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        image = findViewById(R.id.source_img);
        // The "sourceImage" extra chooses the loader: "loc" loads a local image, and any other
        // value treats the extra under the id_image_uri string key as a URL. The extra must be
        // present, because equals is called on it.
        if (getIntent().getStringExtra("sourceImage").equals("loc")){
            GlideUtil.getInstance().loadLocalImagesource(mthis, getIntent().getStringExtra(getString(R.string.id_image_uri)), image,0);
        } else {
            GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, getIntent().getStringExtra(getString(R.string.id_image_uri)), image);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_image_details;
    }
}
