/*
 * Fetches the beauty status from the server on each start() call, saves the returned Android key
 * in shared preferences, and publishes the status string through mLiveData; observers get "0" when
 * beauty data is missing or the request fails.
 */
package com.valnovo.live.viewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.BeautyBean;
import com.valnovo.live.pay.Base64;
import com.valnovo.live.utils.GsonUtils;
import com.star.baselibrary.util.SPUtils;

import io.reactivex.disposables.Disposable;

/**
 * 美颜数据
 */
public class BeautyViewModel extends AndroidViewModel {

    /**
     * Written with setValue, which LiveData allows only on the main thread, so the NetObserver
     * callbacks must arrive there.
     */
    public MutableLiveData<String> mLiveData = new MutableLiveData<>();

    public BeautyViewModel(@NonNull Application application) {
        super(application);
    }



    public void start() {
        AppApiService.getInstance().beautyStats(new NetObserver<BeautyBean>(getApplication(), false) {
            @Override
            public void onSuccess(BeautyBean entity) {

                Log.e("美颜状态===",GsonUtils.getInsatance().beanToJson(entity));

                // Any missing level of the response falls back to "0" instead of throwing.
                if (entity != null&&entity.getData()!=null&&entity.getData().getBeauty()!=null){

                    // The key is stored before the status is published, so an observer of the new
                    // value can already read "beauty_key".
                    SPUtils.getInstance().put("beauty_key",entity.getData().getBeauty().getBeauty_android_key());

                    if ("2".equals(entity.getData().getBeauty().getBeauty_status())){
                        Base64.decode(entity.getData().getBeauty().getBeauty_android_key());
                    }
                    mLiveData.setValue(entity.getData().getBeauty().getBeauty_status());

                }else {
                    mLiveData.setValue("0");
                }

            }

            @Override
            public void onError(int errorCode, String msg) {
                Log.e("美颜状态===","code==="+errorCode+"\nmsg==="+msg);
                // Failures publish the same "0" as an empty response.
                mLiveData.setValue("0");
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }
}
