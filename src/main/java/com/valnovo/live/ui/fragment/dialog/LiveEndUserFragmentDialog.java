/*
 * Shows a viewer's end-of-broadcast screen. It requests the host's profile and recommended rooms
 * for the room id in its arguments, then fills in the nickname, avatar, blurred background,
 * location, follow button and a grid of recommended covers. onCreateDialog binds the views before
 * initView starts the request, so the response callback can write to the bound fields. The host id
 * saved by dealwith gates the follow and homepage buttons until a response has arrived. Choosing a
 * recommendation, pressing back or any other dismissal closes the dialog, and onDismiss then also
 * finishes the hosting activity.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.entity.response.bean.ClientLiveIncomeBean;
import com.valnovo.live.entity.response.bean.LiveSetBean;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.widget.AvatarView;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.SPUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Full-screen dialog; it expects a "roomId" string in its arguments.
 */
public class LiveEndUserFragmentDialog extends BaseDialogFragment {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.av_user_head) AvatarView avUserHead;
    @BindView(R.id.tv_user_nick) TextView tvUserNick;
    @BindView(R.id.tv_location) TextView mTvLocation;

    @BindView(R.id.ib_follow) ImageView ibFollow;
    @BindView(R.id.recommend_title) TextView mRecommendTitle;
    @BindView(R.id.gridview) GridView mGridView;
    private LiveEndLikeAdapter likeAdapter;
    private Unbinder unbinder;
    /**
     * The host id from the response; it stays empty until dealwith runs, and while it is empty the
     * follow and homepage taps do nothing.
     */
    private String userId = "";
    @BindView(R.id.skip_anchor_homepage) TextView mSkipHomePage;

    @BindView(R.id.back) TextView mBack; @BindView(R.id.tv_follow) TextView tvFollow;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the view becomes the dialog's whole content, and the
        // window is sized below instead.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_live_end_user, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_test);
        // Binding must come before initView, since the request callback writes to the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        // Lets the layout extend under the system bars instead of being inset from them.
        ImmersionBar.with(getActivity(), dialog).fitsSystemWindows(false).init();
        // Stretches the dialog window to the full screen in both directions, with a transparent
        // background so only the layout is seen.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(),R.color.transparent)));
        initView();
        return dialog;
    }


    private void initView() {
        Bundle bundle = getArguments();
        // getArguments() is used without a null check, so the dialog must be created with an
        // arguments bundle.
        String roomId =   bundle.getString("roomId");
        Map<String,Object> params = new HashMap<>();
        params.put("room_id",roomId);
        AppApiService.getInstance().clientLiveIncome(params, new NetObserver<BaseResponse<ClientLiveIncomeBean>>(getActivity(),false) {
            @Override
            public void disposable(Disposable d) {
                // The subscription is handed to the base class through addCompositeDisposable.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ClientLiveIncomeBean> response) {
                dealwith(response);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * getData() and getRecommendLive() are dereferenced directly, so the response must carry both.
     */
    private void dealwith(BaseResponse<ClientLiveIncomeBean> response) {
        ClientLiveIncomeBean bean = response.getData();
        userId = bean.getUser_id();
        tvUserNick.setText(bean.getNickname());
        GlideUtil.getInstance().loadRound(getActivity(),bean.getAvatar(),avUserHead);
        // Province and city are joined with a tab, for example "Guangdong\tShenzhen".
        mTvLocation.setText(bean.getProvince()+"\t"+bean.getCity());
        // Only the value 1 gives the followed style; any other value shows the follow style. These
        // are the same two styles that getFollow applies.
        if (bean.getIs_follow()==1){
            tvFollow.setBackgroundResource(R.drawable.background_ff2d52_r17);
            tvFollow.setTextColor(Color.parseColor("#EDF2F4"));
            tvFollow.setText(StringUtils.getString(R.string.alreadyfollow));
        }else {
            tvFollow.setBackgroundResource(R.drawable.background_f5f9fc_r16);
            tvFollow.setTextColor(Color.parseColor("#8C8C8C"));
            tvFollow.setText(StringUtils.getString(R.string.follow));
        }
        GlideUtil.getInstance().loadBlurry(getActivity(),bean.getAvatar(),20,20,ivBg);
        List<ClientLiveIncomeBean.RecommendLiveBean.ItemBean>  itemBeans = bean.getRecommendLive().getItem();
        // The grid and its title are shown or hidden together. Hiding them for a null or empty
        // list also means likeAdapter is never created for that case.
        if (itemBeans != null && itemBeans.size() > 0) {
            mGridView.setVisibility(View.VISIBLE);
            mRecommendTitle.setVisibility(View.VISIBLE);
            likeAdapter = new LiveEndLikeAdapter(itemBeans);
            mGridView.setAdapter(likeAdapter);
        }else{
            mGridView.setVisibility(View.GONE);
            mRecommendTitle.setVisibility(View.GONE);
        }

        // The listener is set even when the grid is hidden, but a hidden grid gets no clicks.
        // Tapping position 2 opens the third item's jump target, and dismiss then leads through
        // onDismiss to finishing the activity.
        mGridView.setOnItemClickListener((parent, view, position, id1) -> {
            ClientLiveIncomeBean.RecommendLiveBean.ItemBean app = (ClientLiveIncomeBean.RecommendLiveBean.ItemBean) likeAdapter.getItem(position);
            JsToJumpUtil.getInstance().JsTo(app.getJump(),getActivity(),"",false);
            dismiss();
        });
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (isAdded()){
            SPUtils.getInstance().put("isJoinLiveRoom", false);
            getActivity().finish();
        }
    }

    /**
     * Backs the recommendation grid and shows only each item's cover image.
     */
    private class LiveEndLikeAdapter extends BaseAdapter {

        private List<ClientLiveIncomeBean.RecommendLiveBean.ItemBean> itemBean;
        public LiveEndLikeAdapter(List<ClientLiveIncomeBean.RecommendLiveBean.ItemBean> itemBean) {
            this.itemBean = itemBean;
        }

        @Override
        public int getCount() {
            return itemBean == null ? 0 : itemBean.size();
        }

        @Override
        public Object getItem(int position) {
            return itemBean == null ? 0 : itemBean.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new item layout and does not reuse convertView.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_end_item, parent, false);
            ImageView imageView = view.findViewById(R.id.iv);
            GlideUtil.getInstance().loadWebpDefaultCorner(getContext(),itemBean.get(position).getCover_url(),imageView);
            return imageView;
        }

    }

    @OnClick({R.id.ib_follow, R.id.skip_anchor_homepage, R.id.back, R.id.tv_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_follow:
            // Both the icon and the text button send the same follow request.
            case R.id.tv_follow:
                if (!TextUtils.isEmpty(userId)){
                    getFollow(userId);
                }
                break;
            case R.id.skip_anchor_homepage:
                if (!TextUtils.isEmpty(userId)){
                    // Opens the host's homepage with the "user_id" extra while this dialog stays
                    // open underneath.
                    Intent intent = new Intent(getActivity(), HomePageActivity.class);
                    intent.putExtra("user_id",userId);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.back:
                // The flag is also cleared in onDismiss, which dismiss triggers.
                SPUtils.getInstance().put("isJoinLiveRoom", false);
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The button's style after a tap comes from the server's status, not from the tap alone. A
     * status of 0 shows "follow", and any other status shows "already followed".
     */
    protected void getFollow(String userId) {
        Map<String,Object> params = new HashMap<>();
        params.put("user_id",userId);
        AppApiService.getInstance().getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(),false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                if (response.getData().getStatus()==0){
                    tvFollow.setBackgroundResource(R.drawable.background_f5f9fc_r16);
                    tvFollow.setTextColor(Color.parseColor("#8C8C8C"));
                    tvFollow.setText(StringUtils.getString(R.string.follow));
                }else{
                    tvFollow.setBackgroundResource(R.drawable.background_ff2d52_r17);
                    tvFollow.setTextColor(Color.parseColor("#EDF2F4"));
                    tvFollow.setText(StringUtils.getString(R.string.alreadyfollow));
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is assigned only in onCreateDialog, so it can still be null if the dialog was
        // never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
