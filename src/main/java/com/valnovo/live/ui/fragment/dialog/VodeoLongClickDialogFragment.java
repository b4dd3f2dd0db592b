/*
 * Shows a centered sheet of actions for one video: download, toggle favorite and mark as not
 * interesting. The video and its list position come from the fragment arguments "video" and
 * "position". Each change is posted as a VideoInfoChange on EventBus with that position so
 * listeners can update the matching item. The favorite toggle is optimistic: the label, icon and
 * videoInfo flip at once, the request follows, success closes the dialog, and an error restores
 * the earlier state and posts the event again.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.entity.response.ChangeState;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.event.VideoInfoChange;
import com.valnovo.live.listener.DialogListener;
import com.valnovo.live.utils.DownLoadVideoUtil;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VodeoLongClickDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_lose)
    TextView tvLose;
    @BindView(cn.tillusory.tiui.R.id.tv_title)
    TextView tvTitle;
    Unbinder unbinder;
    private DialogListener listener;
    VideoInfo videoInfo;
    /**
     * Holds -1 until initView reads the "position" argument, and Bundle.getInt yields 0 if that
     * key is absent.
     */
    private  int position=-1;
    ValueAnimator objectAnimator;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_dialog_longclick, null);
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getActivity(),
                R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        // Unlike the VIP sheet, a touch outside dismisses this one.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        // A transparent window background lets the layout's own shape show over the dimmed screen.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        objectAnimator = ObjectAnimator.ofFloat(0f, 1000f);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // The arguments must carry a VideoInfo under "video"; without one videoInfo is null and
        // the is_collect check below throws.
        videoInfo=getArguments().getParcelable("video");
        position=getArguments().getInt("position");
        // An is_collect of 1 means the video is already a favorite, so the button offers to remove
        // it with the filled icon; any other value shows the add label and the default icon, drawn
        // above the text.
        if (videoInfo.getIs_collect()==1){
            tvCollect.setText(getString(R.string.cancel_favourite));
            Drawable drawable= getContext().getResources().getDrawable(R.mipmap.iconcollect);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
        }else {
            tvCollect.setText(getString(R.string.favorite));
            Drawable drawable= getContext().getResources().getDrawable(R.mipmap.video_pop_up_icon_shoucang_default);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
        }
    }

    @OnClick({R.id.tv_load, R.id.tv_collect, R.id.tv_lose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_load:
                // The cast requires the host activity to be a BaseActivity.
                DownLoadVideoUtil.getInsatance().downFilm(videoInfo, (BaseActivity) getActivity(),false);
                dismiss();
                break;
            case R.id.tv_collect:
                // This call has to come before the flip below, because submitcollect saves the
                // current is_collect as the value to restore on error. For example, 1 is saved,
                // the UI switches to 0, and a failed request puts 1 back.
                submitcollect(videoInfo);
                if (videoInfo.getIs_collect()==1){
                    MyToast.INSTANCE.show(getContext(), getString(R.string.cancel_favourite));
                    videoInfo.setIs_collect(0);
                    tvCollect.setText(getString(R.string.favorite));
                    Drawable drawable= getContext().getResources().getDrawable(R.mipmap.video_pop_up_icon_shoucang_default);
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
                }else {
                    videoInfo.setIs_collect(1);
                    tvCollect.setText(getString(R.string.cancel_favourite));
                    Drawable drawable= getContext().getResources().getDrawable(R.mipmap.iconcollect);
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
                    MyToast.INSTANCE.show(getContext(), getString(R.string.collection_success));
                }
                // Posted with the new state right away, before the server answers, so listeners
                // see the optimistic value.
                EventBus.getDefault().post(new VideoInfoChange("collect",videoInfo,position));
                break;
            case R.id.tv_lose:
                // The dislike request's result is ignored: the toast, the event and the dismissal
                // all happen without waiting for it.
                submitdislike(videoInfo);
                MyToast.INSTANCE.show(getActivity(),getString(R.string.successful_reduc_video_push));
                EventBus.getDefault().post(new VideoInfoChange("dislike",videoInfo,position));
                dismiss();
                break;
        }
    }

    /**
     * Sends only the video id as "id" and leaves both reply callbacks empty.
     */
    private void submitdislike(VideoInfo videoInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("id",videoInfo.getId());
        AppApiService.getInstance().submitdislike(map,
                new NetObserver<BaseResponse<ChangeState>>(getActivity(),false) {
                    @Override
                    public void onSuccess(BaseResponse<ChangeState> entity) {

                    }

                    @Override
                    public void onError(int errorCode, String message) {
                    }

                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }
                });
    }

    private void submitcollect(VideoInfo videoInfo) {
        Map<String, Object> map = new HashMap<>();
        // The server takes the video id as "target_id" together with a type of "video".
        map.put("target_id",videoInfo.getId());
        final int original = videoInfo.getIs_collect();
        map.put("type","video");
        AppApiService.getInstance().submitcollect(map,
                new NetObserver<BaseResponse<ChangeState>>(getActivity(),false) {
                    @Override
                    public void onSuccess(BaseResponse<ChangeState> entity) {
                        // Only a successful reply closes the dialog, so on error it stays open
                        // and the state is restored.
                        dismiss();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // The null checks cover a reply that arrives after the view is gone, when
                        // unbind has cleared tvCollect or the fragment has no context. The event
                        // is sent again so listeners also drop the optimistic value.
                        videoInfo.setIs_collect(original);
                        if (tvCollect != null && getContext() != null) {
                            tvCollect.setText(getString(original==1 ? R.string.cancel_favourite : R.string.favorite));
                            Drawable drawable= getContext().getResources().getDrawable(original==1 ? R.mipmap.iconcollect : R.mipmap.video_pop_up_icon_shoucang_default);
                            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
                        }
                        EventBus.getDefault().post(new VideoInfoChange("collect",videoInfo,position));
                    }

                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }
                });
}

    @Override
    public void onDestroyView() {
        // Releasing the bindings here nulls the view fields, which the error callback in
        // submitcollect checks for.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
