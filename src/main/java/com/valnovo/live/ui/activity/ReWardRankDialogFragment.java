/*
 * Shows a bottom sheet listing gift reward rankings for one video, loaded page by page from
 * getRewardRank. onCreateDialog sizes the window to four fifths of the screen, binds the views,
 * and sets up the list and a pull-to-dismiss gesture. initView then wires the LoadSir status pages
 * and the refresh layout. Refresh asks from offset 0 and load-more asks from the current item
 * count. getData then replaces or appends rows and switches between the loading, content, empty
 * and error pages.
 */
package com.valnovo.live.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.callback.LottieLoadingCallback;
import com.valnovo.live.entity.response.RewardRankResponse;
import com.valnovo.live.ui.adapter.RewardRankAdapter;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.view.PullDismissLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 礼物排行列表
 * */
public class ReWardRankDialogFragment extends BaseDialogFragment {
    @BindView(R.id.pulldisslayout)
    PullDismissLayout pulldisslayout;
    @BindView(R.id.customRefreshLayout)
    SmartRefreshLayout customRefreshLayout;
    @BindView(R.id.rl_rank)
    RelativeLayout rl_rank;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private View view;
    @BindView(R.id.rel)
    RelativeLayout rel;
    private LoadService loadService;
    private View decorView;
    /**
     * Screen height in pixels, read when the dialog is created and used only to size the window.
     */
    private int screen_height;
    /**
     * Row offset sent to the server: 0 for a refresh, otherwise the number of rows already shown.
     * getData also uses it to choose between replacing and appending.
     */
    private int offset = 0;
    private RewardRankAdapter rewardRankAdapter;
    /**
     * Taken from the "video_id" argument, or "0" when the argument is absent.
     */
    private String videoId;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        screen_height = DimensUtil.getInsatance().getheightPixels(getActivity());
        // The dialog is built by hand, so its content is the layout inflated here rather than a
        // view from onCreateView.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        Window window = dialog.getWindow();
        decorView = window.getDecorView();
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialogfragment_rewardrank, null);
        rl_rank = view.findViewById(R.id.rl_rank);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Integer division happens first. A 1920 px screen gives 384 * 4 = 1536 px, and a 1921 px
        // screen also gives 1536 px.
        attributes.height =  (screen_height/5)*4;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Binding must come after inflation and before the adapter and pull layout use the bound
        // views.
        ButterKnife.bind(this, view);
        rewardRankAdapter = new RewardRankAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(rewardRankAdapter);
        pulldisslayout.setRecyclerView(mRecyclerView);
        pulldisslayout.setPullDismissListener(new PullDismissLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float dis) {
                // Stops any running slide-back animation first, otherwise it would keep pulling
                // the sheet back while the finger drags it.
                if (decorView.getAnimation() != null) {
                    decorView.clearAnimation();
                }
                decorView.animate().cancel();
                // Moves the whole window content by the drag distance so the sheet follows the
                // finger.
                decorView.setTranslationY(dis);
            }

            @Override
            public void onRelease(boolean dismiss) {
                if (dismiss) {
                    ReWardRankDialogFragment.this.dismiss();
                } else {
                    // When the pull is not far enough to dismiss, the sheet slides back to its
                    // resting place over 150 ms.
                    decorView.animate().setInterpolator(new LinearInterpolator()).setDuration(150).translationY(0);
                }
            }
        });
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // The default callback is the loading page, so the list area shows loading as soon as it
        // is registered below.
        LoadSir loadSir = new LoadSir.Builder()
                .addCallback(new EmptyCallback())
                .addCallback(new LottieLoadingCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new DataErrorCallback())
                .setDefaultCallback(LottieLoadingCallback.class)
                .build();
        String locallanguage = MyApplication.getInstance().getProperty("locallanguage");
        // Only "en" swaps in an English background. Every other language keeps the layout's
        // background.
        switch (locallanguage) {
            case "en":
                rel.setBackgroundResource(R.mipmap.image_gift_video_list_en);
                break;
        }
        if (customRefreshLayout != null) {
            customRefreshLayout.autoRefresh();
        }

        // Retrying from a status page shows loading again and then reloads with the current
        // offset.
        loadService = loadSir.register(customRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //点击重试调用的方法
                loadService.showCallback(LottieLoadingCallback.class);
                getData();
            }
        });
        // Read before any listener can call getData, which sends this id with every request.
        videoId = getArguments().getString("video_id", "0");
        customRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with 20 rows shown the next request sends offset 20.
                offset = rewardRankAdapter.getItemCount();
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                getData();
            }
        });
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", videoId);
        map.put("offset", offset);
        AppApiService.getInstance().getRewardRank(map, new NetObserver<BaseResponse<List<RewardRankResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // Each request's disposable is handed to the base class's addCompositeDisposable.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<RewardRankResponse>> entity) {
                List<RewardRankResponse> rewardRankResponseBeans = entity.getData();
                // For a non-empty page, offset 0 replaces the list and shows the content, while a
                // later offset appends. Either way the no-more-data flag is reset so load-more
                // stays available.
                if (rewardRankResponseBeans.size() > 0) {
                    if (offset > 0) {
                        rewardRankAdapter.addData(rewardRankResponseBeans);
                        customRefreshLayout.finishLoadMore();
                    } else {
                        rewardRankAdapter.setNewData(rewardRankResponseBeans);
                        loadService.showSuccess();
                        customRefreshLayout.finishRefresh();
                    }
                    customRefreshLayout.setNoMoreData(false);
                } else {
                    // For an empty page, a refresh clears the list and shows the empty page, while
                    // a load-more marks the footer as having no more data.
                    if (offset == 0) {
                        rewardRankAdapter.setNewData(rewardRankResponseBeans);
                        loadService.showCallback(EmptyCallback.class);
                        customRefreshLayout.finishRefresh();
                    } else {
                        customRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
                // The refresh layout is null once the views are unbound, so a late error is
                // ignored.
                if (customRefreshLayout == null) {
                    return;
                }
                // Both finish calls run because the error may come from either a refresh or a
                // load-more.
                customRefreshLayout.finishRefresh();
                customRefreshLayout.finishLoadMore();
                // Rows already shown stay visible. The error page appears only when nothing has
                // loaded.
                if (rewardRankAdapter.getItemCount() == 0) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
        });
    }

    @OnClick({R.id.rel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel:
                // Acts only while the dialog is showing, so a repeated tap cannot dismiss it
                // twice. The adapter's onDestroyDisposable runs before the dismissal.
                if (isShowing()) {
                    if (rewardRankAdapter != null) {
                        rewardRankAdapter.onDestroyDisposable();
                    }
                    dismiss();
                }
                break;
        }
    }
}
