/*
 * Shows a music discovery screen as one RecyclerView split into three stacked sections
 * (recommended, categories and more music), each fed by its own network request. initView builds
 * the virtual layout and three sub-adapters over lists the fragment owns. initData then fires the
 * three requests, and each success handler refills its list and notifies the matching adapter.
 * Play marks on the nested song adapters are cleared when the page pauses or is hidden, or for one
 * section when an adapter calls back. A finished download is posted as a music event and all
 * activities are closed.
 */
package com.valnovo.live.ui.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.entity.response.CategoryListBean;
import com.valnovo.live.entity.response.MusicMoreResponse;
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.entity.response.RecommendMusicResponse;
import com.valnovo.live.event.UpdateMusicCollect;
import com.valnovo.live.listener.DownLoadFinishCallBack;
import com.valnovo.live.listener.MusicCallBack;
import com.valnovo.live.ui.adapter.MusicCategoryAdapter;
import com.valnovo.live.ui.adapter.MusicCommonAdapter;
import com.valnovo.live.ui.adapter.MusicRecommendAdapter;
import com.valnovo.live.ui.adapter.TwoCategoriesAdapter;
import com.valnovo.live.utils.MediaPlayerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.liteav.demo.MusicEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 音乐Fragment
 */
public class FindMusicFragment extends BaseFragment implements MusicCallBack, MusicRecommendAdapter.onParentClickListener, DownLoadFinishCallBack, IEventBus {

    /**
     * Filled in by FindMusicFragment_ViewBinding, which is why these fields are package-visible;
     * they are null again after unbind.
     */
    @BindView(R.id.rlv_discover_music)
    RecyclerView rlvDiscoverMusic;
    @BindView(R.id.refresh_discover_music)
    SmartRefreshLayout refreshDiscoverMusic;

    //Layout管理器
    private VirtualLayoutManager layoutManager;

    //适配器代理类
    private DelegateAdapter delegateAdapter;

    /**
     * 分类音乐
     */
    private  List<RecommendMusicResponse> musicRecommend;
    /**
     * Holds every item of the last more-music response. musicRecommend and categoryList each keep
     * at most one entry, the whole response object, and only when its item list is non-empty.
     */
    private  List<MusicMoreResponse> musicItem;
    private  List<CategoryListBean> categoryList;


    /**
     * Adapter
     */
    private MusicRecommendAdapter recommendAdapter;
    /**
     * No callback is set on categoryAdapter, so it never reaches callback(String) or the download
     * handlers here.
     */
    private MusicCategoryAdapter categoryAdapter;
    private MusicCommonAdapter commonAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovr_music;
    }

    /**
     * Becomes true only at the end of initView. Before that the adapters are still null, so
     * setUserVisibleHint must not call initUI.
     */
    private boolean isShow = false;

    @Override
    protected void initView() {//虚拟布局
        layoutManager = new VirtualLayoutManager(getActivity());
        rlvDiscoverMusic.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rlvDiscoverMusic.setRecycledViewPool(viewPool);
        // A dedicated pool in which view type 0 keeps at most three recycled views.
        viewPool.setMaxRecycledViews(0, 3);
        //代理类
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        // initAdapter must run before setAdapter, so the lists exist and the delegate already
        // holds its three sections when the RecyclerView first binds.
        initAdapter();
        rlvDiscoverMusic.setAdapter(delegateAdapter);
        // From here on, hiding the page can safely reset play marks.
        isShow = true;
    }

    @Override
    protected void initData() {
        // Also re-run from onEvent, which repeats all three requests. Each handler clears its list
        // first, so a reload replaces rows instead of appending them.
        super.initData();
        //获取推荐数据
        getRecommendMusic();
        //分类数据
        getCategoryList();
        //更多模块
        getMusicHome();
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // These lists are created before the adapters that are given them, and the request
        // handlers later clear and refill these same instances.
        musicRecommend=new ArrayList<>();
        categoryList=new ArrayList<>();
        musicItem=new ArrayList<>();

        //子适配器集合
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        recommendAdapter = new MusicRecommendAdapter(getActivity(), new LinearLayoutHelper(),musicRecommend);
        // The method reference sends a parent click straight into onDownLoadMusicFinish, so it is
        // handled exactly like a finished download.
        recommendAdapter.setOnParentClickListener(this::onDownLoadMusicFinish);
        //音乐分类
        categoryAdapter = new MusicCategoryAdapter(getActivity(), new LinearLayoutHelper(),categoryList);
        //更多音乐
        commonAdapter = new MusicCommonAdapter(getActivity(), new LinearLayoutHelper(),musicItem);
        // The order of this list sets the order of sections on screen: recommended first, then
        // categories, then more music.
        adapters.add(recommendAdapter);
        adapters.add(categoryAdapter);
        adapters.add(commonAdapter);
        delegateAdapter.setAdapters(adapters);

        // Both adapters report back through callback(String), each with its own flag. Only the
        // more-music adapter is also given the download-finished callback.
        recommendAdapter.setCallBack(this);
        commonAdapter.setCallBack(this);

        commonAdapter.setOnDownLoadFinishCallBack(this);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Resets play marks only when the page stops being visible after initView has run.
        // Becoming visible does nothing here.
        if (isShow && !isVisibleToUser)
            initUI();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always resets, whether or not the page was the visible one.
        initUI();
    }

    /**
     * Walks every nested adapter of both the recommended and more-music sections, sets each song's
     * play flag to false and refreshes that adapter, then releases the MediaPlayerUtils instance.
     * A null map or a null adapter entry is skipped, and a nested adapter with no songs is never
     * refreshed.
     */
    private void initUI() {
        Map<Integer, TwoCategoriesAdapter> cateMap = recommendAdapter.getCateMap();
        if (cateMap != null) {
            Set<Integer> keySet = cateMap.keySet();
            for (Integer integer : keySet) {
                TwoCategoriesAdapter twoCategoriesAdapter = cateMap.get(integer);
                if (twoCategoriesAdapter != null) {
                    List<MusicRespone> data = twoCategoriesAdapter.getData();
                    for (MusicRespone respone : data) {
                        respone.setPlay(false);
                        twoCategoriesAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

        // Same reset as the loop above, applied to the more-music section.
        Map<Integer, TwoCategoriesAdapter> map = commonAdapter.getCateMap();
        if (map != null) {
            Set<Integer> keySet = map.keySet();
            for (Integer integer : keySet) {
                TwoCategoriesAdapter twoCategoriesAdapter = map.get(integer);
                if (twoCategoriesAdapter != null) {
                    List<MusicRespone> data = twoCategoriesAdapter.getData();
                    for (MusicRespone respone : data) {
                        respone.setPlay(false);
                        twoCategoriesAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        MediaPlayerUtils.getInstance().release();
    }

    /**
     * 将对应列表中的音乐标记为未播放
     *
     * @param flag closeRecommend 推荐列表，closeCommon 更多列表
     */
    @Override
    public void callback(String flag) {
        // Any flag other than the two cases is ignored, and a null flag throws
        // NullPointerException as any switch on a String does. Unlike initUI, this resets only one
        // section and does not release the player.
        switch (flag) {
            case "closeRecommend":
                Map<Integer, TwoCategoriesAdapter> recommendMap = recommendAdapter.getCateMap();
                if (recommendMap != null) {
                    Set<Integer> mainRecommendList = recommendMap.keySet();
                    for (Integer mainIndex : mainRecommendList) {
                        //二级RecycleView的Adapter集合
                        TwoCategoriesAdapter twoCategoriesAdapter = recommendMap.get(mainIndex);
                        if (twoCategoriesAdapter != null) {

                            //二级RecycleView的数据
                            List<MusicRespone> musics = twoCategoriesAdapter.getData();

                            for (MusicRespone respone : musics) {//遍历二级Recycleview中的Music
                                respone.setPlay(false);
                                twoCategoriesAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                break;
            // Same reset as above, applied to the more-music adapter's nested adapters.
            case "closeCommon":
                Map<Integer, TwoCategoriesAdapter> commonMap = commonAdapter.getCateMap();
                if (commonMap != null) {
                    Set<Integer> set = commonMap.keySet();
                    for (Integer mainIndex : set) {
                        TwoCategoriesAdapter twoCategoriesAdapter = commonMap.get(mainIndex);
                        if (twoCategoriesAdapter != null) {
                            List<MusicRespone> musics = twoCategoriesAdapter.getData();
                            for (MusicRespone respone : musics) {
                                respone.setPlay(false);
                                twoCategoriesAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 获取推荐列表
     */
    private void getRecommendMusic() {
        AppApiService.getInstance().recommendMusic(null, new NetObserver<BaseResponse<RecommendMusicResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // Each request's Disposable is handed to the base fragment's
                // addCompositeDisposable.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<RecommendMusicResponse> entity) {
                // Clearing first keeps a repeated load from stacking entries. If the response has
                // zero items, the list stays empty and the section is notified with size 0.
                musicRecommend.clear();
                if (entity.getData().getItem().size()>0){
                    musicRecommend.add(entity.getData());
                }

                // Notified even when nothing was added, so rows left from a previous load go away.
                recommendAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }



    /**
     * 分类音乐
     */
    private void getCategoryList() {
        Map<String, Object> map = new HashMap<>();
        // Unlike the other two requests, which pass null, this one sends api_v with the value v2.
        map.put("api_v", "v2");
        AppApiService.getInstance().categoryList(map, new NetObserver<BaseResponse<CategoryListBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<CategoryListBean> response) {

                categoryList.clear();
                // Same rule as the recommended list: the response object is kept whole, as a
                // single entry, only when it has at least one item.
                if (response.getData().getItem().size()>0){
                    categoryList.add(response.getData());
                }
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 更多音乐
     */
    private void getMusicHome() {
        AppApiService.getInstance().musichome(null, new NetObserver<BaseResponse<List<MusicMoreResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<MusicMoreResponse>> entity) {
                musicItem.clear();
                // Every element of the response list is added. An empty response leaves the
                // section empty after the clear above.
                if (entity.getData().size()>0){
                    musicItem.addAll(entity.getData());
                }
                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 监听下载完毕事件
     *
     * @param filePath  音乐路径
     * @param musicName 音乐名称
     * @param musicId   音乐id
     */
    @Override
    public void onDownLoadMusicFinish(String filePath, String musicName, String musicId) {
        //下载完毕发送音乐事件并关闭所有页面
        MusicEvent musicEvent = new MusicEvent(musicId, musicName, filePath);
        // The event is built with the id first and the path last, the reverse of this method's
        // parameters. It is posted on the default bus, tagged music_message, before every activity
        // is finished.
        EventBus.getDefault().post(new MessageEvent("music_message", musicEvent));
        MyApplication.getInstance().finishAllActivity();

    }

    @Override
    public void onDownLoadFinish(String filePath, String musicName, String musicId) {
        //下载完毕发送音乐事件并关闭所有页面
        MusicEvent musicEvent = new MusicEvent(musicId, musicName, filePath);
        // Same steps as onDownLoadMusicFinish. This one is registered with the more-music adapter,
        // while that one is the recommend adapter's parent-click handler.
        EventBus.getDefault().post(new MessageEvent("music_message", musicEvent));
        MyApplication.getInstance().finishAllActivity();
    }

    @Subscribe
    public void onEvent(BaseEvent baseEvent) {
        // A null event or any type other than UpdateMusicCollect is ignored. TextUtils.equals
        // treats a null flag as no match, so only the flag collect_music reloads all three
        // sections.
        if (baseEvent == null) {
            return;
        }
        if (baseEvent instanceof UpdateMusicCollect) {
            if (TextUtils.equals(((UpdateMusicCollect) baseEvent).getFlag(), "collect_music"))
                initData();
        }
    }

}
