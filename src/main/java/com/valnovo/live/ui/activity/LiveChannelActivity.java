/*
 * Drill-down channel picker: each level loads the channels under parent_id and lists them. Tapping
 * a channel with sub-channels starts another instance of this activity for result and passes along
 * the path built so far, with names and ids each joined by ">". Tapping a leaf returns that path
 * with RESULT_OK, and each parent level passes the result on to its own caller in onActivityResult
 * and finishes, so the whole chain closes back to the first caller.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.bean.LiveChannelBean;
import com.valnovo.live.ui.adapter.ChannelListAdapter;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开播频道
 */
public class LiveChannelActivity extends BaseActivity {

  @BindView(R.id.rlv_live_channel)
  RecyclerView rlvLiveChannel;
  @BindView(R.id.mRefreshLayout)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.tb_bar)
  TitleBar tbBar;

  /**
   * The parent id sent to liveChannel, read from ID_LIVE_ITEM, with an empty string when the extra
   * is absent.
   */
  private String type = "";

  private List<LiveChannelBean> mList;
  private ChannelListAdapter listAdapter;
  private boolean isChilden = false;//是否点击子集
  /**
   * Accumulated ids of the channels chosen so far, joined by ">"; when no SELECT_ID extra is given
   * it falls back to this level's own ID_LIVE_ITEM.
   */
  private String selectId = "";
  private String selectName = "";

  public static final String LIVE_TYPE = "liveType";

  public static final String LIVE_ITEM = "LIVE_ITEM";
  public static final String ID_LIVE_ITEM = "ID_LIVE_ITEM";
  /**
   * Used both to start the child level and to recognise its reply in onActivityResult.
   */
  public static final int LIVE_REQUEST_CODE = 200;
  private static final String SELECT_NAME = "SELECT_NAME";
  private static final String SELECT_ID = "SELECT_ID";

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    mImmersionBar.statusBarDarkFont(true).init();
  }

  @Override
  protected int getInflaterLayout() {
    return R.layout.activity_live_channel;
  }

  @Override
  protected boolean isInitLoadService() {return true;}

  @Override
  protected View layoutLoadService() {
    return mRefreshLayout;
  }

  @Override
  protected void initView() {
    super.initView();

    // getExtras() is dereferenced directly, so the activity must be started with a bundle.
    String bigTitle = getIntent().getExtras().getString(LIVE_TYPE);
    type = getIntent().getExtras().getString(ID_LIVE_ITEM, "");
    // Without SELECT_NAME the path begins with this level's own title.
    selectName = getIntent().getExtras().getString(SELECT_NAME, getIntent().getExtras().getString(LIVE_TYPE, ""));
    selectId = getIntent().getExtras().getString(SELECT_ID, getIntent().getExtras().getString(ID_LIVE_ITEM, ""));
    isChilden = getIntent().getExtras().getBoolean(LIVE_ITEM, false);
    tbBar.setBigTitleText(bigTitle);
    tbBar.setImmersive(true);
    tbBar.initView();

    mList = new ArrayList<>();
    listAdapter = new ChannelListAdapter(mList);
    rlvLiveChannel.setLayoutManager(new LinearLayoutManager(this));
    rlvLiveChannel.setAdapter(listAdapter);

  }

  @Override
  protected void initData() {
    super.initData();
    loadData();
  }

  @Override
  protected void initListener() {
    super.initListener();
    listAdapter.setOnItemClickListener((adapter, view, position) -> {
      LiveChannelBean item = listAdapter.getItem(position);
      // Any sub_channel other than "0" means the channel has children; for example, a path "Games"
      // with id "3" and a tapped item "Mobile" with id "7" opens a child with SELECT_NAME
      // "Games>Mobile" and SELECT_ID "3>7".
      if (item != null && !"0".equals(item.getSub_channel())) {//是子频道
        Bundle bundle = new Bundle();
        bundle.putString(LIVE_TYPE, item.getName());
        bundle.putString(ID_LIVE_ITEM, item.getId());
        bundle.putBoolean(LIVE_ITEM, true);
        // The select_live_channel prompt text is removed from the path, so when the path was only
        // the prompt it becomes empty and the item name alone starts the path.
        String pathName = selectName.replace(getString(R.string.select_live_channel), "");
        bundle.putString(SELECT_NAME, TextUtils.isEmpty(pathName) ? item.getName() : pathName + ">" + item.getName());
        bundle.putString(SELECT_ID, TextUtils.isEmpty(selectId) ? item.getId() : selectId + ">" + item.getId());
        gotoActivity(LiveChannelActivity.class, LIVE_REQUEST_CODE, bundle);
      } else {//子频道点击关闭
        Intent intent = new Intent();
        // The stripped name is also written back to selectName before the leaf name is appended.
        String liveTypeName = selectName = selectName.replace(getString(R.string.select_live_channel), "");
        if (TextUtils.isEmpty(liveTypeName)) {
          liveTypeName = item.getName();
        } else {
          liveTypeName = liveTypeName + ">" + item.getName();
        }
        intent.putExtra("liveType_extra", liveTypeName);
        intent.putExtra("LIVE_CHANNEL_ID ", TextUtils.isEmpty(selectId) ? item.getId() : selectId + ">" + item.getId());
        // -1 equals RESULT_OK, which is the value the parent level's onActivityResult checks for.
        setResult(-1, intent);
        finish();
      }
    });
  }

  @Override
  protected void loadData() {
    super.loadData();
    Map<String, Object> map = new HashMap<>();
    map.put("parent_id", type);
    AppApiService.getInstance().liveChannel(map,
        new NetObserver<BaseResponse<List<LiveChannelBean>>>(mthis, false) {
          @Override
          public void disposable(Disposable disposable) {
            addCompositeDisposable(disposable);
          }

          @Override
          public void onSuccess(BaseResponse<List<LiveChannelBean>> entity) {
            List<LiveChannelBean> data = entity.getData();
            // A non-empty list replaces the shown channels, switches the load service to success
            // and re-enables load-more; an empty list shows the empty view.
            if (data.size() > 0) {
              mList.clear();
              listAdapter.setNewData(data);
              loadService.showSuccess();
              mRefreshLayout.finishRefresh();
              mList.addAll(data);
              mRefreshLayout.setNoMoreData(false);//恢复上拉状态
            } else {
              loadService.showCallback(EmptyCallback.class);
            }
          }

          @Override
          public void onError(int code, String msg) {
            if (mRefreshLayout != null) {
              mRefreshLayout.finishRefresh();
              mRefreshLayout.finishLoadMore();
            }
            // Code 600 shows the data-error view and any other code shows the generic error view.
            if (code != 600) {
              if (loadService != null)
                loadService.showCallback(ErrorCallback.class);

            } else {
              if (loadService != null)
                loadService.showCallback(DataErrorCallback.class);

            }
          }
        });

  }

  /**
   * Passes the child's chosen path up unchanged and closes this level; both keys, including the
   * trailing space in the id key, must match the strings written in the leaf branch.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == LIVE_REQUEST_CODE && resultCode == RESULT_OK) {
      selectId = data.getStringExtra("LIVE_CHANNEL_ID ");
      selectName = data.getStringExtra("liveType_extra");
      setResult(-1, new Intent().putExtra(
          "LIVE_CHANNEL_ID ", selectId).putExtra(
          "liveType_extra", selectName));
      finish();
    }
  }
}
