package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.ui.dynamic.activity.TipsCircleDetailActivity;
import com.valnovo.live.ui.live.entity.CircleInfoBean;
import com.valnovo.live.utils.GlideUtil;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * A card about the circle ("circleId" argument) a post belongs to: cover, avatar, name,
 * introduction, creator and number of posts. Tapping the card opens the circle's page; the close
 * button dismisses it.
 */
public class CommunityInfoDialogFragment extends BaseDialogFragment {
    ImageView imgCommunity;
    ImageView imgCommunityAvatar;
    TextView tvCommunityName;
    TextView tvCommunityIntroduction;
    RelativeLayout rlCommunityInfo;
    TextView tvCommunityType;
    TextView tvCommunityNum;
    TextView tvCommunityMember;
    ConstraintLayout clCommunity;
    ImageView imgClose;

    private int circleId;
    private Disposable disposable;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        circleId = getArguments() == null ? 0 : getArguments().getInt("circleId", 0);
        Dialog dialog = ChoiceSheetDialogFragment.bottomSheet(getActivity(), buildContent());
        loadCircle();
        return dialog;
    }

    private View buildContent() {
        clCommunity = new ConstraintLayout(getActivity());
        clCommunity.setBackground(ChoiceSheetDialogFragment.sheetBackground(dp(12)));

        LinearLayout column = new LinearLayout(getActivity());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setId(View.generateViewId());
        imgCommunity = new ImageView(getActivity());
        imgCommunity.setScaleType(ImageView.ScaleType.CENTER_CROP);
        column.addView(imgCommunity, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dp(120)));

        rlCommunityInfo = new RelativeLayout(getActivity());
        int pad = (int) dp(15);
        rlCommunityInfo.setPadding(pad, pad, pad, pad);
        imgCommunityAvatar = new ImageView(getActivity());
        imgCommunityAvatar.setId(View.generateViewId());
        rlCommunityInfo.addView(imgCommunityAvatar, new RelativeLayout.LayoutParams((int) dp(48), (int) dp(48)));
        LinearLayout texts = new LinearLayout(getActivity());
        texts.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams textsParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textsParams.addRule(RelativeLayout.END_OF, imgCommunityAvatar.getId());
        textsParams.setMarginStart(pad);
        tvCommunityName = text(17, Color.parseColor("#282828"));
        tvCommunityName.setTypeface(Typeface.DEFAULT_BOLD);
        tvCommunityType = text(12, Color.GRAY);
        tvCommunityMember = text(12, Color.GRAY);
        tvCommunityNum = text(12, Color.GRAY);
        texts.addView(tvCommunityName);
        texts.addView(tvCommunityType);
        texts.addView(tvCommunityMember);
        texts.addView(tvCommunityNum);
        rlCommunityInfo.addView(texts, textsParams);
        column.addView(rlCommunityInfo);

        tvCommunityIntroduction = text(14, Color.parseColor("#595959"));
        tvCommunityIntroduction.setPadding(pad, 0, pad, pad);
        column.addView(tvCommunityIntroduction);
        clCommunity.addView(column, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        imgClose = new ImageView(getActivity());
        imgClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        ConstraintLayout.LayoutParams closeParams = new ConstraintLayout.LayoutParams((int) dp(32), (int) dp(32));
        closeParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        closeParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        closeParams.setMargins(0, (int) dp(8), (int) dp(8), 0);
        clCommunity.addView(imgClose, closeParams);

        View[] clickable = {imgCommunity, imgCommunityAvatar, tvCommunityName, tvCommunityIntroduction, rlCommunityInfo,
                tvCommunityType, tvCommunityNum, tvCommunityMember, clCommunity, imgClose};
        for (View view : clickable) {
            view.setOnClickListener(this::onViewClicked);
        }
        return clCommunity;
    }

    private TextView text(float sp, int color) {
        TextView view = new TextView(getActivity());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private void loadCircle() {
        Map<String, Object> map = new HashMap<>();
        map.put("circle_id", circleId);
        AppApiService.getInstance().detailCircle(map, new NetObserver<BaseResponse<CircleInfoBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                disposable = d;
            }

            @Override
            public void onSuccess(BaseResponse<CircleInfoBean> entity) {
                CircleInfoBean data = entity == null ? null : entity.getData();
                if (data == null || tvCommunityName == null) {
                    return;
                }
                GlideUtil.getInstance().loadSquareDefaultCorner(getActivity(), data.getCircle_background_img(), imgCommunity);
                GlideUtil.getInstance().loadSquareDefaultCorner(getActivity(), data.getCircle_cover_img(), imgCommunityAvatar);
                tvCommunityName.setText(data.getCircle_name());
                tvCommunityIntroduction.setText(data.getCircle_describe());
                tvCommunityMember.setText(data.getUserdetail() == null ? "" : data.getUserdetail().getNickname());
                tvCommunityNum.setText(data.getCircilenums() + "条动态");
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    void onViewClicked(View view) {
        if (view == imgClose) {
            dismiss();
            return;
        }
        Intent intent = new Intent(getActivity(), TipsCircleDetailActivity.class);
        intent.putExtra("circleType", 1);
        intent.putExtra("circleId", circleId);
        startActivity(intent);
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
