/*
 * Keeps a local database of gift resource files in step with the server's list and downloads
 * missing files into an "ungift" folder. Each start request fetches the list, and dealWith adds
 * new gifts, deletes stored ones the server no longer lists, and queues a download for stored rows
 * not at status 2. When every OkDownload task has ended, onAllTaskEnd repeats that check, retrying
 * leftovers, and once none remain sets the finish flags and posts allDownloadFinish. A successful
 * fetch first resets isBigGiftDownFinish to "0".
 */
package com.valnovo.live.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Patterns;

import com.valnovo.db.GiftResources;
import com.valnovo.db.GiftResourcesManager;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.config.Constants;
import com.valnovo.live.entity.response.GiftResourcesBean;
import com.valnovo.live.listener.ListDownloadListener;
import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftService extends Service implements XExecutor.OnAllTaskEndListener, XExecutor.OnTaskEndListener {

    private OkDownload okDownload;
    private String ver = "";
    private int downCount = 0;
    private GiftResourcesManager manager;
    private CompositeDisposable mDisposables;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so the service is used only by starting it.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        manager = GiftResourcesManager.getInstance();
        okDownload = OkDownload.getInstance();
        // Files are saved under the app's inner path in "ungift", with two core download threads.
        // The all-task-end listener drives the retry passes.
        okDownload.setFolder(Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "ungift");
        okDownload.getThreadPool().setCorePoolSize(2);
        okDownload.addOnAllTaskEndListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start fetches the list again, even while downloads from an earlier start are
        // running.
        loadGift();
        return super.onStartCommand(intent, flags, startId);
    }

    private void loadGift() {
        AppApiService.getInstance().getGiftResources(null, new NetObserver<GiftResourcesBean>(this, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(GiftResourcesBean entity) {
                // Reset before processing so readers see an unfinished state until a pass
                // completes.
                AppConfig.getAppConfig().set(GiftService.this, "isBigGiftDownFinish", "0");
                dealWith(entity.getData());
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void dealWith(List<GiftResourcesBean.DataBean> data) {

        List<GiftResources> giftResources = new ArrayList<>();
        for (GiftResourcesBean.DataBean dataBean : data) {
            // Gift "97" is never stored, and the deletion pass keeps only listed ids, so a stored
            // row with that id is removed. New rows start at status 0. An existing row with the
            // same id is kept as is, so its file and size are not refreshed from the server.
            if (!dataBean.getId().equals("97")) {
                GiftResources gift = new GiftResources(null, dataBean.getId(), dataBean.getFile(), dataBean.getSize(), 0);
                giftResources.add(gift);
                if (manager.unique(this, dataBean.getId()) == null) {
                    manager.addGiftResources(this, gift);
                }
            }
        }

        List<GiftResources> allGiftResources = manager.queryGiftResourcesAll(this);


        boolean isDownAll = false;

        // drop stored gifts that the server no longer lists
        for (GiftResources giftResources2 : allGiftResources) {
            String gift_id = giftResources2.getGift_id();
            boolean isHave = false;
            for (GiftResources giftResources3 : giftResources) {
                if (giftResources3.getGift_id().equals(gift_id)) {
                    isHave = true;
                }
            }

            if (!isHave) {
                manager.deleteGiftResources(this, giftResources2);
            }

        }
        allGiftResources = manager.queryGiftResourcesAll(this);
        for (GiftResources resources : allGiftResources) {
            // Rows whose file address is empty or not a web URL are neither downloaded nor
            // counted, so they never hold back the completion flags.
            if (resources.getStatus() != 2) {
                String url = resources.getFile();
                if (!TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches()) {
                    DownloadTask downloadTask;
                    // An existing task for the URL is restarted rather than duplicated. A new task
                    // uses the gift id as its file name and reports through a ListDownloadListener
                    // built with the URL.
                    if (okDownload.hasTask(url)) {
                        downloadTask = okDownload.getTask(url);
                        downloadTask.restart();
                    } else {
                        downloadTask = OkDownload.request(url, OkGo.<File>get(url))
                                .fileName(resources.getGift_id())
                                .save();
                        downloadTask.register(new ListDownloadListener(GiftService.this, url))
                                .start();
                    }
                    isDownAll = true;
                }
            }
        }
        // Nothing queued means every downloadable row is done, so both flags are set here. This
        // path posts no allDownloadFinish event; only onAllTaskEnd does.
        if (!isDownAll) {

            AppConfig.getAppConfig().set(GiftService.this, "isBigGiftDownFinish", "1");
            AppConfig.getAppConfig().set(GiftService.this, "isBigGiftDownSuccess", "1");
        }
    }

    @Override
    public void onTaskEnd(Runnable runnable) {

    }

    @Override
    public void onAllTaskEnd() {
        System.out.println("=====================>礼物再次下载下载完");
        List<GiftResources> allGiftResources = manager.queryGiftResourcesAll(this);
        boolean isDownAll = false;
        for (GiftResources resources : allGiftResources) {
            // Any gift not at status 2 with a download address is retried. The completion
            // flags and event come only on a pass where every such row is at 2.
            String url = resources.getFile();
            if (resources.getStatus() != 2 && !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches()) {
                DownloadTask downloadTask;
                if (okDownload.hasTask(url)) {
                    downloadTask = okDownload.getTask(url);
                    downloadTask.restart();
                } else {
                    downloadTask = OkDownload.request(url, OkGo.<File>get(url))
                            .fileName(resources.getGift_id())
                            .save();
                    downloadTask.register(new ListDownloadListener(GiftService.this, url))
                            .start();
                }
                isDownAll = true;
            }
        }
        if (!isDownAll) {
            AppConfig.getAppConfig().set(GiftService.this, "isBigGiftDownFinish", "1");
            AppConfig.getAppConfig().set(GiftService.this, "isBigGiftDownSuccess", "1");
            EventBus.getDefault().post(new MessageEvent("allDownloadFinish"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        okDownload.removeOnAllTaskEndListener(this);
        // Only listeners are unregistered, for every task in the shared OkDownload map. No task is
        // stopped here.
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(task.progress.tag);
        }

        cancelCompositeDisposable();
    }

    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * The container is dropped after disposing so a later add builds a fresh one, since a disposed
     * CompositeDisposable immediately disposes anything added to it.
     */
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
}
