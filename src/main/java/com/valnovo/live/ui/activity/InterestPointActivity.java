/*
 * Screen for choosing interest tags: initData loads the tag list from getInterest into a
 * TagAdapter shown by a FlowTagLayout, and the save button posts the chosen tag ids with
 * getSaveInterest. The ids field holds the current choice as a comma-separated id string. It is
 * first built from items the server marks as selected, then rebuilt on each change of tag
 * selection. After a successful save, a dialog asks whether to use the interests for a
 * personalized home page, stores the answer as the isSetInterest preference and closes the screen.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.snackbar.Snackbar;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.dialog.DialogHelp;
import com.valnovo.live.entity.response.bean.InterestindexBean;
import com.valnovo.live.ui.adapter.TagAdapter;
import com.valnovo.live.utils.SharedPreUtil;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.floating.FlowTagLayout;
import com.valnovo.live.widget.floating.OnTagSelectListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 填写个人兴趣
 */
public class InterestPointActivity extends BaseActivity {

    @BindView(R.id.flow_layout)
    FlowTagLayout flowLayout;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.ic_close)
    ImageView icClose;

    /**
     * Comma-separated ids of the chosen tags, sent as is on save; an empty string means none are
     * chosen.
     */
    private String ids = "";
    private TagAdapter adapter;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new TagAdapter(this);
        // 设置模式
        flowLayout.setTagCheckedMode(2);
        flowLayout.setAdapter(adapter);
        flowLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Rebuilds ids from the adapter positions in selectedList: positions 0 and 2
                // holding ids 5 and 9 give "5,9,", and the trailing comma is cut to give "5,9".
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i : selectedList) {
                        builder.append(adapter.getItem(i).getId()).append(",");
                    }
                    ids = builder.toString().substring(0, builder.length() - 1);
                } else {
                    // An empty selection clears ids and shows a Snackbar, but saving still
                    // proceeds with an empty string.
                    ids = "";
                    Snackbar.make(parent, StringUtils.getString(R.string.not_s_one_tag), Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getInterest();
    }

    /**
     * 获取我的兴趣
     */
    private void getInterest() {
        AppApiService.getInstance().getInterest(null, new NetObserver<BaseResponse<List<InterestindexBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                InterestPointActivity.this.addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<InterestindexBean>> response) {
                adapter.onlyAddAll(response.getData());

                // Items whose selected value is "1" seed ids, so saving without touching any tag
                // resends the server's own choice.
                if (response.getData().size() > 0) {
                    StringBuilder builder = new StringBuilder();

                    for (InterestindexBean data : response.getData()) {
                        // 判断是否为选中状态
                        if (data.getSelected().equals("1")) {
                            builder.append(data.getId()).append(",");
                        }
                    }
                    if (builder.length() > 0) {
                        // Trimmed only when something was appended, so ids stays "" when no item
                        // is selected.
                        ids = builder.toString().substring(0, builder.length() - 1);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_interest_point;
    }


    @OnClick({R.id.ic_close, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_close:
                finish();
                break;
            case R.id.save:
                Map<String, Object> params = new HashMap<>();
                params.put("ids", ids);

                // 保存我的兴趣
                AppApiService.getInstance().getSaveInterest(params, new NetObserver<BaseResponse<List<String>>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        InterestPointActivity.this.addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<String>> response) {
                        // A code of 0 counts as success; any other code shows the server message
                        // and keeps the screen open.
                        if (response.getCode() == 0) {
                            int size = response.getData().size();
                            // The dialog cannot be cancelled, so one of its two buttons always
                            // sets isSetInterest and finishes the screen. Confirming sets the flag
                            // to whether the returned list is non-empty, and declining sets it to
                            // false.
                            DialogHelp.getSelectDialog(InterestPointActivity.this, "是否将你喜欢的内容作为个性化首页？", (dialog, which) -> {
                                if (size == 0) {
                                    SharedPreUtil.getInsatance().put(InterestPointActivity.this, "isSetInterest", false);
                                } else {
                                    SharedPreUtil.getInsatance().put(InterestPointActivity.this, "isSetInterest", true);
                                }

                                MyToast.INSTANCE.show(InterestPointActivity.this, StringUtils.getString(R.string.setting_success));
                                InterestPointActivity.this.finish();
                            }, (dialog, which) -> {
                                SharedPreUtil.getInsatance().put(InterestPointActivity.this, "isSetInterest", false);

                                InterestPointActivity.this.finish();
                            }).setCancelable(false).show();
                        } else {
                            MyToast.INSTANCE.show(InterestPointActivity.this, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                    }
                });
                break;
        }
    }

}
