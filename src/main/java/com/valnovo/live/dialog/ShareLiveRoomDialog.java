/*
 * Builds a bottom-anchored share dialog whose content comes from a ShareResponse passed in the
 * fragment arguments. onCreateDialog inflates the layout, binds and wires the buttons, sizes the
 * window, and then calls initView, which reads the arguments and picks one of two layouts. If
 * isShowSave is positive, a horizontal list of NewShareBean items is shown and handled by the
 * adapter's item listener. Otherwise the fixed row of buttons is shown and handled by onClick.
 * Both paths build a UMWeb or UMImage from the response, pass it to UMengUtil.sharePlatform with a
 * platform tag, and then dismiss the dialog.
 */
package com.valnovo.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.callback.OnAppResultBack;
import com.valnovo.live.entity.response.NewShareBean;
import com.valnovo.live.entity.response.ShareResponse;
import com.valnovo.live.ui.adapter.NewShareAdapter;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.DownLoadImageUtil;
import com.valnovo.live.utils.UMengUtil;
import com.valnovo.live.utils.Util;
import com.valnovo.live.view.new_view.MyToast;
import com.shuyu.gsyvideoplayer.listener.OnCallBackResult;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ShareLiveRoomDialog extends BaseDialogFragment {
    /**
     * Filled only by initView from the "ShareResponse" argument; both click paths read its URL,
     * thumb, title, description and share key from here.
     */
    private ShareResponse mShareResponse;
    /**
     * Overwritten by the "hide" argument, which may be null; only the exact value "hide" hides the
     * dynamic share row.
     */
    private String hide = "";

    private UMShareAPI umShareAPI;
    private FragmentActivity mActivity;
    private Unbinder mUnbinder;
    LinearLayout llDynamicShare;
    Unbinder unbinder;
    /**
     * Called only by the share-news button; it may stay null, and that case is checked before the
     * call.
     */
    private OnCallBackResult onCallBackResult;

    public void setOnCallBackResult(OnCallBackResult onCallBackResult) {
        this.onCallBackResult = onCallBackResult;
    }

    private RecyclerView rv_share;
    private LinearLayout ll_old_share;
    NewShareAdapter newShareAdapter;
    private List<NewShareBean> shareBeans = new ArrayList<>();
    /**
     * Set to -1 when the argument is missing; any value above zero selects the list layout instead
     * of the old button row.
     */
    private int isShowSave;
    /**
     * Read only on the list path; onClick always shares a web link.
     */
    private boolean isShareImage = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_share_live_room, null);
        Dialog dialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);
        // ButterKnife puts its debouncing listeners on the six buttons here, so this bind must run
        // on the inflated view before the lambdas below are set.
        mUnbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        llDynamicShare = view.findViewById(R.id.ll_dynamic_share);
        rv_share = view.findViewById(R.id.rv_share);
        ll_old_share = view.findViewById(R.id.ll_old_share);

        // 为每个按钮设置点击监听
        View ibtnWxfriend = view.findViewById(R.id.ibtn_wxfriend);
        View ibtnQq = view.findViewById(R.id.ibtn_qq);
        View ibtnCircle = view.findViewById(R.id.ibtn_circle);
        View ibtnQqspace = view.findViewById(R.id.ibtn_qqspace);
        View ibtnCancel = view.findViewById(R.id.ibtn_cancel);
        View ibtnShareNews = view.findViewById(R.id.ibtn_share_news);

        android.util.Log.d("ShareDialog", "Setting up click listeners...");
        android.util.Log.d("ShareDialog", "ibtnWxfriend: " + (ibtnWxfriend != null));
        android.util.Log.d("ShareDialog", "ibtnQq: " + (ibtnQq != null));
        android.util.Log.d("ShareDialog", "ibtnCircle: " + (ibtnCircle != null));
        android.util.Log.d("ShareDialog", "ibtnQqspace: " + (ibtnQqspace != null));
        android.util.Log.d("ShareDialog", "ibtnCancel: " + (ibtnCancel != null));
        android.util.Log.d("ShareDialog", "ibtnShareNews: " + (ibtnShareNews != null));

        // setOnClickListener replaces the listener ButterKnife set during bind, so clicks on these
        // buttons reach onClick through these logging lambdas rather than through the debouncing
        // ones.
        if (ibtnWxfriend != null) {
            ibtnWxfriend.setOnClickListener(v -> {
                android.util.Log.d("ShareDialog", "WeChat button clicked!");
                onClick(v);
            });
        }
        if (ibtnQq != null) {
            ibtnQq.setOnClickListener(v -> {
                android.util.Log.d("ShareDialog", "QQ button clicked!");
                onClick(v);
            });
        }
        if (ibtnCircle != null) {
            ibtnCircle.setOnClickListener(v -> {
                android.util.Log.d("ShareDialog", "Moments button clicked!");
                onClick(v);
            });
        }
        if (ibtnQqspace != null) {
            ibtnQqspace.setOnClickListener(v -> {
                android.util.Log.d("ShareDialog", "QQ Space button clicked!");
                onClick(v);
            });
        }
        if (ibtnCancel != null) {
            ibtnCancel.setOnClickListener(v -> {
                android.util.Log.d("ShareDialog", "Cancel button clicked!");
                onClick(v);
            });
        }
        if (ibtnShareNews != null) {
            ibtnShareNews.setOnClickListener(v -> {
                android.util.Log.d("ShareDialog", "Share news button clicked!");
                onClick(v);
            });
        }

        Window window = dialog.getWindow();
        // Sets only the starting visibility; initView runs later and can still hide the row when
        // the "hide" argument is given.
        if (AppInitDataUtil.Companion.getInstant().getDynamicSwitch()) {
            llDynamicShare.setVisibility(View.VISIBLE);
        } else {
            llDynamicShare.setVisibility(View.GONE);
        }
        // With a transparent background, bottom gravity, full width and wrap-content height, the
        // dialog shows as a bottom sheet.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // Runs after the window is set up; everything that depends on the arguments happens inside
        // initView.
        initView(dialog);
        return dialog;
    }

    /**
     * Reads the arguments, then fills either the list or the old button row, and attaches the
     * list's item handler; it must run after the views are found in onCreateDialog.
     */
    private void initView(Dialog dialog) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mShareResponse = (ShareResponse) arguments.getSerializable("ShareResponse");
            hide = arguments.getString("hide");
            isShowSave = arguments.getInt("isShowSave", -1);
            if (mShareResponse != null) {
                isShareImage = mShareResponse.isShareImage();
            }
        }
        if (!TextUtils.isEmpty(hide)) {
            if (hide.equals("hide")) {
                llDynamicShare.setVisibility(View.GONE);
            }
        }
        // shareBeans is a field, so clearing it stops a recreated dialog from adding its items to
        // those from an earlier run.
        shareBeans.clear();
        // For example, isShowSave = 1 gives the list save (id 1) followed by ids 2–5, while 0 or
        // the -1 default keeps the old button row with no list items.
        if (isShowSave > 0) {
            rv_share.setVisibility(View.VISIBLE);
            ll_old_share.setVisibility(View.GONE);
            NewShareBean newShareBean = new NewShareBean();
            newShareBean.setId(1);
            newShareBean.setName(StringUtils.getString(R.string.save));
            newShareBean.setIcon(R.mipmap.icon_share_save_invite);
            shareBeans.add(newShareBean);
        } else {
            rv_share.setVisibility(View.GONE);
            ll_old_share.setVisibility(View.VISIBLE);
        }
        // The ids 2–5 set here are the values the item click switch below dispatches on, so
        // changing an id means changing its case too.
        if (isShowSave > 0) {
            NewShareBean newShareBean = new NewShareBean();
            newShareBean.setId(2);
            newShareBean.setName("微信");
            newShareBean.setIcon(R.mipmap.icon_share_wx_invite);
            shareBeans.add(newShareBean);
            NewShareBean newShareBean2 = new NewShareBean();
            newShareBean2.setId(3);
            newShareBean2.setName("QQ");
            newShareBean2.setIcon(R.mipmap.icon_share_qq_invite);
            shareBeans.add(newShareBean2);

            NewShareBean newShareBean3 = new NewShareBean();
            newShareBean3.setId(4);
            newShareBean3.setName("朋友圈");
            newShareBean3.setIcon(R.mipmap.icon_share_circle_invite);
            shareBeans.add(newShareBean3);

            NewShareBean newShareBean4 = new NewShareBean();
            newShareBean4.setId(5);
            newShareBean4.setName("QQ空间");
            newShareBean4.setIcon(R.mipmap.icon_share_space_invite);
            shareBeans.add(newShareBean4);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_share.setLayoutManager(layoutManager);
            newShareAdapter = new NewShareAdapter();
            newShareAdapter.setNewData(shareBeans);
            rv_share.setAdapter(newShareAdapter);
        }
        // The SDK handle is kept so onActivityResult can pass platform results back to it.
        umShareAPI = UMShareAPI.get(mActivity);

        if (isShowSave > 0) {
            if (newShareAdapter != null) {
                newShareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                        NewShareBean newShareBean = newShareAdapter.getItem(i);
                        UMWeb web = new UMWeb(mShareResponse.getUrl());
                        UMImage image = null;
                        // In image mode the share URL itself is loaded as the image, with quality
                        // compression and PNG format. Otherwise the thumb is used, or no image at
                        // all when the thumb is empty.
                        if (isShareImage) {
                            image = new UMImage(mActivity, mShareResponse.getUrl());
                            image.compressStyle = UMImage.CompressStyle.QUALITY;
                            image.compressFormat = Bitmap.CompressFormat.PNG;
                        } else {
                            if (!TextUtils.isEmpty(mShareResponse.getThumb())) {
                                image = new UMImage(mActivity, mShareResponse.getThumb());
                            }
                        }
                        web.setThumb(image);
                        if (!TextUtils.isEmpty(mShareResponse.getTitle())) {
                            web.setTitle(mShareResponse.getTitle());
                        }
                        if (!TextUtils.isEmpty(mShareResponse.getDescr())) {
                            web.setDescription(mShareResponse.getDescr());
                        }
                        // In image mode this copy is what gets shared in place of the web link.
                        UMImage finalImage = image;
                        switch (newShareBean.getId()) {
                            case 1:
                                // The dialog is dismissed right after the download starts, so the
                                // result toast comes from the activity and not from the dialog.
                                DownLoadImageUtil.Companion.get().download(mShareResponse.getUrl(), mActivity, new OnAppResultBack() {
                                    @Override
                                    public void success(Object o1, Object o2) {
                                        // The result may come on any thread, so the toast is
                                        // shown on the main thread.
                                        mActivity.runOnUiThread(() -> MyToast.INSTANCE.show(mActivity, StringUtils.getString(R.string.save_success)));
                                    }

                                    @Override
                                    public void failure(Object code, Object msg) {
                                        mActivity.runOnUiThread(() -> MyToast.INSTANCE.show(mActivity, StringUtils.getString(R.string.save_failed)));
                                    }
                                });
                                dismiss();
                                break;
                            case 2:
                                // When the check fails, only the toast is shown and no share
                                // starts, but the dismiss after the switch still closes the
                                // dialog.
                                if (!Util.isWeixinAvilible()) {
                                    MyToast.INSTANCE.show(mActivity, "你没有安装微信");
                                    break;
                                }
                                MyToast.INSTANCE.show(mActivity, "正在打开微信请稍后");
                                if (isShareImage) {
                                    UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.WEIXIN, finalImage, mShareResponse.getShare_key(), "wx");
                                } else {
                                    UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.WEIXIN, web, mShareResponse.getShare_key(), "wx");
                                }
                                break;
                            case 3:
                                if (isShareImage) {
                                    UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.QQ, finalImage, mShareResponse.getShare_key(), "qq");
                                } else {
                                    UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.QQ, web, mShareResponse.getShare_key(), "qq");
                                }
                                break;
                            case 4:
                                if (isShareImage) {
                                    UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE, finalImage, mShareResponse.getShare_key(), "friends");
                                } else {
                                    UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE, web, mShareResponse.getShare_key(), "friends");
                                }
                                break;
                            case 5:
                                if (isShareImage) {
                                    UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.QZONE, finalImage, mShareResponse.getShare_key(), "qzone");
                                } else {
                                    UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.QZONE, web, mShareResponse.getShare_key(), "qzone");
                                }
                                break;
                        }
                        // Runs for every item id, including one that matches no case, so any tap
                        // closes the dialog.
                        dismiss();
                    }
                });
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results to UMShareAPI so the SDK receives the results of the platform
        // screens it opened; umShareAPI is set in initView.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles both the annotation-bound listeners and the manual lambdas set in onCreateDialog. It
     * builds one UMWeb from the response and dispatches on the view id.
     */
    @OnClick({R.id.ibtn_wxfriend, R.id.ibtn_qq, R.id.ibtn_circle, R.id.ibtn_qqspace, R.id.ibtn_cancel, R.id.ibtn_share_news})
    public void onClick(View view) {
        android.util.Log.d("ShareDialog", "onClick called, view id: " + view.getId());

        // 空指针检查
        if (mShareResponse == null) {
            // Returning here skips the dismiss below, so with no response every button, Cancel
            // included, does nothing and the dialog stays open.
            android.util.Log.e("ShareDialog", "mShareResponse is null!");
            return;
        }
        android.util.Log.d("ShareDialog", "mShareResponse: " + mShareResponse.getTitle());
        UMWeb web = new UMWeb(mShareResponse.getUrl());
        // Only the first comma-separated entry of the thumb is used: "a.png,b.png" gives "a.png".
        // An empty or null thumb gives a null image.
        UMImage image = !TextUtils.isEmpty(mShareResponse.getThumb()) ? new UMImage(mActivity, mShareResponse.getThumb().split(",")[0]) : null;
        web.setThumb(image);
        if (!TextUtils.isEmpty(mShareResponse.getTitle())) {
            web.setTitle(mShareResponse.getTitle());
        }
        if (!TextUtils.isEmpty(mShareResponse.getDescr())) {
            web.setDescription(mShareResponse.getDescr());
        }
        // Unlike the list path, every platform button here shares the web link, whatever
        // isShareImage is.
        switch (view.getId()) {
            case R.id.ibtn_wxfriend:
                android.util.Log.d("ShareDialog", "WeChat share clicked");
                // Only the WEIXIN button checks whether the app is installed; the QQ,
                // WEIXIN_CIRCLE and QZONE buttons hand off without any check.
                if (!Util.isWeixinAvilible()) {
                    MyToast.INSTANCE.show(mActivity, "你没有安装微信");
                    break;
                }
                MyToast.INSTANCE.show(mActivity, "正在打开微信请稍后");
                UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.WEIXIN, web, mShareResponse.getShare_key(), "wx");
                break;
            case R.id.ibtn_qq:
                android.util.Log.d("ShareDialog", "QQ share clicked");
                UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.QQ, web, mShareResponse.getShare_key(), "qq");
                break;
            case R.id.ibtn_circle:
                android.util.Log.d("ShareDialog", "WeChat Moments share clicked");
                UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE, web, mShareResponse.getShare_key(), "friends");
                break;
            case R.id.ibtn_qqspace:
                android.util.Log.d("ShareDialog", "QQ Space share clicked");
                UMengUtil.sharePlatform(mActivity, SHARE_MEDIA.QZONE, web, mShareResponse.getShare_key(), "qzone");
                break;
            case R.id.ibtn_cancel:
                android.util.Log.d("ShareDialog", "Cancel clicked");
                dismiss();
                break;
            case R.id.ibtn_share_news:
                android.util.Log.d("ShareDialog", "Share news clicked");
                // The share-news button only hands control to the caller's callback; it shares
                // nothing itself.
                if (onCallBackResult != null) {
                    onCallBackResult.result();
                }
                break;
            default:
                android.util.Log.w("ShareDialog", "Unknown view id: " + view.getId());
                break;
        }
        // Cancel has already dismissed in its case, so every other id, including the unknown-id
        // default, is dismissed here after its share call.
        if(view.getId()!=R.id.ibtn_cancel){
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the ButterKnife listeners once the view is torn down, so the views no longer
        // hold this dialog.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
