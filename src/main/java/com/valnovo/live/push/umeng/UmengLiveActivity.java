/*
 * Opens a live room named by intent extras: it asks the server whether the room can be entered,
 * then sends the user to the right screen. In checkRoom, an is_anchor result goes to getRoomInfo
 * and the broadcast start screen. Viewers pass through a password prompt, a paid-room confirmation
 * (paymoney then enterRoom), a bean-balance confirmation, a refusal toast, or go straight to
 * enterRoom. enterRoom builds the player bundle and picks the movie player, a fixed one-room list,
 * or getLiveRoomList, which fetches a room list through the view model before opening
 * VideoPlayNewActivity. Every network failure shows the server message unless code is -1, closes
 * the loading dialog and finishes; each subscription is handed to addCompositeDisposable.
 */
package com.valnovo.live.push.umeng;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.LiveNetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.bean.BeautyParams;
import com.valnovo.live.entity.response.bean.CreateRoomBean;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.entity.response.bean.HotLiveListBean;
import com.valnovo.live.entity.response.bean.VerifyRoomBean;
import com.valnovo.live.ui.activity.MoviePlayerActivity;
import com.valnovo.live.ui.activity.StartLiveActivity;
import com.valnovo.live.ui.activity.VideoPlayNewActivity;
import com.valnovo.live.ui.fragment.dialog.InputFragment;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.view.CommonDialog;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.viewModel.TabLiveRoomViewModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.KeyboardUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UmengLiveActivity extends BaseActivity {
    /**
     * Forwarded unchanged as "roomJump" in the bundle that enterRoom builds.
     */
    private String room_jump = "";
    /**
     * Read from the "room_id" extra; when empty the activity finishes at once, and getLiveRoomList
     * uses it as the single entry when the jump type is -1.
     */
    private String roomId = "";
    /**
     * Paired with roomId as the only cover in the type -1 fallback list, so both lists stay one
     * element long and index-aligned.
     */
    private String room_cover = "";
    /**
     * Defaults to 0 when the extra is absent, and is copied into every bundle that opens
     * VideoPlayNewActivity.
     */
    private int isJumpActivity = 0;
    private TabLiveRoomViewModel viewModel;
    private ArrayList<HotLiveListBean> hotLiveListBeans1;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(R.id.top_view)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_umeng_live;
    }

    @Override
    protected void initView() {
        // The factory's create builds a new instance directly instead of going through
        // ViewModelProvider.get, so it is not kept in this activity's ViewModelStore.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())
                .create(TabLiveRoomViewModel.class);
    }

    @Override
    protected void initData() {
        super.initData();
        // getStringExtra yields null for absent extras; TextUtils.isEmpty below treats null and ""
        // alike.
        roomId = getIntent().getStringExtra("room_id");
        room_cover = getIntent().getStringExtra("room_cover");
        String from = getIntent().getStringExtra("from");
        room_jump = getIntent().getStringExtra("roomJump");
        isJumpActivity = getIntent().getIntExtra("isJumpActivity", 0);

        if (!TextUtils.isEmpty(roomId)) {
            checkRoom(roomId, from);
            // Runs right after the asynchronous check is started, so the stored "body" value is
            // reset only when a room id was given.
            AppConfig.getAppConfig().set(this, "body", "");
        } else {
            finish();
        }
    }

    /**
     * 检测房间是否可进入
     */
    public void checkRoom(final String roomId, final String from) {
        // The loading dialog opened here is closed by whichever result branch runs, or by
        // enterRoom once the room data arrives.
        showDialog(StringUtils.getString(R.string.in_studio) + "...", false);
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        AppApiService.getInstance().getVerifyRoom(map, new LiveNetObserver<BaseResponse<VerifyRoomBean>>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(final BaseResponse<VerifyRoomBean> mChatBoxVerifyRoom) {
                // An is_anchor of 1 skips all entry gates and loads the room's broadcast data; any
                // other value is handled as a viewer.
                if (mChatBoxVerifyRoom.getData().getIs_anchor() == 1) {
                    //跳转到开播房间
                    getRoomInfo(roomId);
                } else {
                    // type chooses the gate: "1" password, "2" pay then enter, "3" balance check,
                    // "4" and "5" refuse with the server tips, anything else enters directly. mode
                    // later decides the movie player when it is "2".
                    final String type = mChatBoxVerifyRoom.getData().getType();
                    final String roomType = mChatBoxVerifyRoom.getData().getMode();
                    final String money = mChatBoxVerifyRoom.getData().getMoney();

                    if (type.equals("1")) {
                        // The loading dialog is closed before the password prompt appears, since
                        // nothing is in flight until the user answers.
                        dismissDialog();
                        //如果是密码房
                        String contentText = StringUtils.getString(R.string.putpassword_sixlong);
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_content", contentText);
                        bundle.putString("extra_title", StringUtils.getString(R.string.enter_room_password));
                        final InputFragment fragment = new InputFragment();
                        fragment.setArguments(bundle);
                        fragment.setPaySuccessCallBack(new InputFragment.InputCallBack() {
                            @Override
                            public void onInputFinish(String code) {
                                // An empty entry keeps the prompt open and only shows a toast; a
                                // non-empty code is sent as the room password.
                                if (TextUtils.isEmpty(code)) {
                                    MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.password_not_empty));
                                } else {
                                    enterRoom(roomId, code, roomType, "", from);
                                    fragment.dismiss();
                                }

                            }

                            @Override
                            public void cancel() {
                                // Cancelling leaves nothing else on this transparent router
                                // screen, so the keyboard is hidden and the activity closes.
                                KeyboardUtils.hideSoftInput(UmengLiveActivity.this);
                                finish();
                            }
                        });

                        fragment.show(getSupportFragmentManager(), "input");
                    } else if (type.equals("2")) {
                        dismissDialog();
                        final CommonDialog commonDialog = new CommonDialog(mthis);
                        commonDialog.setNegativeButton(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                commonDialog.dismiss();
                                finish();
                            }
                        })
                                .setPositiveButton(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // paymoney enters the room only after its request
                                        // succeeds; the dialog is closed right away either way.
                                        paymoney(roomId, roomType, from);
                                        commonDialog.dismiss();
                                    }
                                });
                        commonDialog.show();
                        commonDialog.mTvTips.setText(mChatBoxVerifyRoom.getData().getTips());
                        commonDialog.mTxtCancel.setText(getResources()
                                .getString(R.string.paydialogcancle));
                        commonDialog.mTxtSure.setText(getResources()
                                .getString(R.string.paydialogOK));
                    } else if (type.equals("3")) {
                        final CommonDialog commonDialog = new CommonDialog(mthis);
                        commonDialog.setNegativeButton(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                commonDialog.dismiss();
                                finish();
                            }
                        }).setPositiveButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The user's "bean" property must be strictly greater than the
                                // room price: bean 100 and money 100 falls into the insufficient
                                // branch, toasts and finishes, while bean 101 enters with the tips
                                // passed as typeMsg.
                                if (Integer.parseInt(MyApplication.getInstance().getProperty("bean")) > Integer.parseInt(money)) {
                                    enterRoom(roomId, "", roomType, mChatBoxVerifyRoom.getData().getTips(), from);
                                    commonDialog.dismiss();
                                } else {
                                    commonDialog.dismiss();
                                    MyToast.INSTANCE.show(MyApplication.getInstance(), StringUtils.getString(R.string.balance_insufficient));
                                    finish();
                                }

                            }
                        });
                        commonDialog.show();
                        commonDialog.mTvTips.setText(mChatBoxVerifyRoom.getData().getTips());
                        commonDialog.mTxtCancel.setText(getResources()
                                .getString(R.string.paydialogcancle));
                        commonDialog.mTxtSure.setText(getResources()
                                .getString(R.string.paydialogOK));
                        // Unlike type "2", this branch closes the loading dialog only after the
                        // confirmation dialog is shown.
                        dismissDialog();
                    } else if (type.equals("4")) {
                        // Types "4" and "5" are handled the same way: show the server tips, then
                        // leave.
                        MyToast.INSTANCE.show(MyApplication.getInstance(), mChatBoxVerifyRoom.getData().getTips());
                        dismissDialog();
                        finish();
                    } else if (type.equals("5")) {
                        MyToast.INSTANCE.show(MyApplication.getInstance(), mChatBoxVerifyRoom.getData().getTips());
                        dismissDialog();
                        finish();
                    } else {
                        // No dialog is closed here; enterRoom's success or error handler does
                        // that.
                        enterRoom(roomId, "", roomType, "", from);
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
                // A code of -1 closes silently; any other code first shows the server message.
                if (code != -1) {
                    MyToast.INSTANCE.show(MyApplication.getInstance(), msg);
                }
                dismissDialog();
                finish();
            }
        });
    }

    /**
     * Pays for the room with only its id; any successful response, whatever its body, continues to
     * enterRoom with no password and an empty typeMsg.
     */
    protected void paymoney(String roomid, final String roomType, final String from) {
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomid);
        AppApiService.getInstance().livepaa(map, new LiveNetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse mBaseBean) {
                enterRoom(roomid, "", roomType, "", from);
            }

            @Override
            public void onError(int code, String msg) {
                if (code != -1) {
                    MyToast.INSTANCE.show(UmengLiveActivity.this, msg);
                }
                dismissDialog();
                finish();
            }
        });
    }

    /**
     * 请求创建房间数据
     */
    private void getRoomInfo(String roomId) {
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        AppApiService.getInstance().getRoomInfo(map, new LiveNetObserver<BaseResponse<CreateRoomBean>>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<CreateRoomBean> mCreateRoom) {
                // With no room data the method returns without navigating or finishing.
                if (mCreateRoom.getData() == null) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("isHiChat", true);
                bundle.putString("roomType", "1");
                bundle.putString("backgroundcover", mCreateRoom.getData().getRoom().getBackground_url());
                // The start screen receives fixed beauty levels, 1 for beauty and 2 for ruddiness,
                // rather than values read from the server.
                BeautyParams beautyParams = new BeautyParams();
                beautyParams.mBeautyProgress = 1;
                beautyParams.mRuddyProgress = 2;
                //将美颜参数传入下一个页面
                bundle.putParcelable("beauty", beautyParams);
                bundle.putParcelable("createRoom", mCreateRoom.getData());
                // The three activity objects are passed as JSON strings; the room's background URL
                // serves as both "backgroundcover" and "room_cover".
                bundle.putString("json", GsonUtils.getInsatance().beanToJson(mCreateRoom.getData().getNew_activity()));
                bundle.putString("goods_activity", GsonUtils.getInsatance().beanToJson(mCreateRoom.getData().getActivty_goods()));
                bundle.putString("coupon_activity", GsonUtils.getInsatance().beanToJson(mCreateRoom.getData().getCoupon()));
                bundle.putBoolean("need_request", true);
                bundle.putString("room_name", mCreateRoom.getData().getRoom().getTitle());
                bundle.putString("room_cover", mCreateRoom.getData().getRoom().getBackground_url());
                // room_model "4" maps to channel "2"; every other model, including null, maps to
                // "0".
                bundle.putString("hailiao_chanel", TextUtils.equals(mCreateRoom.getData().getRoom().getRoom_model(), "4") ? "2" : "0");
                bundle.putBoolean("roomExist", true);
                gotoActivity(StartLiveActivity.class, true, bundle);
            }

            @Override
            public void onError(int code, String msg) {
                if (code != -1) {
                    MyToast.INSTANCE.show(UmengLiveActivity.this, msg);
                }
                dismissDialog();
                finish();
            }
        });
    }

    /**
     * password is "" for every room except the password gate, and it is always sent with the
     * request.
     */
    protected void enterRoom(final String roomId, String password,
                             final String roomType, final String typeMsg, final String from) {
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("password", password);

        AppApiService.getInstance().getEnterRoom(map, new LiveNetObserver<BaseResponse<EnterRoomBean>>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<EnterRoomBean> mEnterRoomBean) {
                dismissDialog();
                Bundle bundle = new Bundle();
                // The whole enter-room response is forwarded as JSON, alongside the routing values
                // from the verify step and intent.
                bundle.putString("enterRoom", GsonUtils.getInsatance().beanToJson(mEnterRoomBean.getData()));
                bundle.putString("typeMsg", typeMsg);
                bundle.putString("from", from);
                bundle.putString("roomJump", room_jump);
                bundle.putString("roomType", roomType);
                bundle.putString("roomId", roomId);
                bundle.putInt("video_number", mEnterRoomBean.getData().getRoom().getVideo_number());
                // Only models above 3 set isHiChat, e.g. 4 gives true; for 1 to 3 the key is left
                // out.
                if (mEnterRoomBean.getData().getRoom().getRoom_model() > 3) {
                    bundle.putBoolean("isHiChat", true);
                }
                // Reading the cover is wrapped so that a failure here still lets navigation
                // continue without a "cover" entry.
                try {
                    bundle.putString("cover", mEnterRoomBean.getData().getRoom().getCover_url());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // roomType comes from the verify response's mode; "2" opens the movie player and
                // ignores the live-list logic.
                if (TextUtils.equals("2", roomType)) {
                    gotoActivity(MoviePlayerActivity.class, true, bundle);
                } else {
                    // When is_black_live is "1", the player gets a fixed one-entry list built here
                    // instead of the requested room or a fetched list.
                    if (mEnterRoomBean.getData().getRoom().getIs_black_live().equals("1")) {
                        List<String> strings = new ArrayList<>();
                        List<String> images = new ArrayList<>();
                        HotLiveListBean bean = new HotLiveListBean();
                        bean.setRoom_id("101032");
                        bean.setUser_id("101032");
                        bean.setNickname("M101032");
                        bean.setPull("http://static.media.example/admin/videos/838292a4cc519059a2178255bed34dc429a832d6.mp4");
                        bean.setAvatar("http://static.media.example/admin/reg_avatar/thumb/eb7bfa5ef1d11467e096e871dd45b5c732998c98.png");
                        bean.setTitle("");
                        bean.setCover_url("http://statics.images.example/admin/images/e2793a83d7d32c171dd0b60bb28d3b2d899a00f6.jpg");
                        bean.setProvince("");
                        bean.setCity("city");
                        bean.setCreate_time("1小时5分钟前");
                        bean.setType("0");
                        bean.setRoom_model("1");
                        bean.setAudience(480);
                        bean.setRoom_desc("录播");
                        bean.setRoom_desc("正在直播");
                        bean.setLive_type("0");
                        bean.setGender("0");
                        bean.setLevel(1);
                        bean.setIs_pk("0");
                        bean.setIs_living("1");
                        bean.setPhoto_frame("");
                        bean.setRed_icon(0);
                        bean.setJump("bx://router.app.example/enter_room?room_id=101032&from=hot");
                        ArrayList<HotLiveListBean> arrayList = new ArrayList<>();
                        arrayList.clear();
                        arrayList.add(bean);
                        // Uses the same is_living filter as getLiveRoomList; the entry is marked
                        // "1", so it passes and both lists get one element.
                        for (int i = 0; i < arrayList.size(); i++) {
                            if (!TextUtils.equals(arrayList.get(i).getIs_living(), "0")) {
                                strings.add(arrayList.get(i).getRoom_id());
                                images.add(arrayList.get(i).getCover_url());
                            }
                        }
                        // Ids and covers are serialized as JSON string arrays, at the same index
                        // per room, for the player to page through.
                        String ids = GsonUtils.getInsatance().beanToJson(strings);
                        String imgs = GsonUtils.getInsatance().beanToJson(images);
                        bundle.putString("live_list", ids);
                        bundle.putString("imageJson", imgs);
                        bundle.putInt("isJumpActivity", isJumpActivity);
                        gotoActivity(VideoPlayNewActivity.class, true, bundle);
                    } else {
                        getLiveRoomList(bundle);
                    }


                }
            }

            @Override
            public void onError(int code, String msg) {
                if (code != -1) {
                    MyToast.INSTANCE.show(UmengLiveActivity.this, msg);
                }
                dismissDialog();
                finish();
            }
        });
    }

    /**
     * Requests the room list type chosen by JsToJumpUtil, then registers observers that fill
     * "live_list" and "imageJson" into the given bundle and open VideoPlayNewActivity.
     */
    private void getLiveRoomList(Bundle bundle) {
        //需跳转的直播间类型
        int type = JsToJumpUtil.getInstance().getLiveRoomType();
        // Type -1 opens the player at once with only this room and its cover, and does not wait
        // for any list.
        if (type == -1) {
            ArrayList<String> strings = new ArrayList<>();
            ArrayList<String> images = new ArrayList<>();
            strings.add(roomId);
            images.add(room_cover);
            String ids = GsonUtils.getInsatance().beanToJson(strings);
            String imgs = GsonUtils.getInsatance().beanToJson(images);
            bundle.putString("live_list", ids);
            bundle.putString("imageJson", imgs);
            bundle.putInt("isJumpActivity", isJumpActivity);
            gotoActivity(VideoPlayNewActivity.class, true, bundle);
        } else {
            switch (type) {
                case 0:
                    //热门直播
                    viewModel.getHotLive(true);
                    break;
                case 1:
                    //最新开播
                    viewModel.getRecentlyList(true);
                    break;
                case 2:
                    //附近直播
                    viewModel.getNearbyList(true);
                    break;
                case 3:
                    //PK直播
                    viewModel.getPkList(true);
                    break;
                case 4:
                    //购物引导直播
                    viewModel.getShoppongList(true);
                    break;
                case 6:
                case 7:
                case 8:
                    //聊天直播
                    viewModel.getChatboxList(true, JsToJumpUtil.getInstance().getLiveRoomType());
                    break;
                // Type 11 issues no request here, so none of the observers below is fed by this
                // call.
                case 11:
                    break;
                default:
                    //根据标签分类列表
                    viewModel.getShowList(true, JsToJumpUtil.getInstance().getLiveRoomTypeID());
                    break;
            }
        }

        // Observers are attached after the requests and even on the -1 path. LiveData hands a
        // value set before observe to the new observer, so the order still receives results. Each
        // lambda writes into the same bundle that enterRoom filled.
        viewModel.getLiveLiveData().observe(this, hotLiveListBeans -> {
            ArrayList<String> strings = new ArrayList<>();
            ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < hotLiveListBeans.size(); i++) {
                // Here is_living is a string; only "0" is dropped, so a null value keeps the room.
                if (!TextUtils.equals(hotLiveListBeans.get(i).getIs_living(), "0")) {
                    strings.add(hotLiveListBeans.get(i).getRoom_id());
                    images.add(hotLiveListBeans.get(i).getCover_url());
                }
            }
            String ids = GsonUtils.getInsatance().beanToJson(strings);
            String imgs = GsonUtils.getInsatance().beanToJson(images);
            bundle.putString("live_list", ids);
            bundle.putString("imageJson", imgs);
            Log.e("=====roomId===", ids);
            bundle.putInt("isJumpActivity", isJumpActivity);
            gotoActivity(VideoPlayNewActivity.class, true, bundle);
        });
        // PK entries are not filtered by live state, and their id and cover come from active_info.
        viewModel.getPkLiveLiveData().observe(this, liveHotPkBeans -> {
            ArrayList<String> strings = new ArrayList<>();
            ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < liveHotPkBeans.size(); i++) {
                strings.add(liveHotPkBeans.get(i).getActive_info().getRoom_id());
                images.add(liveHotPkBeans.get(i).getActive_info().getCover_url());
            }
            String ids = GsonUtils.getInsatance().beanToJson(strings);
            String imgs = GsonUtils.getInsatance().beanToJson(images);
            bundle.putString("live_list", ids);
            bundle.putString("imageJson", imgs);
            bundle.putInt("isJumpActivity", isJumpActivity);
            gotoActivity(VideoPlayNewActivity.class, true, bundle);
        });
        viewModel.getNearbyLiveListData().observe(this, liveNearbyBeans -> {
            ArrayList<String> strings = new ArrayList<>();
            ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < liveNearbyBeans.size(); i++) {
                // In the nearby, shopping and chatbox lists is_living is numeric, so 0 is dropped;
                // the numeric room id is turned into a string to match the other lists.
                if (liveNearbyBeans.get(i).getIs_living() != 0) {
                    strings.add(liveNearbyBeans.get(i).getRoom_id() + "");
                    images.add(liveNearbyBeans.get(i).getCover_url());
                }
            }
            String ids = GsonUtils.getInsatance().beanToJson(strings);
            String imgs = GsonUtils.getInsatance().beanToJson(images);
            bundle.putString("live_list", ids);
            bundle.putString("imageJson", imgs);
            bundle.putInt("isJumpActivity", isJumpActivity);
            gotoActivity(VideoPlayNewActivity.class, true, bundle);
        });
        viewModel.getShoppingLiveListData().observe(this, shoppingGuideBeans -> {
            ArrayList<String> strings = new ArrayList<>();
            ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < shoppingGuideBeans.size(); i++) {
                if (shoppingGuideBeans.get(i).getIs_living() != 0) {
                    strings.add(shoppingGuideBeans.get(i).getRoom_id() + "");
                    images.add(shoppingGuideBeans.get(i).getCover_url());
                }
            }
            String ids = GsonUtils.getInsatance().beanToJson(strings);
            String imgs = GsonUtils.getInsatance().beanToJson(images);
            bundle.putString("live_list", ids);
            bundle.putString("imageJson", imgs);
            bundle.putInt("isJumpActivity", isJumpActivity);
            gotoActivity(VideoPlayNewActivity.class, true, bundle);
        });
        viewModel.getChatboxLiveData().observe(this, chatboxBeans -> {
            ArrayList<String> strings = new ArrayList<>();
            ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < chatboxBeans.size(); i++) {
                if (chatboxBeans.get(i).getIs_living() != 0) {
                    strings.add(chatboxBeans.get(i).getRoom_id() + "");
                    images.add(chatboxBeans.get(i).getCover_url());
                }
            }
            String ids = GsonUtils.getInsatance().beanToJson(strings);
            String imgs = GsonUtils.getInsatance().beanToJson(images);
            bundle.putString("live_list", ids);
            bundle.putString("imageJson", imgs);
            bundle.putInt("isJumpActivity", isJumpActivity);
            gotoActivity(VideoPlayNewActivity.class, true, bundle);
        });
    }
}
