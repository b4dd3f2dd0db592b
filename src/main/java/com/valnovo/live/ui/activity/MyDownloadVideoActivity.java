/*
 * Lists the videos cached on the device, read from DbDownUtil, and either plays a tapped video
 * full screen or, in edit mode, lets the user select videos and delete them. Selection lives in
 * each VideoDown's isSelect flag, and index counts how many are set while isSelectAll records
 * whether all are. Item clicks, select all, the edit toggle and delete each change those three
 * together, then call setBtnBackground to redraw the delete button and notify the adapter.
 * Deleting removes the database row and the file, posts a down_num update event and queries the
 * list again. Player lifecycle calls are passed on to GSYVideoManager.
 */
package com.valnovo.live.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.db.DbDownUtil;
import com.valnovo.db.VideoDown;
import com.valnovo.live.R;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.event.UpdatePersonalInfoEvent;
import com.valnovo.live.ui.adapter.DownVideoAdapter;
import com.valnovo.live.utils.DeleteFileUtil;
import com.valnovo.live.view.CommonDialog;
import com.valnovo.live.view.new_view.MyToast;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.star.baselibrary.interf.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//我的缓存
public class MyDownloadVideoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.all_choose)
    TextView allChoose;
    @BindView(R.id.delete)
    Button delete;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    protected int page = 1;

    private LinearLayoutManager layoutManager;

    //显示数据用
    private List<VideoDown> downList;
    private DownVideoAdapter downVideoAdapter;
    /**
     * Check mode plays a tapped video, while edit mode toggles its selection; the value is also
     * handed to the adapter so rows can show or hide their checkboxes.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;
    private boolean editorStatus = false;
    private int mEditMode = MYLIVE_MODE_CHECK;
    /**
     * Number of rows whose isSelect flag is set; it is shown on the delete button and in the
     * confirmation text, and 0 blocks deletion.
     */
    private int index = 0;
    /**
     * True only while every row is selected; it decides whether the select-all label reads as
     * cancel and which way selectAllMain toggles.
     */
    private boolean isSelectAll = false;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f).navigationBarColor(R.color.black).init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_myvideodownlist;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(StringUtils.getString(R.string.my_cache));
        tvBarRight.setVisibility(View.VISIBLE);
        tvBarRight.setText(getString(R.string.edit));
        llBottom.setVisibility(View.GONE);
        // The adapter starts before the database query runs, so its rows arrive later through
        // setNewData.
        downVideoAdapter = new DownVideoAdapter(R.layout.item_downvideo, downList, this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(downVideoAdapter);
        // Without an item animator, the full-range change notifications below redraw rows in place
        // instead of running a change animation on every row.
        recyclerView.setItemAnimator(null);
        downList = DbDownUtil.getInstance().queryDownAll();
        // An empty query shows the empty view and hides the list container entirely.
        if (downList.size() == 0) {
            emptyLl.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.GONE);
        } else {
            emptyLl.setVisibility(View.GONE);
            rlContent.setVisibility(View.VISIBLE);
            downVideoAdapter.setNewData(downList);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        downVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap flips that row's flag and keeps the count in step. For
                // example, with 3 rows and 2 selected, selecting the third makes index 3 equal the
                // size, so isSelectAll becomes true and the label switches to cancel. Deselecting
                // any row always clears isSelectAll.
                if (mEditMode == MYLIVE_MODE_EDIT) {
                    if (!downList.get(position).getIsSelect()) {
                        index = index + 1;
                        downList.get(position).setIsSelect(true);
                        if (index == downList.size()) {
                            isSelectAll = true;
                            allChoose.setText(StringUtils.getString(R.string.cancel) + StringUtils.getString(R.string.all_choose));
                        }
                    } else {
                        index = index - 1;
                        downList.get(position).setIsSelect(false);
                        isSelectAll = false;
                        allChoose.setText(StringUtils.getString(R.string.all_choose));
                    }
                    setBtnBackground(index);
                    // Every row is rebound so each checkbox matches its flag.
                    downVideoAdapter.notifyItemRangeChanged(0, downList.size());

                } else {
                    // Outside edit mode the tapped video's cover, path and title are passed as
                    // extras to the full-screen player.
                    Bundle bundle = new Bundle();
                    VideoDown videoDown = downList.get(position);
                    bundle.putString("cover_url", videoDown.getCover_url());
                    bundle.putString("videopath", videoDown.getVideopath());
                    bundle.putString("videotitle", videoDown.getTitle());
                    gotoActivity(SimpleFullPlayerActivity.class, false, bundle);
                }
            }
        });
        tvBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updataEditMode();
            }
        });
        allChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAllMain();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItems();
            }
        });
    }


    //全选
    private void selectAllMain() {
        // Toggles between all and none. Index jumps to the list size or to 0, and the flag is
        // flipped only after the loop, so the label and button show the new state.
        if (!isSelectAll) {
            int size = downList.size();
            for (int i = 0; i < size; i++) {
                downList.get(i).setIsSelect(true);
            }
            index = downList.size();
            delete.setEnabled(true);
            allChoose.setText(StringUtils.getString(R.string.cancel) + StringUtils.getString(R.string.all_choose));
        } else {
            int size = downList.size();
            for (int i = 0; i < size; i++) {
                downList.get(i).setIsSelect(false);
            }
            index = 0;
            delete.setEnabled(false);
            allChoose.setText(StringUtils.getString(R.string.all_choose));
        }
        isSelectAll = !isSelectAll;
        downVideoAdapter.notifyItemRangeChanged(0, downList.size());
        setBtnBackground(index);
    }


    //删除选中的缓存视频
    private void deleteItems() {
        // Does nothing when no row is selected, so the dialog never asks to delete zero videos.
        if (index == 0) return;
        CommonDialog commonDialog = new CommonDialog(mthis);
        commonDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llBottom.setVisibility(View.GONE);
                commonDialog.dismiss();
                // The loop only reads downList, deleting the database record and the file for each
                // selected entry, so the list is not changed while it is iterated.
                for (VideoDown videoDown : downList) {
                    if (videoDown.getIsSelect()) {
                        DbDownUtil.getInstance().deleteDowninfo(videoDown);
                        DeleteFileUtil.getInsatance().delete(videoDown.getVideopath());
                    }
                }
                // After deleting, the screen returns to check mode and all counters reset,
                // matching the state of a fresh query.
                tvBarRight.setText(getResources().getString(R.string.edit));
                mEditMode = MYLIVE_MODE_CHECK;
                downVideoAdapter.setEditMode(MYLIVE_MODE_CHECK);
                index = 0;
                isSelectAll = false;
                allChoose.setText(StringUtils.getString(R.string.all_choose));
                MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.delete_successfully));
                // Tells subscribers that the download count has changed.
                EventBus.getDefault().post(new UpdatePersonalInfoEvent("down_num"));
                // The list is rebuilt from the database so it holds only what remains. If nothing
                // is left, the empty view replaces the list.
                downList = DbDownUtil.getInstance().queryDownAll();
                if (downList.size() == 0) {
                    emptyLl.setVisibility(View.VISIBLE);
                    rlContent.setVisibility(View.GONE);
                } else {
                    downVideoAdapter.setNewData(downList);
                }
            }
        }).setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
        // The confirmation text includes the number of selected videos.
        commonDialog.mTvTips.setText(StringUtils.getString(R.string.want_to_delete_this) + index + StringUtils.getString(R.string.a_video));
    }

    //切换是否编缉模式
    private void updataEditMode() {
        // Each call flips the mode. The bottom bar stays visible in both branches and is moved out
        // of view by translationY rather than hidden.
        mEditMode = (mEditMode == MYLIVE_MODE_CHECK) ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
        editorStatus = !editorStatus;
        llBottom.setVisibility(View.VISIBLE);
        if (mEditMode == MYLIVE_MODE_EDIT) {
            tvBarRight.setText(getResources().getString(R.string.cancel));
            // A hardware layer is used only while the slide runs and is cleared when the animation
            // ends.
            llBottom.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // Entering edit mode slides the bar up from 100 pixels below its place.
            ObjectAnimator animator = ObjectAnimator.ofFloat(llBottom, "translationY", 100, 0);
            animator.setDuration(300);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    llBottom.setLayerType(View.LAYER_TYPE_NONE, null);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        } else {
            tvBarRight.setText(getResources().getString(R.string.edit));
            llBottom.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // Leaving edit mode slides the bar 150 pixels down, then clears every selection so no
            // choice carries over into the next edit session.
            ObjectAnimator animator = ObjectAnimator.ofFloat(llBottom, "translationY", 0, 150);
            animator.setDuration(300);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    llBottom.setLayerType(View.LAYER_TYPE_NONE, null);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
            int size = downList.size();
            for (int i = 0; i < size; i++) {
                downList.get(i).setIsSelect(false);
            }
            index = 0;
            isSelectAll = false;
            allChoose.setText(StringUtils.getString(R.string.all_choose));
        }
        setBtnBackground(index);
        downVideoAdapter.setEditMode(mEditMode);
    }

    //设置删除按钮的状态
    private void setBtnBackground(int index) {
        // The parameter shadows the field. With 0 the button is disabled and grey; with, for
        // example, 2 it is enabled, red and labelled with the delete text followed by (2).
        if (index == 0) {
            delete.setEnabled(false);
            delete.setText(getResources().getString(R.string.delete));
            delete.setTextColor(getResources().getColor(R.color.view_color));
            editorStatus = true;
        } else {
            delete.setEnabled(true);
            delete.setText(StringUtils.getString(R.string.delete) + "(" + String.valueOf(index) + ")");
            delete.setTextColor(getResources().getColor(R.color.red));
        }
    }

    @Override
    public void onBackPressed() {
        // If the player is in window full screen, back leaves that mode instead of closing the
        // activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pause, resume and destroy are passed on to the shared player manager, and destroy
        // releases every video it holds.
        GSYVideoManager.onResume(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // A fullscreen event turns off fitsSystemWindows so the player can draw under the system
        // bars, and leaving fullscreen turns it back on. The event's object must be a Boolean for
        // the cast to work.
        if (event.flag.equals("isFullscreen")) {
            boolean isFullscreen = (boolean) event.object;
            if (isFullscreen) {
                mImmersionBar
                        .fitsSystemWindows(false, R.color.white)
                        .navigationBarColor(R.color.black)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            } else {
                mImmersionBar.fitsSystemWindows(true, R.color.white)
                        .navigationBarColor(R.color.black)
                        .statusBarDarkFont(true, 0.3f)
                        .init();
            }
        }
    }
}
