/*
 * Collects a feedback message, a contact detail and at most one cropped image, and posts them to
 * the server. Picking an image starts a picker activity under request code 256, and its first
 * result is passed to UCrop for a square crop. The crop result replaces the single entry in
 * selectedPhotos and starts the upload: a token request, then a Qiniu put whose success stores the
 * server URL in coverUrl. Submitting checks that content and contact are non-empty and sends them,
 * adding cover_url only once coverUrl has been set by a finished upload. A progress dialog is
 * shown for both the upload and the submit, and it is dismissed on every completion path of their
 * callbacks.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.ImageBean;
import com.valnovo.live.entity.response.QiniuTokenInfo;
import com.valnovo.live.listener.RecyclerItemClickListener;
import com.valnovo.live.ui.adapter.PhotoAdapter;
import com.valnovo.live.utils.FileUtils;
import com.valnovo.live.view.new_view.MyToast;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.star.baselibrary.entity.BaseResponse;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener
{

    @BindView(R.id.ce_rt_content)
    EditText mRtContent;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ce_get_contact_type)
    EditText mGetContacttype;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * Null until an upload succeeds, and reset to null whenever a new crop result arrives, so
     * getData only sends the URL of the image now shown.
     */
    private String coverUrl;
    private String contact;
    private String content;
    /**
     * The same list is handed to photoAdapter in initView; the crop handler clears it before
     * adding, so it holds at most one image.
     */
    private List<ImageBean> selectedPhotos = new ArrayList<ImageBean>();
    private PhotoAdapter photoAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //返回选择图片
            case 256:
                if (resultCode == RESULT_OK) {
                    // Only the first picked file is cropped; postimage asks the picker for at most
                    // one.
                    ArrayList<ImageFile> tempFiles = data.getParcelableArrayListExtra("ResultPickImage");
                    if (tempFiles.size() > 0) {
                        startPhotoZoom(Uri.fromFile(new File(tempFiles.get(0).getPath())));
                    }
                }
                break;
            case UCrop.RESULT_ERROR:
                final Throwable cropError =
                        UCrop.getError(data);
                MyToast.INSTANCE.show(this,cropError.getMessage());
                break;
            case UCrop.REQUEST_CROP:
                // A failed crop shows UCrop's error message and skips the upload.
                if (resultCode == UCrop.RESULT_ERROR) {
                    MyToast.INSTANCE.show(this, UCrop.getError(data).getMessage());
                    break;
                }
                Uri resultUri = null;
                // When no result Intent comes back, resultUri stays null and the selection and
                // coverUrl are left unchanged.
                if(data!=null){
                    resultUri = UCrop.getOutput(data);
                }
                if (resultUri != null) {
                    showDialog("上传中...", false);
                    // Cleared before the new upload starts, so a submit made while it runs sends
                    // no cover_url rather than the URL of an earlier image.
                    coverUrl = null;
                    getQiniuToken(new File(resultUri.getPath()));
                    // The local cropped path is shown in the grid at once while the token request
                    // and upload continue.
                    selectedPhotos.clear();
                    ImageBean imageBean = new ImageBean();
                    imageBean.setImageUri(resultUri.getPath());
                    selectedPhotos.add(imageBean);
                    photoAdapter.notifyDataSetChanged();
                }
                break;

            default:
                break;

        }

    }

    /**
     * 设置裁剪相关配置
     */
    public void startPhotoZoom(Uri uri) {
        // UCrop delivers the result back to onActivityResult under UCrop.REQUEST_CROP, where the
        // upload begins.
        UCrop.Options options = new UCrop.Options();
        //设置toolbar颜色
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));
        //设置状态栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.white));
        //设置标题字体颜色
        options.setToolbarWidgetColor(ActivityCompat.getColor(this, R.color.black));
        //输出图片格式
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        //设置图片压缩质量
        options.setCompressionQuality(80);
        //限制最大的大小.宽
        options.setMaxBitmapSize(1024);
        // The crop output is written to a new file in the cache directory, so the picked file is
        // left as it is; the output is a square PNG of at most 300x300.
        UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), "feedback_crop_" + System.currentTimeMillis() + ".png")))
                .withOptions(options)
                //裁剪坐标轴比例
                .withAspectRatio(1, 1)
                //裁剪后的大小
                .withMaxResultSize(300, 300)
                //开始裁剪
                .start(this);
    }

    @Override
    protected void initView() {
        super.initView();
        photoAdapter = new PhotoAdapter(mthis, selectedPhotos);
        // Photos are laid out in a grid of three columns; nested scrolling is off so the list
        // scrolls with its parent.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mthis, 3));
        mRecyclerView.setAdapter(photoAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mthis,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // View type 1 opens the picker; any other position is a photo, indexed
                        // straight into selectedPhotos, and its path is passed to
                        // ImageDetailsActivity together with the "loc" source marker.
                        if (photoAdapter.getItemViewType(position) == 1) {
                            //打开相册获取图片
                            postimage();
                        } else {
                            Intent intent = new Intent(FeedBackActivity.this, ImageDetailsActivity.class);
                            intent.putExtra("sourceImage", "loc");
                            intent.putExtra(getString(R.string.id_image_uri), selectedPhotos.get(position).getImageUri());
                            ActivityCompat.startActivity(FeedBackActivity.this, intent, null);
                        }
                    }
                }));
    }


    /**
     * 打开图片选择
     */

    void postimage() {
        //最多只能传一张
        Intent intent = new Intent(FeedBackActivity.this, MyImagePickActivity.class);
        // Camera capture and the folder list are enabled, and the result comes back to
        // onActivityResult under request code 256.
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        startActivityForResult(intent, 256);

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Content is checked before contact, so an empty form only shows the content prompt;
            // both values are kept in fields that getData reads.
            case R.id.tv_submit:
                content = mRtContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.please_input_some));
                    return;
                }
                contact = mGetContacttype.getText().toString();
                if (TextUtils.isEmpty(contact)) {
                    MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.your_contact_details));
                    return;
                }
                // The dialog is not cancelable and stays up until the feedback request succeeds or
                // fails.
                showDialog(StringUtils.getString(R.string.feedback_in_progress) + "…", false);
                getData();
                break;

            default:
                break;
        }
    }

    /**
     * Built as a field initializer when the activity is constructed. Files above the 1 MiB put
     * threshold go up in 512 KiB chunks, e.g. a 1.5 MiB file as three chunks. Uploads use HTTPS, a
     * 10 s connect timeout and a 60 s response timeout.
     */
    Configuration config = new Configuration.Builder()
            .chunkSize(512 * 1024)
            .putThreshhold(1024 * 1024)
            .connectTimeout(10)
            .useHttps(true)
            .zone(com.star.baselibrary.net.config.HostType.uploadZone())
            .responseTimeout(60)
            .build();
    UploadManager uploadManager = new UploadManager(config);


    /**
     * Asks the app server for an upload token, a storage key and the URL the image will have, then
     * hands them to upLoadServer. The request's disposable joins the activity's composite.
     */
    private void getQiniuToken(final File file){
        Map<String, Object> params = new HashMap<>();
        params.put("type", "images");
        params.put("filename", file);
        AppApiService.getInstance().getQiniuToken(params,new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> response) {
                // A response without data counts as a failure: the dialog closes, a failure toast
                // is shown, and coverUrl stays null.
                if (response.getData() != null) {
                    final QiniuTokenInfo qiniuTokenInfo = response.getData();
                    final String upToken = qiniuTokenInfo.getToken();
                    final String key = qiniuTokenInfo.getKey();
                    final String imgUrl = qiniuTokenInfo.getUrl();
                    upLoadServer(file,key, upToken,imgUrl);
                }else{
                    MyToast.INSTANCE.show(mthis,StringUtils.getString(R.string.image_upload_failed));
                    dismissDialog();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                dismissDialog();
                MyToast.INSTANCE.show(mthis,StringUtils.getString(R.string.image_upload_failed));
            }
        });

    }


    /**
     * Puts the file under the key the server chose. A 200 status stores imgUrl, taken from the
     * token response rather than from the upload reply, as coverUrl; any other status shows
     * Qiniu's error text. The final null passes no upload options.
     */
    private void upLoadServer(final File file, final String key, final String upToken,String imgUrl) {
        this.uploadManager.put(file, key, upToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String k, ResponseInfo info,
                                         JSONObject response) {

                        if (info.statusCode == 200) {
                            dismissDialog();
                            coverUrl = imgUrl;

                        } else {
                            dismissDialog();
                            MyToast.INSTANCE.show(mthis, info.error);
                        }
                    }
                }, null);
    }



    private void getData() {
        Map<String, Object> params = new HashMap<>();
        // cover_url is added only after an upload has finished; contact and content are always
        // sent.
        if(!TextUtils.isEmpty(coverUrl)){
            params.put("cover_url", coverUrl);
        }
        params.put("contact", contact);
        params.put("content", content);
        AppApiService.getInstance().viewBack(params,new NetObserver<BaseResponse>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse entity) {
                // On success the dialog closes, a success toast is shown, and the screen finishes.
                // On error the screen stays open with its input intact.
                dismissDialog();
                MyToast.INSTANCE.show(mthis,StringUtils.getString(R.string.feedback) + StringUtils.getString(R.string.success));
                finish();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                dismissDialog();
                MyToast.INSTANCE.show(mthis,StringUtils.getString(R.string.feedback) +StringUtils.getString(R.string.fail));
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the "bugulive" folder under FileUtils.getSystemDirectory after the base
        // teardown.
        FileUtils.deleteFolder(new File(FileUtils.getSystemDirectory() + File.separator + "bugulive"));

    }
}
