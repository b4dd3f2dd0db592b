/*
 * Renders user search results as one row per user inside a vlayout DelegateAdapter, using the
 * LayoutHelper and list given to the constructor. Binding fills avatar, truncated nickname,
 * account id, sign, level, gender and age badge, and the official, VIP and renzheng icons. Binding
 * also styles the follow button from the user's follow flag. Tapping the avatar or row opens
 * HomePageActivity for that user. Tapping follow calls getFollow. The reply updates the list item,
 * and updates the button only if the holder still shows that item, which the button's tag records.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.UserSearchResponse;
import com.valnovo.live.entity.response.bean.LiveSetBean;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.ui.adapter.holder.MainViewHolder;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 搜索用户
 */
public class SearchUserDelegateAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    /**
     * Used for inflation, resources, toasts and starting activities; the follow request also casts
     * it to Activity.
     */
    Context mContext;
    private LayoutHelper layoutHelper;
    /**
     * Held by reference, not copied, so the caller's list and this adapter see the same items,
     * including is_follow updates after a follow reply.
     */
    private List<UserSearchResponse> mUserList;

    public SearchUserDelegateAdapter(Context context, LayoutHelper layoutHelper, List<UserSearchResponse> list) {
        this.mContext = context;
        this.layoutHelper = layoutHelper;
        this.mUserList = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType always returns 1, so every holder built here is the user-row ViewHolder.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_search_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        // The instanceof check skips binding for any other MainViewHolder subtype.
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final UserSearchResponse userSearchResponse = mUserList.get(position);
            GlideUtil.getInstance().loadRound(mContext, userSearchResponse.getAvatar(), viewHolder.mAvatar);
            // Names longer than six chars are cut and given an ellipsis; "abcdefgh" becomes
            // "abcdef…", while "abcdef" is shown unchanged.
            if (userSearchResponse.getNickname().length() > 6) {
                viewHolder.mNickName.setText(userSearchResponse.getNickname().substring(0, 6) + "…");
            } else {
                viewHolder.mNickName.setText(userSearchResponse.getNickname());
            }
            // The id is prefixed with the account name from AppInitDataUtil, then a full-width
            // colon.
            viewHolder.mTvId.setText(AppInitDataUtil.Companion.getInstant().getAppAccountName() + "：" + userSearchResponse.getUser_id());
            viewHolder.mTvSign.setText(userSearchResponse.getSign());
            // Only 0 gives the follow style; every other value gets the followed text, grey colour
            // and light background.
            if (userSearchResponse.getIs_follow() == 0) {//未关注
                viewHolder.mIbFollow.setText(StringUtils.getString(R.string.follow));
                viewHolder.mIbFollow.setTextColor(mContext.getResources().getColor(R.color.gray_F8F8F8));
                viewHolder.mIbFollow.setBackgroundResource(R.drawable.bg_restart_do_style);
            } else {//已关注
                viewHolder.mIbFollow.setText(StringUtils.getString(R.string.alreadyfollow));
                viewHolder.mIbFollow.setTextColor(mContext.getResources().getColor(R.color.gray_8C8C8C));
                viewHolder.mIbFollow.setBackgroundResource(R.drawable.bg_i_know_light_style);
            }
            // "0" hides and "1" shows the official icon; any other value, null included, keeps
            // whatever visibility the reused view had. The VIP and renzheng checks below follow
            // the same rule.
            String is_official = userSearchResponse.getIs_official();
            if (TextUtils.equals(is_official, "0")) {
                viewHolder.mOfficalIv.setVisibility(View.GONE);
            } else if (TextUtils.equals(is_official, "1")) {
                viewHolder.mOfficalIv.setVisibility(View.VISIBLE);
            }
            String vip_status = userSearchResponse.getVip_status();
            if (TextUtils.equals(vip_status, "0")) {
                viewHolder.vip_icon.setVisibility(View.GONE);
            } else if (TextUtils.equals(vip_status, "1")) {
                viewHolder.vip_icon.setVisibility(View.VISIBLE);
            }
            String verified = userSearchResponse.getVerified();
            if (TextUtils.equals(verified, "0")) {
                viewHolder.renzheng_icon.setVisibility(View.GONE);
            } else if (TextUtils.equals(verified, "1")) {
                viewHolder.renzheng_icon.setVisibility(View.VISIBLE);
            }
            // The level is turned into a string before LiveUtils maps it to a drawable.
            viewHolder.mIvLvel.setImageResource(LiveUtils.getLevelRes(userSearchResponse.getLevel() + ""));
            viewHolder.mIvsex.setCompoundDrawablesRelativeWithIntrinsicBounds(LiveUtils.getSexRes(userSearchResponse.getGender()), 0, 0, 0);
            // The sex view is hidden when the gender parses to 0 and shown otherwise; the drawable
            // at its start comes from LiveUtils.getSexRes.
            viewHolder.mIvsex.setVisibility(com.valnovo.live.utils.StringUtils.getInsatance().toInt(userSearchResponse.getGender()) == 0 ? View.GONE : View.VISIBLE);
            // A non-zero age sets the male image when gender parses to 1, else the woman image,
            // and shows the age as text; for example gender "1" and age 23 gives the male badge
            // reading "23". Age 0 clears both the background and the text.
            if (userSearchResponse.getAge() != 0) {
                viewHolder.mIvsex.setBackgroundResource(com.valnovo.live.utils.StringUtils.getInsatance().toInt(userSearchResponse.getGender()) == 1 ? R.mipmap.image_gender_male : R.mipmap.image_gender_woman);
                viewHolder.mIvsex.setText(userSearchResponse.getAge() + "");
            } else {
                viewHolder.mIvsex.setBackgroundResource(0);
                viewHolder.mIvsex.setText("");
            }
            // The avatar and the whole row both lead to the same home page.
            viewHolder.mAvatar.setOnClickListener(v -> {
                skipHomePage(userSearchResponse);
            });

            viewHolder.itemView.setOnClickListener(v -> {
                skipHomePage(userSearchResponse);
            });
            // The tag records which item this holder shows, so the async follow reply can tell
            // whether the view was reused for another user.
            viewHolder.mIbFollow.setTag(userSearchResponse);
            viewHolder.mIbFollow.setOnClickListener(v -> {

                // The request sends the target's user_id with is_return set to 0.
                Map<String, Object> map = new HashMap<>();
                map.put("user_id", userSearchResponse.getUser_id());
                map.put("is_return", 0);
                AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>((Activity) mContext, false) {

                    @Override
                    public void disposable(Disposable disposable) {

                    }

                    // Errors are ignored, so the button keeps its current look.
                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<LiveSetBean> data) {
                        if (data.getData() != null) {
                            // The item is updated even if the row has scrolled away, so a later
                            // bind shows the new state; status 1 becomes 1 and any other status
                            // becomes 0.
                            userSearchResponse.setIs_follow(data.getData().getStatus() == 1 ? 1 : 0);
                            // Reference comparison: if the holder now shows a different user, only
                            // the item changes and the button is left alone.
                            if (viewHolder.mIbFollow.getTag() != userSearchResponse) return;
                            if (data.getData().getStatus() == 1) {//已关注
                                viewHolder.mIbFollow.setText(StringUtils.getString(R.string.alreadyfollow));
                                viewHolder.mIbFollow.setTextColor(mContext.getResources().getColor(R.color.gray_8C8C8C));
                                viewHolder.mIbFollow.setBackgroundResource(R.drawable.bg_i_know_light_style);
                            } else {
                                viewHolder.mIbFollow.setText(StringUtils.getString(R.string.follow));
                                viewHolder.mIbFollow.setTextColor(mContext.getResources().getColor(R.color.gray_F8F8F8));
                                viewHolder.mIbFollow.setBackgroundResource(R.drawable.bg_restart_do_style);
                            }
                        } else {
                            // With no data in the reply, the server's message is shown as a toast
                            // and nothing is changed.
                            MyToast.INSTANCE.show(mContext, data.getMsg());
                        }
                    }
                });

            });
        }
    }

    /**
     * 跳转主页
     */
    private void skipHomePage(UserSearchResponse userSearchResponse) {

        // Passes the user id under the "user_id" extra and starts HomePageActivity from mContext.
        Intent intent = new Intent(mContext, HomePageActivity.class);
        intent.putExtra("user_id", userSearchResponse.getUser_id());
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mUserList != null ? mUserList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // One fixed type for every position.
        return 1;
    }

    /**
     * Binds the ten row views with ButterKnife in its constructor; mIbFollow and mIvsex are
     * TextViews.
     */
    class ViewHolder extends MainViewHolder {
        @BindView(R.id.tv_adapter_search_user_nick_name)
        TextView mNickName;
        @BindView(R.id.iv_adapter_search_user_avatar)
        ImageView mAvatar;
        @BindView(R.id.tv_adapter_search_user_attention)
        TextView mIbFollow;
        @BindView(R.id.tv_adapter_search_user_id)
        TextView mTvId;
        @BindView(R.id.iv_adapter_search_user_sign)
        TextView mTvSign;
        @BindView(R.id.iv_adapter_search_user_sex)
        TextView mIvsex;
        @BindView(R.id.iv_adapter_search_user_lvel)
        ImageView mIvLvel;
        @BindView(R.id.iv_adapter_search_user_offical)
        ImageView mOfficalIv;
        @BindView(R.id.vip_icon)
        ImageView vip_icon;
        @BindView(R.id.renzheng_icon)
        ImageView renzheng_icon;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
