/*
 * Shows a horizontal, paged carousel of invitation poster images with the user's invite code. From
 * here the user can copy the code, copy the invite link, or share the poster in the centre.
 * initView installs a horizontal LinearLayoutManager, and onCreate attaches the adapter and a
 * PagerSnapHelper. loadData fetches an InviteFriendResponse that fills both the adapter and the
 * code text. The scroll listener scales children by their distance from the start padding, and
 * each time scrolling stops it writes the centred poster's URL index into mFirstVisiblePosition,
 * which the share click reads.
 */
package com.valnovo.live.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.dialog.ShareLiveRoomDialog;
import com.valnovo.live.entity.response.InviteFriendResponse;
import com.valnovo.live.entity.response.ShareResponse;
import com.valnovo.live.ui.adapter.PromoteInviteAdapter;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.ClipBoardUtil;
import com.valnovo.live.utils.DensityUtils;
import com.valnovo.live.view.new_view.TitleBar;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromoteInviteActivity extends BaseActivity {

    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_invitation_code_num)
    TextView tvInvitationCodeNum;
    @BindView(R.id.img_copy)
    TextView imgCopy;
    @BindView(R.id.rl_invitation_code)
    RelativeLayout rlInvitationCode;
    @BindView(R.id.img_copy_link)
    ImageView imgCopyLink;
    @BindView(R.id.img_share_poster)
    ImageView imgSharePoster;
    @BindView(R.id.tv_x)
    TextView tvX;
    @BindView(R.id.tv_description)
    TextView tvDescription;

    PromoteInviteAdapter promoteInviteAdapter;
    PagerSnapHelper pagerSnapHelper;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Last successful invite result. It stays null until loadData's onSuccess runs, so every click
     * branch that reads it returns early while it is null.
     */
    InviteFriendResponse inviteFriendResponse;
    private ShareLiveRoomDialog shareLiveRoomDialog;
    @BindView(R.id.rl_copy)
    RelativeLayout rlCopy;
    private static final float MIN_SCALE = 1.0f;// 缩小时Y的缩小比例
    private static final float MAX_SCALE = 1.27f;// 放大时Y的放大比例
    @BindView(R.id.tv_invitation_code)
    TextView tvInvitationCode;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_promote_invite;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must exist before loadData's callback calls clear() on it.
        imageList = new ArrayList<>();
        pagerSnapHelper = new PagerSnapHelper();
        promoteInviteAdapter = new PromoteInviteAdapter();
        recyclerView.setAdapter(promoteInviteAdapter);
        // The snap helper settles each fling on a single item. The idle-scroll handler in
        // initListener then reads that item as the current poster.
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        String locallanguage = MyApplication.getInstance().getProperty("locallanguage");
        // Only "en" swaps the poster and copy-link images; any other value keeps the images from
        // the layout.
        switch (locallanguage) {
            default:
                break;
            case "en":
                imgSharePoster.setImageResource(R.mipmap.icon_share_link_poster_en);
                imgCopyLink.setImageResource(R.mipmap.icon_copy_link_promote_en);
                break;

        }
    }

    @Override
    protected void initData() {
        super.initData();

        loadData();
    }

    List<String> imageList;

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("anchor", "");
        AppApiService.getInstance().inviteGenerate(map, new NetObserver<BaseResponse<InviteFriendResponse>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<InviteFriendResponse> entity) {
                Log.e("inviteGenerate", "//" + entity.getData());
                // The binding's unbind() nulls every view field, so a response that arrives
                // afterwards stops here instead of touching released views.
                if (tvInvitationCodeNum == null) {
                    return;
                }
                inviteFriendResponse = entity.getData();

                // Pads the URL list with one blank entry at each end, so URL i sits at adapter
                // position i + 1, and every index derived from a position subtracts that one back.
                // For URLs a..e the list becomes ["", a, b, c, d, e, ""], which has size 7.
                imageList.clear();
                imageList.add("");
                imageList.addAll(inviteFriendResponse.getAllImageUrl());
                imageList.add("");
                promoteInviteAdapter.setNewData(imageList);
                tvInvitationCodeNum.setText(inviteFriendResponse.getInvite_code());

                // This is an index into getAllImageUrl, not the adapter. Integer division already
                // floors. It is the adapter position scrolled to below minus one. For size 5:
                // (5-1)/2 - 1 = 1, the middle URL b.
                mFirstVisiblePosition = (int) Math.floor((imageList.size() - 1) / 2) - 1;
                // Starts on the middle adapter position. With size 7 that is (7-1)/2 = 3, which is
                // URL c, matching an mFirstVisiblePosition of 2.
                recyclerView.scrollToPosition((int) Math.floor((imageList.size() - 1) / 2));
                int[] viewSize = DensityUtils.INSTANCE.getViewSize(recyclerView);
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                // Sets the list height to 1.15 times the second value returned by
                // DensityUtils.getViewSize, read right after the scroll request.
                layoutParams.height = (int) (viewSize[1] * 1.15);
                recyclerView.setLayoutParams(layoutParams);
            }

            @Override
            public void onError(int code, String message) {
                Log.e("inviteGenerate", "//" + message);
            }

            @Override
            public void disposable(Disposable disposable) {
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        // Horizontal orientation makes the carousel scroll sideways, so the scale code in
        // initListener, which uses getLeft and getWidth, follows horizontal distance.
        linearLayoutManager = new LinearLayoutManager(mthis);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        shareLiveRoomDialog = new ShareLiveRoomDialog();
        String locallanguage = MyApplication.getInstance().getProperty("locallanguage");
        // Applies the same "en" copy-link image that onCreate sets.
        switch (locallanguage) {
            default:
                break;
            case "en":
                imgCopyLink.setImageResource(R.mipmap.icon_copy_link_promote_en);
                break;

        }

    }

    private void showShareLiveRoomDialog(ShareResponse shareResponse) {
        // One dialog instance is reused. While it is still added, visible or being removed, a
        // second show is skipped.
        if (shareLiveRoomDialog.isAdded() || shareLiveRoomDialog.isVisible() || shareLiveRoomDialog.isRemoving()) {
            return;
        }
        // The dialog gets the share data as a Serializable under "ShareResponse", plus the "hide"
        // and "isShowSave" entries.
        Bundle bundle = new Bundle();
        bundle.putSerializable("ShareResponse", shareResponse);
        bundle.putString("hide", "hide");
        bundle.putInt("isShowSave", 1);
        shareLiveRoomDialog.setArguments(bundle);
        shareLiveRoomDialog.show(getSupportFragmentManager(), "ShareLiveRoomDialog");
    }

    @Override
    protected void initListener() {
        super.initListener();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the attached children are rescaled, and this runs on every scroll step.
                final int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = recyclerView.getChildAt(i);
                    // Scale shrinks from MAX_SCALE to MIN_SCALE as the child moves away from the start edge
                    float percent = Math.abs(child.getLeft() - recyclerView.getPaddingStart()) * 1.0f / child.getWidth();
                    // Example: a child whose left edge is half its width from the start padding
                    // gets percent 0.5 and scale 1.27 - 0.5 × 0.27 = 1.135. At one width or more
                    // away, Math.min caps percent at 1 and the scale stays 1.0.
                    float finalScale = MAX_SCALE - Math.min(1f, percent) * (MAX_SCALE - MIN_SCALE);
                    child.setScaleY(finalScale);
                    child.setScaleX(finalScale);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView mrecyclerView, int newState) {
                super.onScrollStateChanged(mrecyclerView, newState);
                // The centred index is recomputed only when scrolling has fully stopped, so
                // positions passed mid-fling are never stored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    int mCurrentItemPosition = 0;
                    //找到当前位置
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        //做个小处理，当滑动到最后一个item的时候，锁定当前位置
                        if (firstVisibleItemPosition != lastVisibleItemPosition && lastVisibleItemPosition == imageList.size() - 1) {
                            lastVisibleItemPosition += 1;
                        }
                        // The midpoint of the visible adapter range, minus one for the leading
                        // blank, gives a URL index. For example, visible positions 2..4 give
                        // (2+4)/2 - 1 = 2, which is URL c at adapter position 3.
                        mCurrentItemPosition = (firstVisibleItemPosition + lastVisibleItemPosition) / 2 - 1;
                        mFirstVisiblePosition = mCurrentItemPosition;
                    }
                    Log.e("", "" + mFirstVisiblePosition);
                }
            }
        });
    }

    /**
     * Index into getAllImageUrl of the poster that the share button sends. It is set by loadData
     * and by the idle-scroll handler.
     */
    int mFirstVisiblePosition = 0;
    int mLastVisiblePosition = 0;

    @OnClick({R.id.tb_bar, R.id.recycler_view, R.id.tv_invitation_code, R.id.tv_invitation_code_num, R.id.img_copy, R.id.rl_invitation_code, R.id.img_copy_link, R.id.img_share_poster, R.id.tv_description, R.id.rl_copy})
    public void onViewClicked(View view) {
        // Only the copy-code, share-poster and copy-link ids act. The other bound ids reach this
        // switch and do nothing.
        switch (view.getId()) {
            case R.id.img_copy:
                if (inviteFriendResponse == null) {
                    return;
                }
                // Copies the same invite code that loadData put into tvInvitationCodeNum.
                ClipBoardUtil.copy(inviteFriendResponse.getInvite_code(), this);
                break;
            case R.id.img_share_poster:
                // The URL list must be non-empty before it is indexed below.
                if (inviteFriendResponse == null || inviteFriendResponse.getAllImageUrl() == null || inviteFriendResponse.getAllImageUrl().isEmpty()) {
                    return;
                }
                Log.e("inviteGenerate", "//" + mFirstVisiblePosition + "/" + mLastVisiblePosition);
                ShareResponse shareResponse = new ShareResponse();
                shareResponse.setTitle(AppInitDataUtil.Companion.getInstant().getAppPrefixName());
                shareResponse.setDescr("分享");
                shareResponse.setShareImage(true);
                try {
                    // An index outside getAllImageUrl makes List.get throw here. The catch prints
                    // the trace, and no dialog opens.
                    shareResponse.setUrl(inviteFriendResponse.getAllImageUrl().get(mFirstVisiblePosition));
                    showShareLiveRoomDialog(shareResponse);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                break;
            case R.id.img_copy_link:
                // Copies the invite link rather than the code; it needs only getUrl to be
                // non-null.
                if (inviteFriendResponse == null || inviteFriendResponse.getUrl() == null) {
                    return;
                }
                ClipBoardUtil.copy(inviteFriendResponse.getUrl(), this);
                break;
        }
    }
}
