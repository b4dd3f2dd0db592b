/*
 * Hosts the live tab screen: a ViewPager of category pages with a MagicIndicator tab strip built
 * from the R.array.tab_live titles, a search button, and a second top-bar button that leads
 * through BeautyViewModel to ReadyLiveActivity or to login. It also answers an EventBus request to
 * enter a room. onMessage stores the room fields and arms send, then checkRoom verifies the room
 * and branches on anchor status and entry type. getRoomInfo reopens the anchor's own room, and
 * enterRoom joins as a viewer. A video room then opens MoviePlayerActivity; any other room goes to
 * getLiveRoomList, which builds room-id and cover lists for VideoPlayNewActivity from the view
 * model, while the progress dialog opened in checkRoom is closed at the end of each branch or
 * error.
 */
package com.valnovo.live.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.LiveNetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.ZBaseFragment;
import com.valnovo.live.entity.response.InitAppResponse;
import com.valnovo.live.entity.response.bean.BeautyParams;
import com.valnovo.live.entity.response.bean.CreateRoomBean;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.entity.response.bean.VerifyRoomBean;
import com.valnovo.live.event.MassageEvent;
import com.valnovo.live.ui.activity.MoviePlayerActivity;
import com.valnovo.live.ui.activity.SearchActivity;
import com.valnovo.live.ui.activity.StartLiveActivity;
import com.valnovo.live.ui.activity.VideoPlayNewActivity;
import com.valnovo.live.ui.adapter.TabPagerAdapter;
import com.valnovo.live.ui.fragment.dialog.InputFragment;
import com.valnovo.live.ui.hichat.activity.ReadyLiveActivity;
import com.valnovo.live.ui.login.activity.LoginActivity;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.view.CommonDialog;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.viewModel.BeautyViewModel;
import com.valnovo.live.viewModel.TabLiveRoomViewModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.KeyboardUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the pager's page factory through getFragment and as the more-tab listener for
 * LiveHotFragment through onTabClick; the BindView fields bind ids that must exist in the layout
 * returned by getLayoutId.
 */
public class MainLiveFragment extends ZBaseFragment implements TabPagerAdapter.TabPagerListener, LiveHotFragment.onTabMoreClickListener{

    @BindView(R.id.ib_live_search)
    ImageButton mIbLiveSearch;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.ib_live_msg)
    ImageButton mIbLiveMsg;
    @BindView(R.id.vp_live)
    ViewPager mVpLive;
    @BindView(R.id.msg_tips)
    View msgTips;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.iv_yinying)
    ImageView iv_yinying;


    private CommonNavigator commonNavigator;
    private TabPagerAdapter liveAdapter;
    /**
     * Navigation entries for pages from index 4 on: getFragment reads the entry at position minus
     * 4, so page 5 uses index 1. initView creates it empty.
     */
    private List<InitAppResponse.LiveNavBean> mDataList;
    /**
     * Created in initViewModel; its mLiveData observer decides between ReadyLiveActivity and
     * login.
     */
    private BeautyViewModel beautyViewModel;
    /**
     * room_jump, roomId, froms and room_cover hold the values of the last
     * enter_room_from_livelistexpand event. enterRoom sends room_jump as roomJump, and the -1 case
     * of getLiveRoomList builds its one-room list from roomId and room_cover, not from the id
     * passed to enterRoom.
     */
    String room_jump = "";
    String roomId ="";
    String froms = "";
    String room_cover = "";
    /**
     * Copied as isJumpActivity into every bundle sent to VideoPlayNewActivity.
     */
    int isJumpActivity = 0;

    /**
     * Supplies the room lists that getLiveRoomList observes; created in initView.
     */
    private TabLiveRoomViewModel viewModel1;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView registers this page: a page whose screen is gone would still open rooms.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // EventBus rejects a second register of the same object, so this must stay balanced by the
        // unregister in onDestroyView before initView runs again.
        EventBus.getDefault().register(this);
        // AndroidViewModelFactory.create builds a new instance on every call instead of taking one
        // from a ViewModelStore, so these lists are not shared with the tab pages and a new view
        // starts with a new instance.
        viewModel1 = ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()).create(TabLiveRoomViewModel.class);

        // The cast requires mRlTop's parent to be a LinearLayout. The status-bar height is added
        // to the margin already set in the layout: with a 24px bar and a 10px margin the top bar
        // starts 34px down.
        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) mRlTop.getLayoutParams();
        linearParams.topMargin += ImmersionBar.getStatusBarHeight(getActivity());
        mRlTop.setLayoutParams(linearParams);

        // The titles fix the number of pages: arrList.size() is both the adapter's count and the
        // tab strip's count.
        List<String> dataList = Arrays.asList(getResources().getStringArray(R.array.tab_live));
        MyApplication.getInstance().getProperty("live_nav");

        List<String> arrList = new ArrayList<>(dataList);

        mDataList = new ArrayList<>();
        liveAdapter = new TabPagerAdapter(getChildFragmentManager(), arrList.size(), arrList, true);
        liveAdapter.setListener(this);
        mVpLive.setAdapter(liveAdapter);
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return arrList == null ? 0 : arrList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#8C8C8C"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#282828"));
                colorTransitionPagerTitleView.setText(arrList.get(index));
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER);
                colorTransitionPagerTitleView.setTextSize(18);//底部标签文字大小
                // Tapping a title only moves the pager; the indicator then follows through
                // onPageSelected below.
                colorTransitionPagerTitleView.setOnClickListener(v -> mVpLive.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 17dp line under each title instead of matching the
                // title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 17));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FF2D52"));//指示器颜色
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // The helper is fed only from onPageSelected, so the indicator jumps to the new tab with a
        // 300ms overshoot animation rather than tracking the finger during a drag.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(mMagicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));//滑动时插附加器
        fragmentContainerHelper.setDuration(300);//滑动过渡时间
        mVpLive.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // The shadow image is hidden only on the last tab: with five titles, page 4 hides
                // it and pages 0 to 3 show it.
                if(i==arrList.size()-1){
                    iv_yinying.setVisibility(View.INVISIBLE);
                }else{
                    iv_yinying.setVisibility(View.VISIBLE);
                }
                fragmentContainerHelper.handlePageSelected(i);
            }
        });
        // Keeps up to three pages on each side of the current one alive, so from page 0 the pages
        // 0 to 3 stay created while swiping.
        mVpLive.setOffscreenPageLimit(3);
        initViewModel();

    }

    /**
     * Builds BeautyViewModel the same way as viewModel1 and observes its mLiveData with this
     * fragment as owner, so values are delivered only while the fragment is at least started.
     */
    private void initViewModel() {
        beautyViewModel =  ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()).create(BeautyViewModel.class);

        beautyViewModel.mLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String beauty_stats) {
                // Login is checked again when the value arrives, not only at click time; an empty
                // user id opens LoginActivity and the beauty_stats value is dropped.
                if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())){
                    Bundle bundle = new Bundle();
                    bundle.putString("beauty_stats",beauty_stats);
                    startActivity(ReadyLiveActivity.class, bundle);
                }else {
                    gotoActivity(LoginActivity.class);
                }
            }
        });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();

        // The scene transition pairs mIbLiveSearch with the view in SearchActivity whose
        // transition name is search; without such a view no shared-element animation runs.
        mIbLiveSearch.setOnClickListener(v -> {
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(getActivity(), mIbLiveSearch, "search");
            ActivityCompat.startActivity(getContext(), new Intent(mthis, SearchActivity.class), optionsCompat.toBundle());
        });
        mIbLiveMsg.setOnClickListener(v->{
            // A signed-out user goes to login; otherwise beautyViewModel.start() runs and the
            // mLiveData observer in initViewModel handles what it publishes.
            if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())){
                startActivity(LoginActivity.class);
            }else {
                beautyViewModel.start();
            }
        });
    }



    @Override
    public Fragment getFragment(int position) {
        if (position >= 4) {
            LiveOtherFragment fragment = new LiveOtherFragment();
            Bundle bundle = new Bundle();
            int id = mDataList.get(position-4).getId();
            bundle.putInt("id", id);
            fragment.setArguments(bundle);
            return fragment;
        } else {
            switch (position) {
                case 0:
                   return  new LiveHotNewFragment();
                case 1://最近逛过
                   return  new LiveNewRecentlyFragment();
                case 2:
                    return  new LivePkNewFragment();
                case 3://聊天室
                    return   new ChatboxFragment();
                default:
            }
            return new Fragment();
        }
    }



    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Only logs the data of LIVE_ROOM_TCSWIPE events; other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyMessage(MassageEvent event) {
        switch (event.getMsg()) {
            case "LIVE_ROOM_TCSWIPE":
                //直播间滑动
                Log.e("event", "//" + event.getData());
                break;
        }
    }
    /**
     * Armed by onMessage before checkRoom; the list observers in getLiveRoomList open the player
     * only while it is true and clear it when they do.
     */
    boolean send = false;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        switch (messageEvent.flag) {
            case "enter_room_from_livelistexpand":
                Log.d("enent-->","onMessageEvent1: "+messageEvent.data);
                // data must be a JSON object holding url, roomId, from and cover_url: Gson returns
                // null for an absent key and getAsString on it throws, leaving the fields partly
                // updated and checkRoom not called.
                JsonObject jsonObject = new Gson().fromJson(messageEvent.data, JsonObject.class);
                Log.d("enent-->","onMessageEvent2: "+jsonObject.get("url").getAsString());
                room_jump = jsonObject.get("url").getAsString();
                roomId = jsonObject.get("roomId").getAsString();
                froms = jsonObject.get("from").getAsString();
                room_cover = jsonObject.get("cover_url").getAsString();
                send =true;
                // froms is passed on as from and ends up in the from extra of the player bundle.
                checkRoom(roomId,froms);
                break;
        }
    }


    /**
     * Asks the server about the room and decides how it is entered. Each branch either dismisses
     * the progress dialog itself or leaves it to enterRoom, whose callbacks dismiss it.
     */
    public void checkRoom(String roomId, String from )
    {
        showDialog(StringUtils.getString(R.string.in_studio)+"...", false);
        Map map = new HashMap();
        map.put("room_id", roomId);
        AppApiService.getInstance().getVerifyRoom(map, new LiveNetObserver<BaseResponse<VerifyRoomBean>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }


            @Override
            public void onSuccess(BaseResponse<VerifyRoomBean> entity) {
               // With is_anchor 1 the entry-type checks are skipped and getRoomInfo opens
               // StartLiveActivity for the existing room.
               final int is_anchor = entity.getData().getIs_anchor();
                if (is_anchor == 1){
                    dismissDialog();
                    getRoomInfo(roomId);
                }else{
                    final String type = entity.getData().getType();//房间加密类型 1密码 2付费 3计时 4等级 5靓号
                    final String roomType = entity.getData().getMode(); // 房间类型
                    final String money = entity.getData().getMoney();
                    // type is compared with equals on the string, so a null type throws here; any
                    // value other than 1 to 5 enters directly.
                    if (type.equals("1")) {//密码
                        dismissDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_content", StringUtils.getString(R.string.putpassword_sixlong));
                        bundle.putString("extra_title", StringUtils.getString(R.string.enter_room_password));
                        InputFragment fragment = new InputFragment();
                        fragment.setArguments(bundle);
                        fragment.setPaySuccessCallBack(new InputFragment.InputCallBack() {
                            @Override
                            public void onInputFinish(String password) {
                                // An empty password shows a toast and keeps the input dialog open;
                                // it is dismissed only after enterRoom has been started.
                                if (TextUtils.isEmpty(password)) {
                                    MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.password_not_empty));
                                    return;
                                }
                                enterRoom(roomId, password, roomType, "",from);
                                fragment.dismiss();
                            }

                            @Override
                            public void cancel() {
                                // requireContext() is cast to Activity, which holds while the
                                // fragment is attached to an activity.
                                KeyboardUtils.hideSoftInput((Activity) requireContext());
                            }

                        });
                        fragment.show(requireActivity().getSupportFragmentManager(), "input");
                    } else if (type.equals("2")) {//付费
                        dismissDialog();
                        CommonDialog commonDialog = new CommonDialog(mthis);
                        commonDialog.setNegativeButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                commonDialog.dismiss();
                            }
                        }).setPositiveButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Pays first; paymoney calls enterRoom only when the payment
                                // request succeeds.
                                paymoney(roomId, roomType, from);
                                commonDialog.dismiss();
                            }
                        });

                        commonDialog.show();
                        commonDialog.mTvTips.setText(entity.getData().getTips());
                        commonDialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
                        commonDialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));
                    } else if (type.equals("3")) {//计时 余额够不够花
                        CommonDialog commonDialog = new CommonDialog(mthis);
                        commonDialog.setNegativeButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                commonDialog.dismiss();
                            }
                        }).setPositiveButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both values are parsed as ints, so a missing or non-numeric
                                // balance or price throws here. The balance must be strictly
                                // greater: a bean balance of 100 against a price of 100 shows the
                                // insufficient-balance toast.
                                if (Integer.parseInt(MyApplication.getInstance().getProperty("bean")) > Integer.parseInt(money)) {
                                    // The tips text goes to enterRoom as typeMsg and on into the
                                    // player bundle.
                                    enterRoom(roomId, "", roomType, entity.getData().getTips(), from);
                                    commonDialog.dismiss();
                                } else {
                                    commonDialog.dismiss();
                                    MyToast.INSTANCE.show(MyApplication.getInstance(), StringUtils.getString(R.string.balance_insufficient));
                                }
                            }
                        });
                        commonDialog.show();
                        commonDialog.mTvTips.setText(entity.getData().getTips());
                        commonDialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
                        commonDialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));
                        dismissDialog();
                    } else if (type.equals("4")) {//等级
                        // Types 4 and 5 only show the server's tips text; the room is not entered.
                        MyToast.INSTANCE.show(MyApplication.getInstance(), entity.getData().getTips());
                        dismissDialog();
                    } else if (type.equals("5")) {//靓号
                        MyToast.INSTANCE.show(MyApplication.getInstance(), entity.getData().getTips());
                        dismissDialog();
                    } else {//其它类型直接进入直播间
                        // The progress dialog is still showing here and is closed by enterRoom's
                        // success or error callback.
                        enterRoom(roomId, "", roomType, "",from);
                    }

                }
            }

            @Override
            public void onError(int code, String msg) {
                // Code -1 gets no toast; the dialog is closed for every error.
                if (code != -1) {
                    MyToast.INSTANCE.show(MyApplication.getInstance(), msg);
                }
                dismissDialog();
            }
        });
    }

    /**
     * Charges for the room entry; on success enters with an empty password and no type message.
     */
    protected void paymoney(String roomid, String roomType, String from) {
        Map map = new HashMap();
        map.put("room_id", roomid);
        AppApiService.getInstance().livepaa(map, new LiveNetObserver<BaseResponse>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }


            @Override
            public void onSuccess(BaseResponse entity) {
                enterRoom(roomid,"", roomType, "",from);
            }

            @Override
            public void onError(int code, String msg) {
                if (code != -1) {
                    MyToast.INSTANCE.show(mthis, msg);
                }
                dismissDialog();
            }
        });
    }

    /**
     * Reached only for the room's anchor. Builds the StartLiveActivity bundle from the room info,
     * with roomExist and need_request set and fixed beauty levels.
     */
    private void getRoomInfo(String roomId) {
        Map map = new HashMap();
        map.put("room_id", roomId);
        AppApiService.getInstance().getRoomInfo(map, new LiveNetObserver<BaseResponse<CreateRoomBean>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }


            @Override
            public void onSuccess(BaseResponse<CreateRoomBean> entity) {
                // No data means no navigation and no message; the progress dialog was already
                // closed in checkRoom.
                if (entity.getData() == null) return;
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHiChat",true);
                bundle.putString("roomType", "1");
                bundle.putString("backgroundcover", entity.getData().getRoom().getBackground_url());
                BeautyParams beautyParams = new BeautyParams();
                beautyParams.mBeautyProgress = 1;
                beautyParams.mRuddyProgress = 2;
                bundle.putParcelable("beauty", beautyParams);
                bundle.putParcelable("createRoom",entity.getData());
                bundle.putString("json", GsonUtils.getInsatance().beanToJson(entity.getData().getNew_activity()));
                bundle.putString("goods_activity", GsonUtils.getInsatance().beanToJson(entity.getData().getActivty_goods()));
                bundle.putString("coupon_activity", GsonUtils.getInsatance().beanToJson(entity.getData().getCoupon()));
                bundle.putBoolean("need_request",true);
                bundle.putString("room_name", entity.getData().getRoom().getTitle());
                bundle.putString("room_cover",  entity.getData().getRoom().getBackground_url());
                // hailiao_chanel is 2 when room_model is the string 4 and 0 for any other value.
                bundle.putString("hailiao_chanel",  TextUtils.equals(entity.getData().getRoom().getRoom_model(),"4")?"2":"0");
                bundle.putBoolean("roomExist",true);

                gotoActivity(StartLiveActivity.class,false, bundle);
            }

            @Override
            public void onError(int code, String msg) {
                if (code != -1) {
                    MyToast.INSTANCE.show(mthis, msg);
                }
            }
        });
    }

    /**
     * Joins the room with the given password, empty when none is needed, and builds the viewer
     * bundle; typeMsg and from are carried into the bundle unchanged.
     */
    protected void enterRoom(String id, String passwrod, String roomType, String typeMsg,String from) {

        Map map = new HashMap();
        map.put("room_id", id);
        map.put("password", passwrod);
        AppApiService.getInstance().getEnterRoom(map, new LiveNetObserver<BaseResponse<EnterRoomBean>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }


            @Override
            public void onSuccess(BaseResponse<EnterRoomBean> entity) {
                dismissDialog();
                Bundle bundle = new Bundle();
                bundle.putString("enterRoom", GsonUtils.getInsatance().beanToJson(entity.getData()));
                bundle.putString("typeMsg", typeMsg);
                bundle.putString("from",from);
                // roomJump comes from the room_jump field of the last event, not from a parameter.
                bundle.putString("roomJump",room_jump);
                bundle.putString("roomType", roomType);
                bundle.putString("roomId", id);
                bundle.putInt("video_number", entity.getData().getRoom().getVideo_number());  //场次编号
                // room_model here is a number: 4 or more sets isHiChat, while 3 or less leaves the
                // key out of the bundle.
                if (entity.getData().getRoom().getRoom_model() > 3) {
                    bundle.putBoolean("isHiChat", true);
                }
                // Any exception while reading the cover URL is caught, so the bundle just lacks
                // cover and the entry goes on.
                try {
                    bundle.putString("cover", entity.getData().getRoom().getCover_url());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //判断是否是回放 0:直播间  1：转点播  2：视频房
                if (TextUtils.equals("2", roomType)) {
                    gotoActivity(MoviePlayerActivity.class, false, bundle);
                } else {
                    getLiveRoomList(bundle);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (code != -1) {
                    MyToast.INSTANCE.show(mthis, msg);
                }
                dismissDialog();
            }
        });
    }

    /**
     * Decides which room list the swipe player gets, from the list type recorded in JsToJumpUtil.
     * Types 0 to 4, 6 to 8 and the default request a list from viewModel1; the observers attached
     * below turn the result into live_list and imageJson and open VideoPlayNewActivity.
     */
    private void getLiveRoomList(Bundle b) {
        switch (JsToJumpUtil.getInstance().getLiveRoomType()){
            // Type -1 needs no request: the list holds only the event's room and the player opens
            // at once.
            case -1:
                List<String> live_list_1 = new ArrayList<>();
                List<String> img_list = new ArrayList<>();
                live_list_1.add(roomId);
                img_list.add(room_cover);
                String json1 = GsonUtils.getInsatance().beanToJson(live_list_1);
                String imageJson1 = GsonUtils.getInsatance().beanToJson(img_list);
                b.putString("live_list", json1);
                b.putString("imageJson", imageJson1);
                b.putInt("isJumpActivity", isJumpActivity);
                gotoActivity(VideoPlayNewActivity.class, false, b);
                break;
            case 0: //  获取热门的列表
                viewModel1.getHotLive(true);
                break;
            case 1: //  获取最近关注的列表
                viewModel1.getRecentlyList(true);
                break;
            case 3: //  获取PK列表
                viewModel1.getPkList(true);
                break;
            case 2: //  获取同城的列表
                viewModel1.getNearbyList(true);
                break;
            case 4: //  获取直播购物的列表
                viewModel1.getShoppongList(true);
                break;
            case 6: // 聊天室分类获取列表
            case 7:
            case 8:
                // Chat-room types 6, 7 and 8 share one request that carries the type itself.
                viewModel1.getChatboxList(true,JsToJumpUtil.getInstance().getLiveRoomType());
                break;
            // Type 11 sends no request. The player opens only if a list asked for earlier reaches
            // the observers below while send is still true.
            case 11: //  直接传递  不请求,直接跳转
                break;
            default:
                // Any other type, such as 5, 9 or 10, requests a show list by the type id from
                // JsToJumpUtil.
                viewModel1.getShowList(true, JsToJumpUtil.getInstance().getLiveRoomTypeID());
                break;
        }
        // A list request and fresh observers are set up each time a room is entered. Observers
        // live as long as this fragment. The lists an earlier entry left in the view model reach
        // the new observers at once: send is held back meanwhile, so they only rewrite the bundle
        // and the player opens on the list just requested. With send cleared, later emissions
        // only rewrite the bundle and start nothing.
        boolean open = send;
        send = false;
        // Each earlier observer still holds the bundle of an earlier entry; removing them keeps
        // one observer per list, so no emission is handled with an older room's bundle.
        viewModel1.getLiveLiveData().removeObservers(this);
        viewModel1.getLiveLiveData().observe(this, liveHotBeans -> {
            List<String> live_list = new ArrayList<>();
            List<String> img_list = new ArrayList<>();
            for (int i = 0 ;i<liveHotBeans.size();i++){
                // Rooms whose is_living is the string 0 are skipped, and ids and covers are added
                // together so index i of both lists is the same room: for rooms A live, B not, C
                // live the lists are [A, C] and their two covers.
                if(!TextUtils.equals(liveHotBeans.get(i).getIs_living(),"0")){
                    live_list.add(liveHotBeans.get(i).getRoom_id());
                    img_list.add(liveHotBeans.get(i).getCover_url());
                }
            }
            String json = GsonUtils.getInsatance().beanToJson(live_list);
            String imageJson = GsonUtils.getInsatance().beanToJson(img_list);
            b.putString("live_list", json);
            b.putString("imageJson", imageJson);
            Log.e("=====roomId===",json);
            b.putInt("isJumpActivity", isJumpActivity);
            // All four observers share send and clear it before opening, so only the first list
            // delivered while it is set opens the player.
            if(send) {
                send = false;
                gotoActivity(VideoPlayNewActivity.class, false, b);
            }
        });

        viewModel1.getPkLiveLiveData().removeObservers(this);
        // PK entries are not filtered by live state; id and cover come from each entry's
        // active_info.
        viewModel1.getPkLiveLiveData().observe(this, dataBeans -> {
            List<String> live_list = new ArrayList<>();
            List<String> img_list = new ArrayList<>();
            for (int i = 0 ;i <dataBeans.size() ;i++){
                live_list.add(dataBeans.get(i).getActive_info().getRoom_id());
                img_list.add(dataBeans.get(i).getActive_info().getCover_url());
            }
            String json = GsonUtils.getInsatance().beanToJson(live_list);
            String imageJson = GsonUtils.getInsatance().beanToJson(img_list);
            b.putString("live_list", json);
            b.putString("imageJson", imageJson);
            b.putInt("isJumpActivity", isJumpActivity);
            if(send) {
                send = false;
                gotoActivity(VideoPlayNewActivity.class, false, b);
            }
        });

        viewModel1.getNearbyLiveListData().removeObservers(this);
        viewModel1.getNearbyLiveListData().observe(this, dataBeans -> {
            List<String> live_list = new ArrayList<>();
            List<String> img_list = new ArrayList<>();
            for (int i = 0 ;i <dataBeans.size() ;i++){
                // Here is_living and room_id are numbers: rooms with is_living 0 are left out, and
                // room_id is appended to an empty string so live_list holds text ids like the
                // other lists.
                if(dataBeans.get(i).getIs_living() != 0) {
                    live_list.add(dataBeans.get(i).getRoom_id() + "");
                    img_list.add(dataBeans.get(i).getCover_url());
                }
            }
            String json = GsonUtils.getInsatance().beanToJson(live_list);
            String imageJson = GsonUtils.getInsatance().beanToJson(img_list);
            b.putString("live_list", json);
            b.putString("imageJson", imageJson);
            b.putInt("isJumpActivity", isJumpActivity);
            if(send) {
                send = false;
                gotoActivity(VideoPlayNewActivity.class, false, b);
            }
        });
        viewModel1.getChatboxLiveData().removeObservers(this);
        // Same filtering and text ids as the nearby list.
        viewModel1.getChatboxLiveData().observe(this, dataBeans -> {
            List<String> live_list = new ArrayList<>();
            List<String> img_list = new ArrayList<>();
            for (int i = 0 ;i <dataBeans.size() ;i++){
                if(dataBeans.get(i).getIs_living() != 0){
                    live_list.add(dataBeans.get(i).getRoom_id() +"");
                    img_list.add(dataBeans.get(i).getCover_url());
                }
            }
            String json = GsonUtils.getInsatance().beanToJson(live_list);
            String imageJson = GsonUtils.getInsatance().beanToJson(img_list);
            b.putString("live_list", json);
            b.putString("imageJson", imageJson);
            b.putInt("isJumpActivity", isJumpActivity);
            if(send) {
                send = false;
                gotoActivity(VideoPlayNewActivity.class, false, b);
            }
        });
        send = open;
    }

    @Override
    public void onTabClick() {
        mVpLive.setCurrentItem(2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mainlive;
    }
}
