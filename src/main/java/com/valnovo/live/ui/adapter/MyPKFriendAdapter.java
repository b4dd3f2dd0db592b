/*
 * Binds PK friend candidates to rows with nickname, round avatar, gender icon, VIP badge,
 * signature and level icon. Each row's invite button first gets its original background back,
 * which is cached in a view tag the first time the button is seen. Tapping the button then turns
 * it grey and posts a "pkfriend" MessageEvent carrying the user id on the default EventBus. The
 * grey style is not recorded in the data, so a recycled or re-bound row shows the original
 * background again.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.bean.HotLiveListBean;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;
import com.star.baselibrary.interf.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyPKFriendAdapter extends BaseQuickAdapter<HotLiveListBean, BaseViewHolder> {

    private List<HotLiveListBean> liveListBean;
    private Context mcontext;
    private TextView username_tv, btn_invite;
    private ImageView iv_sex, iv_level, circleimg;
    private OnItemClickListener mListener;

    // 监听器接口
    public interface OnItemClickListener {
        void onItemClick(String itemId);
    }

    // 设置监听器对象
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public MyPKFriendAdapter(Context context, List<HotLiveListBean> data) {
        super(R.layout.item_pkfriend, data);
        mcontext = context;
        liveListBean = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, HotLiveListBean item) {
        // These fields are overwritten on every bind, so they only ever refer to the views of the
        // most recently bound row.
        username_tv = helper.getView(R.id.username_tv);
        btn_invite = helper.getView(R.id.btn_invite);
        // The tag is keyed by the button's own id. Because the check runs only while the tag is
        // empty, the background captured is the first one, before any grey press style is applied.
        if (btn_invite.getTag(R.id.btn_invite) == null) {
            btn_invite.setTag(R.id.btn_invite, btn_invite.getBackground());
        }
        // Restoring the cached drawable undoes a grey background left on a recycled row by an
        // earlier invite tap.
        btn_invite.setBackground((Drawable) btn_invite.getTag(R.id.btn_invite));
        iv_sex = helper.getView(R.id.iv_sex);
        iv_level = helper.getView(R.id.iv_level);
        circleimg = helper.getView(R.id.circleimg);

        username_tv.setText(item.getNickname());
        GlideUtil.getInstance().loadRound(mcontext, item.getAvatar(), circleimg);
        // Gender "1" maps to male and "2" to female; any other value, including null, gets the
        // unknown icon.
        if (TextUtils.equals(item.getGender(), "1")) {
            iv_sex.setImageResource(R.mipmap.male);
        } else if (TextUtils.equals(item.getGender(), "2")) {
            iv_sex.setImageResource(R.mipmap.female);
        } else {
            iv_sex.setImageResource(R.mipmap.unkown);
        }
        // The VIP badge is visible only when vip_status is neither "0" nor "2". For example, "1"
        // shows it, "0" hides it, and a null status shows it.
        helper.setGone(R.id.vip_status, !TextUtils.equals("0", item.getVip_status()) && !TextUtils.equals("2", item.getVip_status()))
                .setText(R.id.tv_desc, item.getSign());
        // The level is turned into a String before LiveUtils looks up its icon resource.
        iv_level.setImageResource(LiveUtils.getLevelRes(item.getLevel() + ""));
        helper.setOnClickListener(R.id.btn_invite, view -> {
            //改变样式
            helper.setBackgroundRes(R.id.btn_invite, R.drawable.background_grey_shi_50);
            //点击回调
            EventBus.getDefault().post(new MessageEvent("pkfriend", item.getUser_id()));
        });
    }
}
