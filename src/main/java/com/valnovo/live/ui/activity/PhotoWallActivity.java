/*
 * Lets the user pick images, up to a limit, from the device's JPEG and PNG files in the media
 * store and returns the picks to the caller. getData builds the adapter over imageList and fills
 * that list from a background query, so the grid starts empty and redraws once the images arrive.
 * The title's count is set from event.msg of each PhotoSelectEvent received. The confirm button
 * returns the adapter's checkedList with RESULT_OK, or RESULT_CANCELED when nothing is picked.
 */
package com.valnovo.live.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.valnovo.live.R;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.ImageBean;
import com.valnovo.live.event.PhotoSelectEvent;
import com.valnovo.live.ui.adapter.SelectImageAdapter;
import com.star.baselibrary.interf.IEventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class PhotoWallActivity extends BaseActivity implements IEventBus {


    @BindView(R.id.image_grid)
    GridView gridView;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_back)
    ImageView tv_back;
    private SelectImageAdapter adapter;
    /**
     * Largest number of images that can be picked: 9, unless the launching bundle supplies
     * "limit".
     */
    private int limit = 9;
    private List<ImageBean> imageList = new ArrayList<ImageBean>();

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        limit = bundle.getInt("limit", 9);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        tv_ok.setText(StringUtils.getString(R.string.sure));

    }

    @Override
    protected void initData() {
        super.initData();
        // getData must run before setAdapter, because it creates the adapter; the same adapter
        // also serves as the grid's item click listener.
        getData();
        tv_title.setText(getString(R.string.text_selected_img) + "(0)");
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(adapter);
        // throttleFirst ignores further taps within one second of the first, so a quick double tap
        // cannot set the result and finish twice.
        RxView.clicks(tv_ok)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (adapter.checkedList.size() != 0) {
                            Intent intent = new Intent();
                            // The caller reads the picks under "choose"; the cast means the list
                            // behind checkedList has to be Serializable for the extra to work.
                            intent.putExtra("choose", (Serializable) adapter.checkedList);
                            setResult(Activity.RESULT_OK, intent);
                        } else {
                            setResult(Activity.RESULT_CANCELED);
                        }
                        finish();
                    }
                });


    }

    private void getData() {
        adapter = (SelectImageAdapter) new SelectImageAdapter(this, limit).setList(imageList);
        final ContentResolver cr = getContentResolver();
        // The two MIME types fill the two ? placeholders of the selection, so rows of either type
        // match.
        final String[] urls = {"image/jpeg", "image/png"};//选择图片
        new Thread(new Runnable() {//开子线程去查找图片
            @Override
            public void run() {
                // The query and row reading run off the main thread; query may return a null
                // cursor, and in that case no images are added.
                Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                        "((" + MediaStore.Files.FileColumns.MIME_TYPE + "=?)or(" + MediaStore.Files.FileColumns.MIME_TYPE + "=?))", urls, null);
                List<ImageBean> images = new ArrayList<>();
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // Each row's file path becomes a file URI, and IDs are 0, 1, 2… in query
                    // order. For example, three rows get IDs 0, 1 and 2 and are then shown in the
                    // grid as 2, 1, 0.
                    images.add(new ImageBean().setImageUri(Uri.fromFile(new File(path)).toString()).setID(images.size()));
                }
                if (cursor != null) {
                    cursor.close();
                }
                // Rows are appended in reverse, so the last row the query returned comes first in
                // imageList. The list the adapter shows is changed and redrawn on the main thread.
                runOnUiThread(() -> {
                    for (int i = images.size() - 1; i >= 0; i--) {
                        imageList.add(images.get(i));
                    }
                    adapter.notifyDataSetChanged();
                });

            }
        }).start();
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_back.setOnClickListener(v -> finish());
    }

    @Subscribe
    public void onEvent(PhotoSelectEvent event) {
        // The title shows the count carried by the event; for example, a msg of 3 gives the
        // selected-image text followed by "(3)".
        tv_title.setText(getString(R.string.text_selected_img) + "(" + event.msg + ")");
    }


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_photowall;
    }
}
