/*
 * Shows a circle's members in two lists, founders and administrators from circleMemeberManager and
 * ordinary members from loadData, and lets the current user act on a tapped member through one
 * shared option dialog. circleMemeberManager also works out circleAuthority, the current user's
 * power value, by matching their id against the founder and administrator response. The click
 * handlers combine circleAuthority with the tapped member's power to choose which option labels go
 * into the Bundle for ReportBlockDialogFragment. The dialog's listener maps the chosen label to
 * actSetAdminOrMember, actEstoppel, actsetexpel or the report screen, each using the circleId and
 * mUid captured at the click. A successful action requests both lists again, and so does every
 * onResume.
 */
package com.valnovo.live.ui.dynamic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.ui.dynamic.adapter.MemberAdapter;
import com.valnovo.live.ui.dynamic.adapter.MemberMangementAdapter;
import com.valnovo.live.ui.fragment.dialog.ReportBlockDialogFragment;
import com.valnovo.live.ui.live.entity.MemberBean;
import com.valnovo.live.ui.live.entity.MemberManagementBean;
import com.valnovo.live.utils.ToastUtil;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成员管理
 */
public class MemberManagementactivity extends BaseActivity {
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tx_lin_t)
    TextView txLinT;
    @BindView(R.id.rv_founder_administrator_item)
    RecyclerView rvFounderAdministratorItem;
    @BindView(R.id.tx_lin_o)
    TextView txLinO;
    @BindView(R.id.rv_member_item)
    RecyclerView rvMemberItem;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_name_comment)
    TextView tvNameComment;
    @BindView(R.id.tv_founder_administrator)
    TextView tvFounderAdministrator;
    @BindView(R.id.tv_member)
    TextView tvMember;
    /**
     * Kept as text because it only goes into request maps and intent extras; initView sets it
     * first, and the founder and administrator click handler later overwrites it with the tapped
     * entry's circle id, while the ordinary member handler leaves it alone.
     */
    private String circleId = "";
    private MemberMangementAdapter memberMangementAdapter;
    private MemberAdapter memberAdapter;
    /**
     * loadData uses this to decide whether a response replaces the member list (value 1) or is
     * appended to it (any other value); page_size stays at 10.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * The current user's power in the circle; it is 0 until circleMemeberManager finds their uid
     * in its response, so a click made before that response arrives is handled as power 0.
     */
    private int circleAuthority = 0;
    /**
     * mUid and type hold the uid and power of the last tapped member; the dialog callbacks read
     * them later, so each click handler assigns them before opening the dialog.
     */
    private int mUid;
    private int type;
    /**
     * A single dialog instance serves every click; its listener is attached once in initListener,
     * and only its arguments change between clicks.
     */
    private ReportBlockDialogFragment reportBlockDialogFragment;
    private Bundle bundle;



    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status bar icons on top of the base immersion setup.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // The dialog and both adapters are created here because initListener dereferences all
        // three when it attaches listeners.
        reportBlockDialogFragment = new ReportBlockDialogFragment();
        // getIntExtra falls back to -1, so a missing extra becomes the string "-1"; an extra of 42
        // becomes "42".
        circleId = String.valueOf(getIntent().getIntExtra("circleId", -1));
        // Only the layout managers are set here; each adapter is attached to its RecyclerView
        // inside the matching network callback.
        rvFounderAdministratorItem.setLayoutManager(new LinearLayoutManager(mthis));
        rvMemberItem.setLayoutManager(new LinearLayoutManager(mthis));
        memberMangementAdapter = new MemberMangementAdapter();
        memberAdapter = new MemberAdapter(this);
        // First request for the founder and administrator list, which also sets circleAuthority.
        circleMemeberManager();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Handles taps on the founder and administrator list.
        memberMangementAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Replacing circleId here means later action requests and the report and mute
                // screens use the tapped entry's circle id.
                circleId = String.valueOf(memberMangementAdapter.getItem(position).getCircle_id());
                mUid = memberMangementAdapter.getItem(position).getUid();
                type = memberMangementAdapter.getItem(position).getPower();
                // Only the tv_remove child opens the dialog; taps on any other child view only
                // update the captured fields.
                if (view.getId() == R.id.tv_remove) {
                    // options offered depend on the current user's power in the circle
                    switch (circleAuthority) {
                        // Power 0 gets only the report option; the three empty labels match
                        // nothing in the dialog listener.
                        case 0:
                            bundle = new Bundle();
                            bundle.putString("oneName", "");
                            bundle.putString("twoName", "");
                            bundle.putString("threeName", "");
                            bundle.putString("mFourName", StringUtils.getString(R.string.report));
                            bundle.putString("mFiveName", "");
                            bundle.putBoolean("showCancel",true);
                            showReportBlockDialog(bundle);
                            break;
                        // Power 1: a target with power 2 is offered as_normal_member, which the
                        // listener turns into power "0"; any other target is offered set_admin1,
                        // which becomes power "2". Both also get shut-up, expulsion and report.
                        case 1:
                            if (type == 2) {
                                bundle = new Bundle();
                                bundle.putString("oneName", StringUtils.getString(R.string.as_normal_member));
                                bundle.putString("twoName", StringUtils.getString(R.string.shutup));
                                bundle.putString("threeName", StringUtils.getString(R.string.expulsion));
                                bundle.putString("mFourName", StringUtils.getString(R.string.report));
                                bundle.putString("mFiveName", "");
                                bundle.putBoolean("showCancel",true);
                                showReportBlockDialog(bundle);
                            } else {
                                bundle = new Bundle();
                                bundle.putString("oneName", StringUtils.getString(R.string.set_admin1));
                                bundle.putString("twoName", StringUtils.getString(R.string.shutup));
                                bundle.putString("threeName", StringUtils.getString(R.string.expulsion));
                                bundle.putString("mFourName", StringUtils.getString(R.string.report));
                                bundle.putString("mFiveName", "");
                                bundle.putBoolean("showCancel",true);
                                showReportBlockDialog(bundle);
                            }
                            break;
                        // Power 2: a target with power 0 gets shut-up, expulsion and report with
                        // no first option, a target with power 1 or 2 gets only report, and any
                        // other target value opens nothing. type holds one value, so at most one
                        // of these blocks runs.
                        case 2:
                            if (type == 0) {
                                bundle = new Bundle();
                                bundle.putString("oneName", "");
                                bundle.putString("twoName", StringUtils.getString(R.string.shutup));
                                bundle.putString("threeName", StringUtils.getString(R.string.expulsion));
                                bundle.putString("mFourName", StringUtils.getString(R.string.report));
                                bundle.putString("mFiveName", "");
                                bundle.putBoolean("showCancel",true);
                                showReportBlockDialog(bundle);

                            }
                            if (type == 1) {
                                bundle = new Bundle();
                                bundle.putString("oneName", "");
                                bundle.putString("twoName", "");
                                bundle.putString("threeName", "");
                                bundle.putString("mFourName", StringUtils.getString(R.string.report));
                                bundle.putString("mFiveName", "");
                                bundle.putBoolean("showCancel",true);
                                showReportBlockDialog(bundle);

                            }
                            if (type == 2) {
                                bundle = new Bundle();
                                bundle.putString("oneName", "");
                                bundle.putString("twoName", "");
                                bundle.putString("threeName", "");
                                bundle.putString("mFourName", StringUtils.getString(R.string.report));
                                bundle.putString("mFiveName", "");
                                bundle.putBoolean("showCancel",true);
                                showReportBlockDialog(bundle);

                            }
                            break;
                    }
                }
            }
        });
        // Handles taps on the ordinary member list with the same choice of options as the founder
        // and administrator list, except that circleId is kept as it was.
        memberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mUid = memberAdapter.getItem(position).getUid();
                type = memberAdapter.getItem(position).getPower();
                if (view.getId() == R.id.tv_remove) {
                    if (view.getId() == R.id.tv_remove) {
                        // A circleAuthority outside 0, 1 and 2 matches no case, so no dialog
                        // opens.
                        switch (circleAuthority) {
                            case 0:
                                bundle = new Bundle();
                                bundle.putString("oneName", "");
                                bundle.putString("twoName", "");
                                bundle.putString("threeName", "");
                                bundle.putString("mFourName", StringUtils.getString(R.string.report));
                                bundle.putString("mFiveName", "");
                                bundle.putBoolean("showCancel",true);
                                showReportBlockDialog(bundle);
                                break;
                            case 1:
                                if (type == 2) {
                                    bundle = new Bundle();
                                    bundle.putString("oneName", StringUtils.getString(R.string.as_normal_member));
                                    bundle.putString("twoName", StringUtils.getString(R.string.shutup));
                                    bundle.putString("threeName", StringUtils.getString(R.string.expulsion));
                                    bundle.putString("mFourName", StringUtils.getString(R.string.report));
                                    bundle.putString("mFiveName", "");
                                    bundle.putBoolean("showCancel",true);
                                    showReportBlockDialog(bundle);


                                } else {
                                    bundle = new Bundle();
                                    bundle.putString("oneName", StringUtils.getString(R.string.set_admin1));
                                    bundle.putString("twoName", StringUtils.getString(R.string.shutup));
                                    bundle.putString("threeName", StringUtils.getString(R.string.expulsion));
                                    bundle.putString("mFourName", StringUtils.getString(R.string.report));
                                    bundle.putString("mFiveName", "");
                                    bundle.putBoolean("showCancel",true);
                                    showReportBlockDialog(bundle);

                                }
                                break;
                            case 2:
                                if (type == 0) {
                                    bundle = new Bundle();
                                    bundle.putString("oneName", "");
                                    bundle.putString("twoName", StringUtils.getString(R.string.shutup));
                                    bundle.putString("threeName", StringUtils.getString(R.string.expulsion));
                                    bundle.putString("mFourName", StringUtils.getString(R.string.report));
                                    bundle.putString("mFiveName", "");
                                    bundle.putBoolean("showCancel",true);
                                    showReportBlockDialog(bundle);

                                }
                                if (type == 1) {
                                    bundle = new Bundle();
                                    bundle.putString("oneName", "");
                                    bundle.putString("twoName", "");
                                    bundle.putString("threeName", "");
                                    bundle.putString("mFourName", StringUtils.getString(R.string.report));
                                    bundle.putString("mFiveName", "");
                                    bundle.putBoolean("showCancel",true);
                                    showReportBlockDialog(bundle);

                                }
                                if (type == 2) {
                                    bundle = new Bundle();
                                    bundle.putString("oneName", "");
                                    bundle.putString("twoName", "");
                                    bundle.putString("threeName", "");
                                    bundle.putString("mFourName", StringUtils.getString(R.string.report));
                                    bundle.putString("mFiveName", "");
                                    bundle.putBoolean("showCancel",true);
                                    showReportBlockDialog(bundle);

                                }
                                break;
                        }
                    }
                }
            }
        });
        // Each callback gets the label text of the tapped option and compares it with the same
        // string resources used to build the Bundle, so the labels chosen in the click handlers
        // decide which request is sent.
        reportBlockDialogFragment.setOneTextListener(new ReportBlockDialogFragment.OneTextListener() {
            @Override
            public void onOneTextListener(String oneText) {
                // For example, with circleAuthority 1 and a target of power 2, oneName is
                // as_normal_member, so this sends power "0" for mUid.
                if (oneText.equals(StringUtils.getString(R.string.set_admin1))) {
                    actSetAdminOrMember("2");
                }
                if (oneText.equals(StringUtils.getString(R.string.as_normal_member))) {
                    actSetAdminOrMember("0");
                }

            }

            @Override
            public void onTwoTextListener(String twoText) {
                if (twoText.equals(StringUtils.getString(R.string.shutup))) {//禁言
                    actEstoppel();
                }
            }

            @Override
            public void onThreeTextListener(String threeText) {
                if (threeText.equals(StringUtils.getString(R.string.expulsion))) {//驱逐
                    actsetexpel();
                }
            }

            // Opens RepoetActicity with circleId as a String, uId as an int and repoetType
            // "circleMember", then closes the dialog if it is still visible.
            @Override
            public void onFourTextListener(String fourText) {
                if (fourText.equals(StringUtils.getString(R.string.report))) {
                    Intent intent = new Intent(MemberManagementactivity.this, RepoetActicity.class);
                    intent.putExtra("circleId", circleId);
                    intent.putExtra("uId", mUid);
                    intent.putExtra("repoetType", "circleMember");
                    startActivity(intent);
                    if (reportBlockDialogFragment.isShowing()) {
                        reportBlockDialogFragment.dismiss();
                    }
                }
            }

            // Every Bundle built here sets mFiveName to an empty string, so this option is never
            // given an action.
            @Override
            public void onFiveTextListener(String fiveText) {

            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_member_mangement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Optional
    @OnClick({R.id.tb_bar, R.id.img_avatar, R.id.tv_name_comment, 2131366578, 2131366031, 2131365119, 2131366579,
            2131366209, 2131365137})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_name_comment) {
            Intent intent = new Intent(this, MuteMemberActivity.class);
            intent.putExtra("circleId", circleId);
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the first page of ordinary members.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Requests one page of ordinary members using circle_id, page_index and page_size.
        Map<String, Object> map = new HashMap<>();
        map.put("circle_id", circleId);
        map.put("page_index", pageIndex);
        map.put("page_size", pageSize);
        AppApiService.getInstance().getCommonMember(map, new NetObserver<BaseResponse<MemberBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<MemberBean> entity) {
                // The adapter gets the response list and is attached before the null check, so the
                // paging branches below only manage the refresh layout's state and whether rows
                // are replaced or appended.
                memberAdapter.setNewData(entity.getData().getData());
                rvMemberItem.setAdapter(memberAdapter);
                if (entity.getData().getData() != null) {
                    if (entity.getData().getData().size() > 0) {
                        // Page 1 replaces the rows and re-enables load-more; any other page
                        // appends its rows and ends the load-more indicator.
                        if (pageIndex == 1) {
                            smartRefreshLayout.finishRefresh();
                            memberAdapter.setNewData(entity.getData().getData());
                            smartRefreshLayout.setNoMoreData(false);
                        } else {
                            memberAdapter.addData(entity.getData().getData());
                            smartRefreshLayout.finishLoadMore();
                        }
                        rvMemberItem.setAdapter(memberAdapter);
                        memberAdapter.notifyDataSetChanged();
                    }
                    // Also runs when the page is empty: page 1 just stops the refresh indicator,
                    // and a later page marks the list as having no more data, which also happens
                    // right after a later page's rows have been appended.
                    if (pageIndex == 1) {
                        smartRefreshLayout.finishRefresh();
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void disposable(Disposable disposable) {
            }

            // Errors are not reported to the user; the list keeps its previous rows.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 创始人、管理员列表
     */
    private void circleMemeberManager() {
        // Only circle_id is sent, so the whole founder and administrator list comes back in one
        // response with no paging.
        Map<String, Object> map = new HashMap<>();
        map.put("circle_id", circleId);
        AppApiService.getInstance().circleMemeberManager(map, new NetObserver<BaseResponse<List<MemberManagementBean>>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<List<MemberManagementBean>> entity) {
                // Replaces the whole list on every response, including after actions and resumes.
                memberMangementAdapter.setNewData(entity.getData());
                rvFounderAdministratorItem.setAdapter(memberMangementAdapter);
                memberMangementAdapter.notifyDataSetChanged();
                // Reset before the scan so a user whose entry has gone from the list falls back to
                // power 0.
                circleAuthority = 0;
                for (MemberManagementBean mlist : entity.getData()) {
                    int mList = mlist.getUid();
                    // The stored user id is parsed again on every pass; Integer.valueOf throws
                    // NumberFormatException if it is not numeric. If two entries share the user's
                    // uid, the later entry's power wins.
                    int uId = Integer.valueOf(MyApplication.getInstance().getUserId_2());
                    // circleAuthority is only assigned on a match. If the user is not in the list,
                    // it stays at 0.
                    if (mList == uId) {
                        circleAuthority = mlist.getPower();
                    }
                }
            }

            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void getCommonMember() {

    }

    //管理员升降普通人员
    private void actSetAdminOrMember(String power) {
        // power comes from the dialog listener ("2" or "0") and is applied to mUid in circleId.
        Map<String, Object> map = new HashMap<>();
        map.put("circle_id", circleId);
        map.put("uid", mUid);
        map.put("power", power);
        AppApiService.getInstance().actSetAdminOrMember(map, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                // Only code 0 counts as success; for any other code nothing is refreshed and the
                // dialog stays open.
                if (entity.getCode() == 0) {
                    circleMemeberManager();
                    loadData();
                    // The isShowing check avoids dismissing a dialog that is no longer on screen.
                    if (reportBlockDialogFragment.isShowing()) {
                        reportBlockDialogFragment.dismiss();
                    }
                }
            }

            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onError(int code, String msg) {
                // Both branches log the same message, so every failure is only logged.
                switch (code) {
                    case -1:
                        Log.e("actSetAdminOrMember", "///" + msg);
                        break;
                    default:
                        Log.e("actSetAdminOrMember", "///" + msg);
                        break;
                }
            }
        });
    }

    //禁言
    private void actEstoppel() {
        Map<String, Object> map = new HashMap<>();
        map.put("circle_id", circleId);
        map.put("uid", mUid);
        // status is always "1" in this class; no other mute status is ever sent from here.
        map.put("status", "1");
        AppApiService.getInstance().actEstoppel(map, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                // On success, shows a toast, reloads both lists so mute changes appear, and closes
                // the dialog.
                if (entity.getCode() == 0) {
                    ToastUtil.showToast(MemberManagementactivity.this, StringUtils.getString(R.string.forbidden_successfully));
                    circleMemeberManager();
                    loadData();
                    if (reportBlockDialogFragment.isShowing()) {
                        reportBlockDialogFragment.dismiss();
                    }
                }
            }

            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onError(int code, String msg) {
                switch (code) {
                    case -1:
                        Log.e("actEstoppel", "///" + msg);
                        break;
                    default:
                        Log.e("actEstoppel", "///" + msg);
                        break;
                }
            }
        });
    }

    //驱逐
    private void actsetexpel() {
        Map<String, Object> map = new HashMap<>();
        map.put("circle_id", circleId);
        map.put("uid", mUid);
        // Removes mUid from circleId; on success it shows a toast and reloads both lists, but
        // unlike the other actions it does not dismiss the dialog.
        AppApiService.getInstance().actsetexpel(map, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                if (entity.getCode() == 0) {
                    ToastUtil.showToast(MemberManagementactivity.this, StringUtils.getString(R.string.expulsion_successful));
                    circleMemeberManager();
                    loadData();
                }
            }

            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onError(int code, String msg) {
                switch (code) {
                    case -1:
                        Log.e("actsetexpel", "///" + msg);
                        break;
                    default:
                        Log.e("actsetexpel", "///" + msg);
                        break;
                }
            }
        });
    }

    /**
     * Works as a toggle: if the dialog is already added, the call dismisses it instead of showing
     * it. Arguments are only set before the dialog is added, so the labels it shows come from the
     * Bundle passed on the opening call.
     */
    private void showReportBlockDialog(Bundle bundle) {
        if (!reportBlockDialogFragment.isAdded()) {
            reportBlockDialogFragment.setArguments(bundle);
            reportBlockDialogFragment.show(getSupportFragmentManager(), "ReportBlockDialogFragment", false);
        } else {
            reportBlockDialogFragment.dismiss(false);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are requested again on every resume, so returning from the report or mute
        // screen shows current roles and members.
        circleMemeberManager();
        loadData();
    }
}
