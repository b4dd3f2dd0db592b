/*
 * Shows a bottom-anchored picker for rewarding a video with a gift. On creation it reads the
 * recipient uid, video id and origin from the arguments, then fetches the viewer's coin balance, a
 * sender rank and the gift list. The gifts are laid out as pages of mPageSize in a ViewPager of
 * grids, with a dot indicator. Tapping a gift records giftId and installs a touch handler on
 * tv_shape; the send button posts the reward, updates the balance and broadcasts a SendGiftEvent
 * typed by origin. Selection across pages is shared through checkPosition, realList and each gift
 * bean's selected flag.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.entity.response.NewGiftDialogResponse;
import com.valnovo.live.entity.response.RewardResponse;
import com.valnovo.live.event.SendGiftEvent;
import com.valnovo.live.ui.activity.ReWardRankDialogFragment;
import com.valnovo.live.ui.adapter.MyViewPagerAdapter;
import com.valnovo.live.ui.adapter.NewRewardGiftAdapter;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.PileLayout;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：视频打赏礼物
 */
public class NewGiftVideoDialogFragment extends BaseDialogFragment {

    /**
     * These views are filled by ButterKnife.bind in initView and stay null until then. Clicks on
     * mPileLayout, mTextSend and tvRecharge are routed to onClick.
     */
    @BindView(R.id.tv_virtual_money)
    TextView mTvVirtualMoney;
    @BindView(R.id.pile_layout)
    PileLayout mPileLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.ll_dot)
    LinearLayout mLlDot;
    @BindView(R.id.text_send)
    TextView mTextSend;
    @BindView(R.id.tv_shape)
    TextView tv_shape;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.rl_giftBottom)
    RelativeLayout mRlGiftBottom;

    /**
     * Number of ViewPager pages, computed as ceil(gift count / mPageSize); for example, 17 gifts
     * at 8 per page give 3. It is set in fillGift and read by the dot indicator and the page
     * listener.
     */
    private int totalPage;
    /**
     * One dot per page. The array is sized to totalPage but is only filled when there is more than
     * one page.
     */
    private ImageView[] ivPoints;
    private List<View> viewPagerList;
    /**
     * send_to_uid and videoId default to "0" when missing from the arguments. giftId stays null
     * until a gift is tapped, and the send button does nothing until then.
     */
    private String send_to_uid, videoId, giftId;
    MyViewPagerAdapter myViewPagerAdapter;
    ReWardRankDialogFragment reWardRankDialogFragment;
    /**
     * Created on first use and then reused across touches on tv_shape.
     */
    private RewardGiftDialogFragment rewardGiftDialogFragment;
    /**
     * Origin tag taken from the arguments with no default; it picks the SendGiftEvent type after a
     * successful send.
     */
    private String mFrom;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content view must be set before initView, because ButterKnife looks the views up
        // inside this dialog.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift);
        dialog.setContentView(R.layout.dialogfragment_video_gift);
        Window window = dialog.getWindow();
        //设置显示动画
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Makes the window full width, as tall as its content and anchored to the bottom of the
        // screen.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;//显示在底部
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);//设置生效
        // Views are bound here, before the async request in initView can call back and write to
        // them.
        initView(dialog);
        initClickListener();
        return dialog;
    }

    private void initClickListener() {

    }

    //初始化View
    private void initView(Dialog dialog) {
        // Must run first, since the request callbacks below write to the bound fields.
        ButterKnife.bind(this, dialog);
        send_to_uid = getArguments().getString("send_to_uid", "0");
        videoId = getArguments().getString("id", "0");
        // Any value other than "home" or "detail", including null, leads to event type 2 on send.
        mFrom = getArguments().getString("from");
        Map<String, Object> pamars = new HashMap<>();
        pamars.put("video_id", videoId);
        AppApiService.getInstance().getRewardGift(pamars, new NetObserver<BaseResponse<NewGiftDialogResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable dis) {
                // Hands the subscription to the base class's composite disposable.
                addCompositeDisposable(dis);
            }

            @Override
            public void onSuccess(BaseResponse<NewGiftDialogResponse> entity) {
                NewGiftDialogResponse data = entity.getData();
                mTvVirtualMoney.setText(AppInitDataUtil.Companion.getInstant().getCurrencyName() + " " + data.getCoin());
                // Stores the balance as a string under "bean"; a successful send overwrites it.
                MyApplication.getInstance().setProperty("bean", data.getCoin() + "");
                List<NewGiftDialogResponse.RankBean> rank = data.getRank();
                if (rank != null) {
                    // Reverses the server list in place, so the avatars are added to the pile in
                    // reverse server order.
                    Collections.reverse(rank);
                }
                if (rank != null && rank.size() > 0) {
                    for (int i = 0; i < rank.size(); i++) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.rank_avatar, mPileLayout, false);
                        ImageView imageView = view.findViewById(R.id.rank_avatar);
                        TextView tvRank = view.findViewById(R.id.tv_rank);
                        GlideUtil.getInstance().loadRound(getActivity(), rank.get(i).getAvatar(), imageView);
                        mPileLayout.addView(view);
                        // The rank label appears only on the last avatar added when there are one
                        // to three entries (size 2 gives label at i == 1). With four or more
                        // entries, no label is shown.
                        if (rank.size() == 1) {
                            tvRank.setVisibility(View.VISIBLE);
                        } else if (rank.size() == 2) {
                            if (i == 1) {
                                tvRank.setVisibility(View.VISIBLE);
                            }
                        } else if (rank.size() == 3) {
                            if (i == 2) {
                                tvRank.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                //礼物
                List<NewGiftDialogResponse.GiftBean> gift = data.getGift();
                // A null or empty gift list leaves the pager without an adapter and without dots.
                if (gift != null && gift.size() > 0) {
                    fillGift(gift);
                }
            }

            @Override
            public void onError(int error, String msg) {

            }
        });


    }

    /**
     * Page index of the most recently tapped gift; it starts at page 0.
     */
    private int checkPosition = 0;

    private void fillGift(List<NewGiftDialogResponse.GiftBean> gift) {
        // 清除所有礼物的选中状态
        for (int i = 0; i < gift.size(); i++) {
            gift.get(i).setSelected(false);
        }
        //总的页数=总数/每页数量，并取整
        totalPage = (int) Math.ceil(gift.size() * 1.0 / mPageSize);
        viewPagerList = new ArrayList<View>();
        for (int i = 0; i < totalPage; i++) {
            //每次遍历，初始化GridView表格
            GridView gridView = (GridView) View.inflate(getActivity(), R.layout.gridview_layout, null);
            // Each page's adapter gets the whole gift list plus its page index and page size, so
            // every page shares the same bean objects.
            NewRewardGiftAdapter adapter = new NewRewardGiftAdapter(getActivity(), gift, i, mPageSize);
            gridView.setAdapter(adapter);
            // Copies the loop index so the click callback can refer to this page.
            int index = i;
            adapter.setOnPositionClick(new NewRewardGiftAdapter.OnPositionClick() {
                @Override
                public void click(int position) {
                    // position is used as an index into the full gift list, not into this page.
                    int isMsg = gift.get(position).getIs_msg();
                    giftId = gift.get(position).getId();
                    // Both branches set the same background; only the argument to setEditext
                    // differs. An is_msg value of 0 makes a touch on tv_shape show a toast instead
                    // of opening the message dialog.
                    if (isMsg == 0) {
                        mTextSend.setBackgroundResource(R.drawable.bg_restart_do_style);
                        setEditext(false, null);
                    } else {
                        mTextSend.setBackgroundResource(R.drawable.bg_restart_do_style);
                        setEditext(true, gift.get(position));
                    }
                    // Marks only the tapped gift as selected across all pages. It also records
                    // which gift was picked on this page and makes this page the current selection
                    // page.
                    for (int i = 0; i < gift.size(); i++) {
                        if (i == position) {
                            checkPosition = index;
                            realList.put(index, position);
                            gift.get(position).setSelected(true);
                        } else {
                            gift.get(i).setSelected(false);
                        }
                    }
                    // Refreshes only this page. Other pages redraw their cleared flags when
                    // onPageSelected notifies them.
                    girdViewList.get(index).notifyDataSetChanged();
                }
            });
            viewPagerList.add(gridView);
            // Adapters are added in page order, so girdViewList.get(page) matches ViewPager
            // positions.
            girdViewList.add(adapter);
            adapter.notifyDataSetChanged();

        }
        //设置ViewPager适配器
        myViewPagerAdapter = new MyViewPagerAdapter(viewPagerList);
        mViewpager.setAdapter(myViewPagerAdapter);
        //设置圆点
        setOvalLayout(mViewpager, gift);

    }


    /**
     * 设置圆点
     */
    private void setOvalLayout(ViewPager viewpager, List<NewGiftDialogResponse.GiftBean> gift) {
        ivPoints = new ImageView[totalPage];
        // A single page gets no dots, so mLlDot stays empty.
        if (totalPage != 1) {
            //循环取得小点图片
            for (int i = 0; i < totalPage; i++) {
                ivPoints[i] = new ImageView(getActivity());
                if (i == 0) {
                    //默认选中第一张图片
                    ivPoints[i].setImageResource(R.drawable.dot_selected);
                } else {
                    //其他图片都设置未选中状态
                    ivPoints[i].setImageResource(R.drawable.dot_normal);
                }
                // Padding is in raw pixels.
                ivPoints[i].setPadding(8, 8, 8, 8);
                mLlDot.addView(ivPoints[i]);
            }
        }
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // 更新页面下面小指圆点
                for (int i = 0; i < totalPage; i++) {
                    if (i == position) {
                        ivPoints[i].setImageResource(R.drawable.dot_selected);
                    } else {
                        ivPoints[i].setImageResource(R.drawable.dot_normal);
                    }
                }
                // Leaving the page that holds the selection clears every flag, and coming back
                // restores it from realList. For example, tapping gift 10 on page 1 stores {1:10};
                // swiping to page 0 clears the flags, and returning to page 1 selects gift 10
                // again. giftId is not cleared in either case.
                if (checkPosition != position) {
                    for (int i = 0; i < gift.size(); i++) {
                        gift.get(i).setSelected(false);
                    }
                } else {
                    if (realList.get(position) != null) {
                        gift.get(realList.get(position)).setSelected(true);
                    }
                }
                // Redraws the page that was just shown so its selection state matches the flags.
                girdViewList.get(position).notifyDataSetChanged();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * One adapter per page, in page order.
     */
    private ArrayList<NewRewardGiftAdapter> girdViewList = new ArrayList<>();

    /**
     * Each gift tap replaces the tv_shape touch listener, capturing that gift's isFocus and bean.
     * Before any tap, touching tv_shape has no handler here.
     */
    private void setEditext(boolean isFocus, NewGiftDialogResponse.GiftBean giftBean) {
        tv_shape.setOnTouchListener((View view, MotionEvent motionEvent) -> {
            if (isFocus) {
                if (rewardGiftDialogFragment == null) {
                    rewardGiftDialogFragment = new RewardGiftDialogFragment();
                }
                // If the message dialog is already showing, this touch closes it; otherwise the
                // dialog opens with the tapped gift's icon, name and price. This picker dismisses
                // itself in both cases.
                if (rewardGiftDialogFragment.isAdded()) {
                    rewardGiftDialogFragment.dismiss();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("icon", giftBean.getIcon());
                    bundle.putString("name", giftBean.getName());
                    bundle.putInt("price", giftBean.getPrice());
                    bundle.putString("send_to_uid", send_to_uid);
                    bundle.putString("giftId", giftId);
                    bundle.putString("video_id", videoId);
                    rewardGiftDialogFragment.setArguments(bundle);
                    rewardGiftDialogFragment.show(getFragmentManager(), "RewardGiftDialogFragment", true);
                }
                dismiss();
            } else {
                MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.no_msg_for_gift));
            }


            // Returning false leaves the touch event unconsumed.
            return false;
        });
    }


    /**
     * Maps page index to the gift index last tapped on that page. Only the entry for checkPosition
     * is used to restore a selection.
     */
    private Map<Integer, Integer> realList = new HashMap<>();
    //礼物页码大小
    private int mPageSize = 8;

    @OnClick({R.id.pile_layout, R.id.text_send, R.id.tv_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pile_layout:
                // Created on first use. A second click while it is showing dismisses it instead of
                // adding it again.
                if (reWardRankDialogFragment == null) {
                    reWardRankDialogFragment = new ReWardRankDialogFragment();
                }
                if (reWardRankDialogFragment.isAdded()) {
                    reWardRankDialogFragment.dismiss();
                } else {
                    //送礼物弹框排名
                    Bundle bundle = new Bundle();
                    bundle.putString("video_id", videoId);
                    reWardRankDialogFragment.setArguments(bundle);
                    reWardRankDialogFragment.show(getFragmentManager(), "ReWardRankDialogFragment", true);
                }

                dismiss();
                break;
            case R.id.text_send:
                // With no gift chosen, the click is ignored and no request is sent.
                if (TextUtils.isEmpty(giftId)) {
                    break;
                }
                Map<String, Object> pamars = new HashMap<>();
                pamars.put("publish_user_id", send_to_uid);
                pamars.put("gift_id", giftId);
                pamars.put("message", "");
                pamars.put("video_id", videoId);
                AppApiService.getInstance().giveReward(pamars, new NetObserver<BaseResponse<RewardResponse>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable dis) {
                        addCompositeDisposable(dis);
                    }

                    @Override
                    public void onSuccess(BaseResponse<RewardResponse> entity) {
                        RewardResponse data = entity.getData();
                        // The balance update, event and dismiss happen only when the response
                        // carries a non-empty message; hideInput runs either way.
                        if (!TextUtils.isEmpty(entity.getMsg())) {
                            mTvVirtualMoney.setText(AppInitDataUtil.Companion.getInstant().getCurrencyName() + " " + data.getBean());
                            MyApplication.getInstance().setProperty("bean", data.getBean());
                            // Event type 1 is for "home", 3 for "detail" and 2 for any other
                            // origin.
                            if (TextUtils.equals(mFrom, "home")) {
                                EventBus.getDefault().post(new SendGiftEvent(1, entity.getData().getRank()));
                            } else if (TextUtils.equals(mFrom, "detail")) {
                                EventBus.getDefault().post(new SendGiftEvent(3, entity.getData().getRank()));
                            } else {
                                EventBus.getDefault().post(new SendGiftEvent(2, entity.getData().getRank()));
                            }
                            dismiss();
                        }
                        hideInput();
                    }

                    @Override
                    public void onError(int error, String msg) {

                    }
                });
                break;
            case R.id.tv_recharge:
                // Hands the recharge request to whichever EventBus subscriber handles "fromGift",
                // then closes the picker.
                EventBus.getDefault().post(new MessageEvent("fromGift"));
                dismiss();
                break;
        }
    }

}
