/*
 * Shows a bottom sheet with an anchor's avatar, nickname and a prompt line, and lets the user
 * follow that anchor with one tap. onCreateDialog builds the window, binds the views and then
 * calls initData, which reads the anchor from a JSON string argument and fills the views. The
 * follow tap sends a follow request. On success it posts a "follow" event on EventBus, sets
 * isFollow and closes the dialog. onStop reports "continue" to the listener only while no follow
 * has succeeded.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.entity.response.bean.LiveSetBean;
import com.valnovo.live.listener.DialogListener;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.GsonUtils;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FellowInfoDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.text_follow)
    TextView textFollow;
    @BindView(R.id.iv_userHead)
    CircleImageView ivUserHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    private DialogListener listener;
    private EnterRoomBean.AnchorBean anchorInfo;
    private Context mContext;
    /**
     * Becomes true only after a follow request succeeds, and onStop reads it to decide whether to
     * call the listener.
     */
    private boolean isFollow=false;
    public void setListener(DialogListener listener){
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getContext();
        // Full display width in pixels, used below so the sheet spans the screen while its height
        // wraps its content.
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        Dialog dialog = new Dialog(mContext, R.style.dialog_no_background);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // ColorDrawable(0) is fully transparent, so only the layout's own background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(0));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_fellow, null);
        dialog.setContentView(view);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Views must be bound before initData, because initData writes into them.
        ButterKnife.bind(this, view);
        initData();
        return dialog;
    }

    private void initData(){
        // The "anchorInfo" argument carries the anchor as JSON; if parsing gives null, the views
        // keep their layout defaults and the follow tap does nothing.
        String model = getArguments().getString("anchorInfo");
        anchorInfo = GsonUtils.getInsatance().jsonTobean(model, EnterRoomBean.AnchorBean.class);
        isFollow=false;
        if (anchorInfo!=null){
            GlideUtil.getInstance().loadRound(mContext, anchorInfo.getAvatar(),ivUserHead);
            tvName.setText(anchorInfo.getNickname());
            // The prompt is two string resources with the app prefix name placed between them.
            tvSign.setText(StringUtils.getString(R.string.follow_miss_anything) + AppInitDataUtil.Companion.getInstant().getAppPrefixName()+ StringUtils.getString(R.string.user_live));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop also runs when the host goes to the background, so "continue" can be reported
        // then as well, not only on close.
        if (!isFollow){
            if (listener != null) {
                listener.onComplete("continue");
            }
        }
    }

    @OnClick(R.id.text_follow)
    public void onViewClicked() {
        // Without parsed anchor data there is no user id to follow, so the tap is ignored.
        if (anchorInfo!=null){
            getFollow(anchorInfo.getUser_id());
        }
    }
    protected void getFollow(String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id",uid);
        AppApiService.getInstance().getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }
            @Override
            public void onSuccess(BaseResponse<LiveSetBean> entity) {
                EventBus.getDefault().post(new MessageEvent("follow", "1"));
                // Set before dismiss so that the onStop following the close sees it and skips the
                // "continue" callback.
                isFollow=true;
                FellowInfoDialogFragment.this.dismiss();
            }
            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
