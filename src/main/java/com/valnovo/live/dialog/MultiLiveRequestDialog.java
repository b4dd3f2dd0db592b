/*
 * Shows a bottom-anchored sheet with two pages of link-mic candidates, a recently active list and
 * an application list, plus a switch that turns the host's link-mic on or off for the room. Each
 * onStart restyles the window and calls initView, which rebuilds both pages from the fragment
 * arguments and syncs the switch with the stored status. Toggling the switch calls
 * updateAnchorLianMai, which shows a wait dialog and sends the new status to the server. On
 * success it stores the status back into the arguments, and on error it flips the switch back.
 * Results from the application page and status changes are forwarded to the OnLianMaiResult set
 * through setResult.
 */
package com.valnovo.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.callback.OnLianMaiResult;
import com.valnovo.live.entity.response.socket.RefreshReplyLinkmicMsg;
import com.valnovo.live.ui.adapter.PagerFragmentAdapter;
import com.valnovo.live.ui.fragment.MultiApplyConnectFragment;
import com.valnovo.live.ui.fragment.RecentlyActiveFragment;
import com.valnovo.live.view.SweetAlertDialog;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiLiveRequestDialog extends DialogFragment {
    @BindView(R.id.l_root_view)
    LinearLayoutCompat mLRootView;
    @BindView(R.id.tablayout)
    XTabLayout mTabLayout;
    @BindView(R.id.vp_connect_voice)
    ViewPager mVpConnectVoice;

    private FragmentActivity mActivity;
    @BindView(R.id.swit_lianmai)
    Switch mSwitchLianMai;

    @BindView(R.id.tv_apply_num)
    TextView tvApplyNum;
    private SweetAlertDialog sweetAlertDialog;
    private List<CharSequence> titles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private List<TextView> mTvTitles;
    private int anchorLinkMicStatus;
    private String roomId = "";
    private OnLianMaiResult lianMaiResult;
    /**
     * Kept in one field so it can be detached and reattached around setChecked calls made by code;
     * only user toggles should reach updateAnchorLianMai.
     */
    private final CompoundButton.OnCheckedChangeListener lianMaiCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            updateAnchorLianMai(b);
        }
    };

    /**
     * Receiver for accepted applications and for status changes; it may stay null, and each use
     * checks for that.
     */
    public void setResult(OnLianMaiResult result){
        lianMaiResult = result;
    }

    /**
     * Second page; kept so initView can pass it the applicant counter view and its result
     * callback.
     */
    private MultiApplyConnectFragment applyConnectVoiceFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View inflate = inflater.inflate(R.layout.dialog_multi_live_request, container, false);
        ButterKnife.bind(this, inflate);

        return inflate;
    }

    /**
     * Runs on every start, so the window setup and initView, with its argument reads, repeat
     * whenever the dialog comes back to the foreground; the sheet is full width, content height
     * and pinned to the bottom on a transparent background.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        initView();
    }

    private void initView() {
        // Arguments must hold roomId and anchorLinkMicStatus. A status of 1 means link-mic is
        // open, and any other value means closed.
        roomId = getArguments().getString("roomId");
        anchorLinkMicStatus = getArguments().getInt("anchorLinkMicStatus");
        RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData linkMicData
                = (RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData) getArguments().getSerializable("linkMicData");
        mTvTitles = new ArrayList<>();
        mTvTitles.clear();
        // Both lists are cleared first because initView runs on each onStart; without this the
        // titles and pages would be appended again.
        titles.clear();
        titles.add(StringUtils.getString(R.string.recently_active));
        titles.add(StringUtils.getString(R.string.application_mai));
        mFragments.clear();
        mFragments.add(RecentlyActiveFragment.newInstance(roomId,false));
        applyConnectVoiceFragment = MultiApplyConnectFragment.newInstance(roomId);
        applyConnectVoiceFragment.setTextView(tvApplyNum);
        mFragments.add(applyConnectVoiceFragment);

        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getChildFragmentManager(), titles, mFragments);
        mVpConnectVoice.setAdapter(adapter);
        // With two pages this keeps both fragments alive while either one is visible.
        mVpConnectVoice.setOffscreenPageLimit(mFragments.size());
        mTabLayout.setupWithViewPager(mVpConnectVoice);

        // Opens on the application page, index 1.
        mVpConnectVoice.setCurrentItem(1);

        // Relays the application page's result to the outer listener unchanged.
        applyConnectVoiceFragment.setResultBack(new OnLianMaiResult() {
            @Override
            public void result(String anchorId,String roomId,String micId) {
                if(lianMaiResult!=null){
                    lianMaiResult.result(anchorId,roomId,micId);
                }
            }
        });

        // Detaching the listener first keeps setChecked from firing a server request for a state
        // that came from the arguments.
        mSwitchLianMai.setOnCheckedChangeListener(null);
        mSwitchLianMai.setChecked(anchorLinkMicStatus==1);
        mSwitchLianMai.setOnCheckedChangeListener(lianMaiCheckedListener);
    }

    /**
     * One SweetAlertDialog is created lazily and reused, so later calls only change its text and
     * cancelability before showing it again.
     */
    public SweetAlertDialog showDialog(String msg,boolean iscancle){
        if(sweetAlertDialog == null)
        {
            sweetAlertDialog=new SweetAlertDialog(getContext());
        }
        sweetAlertDialog.setTitleText(msg);
        sweetAlertDialog.setCancelable(iscancle);
        sweetAlertDialog.show();

        return sweetAlertDialog;
    }
    /**
     * Does nothing when no wait dialog exists or it is hidden; exceptions from dismiss are printed
     * and swallowed.
     */
    public void dismissDialog()
    {
        if(sweetAlertDialog!=null&&sweetAlertDialog.isShowing())
        {
            try
            {
                sweetAlertDialog.dismiss();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends status "1" for on and "0" for off. For example, ischeck true gives status "1" with
     * room_id set to roomId. The switch already shows the new state before the reply arrives.
     */
    private void updateAnchorLianMai(boolean ischeck)
    {
        showDialog(StringUtils.getString(R.string.home_my_infor_waite_hou),true);
        Map<String, Object> map = new HashMap<>();
        map.put("status", ischeck?"1":"0");
        map.put("room_id", roomId);
        AppApiService.getInstance().anchorOpenOrShutDownLianMai(map, new NetObserver<BaseResponse<Object>>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse<Object> data) {
                // Writing the status back into the arguments makes the next initView, run on the
                // next onStart, show the confirmed state instead of the one the dialog opened
                // with.
                anchorLinkMicStatus = ischeck?1:0;
                getArguments().putInt("anchorLinkMicStatus", anchorLinkMicStatus);
                if(lianMaiResult!=null){
                    lianMaiResult.changeLinkMicStatus(ischeck?1:0);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                dismissDialog();
                // On failure the switch is put back to its previous state with the listener
                // detached, so the rollback does not send another request.
                mSwitchLianMai.setOnCheckedChangeListener(null);
                mSwitchLianMai.setChecked(!ischeck);
                mSwitchLianMai.setOnCheckedChangeListener(lianMaiCheckedListener);
            }

            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissDialog();
            }
        });
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    /**
     * Index 0 gets the recently active title, 1 the application title and any higher index the
     * link-mic management title. With data, each title gets its count appended; for example,
     * reply_total 3 turns the application title into that text followed by "3". A null argument
     * restores the plain titles.
     */
    public void refreshManagerTitle(RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData linkMicData) {
        if (linkMicData == null) {
            for (int i = 0; i < mTvTitles.size(); i++) {
                TextView textView = mTvTitles.get(i);
                if (i == 0) {
                    textView.setText(StringUtils.getString(R.string.recently_active));
                } else if (i == 1) {
                    textView.setText(StringUtils.getString(R.string.application_mai));

                } else {
                    textView.setText(StringUtils.getString(R.string.lianmai_management));
                }
            }
        } else {
            for (int i = 0; i < mTvTitles.size(); i++) {
                TextView textView = mTvTitles.get(i);
                if (i == 0) {
                    textView.setText(StringUtils.getString(R.string.recently_active) + linkMicData.getActive_total());
                } else if (i == 1) {
                    textView.setText(StringUtils.getString(R.string.application_mai) + linkMicData.getReply_total());

                } else {
                    textView.setText(StringUtils.getString(R.string.lianmai_management) + linkMicData.getLink_mic_total());
                }
            }

        }
    }

}
