/*
 * Collects a real name, an ID number, a document type and three ID photos, uploads each photo to
 * Qiniu storage, and submits the results for verification. Tapping a photo slot first asks for
 * permissions. The front and back slots open the ID card camera, while the hand-held slot opens an
 * image picker and then a crop screen. Each capture returns through onActivityResult, which
 * fetches an upload token and uploads the file; the upload callback stores the returned URL in
 * cards at that slot's index. The submit button checks the form with isVeryEmpty and sends the
 * fields and URLs only when it passes.
 */
package com.valnovo.live.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.QiniuTokenInfo;
import com.valnovo.live.ui.live.activity.AuditAnchorStatsActivity;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.RegexUtil;
import com.valnovo.live.utils.ScreenUtils;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.utils.permisson.PermissionInterceptor;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.view.new_view.TitleBar;
import com.valnovo.live.view.new_view.TitleBarClickListener;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.SizeUtils;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.wildma.idcardcamera.camera.IDCardCamera;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AuthActivity extends BaseActivity {

    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.text_cardType)
    TextView textCardType;
    @BindView(R.id.iv_handCard)
    ImageView ivHandCard;
    @BindView(R.id.iv_cardFront)
    ImageView ivCardFront;
    @BindView(R.id.iv_cardBehind)
    ImageView ivCardBehind;
    @BindView(R.id.fb_auth_immediate)
    TextView fbAuthImmediate;
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.icon_handTemplate)
    ImageView iconHandTemplate;

    /**
     * Replaced by selectCardType and sent as idcard_type. It also decides which ID-number rule
     * isVeryEmpty applies.
     */
    private String idcardType = "SFZ";
    /**
     * Uploaded image URLs by slot: 0 is hand-held, 1 is front, 2 is back. Allocated in initData,
     * each entry stays null until that slot's upload succeeds, and submission needs all three.
     */
    private String[] cards;
    /**
     * Resolved inside the app's external pictures directory, so every crop writes to and
     * overwrites the same file.
     */
    private String CROP_IMAGE_FILE_NAME = "cropImage.png";
    ProgressDialog progressDialog;
    private UploadManager uploadManager;
    /**
     * When true, submit adds is_anchor and every finish() returns to MainActivity.
     */
    private boolean isApplyAnchor = false;

    @Override
    protected void parseInt(Bundle extras) {
        // The extras bundle must be non-null here; a missing key reads as false.
        isApplyAnchor = extras.getBoolean("isApplyAnchor");
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_auth;
    }

    @Override
    protected void initView() {
        super.initView();
        Locale locale = Build.VERSION.SDK_INT >= 24 ? LocaleList.getDefault().get(0) : Locale.getDefault();
        String s = locale.toString();
        boolean b = s.contains("en");
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Both slot sizes come from the screen width less 44dp, split in two, with a 3:2 width to
        // height ratio. For example, on a 1080px screen at density 3, 44dp is 132px, so each slot
        // is (1080-132)/2 = 474px wide and 948*0.6666667/2 = 316px high.
        int width = (screenWidth - SizeUtils.dp2px(44)) / 2;
        int height = (int) ((screenWidth - SizeUtils.dp2px(44)) * 0.6666667f / 2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        // The hand-held and front slots share one params object with a 6dp right margin; the back
        // slot and the template image share another with a 6dp left margin.
        layoutParams.rightMargin = SizeUtils.dp2px(6);
        ivHandCard.setLayoutParams(layoutParams);
        ivCardFront.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams_ = new LinearLayout.LayoutParams(width, height);
        layoutParams_.leftMargin = SizeUtils.dp2px(6);
        ivCardBehind.setLayoutParams(layoutParams_);
        iconHandTemplate.setLayoutParams(layoutParams_);

        initProgressDialog();
        // Only "en" swaps in English placeholder images; any other value keeps the images from the
        // layout.
        switch (MyApplication.getInstance().getProperty("locallanguage")) {
            case "en"://英语
                ivCardFront.setImageResource(R.mipmap.icon_focused_sczjhy_en);
                ivHandCard.setImageResource(R.mipmap.icon_focused_zjzm_en);
                ivCardBehind.setImageResource(R.mipmap.icon_focused_zjfm_en);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Three entries, one per photo slot. They start null, which isVeryEmpty treats as "not
        // uploaded".
        cards = new String[3];
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        //分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .zone(com.star.baselibrary.net.config.HostType.uploadZone())
                .responseTimeout(60)          // 服务器响应超时
                .build();
        //初始化七牛上传
        uploadManager = new UploadManager(config);

        // Back goes through finish(), so in apply mode the override also starts MainActivity.
        tbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public boolean back() {
                AuthActivity.this.finish();
                return false;
            }
        });
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * Relies on progressDialog, which initView creates. The name is sent untrimmed while the card
     * number is trimmed, and the three photo keys take cards[0], cards[1] and cards[2] in that
     * order.
     */
    private void submit() {
        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("name", etRealName.getText().toString());
        map.put("card_num", etIdCard.getText().toString().trim());
        map.put("hand_idcard", cards[0]);
        map.put("front_idcard", cards[1]);
        map.put("back_idcard", cards[2]);
        map.put("idcard_type", idcardType);
        // Outside apply mode the is_anchor key is left out entirely rather than sent as 0.
        if (isApplyAnchor) {
            map.put("is_anchor", 1);
        }
        AppApiService.getInstance().getverification(map, new NetObserver<BaseResponse<Object>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                progressDialog.dismiss();
                MyToast.INSTANCE.show(mthis, entity.getMsg());
                // In apply mode MainActivity is started first so the audit status screen stays on top.
                if (isApplyAnchor) {
                    startActivity(MainActivity.class);
                    startActivity(AuditAnchorStatsActivity.class);
                    // Calls the parent finish directly so the override does not start MainActivity
                    // a second time after it was already started above.
                    AuthActivity.super.finish();
                } else {
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // The activity stays open with every field and uploaded URL kept, so the user can
                // submit again.
                progressDialog.dismiss();
                MyToast.INSTANCE.show(mthis, msg);
            }
        });

    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    /**
     * Returns true when the form is incomplete. It toasts only the first problem, checking in this
     * order: name, ID number, photos. For example, type "HZ" with number "A123" passes the number
     * checks, because non-SFZ types only need a non-empty value.
     */
    private boolean isVeryEmpty() {
        if (TextUtils.isEmpty(etRealName.getText().toString())) {
            MyToast.INSTANCE.show(AuthActivity.this, getString(R.string.input_your_real_name));
            etRealName.requestFocus();
            return true;
        }

        // The regex runs for every type, but its result blocks submission only when the type is
        // SFZ.
        if (!RegexUtil.getRegexUtilManager().checkIdCard(etIdCard.getText().toString().trim()) && "SFZ".equals(idcardType)) {
            MyToast.INSTANCE.show(AuthActivity.this, getString(R.string.input_id_card));
            etIdCard.requestFocus();
            return true;
        }
        if (!"SFZ".equals(idcardType) && TextUtils.isEmpty(etIdCard.getText().toString().trim())) {
            MyToast.INSTANCE.show(AuthActivity.this, getString(R.string.input_zhengjian_id_card));
            etIdCard.requestFocus();
            return true;
        }

        // Any slot still null, because its upload never finished or failed, blocks submission. No
        // field gets focus here because the slots are images.
        for (String card : cards) {
            if (TextUtils.isEmpty(card)) {
                MyToast.INSTANCE.show(AuthActivity.this, getString(R.string.card_picture_err));
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.fb_auth_immediate, R.id.text_cardType, R.id.iv_handCard, R.id.iv_cardFront, R.id.iv_cardBehind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fb_auth_immediate:
                if (!isVeryEmpty()) {
                    submit();
                }
                break;
            case R.id.iv_cardBehind:
                XXPermissions.with(this)
                        .permission(Permission.CAMERA)
                        .permission(Permission.READ_MEDIA_IMAGES)
                        .permission(Permission.READ_MEDIA_VIDEO)
                        .permission(Permission.READ_MEDIA_AUDIO)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // A partial grant returns without opening anything, and no denial
                                // callback is handled here.
                                if (!all) {
                                    return;
                                }
                                // 2 selects the back-side camera and 1 the front; the hand-held
                                // slot below uses the picker instead.
                                IDCardCamera(2);
                            }

                        });
                break;
            case R.id.iv_cardFront:
                XXPermissions.with(this)
                        .permission(Permission.CAMERA)
                        .permission(Permission.READ_MEDIA_IMAGES)
                        .permission(Permission.READ_MEDIA_VIDEO)
                        .permission(Permission.READ_MEDIA_AUDIO)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (!all) {
                                    return;
                                }
                                IDCardCamera(1);
                            }

                        });
                break;
            case R.id.iv_handCard:
                XXPermissions.with(this)
                        .permission(Permission.CAMERA)
                        .permission(Permission.READ_MEDIA_IMAGES)
                        .permission(Permission.READ_MEDIA_VIDEO)
                        .permission(Permission.READ_MEDIA_AUDIO)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (!all) {
                                    return;
                                }
                                upUpdateCover();
                            }

                        });
                break;
            case R.id.text_cardType:
                selectCardType();
                break;
        }
    }

    /**
     * Any value other than 1 or 2 does nothing. The camera type passed to openCamera comes back as
     * the requestCode that onActivityResult compares against.
     */
    void IDCardCamera(int val) {
        //1身份证正面拍摄 2身份证背面拍摄
        if (val == 1) {
            IDCardCamera.create(AuthActivity.this).openCamera(IDCardCamera.TYPE_IDCARD_FRONT);
        }
        if (val == 2) {
            IDCardCamera.create(AuthActivity.this).openCamera(IDCardCamera.TYPE_IDCARD_BACK);
        }
    }

    void upUpdateCover() {
        Intent intent = new Intent(AuthActivity.this, MyImagePickActivity.class);
        // 是否显示摄像头
        intent.putExtra("IsNeedCamera", true);
        // 最大可选择图片数量
        intent.putExtra("MaxNumber", 1);
        // 是否显示目录
        intent.putExtra("isNeedFolderList", true);
        // 256 must match the request code checked in onActivityResult.
        startActivityForResult(intent, 256);
    }


    private void selectCardType() {
        String[] vals = getResources().getStringArray(R.array.select_card_type);
        ActionSheetDialog dialog = new ActionSheetDialog(mthis, vals, null);
        dialog.isTitleShow(false).itemTextColor(getResources().getColor(R.color.main_blue)).cancelText(getResources().getColor(R.color.black)).show();
        // position indexes the same vals array shown as labels, so the order of
        // R.array.select_card_type must match this switch. A position above 5 updates the label
        // but keeps the previous type code.
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            textCardType.setText(vals[position]);
            switch (position){
                case 0:
                    idcardType = "SFZ";
                    break;
                case 1:
                    idcardType = "HZ";
                    break;
                case 2:
                    idcardType = "TXZ";
                    break;
                case 3:
                    idcardType = "TW";
                    break;
                case 4:
                    idcardType = "WAIGUOREN";
                    break;
                case 5:
                    idcardType = "HKMOJUMIN";
                    break;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera results are recognised by resultCode before requestCode is looked at. An empty
        // path or an unrecognised requestCode uploads nothing.
        if (resultCode == IDCardCamera.RESULT_CODE) {
            //获取图片路径，上传图片
            final String path = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(path)) {
                if (requestCode == IDCardCamera.TYPE_IDCARD_FRONT) {
                    getQiniuToken(new File(path), "cardFront");
                } else if (requestCode == IDCardCamera.TYPE_IDCARD_BACK) {
                    getQiniuToken(new File(path), "cardBehind");
                }
            }
        } else if (requestCode == 256 && resultCode == RESULT_OK) {
            // Needs a non-null data intent carrying the list. Only the first picked image is
            // cropped, even if more were returned.
            ArrayList<ImageFile> imageFiles = data.getParcelableArrayListExtra("ResultPickImage");
            if (imageFiles.size() > 0) {
                startPhotoZoom(Uri.fromFile(new File(imageFiles.get(0).getPath())));
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            Uri output = null;
            if (data != null) {
                output = UCrop.getOutput(data);
            }
            if (output != null) {
                getQiniuToken(new File(output.getPath()), "handCard");
            }
        }
    }

    public void startPhotoZoom(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.white));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.white));
        options.setToolbarWidgetColor(ActivityCompat.getColor(this, R.color.black));
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(80);
        options.setMaxBitmapSize(1024);
        // The 33:22 aspect equals 3:2, the same ratio initView gives the slots, such as 474x316.
        // The output is also capped at the screen size.
        UCrop.of(uri, Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), CROP_IMAGE_FILE_NAME)))
                .withOptions(options)
                .withAspectRatio(33f, 22f)
                .withMaxResultSize(ScreenUtils.getScreenWidth(this),ScreenUtils.getScreenHeight(this))
                .start(this);
    }

    /**
     * Runs the first of two network steps: request a token, then upload. The "uploading" dialog
     * stays up across both and is closed here on failure or by the upload callback. type is passed
     * through unchanged to choose the slot.
     */
    private void getQiniuToken(final File file, String type) {
        showDialog("上传中……", false);
        Map<String, Object> map = new HashMap<>();
        map.put("type", "id_card");
        // The File object itself, not its name, is placed under filename.
        map.put("filename", file);
        AppApiService.getInstance().getQiniuToken(map, new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> entity) {
                if (entity.getData() != null) {
                    QiniuTokenInfo textEntity = entity.getData();
                    String upToken = textEntity.getToken();
                    // The key and upload target both come from the server. What ends up in cards
                    // is the returned URL, not the local path.
                    upLoadServer(file, textEntity.getKey(), upToken, textEntity.getUrl(), type);
                } else {
                    MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.image_upload_failed));
                    dismissDialog();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // The dialog closes with no toast here, and the slot keeps whatever URL it had
                // before.
                dismissDialog();
            }
        });

    }


    private void upLoadServer(File file, String key, String upToken, String image, String type) {
        uploadManager.put(file, key, upToken,
                (key1, info, response) -> {
                    dismissDialog();
                    TLog.error("==================>>key1=>" + key1 + ",info=>" + info.toString() + ",res=>" + response);
                    if (info.isOK()) {
                        // type must be one of the three tags used in onActivityResult; any other
                        // string stores nothing.
                        switch (type) {
                            case "handCard":
                                cards[0] = image;
                                GlideUtil.getInstance().loadRectangleWHDefaultCorner(this, image, ivHandCard);
                                break;
                            case "cardFront":
                                cards[1] = image;
                                GlideUtil.getInstance().loadRectangleWHDefaultCorner(this, image, ivCardFront);
                                break;
                            case "cardBehind":
                                cards[2] = image;
                                GlideUtil.getInstance().loadRectangleWHDefaultCorner(this, image, ivCardBehind);
                                break;
                        }
                    } else {
                        // On failure the slot is not cleared, so an earlier successful upload for
                        // it still counts.
                        MyToast.INSTANCE.show(mthis, info.error);
                    }
                }, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher reacts only to its own request code and reopens the picker when every
        // result is granted.
        AuthActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void finish() {

        // This applies to every exit in apply mode through finish(), including the title bar back.
        if (isApplyAnchor) {
            startActivity(MainActivity.class);
        }
        super.finish();
    }

    /**
     * Created in initView before any submit. It cannot be cancelled with Back, so it stays until a
     * submit callback dismisses it.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 风格
        progressDialog.setMessage("提交中...");
        progressDialog.setCancelable(false);// 设置是否可以通过点击Back键取消
    }
}
