/*
 * Lazily created singleton that fetches turntable details for lottery type "1" and downloads the
 * gift images as bitmaps. getDetail sends the request and, on success, stores the response data.
 * It then starts a thread running getNewPicture, which empties the bitmap list and refills it with
 * one decoded image per gift. getTurntableDetail and getNewBitmaps return the fields themselves,
 * so a reader during a download sees a partly filled list.
 */
package com.valnovo.live.utils;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.ui.live.entity.TurntableDetail;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TurntableDetailNew {

    private static TurntableDetailNew turntableDetailNew;
    /**
     * Holds only the latest download run's images, because getNewPicture clears the list first.
     */
    private List<Bitmap> newBitmaps=new ArrayList<>();
    /**
     * An empty object until the first successful response, so the getter never returns null before
     * then.
     */
    private TurntableDetail turntableDetail=new TurntableDetail();

    private TurntableDetailNew(){
    }
    /**
     * Double-checked locking: the second null test inside the lock keeps two racing threads from
     * each creating an instance.
     */
    public static TurntableDetailNew getInstance() {
        if (turntableDetailNew == null) {
            synchronized (TurntableDetailNew.class) {
                if (turntableDetailNew == null) {
                    turntableDetailNew = new TurntableDetailNew();
                }
            }
        }
        return turntableDetailNew;
    }
    public void getDetail(Application application){

        Map<String, Object>map=new HashMap<>();
        // Selects which turntable the server returns; the other singletons send "2" and "3".
        map.put("lottery_type","1");
        AppApiService.getInstance().getTurntableDetail(map, new NetObserver<BaseResponse<TurntableDetail>>(application,false) {
            @Override
            public void disposable(Disposable disposable) {
                Log.e("TurntableType","///"+disposable.toString());
            }

            @Override
            public void onSuccess(BaseResponse<TurntableDetail> entity) {

                final List<TurntableDetail.LotteryGiftBean> giftDetails = entity.getData().getLottery_gift();


                turntableDetail=entity.getData();
                Log.e("TurntableDetail","///"+giftDetails.size());
                // The downloads are blocking network calls, so they run off the callback on a new
                // thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getNewPicture(application,giftDetails);
                    }
                }).start();
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("TurntableDetail","///"+msg);
            }
        });
    }
    /**
     * Fetches each gift image in order; an exception for one image is printed and the loop
     * continues with the rest.
     */
    private void getNewPicture(Application application, List<TurntableDetail.LotteryGiftBean> datas) {
        // Clearing first keeps results from earlier responses out. Anyone reading during the
        // download sees only the images finished so far.
        newBitmaps.clear();
        for (int i=0;i<datas.size();i++){
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new    URL(datas.get(i).getImage()).openConnection();
                // getContentLength already opens the connection, so connect() below has no further
                // effect. A positive length becomes the buffer size.
                int fileLength=connection.getContentLength();
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                // -1 (unknown length) or zero would be rejected as a buffer size, so those cases
                // use the default buffer.
                BufferedInputStream bufis = fileLength > 0 ? new BufferedInputStream(inputStream, fileLength) : new BufferedInputStream(inputStream);
                // An image BitmapFactory cannot decode yields null, which is still appended.
                Bitmap bitmap = BitmapFactory.decodeStream(bufis);
                newBitmaps.add(bitmap);
                bufis.close();
                inputStream.close();
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                // Runs on success and failure alike, so every connection is released before the
                // next one opens.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Bitmap> getNewBitmaps() {
        return newBitmaps;
    }
    public TurntableDetail getTurntableDetail() {
        return turntableDetail;
    }
}
