package com.valnovo.live.ui.hichat.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.ActivityConnectVoice;
import com.valnovo.live.ui.adapter.RecentlyActiveAdapter;
import com.valnovo.live.utils.DimensUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 主播邀请上麦：列出房间里最近活跃的用户，点"邀请上麦"回调 onSelected；"关闭麦位"关闭当前点的麦位
 */
public class SelectMemberView extends BottomSheetDialog {

    public interface onSelectedCallback {
        /** 选中一位用户，index 为他在列表中的位置 */
        void onSelected(int index, ActivityConnectVoice.ActivityConnect memberEntity);

        void onCancel();

        /** 关闭麦位，index 为当前点的麦位 */
        void onCloseButtonClick(int index);
    }

    private final String mRoomId;
    private final List<ActivityConnectVoice.ActivityConnect> mMembers = new ArrayList<>();
    private final RecentlyActiveAdapter mAdapter;
    private onSelectedCallback mOnSelectedCallback;

    public SelectMemberView(Context context, String roomId) {
        super(context, R.style.TRTCVoiceRoomDialogTheme);
        mRoomId = roomId;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = DimensUtil.dp2px(context, 12);
        root.setPadding(padding, padding, padding, padding);

        TextView tvClose = new TextView(context);
        tvClose.setText(R.string.close_seat);
        tvClose.setGravity(Gravity.END);
        tvClose.setPadding(0, 0, 0, padding);
        tvClose.setOnClickListener(v -> {
            if (mOnSelectedCallback != null) {
                mOnSelectedCallback.onCloseButtonClick(clickedSeatIndex());
            }
            dismiss();
        });
        root.addView(tvClose, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new RecentlyActiveAdapter(mMembers);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_invite_connect && position >= 0 && position < mMembers.size()) {
                if (mOnSelectedCallback != null) {
                    mOnSelectedCallback.onSelected(position, mMembers.get(position));
                }
                dismiss();
            }
        });
        recyclerView.setAdapter(mAdapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        setOnCancelListener(dialog -> {
            if (mOnSelectedCallback != null) {
                mOnSelectedCallback.onCancel();
            }
        });
        refreshData();
    }

    /** 主播最后点的麦位，没有记录时为 0 */
    private int clickedSeatIndex() {
        try {
            return Integer.parseInt(MyApplication.getInstance().getProperty("click_position"));
        } catch (Exception e) {
            return 0;
        }
    }

    public void setOnSelectedCallback(onSelectedCallback onSelectedCallback) {
        mOnSelectedCallback = onSelectedCallback;
    }

    /** 重新加载第一页活跃用户 */
    public void refreshData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("room_id", mRoomId);
        map.put("p", 1);
        AppApiService.getInstance().getLiveActiveUser(map, new NetObserver<ActivityConnectVoice>(getContext(), false) {
            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(ActivityConnectVoice entity) {
                mMembers.clear();
                if (entity.getData() != null) {
                    mMembers.addAll(entity.getData());
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
