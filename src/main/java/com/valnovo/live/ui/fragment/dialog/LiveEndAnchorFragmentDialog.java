/*
 * Full-screen summary shown to the anchor after a live stream ends. It uses the "roomId" argument
 * to request live income stats and fills the avatar, nickname, ID, duration, income, audience,
 * likes, new fans and a blurred avatar background. With no network it shows dash placeholders and
 * makes no request. Closing through the close button or any dismissal finishes the host activity.
 * The request's disposable goes to the base class through addCompositeDisposable, while this
 * class's own compositeSubscription, filled by addSubscription, is disposed in onDismiss.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.entity.response.bean.LiveIncomeBean;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.Util;
import com.valnovo.live.widget.AvatarView;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LiveEndAnchorFragmentDialog extends BaseDialogFragment {
    @BindView(R.id.iv_startlive_ready)
    ImageView ivStartLiveReady;
    @BindView(R.id.av_user_head)
    AvatarView avUserHead;
    @BindView(R.id.tv_userNick)
    TextView tvUserNick;
    @BindView(R.id.tv_userId)
    TextView tvUserId;
    @BindView(R.id.tv_liveIncome)
    TextView tvLiveIncome;
    @BindView(R.id.tv_live_duration)
    TextView tvLiveDuration;
    @BindView(R.id.tv_lookNum)
    TextView tvLookNum;
    @BindView(R.id.tv_likeNum)
    TextView tvLikeNum;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.new_add_fans_nums)
    TextView mNewAddFansNums;
    @BindView(R.id.tv_guzi)
    TextView tvGuzi;
    /**
     * Created lazily by addSubscription, then disposed and set to null in onDismiss.
     */
    private CompositeDisposable compositeSubscription;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View viewHeadProg = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_live_end_anchor, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_test);
        // Binding must come before initView, which writes to the bound fields.
        ButterKnife.bind(this, viewHeadProg);
        dialog.setContentView(viewHeadProg);

        // fitsSystemWindows(false) lets the layout draw under the status bar across the whole
        // screen.
        ImmersionBar.with(getActivity(), dialog).fitsSystemWindows(false).init();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        // Transparent window background so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent)));
        initView();

        return dialog;
    }

    private void initView() {
        String roomId = getArguments().getString("roomId");
        // The currency unit label is set whether or not the request runs.
        tvGuzi.setText(AppConfig.APP_BALANCE_UNIT);
        if (Util.checkNetwork(getActivity())) {
            Map<String, Object> map = new HashMap<>();
            map.put("room_id", roomId);

            // On error nothing is changed, so the views keep their layout defaults.
            AppApiService.getInstance().getLiveIncome(map, new NetObserver<BaseResponse<LiveIncomeBean>>(getActivity(), false) {
                @Override
                public void disposable(Disposable disposable) {
                    LiveEndAnchorFragmentDialog.this.addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<LiveIncomeBean> entity) {
                    dealwith(entity);
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        } else {
            // Offline placeholders; the avatar and blurred background are left unloaded.
            tvLikeNum.setText("-");
            tvUserNick.setText("---");
            tvLiveDuration.setText("-");
            tvLiveIncome.setText("--");
            tvUserId.setText("-");
            tvLookNum.setText("-");
            mNewAddFansNums.setText("-");


        }


    }

    /**
     * Assumes getData() is non-null. Appending "" turns numeric values into text, since an int
     * passed to setText would be read as a resource id; the user ID is shown as, for example,
     * "ID:1234". The same avatar is then loaded again with a 20, 20 blur as the full background.
     */
    private void dealwith(BaseResponse<LiveIncomeBean> entity) {
        LiveIncomeBean data = entity.getData();
        GlideUtil.getInstance().loadRound(getActivity(), data.getAvatar(), avUserHead);
        tvLikeNum.setText(data.getLive_like() + "");
        tvUserNick.setText(data.getNickname());
        tvLiveDuration.setText(data.getDuration());
        tvLiveIncome.setText(data.getProfit());
        tvUserId.setText("ID:" + data.getUser_id());
        tvLookNum.setText(data.getTotal_audience() + "");
        mNewAddFansNums.setText(data.getNew_fans() + "");


        //背景
        GlideUtil.getInstance().loadBlurry(getActivity(), data.getAvatar(), 20, 20, ivStartLiveReady);
    }

    @OnClick(R.id.tv_close)
    public void onViewClicked() {
        // Finishes the activity directly rather than dismissing; the whole screen closes.
        getActivity().finish();
    }

    /**
     * Creates the container on first use, so adding after onDismiss cleared it starts a fresh one.
     */
    protected void addSubscription(Disposable subscription) {
        if (this.compositeSubscription == null) {
            this.compositeSubscription = new CompositeDisposable();
        }
        this.compositeSubscription.add(subscription);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // getActivity() is null once the fragment is detached, so finish is called only while it
        // is added.
        if (isAdded()){
            getActivity().finish();
        }

        // Dispose, clear and then null, because a disposed CompositeDisposable would at once
        // dispose anything added later; addSubscription then makes a new one.
        if (this.compositeSubscription!=null&&!this.compositeSubscription.isDisposed()){
            this.compositeSubscription.dispose();
            this.compositeSubscription.clear();
            this.compositeSubscription=null;
        }
    }
}
