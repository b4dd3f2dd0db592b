/*
 * Shows a bottom sheet with two tabbed fragment pages for one room and a switch that sends the
 * anchor link-mic status to the server. The room id and starting status come from the arguments,
 * which initView reads each time onStart runs. A successful switch change is written back into the
 * arguments and reported through the OnLianMaiResult set with setResult, while a failed one flips
 * the switch back. Results from the second page's fragment are passed on to the same listener.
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
import com.valnovo.live.ui.fragment.ApplyConnectVoiceFragment;
import com.valnovo.live.ui.fragment.RecentlyActiveFragment;
import com.valnovo.live.view.SweetAlertDialog;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailConnectVoiceDialog extends DialogFragment {

    @BindView(R.id.swit_lianmai)
    Switch mSwitchLianMai;

    @BindView(R.id.tablayout)
    XTabLayout mTabLayout;
    @BindView(R.id.vp_connect_voice)
    ViewPager mVpConnectVoice;
    @BindView(R.id.l_root_view)
    LinearLayoutCompat mLRootView;

    private FragmentActivity mActivity;
    private List<TextView> mTvTitles;
    private OnLianMaiResult lianMaiResult;
    private SweetAlertDialog sweetAlertDialog;
    private List<CharSequence> titles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private String roomId = "";
    private int anchorLinkMicStatus;
    /**
     * Kept as one field so it can be detached and reattached around programmatic setChecked calls.
     */
    private final CompoundButton.OnCheckedChangeListener lianMaiCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            updateAnchorLianMai(isChecked);
        }
    };

    public void setResult(OnLianMaiResult lianMaiResult) {
        this.lianMaiResult = lianMaiResult;
    }

    /**
     * Binding here, before onStart, means the switch, tab and pager fields are already set when
     * initView runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.dialog_connect_voice_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The window settings need the dialog, which exists by onStart: outside touches cancel it, it
     * slides in with BottomToTopAnim over a transparent background, and it sits at the bottom at
     * full width and content height. initView runs on every start, so returning to the screen
     * rebuilds the pages.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); // 将背景设为透明
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM; // 底部显示

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        initView();

    }

    private void initView() {

        // Arguments must be set before the dialog starts; a missing anchorLinkMicStatus reads as
        // 0, which leaves the switch off.
        roomId = getArguments().getString("roomId");
        anchorLinkMicStatus = getArguments().getInt("anchorLinkMicStatus");
        RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData linkMicData =
                (RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData) getArguments().getSerializable("linkMicData");

        mTvTitles = new ArrayList<>();
        // Clearing first keeps repeated starts from stacking duplicate titles and pages.
        titles.clear();
        mTvTitles.clear();
        titles.add(StringUtils.getString(R.string.recently_active));
        titles.add(StringUtils.getString(R.string.application_mai));
        mFragments.clear();
        RecentlyActiveFragment recentlyActiveFragment = RecentlyActiveFragment.newInstance(roomId,false);
        mFragments.add(recentlyActiveFragment);
        applyConnectVoiceFragment =
                ApplyConnectVoiceFragment.newInstance(roomId);
        mFragments.add(applyConnectVoiceFragment);

        PagerFragmentAdapter fragmentAdapter = new PagerFragmentAdapter(getChildFragmentManager(), titles, mFragments);
        mVpConnectVoice.setAdapter(fragmentAdapter);
        // A limit of 2 keeps both pages alive while the user switches tabs.
        mVpConnectVoice.setOffscreenPageLimit(mFragments.size());
        mTabLayout.setupWithViewPager(mVpConnectVoice);

        // The three values are forwarded in the order received; the status hook is not overridden
        // and stays a no-op.
        applyConnectVoiceFragment.setResultBack(new OnLianMaiResult() {
            @Override
            public void result(String anchorId, String linkMicId,String roomId) {
                if (lianMaiResult != null) {
                    lianMaiResult.result(anchorId, linkMicId,roomId);
                }
            }
        });

        // Detaching the listener first stops this initial sync from sending a request; only status
        // 1 turns the switch on.
        mSwitchLianMai.setOnCheckedChangeListener(null);
        mSwitchLianMai.setChecked(anchorLinkMicStatus == 1);
        mSwitchLianMai.setOnCheckedChangeListener(lianMaiCheckedListener);
    }

    /**
     * Reuses one SweetAlertDialog, created on first use, and updates its title and cancelability
     * on each call.
     */
    public SweetAlertDialog showDialog(String title, boolean isCancel) {
        if (sweetAlertDialog == null) {
            sweetAlertDialog = new SweetAlertDialog(getContext());
        }
        sweetAlertDialog.setTitleText(title);
        sweetAlertDialog.setCancelable(isCancel);
        sweetAlertDialog.show();
        return sweetAlertDialog;
    }

    /**
     * Any exception from dismiss is printed and swallowed.
     */
    public void dismissDialog() {
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            try {
                sweetAlertDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends status "1" or "0" with the room id while a cancelable wait dialog shows; for example,
     * turning the switch off sends status 0.
     */
    private void updateAnchorLianMai(boolean isChecked) {
        showDialog(StringUtils.getString(R.string.home_my_infor_waite_hou),true);
        Map<String, Object> map = new HashMap<>();
        map.put("status", isChecked ? "1" : "0");
        map.put("room_id", roomId);
        AppApiService.getInstance().anchorOpenOrShutDownLianMai(map, new NetObserver<BaseResponse<Object>>(getContext(), false) {


            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                // Storing the new status makes the next initView set the switch to match, instead
                // of using the value the dialog opened with.
                if (getArguments() != null) {
                    getArguments().putInt("anchorLinkMicStatus", isChecked ? 1 : 0);
                }
                if (lianMaiResult != null) {
                    lianMaiResult.changeLinkMicStatus(isChecked ? 1 : 0);
                }
            }

            // Restoring the old position with the listener detached keeps the revert from firing
            // another request.
            @Override
            public void onError(int code, String error) {
                dismissDialog();
                mSwitchLianMai.setOnCheckedChangeListener(null);
                mSwitchLianMai.setChecked(!isChecked);
                mSwitchLianMai.setOnCheckedChangeListener(lianMaiCheckedListener);
            }

            @Override
            public void disposable(Disposable d) {}

            // onSuccess itself leaves the wait dialog showing, so this is where it is closed
            // outside the error path.
            @Override
            public void onComplete() {
                super.onComplete();
                dismissDialog();
            }
        });

    }


    /**
     * Index 0 and index 1 each get their own string, and every later index gets the management
     * string. With null data the bare strings are restored. Otherwise each title gets its count
     * appended with no separator; for example, a reply total of 5 puts 5 right after the second
     * title.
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

    /**
     * Assigned in initView, where it is used to pass its results on to lianMaiResult.
     */
    private ApplyConnectVoiceFragment applyConnectVoiceFragment;

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }
}
