/*
 * Shows a room's leaderboards as a bottom-anchored dialog with tabs over a ViewPager. The pages
 * are an online-users list plus daily, weekly and monthly contribution lists, with a fifth list
 * only when videoNumber is above 1. onCreateView inflates and binds the views, and onStart styles
 * the window and then calls initView. initView reads the arguments, rebuilds the title and page
 * lists in step and hands both to the pager adapter. Every page's click callback forwards its flag
 * to the outer listener, which is read at click time, so a listener set later still receives
 * clicks.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.valnovo.live.R;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.ui.adapter.PagerFragmentAdapter;
import com.valnovo.live.ui.fragment.AnchorContributionsFragment;
import com.valnovo.live.ui.fragment.CurrentRoomOnlineUsersFragment;

import java.util.ArrayList;
import java.util.List;

//直播间排行榜
public class LiveRoomLeaderboardDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_connect)
    ViewPager mVpConnect;

    /**
     * flag, anchorUid, roomId and videoNumber are filled in initView from the arguments "flag",
     * "userId", "roomId" and "videoNumber" and passed on to the pages.
     */
    private String flag;
    private String anchorUid;
    private String roomId;
    private int videoNumber;
    /**
     * Optional outer listener; each page callback checks it for null when a click arrives, so
     * leaving it unset just drops clicks.
     */
    private  OnFragmentClickListener onFragmentClickListener;
    private CurrentRoomOnlineUsersFragment currentRoomOnlineUsersFragment;

    /**
     * Titles and pages are parallel lists where title i labels page i, so both must add or skip
     * the fifth entry together.
     */
    private List<CharSequence> titles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    public void setOnFragmentClickListener(OnFragmentClickListener onFragmentClickListener) {
        this.onFragmentClickListener = onFragmentClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_live_room_leadrboard, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Tapping outside the panel dismisses the dialog.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);

        // A transparent window background leaves the inflated layout's own background as the only
        // visible panel.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Bottom gravity, full width and wrap-content height give a panel pinned to the screen
        // bottom and sized by its content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽度为屏幕宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高度自适应
        window.setAttributes(lp);
        // initView runs on every onStart, so the lists are cleared and a fresh adapter with new
        // pages is set each time the dialog starts again.
        initView();
    }

    private void initView() {
        // Arguments must be present; a missing "videoNumber" reads as 0, which leaves four tabs.
        flag = getArguments().getString("flag");
        anchorUid = getArguments().getString("userId");
        roomId = getArguments().getString("roomId");
        videoNumber = getArguments().getInt("videoNumber");
        titles.clear();

        titles.add("在线用户");
        titles.add("日榜");
        titles.add("周榜");
        titles.add("月榜");
        // For example, videoNumber 2 gives five titles, while 1 or 0 gives four.
        if (videoNumber>1){
            titles.add("连线榜");
        }
        // Entries 1 to 4 of rank_tab_item select the list type for each contribution page; entry 0
        // is not read because page 0 is the online-users page.
        String[] stringArray = getResources().getStringArray(R.array.rank_tab_item);
        mFragments.clear();

        // The online-users page receives only the room id.
        currentRoomOnlineUsersFragment = new CurrentRoomOnlineUsersFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        currentRoomOnlineUsersFragment.setArguments(args);
        mFragments.add(currentRoomOnlineUsersFragment);
        // The lambda's flag is the value reported by the page, not this dialog's flag field.
        currentRoomOnlineUsersFragment.setOnFragmentClickListener(flag->{
            if (onFragmentClickListener!=null){
                onFragmentClickListener.onClick(flag);
            }
        });

        // Each contribution page gets its list type, the flag, anchor uid and room id; the value
        // returned by setOnFragmentClickListener is what gets added as the page.
        mFragments.add(AnchorContributionsFragment.newInstance(stringArray[1], flag, anchorUid,roomId).setOnFragmentClickListener(flag->{
            if (onFragmentClickListener!=null){
                onFragmentClickListener.onClick(flag);
            }
        }));
        mFragments.add(AnchorContributionsFragment.newInstance(stringArray[2], flag, anchorUid,roomId).setOnFragmentClickListener(flag->{
            if (onFragmentClickListener!=null){
                onFragmentClickListener.onClick(flag);
            }
        }));
        mFragments.add(AnchorContributionsFragment.newInstance(stringArray[3], flag, anchorUid,roomId).setOnFragmentClickListener(flag->{
            if (onFragmentClickListener!=null){
                onFragmentClickListener.onClick(flag);
            }
        }));
        // Uses the same test as the fifth title so titles and pages stay the same length.
        if (videoNumber>1){
            mFragments.add(AnchorContributionsFragment.newInstance(stringArray[4], flag, anchorUid,roomId).setOnFragmentClickListener(flag->{
                if (onFragmentClickListener!=null){
                    onFragmentClickListener.onClick(flag);
                }
            }));
        }
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getChildFragmentManager(), titles, mFragments);
        mVpConnect.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps every created page alive, so switching
        // tabs does not rebuild them.
        mVpConnect.setOffscreenPageLimit(mFragments.size());
        // Tab labels come from the adapter's title list.
        mTabLayout.setupWithViewPager(mVpConnect);
    }

    /**
     * Callback that carries a flag string out of any leaderboard page.
     */
    public interface OnFragmentClickListener {
        void onClick(String flag);
    }

}
