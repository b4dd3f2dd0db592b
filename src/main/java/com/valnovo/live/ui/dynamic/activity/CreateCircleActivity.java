/*
 * Collects a name, a description, a cover image and a background image, and asks the server to
 * create a circle from them. Tapping img_up_right or img_up_right_bg records in upType which image
 * is wanted and opens the image selector. The crop result in onActivityResult shows a local
 * preview and starts an upload through QiNiuViewModel. The upload observer from initListener then
 * stores the returned path in the field chosen by uploadType. tx_create validates all four values,
 * and createCircle posts them, broadcasts a circle-list refresh on success and closes the screen.
 */
package com.valnovo.live.ui.dynamic.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.event.MassageEvent;
import com.valnovo.live.ui.live.viewmodel.AddImageViewModel;
import com.valnovo.live.ui.live.viewmodel.QiNiuViewModel;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.SelectImageManager;
import com.valnovo.live.utils.ToastUtil;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.view.new_view.TitleBar;
import com.shuyu.textutillib.RichEditText;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CreateCircleActivity extends BaseActivity {


    @BindView(R.id.img_circle_cover)
    ImageView imgCircleCover;
    @BindView(R.id.edit_publish_name)
    RichEditText editPublishName;
    @BindView(R.id.edit_publish_description)
    RichEditText editPublishDescription;
    @BindView(R.id.img_confession_cover)
    ImageView imgConfessionCover;
    @BindView(R.id.img_up_right)
    ImageView imgUpRight;
    @BindView(R.id.rl_upcover)
    RelativeLayout rlUpcover;
    @BindView(R.id.img_confession_background)
    ImageView imgConfessionBackground;
    @BindView(R.id.img_up_right_bg)
    ImageView imgUpRightBg;
    @BindView(R.id.rl_upbg)
    RelativeLayout rlUpbg;
    @BindView(R.id.tx_create)
    TextView txCreate;
    @BindView(R.id.tbBar)
    TitleBar tbBar;

    @BindView(R.id.constraint)
    ConstraintLayout constraint;
    @BindView(R.id.tx_circlename)
    TextView txCirclename;
    @BindView(R.id.tx_circle_name)
    TextView txCircleName;
    @BindView(R.id.tx_circle_other)
    TextView txCircleOther;
    @BindView(R.id.tx_circle_description)
    TextView txCircleDescription;
    @BindView(R.id.tx_circledescription)
    TextView txCircledescription;
    @BindView(R.id.tx_upcover)
    TextView txUpcover;
    @BindView(R.id.tx_upbg)
    TextView txUpbg;
    private AddImageViewModel addImageViewModel;
    private QiNiuViewModel qiNiuViewModel;
    /**
     * These are the four values sent by createCircle; each stays empty until set, which is what
     * canCreateCirlce tests. The two image fields hold the path reported by the upload, not the
     * local crop file.
     */
    private String circle_name = "";
    private String circle_describe = "";
    private String circle_cover_img = "";
    private String circle_background_img = "";
    /**
     * "1" means the cover is being picked and "2" means the background. It must be set before the
     * picker opens because the crop result reads it to choose which field to fill, and copies it
     * into uploadType for the upload result.
     */
    private String upType="";
    /**
     * Read by the upload observer, so the image kind in force is the one recorded when the crop
     * result arrived, not one set by a later tap.
     */
    private String uploadType="";

    @Override
    protected void initView() {
        // Both view models are created here, and initListener observes qiNiuViewModel, so it
        // relies on initView having run first.
        super.initView();
        imageModel();
        qiNiuVIewModels();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_create_circle;
    }


    @Override
    protected void initListener() {
        super.initListener();

        // Only one image is uploaded per call, so only index 0 is read; a uploadType other than
        // "1" or "2" leaves both image fields unchanged.
        qiNiuViewModel.getImagePathLiveData().observe(this, strings -> {
            if (uploadType.equals("1")){
                circle_cover_img = strings.get(0);
                // The cover is also shown from the uploaded path in imgCircleCover, while the
                // background gets only the local preview set in onActivityResult.
                GlideUtil.getInstance().loadWebpDefaultCorner(CreateCircleActivity.this, circle_cover_img, imgCircleCover);
            }
            if (uploadType.equals("2")){
                circle_background_img = strings.get(0);
            }
        });

    }

    /**
     * Checks name, description, cover and background in that order and stops at the first empty
     * one with its own toast. For example, a filled name with an empty description shows only the
     * description message and never reaches the image checks. TextUtils.isEmpty also treats null
     * as empty.
     */
    private boolean canCreateCirlce() {

        if (TextUtils.isEmpty(editPublishName.getRealText())) {
            ToastUtil.showToast(CreateCircleActivity.this, StringUtils.getString(R.string.circle_name_cannot_empty));
            return false;
        } else if (TextUtils.isEmpty(editPublishDescription.getRealText())) {
            ToastUtil.showToast(CreateCircleActivity.this, StringUtils.getString(R.string.circle_description_cannot_empty));
            return false;
        } else if (TextUtils.isEmpty(circle_cover_img)) {
            ToastUtil.showToast(CreateCircleActivity.this, StringUtils.getString(R.string.circle_cover_cannot_empty));
            return false;
        } else if (TextUtils.isEmpty(circle_background_img)) {
            ToastUtil.showToast(CreateCircleActivity.this, StringUtils.getString(R.string.circle_background_cannot_empty));
            return false;
        }else

        return true;
    }


    /**
     * Ids listed here but not handled in the switch, such as edit_publish_name, img_circle_cover
     * or constraint, do nothing on click, and neither do the cases that fall through to the bare
     * break.
     */
    @OnClick({R.id.tbBar, R.id.img_circle_cover, R.id.tx_circle_name, R.id.tx_circle_description, R.id.tx_circlename, R.id.edit_publish_name, R.id.tx_circledescription, R.id.edit_publish_description, R.id.tx_circle_other, R.id.tx_upcover, R.id.img_confession_cover, R.id.img_up_right, R.id.rl_upcover, R.id.tx_upbg, R.id.img_confession_background, R.id.img_up_right_bg, R.id.rl_upbg, R.id.tx_create, R.id.constraint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tbBar:
            case R.id.tx_circlename:
            case R.id.tx_circle_name:
            case R.id.tx_circle_other:
            case R.id.tx_circledescription:
            case R.id.tx_circle_description:
            case R.id.tx_upcover:
            case R.id.tx_upbg:
            case R.id.rl_upcover:
            case R.id.rl_upbg:
                break;
            case R.id.img_up_right:
                upType = "1";
                // Opens the selector with the argument 1, and its result comes back through
                // onActivityResult under request code 256.
                SelectImageManager.Companion.getINSTANCE().getSelectImage().invoke(this, 1);
                break;
            case R.id.img_up_right_bg:
                upType = "2";
                SelectImageManager.Companion.getINSTANCE().getSelectImage().invoke(this, 1);
                break;

            case R.id.tx_create:

                if (canCreateCirlce()) {
                    // The values are read only after validation passes, so the stored name and
                    // description are the ones just checked.
                    circle_name = editPublishName.getRealText();
                    circle_describe = editPublishDescription.getRealText();
                    createCircle();
                }
                break;
        }
    }

    private void createCircle() {

        Map<String, Object> map = new HashMap<>();
        // The map keys are the request's field names, and the access token is read from AppConfig
        // on each call.
        map.put("access_token", AppConfig.getAppConfig().getToken(getBaseContext()));
        map.put("circle_name", circle_name);
        map.put("circle_describe", circle_describe);
        map.put("circle_cover_img", circle_cover_img);
        map.put("circle_background_img", circle_background_img);

        AppApiService.getInstance().createCircle(map, new NetObserver<BaseResponse<Object>>(CreateCircleActivity.this, false) {
            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                ToastUtil.showToast(CreateCircleActivity.this, "创建成功！");
                MassageEvent event = new MassageEvent();
                // Subscribers to MassageEvent that see this message can reload their circle list
                // before this screen finishes.
                event.setMsg(event.getREFRESH_CIRCLE_LIST());
                EventBus.getDefault().post(event);
                finish();

            }

            @Override
            public void onError(int code, String msg) {
                // On failure the screen stays open and keeps all entered values and uploaded
                // paths, so create can be tapped again.
                MyToast.INSTANCE.show(CreateCircleActivity.this, msg);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which leaves upType, uploadType and both image
        // fields as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // image picked from the selector
                case 256:
                    // Passes the selector's data on with the arguments 1F and 1F; this branch
                    // neither shows nor uploads an image, only the REQUEST_CROP branch does.
                    SelectImageManager.Companion.getINSTANCE().getGetCompressImage().invoke(this, 1F, 1F, data);
                    break;
                case UCrop.REQUEST_CROP:
                    uploadType = upType;

                    if (upType.equals("1")) {
                        imgConfessionCover.setVisibility(View.VISIBLE);
                        List<String> images = new ArrayList<>();
                        // UCrop.getOutput gives the Uri of the cropped file, and its path serves
                        // both as the upload source and as the file decoded for the preview, so
                        // the preview appears before the upload finishes.
                        images.add(UCrop.getOutput(data).getPath());
                        Bitmap bitmap = getLoacalBitmap(UCrop.getOutput(data).getPath());
                        // getLoacalBitmap returns null when the file cannot be opened, and a null
                        // bitmap leaves this view showing nothing.
                        imgConfessionCover.setImageBitmap(bitmap);
                        // The upload reports its result through getImagePathLiveData, which is
                        // observed in initListener and fills the cover field there; the background
                        // branch below works the same way.
                        qiNiuViewModel.getUploadImage().invoke(images, "friend_images", this);
                    }
                    if (upType.equals("2")) {
                        imgConfessionBackground.setVisibility(View.VISIBLE);
                        List<String> images = new ArrayList<>();
                        images.add(UCrop.getOutput(data).getPath());
                        Bitmap bitmap = getLoacalBitmap(UCrop.getOutput(data).getPath());
                        imgConfessionBackground.setImageBitmap(bitmap);
                        qiNiuViewModel.getUploadImage().invoke(images, "friend_images", this);
                    }


                    break;

            }
        }

    }

    /**
     * Decodes a bitmap straight from a file path and returns null when the file cannot be opened;
     * BitmapFactory.decodeStream also returns null for data it cannot decode. The finally block
     * closes the stream in both cases, and a failure to close is only printed.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            try {
                return BitmapFactory.decodeStream(fis);
            } finally {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void imageModel() {
        // AndroidViewModelFactory.create builds a new instance on each call rather than taking one
        // from the activity's ViewModelStore, so a recreated activity gets a fresh view model.
        addImageViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())
                .create(AddImageViewModel.class);
    }

    private void qiNiuVIewModels() {
        // Built the same way as in imageModel; this instance's upload method and path LiveData
        // drive the whole image flow.
        qiNiuViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())
                .create(QiNiuViewModel.class);
    }
}
