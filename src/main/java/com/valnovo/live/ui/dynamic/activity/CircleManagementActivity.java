/*
 * Shows a circle's settings screen, where the owner can change its cover, background, name and
 * description or disband it. The circle arrives as a serialized CircleInfoBean in the launching
 * intent, is drawn by iniView, and is fetched again by detailCircle on every resume. An image edit
 * runs from the picker through compress and crop in onActivityResult, then a local preview, a
 * QiNiuViewModel upload, the LiveData observer, saveCircle and a detail reload. The circleImgType
 * field records which image is being changed while those separate callbacks run. Name and
 * description edits happen in ModifyNameOrDepictActivity, and the resume reload picks them up.
 */
package com.valnovo.live.ui.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.dialog.CircleDissDialog;
import com.valnovo.live.event.MassageEvent;
import com.valnovo.live.ui.live.entity.CircleInfoBean;
import com.valnovo.live.ui.live.viewmodel.AddImageViewModel;
import com.valnovo.live.ui.live.viewmodel.QiNiuViewModel;
import com.valnovo.live.utils.AppManager;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.SelectImageManager;
import com.valnovo.live.utils.ToastUtil;
import com.valnovo.live.view.new_view.TitleBar;
import com.star.baselibrary.entity.BaseResponse;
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

public class CircleManagementActivity extends BaseActivity  {

    @BindView(2131365449)
    TitleBar tbBar;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.img_circle_name_right)
    ImageView imgCircleNameRight;
    @BindView(R.id.rl_circle_name)
    RelativeLayout rlCircleName;
    @BindView(R.id.tv_circle_depict)
    TextView tvCircleDepict;
    @BindView(R.id.img_circle_depict_right)
    ImageView imgCircleDepictRight;
    @BindView(R.id.rl_circle_depict)
    RelativeLayout rlCircleDepict;
    @BindView(R.id.img_circle_cover)
    ImageView imgCircleCover;
    @BindView(R.id.img_circle_cover_right)
    ImageView imgCircleCoverRight;
    @BindView(R.id.rl_circle_cover)
    RelativeLayout rlCircleCover;
    @BindView(R.id.img_circle_background_right)
    ImageView imgCircleBackgroundRight;
    @BindView(R.id.rl_circle_background)
    RelativeLayout rlCircleBackground;
    @BindView(R.id.tv_circle_creation_time)
    TextView tvCircleCreationTime;
    @BindView(R.id.rl_circle_creation_time)
    RelativeLayout rlCircleCreationTime;
    @BindView(R.id.tv_modify_prompt)
    TextView tvModifyPrompt;
    @BindView(R.id.tv_disband_circle)
    TextView tvDisbandCircle;
    @BindView(2131363216)
    ImageView imgCircleBg;
    /**
     * Reused for both modify screens; each tap builds a new Intent and overwrites this reference.
     */
    private Intent intent;
    /**
     * Current circle state, replaced whole by each detailCircle response and read by every request
     * builder, so it must be set from the intent before onResume or any click.
     */
    private CircleInfoBean circleInfoBean;



    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_circle_management;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Copies circleInfoBean into the views, loading both images through GlideUtil with the same
     * default placeholder; runs at startup and after every detail reload.
     */
    private void iniView(){
                tvCircleName.setText(circleInfoBean.getCircle_name());
                tvCircleDepict.setText(circleInfoBean.getCircle_describe());
                GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(this, circleInfoBean.getCircle_cover_img(), imgCircleCover, R.mipmap.default_livr_mine);
                GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(this, circleInfoBean.getCircle_background_img(), imgCircleBg, R.mipmap.default_livr_mine);
                tvCircleCreationTime.setText(circleInfoBean.getCtime());
                // The prompt is notifyTitle + days + the once-a-day text, so an update day of "5"
                // reads notifyTitle, 5, then the suffix; a null or empty value (TextUtils.isEmpty
                // covers both) shows 0.
                if(!TextUtils.isEmpty(circleInfoBean.getCircle_update_day())) {
                    tvModifyPrompt.setText(StringUtils.getString(R.string.notifyTitle) + circleInfoBean.getCircle_update_day() + StringUtils.getString(R.string.block_information_once_a_day));
                }else {
                    tvModifyPrompt.setText(StringUtils.getString(R.string.notifyTitle) + 0 + StringUtils.getString(R.string.block_information_once_a_day));

                }

    }

    /**
     * Chooses what the confirm button of circleDissDialog does: "1" disbands the circle, and the
     * code-3 error path in saveCircle switches it to "2".
     */
    private String dialog_type="1";


    /**
     * Shared dialog built in initView, replaced in saveCircle's code-3 error path, and shown by
     * showDialogDiss.
     */
    private  CircleDissDialog circleDissDialog;
    /**
     * The view models are created first because initListener and onActivityResult use
     * qiNiuViewModel. The bean is read from the "CircleManagement" extra before iniView runs and
     * before the dialog title is built from the circle name, since both dereference it.
     */
    @Override
    protected void initView() {
        super.initView();
        imageModel();
        qiNiuVIewModels();
        circleInfoBean = (CircleInfoBean) getIntent().getSerializableExtra("CircleManagement");
        Log.e("CircleInfoBean","///"+ GsonUtils.getInsatance().beanToJson(circleInfoBean));
        iniView();
        circleDissDialog = new CircleDissDialog(this,StringUtils.getString(R.string.dissolve_or_not)+circleInfoBean.getCircle_name()+StringUtils.getString(R.string.circle));
        circleDissDialog.setTextOrButton(true,"#8C8C8C",StringUtils.getString(R.string.cancel),StringUtils.getString(R.string.sure),16,false);
        // Reads dialog_type when the button is pressed, not when the listener is attached, so a
        // later change of dialog_type changes the action.
        circleDissDialog.setDialogListener(new CircleDissDialog.onCustomDialogListener() {
            @Override
            public void onSureListener() {
                if(dialog_type.equals("1")){
                    dismissCircle();
                }
                if(dialog_type.equals("2")){

                }
            }
        });
    }

    /**
     * Each upload result goes to saveCircle using only its first path, so the list must not be
     * empty. The other image keeps its current URL: type "1" sends (uploaded, existing background)
     * and type "2" sends (existing cover, uploaded).
     */
    @Override
    protected void initListener() {
        super.initListener();
        qiNiuViewModel.getImagePathLiveData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
               if(circleImgType.equals("1")){
                   saveCircle(strings.get(0),circleInfoBean.getCircle_background_img());
               }
                if(circleImgType.equals("2")){
                    saveCircle( circleInfoBean.getCircle_cover_img(),strings.get(0));
                }
            }
        });
    }



    /**
     * The cover and background rows store circleImgType ("1" for cover, "2" for background) before
     * opening a one-image picker, because the crop and upload callbacks read it later. The name
     * and description rows open ModifyNameOrDepictActivity with the bean and type "1" or "2". Taps
     * on the title bar or the creation-time row match no branch and do nothing.
     */
    @OnClick({2131365449, 2131364953, 2131364952, 2131364950, 2131364949, 2131364951, 2131365975})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_circle_cover) {
            circleImgType = "1";
            SelectImageManager.Companion.getINSTANCE().getSelectImage().invoke(this, 1);
        } else if (id == R.id.rl_circle_background) {
            circleImgType = "2";

            SelectImageManager.Companion.getINSTANCE().getSelectImage().invoke(this, 1);
        } else if (id == R.id.rl_circle_name) {
            intent = new Intent(this, ModifyNameOrDepictActivity.class);
            intent.putExtra("circlrInfo", circleInfoBean);
            intent.putExtra("type", "1");
            startActivity(intent);
        } else if (id == R.id.rl_circle_depict) {
            intent = new Intent(this, ModifyNameOrDepictActivity.class);
            intent.putExtra("circlrInfo", circleInfoBean);
            intent.putExtra("type", "2");
            startActivity(intent);
        }else if(id == R.id.tv_disband_circle){
            showDialogDiss();
        }
    }

    /**
     * Reloading on every return is how changes saved in ModifyNameOrDepictActivity reach this
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        detailCircle();
    }

    /**
     * Disbands the circle by circle_id. Only code 0 counts as success: it closes any
     * TipsCircleDetailActivity, posts a REFRESH_CIRCLE_LIST MassageEvent on EventBus so list
     * screens can refresh, then finishes. Other codes that reach onSuccess change nothing, and
     * errors appear as a toast.
     */
    private  void dismissCircle(){

        Map<String, Object> map = new HashMap<>();
        map.put("circle_id",circleInfoBean.getCircle_id());
        AppApiService.getInstance().dismissCircle(map,new NetObserver<BaseResponse<Object>>(CircleManagementActivity.this,false) {

            @Override
            public void onSuccess(BaseResponse<Object> response) {
                if (response.getCode() == 0) {
                    AppManager.getInstance().finishActivity(TipsCircleDetailActivity.class);
                    ToastUtil.showToast(CircleManagementActivity.this, StringUtils.getString(R.string.dissolution_circle)+StringUtils.getString(R.string.success));
                    MassageEvent massage = new MassageEvent<>();
                    massage.setMsg(massage.getREFRESH_CIRCLE_LIST());
                    EventBus.getDefault().post(massage);
                    finish();
                }
            }

            @Override
            public void onError(int code,String error) {
                ToastUtil.showToast(CircleManagementActivity.this,error);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });

    }


    /**
     * Replaces circleInfoBean with the server copy and redraws the views; when the request fails,
     * the values already shown stay in place.
     */
    private void detailCircle() {
        Map<String, Object> map = new HashMap<>();
        map.put("circle_id", circleInfoBean.getCircle_id());
        AppApiService.getInstance().detailCircle(map, new NetObserver<BaseResponse<CircleInfoBean>>(CircleManagementActivity.this, false) {

            @Override
            public void onSuccess(BaseResponse<CircleInfoBean> response) {
                circleInfoBean = response.getData();
                iniView();
            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }


        /**
         * The save request carries the whole editable record, so the current name and description
         * are sent again unchanged alongside both image URLs.
         */
        private void saveCircle(String cover_img, String background_img){
            Map<String, Object> map = new HashMap<>();
            map.put("circle_id",circleInfoBean.getCircle_id());
            map.put("circle_name",circleInfoBean.getCircle_name());
            map.put("circle_describe",circleInfoBean.getCircle_describe());
            map.put("circle_cover_img",cover_img);
            map.put("circle_background_img",background_img);
            AppApiService.getInstance().saveCircle(map,new NetObserver<BaseResponse<Object>>(CircleManagementActivity.this,false) {

                @Override
                public void onSuccess(BaseResponse<Object> response) {

                    if (response.getCode() == 0) {
                        // Reloading after success swaps the local crop preview for the images the
                        // server has stored.
                        detailCircle();
                        ToastUtil.showToast(CircleManagementActivity.this,StringUtils.getString(R.string.editsuccess));
                    }
                }

                @Override
                public void onError(int code,String error) {
                    // Code 3 shows the server's message in a new confirm dialog and sets
                    // dialog_type to "2". Any other error shows a toast and reloads details, which
                    // also removes the local preview set in onActivityResult.
                    if(code==3) {
                        dialog_type = "2";
                        circleDissDialog = new CircleDissDialog(CircleManagementActivity.this,error);
                        circleDissDialog.setTextOrButton(true, "#8C8C8C", StringUtils.getString(R.string.cancel), StringUtils.getString(R.string.sure), 16, true);
                        circleDissDialog.show();
                    } else {
                        ToastUtil.showToast(CircleManagementActivity.this, error);
                        detailCircle();
                    }
                }

                @Override
                public void disposable(Disposable disposable) {

                }
            });
        }

        /**
         * Image being changed: "1" for cover, "2" for background; null until a cover or background
         * row is tapped.
         */
        private String circleImgType;



        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only RESULT_OK is handled, so a cancelled pick or crop leaves the views and state
            // unchanged.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    // image picked: compress and crop it
                    case 256:
                        SelectImageManager.Companion.getINSTANCE().getGetCompressImage().invoke(this, 1.0f, 1.0f, data);
                        break;
                    // The crop output is previewed straight from its file and uploaded under
                    // "friend_images". The upload result comes back through the observer in
                    // initListener, not here.
                    case UCrop.REQUEST_CROP:
                        if(circleImgType.equals("1")){
                            List<String> list = new ArrayList<>();
                            final Uri resultUri = UCrop.getOutput(data);
                            list.add(UCrop.getOutput(data).getPath());
                            Bitmap bm = getLoacalBitmap(resultUri.getPath());
                            imgCircleCover.setImageBitmap(bm);
                            qiNiuViewModel.getUploadImage().invoke(list,"friend_images",this);
                        }
                        if(circleImgType.equals("2")){
                            List<String> list = new ArrayList<>();
                            final Uri resultUri2 = UCrop.getOutput(data);
                            list.add(UCrop.getOutput(data).getPath());
                            Bitmap bm = getLoacalBitmap(resultUri2.getPath());
                            imgCircleBg.setImageBitmap(bm);
                            qiNiuViewModel.getUploadImage().invoke(list,"friend_images",this);
                        }

                    default:
                        break;

                }
            }
        }



        /**
         * Shows whichever dialog circleDissDialog currently holds.
         */
        private void showDialogDiss(){
        circleDissDialog.show();
        }

          private AddImageViewModel addImageViewModel;

         private QiNiuViewModel qiNiuViewModel;

        private void imageModel(){
            addImageViewModel= ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(AddImageViewModel.class);
        }

        /**
         * AndroidViewModelFactory.create builds a new instance instead of taking one from this
         * activity's ViewModelStore, so a recreated activity gets a fresh view model.
         */
        private void qiNiuVIewModels() {
            qiNiuViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(QiNiuViewModel.class);
        }



        /**
         * Decodes a file path into a Bitmap and closes the stream through try-with-resources.
         * Returns null when the file is missing or unreadable, or when BitmapFactory cannot decode
         * its contents.
         */
        public static Bitmap getLoacalBitmap(String url) {
            try (FileInputStream fis = new FileInputStream(url)) {
                return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }



}
