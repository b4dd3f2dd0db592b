/*
 * Shows a three-column grid of impression labels for a user id passed in the intent, and lets the
 * viewer pick up to three of them. initData loads the labels into mAncherLabel for the adapter and
 * copies the ones already selected (user_select 1) into mLabelSparseArray. Item taps flip
 * user_select on the shared label objects and keep mLabelSparseArray in step, evicting the oldest
 * pick when a fourth is chosen. Save joins the selected ids, posts them, and leaves the screen on
 * success.
 */
package com.valnovo.live.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.AnchorImpressionBean;
import com.valnovo.live.ui.adapter.AncherLabelAdapter;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.GsonUtils;
import com.star.baselibrary.util.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 想设置印象标签页面
 */
public class AnchorLabelActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.rv_anchor_label)
    RecyclerView mRvAnchorLabel;


    /**
     * Backing list handed to the adapter; it is filled in place, so the adapter keeps seeing the
     * same list instance.
     */
    private List<AnchorImpressionBean.AnchorImpression> mAncherLabel;
    private AncherLabelAdapter mLabelAdapter;
    private boolean mIsSave;//是否保存
    private String mUserId;
    /**
     * Selected labels in pick order, holding the same objects as mAncherLabel; index 0 is the
     * oldest pick and the first to be evicted.
     */
    private List<AnchorImpressionBean.AnchorImpression> mLabelSparseArray;

    @Override
    protected View layoutLoadService() {
        // The RecyclerView is the view whose state loadService switches between content, empty and
        // error in initData.
        return mRvAnchorLabel;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fullScreen(true).statusBarDarkFont(true, 0.2f).titleBarMarginTop(R.id.layout_title).init();
    }


    @Override
    protected void initView() {
        super.initView();
        mAncherLabel = new ArrayList<>();
        mLabelSparseArray = new ArrayList<>();
        mLabelAdapter = new AncherLabelAdapter(mAncherLabel);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRvAnchorLabel.setLayoutManager(manager);
        mRvAnchorLabel.setAdapter(mLabelAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mUserId = getIntent().getStringExtra("user_id");
        HashMap<String, Object> req = new HashMap<>();
        req.put("user_id", mUserId);
        AppApiService.getInstance().impression(req, new NetObserver<AnchorImpressionBean>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(AnchorImpressionBean entity) {
                // A null response, null data and an empty list all show the empty state; a network
                // error shows the error state.
                if (entity != null) {
                 List<AnchorImpressionBean.AnchorImpression> data = entity.getData();
                    if (data != null) {

                        if (data.size() > 0) {
                            mAncherLabel.addAll(data);
                            // Labels the server already marked with user_select 1 start as
                            // selected, and the save button is highlighted if at least one exists.
                            for (AnchorImpressionBean.AnchorImpression label : mAncherLabel) {
                                if (label.getUser_select() == 1) {
                                    mLabelSparseArray.add(label);
                                }
                            }
                            if (mLabelSparseArray.size() > 0) {
                                mIsSave = true;
                                mTvSave.setSelected(true);
                            }
                            mLabelAdapter.notifyDataSetChanged();
                            loadService.showSuccess();
                        } else {
                            loadService.showCallback(EmptyCallback.class);
                        }
                    } else {
                        loadService.showCallback(EmptyCallback.class);
                    }
                } else {
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(v -> {
            onBackPressed();
        });
        mTvSave.setOnClickListener(v -> {
            String s = GsonUtils.toJson(mLabelSparseArray);
            LogUtils.wTag("选择标签", mLabelSparseArray.size() + "     " + s);
            // Saving with no selection only shows the "at least one tag" message.
            if (mLabelSparseArray != null && mLabelSparseArray.size() > 0) {
                saveImpression();
            } else {
                MyToast.INSTANCE.show(this, StringUtils.getString(R.string.least_one_tag));
            }
        });
        mLabelAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAncherLabel != null) {
                AnchorImpressionBean.AnchorImpression ancherLabel = mAncherLabel.get(position);
                // Deselect: the tapped label is cleared, and each selected entry with the same
                // name is cleared and removed from the selection.
                if (ancherLabel.getUser_select() == 1) {//取消选择
                    ancherLabel.setUser_select(0);
                    for (int i = 0; i < mLabelSparseArray.size(); i++) {
                        AnchorImpressionBean.AnchorImpression label = mLabelSparseArray.get(i);
                        if (TextUtils.equals(label.getName(), ancherLabel.getName())) {
                            label.setUser_select(0);
                            mLabelSparseArray.remove(label);
                            mLabelAdapter.notifyDataSetChanged();
                        }
                    }
                    mLabelAdapter.notifyItemChanged(position);
                    if (mLabelSparseArray.size() > 0) {
                        mIsSave = true;
                        mTvSave.setSelected(true);
                    } else {
                        mIsSave = false;
                        mTvSave.setSelected(false);
                    }


                } else {//选择标签
                    ancherLabel.setUser_select(1);
                    // Select with three already picked: the oldest is cleared and dropped before
                    // the new one is added, so the count stays at three. For example, picks [A, B,
                    // C] plus a tap on D become [B, C, D], and A loses its highlight, which is why
                    // the whole list refreshes.
                    if (mLabelSparseArray.size() == 3) {//最多留三个标签
                        mLabelSparseArray.get(0).setUser_select(0);
                        mLabelSparseArray.remove(0);
                        mLabelSparseArray.add(ancherLabel);
                        mLabelAdapter.notifyDataSetChanged();

                    } else {
                        mLabelSparseArray.add(ancherLabel);
                        mLabelAdapter.notifyItemChanged(position);
                    }
                    // The save button's highlight follows whether anything is selected.
                    if (mLabelSparseArray.size() > 0) {
                        mIsSave = true;
                        mTvSave.setSelected(true);
                    } else {
                        mIsSave = false;
                        mTvSave.setSelected(false);
                    }
                }
            }
        });

    }

    /**
     * 保存印象
     */
    private void saveImpression() {
        HashMap<String, Object> req = new HashMap<>();
        req.put("user_id", mUserId);
        // Ids are joined in pick order with a trailing comma, which is then stripped; for example,
        // ids 4, 7 and 9 give "4,7,9".
        StringBuilder clickLabel = new StringBuilder();
        for (AnchorImpressionBean.AnchorImpression label : mLabelSparseArray) {
            clickLabel.append(label.getId());
            clickLabel.append(",");
        }
        String click = clickLabel.toString();
        // An empty string only occurs with no selection; that case shows the save-failed message
        // instead of calling the server.
        if (!TextUtils.isEmpty(click)) {
            req.put("ids", click.endsWith(",") ? click.substring(0, click.length() - 1) : click);
            AppApiService.getInstance().saveImpression(req, new NetObserver<BaseResponse>(this, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse entity) {
                    // On success the server message is shown and the screen closes; on error the
                    // message is shown and the screen stays.
                    MyToast.INSTANCE.show(AnchorLabelActivity.this, entity.getMsg());
                    onBackPressed();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    MyToast.INSTANCE.show(AnchorLabelActivity.this, msg);
                }
            });
        } else {
            MyToast.INSTANCE.show(AnchorLabelActivity.this, StringUtils.getString(R.string.save_failed));
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_anchor_label;
    }


}
