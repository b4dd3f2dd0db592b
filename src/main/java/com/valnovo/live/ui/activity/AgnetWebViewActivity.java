/*
 * Hosts a JS-bridge web fragment for the URL, title and page type passed in the intent, and serves
 * image requests from that page. uploadImage records the requested type, checks storage
 * permissions, and opens either the ID card camera or an image picker. The results come back
 * through onActivityResult, which uploads the image file through the QiNiu view model. When an
 * upload finishes, the returned image URL is sent back to the page, with the same type as its
 * index. The type in uploadImageType is shared by the permission callback and the upload callback,
 * so it must be set before either of them runs.
 */
package com.valnovo.live.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.AgentWebFragment;
import com.valnovo.live.agentWebFile.JsbridgeWebFragment;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.ui.live.viewmodel.QiNiuViewModel;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.PermissionsMUtil;
import com.valnovo.live.utils.SelectImageManager;
import com.valnovo.live.view.new_view.MyToast;
import com.wildma.idcardcamera.camera.IDCardCamera;
import com.yalantis.ucrop.UCrop;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AgnetWebViewActivity extends BaseActivity {
    public static final String TYPE_KEY = "type_key";
    AgentWebFragment mAgentWebFragment;
    private FragmentManager mFragmentManager;
    private FrameLayout mFrameLayout;
    private String url;
    private String title;
    private String pageType;
    private QiNiuViewModel qiNiuViewModel;
    /**
     * Last type passed to uploadImage; onRequestPermissionsResult reads it to resume the same
     * action, and uploadImageToQiNiu reports it to the page as "index".
     */
    private String uploadImageType = "";

    @Override
    protected void initView() {
        super.initView();
        systemUpdateBarColor(R.color.white, true);
        mFrameLayout = findViewById(R.id.container_framelayout);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        pageType = getIntent().getStringExtra("pageType");
        mFragmentManager = getSupportFragmentManager();
        // The intent extras must be read before openFragment, which puts them into the fragment's
        // bundle.
        openFragment();
    }

    private void openFragment() {
        FragmentTransaction beginTransaction = mFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        mAgentWebFragment = JsbridgeWebFragment.getInstance(bundle);
        beginTransaction.add(R.id.container_framelayout, mAgentWebFragment, JsbridgeWebFragment.class.getName());
        bundle.putString("url_key", url);
        bundle.putString("title",title);
        bundle.putString("pageType",pageType);
        beginTransaction.commit();
        // The view model is created here, so uploadImageToQiNiu only uploads after openFragment
        // has run; before that the field is null and uploads are skipped.
        qiNiuViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(QiNiuViewModel.class);

    }


    @Override
    protected int getInflaterLayout() {
        return R.layout.agnetwebview;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result code returned by the ID card camera
        if (resultCode == 17) {
            String imagePath = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(imagePath)) {
                // Request code 1 comes from type "0" and 2 from type "1" in uploadImage; both
                // upload the same way, and the page tells them apart through uploadImageType.
                if (requestCode == 1) {
                    uploadImageToQiNiu(imagePath);//正面照片
                }
                if (requestCode == 2) {
                    uploadImageToQiNiu(imagePath);
                }
            }
        }

        // A failed crop shows the cropper's error message as a toast, when one is present.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            if (UCrop.getError(data) != null) {
                MyToast.INSTANCE.show(this, UCrop.getError(data).getMessage());
            }
        }

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    if (data == null) return;
                    // A successful crop uploads the cropped file found at the path of its output
                    // URI.
                    String path = UCrop.getOutput(data).getPath();
                    Log.e("获取本地图片===", path);
                    uploadImageToQiNiu(path);
                    break;
                case UCrop.RESULT_ERROR:
                    if (UCrop.getError(data) != null) {
                        MyToast.INSTANCE.show(this, UCrop.getError(data).getMessage());
                    }

                    break;
                // Request code 256 hands the result to the image manager's compression step, with
                // 1f and 1f as its two scale values; no upload starts here.
                case 256:
                    SelectImageManager.Companion.getINSTANCE().getGetCompressImage().invoke(this,1f,1f,data);

                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web fragment gets the key first; the activity's default handling runs only when the
        // fragment returns false.
        if (mAgentWebFragment != null) {
            return mAgentWebFragment.onFragmentKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
       // When the title is "toMainActivity", back opens MainActivity first; in every case the
       // activity then finishes rather than going back inside the web page.
       if (TextUtils.equals("toMainActivity",title)) {
           gotoActivity(MainActivity.class);
       }
        finish();
    }

    /**
     * 上传获取图片
     */
    public void uploadImage(String type) {
        // Saved before any permission check, so the action can resume in
        // onRequestPermissionsResult after the user grants access.
        uploadImageType = type;

        // On Android 11 and above, all-files access is needed first; without it the settings page
        // for this package opens and nothing is picked, so the page must call again once access is
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//如果 API level 是大于等于 30(Android 11)时判断是否为管理权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                //当前已经拥有了管理权限
                if (PermissionsMUtil.INSTANCE.isWhetherTherePermission(this)) {
                    // Types "2" and "3" both open the image picker with 1. Types "0" and "1" open
                    // the ID card camera with request codes 1 and 2, which onActivityResult
                    // matches. Any other type does nothing.
                    if ("2".equals(type)) {
                        SelectImageManager.Companion.getINSTANCE().getSelectImage().invoke(this,1);
                    } else if ("0".equals(type)) {
                        IDCardCamera.create(this).openCamera(1);
                    } else if ("1".equals(type)) {
                        IDCardCamera.create(this).openCamera(2);
                    } else if ("3".equals(type)) {
                        SelectImageManager.Companion.getINSTANCE().getSelectImage().invoke(this,1);
                    }
                } else {
                    // Request code 1022 must match the code that onRequestPermissionsResult passes
                    // to onPermissionsResult.
                    PermissionsMUtil.INSTANCE.applyPermission(this, 1022);//申请权限
                }
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package",getPackageName(),null);
                intent.setData(uri);
                startActivity(intent);
            }

        }else{
            if (PermissionsMUtil.INSTANCE.isWhetherTherePermission(this)) {
                if ("2".equals(type)) {
                    SelectImageManager.Companion.getINSTANCE().getSelectImage().invoke(this,1);
                } else if ("0".equals(type)) {
                    IDCardCamera.create(this).openCamera(1);
                } else if ("1".equals(type)) {
                    IDCardCamera.create(this).openCamera(2);
                } else if ("3".equals(type)) {
                    SelectImageManager.Companion.getINSTANCE().getSelectImage().invoke(this,1);
                }
            } else {
                PermissionsMUtil.INSTANCE.applyPermission(this, 1022);//申请权限
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsMUtil.INSTANCE.onPermissionsResult(requestCode, grantResults, 1022, permissions, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String error) {
                // An empty error string means the permissions for request 1022 were granted, and
                // the action for the saved uploadImageType runs as in uploadImage; otherwise a
                // permission-denied toast shows.
                if (TextUtils.isEmpty(error)) {
                    if ("2".equals(uploadImageType)) {
                        SelectImageManager.Companion.getINSTANCE().getSelectImage().invoke(AgnetWebViewActivity.this,1);
                    } else if ("0".equals(uploadImageType)) {
                        IDCardCamera.create(AgnetWebViewActivity.this).openCamera(1);
                    } else if ("1".equals(uploadImageType)) {
                        IDCardCamera.create(AgnetWebViewActivity.this).openCamera(2);
                    } else if ("3".equals(uploadImageType)) {
                        SelectImageManager.Companion.getINSTANCE().getSelectImage().invoke(AgnetWebViewActivity.this,1);
                    }
                } else {
                    MyToast.INSTANCE.show(AgnetWebViewActivity.this, getString(R.string.permission_denied));
                }
                return null;
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImageToQiNiu(String path) {
        if (qiNiuViewModel != null) {
            // Uploads with the "cover" argument; the callback receives the URL of the uploaded
            // image.
            qiNiuViewModel.uploadOneImage(path, "cover", this, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String url) {
                    // Builds {"index": type, "image": url}; for example, type "0" and URL u give
                    // index "0" and image u.
                    JsonObject job = new JsonObject();
                    job.addProperty("index", uploadImageType);
                    job.addProperty("image", url);
                    // The result reaches the page only if the fragment is a visible
                    // JsbridgeWebFragment; otherwise it is dropped.
                    if (mAgentWebFragment != null && mAgentWebFragment.isVisible() && mAgentWebFragment instanceof JsbridgeWebFragment) {
                        String json = GsonUtils.getInsatance().beanToJson(job);
                        ((JsbridgeWebFragment) mAgentWebFragment).appToJsImage(json);
                    }
                    return null;
                }
            });
        }

    }
}
