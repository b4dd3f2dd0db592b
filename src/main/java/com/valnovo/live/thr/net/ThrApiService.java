/*
 * Singleton that creates the ThrApi proxy once and wraps five of its endpoints. Each wrapper
 * builds the Observable, composes it with NewThreadScheduler and subscribes the caller's
 * NetObserver, so results reach the caller only through that observer.
 */
package com.valnovo.live.thr.net;

import com.valnovo.live.entity.GoodsCouponModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.api.BaseApiService;
import com.star.baselibrary.net.retrofit.RetrofitFactory;
import com.star.baselibrary.net.scheduler.NewThreadScheduler;

import java.util.Map;

public class ThrApiService  extends BaseApiService {
    private final ThrApi thrApi=RetrofitFactory.getInstance().create(ThrApi.class);

    private ThrApiService() {
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance and its proxy are
     * built lazily and only once, with class loading making that thread safe.
     */
    private static class APIServiceHolder {
        private final static ThrApiService INSTANCE = new ThrApiService();
    }

    public static ThrApiService getInstance(){
        return APIServiceHolder.INSTANCE;
    }

    /**
     * This is the only wrapper that passes its map through the inherited putParams before sending;
     * the other wrappers forward their arguments unchanged.
     */
    public void initApp( Map<String, Object> params,NetObserver<BaseResponse> t){
        thrApi.initApp(putParams(params))
                .compose(new NewThreadScheduler<>())
                .subscribe(t);
    }

    /**
     * subscribe returns nothing here, so stopping the request is left to the observer itself.
     */
    public void add2Cart(int site_id,int sku_id,int num,NetObserver<BaseResponse> t){
        thrApi.add2Cart(site_id,sku_id,num)
                .compose(new NewThreadScheduler<>())
                .subscribe(t);
    }

    public void addCollect(String access_token,int goods_id,int sku_id,NetObserver<BaseResponse> t){
        thrApi.addCollect(access_token,goods_id,sku_id)
                .compose(new NewThreadScheduler<>())
                .subscribe(t);
    }

    public void receiveCoupon(int coupon_type_id,NetObserver<BaseResponse> t){
        thrApi.receiveCoupon(coupon_type_id)
                .compose(new NewThreadScheduler<>())
                .subscribe(t);
    }

    public void getGoodsCouponList(int page,int page_size,int site_id,int goods_id,NetObserver<BaseResponse<GoodsCouponModel>> t){
        thrApi.getGoodsCouponList(page,page_size,site_id,goods_id)
                .compose(new NewThreadScheduler<>())
                .subscribe(t);
    }
}
