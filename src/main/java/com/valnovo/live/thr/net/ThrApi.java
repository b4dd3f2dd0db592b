/*
 * Declares the Retrofit endpoints for cart, coupon, collection, grass topic and comment, order,
 * payment, shop-follow and bag calls, each a form-encoded POST returning an Observable of
 * BaseResponse. Most paths are appended to the apiInfo constant, so the host sits in one place,
 * apart from a few endpoints that spell it out in full or stay relative. Most methods take a
 * FieldMap, so callers choose the form fields; only add2Cart, receiveCoupon(int),
 * addCollect(String,int,int) and getGoodsCouponList name theirs.
 */
package com.valnovo.live.thr.net;

import com.valnovo.live.entity.GoodsCouponModel;
import com.valnovo.live.entity.MyFouncs;
import com.valnovo.live.thr.entity.GrassKtTopicBean;
import com.valnovo.live.thr.entity.ThumbResults;
import com.valnovo.live.ui.dynamic.entity.CommentData;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.entity.GetMsg;
import com.star.baselibrary.entity.GressTag;
import com.star.baselibrary.entity.ShoppingCartBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ThrApi {

    /**
     * Interface fields are implicitly static final constants, which lets them be concatenated
     * inside annotation values; both hold the same host, and the paths below are built on apiInfo.
     */
    String api="https://shop.example/";
    String apiInfo="https://shop.example/";


    /*初始化*/
    @FormUrlEncoded
    @POST("url")
    Observable<BaseResponse> initApp(@FieldMap Map<String, Object> params);

    /*加入购物车*/
    @FormUrlEncoded
    @POST(apiInfo+"bxapi/Cart/add2Cart")
    Observable<BaseResponse> add2Cart(@Field("site_id") int site_id,@Field("sku_id") int sku_id,
                                      @Field("num") int num);

    /*领取优惠券*/
    @FormUrlEncoded
    @POST(apiInfo+"coupon/api/Coupon/receiveCoupon")
    Observable<BaseResponse> receiveCoupon(@Field("coupon_type_id") int coupon_type_id);

    /*商品收藏*/
    @FormUrlEncoded
    @POST(apiInfo+"bxapi/Goodscollect/addCollect")
    Observable<BaseResponse> addCollect(@Field("access_token") String access_token,@Field("goods_id") int goods_id,@Field("sku_id") int sku_id);

    /*获取商品优惠券列表*/
    @FormUrlEncoded
    @POST(apiInfo+"coupon/api/Coupon/getCouponPageLists")
    Observable<BaseResponse<GoodsCouponModel>> getGoodsCouponList(@Field("page") int page, @Field("page_size") int page_size, @Field("site_id") int site_id, @Field("goods_id") int goods_id);

    /**
     * Posts to the same msg_live path as msgLive but reads an untyped BaseResponse, whereas
     * msgLive parses the reply's data as ThumbResults.
     */
    @FormUrlEncoded
    @POST(apiInfo+"plantinggrass/api/grass/msg_live")
    Observable<BaseResponse> onClickLike(@FieldMap Map<String, Object> params);

    /**
     * Retrofit encodes each map entry as a separate form field and throws when building the
     * request if a key or value is null.
     */
    @FormUrlEncoded
    @POST(apiInfo+"plantinggrass/api/grass/delPlantingGress")
    Observable<BaseResponse> deleteGrass(@FieldMap Map<String, Object> params);

    /*获取购物车列表*/
    @FormUrlEncoded
    @POST(apiInfo+"bxapi/Cart/getCartList")
    Observable<BaseResponse<List<ShoppingCartBean>>> shoppingCartList(@FieldMap Map<String, Object> params);

    /**
     * Cart edit, delete and clear each send a caller-built map and read the reply data as a
     * String.
     */
    @FormUrlEncoded
    @POST(apiInfo+"bxapi/Cart/editCart")
    Observable<BaseResponse<String>> editCartInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(apiInfo+"bxapi/Cart/delete")
    Observable<BaseResponse<String>> deleteCartGoods(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(apiInfo+"bxapi/Cart/clear")
    Observable<BaseResponse<String>> makeNullCart(@FieldMap Map<String, Object> params);

    /**
     * Same add2Cart path as the field-based add2Cart, but here the form fields come from the map
     * and the reply data is read as an Integer.
     */
    @FormUrlEncoded
    @POST(apiInfo+"bxapi/Cart/add2Cart")
    Observable<BaseResponse<Integer>> addCart(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(apiInfo+"livegoods/api/Goodslivecollect/addCate")
    Observable<BaseResponse<String>> addCate(@FieldMap Map<String, Object> params);

    /**
     * Overloads the goods addCollect by parameter types, yet targets the live-goods collection
     * path rather than Goodscollect.
     */
    @FormUrlEncoded
    @POST(apiInfo+"livegoods/api/Goodslivecollect/addCollect")
    Observable<BaseResponse<String>> addCollect(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(apiInfo+"livegoods/api/Goodslivecollect/deleteCollect")
    Observable<BaseResponse<String>> deleteCollect(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(apiInfo+"plantinggrass/api/topic/getTopdetail")
    Observable<BaseResponse<GrassKtTopicBean>> grassTopicDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(apiInfo+"plantinggrass/api/topic/followTopic")
    Observable<BaseResponse<String>> grassTopicFollow(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(apiInfo+"plantinggrass/api/comment/commentDetail")
    Observable<BaseResponse<CommentData>> grassCommentDetailList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(apiInfo+"plantinggrass/api/grass/msg_live")
    Observable<BaseResponse<ThumbResults>> msgLive(@FieldMap Map<String, Object> params);

    /**
     * The full URL is written out instead of apiInfo plus a path; it names the same host, and
     * Retrofit uses an absolute URL as is, ignoring the instance's base URL.
     */
    @FormUrlEncoded
    @POST("https://shop.example/plantinggrass/api/grass/getMyFouncs")
    Observable<BaseResponse<MyFouncs>> getMyFouncs(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(apiInfo+"bxapi/Order/delete")
    Observable<BaseResponse<String>> getOrderDelete(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(apiInfo+"bxapi/Order/close")
    Observable<BaseResponse<String>> getOrderClose(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("https://shop.example/plantinggrass/api/grass/getMsg")
    Observable<BaseResponse<GetMsg>> getFouncsMsg(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(apiInfo+"plantinggrass/api/grass/getGressTag")
    Observable<BaseResponse<GressTag>> getGressTag(@FieldMap Map<String, Object> params);

    /**
     * Reply data is typed as Object, so its shape is left for the caller to inspect.
     */
    @FormUrlEncoded
    @POST(apiInfo+"bxapi/Pay/getPay")
    Observable<BaseResponse<Object>> goPay(@FieldMap Map<String, Object> params);

    /**
     * Relative path with no apiInfo prefix, so Retrofit resolves it against the base URL of the
     * instance that created this interface, not the shop host.
     */
    @FormUrlEncoded
    @POST("api/friend.Comment/CommentMsg")
    Observable<BaseResponse<Object>> grassComment(@FieldMap Map<String, Object> params);

    /*关注商家*/
    @FormUrlEncoded
    @POST(apiInfo+"bxapi/Shopmember/addConcern")
    Observable<BaseResponse<String>> businessFollow(@FieldMap Map<String, Object> params);

    /*取消关注商家*/
    @FormUrlEncoded
    @POST(apiInfo+"bxapi/Shopmember/deleteConcern")
    Observable<BaseResponse<String>> cancelFollowShop(@FieldMap Map<String, Object> params);

    /*判断通否关注商家*/
    @FormUrlEncoded
    @POST(apiInfo+"bxapi/Shopmember/isSubscribe")
    Observable<BaseResponse<String>> isFollowShop(@FieldMap Map<String, Object> params);

    /*领取优惠券*/
    @FormUrlEncoded
    @POST(apiInfo+"coupon/api/Coupon/receiveCoupon")
    Observable<BaseResponse<String>> receiveCoupon(@FieldMap Map<String, Object> params);

    /**
     * Bag add and remove share the taoke.live path under apiInfo and both read String data.
     */
    @FormUrlEncoded
    @POST(apiInfo+"api/taoke.live/addToBag")
    Observable<BaseResponse<String>> addToBag(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(apiInfo+"api/taoke.live/removeBagGood")
    Observable<BaseResponse<String>> removeBagGood(@FieldMap Map<String, Object> params);
}
