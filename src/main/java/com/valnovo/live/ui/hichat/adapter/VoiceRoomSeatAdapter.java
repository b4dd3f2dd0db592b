/*
 * Renders each voice-room seat from a list of UserInfo models into a RecyclerView cell and answers
 * seat-occupancy queries over the same list. Each bind reads one model and sets the seat label,
 * host tag, speaking animation, score, headwear, avatar or placeholder, mute icon and dropped
 * marker. The last index is always drawn as the boss seat. Index 0 is skipped by the empty-seat
 * and occupied-seat queries but counted by getOnSeatList. The occupied-seat queries write each
 * model's index back into it with setPosition.
 */
package com.valnovo.live.ui.hichat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.valnovo.live.R;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.utils.ImageLoader;
import com.valnovo.live.utils.L;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class VoiceRoomSeatAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final String TAG = "VoiceRoomSeatAdapter";
    private Context                   context;
    private List<TRTCVoiceRoomDef.UserInfo> list;

    private String                    mEmptyText;
    private OnItemClickListener       onItemClickListener;

    public VoiceRoomSeatAdapter(Context context, List<TRTCVoiceRoomDef.UserInfo> list, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trtcvoiceroom_item_seat_layout, parent, false);
        return new HaiLiaoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The list is held by reference, so callers must notify the adapter after changing it.
        final TRTCVoiceRoomDef.UserInfo model = list.get(position);
        ((HaiLiaoViewHolder) holder).bind(context, model, onItemClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class HaiLiaoViewHolder extends BaseViewHolder {

        public CircleImageView mImgHead;
        public TextView        mTvName;
        public ImageView       mIvMute;
        public ImageView       mIvTalkBorder;
        public ImageView       ivClick;
        public ImageView       mIvStatus;
        public ImageView mIvNoble;

        public TextView                tvDiamonds;

        public TextView  tvHost;
        public ImageView ivDropped;

        public LottieAnimationView lotView;

        public HaiLiaoViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        public void bind(final Context context, final TRTCVoiceRoomDef.UserInfo model, final OnItemClickListener listener) {
            // The position is read when the tap happens, so it reflects the seat's current layout
            // position rather than the one at bind time.
            ivClick.setOnClickListener(view -> listener.onItemClick(getLayoutPosition()));
            // Serialises and logs the whole model on every bind.
            L.INSTANCE.e("pos--->:" + new Gson().toJson(model));

            if (model.isHost()) {
                tvHost.setText(StringUtils.getString(R.string.trtcvoiceroom_host));
                tvHost.setVisibility(View.VISIBLE);
            } else if (model.isOwn()) {
                tvHost.setText(StringUtils.getString(R.string.homeowner));
                tvHost.setVisibility(View.VISIBLE);
            } else {
                tvHost.setVisibility(View.GONE);
            }

            // The boss-seat label and background set here remain only while the seat has no
            // non-empty user name.
            if (isBossSeat(getLayoutPosition())) {
                mTvName.setBackgroundResource(R.drawable.bg_seat_num);
                mTvName.setText(StringUtils.getString(R.string.vip_position));
                tvDiamonds.setBackgroundResource(R.drawable.bg_boss_seat_coin);
            } else {
                mTvName.setBackgroundResource(R.color.transparent);
                // The label is the index followed by the position string, e.g. index 3 gives "3"
                // plus that text.
                mTvName.setText(getLayoutPosition() + StringUtils.getString(R.string.position));
                tvDiamonds.setBackgroundResource(R.drawable.trtcvoiceroom_bg_heart);
            }

            // The speaking animation shows only when isSpeak is "1", the seat is used, and neither
            // the seat nor the user is muted. The VISIBLE set just below is overridden by the mute
            // checks.
            if ("1".equals(model.getIsSpeak()) && model.isUsed()) {
                lotView.setVisibility(View.VISIBLE);

                if (model.isSeatMute()) {
                    lotView.setVisibility(View.INVISIBLE);
                } else if (model.isUserMute()) {
                    lotView.setVisibility(View.INVISIBLE);
                } else {
                    lotView.setVisibility(View.VISIBLE);
                }
            } else {
                lotView.setVisibility(View.INVISIBLE);
            }

            if (model.isUsed()) {
                // An occupied seat with an empty score shows "0" rather than blank text.
                if (TextUtils.isEmpty(model.getTotal_score())) {
                    tvDiamonds.setText("0");
                } else {
                    tvDiamonds.setText(model.getTotal_score());
                }

                tvDiamonds.setVisibility(View.VISIBLE);
            } else {
                tvDiamonds.setVisibility(View.INVISIBLE);
            }

            // Headwear needs all four conditions: an occupied seat, a non-null noble, is_noble
            // equal to 1 and a non-empty icon URL. Otherwise the view is hidden so a recycled cell
            // never keeps an old icon.
            if (model.isUsed() && model.getNoble() != null && model.getNoble().is_noble() == 1 && !TextUtils.isEmpty(model.getNoble().getHeadwear_icon())) {
                mIvNoble.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(context, mIvNoble, model.getNoble().getHeadwear_icon());
            } else {
                mIvNoble.setVisibility(View.INVISIBLE);
            }


            if (!model.isUsed()) {
                // An unoccupied seat shows a lock if closed. Otherwise it shows the boss or normal
                // add icon, depending on whether it is the last index.
                ImageLoader.loadImage(context, mImgHead, model.isClose() ? R.drawable.trtcvoiceroom_bg_lock : (isBossSeat(getLayoutPosition()) ? R.drawable.trtcvoiceroom_add_boss_seat : R.drawable.trtcvoiceroom_add_seat));
                mIvMute.setVisibility(View.INVISIBLE);
                mIvTalkBorder.setVisibility(View.INVISIBLE);

            } else {
                ImageLoader.loadImage(context, mImgHead, model.getUserAvatar(), R.drawable.trtcvoiceroom_ic_head);

                // With an empty user name the seat label set above stays. A non-empty name
                // replaces it and clears the boss background.
                if (!TextUtils.isEmpty(model.getUserName())) {
                    mTvName.setText(model.getUserName());
                    mTvName.setBackgroundResource(R.color.transparent);
                }
                if (model.isSeatMute()) {
                    mIvMute.setVisibility(View.VISIBLE);
                } else if (model.isUserMute()) {
                    mIvMute.setVisibility(View.VISIBLE);
                } else {
                    mIvMute.setVisibility(View.INVISIBLE);
                }

                // The talk border is hidden in both branches.
                mIvTalkBorder.setVisibility(View.INVISIBLE);
            }

            // Only the exact string "1" marks the user as dropped.
            if (TextUtils.equals(model.getIs_exit(), "1")) {
                ivDropped.setVisibility(View.VISIBLE);
            } else {
                ivDropped.setVisibility(View.GONE);
            }
        }

        private void initView(final View itemView) {
            mImgHead = itemView.findViewById(R.id.img_head);
            mTvName = itemView.findViewById(R.id.tv_name);
            mIvMute = itemView.findViewById(R.id.iv_talk_border_mute);
            mIvTalkBorder = itemView.findViewById(R.id.iv_talk_border);
            mIvStatus = itemView.findViewById(R.id.img_status);
            tvDiamonds = itemView.findViewById(R.id.tv_diamonds);
            tvHost = itemView.findViewById(R.id.tv_host);

            lotView = itemView.findViewById(R.id.lotView);

            mIvNoble=itemView.findViewById(R.id.iv_talk_border_noble);

            ivClick = itemView.findViewById(R.id.iv_click);
            ivDropped = itemView.findViewById(R.id.iv_dropped);
        }

    }

    /**
     * Scans from index 1 for the first non-null seat that is neither used nor closed. With seat 1
     * used, seat 2 closed and seat 3 free, it returns 3. It also returns 1 when no free seat
     * exists or the list has one item or fewer.
     */
    public int getEmptyPosition() {

        if (list != null && list != null && list.size() > 1) {
            for (int i = 1; i < getItemCount(); i++) {
                TRTCVoiceRoomDef.UserInfo model = list.get(i);
                if (model != null && !model.isUsed() && !model.isClose()) {
                    return i;
                }
            }
        }
        return 1;
    }

    /**
     * Collects occupied seats from index 1 on, meaning those with a non-null, non-empty user id.
     * It sets each model's position to its index as a side effect.
     */
    public List<TRTCVoiceRoomDef.UserInfo> getNoEmptyList() {
        List<TRTCVoiceRoomDef.UserInfo> userList = new ArrayList<>();
        if (list != null && list.size() > 1) {
            for (int i = 1; i < getItemCount(); i++) {
                if (list.get(i).getUserId() != null && !"".equals(list.get(i).getUserId())) {
                    list.get(i).setPosition(i);
                    userList.add(list.get(i));
                }
            }
        }
        return userList;
    }

    /**
     * Compares occupied seats against all seats except index 0. For 9 entries with 8 occupied
     * after index 0, the result is true.
     */
    public boolean isFullSeat() {

        return getNoEmptyList().size() == (list.size() - 1);
    }

    /**
     * Like getNoEmptyList, but starting at index 0, so that entry is included and given position
     * 0.
     */
    public List<TRTCVoiceRoomDef.UserInfo> getOnSeatList() {
        List<TRTCVoiceRoomDef.UserInfo> userList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < getItemCount(); i++) {
                if (list.get(i).getUserId() != null && !"".equals(list.get(i).getUserId())) {
                    list.get(i).setPosition(i);
                    userList.add(list.get(i));
                }
            }
        }
        return userList;
    }

    /**
     * True only for the last index. For an empty list the target is -1, which no bound position
     * matches.
     */
    private boolean isBossSeat(int position) {
        return position == getItemCount() - 1;
    }

    /**
     * Receives the layout position of the tapped seat's click area.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
