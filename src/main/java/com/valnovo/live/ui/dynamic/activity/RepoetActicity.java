/*
 * Lets the user report a piece of content: the intent extras decide which kind of report it is,
 * the screen loads the list of report reasons from the server, and the user selects reasons, may
 * type an extra explanation and, for circle member reports, attaches pictures. Tapping the title
 * bar's right icon checks the input. It then either uploads the pictures through QiNiuViewModel,
 * whose LiveData observer sends the report once the URLs arrive, or sends the report at once.
 * repoetTypeId, images and type are the shared state that the handlers build up and reportInfo
 * reads.
 */
package com.valnovo.live.ui.dynamic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.ShopGrassBean;
import com.valnovo.live.ui.adapter.base.BaseAdapter;
import com.valnovo.live.ui.dynamic.adapter.RepoetItemAdapter;
import com.valnovo.live.ui.live.adapter.AddImageAdapter;
import com.valnovo.live.ui.live.entity.RepoetTypeBean;
import com.valnovo.live.ui.live.viewmodel.AddImageViewModel;
import com.valnovo.live.ui.live.viewmodel.QiNiuViewModel;
import com.valnovo.live.utils.PermissionsMUtil;
import com.valnovo.live.utils.RecycleViewManager;
import com.valnovo.live.utils.SelectImageManager;
import com.valnovo.live.utils.ToastUtil;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.view.new_view.TitleBar;
import com.valnovo.live.view.new_view.TitleBarClickListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepoetActicity extends BaseActivity {

    @BindView(R.id.rl_hot_topic)
    RecyclerView rl_hot_topic;
    @BindView(R.id.tx_input_text_num)
    TextView tx_input_text_num;
    @BindView(R.id.et_other)
    EditText et_other;
    @BindView(R.id.rl_reason_report)
    RelativeLayout rl_reason_report;
    @BindView(R.id.tx_repoet_name)
    TextView tx_repoet_name;
    @BindView(R.id.tx_repoet_title_name)
    TextView tx_repoet_title_name;
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.tx_repoet_head)
    TextView txRepoetHead;
    @BindView(R.id.tx_repoet_tail)
    TextView txRepoetTail;
    @BindView(R.id.tx_repoet_title_context)
    TextView txRepoetTitleContext;
    @BindView(R.id.rl_repoet)
    RelativeLayout rlRepoet;
    @BindView(R.id.rv_image_list)
    RecyclerView rvImageList;
    @BindView(R.id.tx_repoet_reason)
    TextView txRepoetReason;


    /**
     * Index of the picture cell that the next crop result replaces; -1 means the result is
     * appended instead.
     */
    private int clickPosition = -1;
    private List<String> initImgData;

    private AddImageViewModel addImageViewModel;
    private AddImageAdapter addImageAdapter;
    private QiNiuViewModel qiNiuViewModel;
    /**
     * Comma-joined uploaded picture URLs sent as report_img; stays empty for report kinds that
     * call reportInfo without an upload.
     */
    private String images = "";


    /**
     * Set when the text reaches 139 characters, so the limit toast appears once when the text then
     * reaches 140.
     */
    private boolean islMaxCount;

    /**
     * Report kind code sent as report_type, chosen in initView from repoetType; stays null when
     * repoetType matches none of the known kinds.
     */
    private String type;
    private String circleId;
    private int uId;
    private String repoetType;
    private int repoetId;
    private String repoetName, repoetContent;

    RepoetItemAdapter repoetItemAdapter;

    /**
     * Selected reason ids joined with commas, e.g. "3,5,"; rebuilt on every reason tap and trimmed
     * before submitting.
     */
    private String repoetTypeId;

    //TODO 重写父类的方法，状态栏字体变成黑色
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void initListener() {
        // Both repoetItemAdapter and addImageAdapter are created in initView, so that must already
        // have run when these listeners are attached.
        super.initListener();

        repoetItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The selection is rebuilt from scratch on each tap: the id string is cleared here,
            // and handlerReportType collects the id of every item still marked as clicked.
            repoetTypeId = "";
            // Tapping the "other issues" item toggles only that item, unselects all the others,
            // and shows the free-text box while the item is selected.
            if (StringUtils.getString(R.string.other_issues).equals(repoetItemAdapter.getData().get(position).getChild_name())) {
                for (int i = 0; i < repoetItemAdapter.getData().size(); i++) {
                    RepoetTypeBean repoetTypeBeans = repoetItemAdapter.getItem(i);
                    if (StringUtils.getString(R.string.other_issues).equals(repoetTypeBeans.getChild_name())) {
                        repoetTypeBeans.setClick(!repoetTypeBeans.isClick());
                        if (repoetTypeBeans.isClick()) {
                            rl_reason_report.setVisibility(View.VISIBLE);
                        } else {
                            rl_reason_report.setVisibility(View.GONE);
                        }

                    } else {
                        repoetTypeBeans.setClick(false);
                    }
                }
                repoetItemAdapter.notifyDataSetChanged();
                handlerReportType();
                return;

            }

            // Tapping any other reason always unselects "other issues" and hides the text box.
            // Grass reports allow a single reason, so the other items are cleared. Every other
            // kind toggles just the tapped item and keeps the rest, so several reasons can be
            // selected.
            for (int i = 0; i < repoetItemAdapter.getData().size(); i++) {
                RepoetTypeBean repoetTypeBeans = repoetItemAdapter.getItem(i);
                if (StringUtils.getString(R.string.other_issues).equals(repoetTypeBeans.getChild_name())) {
                    repoetTypeBeans.setClick(false);
                    rl_reason_report.setVisibility(View.GONE);
                } else {
                    if ("grassRepoet".equals(repoetType)) {
                        if (i == position) {
                            repoetTypeBeans.setClick(!repoetTypeBeans.isClick());
                        } else {
                            repoetTypeBeans.setClick(false);
                        }
                    } else {
                        if (i == position) repoetTypeBeans.setClick(!repoetTypeBeans.isClick());

                    }

                }
            }

            repoetItemAdapter.notifyDataSetChanged();
            handlerReportType();

        });
        tbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightImageClick() {
                super.rightImageClick();
                // Submitting needs at least one reason, needs text while the other-issues box is
                // shown, and for circle member reports needs a picture.
                if (!TextUtils.isEmpty(repoetTypeId)) {
                    // Drop the trailing separator only once, so a repeated click keeps the ids intact
                    if (repoetTypeId.endsWith(",")) {
                        repoetTypeId = repoetTypeId.substring(0, repoetTypeId.lastIndexOf(","));
                    }
                    if (rl_reason_report.getVisibility() ==View.VISIBLE&&TextUtils.isEmpty(et_other.getText().toString())){
                        ToastUtil.showToast(RepoetActicity.this,StringUtils.getString(R.string.fill_other_content));
                        return;
                    }
                    if (repoetType.equals("circleMember")){
                        // The empty-string entry is the add-picture placeholder, so a size of one
                        // or less means no real picture has been added.
                        if (addImageAdapter.getList()==null||addImageAdapter.getList().size()<=1){
                            ToastUtil.showToast(RepoetActicity.this,StringUtils.getString(R.string.upload_report_picture));
                            return;
                        }
                        // The upload runs asynchronously; reportInfo is then called from the
                        // imagePathLiveData observer set in initView once the URLs come back.
                        qiNiuViewModel.getUploadImage().invoke(addImageAdapter.getList(),"friend_images",RepoetActicity.this);
                    }else {
                        reportInfo();
                    }

                    Log.e("getSelectId", "//" + repoetTypeId);


                } else {
                    ToastUtil.showToast(RepoetActicity.this, StringUtils.getString(R.string.select_report_category));
                }

            }
        });
        addImageAdapter.setTotalSpacing(44f);
        addImageAdapter.setEqualParts(3);
        addImageAdapter.setScale(1);
        addImageAdapter.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int position, int id) {
                super.onClick(position, id);
                switch (id) {
                    case R.id.img_close:
                        // Removing a picture re-adds the placeholder if none is left, e.g.
                        // removing one of three pictures leaves two pictures plus a new
                        // placeholder.
                        addImageAdapter.remove(position);
                        if (!addImageAdapter.contains("")) {
                            addImageAdapter.addT("");
                        }
                        break;
                    case R.id.ll_content:
                        // Without the needed permission this only asks for it and returns without
                        // opening the picker.
                        if (!PermissionsMUtil.INSTANCE.isWhetherTherePermission(RepoetActicity.this)) {
                            PermissionsMUtil.INSTANCE.applyPermission(RepoetActicity.this, 111);
                            return;
                        }
                        // A filled cell opens the picker for one image and remembers which cell to
                        // replace. The placeholder asks for 4 minus the list size, which counts
                        // the placeholder itself. With one picture plus the placeholder (size 2),
                        // up to 2 more can be picked, which keeps the total at three.
                        if (!TextUtils.isEmpty(addImageAdapter.getList().get(position))) {
                            clickPosition = position;
                            SelectImageManager.Companion.getINSTANCE().getSelectImage().invoke(RepoetActicity.this, 1);
                        } else {
                            SelectImageManager.Companion.getINSTANCE().getSelectImage().invoke(RepoetActicity.this, 4 - addImageAdapter.getList().size());
                        }
                        break;
                }
            }


        });

    }

    /**
     * Appends the id of every clicked item, followed by a comma, to repoetTypeId, which the caller
     * has just cleared; ids 3 and 5 give "3,5,". The right icon shows its down image while nothing
     * is selected and the active image otherwise.
     */
    private void handlerReportType() {
        for (RepoetTypeBean repoetTypeBeans : repoetItemAdapter.getData()) {
            if (repoetTypeBeans.isClick()) {

                repoetTypeId += repoetTypeBeans.getId() + ",";
            }
        }
        if (repoetTypeId.equals("")) {
            tbBar.setRightImage(R.mipmap.nav_icon_determine_down);
        } else {
            tbBar.setRightImage(R.mipmap.nav_icon_determine);
        }
    }

    /**
     * Both name views are bound for clicks, but neither case does anything.
     */
    @OnClick({R.id.tx_repoet_name, R.id.tx_repoet_title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tx_repoet_name:
                break;
            case R.id.tx_repoet_title_name:
                break;

        }
    }

    /**
     * Reads the intent extras, maps repoetType to its report_type code and hides the parts that
     * kind does not use. Grass, dynamic, comment and message reports show the name and content and
     * hide the picture list. Circle reports hide both the content block and the picture list.
     * Circle member reports hide the content block but keep the picture list.
     */
    @Override
    protected void initView() {
        super.initView();
        circleId = getIntent().getStringExtra("circleId");
        // Both ids default to -1 when the extra is absent, and are sent in the report unchanged.
        uId = getIntent().getIntExtra("uId", -1);
        repoetType = getIntent().getStringExtra("repoetType");
        repoetId = getIntent().getIntExtra("dynamicId", -1);
        //弹幕/动态名称
        repoetName = getIntent().getStringExtra("dynamicUserName");

        repoetContent = getIntent().getStringExtra("dynamicContent");

        if (!TextUtils.isEmpty(repoetType)) {
            if (repoetType.equals("circleMember")) {
                type = "9";
                rlRepoet.setVisibility(View.GONE);

            } else if (repoetType.equals("dynamicRepoet")) {
                //TODO 动态举报
                type = "2";
                rvImageList.setVisibility(View.GONE);
                tx_repoet_name.setText(repoetName);
                tx_repoet_title_name.setText(repoetName);
                txRepoetTitleContext.setText(repoetContent);
            } else if (repoetType.equals("dynamicComment")) {
                //TODO 动态评论
                type = "7";
                rvImageList.setVisibility(View.GONE);
                tx_repoet_name.setText(repoetName);
                tx_repoet_title_name.setText(repoetName);
                txRepoetTitleContext.setText(repoetContent);
            } else if (repoetType.equals("dynamicMessage")) {
                //TODO 动态弹幕
                type = "8";
                rvImageList.setVisibility(View.GONE);
                tx_repoet_name.setText(repoetName);
                tx_repoet_title_name.setText(repoetName);
                txRepoetTitleContext.setText(repoetContent);

            } else if (repoetType.equals("circle")) {
                //TODO 圈子举报
                type = "3";
                rlRepoet.setVisibility(View.GONE);
                rvImageList.setVisibility(View.GONE);
            }//TODO 单品草上股话题举报
            else if ("grassRepoet".equals(repoetType)) {
                type = "1";
                tx_repoet_name.setText(repoetName);
                tx_repoet_title_name.setText(repoetName);
                txRepoetTitleContext.setText(repoetContent);
                rvImageList.setVisibility(View.GONE);
            }

        }

        // The ViewModels are created before the observer below is attached. The picture grid
        // starts with a single empty placeholder cell, which opens the picker.
        imageModel();
        qiNiuVIewModels();
        initImgData = new ArrayList<>();
        initImgData.add("");
        addImageAdapter = new AddImageAdapter();
        RecycleViewManager.INSTANCE.getRecycleGridLayout().invoke(rvImageList, addImageAdapter, 3);
        RecycleViewManager.INSTANCE.getRecycleViewMoveItem().invoke(addImageAdapter, rvImageList);
        addImageAdapter.addAllList(initImgData);
        rl_hot_topic.setLayoutManager(new LinearLayoutManager(mthis));
        repoetItemAdapter = new RepoetItemAdapter();
        rl_hot_topic.setAdapter(repoetItemAdapter);
        getReportClissfiy();

        // Fires after an upload finishes: it joins the URLs into images and sends the report,
        // completing the circle member path started by the title bar click.
        qiNiuViewModel.getImagePathLiveData().observe(RepoetActicity.this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
              images = getImgUrls(strings);
                Log.e("getImgUrls", "..."+images);
                reportInfo();

            }
        });
    }

    /**
     * Grass reports fetch their own reason list and turn each entry into a RepoetTypeBean holding
     * the entry name and report id. All other kinds fetch the shared list using the access token.
     * Either way the result replaces the adapter's data, and a failure only shows the error
     * message.
     */
    private void getReportClissfiy() {
        if ("grassRepoet".equals(repoetType)) {
            AppApiService.getInstance().getShopPlantGrassReportList(new NetObserver<BaseResponse<List<ShopGrassBean>>>(this, false) {
                @Override
                public void disposable(Disposable d) {

                }

                @Override
                public void onSuccess(BaseResponse<List<ShopGrassBean>> entity) {
                    if (entity != null && entity.getData() != null) {
                        int size = entity.getData().size();
                        List<RepoetTypeBean> list = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            RepoetTypeBean itemBean = new RepoetTypeBean();
                            itemBean.setChild_name(entity.getData().get(i).getEntry_name());
                            itemBean.setId(entity.getData().get(i).getReport_id());
                            list.add(itemBean);
                        }
                        repoetItemAdapter.setNewData(list);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    MyToast.INSTANCE.show(RepoetActicity.this, msg);
                }
            });
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("access_token", AppConfig.getAppConfig().getToken(getBaseContext()));
            AppApiService.getInstance().getReportClissfiy(map, new NetObserver<BaseResponse<List<RepoetTypeBean>>>(this, false) {
                @Override
                public void disposable(Disposable d) {

                }

                @Override
                public void onSuccess(BaseResponse<List<RepoetTypeBean>> entity) {
                    List<RepoetTypeBean> repoetTypeBeanList = entity.getData();
                    repoetItemAdapter.setNewData(repoetTypeBeanList);
                }

                @Override
                public void onError(int code, String msg) {
                    MyToast.INSTANCE.show(RepoetActicity.this, msg);
                }
            });
        }
    }

    //举报信息
    private void reportInfo() {
        // Builds the report form from the state gathered on this screen: reported item id, picture
        // URLs, extra text, reason ids, kind code and reported user id.
        Map<String, Object> map = new HashMap<>();
        map.put("report_msg_id", repoetId);
        map.put("report_img", images);
        map.put("report_msg", et_other.getText().toString());
        map.put("type", repoetTypeId);
        map.put("report_type", type);
        map.put("report_uid", uId);

        // Grass reports show the server message and close the screen on success, but stay open on
        // error. Other kinds treat code 0 as success and close the screen in every outcome,
        // including a network error.
        if ("grassRepoet".equals(repoetType)) {
            AppApiService.getInstance().shopPlantGrassReport(map, new NetObserver<BaseResponse<Object>>(this, false) {
                @Override
                public void disposable(Disposable d) {

                }

                @Override
                public void onSuccess(BaseResponse<Object> entity) {
                    if (entity != null) {
                        ToastUtil.showToast(RepoetActicity.this, entity.getMsg());
                    }
                    RepoetActicity.this.finish();
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtil.showToast(RepoetActicity.this, "举报失败！" + msg);
                }
            });
        } else {
            AppApiService.getInstance().newReport(map, new NetObserver<BaseResponse<Object>>(this, false) {
                @Override
                public void onSuccess(BaseResponse<Object> entity) {
                    if (entity.getCode() == 0) {
                        ToastUtil.showToast(RepoetActicity.this, StringUtils.getString(R.string.reportsuccess));
                        RepoetActicity.this.finish();
                    } else {
                        ToastUtil.showToast(RepoetActicity.this, StringUtils.getString(R.string.report_failure));
                        RepoetActicity.this.finish();
                    }
                }

                @Override
                public void disposable(Disposable d) {

                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtil.showToast(RepoetActicity.this, StringUtils.getString(R.string.report_failure) + msg);
                    RepoetActicity.this.finish();
                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_repoet;
    }

    /**
     * Updates the counter as length/140. The toast needs the text to pass through 139 first, so
     * typing 138, 139, 140 shows it once, while a paste jumping straight to 140 does not.
     */
    @OnTextChanged(value = R.id.et_other, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable editable) {
        int length = editable.length();
        tx_input_text_num.setText(length + "/140");
        if (length == 139) {
            islMaxCount = true;
        }
        if (length == 140 && islMaxCount) {
            ToastUtil.showToast(this, StringUtils.getString(R.string.maximum_input) + "140" + StringUtils.getString(R.string.word));
            islMaxCount = false;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled. Request 256 hands the picked image on to
        // SelectImageManager, and the crop output then arrives as UCrop.REQUEST_CROP.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 256:
                    //1:1等比压缩
                    SelectImageManager.Companion.getINSTANCE().getGetCompressImage().invoke(RepoetActicity.this, 1f, 1f, data);
                    break;
                case UCrop.REQUEST_CROP:
                    String selectImagePath = UCrop.getOutput(data).getPath();
                    Log.e("获取本地图片===", selectImagePath);
                    // With no cell chosen, the new path is appended: ["a", ""] becomes ["a", "b",
                    // ""]. A third picture gives ["a", "b", "c"] with no placeholder, since the
                    // size has reached three.
                    if (clickPosition == -1) {
                        if (addImageAdapter.contains("")) {
                            addImageAdapter.remove("");//从集合中删除空白图片
                        }
                        addImageAdapter.addT(selectImagePath);
                        if (addImageAdapter.size() < 3) {
                            addImageAdapter.addT("");
                        }
                    } else if (clickPosition != -1 && clickPosition < addImageAdapter.size()) {
                        //需要替换当前的图片

                        addImageAdapter.set(clickPosition, selectImagePath);
                        // Reset so that the next crop result appends again.
                        clickPosition = -1;
                    }

                    break;
            }
        }
    }


    /**
     * Joins the URLs with commas and cuts the last comma, e.g. ["u1", "u2"] gives "u1,u2"; an
     * empty list gives an empty string.
     */
    private String getImgUrls(List<String> imgurl) {
        String imgUrls = "";
        for (String img : imgurl) {
            imgUrls += img + ",";
        }
        if (!TextUtils.isEmpty(imgUrls)) {
            return imgUrls.substring(0, imgUrls.lastIndexOf(","));
        } else {
            return imgUrls;
        }
    }

    /**
     * AndroidViewModelFactory.create returns a new instance on each call, not one kept in this
     * activity's ViewModelStore.
     */
    private void imageModel() {
        addImageViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(AddImageViewModel.class);
    }


    /**
     * Same as imageModel, for the upload ViewModel whose LiveData delivers the uploaded picture
     * URLs.
     */
    private void qiNiuVIewModels() {
        qiNiuViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(QiNiuViewModel.class);

    }
}
