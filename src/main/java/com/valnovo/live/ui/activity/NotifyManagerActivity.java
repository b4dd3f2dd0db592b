/*
 * Lets the user turn eight kinds of push notification on or off: comments, likes, follows, new
 * users, live starts, recommended videos, system messages and @-mentions. initView reads each flag
 * from the application properties and sets the matching int field and toggle. Each toggle's
 * listener keeps its field and selected state in step with the checked state, then calls
 * switchStatus. switchStatus posts all eight fields together as 0/1 values. When the server
 * answers, every flag it returns is written back to the application properties, and initView reads
 * those properties.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.User;
import com.valnovo.live.utils.Toasty;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class NotifyManagerActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Field names and view IDs differ here: the comment toggle is bound to tb_reminder_switch and
     * the like toggle to tb_list_invisible, so search by ID when editing the layout.
     */
    @BindView(R.id.tb_reminder_switch)
    ToggleButton tbcomment_push;
    @BindView(R.id.rl_reminder_switch)
    RelativeLayout rlReminderSwitch;
    @BindView(R.id.tb_list_invisible)
    ToggleButton tblike_push;
    @BindView(R.id.rl_list_invisible)
    RelativeLayout rlListInvisible;
    @BindView(R.id.rv_black_menu)
    RelativeLayout rvBlackMenu;
    @BindView(R.id.rv_black)
    RelativeLayout rvBlack;

    /**
     * The follow toggle is bound to comment_togglebtn and the new-user toggle to
     * comment_people_toggle, despite the word comment in both IDs.
     */
    @BindView(R.id.comment_togglebtn)
    ToggleButton tbfollow_push;//关注推送
    @BindView(R.id.comment_people_toggle)
    ToggleButton tbfollow_new_push;//新用户推送

    @BindView(R.id.commend_live_toggle)
    ToggleButton tbfollow_live_push;//关注的开播
    @BindView(R.id.recommend_videoe_toggle)
    ToggleButton recommendVideoeToggle;//推荐视频
    @BindView(R.id.rv_black_recommend_video)
    RelativeLayout rvBlackRecommendVideo;//推荐视频

    @BindView(R.id.rv_black_commend_live)
    RelativeLayout rvBlackCommendLive;//关注的开播

    //系统消息
    @BindView(R.id.private_msg_toggle)
    ToggleButton tbmsg_push;//系统
    @BindView(R.id.rv_black_private_msg)
    RelativeLayout rvBlackPrivateMsg;

    @BindView(R.id.rv_at_push)
    RelativeLayout rv_at_push;
    @BindView(R.id.atpush_togglebtn)
    ToggleButton atpush_togglebtn;

    /**
     * Its text is set in initView, so any text for this view in the layout is replaced.
     */
    @BindView(R.id.tv_atpush)
    TextView tv_atpush;

    /**
     * Each flag is 0 for off or 1 for on and mirrors its toggle. switchStatus sends all eight
     * flags on every change, so a flag that fell out of step with its toggle would overwrite the
     * server's value for that kind.
     */
    private int comment_push = 0;
    private int like_push = 0;
    private int follow_push = 0;
    private int follow_new_push = 0;

    private int follow_live_push = 0;
    private int recommend_push = 0;
    private int msg_push = 0;
    private int at_push = 0;//@给我的推送

    @Override
    protected int getInflaterLayout() {
        // The layout must contain every ID bound above, because each binding is required.
        return R.layout.activity_notifymanager;
    }


    @Override
    protected void initView() {
        super.initView();
        // The label is built at runtime by putting "@" in front of the R.string.med text.
        tv_atpush.setText("@" + StringUtils.getString(R.string.med));
        //初始化开关
        if (MyApplication.getInstance().getProperty("comment_push").equals("1")) {
            comment_push = 1;
            // The listeners are set after initView, so restoring the switches sends no request.
            tbcomment_push.setChecked(true);
            tbcomment_push.setSelected(true);
        } else {
            // The off branch clears only the selected state; the checked state stays as the layout
            // inflated it.
            comment_push = 0;
            tbcomment_push.setSelected(false);
        }

        // The same pattern repeats for every remaining flag. Each property key here is the same
        // string that switchStatus sends and onSuccess stores, so renaming a key means changing
        // all three places.
        if (MyApplication.getInstance().getProperty("like_push").equals("1")) {
            tblike_push.setChecked(true);
            tblike_push.setSelected(true);
            like_push = 1;
        } else {
            like_push = 0;
            tblike_push.setSelected(false);
        }

        if (MyApplication.getInstance().getProperty("follow_push").equals("1")) {
            follow_push = 1;
            tbfollow_push.setChecked(true);
            tbfollow_push.setSelected(true);
        } else {
            follow_push = 0;
            tbfollow_push.setSelected(false);
        }

        if (MyApplication.getInstance().getProperty("follow_new_push").equals("1")) {
            tbfollow_new_push.setChecked(true);
            tbfollow_new_push.setSelected(true);
            follow_new_push = 1;
        } else {
            tbfollow_new_push.setSelected(false);
            follow_new_push = 0;
        }

        if (MyApplication.getInstance().getProperty("follow_live_push").equals("1")) {
            follow_live_push = 1;
            tbfollow_live_push.setChecked(true);
            tbfollow_live_push.setSelected(true);
        } else {
            follow_live_push = 0;
            tbfollow_live_push.setSelected(false);
        }

        if (MyApplication.getInstance().getProperty("recommend_push").equals("1")) {
            recommend_push = 1;
            recommendVideoeToggle.setChecked(true);
            recommendVideoeToggle.setSelected(true);
        } else {
            recommend_push = 0;
            recommendVideoeToggle.setSelected(false);
        }

        if (MyApplication.getInstance().getProperty("msg_push").equals("1")) {
            msg_push = 1;
            tbmsg_push.setChecked(true);
            tbmsg_push.setSelected(true);
        } else {
            msg_push = 0;
            tbmsg_push.setSelected(false);
        }

        if (MyApplication.getInstance().getProperty("at_push").equals("1")) {
            at_push = 1;
            atpush_togglebtn.setChecked(true);
            atpush_togglebtn.setSelected(true);
        } else {
            at_push = 0;
            atpush_togglebtn.setSelected(false);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Every listener follows the same pattern: mirror isChecked into the selected state,
        // update its field, then send the full set.
        atpush_togglebtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The selected state is taken from isChecked, and the field reads isChecked()
                // again; inside the callback both give the same value.
                atpush_togglebtn.setSelected(isChecked);
                if (atpush_togglebtn.isChecked()) {
                    at_push = 1;
                } else {
                    at_push = 0;
                }
                // Sends all eight flags, not only this one, so the request carries the state of
                // every switch as it is at this moment.
                switchStatus();
            }
        });
        //点赞推送
        tblike_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tblike_push.setSelected(isChecked);
                if (tblike_push.isChecked()) {
                    like_push = 1;
                } else {
                    like_push = 0;
                }
                switchStatus();
            }
        });

        //评论推送
        tbcomment_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbcomment_push.setSelected(isChecked);
                if (tbcomment_push.isChecked()) {
                    comment_push = 1;
                } else {
                    comment_push = 0;
                }
                switchStatus();
            }
        });

        //关注推送
        tbfollow_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbfollow_push.setSelected(isChecked);
                if (tbfollow_push.isChecked()) {
                    follow_push = 1;
                } else {
                    follow_push = 0;
                }
                switchStatus();
            }
        });
        //新用户推送
        tbfollow_new_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbfollow_new_push.setSelected(isChecked);
                if (tbfollow_new_push.isChecked()) {
                    follow_new_push = 1;
                } else {
                    follow_new_push = 0;
                }
                switchStatus();
            }
        });

        //推荐视频推送
        recommendVideoeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                recommendVideoeToggle.setSelected(isChecked);
                if (recommendVideoeToggle.isChecked()) {
                    recommend_push = 1;
                } else {
                    recommend_push = 0;
                }
                switchStatus();
            }
        });

        //关注的主播开播
        tbfollow_live_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbfollow_live_push.setSelected(isChecked);
                if (tbfollow_live_push.isChecked()) {
                    follow_live_push = 1;
                } else {
                    follow_live_push = 0;
                }
                switchStatus();
            }
        });

        //系统消息
        tbmsg_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbmsg_push.setSelected(isChecked);
                if (tbmsg_push.isChecked()) {
                    msg_push = 1;
                } else {
                    msg_push = 0;
                }
                switchStatus();
            }
        });
    }

    /**
     * Builds one map holding all eight 0/1 flags and posts it to the server. On success it stores
     * whatever flags the response carries. Each listener call sends its own request, so flipping a
     * switch quickly sends several requests, and each one carries the full state at the time it
     * was built.
     */
    private void switchStatus() {
        Map<String, Object> map = new HashMap<>();
        // The map keys are the same names that initView reads from the application properties.
        map.put("comment_push", comment_push);//评论消息开关 0关 1开
        map.put("like_push", like_push);//点赞消息开关 0关 1开
        map.put("follow_push", follow_push);//关注消息用户关注开关 0关 1开
        map.put("follow_new_push", follow_new_push);//新用户消息开关 0关 1开
        map.put("recommend_push", recommend_push);//推荐视频消息开关 0关 1开
        map.put("follow_live_push", follow_live_push);//关注的主播开播消息开关 0关 1开
        map.put("msg_push", msg_push);// 系统消息 0关 1开
        map.put("at_push", at_push);//at提醒通知
        AppApiService.getInstance().switchStatus(map, new NetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                // The request's disposable is added to the activity's composite disposable, which
                // ties the request to this screen.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<User> o) {

                // Each flag is written back only when the response carries it, so a null leaves
                // the stored value as it was.
                if (o.getData().getComment_push() != null) {
                    MyApplication.getInstance().setProperty("comment_push", o.getData().getComment_push());
                }
                if (o.getData().getFollow_new_push() != null) {
                    MyApplication.getInstance().setProperty("follow_new_push", o.getData().getFollow_new_push());
                }
                if (o.getData().getLike_push() != null) {
                    MyApplication.getInstance().setProperty("like_push", o.getData().getLike_push());
                }
                if (o.getData().getFollow_push() != null) {
                    MyApplication.getInstance().setProperty("follow_push", o.getData().getFollow_push());
                }
                if (o.getData().getMsg_push() != null) {
                    MyApplication.getInstance().setProperty("msg_push", o.getData().getMsg_push());
                }
                if (o.getData().getFollow_live_push() != null) {
                    MyApplication.getInstance().setProperty("follow_live_push", o.getData().getFollow_live_push());
                }
                if (o.getData().getRecommend_push() != null) {
                    MyApplication.getInstance().setProperty("recommend_push", o.getData().getRecommend_push());
                }
                // download_switch is stored as well, even though no switch on this screen shows
                // it.
                if (o.getData().getDownload_switch() != null) {
                    MyApplication.getInstance().setProperty("download_switch", o.getData().getDownload_switch());
                }
                if (o.getData().getAt_push() != null) {
                    MyApplication.getInstance().setProperty("at_push", o.getData().getAt_push());
                }

            }

            @Override
            public void onError(int code, String msg) {
                // On failure only a message is shown. The toggle and its field keep the new value
                // while the stored property keeps the old one, so initView will show the old state
                // the next time it runs.
                Toasty.info(mthis, StringUtils.getString(R.string.setting_fail) + msg).show();
            }
        });
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        // Returns true, which turns on the base class's immersion-bar handling for this screen.
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    /**
     * Clicks do nothing here; every switch change arrives through the checked-change listeners set
     * in initListener.
     */
    @Override
    public void onClick(View v) {

    }
}
