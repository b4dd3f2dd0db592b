/*
 * Shows a dialog with one user's avatar, name and a follow button, and then follows that user,
 * opens their home page, or sends a logged-out viewer to login. The caller supplies the avatar,
 * name, follow state, user id and slogan through the setters. The setters that touch views need
 * onCreateView to have bound them first. The follow request goes through AppApiService, and its
 * subscription is kept in a CompositeDisposable. Dismissing the dialog disposes that subscription,
 * so a late response cannot update a closed dialog.
 */
package com.valnovo.live.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.flyco.animation.ZoomEnter.ZoomInBottomEnter;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.MasterClickItemResponse;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.ui.login.activity.LoginActivity;
import com.valnovo.live.utils.GlideUtil;
import com.star.baselibrary.entity.BaseResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Popup offering to follow one user. An empty follow state or "0" means not yet followed, and any
 * other value means already followed.
 */
public class SloganFindFriendDialog extends BaseAlertDialog<SloganFindFriendDialog> {


    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_follow)
    TextView tv_follow;

    /**
     * Holds the follow request's subscription. It is created on first use and reset to null on
     * dismiss.
     */
    private CompositeDisposable mDisposables;

    /**
     * Drives onFollow: empty or "0" sends a follow request, and anything else opens the home page.
     * It is set by setFollow and by a successful follow that returns status 1.
     */
    private String followState = "";
    private String userid = "";
    private String slogan = "";

    public SloganFindFriendDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // Binding attaches the annotated fields and click handlers to this inflated view. Until
        // this runs, tv_name, tv_follow and avatar are null.
        View inflate = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_sloganfindfriend, null);
        ButterKnife.bind(this, inflate);

        setCanceledOnTouchOutside(false);
        widthScale(0.8f);

        showAnim(new ZoomInBottomEnter());

        return inflate;
    }


    public void setAvatar(String avatar2) {
        GlideUtil.getInstance().loadRound(mContext, avatar2, avatar);
    }

    public void setNickName(String nickName) {
        tv_name.setText(nickName);
    }

    /**
     * Stores the state that onFollow reads and updates the button label and background to match
     * it.
     */
    public void setFollow(String follow) {
        followState = follow;
        setFollowState(follow);
    }

    public void setUserId(String userId) {
        userid = userId;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    @OnClick(R.id.tv_follow)
    public void onFollow(View view) {
        // A non-empty user id from the application counts as logged in.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
            // An empty state or "0" sends a follow request, matching the "follow" label shown for
            // both.
            if (TextUtils.isEmpty(followState) || TextUtils.equals(followState, "0")) {
                follow();
            } else {
                // Already followed: opens the home page for userid and then closes the dialog.
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", userid);
                mContext.startActivity(intent);
                dismiss();
            }
        } else {
            // Logged out: stores the slogan as an application property, then closes the dialog and
            // opens login.
            MyApplication.getInstance().setProperty("slogan", slogan);
            dismiss();
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    @OnClick(R.id.iv_close)
    public void onClose(View view) {
        dismiss();
    }

    /**
     * Uses the same rule as onFollow. Empty or "0" shows the follow label on the red background,
     * and any other value shows the grey view-home-page style.
     */
    public void setFollowState(String status) {
        if (TextUtils.isEmpty(status) || TextUtils.equals(status, "0")) {
            tv_follow.setText(StringUtils.getString(R.string.follow));
            tv_follow.setBackgroundResource(R.drawable.background_ff2d52_r22);
        } else {
            tv_follow.setText(StringUtils.getString(R.string.pay_attention_view_personal_homepage));
            tv_follow.setTextColor(Color.parseColor("#8C8C8C"));
            tv_follow.setBackgroundResource(R.drawable.background_f5f9fc_r22);
        }
    }

    /**
     * Posts user_id to the follow endpoint. On success the returned status is shown as text.
     * Status 1 becomes "1", so the button switches to the home-page style and followState becomes
     * "1". Status 0 becomes "0", which keeps the follow style and leaves followState as it was. A
     * failed request leaves both state and button unchanged.
     */
    private void follow() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userid);
        AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
                // Registers the subscription so that dismiss can dispose it.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                MasterClickItemResponse data = response.getData();
                if (data.getStatus() == 1) {
                    followState = "1";
                }
                setFollowState(data.getStatus() + "");
            }

            @Override
            public void onError(int errorCode, String errormsg) {

            }

        });
    }

    /**
     * dialog消失时回调
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Disposing after super.dismiss stops a pending follow response from touching the closed
        // dialog's views.
        cancelCompositeDisposable();
    }

    /**
     * Creates the container on first use, including after cancelCompositeDisposable has set it to
     * null.
     */
    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    protected void cancelCompositeDisposable() {
        // A disposed CompositeDisposable at once disposes anything added to it later. The field is
        // therefore nulled so the next request gets a fresh container.
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }


}
