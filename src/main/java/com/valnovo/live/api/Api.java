/*
 * Declares HTTP endpoints as a Retrofit service interface. Retrofit builds the implementation at
 * run time, reading each method's annotations for verb, path and body encoding, and its return
 * type as the parse target. Callers fill a Map of form fields (multipart parts for the two upload
 * methods), call a method and subscribe to the returned RxJava Observable; the two streaming
 * downloads return a Call instead. Most paths are relative, built from expand plus a query naming
 * a server action, and resolve against the base URL, while absolute ones go to their own host.
 * Some paths are declared by several methods, each parsing the reply into its own type.
 */
package com.valnovo.live.api;

import com.valnovo.live.entity.BeautyBean;
import com.valnovo.live.entity.ContributionBean;
import com.valnovo.live.entity.FindFriendBean;
import com.valnovo.live.entity.FollowUserBean;
import com.valnovo.live.entity.GameBean;
import com.valnovo.live.entity.GoodsCouponModel;
import com.valnovo.live.entity.GuardBean;
import com.valnovo.live.entity.MainGrassLiveBean;
import com.valnovo.live.entity.NewAnchorAddGoodsBean;
import com.valnovo.live.entity.ShopGrassBean;
import com.valnovo.live.entity.StarConfigBean;
import com.valnovo.live.entity.StarPrizeBean;
import com.valnovo.live.entity.StarRecordBean;
import com.valnovo.live.entity.response.AccountListBean;
import com.valnovo.live.entity.response.ActivityConnectVoice;
import com.valnovo.live.entity.response.AddAccountBean;
import com.valnovo.live.entity.response.AddComment;
import com.valnovo.live.entity.response.AliPayResponse;
import com.valnovo.live.entity.response.AllSearchResponse;
import com.valnovo.live.entity.response.AnchorBean;
import com.valnovo.live.entity.response.AnchorImpressionBean;
import com.valnovo.live.entity.response.AppUpdateBean;
import com.valnovo.live.entity.response.ApplyConnectVoice;
import com.valnovo.live.entity.response.AuthorInfo;
import com.valnovo.live.entity.response.BeanCommentResponse;
import com.valnovo.live.entity.response.BeanIncomeResponse;
import com.valnovo.live.entity.response.BeanRankResponse;
import com.valnovo.live.entity.response.BindPhoneResponse;
import com.valnovo.live.entity.response.BindThirdResponse;
import com.valnovo.live.entity.response.BuyRecordResponse;
import com.valnovo.live.entity.response.BuyVipResponse;
import com.valnovo.live.entity.response.CashAccountResponse;
import com.valnovo.live.entity.response.CashRecodResponse;
import com.valnovo.live.entity.response.CashResponse;
import com.valnovo.live.entity.response.CategoryListBean;
import com.valnovo.live.entity.response.ChangeState;
import com.valnovo.live.entity.response.ChooseMusicBannerResponse;
import com.valnovo.live.entity.response.CityChooseResponse;
import com.valnovo.live.entity.response.CommandListBean;
import com.valnovo.live.entity.response.CommandMenuBean;
import com.valnovo.live.entity.response.CommentListResponse;
import com.valnovo.live.entity.response.CompleteInfoBean;
import com.valnovo.live.entity.response.ConsumerDetails;
import com.valnovo.live.entity.response.ContactFindFriendResponse;
import com.valnovo.live.entity.response.CountryListResponse;
import com.valnovo.live.entity.response.FansResponse;
import com.valnovo.live.entity.response.FlowAccountBean;
import com.valnovo.live.entity.response.FollowDynamicsInfo;
import com.valnovo.live.entity.response.FollowResponse;
import com.valnovo.live.entity.response.GiftResourcesBean;
import com.valnovo.live.entity.response.GoodLikeResponse;
import com.valnovo.live.entity.response.GreetingAnchorBean;
import com.valnovo.live.entity.response.HonorableCarBean;
import com.valnovo.live.entity.response.HotLiveBannerResponse;
import com.valnovo.live.entity.response.HotLiveListInfo;
import com.valnovo.live.entity.response.HotSearchHotRankListResponse;
import com.valnovo.live.entity.response.HotSearchUserRankListResponse;
import com.valnovo.live.entity.response.InitAppResponse;
import com.valnovo.live.entity.response.InviteFriendListResponse;
import com.valnovo.live.entity.response.InviteFriendResponse;
import com.valnovo.live.entity.response.LiveAppendInfo;
import com.valnovo.live.entity.response.LiveNewLeadResponse;
import com.valnovo.live.entity.response.MasterClickItemResponse;
import com.valnovo.live.entity.response.MessageResponse;
import com.valnovo.live.entity.response.MilletFlowLogInfo;
import com.valnovo.live.entity.response.MultiMicUserBean;
import com.valnovo.live.entity.response.MusicMoreResponse;
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.entity.response.MyBeanResponse;
import com.valnovo.live.entity.response.MyCodeResponse;
import com.valnovo.live.entity.response.MyFollowResponse;
import com.valnovo.live.entity.response.MyHonorableCarResponse;
import com.valnovo.live.entity.response.MyHonorableResponse;
import com.valnovo.live.entity.response.NavTreeResponse;
import com.valnovo.live.entity.response.NewGiftDialogResponse;
import com.valnovo.live.entity.response.NewlywedsNoticesResponse;
import com.valnovo.live.entity.response.NotifyResponse;
import com.valnovo.live.entity.response.OnlineUserBean;
import com.valnovo.live.entity.response.PaymentOrderNoResponse;
import com.valnovo.live.entity.response.PkParams;
import com.valnovo.live.entity.response.PriceSettingBean;
import com.valnovo.live.entity.response.QcludSign;
import com.valnovo.live.entity.response.QiniuTokenInfo;
import com.valnovo.live.entity.response.QrCodeSloganResponse;
import com.valnovo.live.entity.response.RandomNameBean;
import com.valnovo.live.entity.response.RecentlyNoticeDetailResponse;
import com.valnovo.live.entity.response.RecentlyNoticeResponse;
import com.valnovo.live.entity.response.RechargeResponse;
import com.valnovo.live.entity.response.RecommendAnchorBannerBean;
import com.valnovo.live.entity.response.RecommendListResponse;
import com.valnovo.live.entity.response.RecommendMusicResponse;
import com.valnovo.live.entity.response.RedPacketDetailBean;
import com.valnovo.live.entity.response.RedPacketRecordBean;
import com.valnovo.live.entity.response.RedPacketStatisticBean;
import com.valnovo.live.entity.response.RefreshTokenBean;
import com.valnovo.live.entity.response.ReportList;
import com.valnovo.live.entity.response.RewardMineBean;
import com.valnovo.live.entity.response.RewardRankResponse;
import com.valnovo.live.entity.response.RewardResponse;
import com.valnovo.live.entity.response.SealRtokenResponse;
import com.valnovo.live.entity.response.SearchHomeResponse;
import com.valnovo.live.entity.response.SearchUser;
import com.valnovo.live.entity.response.SendRedPacketBean;
import com.valnovo.live.entity.response.ShareListResponse;
import com.valnovo.live.entity.response.ShareResponse;
import com.valnovo.live.entity.response.ShoppingGuideBean;
import com.valnovo.live.entity.response.SloganResponse;
import com.valnovo.live.entity.response.TreasuerGift;
import com.valnovo.live.entity.response.UnreadTotalBean;
import com.valnovo.live.entity.response.User;
import com.valnovo.live.entity.response.UserAlbumBean;
import com.valnovo.live.entity.response.UserSearchResponse;
import com.valnovo.live.entity.response.VideoComment;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.entity.response.VideoLocation;
import com.valnovo.live.entity.response.VipCenterResponse;
import com.valnovo.live.entity.response.VisitorBean;
import com.valnovo.live.entity.response.WitchdrawCashResponse;
import com.valnovo.live.entity.response.WxPayResponse;
import com.valnovo.live.entity.response.bean.AccountNotificationBean;
import com.valnovo.live.entity.response.bean.AckLive;
import com.valnovo.live.entity.response.bean.BlacklistBean;
import com.valnovo.live.entity.response.bean.ClearTicketBean;
import com.valnovo.live.entity.response.bean.ClientLiveIncomeBean;
import com.valnovo.live.entity.response.bean.CloseRoomBean;
import com.valnovo.live.entity.response.bean.CollectionBean;
import com.valnovo.live.entity.response.bean.CommonEntity;
import com.valnovo.live.entity.response.bean.CreateRoomBean;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.entity.response.bean.FriendBean;
import com.valnovo.live.entity.response.bean.FriendsBean;
import com.valnovo.live.entity.response.bean.GiftVideoBean;
import com.valnovo.live.entity.response.bean.GuardListBean;
import com.valnovo.live.entity.response.bean.HeroesRankBean;
import com.valnovo.live.entity.response.bean.HotLiveListBean;
import com.valnovo.live.entity.response.bean.InterestindexBean;
import com.valnovo.live.entity.response.bean.JoinAgainAck;
import com.valnovo.live.entity.response.bean.LinkUserCardBean;
import com.valnovo.live.entity.response.bean.LiveChannelBean;
import com.valnovo.live.entity.response.bean.LiveGiftBean;
import com.valnovo.live.entity.response.bean.LiveHotPkBean;
import com.valnovo.live.entity.response.bean.LiveIncomeBean;
import com.valnovo.live.entity.response.bean.LiveSetBean;
import com.valnovo.live.entity.response.bean.LiveUserPopBeanV2;
import com.valnovo.live.entity.response.bean.ManageListBean;
import com.valnovo.live.entity.response.bean.MultiEnterRoomBean;
import com.valnovo.live.entity.response.bean.NextRenickTimeBean;
import com.valnovo.live.entity.response.bean.OnlineAudienceBean;
import com.valnovo.live.entity.response.bean.OnlineUpgrade;
import com.valnovo.live.entity.response.bean.SendResultBean;
import com.valnovo.live.entity.response.bean.TopicBean;
import com.valnovo.live.entity.response.bean.TopicByVideoBean;
import com.valnovo.live.entity.response.bean.TopicCollectBean;
import com.valnovo.live.entity.response.bean.UserDynamicBean;
import com.valnovo.live.entity.response.bean.VerifyRoomBean;
import com.valnovo.live.thr.entity.CheckAddgoodsTagPower;
import com.valnovo.live.thr.entity.FollowBean;
import com.valnovo.live.thr.entity.GrassLiveBean;
import com.valnovo.live.thr.entity.GrassMessage;
import com.valnovo.live.thr.entity.GrassTopicBean;
import com.valnovo.live.thr.entity.HotKeywordsBean;
import com.valnovo.live.thr.entity.MsgDetail;
import com.valnovo.live.thr.entity.SearchGrassTopicBean;
import com.valnovo.live.thr.entity.UploadImgVideoBean;
import com.valnovo.live.ui.dynamic.entity.CommentBean;
import com.valnovo.live.ui.dynamic.entity.CommentData;
import com.valnovo.live.ui.dynamic.entity.ConfessionBean;
import com.valnovo.live.ui.dynamic.entity.Data;
import com.valnovo.live.ui.dynamic.entity.DynamicBean;
import com.valnovo.live.ui.dynamic.entity.DynamicSortBean;
import com.valnovo.live.ui.dynamic.entity.Msgdetail;
import com.valnovo.live.ui.dynamic.entity.TopicCircleBean;
import com.valnovo.live.ui.hichat.BackGroundBean;
import com.valnovo.live.ui.hichat.CarBean;
import com.valnovo.live.ui.hichat.HeadwearBean;
import com.valnovo.live.ui.hichat.ReplyListBean;
import com.valnovo.live.ui.hichat.UserSig;
import com.valnovo.live.ui.live.entity.AddGoodsLinkBean;
import com.valnovo.live.ui.live.entity.AddTopicBean;
import com.valnovo.live.ui.live.entity.AnchorApplicationBean;
import com.valnovo.live.ui.live.entity.AnchorGoodsDetailBean;
import com.valnovo.live.ui.live.entity.AnchorSetBean;
import com.valnovo.live.ui.live.entity.ApplyAnchorBean;
import com.valnovo.live.ui.live.entity.ApplyStoreBean;
import com.valnovo.live.ui.live.entity.CircleInfoBean;
import com.valnovo.live.ui.live.entity.ConfessionMessageListBean;
import com.valnovo.live.ui.live.entity.ConfessionWallItemBean;
import com.valnovo.live.ui.live.entity.CreateTopicBean;
import com.valnovo.live.ui.live.entity.DrawsNumBean;
import com.valnovo.live.ui.live.entity.Good;
import com.valnovo.live.ui.live.entity.GoodsDetailBean;
import com.valnovo.live.ui.live.entity.GoodsIdBean;
import com.valnovo.live.ui.live.entity.GoodsProductSpecificationBean;
import com.valnovo.live.ui.live.entity.GoodsShopWindowBean;
import com.valnovo.live.ui.live.entity.GoodsStoreBean;
import com.valnovo.live.ui.live.entity.LiveNearbyBean;
import com.valnovo.live.ui.live.entity.LiveShareBean;
import com.valnovo.live.ui.live.entity.LiveStoreSortBean;
import com.valnovo.live.ui.live.entity.LivingGoodsBean;
import com.valnovo.live.ui.live.entity.LotteryLogBean;
import com.valnovo.live.ui.live.entity.MemberBean;
import com.valnovo.live.ui.live.entity.MemberManagementBean;
import com.valnovo.live.ui.live.entity.MyCircleBean;
import com.valnovo.live.ui.live.entity.MyFocuseBean;
import com.valnovo.live.ui.live.entity.MyShopUserInfoBean;
import com.valnovo.live.ui.live.entity.MywalletBean;
import com.valnovo.live.ui.live.entity.OrderNumBean;
import com.valnovo.live.ui.live.entity.PayOrderDataBean;
import com.valnovo.live.ui.live.entity.ProfessClassfyBean;
import com.valnovo.live.ui.live.entity.ProfessClassfyListBean;
import com.valnovo.live.ui.live.entity.RecentContactsBean;
import com.valnovo.live.ui.live.entity.RecommandGoodsListLBean;
import com.valnovo.live.ui.live.entity.RepoetTypeBean;
import com.valnovo.live.ui.live.entity.RoomPackageBean;
import com.valnovo.live.ui.live.entity.SearchFriendBean;
import com.valnovo.live.ui.live.entity.SearchTopicBean;
import com.valnovo.live.ui.live.entity.ShopHomeBannerBean;
import com.valnovo.live.ui.live.entity.ShopWindowSortBean;
import com.valnovo.live.ui.live.entity.TurntableDetail;
import com.valnovo.live.ui.live.entity.TurntableType;
import com.valnovo.live.ui.live.entity.UnionIdBean;
import com.valnovo.live.ui.live.entity.WindowConfigurationBean;
import com.valnovo.live.ui.login.entity.InvitationUserBean;
import com.valnovo.live.ui.login.entity.LoginBean;
import com.valnovo.live.ui.other.entity.SettlementBean;
import com.valnovo.live.ui.other.entity.SettlementLogBean;
import com.valnovo.live.ui.set.entity.GiftBean;
import com.valnovo.live.ui.set.entity.LiveRoomBean;
import com.valnovo.live.ui.set.entity.MyGiftRankBean;
import com.valnovo.live.ui.set.entity.RankBean;
import com.valnovo.live.ui.set.entity.UserTagBean;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.entity.RedPacketList;
import com.star.baselibrary.entity.ResourceListResponse;
import com.star.baselibrary.entity.SearchShopBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Only usable through Retrofit's create, which turns each annotated method into a request;
 * Retrofit checks a method's annotations when that method is first invoked, so a broken
 * declaration added here fails with IllegalArgumentException at first call, not at startup, unless
 * the Retrofit instance validates eagerly.
 */
public interface Api {

    /**
     * Shared prefix for the main action endpoints, written either as expand + "/?s=Action" or
     * expand + "?s=Action": the first gives api.php/?s=Account.login, the second
     * api.php?s=vsitor.addVsitor. The two forms differ by a path slash, so they are different
     * request paths; keep whichever form a method already uses when copying it.
     */
    String expand = "api.php";
    String hotGiftUrl = "api.php?s=gift.getLuckyGiftList";
    /**
     * The leading slash makes this resolve from the host root, discarding any path the base URL
     * carries: with a base path of /v1/ it becomes /star/api/star/get_gift, not
     * /v1/star/api/star/get_gift.
     */
    String starStoneGiftUrl = "/star/api/star/get_gift";
    /**
     * Also starts with a slash, so it resolves from the host root exactly like starStoneGiftUrl,
     * independent of the base URL's path.
     */
    String nobilityGiftUrl = "/noble/api/gift/getList";
    /**
     * Spells out the same string that expand + "/?s=Gift.getLiveGift&api_v=v2" would build,
     * carrying two query parameters; being relative it resolves under the base URL's path.
     */
    String giftUrl = "api.php/?s=Gift.getLiveGift&api_v=v2";

    @FormUrlEncoded
    @POST(expand + "/?s=Account.login")
    Observable<BaseResponse<User>> accountLogin(@FieldMap Map<String, Object> params);

    /**
     * No expand prefix and no leading slash: Retrofit requires the base URL to end in "/", so this
     * appends to it and lands beside api.php, e.g. base path / gives
     * /api/friend.Circle/actEstoppel.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/actEstoppel")
    Observable<BaseResponse<Object>> actEstoppel(@FieldMap Map<String, Object> params);

    /**
     * One path and one return type cover both outcomes in the method name, so which one the server
     * applies can only come from the fields the caller puts in params.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/actSetAdmin")
    Observable<BaseResponse<Object>> actSetAdminOrMember(@FieldMap Map<String, Object> params);

    /**
     * BaseResponse<Object> leaves the payload untyped; callers receive whatever the configured
     * converter builds for Object, so anything read from it must be cast and checked.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/actsetexpel")
    Observable<BaseResponse<Object>> actsetexpel(@FieldMap Map<String, Object> params);

    /**
     * Parsed straight into AddAccountBean, without the BaseResponse wrapper most methods use, so
     * that type must match the whole reply body; api_v=v2 rides along as a second query parameter.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Millet.addAccount&api_v=v2")
    Observable<AddAccountBean> addAccount(@FieldMap Map<String, Object> params);

    /**
     * The payload type is itself a raw BaseResponse, so the reply is read as a BaseResponse nested
     * inside another, with the inner one's payload left untyped.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Blacklist.add")
    Observable<BaseResponse<BaseResponse>> addBlacklist(@FieldMap Map<String, Object> params);

    /**
     * Resolves to api.php/?s=taokegoods.addselfgoods; the untyped Object payload means callers act
     * only on the wrapper.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.addselfgoods")
    Observable<BaseResponse<Object>> addGoods(@FieldMap Map<String, Object> params);

    /**
     * Same api/friend.* relative family as the circle calls; the reply is read as
     * BaseResponse<CreateTopicBean>.
     */
    @FormUrlEncoded
    @POST("api/friend.topic/addTopic")
    Observable<BaseResponse<CreateTopicBean>> addNewTopic(@FieldMap Map<String, Object> params);

    /**
     * Relative without a leading slash, so it resolves under the base URL's path, unlike the
     * nobilityGiftUrl constant which resolves from the host root.
     */
    @FormUrlEncoded
    @POST("noble/api/noble/create")
    Observable<BaseResponse<PayOrderDataBean>> addNobleOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("https://shop.example/bxapi/Memberaccount/addAccount")
    Observable<BaseResponse> addShopAccount(@FieldMap Map<String, Object> params);

    /**
     * Resolves to api.php/?s=taokegoods.addcate; the matching update, remove and list calls use
     * the same taokegoods action family.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.addcate")
    Observable<BaseResponse<Object>> addShopWindowSort(@FieldMap Map<String, Object> params);

    /**
     * Uses the "?s=" form, so the path is api.php?s=vsitor.addVsitor with no slash; the payload is
     * read as a Boolean.
     */
    @FormUrlEncoded
    @POST(expand + "?s=vsitor.addVsitor")
    Observable<BaseResponse<Boolean>> addVsitor(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseResponse with no type argument: the payload is not typed at all, so callers can only
     * rely on the wrapper's own fields.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Friends.addbooks")
    Observable<BaseResponse> addbooks(@FieldMap Map<String, Object> params);

    /**
     * Reply read as BaseResponse<GoodsIdBean>; compare commodityAddResolutionLinkOrPassword, which
     * calls a different taokegoods action and parses AddGoodsLinkBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.analysisGoodsToLive")
    Observable<BaseResponse<GoodsIdBean>> anchorCommodityAddResolutionLinkOrPassword(@FieldMap Map<String, Object> params);

    /**
     * First of four Goods/goods actions under api.php/?s= that all return an untyped Object
     * payload; the action names differ in letter case, and the case is sent exactly as written.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Goods.add")
    Observable<BaseResponse<Object>> anchorNotLivingAddGoodsList(@FieldMap Map<String, Object> params);

    /**
     * Resolves to api.php/?s=Goods.deleteGoods; like the add call, success is judged from the
     * wrapper alone.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Goods.deleteGoods")
    Observable<BaseResponse<Object>> anchorNotLivingDeleteGoodsList(@FieldMap Map<String, Object> params);

    /**
     * Lower-case goods prefix in the action name is sent as written in the query value s.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=goods.sellGoods")
    Observable<BaseResponse<Object>> anchorNotLivingSetSell(@FieldMap Map<String, Object> params);

    /**
     * Resolves to api.php/?s=goods.topGoods with an untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=goods.topGoods")
    Observable<BaseResponse<Object>> anchorNotLivingTopGoods(@FieldMap Map<String, Object> params);

    //用户开启和关闭麦克风
    @FormUrlEncoded
    @POST(expand + "/?s=room.openMic")
    Observable<BaseResponse<Object>> anchorOpenOrShutDownLianMai(@FieldMap Map<String, Object> params);

    /**
     * Reply read as BaseResponse<ChangeState>, the same payload type several like, collect and
     * delete actions use.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Anchor.anchorStar")
    Observable<BaseResponse<ChangeState>> anchorStar(@FieldMap Map<String, Object> params);

    /**
     * Returns a list of VideoInfo inside BaseResponse; the static api_v=v2 parameter is added to
     * the URL of every call.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Home.appHome&api_v=v2")
    Observable<BaseResponse<List<VideoInfo>>> apphome(@FieldMap Map<String, Object> params);

    //主播直播申请
    @FormUrlEncoded
    @POST(expand + "/?s=anchor/apply")
    Observable<BaseResponse<ApplyAnchorBean>> applyAnchor(@FieldMap Map<String, Object> params);

    /**
     * Absolute URL, so the request bypasses the base URL; the payload is read as a plain String.
     */
    @FormUrlEncoded
    @POST("https://shop.example/bxapi/shop/applyH5Check")
    Observable<BaseResponse<String>> applyH5Check(@FieldMap Map<String, Object> params);

    /**
     * Relative api/friend.* path resolved under the base URL; reply read as
     * BaseResponse<RecentContactsBean>.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/atelyConnect")
    Observable<BaseResponse<RecentContactsBean>> atelyConnect(@FieldMap Map<String, Object> params);

    @GET("api/beauty/index")
    Observable<BeautyBean> beautyStats();

    /**
     * Resolves to api.php/?s=Millet.bindAccount; reply read as BaseResponse<CashResponse>, whereas
     * getBindAccount reads WitchdrawCashResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Millet.bindAccount")
    Observable<BaseResponse<CashResponse>> bindAccount(@FieldMap Map<String, Object> params);

    /*绑定手机号*/
    @FormUrlEncoded
    @POST(expand + "/?s=Account.bindPhone")
    Observable<BaseResponse<User>> bindPhone(@FieldMap Map<String, Object> getJsonList);

    //绑定第三方账号
    @FormUrlEncoded
    @POST(expand + "/?s=User.bindThird")
    Observable<BaseResponse<BindThirdResponse>> bindThird(@FieldMap Map<String, Object> params);

    /**
     * The method name and the setFilter action differ; the path decides what the server does, so
     * search by path when tracing this call.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/setFilter")
    Observable<BaseResponse<Object>> blockingDynamic(@FieldMap Map<String, Object> params);

    /**
     * Reply is a list of ContactFindFriendResponse, the same element type recommendFriends uses.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Friends.bookslist")
    Observable<BaseResponse<List<ContactFindFriendResponse>>> bookslist(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseResponse, so only wrapper fields are available to callers.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Film.buyFilm")
    Observable<BaseResponse> buyFilm(@FieldMap Map<String, Object> params);

    /**
     * Untyped Object payload; getLotteryLog, getLuckyValue and hasLeftChanges share the lottery
     * action family.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=lottery.buyLottery")
    Observable<BaseResponse<Object>> buyLottery(@FieldMap Map<String, Object> params);

    /**
     * The Vip.order action is read as a list of BuyRecordResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Vip.order")
    Observable<BaseResponse<List<BuyRecordResponse>>> buyRecord(@FieldMap Map<String, Object> params);

    /**
     * Resolves to api.php/?s=Vip.buy with a BuyVipResponse payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Vip.buy")
    Observable<BaseResponse<BuyVipResponse>> buyVip(@FieldMap Map<String, Object> params);

    /**
     * "?s=" form with no slash: api.php?s=Room.cancelShutSpeak, while shutUp uses
     * api.php/?s=Room.shutSpeak.
     */
    @FormUrlEncoded
    @POST(expand + "?s=Room.cancelShutSpeak")
    Observable<BaseResponse> cancelShutUp(@FieldMap Map<String, Object> params);

    /**
     * Reply read as BaseResponse<CashAccountResponse>, the same payload type settlementCash uses
     * for a different path.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Millet.cash")
    Observable<BaseResponse<CashAccountResponse>> cash(@FieldMap Map<String, Object> params);

    //音乐分类列表
    @FormUrlEncoded
    @POST(expand + "/?s=Music.categoryList&api_v=v2")
    Observable<BaseResponse<CategoryListBean>> categoryList(@FieldMap Map<String, Object> params);

    /*修改密码*/
    @FormUrlEncoded
    @POST(expand + "/?s=User.changePwd")
    Observable<BaseResponse> changePwd(@FieldMap Map<String, Object> getJsonList);

    //系列视频主页
    @FormUrlEncoded
    @POST(expand + "/?s=Film.channelLists")
    Observable<BaseResponse<List<VideoInfo>>> channelLists(@FieldMap Map<String, Object> params);

    /**
     * Absolute URL, so it ignores the base URL; the payload type sits in the thr.entity package.
     */
    @FormUrlEncoded
    @POST("https://shop.example/plantinggrass/api/grass/checkAddgoodsTagPower")
    Observable<BaseResponse<CheckAddgoodsTagPower>> checkAddgoodsTagPower(@FieldMap Map<String, Object> params);

    /**
     * Absolute URL whose payload is parsed as User, the same type the login calls return.
     */
    @FormUrlEncoded
    @POST("https://shop.example/fenxiao/api/Apply/fenxiaoCondition")
    Observable<BaseResponse<User>> checkFenxiaoConditon(@FieldMap Map<String, Object> params);

    /**
     * The action value contains a slash (Account/checkPhone); it sits in the query string, not the
     * path, so it is sent as part of the s parameter.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Account/checkPhone")
    Observable<BaseResponse<Object>> checkPhoneStats(@FieldMap Map<String, Object> params);

    //查询手机号是否设置过密码
    @FormUrlEncoded
    @POST(expand + "/?s=Account/checkIsPwd")
    Observable<BaseResponse<Object>> checkPhoneWhetherSetPassword(@FieldMap Map<String, Object> params);

    /**
     * Resolves to api.php?s=message.sendPrivateMessage; raw BaseResponse payload.
     */
    @FormUrlEncoded
    @POST(expand + "?s=message.sendPrivateMessage")
    Observable<BaseResponse> checkSixin(@FieldMap Map<String, Object> params);

    /**
     * Same Account/ slash form inside the query value as checkPhoneStats, with an untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Account/checkWxPhone")
    Observable<BaseResponse<Object>> checkThirdBindPhoneStats(@FieldMap Map<String, Object> params);

    /**
     * The action is anchor/serchAgent, spelled as sent; the reply is read as
     * BaseResponse<UnionIdBean>.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=anchor/serchAgent")
    Observable<BaseResponse<UnionIdBean>> checkUnionId(@FieldMap Map<String, Object> params);

    /**
     * Query value User/confirmTeenCode; untyped payload, so callers act on the wrapper.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User/confirmTeenCode")
    Observable<BaseResponse<Object>> checkYouthModel(@FieldMap Map<String, Object> params);

    /**
     * Payload is a list of MemberManagementBean; compare getCommonMember and getEstoppelMember,
     * which return one MemberBean.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/circleMemeberManager")
    Observable<BaseResponse<List<MemberManagementBean>>> circleMemeberManager(@FieldMap Map<String, Object> params);

    /**
     * Reply read as BaseResponse<MyCircleBean>, the same type myCircle and searchCircle use.
     */
    @FormUrlEncoded
    @POST("api/friend.circle/circleRecomed")
    Observable<BaseResponse<MyCircleBean>> circleRecomed(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseResponse; the Collection action family also covers add and ownList.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Collection.cleanCollection")
    Observable<BaseResponse> cleanCollection(@FieldMap Map<String, Object> params);

    /**
     * Resolves to api.php?s=room.superClearScore, unlike clearVideoScore which uses the "/?s="
     * form.
     */
    @FormUrlEncoded
    @POST(expand + "?s=room.superClearScore")
    Observable<BaseResponse> clearScore(@FieldMap Map<String, Object> params);

    //清空所有未读消息
    @FormUrlEncoded
    @POST(expand + "/?s=Message.clearUnread")
    Observable<BaseResponse> clearUnread(@FieldMap Map<String, Object> params);

    /**
     * Reply read as BaseResponse<ClearTicketBean>.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=room.clearVideoScore")
    Observable<BaseResponse<ClearTicketBean>> clearVideoScore(@FieldMap Map<String, Object> params);

    /**
     * Resolves to api.php/?s=Room.clientLiveIncome with a ClientLiveIncomeBean payload;
     * getLiveIncome reads LiveIncomeBean from a different action.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.clientLiveIncome")
    Observable<BaseResponse<ClientLiveIncomeBean>> clientLiveIncome(@FieldMap Map<String, Object> params);

    /**
     * The method name and the room.delete action differ; the URL is api.php?s=room.delete.
     */
    @FormUrlEncoded
    @POST(expand + "?s=room.delete")
    Observable<BaseResponse> closeLiveRoomBySuperManager(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseResponse with an untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Common.closeNotice")
    Observable<BaseResponse> closeNotice(@FieldMap Map<String, Object> params);

    /**
     * Query value User/releaseTeenagerModel, counterpart of openYouthModel's User/setTeenagerPass.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User/releaseTeenagerModel")
    Observable<BaseResponse<Object>> closeYouthModel(@FieldMap Map<String, Object> params);

    /**
     * Collect.addCollect pairs with Collect.cancleCollect in
     * unCollectCommodityAddResolutionLinkOrPassword; both return an untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Collect.addCollect")
    Observable<BaseResponse<Object>> collectCommodityAddResolutionLinkOrPassword(@FieldMap Map<String, Object> params);

    /**
     * Collection.add is also declared by submitcollect, which parses ChangeState; this method
     * parses the same reply as CollectionBean, so pick the method whose type the caller reads.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Collection.add")
    Observable<BaseResponse<CollectionBean>> collection(@FieldMap Map<String, Object> params);

    /**
     * Reply read as BaseResponse<ChangeState>.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Comment.delete")
    Observable<BaseResponse<ChangeState>> comment_delete(@FieldMap Map<String, Object> params);

    /**
     * giftdistribute/with_draw/ relative family shared with settlementCash, settlementMilletLogs
     * and the settlement flow calls; resolves under the base URL.
     */
    @FormUrlEncoded
    @POST("giftdistribute/with_draw/index")
    Observable<BaseResponse<SettlementBean>> commissionData(@FieldMap Map<String, Object> params);

    /**
     * Reply read as AddGoodsLinkBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.analysiscontent")
    Observable<BaseResponse<AddGoodsLinkBean>> commodityAddResolutionLinkOrPassword(@FieldMap Map<String, Object> params);

    /**
     * Separate taokegoods.addgoods action with an untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.addgoods")
    Observable<BaseResponse<Object>> commodityAddResolutionLinkOrPasswordAddShopWindow(@FieldMap Map<String, Object> params);

    //综合搜索
    @FormUrlEncoded
    @POST(expand + "/?s=Search.complex")
    Observable<BaseResponse<AllSearchResponse>> complex(@FieldMap Map<String, Object> params);

    /**
     * api/friend.Profess/lastProfess is also declared by getConfessionItem, which parses
     * ConfessionWallItemBean; this one parses ConfessionBean from the same path.
     */
    @FormUrlEncoded
    @POST("api/friend.Profess/lastProfess")
    Observable<BaseResponse<ConfessionBean>> confessionList(@FieldMap Map<String, Object> params);

    /**
     * Parsed straight into ConsumerDetails without the BaseResponse wrapper.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Millet.consumerDetails")
    Observable<ConsumerDetails> consumerDetails(@FieldMap Map<String, Object> params);

    /**
     * Relative api/friend.Circle path with an untyped payload.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/createCircle")
    Observable<BaseResponse<Object>> createCircle(@FieldMap Map<String, Object> params);

    //开播-创建房间
    @FormUrlEncoded
    @POST(expand + "/api/public/?s=Room.makeRoom")
    Observable<BaseResponse<CreateRoomBean>> createRoom(@FieldMap Map<String, Object> params);

    /**
     * Resolves to api.php/?s=Follow.currentFollow with a MyFollowResponse payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Follow.currentFollow")
    Observable<BaseResponse<MyFollowResponse>> currentFollow(@FieldMap Map<String, Object> params);

    //PK-房间PK按钮
    @FormUrlEncoded
    @POST(expand + "/?s=Pk.defaultPkOption")
    Observable<BaseResponse<PkParams>> defaultPkOption(@FieldMap Map<String, Object> params);

    /**
     * "?s=" form: api.php?s=Millet.delAccount, unlike the other Millet calls that use "/?s=".
     */
    @FormUrlEncoded
    @POST(expand + "?s=Millet.delAccount")
    Observable<BaseResponse> delAccount(@FieldMap Map<String, Object> params);

    /**
     * Relative api/friend.Profess path; untyped payload.
     */
    @FormUrlEncoded
    @POST("api/friend.Profess/delConfessionEvaluate")
    Observable<BaseResponse<Object>> delConfessionEvaluate(@FieldMap Map<String, Object> params);

    /**
     * Relative api/friend.friend path; untyped payload.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/delMessage")
    Observable<BaseResponse<Object>> delMessage(@FieldMap Map<String, Object> params);

    //动态评论删除
    @FormUrlEncoded
    @POST("api/friend.Comment/commentdel")
    Observable<BaseResponse<Object>> deleteComment(@FieldMap Map<String, Object> params);

    /**
     * Absolute URL to a comment deletion action, distinct from the relative
     * api/friend.Comment/commentdel path of deleteComment.
     */
    @FormUrlEncoded
    @POST("https://shop.example/plantinggrass/api/comment/commentdel")
    Observable<BaseResponse> deleteComments(@FieldMap Map<String, Object> params);

    /**
     * Resolves to api.php/?s=taokegoods.removecate; untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.removecate")
    Observable<BaseResponse<Object>> deleteShopWindowSort(@FieldMap Map<String, Object> params);

    //删除视频
    @FormUrlEncoded
    @POST(expand + "/?s=Video.delOwnFilm")
    Observable<BaseResponse> delownFile(@FieldMap Map<String, Object> getJsonList);

    //音乐信息
    @FormUrlEncoded
    @POST(expand + "/?s=Music.detailByMusicId")
    Observable<BaseResponse<MusicRespone>> detailByMusicId(@FieldMap Map<String, Object> params);

    /**
     * Reply read as BaseResponse<CircleInfoBean>.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/detailCircle")
    Observable<BaseResponse<CircleInfoBean>> detailCircle(@FieldMap Map<String, Object> params);

    /**
     * Relative api/friend.Circle path; untyped payload.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/dismissCircle")
    Observable<BaseResponse<Object>> dismissCircle(@FieldMap Map<String, Object> params);

    //视频下载
    @FormUrlEncoded
    @POST(expand + "/?s=Video.download")
    Observable<BaseResponse> downFilm(@FieldMap Map<String, Object> getJsonList);

    @GET
    @Streaming
    Call<ResponseBody> download(@Url String fileUrl);

    /**
     * Overload of downloadFile that takes a map and posts to api.php?s=Gift.onlineUpgrade; the
     * parameter types alone pick between this and the streaming GET below.
     */
    @FormUrlEncoded
    @POST(expand + "?s=Gift.onlineUpgrade")
    Observable<BaseResponse<OnlineUpgrade>> downloadFile(@FieldMap Map<String, Object> params);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Reply read as BaseResponse<DynamicBean>, the same type most api/friend.* feed queries
     * return.
     */
    @FormUrlEncoded
    @POST("api/friend.circle/circleList")
    Observable<BaseResponse<DynamicBean>> dynamicCircleList(@FieldMap Map<String, Object> params);

    //动态评论
    @FormUrlEncoded
    @POST("api/friend.Comment/CommentMsg")
    Observable<BaseResponse<Object>> dynamicComment(@FieldMap Map<String, Object> params);

    //动态评论详情
    @FormUrlEncoded
    @POST("api/friend.Comment/commentDetail")
    Observable<BaseResponse<CommentData>> dynamicCommentDetailList(@FieldMap Map<String, Object> params);

    //动态评论列表
    @FormUrlEncoded
    @POST("api/friend.Comment/commentList")
    Observable<BaseResponse<CommentBean>> dynamicCommentList(@FieldMap Map<String, Object> params);

    /**
     * Relative api/search path, outside the api/friend family; reply read as DynamicBean.
     */
    @FormUrlEncoded
    @POST("api/search/complexNew")
    Observable<BaseResponse<DynamicBean>> dynamicComposite(@FieldMap Map<String, Object> params);

    /**
     * Payload type Msgdetail, from the dynamic entity package, not the thr.entity MsgDetail that
     * msgDetail uses.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/msgDetail")
    Observable<BaseResponse<Msgdetail>> dynamicDetail(@FieldMap Map<String, Object> params);

    /**
     * Reply read as BaseResponse<DynamicBean>.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/searchDynamic")
    Observable<BaseResponse<DynamicBean>> dynamicSearch(@FieldMap Map<String, Object> params);

    //动态评论回复别人
    @FormUrlEncoded
    @POST("api/friend.Evaluate/evaluateMsg")
    Observable<BaseResponse<Object>> dynamicToUserComment(@FieldMap Map<String, Object> params);

    /**
     * Resolves to api.php/?s=taokegoods.editGoods; untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.editGoods")
    Observable<BaseResponse<Object>> editWindowGoodsDetail(@FieldMap Map<String, Object> params);

    /**
     * room.enterRoom here parsed as MultiEnterRoomBean; getEnterRoom sends Room.enterRoom, capital
     * R, and parses EnterRoomBean, so the two differ in both the sent action and the type.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=room.enterRoom")
    Observable<BaseResponse<MultiEnterRoomBean>> enterRoom(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseResponse from the Activity.entry action.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Activity.entry")
    Observable<BaseResponse> entry520pk(@FieldMap Map<String, Object> params);

    //评论删除
    @FormUrlEncoded
    @POST("api/friend.Evaluate/evaluateDel")
    Observable<BaseResponse<Object>> evaluateDel(@FieldMap Map<String, Object> params);

    /**
     * Absolute URL; the relative api/friend.Evaluate/evaluateDel path of evaluateDel is a
     * different request.
     */
    @FormUrlEncoded
    @POST("https://shop.example/plantinggrass/api/evaluate/evaluateDel")
    Observable<BaseResponse> evaluateDels(@FieldMap Map<String, Object> params);

    //评论点赞或取消点赞
    @FormUrlEncoded
    @POST("https://shop.example/plantinggrass/api/evaluate/evaluateLive")
    Observable<BaseResponse> evaluateLive(@FieldMap Map<String, Object> params);

    /**
     * Absolute URL; dynamicToUserComment posts to a relative path ending in the same evaluateMsg
     * action name.
     */
    @FormUrlEncoded
    @POST("https://shop.example/plantinggrass/api/evaluate/evaluateMsg")
    Observable<BaseResponse> evaluateMsg(@FieldMap Map<String, Object> mapParams);

    //提交评论
    @FormUrlEncoded
    @POST("https://shop.example/plantinggrass/api/grass/subMsg")
    Observable<BaseResponse> evaluatePush(@FieldMap Map<String, Object> mapParams);

    //上传评价图片
    @Multipart
    @POST("https://shop.example/bxapi/Upload/evaluateimg")
    Observable<BaseResponse<UploadImgVideoBean>> evaluateimg(@PartMap Map<String, RequestBody> map);

    //上传评价视频
    @Multipart
    @POST("https://shop.example/bxapi/Upload/evaluatevideo")
    Observable<BaseResponse<UploadImgVideoBean>> evaluatevideo(@PartMap Map<String, RequestBody> map);

    //粉丝列表
    @FormUrlEncoded
    @POST(expand + "/?s=Follow.fansList")
    Observable<BaseResponse<List<FansResponse>>> fansList(@FieldMap Map<String, Object> params);

    /**
     * Reply is a list of HotLiveListBean, the element type most live list calls use.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.filmLiveList")
    Observable<BaseResponse<List<HotLiveListBean>>> filmLiveList(@FieldMap Map<String, Object> params);

    /**
     * Relative api/Firstinvest path; isFirstCharge shares the same prefix.
     */
    @FormUrlEncoded
    @POST("api/Firstinvest/investInfo")
    Observable<BaseResponse<Object>> firstCharge(@FieldMap Map<String, Object> params);

    /**
     * Resolves to api.php?s=Follow.addFollow, while unFollow uses api.php?s=Follow.unFollow; both
     * parse FollowBean.
     */
    @FormUrlEncoded
    @POST(expand + "?s=Follow.addFollow")
    Observable<BaseResponse<FollowBean>> follow(@FieldMap Map<String, Object> params);

    /**
     * Relative api/friend.circle path in lower case; sent as written.
     */
    @FormUrlEncoded
    @POST("api/friend.circle/followCircle")
    Observable<BaseResponse<Object>> followCircle(@FieldMap Map<String, Object> params);

    /**
     * Follow.followList is also declared by messageFollowList, which parses FansResponse elements;
     * here elements are the nested MyFollowResponse.ListBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Follow.followList")
    Observable<BaseResponse<List<MyFollowResponse.ListBean>>> followList(@FieldMap Map<String, Object> params);

    /**
     * Relative api/friend.topic path; untyped payload.
     */
    @FormUrlEncoded
    @POST("api/friend.topic/followTopic")
    Observable<BaseResponse<Object>> followTopic(@FieldMap Map<String, Object> params);

    //用户首页视频的好友圈
    @FormUrlEncoded
    @POST(expand + "/?s=Friends.newPublish")
    Observable<BaseResponse<List<VideoInfo>>> friendNewPublish(@FieldMap Map<String, Object> params);

    //推广里面看二维码
    @FormUrlEncoded
    @POST(expand + "/?s=Friends.friendcodeto")
    Observable<BaseResponse<QrCodeSloganResponse>> friendcodeto(@FieldMap Map<String, Object> mapParams);

    //生成推荐码（二维码）
    @FormUrlEncoded
    @POST(expand + "/?s=Friends.generate")
    Observable<BaseResponse<MyCodeResponse>> generate(@FieldMap Map<String, Object> mapParams);

    /**
     * Parsed straight into AccountListBean with no wrapper, and carries api_v=v2.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Millet.getAccountList&api_v=v2")
    Observable<AccountListBean> getAccountList(@FieldMap Map<String, Object> params);

    /**
     * 系统消息
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Message.getList")
    Observable<BaseResponse<List<AccountNotificationBean>>> getAccountNotificationList(@FieldMap Map<String, Object> params);

    /**
     * Reply read as BaseResponse<AckLive>.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.ackLive")
    Observable<BaseResponse<AckLive>> getAckLive(@FieldMap Map<String, Object> params);

    /**
     * One of three api/taoke.convert calls, with getJingDongUrl and getPddUrl, that each return an
     * untyped payload.
     */
    @FormUrlEncoded
    @POST("api/taoke.convert/getTbPromotionUrl")
    Observable<BaseResponse<Object>> getAliAppUrl(@FieldMap Map<String, Object> params);

    /**
     * Declaring LinkedList rather than List asks the converter for that concrete collection type.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Goods.getLiveList")
    Observable<BaseResponse<LinkedList<Good>>> getAllLiveGoods(@FieldMap Map<String, Object> params);

    //主播商品库列表
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.getAllAnchorGoods")
    Observable<BaseResponse<NewAnchorAddGoodsBean>> getAnchorAddGoodsList(@FieldMap Map<String, Object> params);

    /**
     * Resolves to api.php/?s=Taokegoods.getGoodsDetail; getLiveEcommerecGoodsDetail reads the same
     * AnchorGoodsDetailBean from another path.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Taokegoods.getGoodsDetail")
    Observable<BaseResponse<AnchorGoodsDetailBean>> getAnchorAddGoodsListDetail(@FieldMap Map<String, Object> params);

    //主播直播申请状态
    @FormUrlEncoded
    @POST(expand + "/?s=anchor/applyStatus")
    Observable<BaseResponse<AnchorApplicationBean>> getApplicationAnchorStats(@FieldMap Map<String, Object> params);

    /**
     * Query value anchor/getConfig, parsed as AnchorSetBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=anchor/getConfig")
    Observable<BaseResponse<AnchorSetBean>> getApplicationAnchorStatsSetting(@FieldMap Map<String, Object> params);

    /**
     * Reply read as ApplyStoreBean, the same type personalStoreApplication returns.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokeshop.getApplyStatus")
    Observable<BaseResponse<ApplyStoreBean>> getApplyStats(@FieldMap Map<String, Object> params);

    //文章列表
    @FormUrlEncoded
    @POST(expand + "/?s=Article.getArticleList")
    Observable<BaseResponse<List<LiveNewLeadResponse>>> getArticleList(@FieldMap Map<String, Object> params);

    /**
     * bxapi path given here as relative, so it resolves against the base URL, not the absolute
     * host the other bxapi calls name.
     */
    @FormUrlEncoded
    @POST("bxapi/Adv/getList")
    Observable<BaseResponse<List<ShopHomeBannerBean>>> getBanners(@FieldMap Map<String, Object> mapParams);

    /**
     * Reply read as WitchdrawCashResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Millet.getBindAccount")
    Observable<BaseResponse<WitchdrawCashResponse>> getBindAccount(@FieldMap Map<String, Object> params);

    /**
     * Reply is a list of BlacklistBean; addBlacklist and getDeleteBlacklist share the Blacklist
     * family.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Blacklist.index")
    Observable<BaseResponse<List<BlacklistBean>>> getBlacklist(@FieldMap Map<String, Object> params);

    /**
     * "?s=" form: api.php?s=common.getCancelProtocol; payload read as a String.
     */
    @FormUrlEncoded
    @POST(expand + "?s=common.getCancelProtocol")
    Observable<BaseResponse<String>> getCancelProtocol(@FieldMap Map<String, Object> params);

    /**
     * The Props.getPropsDetail action is parsed as CarBean.
     */
    @FormUrlEncoded
    @POST(expand + "?s=Props.getPropsDetail")
    Observable<BaseResponse<CarBean>> getCarList(@FieldMap Map<String, Object> params);

    /**
     * Reply is a list of CashRecodResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Millet.getCashLogs")
    Observable<BaseResponse<List<CashRecodResponse>>> getCashLogs(@FieldMap Map<String, Object> params);

    /**
     * Reply read as HeroesRankBean, the same type getHeroesRank returns.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Millet.getCharmRank")
    Observable<BaseResponse<HeroesRankBean>> getCharmRank(@FieldMap Map<String, Object> params);

    /**
     * 语音聊天列表
     */
    @FormUrlEncoded
    @POST(expand + "?s=Room.voiceList")
    Observable<BaseResponse<List<LiveNearbyBean>>> getChatboxList(@FieldMap Map<String, Object> params);

    //停播推荐
    @FormUrlEncoded
    @POST(expand + "/?s=Room.closeRoom")
    Observable<BaseResponse<List<CloseRoomBean>>> getCloseRoom(@FieldMap Map<String, Object> mapParams);

    /**
     * Parsed straight into CommandMenuBean with no wrapper, like getMenuList's CommandListBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=RedPacket.wordMenu")
    Observable<CommandMenuBean> getCommandMenu(@FieldMap Map<String, Object> params);

    /**
     * 短视频主页评论列表
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Comment.commentList")
    Observable<BaseResponse<List<VideoComment>>> getCommentList(@FieldMap Map<String, Object> params);

    /**
     * Reply read as MemberBean.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/getCommonMember")
    Observable<BaseResponse<MemberBean>> getCommonMember(@FieldMap Map<String, Object> params);

    /**
     * Same lastProfess path as confessionList, parsed here as ConfessionWallItemBean.
     */
    @FormUrlEncoded
    @POST("api/friend.Profess/lastProfess")
    Observable<BaseResponse<ConfessionWallItemBean>> getConfessionItem(@FieldMap Map<String, Object> params);

    /**
     * Reply read as ConfessionMessageListBean.
     */
    @FormUrlEncoded
    @POST("api/friend.Profess/confessionlist")
    Observable<BaseResponse<ConfessionMessageListBean>> getConfessionMessageList(@FieldMap Map<String, Object> params);

    /**
     * Relative voice/api/index path; payload read as a String.
     */
    @FormUrlEncoded
    @POST("voice/api/index/get_content")
    Observable<BaseResponse<String>> getContent(@FieldMap Map<String, Object> params);

    //送礼贡献排行榜
    @FormUrlEncoded
    @POST(expand + "/?s=User.getContrRank")
    Observable<BaseResponse<BeanRankResponse>> getContrRank(@FieldMap Map<String, Object> params);

    /*领取优惠券*/
    @FormUrlEncoded
    @POST("https://shop.example/coupon/api/Coupon/receiveCoupon")
    Observable<BaseResponse<Object>> getCoupons(@FieldMap Map<String, Object> mapParams);

    /**
     * Blacklist.delete with an untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Blacklist.delete")
    Observable<BaseResponse<Object>> getDeleteBlacklist(@FieldMap Map<String, Object> mapParams);

    /**
     * Reply read as DynamicBean.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/getMsg")
    Observable<BaseResponse<DynamicBean>> getDynamicCircle(@FieldMap Map<String, Object> params);

    /**
     * Reply read as DynamicBean from the nearbyMessage action.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/nearbyMessage")
    Observable<BaseResponse<DynamicBean>> getDynamicCircleNearby(@FieldMap Map<String, Object> params);

    //进入直播间
    @FormUrlEncoded
    @POST(expand + "/?s=Room.enterRoom")
    Observable<BaseResponse<EnterRoomBean>> getEnterRoom(@FieldMap Map<String, Object> params);

    /**
     * Reply read as MemberBean, same type as getCommonMember.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/getEstoppelMember")
    Observable<BaseResponse<MemberBean>> getEstoppelMember(@FieldMap Map<String, Object> params);

    //系列视频
    @FormUrlEncoded
    @POST(expand + "/?s=Personal.getFilmList")
    Observable<BaseResponse<List<VideoInfo>>> getFilmList(@FieldMap Map<String, Object> params);

    /**
     * Parsed straight into FlowAccountBean, the same bare type getSettlementFlowAccount reads from
     * a giftdistribute path.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Millet.getFlowAccount&api_v=v2")
    Observable<FlowAccountBean> getFlowAccount(@FieldMap Map<String, Object> params);

    /**
     * Parsed straight into MilletFlowLogInfo, the bare type getSettlementFlowLogs also reads.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Millet.getFlowLogs&api_v=v2")
    Observable<MilletFlowLogInfo> getFlowLogs(@FieldMap Map<String, Object> params);

    //关注
    @FormUrlEncoded
    @POST(expand + "/?s=Follow.follow")
    Observable<BaseResponse<LiveSetBean>> getFollow(@FieldMap Map<String, Object> params);

    /**
     * Parsed straight into FollowDynamicsInfo with no wrapper.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Follow.dynamics")
    Observable<FollowDynamicsInfo> getFollowDynamics(@FieldMap Map<String, Object> params);

    //关注直播列表
    @FormUrlEncoded
    @POST(expand + "/?s=Room.followLiveList")
    Observable<BaseResponse<List<HotLiveListBean>>> getFollowLiveList(@FieldMap Map<String, Object> params);

    /**
     * The Room.isFollow action is parsed as FollowUserBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.isFollow")
    Observable<BaseResponse<FollowUserBean>> getFollowUser(@FieldMap Map<String, Object> params);

    /**
     * Reply is a list of FriendBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Friends.search")
    Observable<BaseResponse<List<FriendBean>>> getFriendSearch(@FieldMap Map<String, Object> params);

    /**
     * Reply read as FriendsBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Friends.getFriends")
    Observable<BaseResponse<FriendsBean>> getFriends(@FieldMap Map<String, Object> params);

    /**
     * Reply is a list of FansResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Friends.getFriendsList")
    Observable<BaseResponse<List<FansResponse>>> getFriendsList(@FieldMap Map<String, Object> params);

    //游戏列表
    @FormUrlEncoded
    @POST(expand + "?s=activity.getList")
    Observable<BaseResponse<ArrayList<GameBean>>> getGameList(@FieldMap Map<String, Object> params);

    /**
     * Parsed straight into GiftResourcesBean with no wrapper.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Gift.getGiftResources")
    Observable<GiftResourcesBean> getGiftResources(@FieldMap Map<String, Object> params);

    /**
     * Absolute URL; reply read as GoodsProductSpecificationBean.
     */
    @FormUrlEncoded
    @POST("https://shop.example/bxapi/Goodssku/getGoodSkuBasicInfo")
    Observable<BaseResponse<GoodsProductSpecificationBean>> getGoodSkuBasicInfoNew(@FieldMap Map<String, Object> mapParams);

    /**
     * Spells "api.php/?s=" literally instead of using expand; the built path is the same.
     */
    @FormUrlEncoded
    @POST("api.php/?s=taokegoods.getVideoGoods")
    Observable<BaseResponse<LinkedList<VideoInfo>>> getGoodsDetailRecommend(@FieldMap Map<String, Object> mapParams);

    /**
     * Query value Room/shoppingLiveListNew; elements are GrassLiveBean in a LinkedList.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room/shoppingLiveListNew")
    Observable<BaseResponse<LinkedList<GrassLiveBean>>> getGrassLiveList(@FieldMap Map<String, Object> params);

    /**
     * Absolute URL; reply is a list of MainGrassLiveBean.
     */
    @FormUrlEncoded
    @POST("https://shop.example/livegoods/api/livesRoom/getLiveCatgory")
    Observable<BaseResponse<List<MainGrassLiveBean>>> getGrassLiveSort(@FieldMap Map<String, Object> params);

    /**
     * Absolute URL; reply is a list of GrassTopicBean.
     */
    @FormUrlEncoded
    @POST("https://shop.example/plantinggrass/api/topic/TopicList")
    Observable<BaseResponse<List<GrassTopicBean>>> getGrassNewTopic(@FieldMap Map<String, Object> params);

    //分享
    @FormUrlEncoded
    @POST(expand + "/?s=Share.getParams")
    Observable<BaseResponse<ShareListResponse>> getGrassShareParams(@FieldMap Map<String, Object> params);

    /**
     * Relative noble/api path; payload declared as ArrayList of HeadwearBean.
     */
    @FormUrlEncoded
    @POST("noble/api/noble_headwear/getList")
    Observable<BaseResponse<ArrayList<HeadwearBean>>> getHeadwearList(@FieldMap Map<String, Object> params);

    /**
     * Reply read as HeroesRankBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Millet.getHeroesRank")
    Observable<BaseResponse<HeroesRankBean>> getHeroesRank(@FieldMap Map<String, Object> params);

    //获取用户首页信息
    @FormUrlEncoded
    @POST(expand + "/?s=Personal.getHomeInfo")
    Observable<BaseResponse<AuthorInfo>> getHomeInfo(@FieldMap Map<String, Object> params);

    //热门直播接口
    @FormUrlEncoded
    @POST(expand + "/?s=Room.hotLiveList&api_v=v2")
    Observable<BaseResponse<List<HotLiveListBean>>> getHotLiveList(@FieldMap Map<String, Object> params);

    /**
     * Reply is a list of InterestindexBean; getSaveInterest writes the same family.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Interest.index")
    Observable<BaseResponse<List<InterestindexBean>>> getInterest(@FieldMap Map<String, Object> params);

    /**
     * Second of the three taoke.convert calls; untyped payload.
     */
    @FormUrlEncoded
    @POST("api/taoke.convert/getJdPromotionUrl")
    Observable<BaseResponse<Object>> getJingDongUrl(@FieldMap Map<String, Object> params);

    /**
     * Reply read as JoinAgainAck.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.joinAgainAck")
    Observable<BaseResponse<JoinAgainAck>> getJoinAgainAck(@FieldMap Map<String, Object> params);

    //    app版本更新
    @FormUrlEncoded
    @POST(expand + "/?s=Packages.getLastPackage")
    Observable<AppUpdateBean> getLastPackage2(@FieldMap Map<String, Object> mapParams);

    /**
     * Reply is a list of VideoInfo.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Personal.getLikeList")
    Observable<BaseResponse<List<VideoInfo>>> getLikeList(@FieldMap Map<String, Object> params);

    //申请连麦列表
    @FormUrlEncoded
    @POST(expand + "/?s=Room.getLinkMicList")
    Observable<ApplyConnectVoice> getLinkMicList(@FieldMap Map<String, Object> params);

    //连麦排行榜
    @FormUrlEncoded
    @POST(expand + "/?s=user.getLinkMicRank")
    Observable<BaseResponse<BeanRankResponse>> getLinkMicRank(@FieldMap Map<String, Object> params);

    /**
     * Parsed straight into ApplyConnectVoice, the bare type getLinkMicList and
     * getMultiLinkReplyList also read.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.getLinkReplyList")
    Observable<ApplyConnectVoice> getLinkReplyList(@FieldMap Map<String, Object> params);

    //用户卡片中间展示的数据
    @FormUrlEncoded
    @POST(expand + "/?s=room.getLinkUserCard")
    Observable<BaseResponse<LinkUserCardBean>> getLinkUserCard(@FieldMap Map<String, Object> params);

    /**
     * Invite.getList parsed as a list of InviteFriendListResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Invite.getList")
    Observable<BaseResponse<List<InviteFriendListResponse>>> getList(@FieldMap Map<String, Object> mapParams);

    /**
     * Parsed straight into ActivityConnectVoice.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.getLiveActiveUser")
    Observable<ActivityConnectVoice> getLiveActiveUser(@FieldMap Map<String, Object> params);

    /**
     * Parsed straight into LiveAppendInfo.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.getLiveAppendInfo")
    Observable<LiveAppendInfo> getLiveAppendInfo(@FieldMap Map<String, Object> params);

    /**
     * Absolute URL; reply read as GoodsCouponModel.
     */
    @FormUrlEncoded
    @POST("https://shop.example/coupon/api/Coupon/getCouponPageLists")
    Observable<BaseResponse<GoodsCouponModel>> getLiveCoupon(@FieldMap Map<String, Object> params);

    /**
     * Relative api/taoke.goods_detail path; parsed as AnchorGoodsDetailBean.
     */
    @FormUrlEncoded
    @POST("api/taoke.goods_detail/getGoodsDetail")
    Observable<BaseResponse<AnchorGoodsDetailBean>> getLiveEcommerecGoodsDetail(@FieldMap Map<String, Object> params);

    //礼物列表
    @FormUrlEncoded
    @POST()
    Observable<BaseResponse<List<LiveGiftBean>>> getLiveGift(@Url String giftUrl, @FieldMap Map<String, Object> params);

    /**
     * Relative voice/api/index path; payload declared as LinkedList of DynamicSortBean.
     */
    @FormUrlEncoded
    @POST("voice/api/index/cate")
    Observable<BaseResponse<LinkedList<DynamicSortBean>>> getLiveHiChatSort(@FieldMap Map<String, Object> params);

    //主播收入详情
    @FormUrlEncoded
    @POST(expand + "/?s=Room.liveIncome")
    Observable<BaseResponse<LiveIncomeBean>> getLiveIncome(@FieldMap Map<String, Object> params);

    /**
     * Reply read as LiveShareBean.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/getLiveRoomMsg")
    Observable<BaseResponse<LiveShareBean>> getLiveShareParams(@FieldMap Map<String, Object> params);

    /**
     * Reply is a list of LivingGoodsBean, the same element type getNotLivingGoodsList reads.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.getLiveGoodsList")
    Observable<BaseResponse<List<LivingGoodsBean>>> getLivingGoodsList(@FieldMap Map<String, Object> params);

    /**
     * Reply is a list of LotteryLogBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=lottery.getLotteryLog")
    Observable<BaseResponse<List<LotteryLogBean>>> getLotteryLog(@FieldMap Map<String, Object> params);

    /**
     * Untyped payload from lottery.getLuckyValue.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=lottery.getLuckyValue")
    Observable<BaseResponse<Object>> getLuckyValue(@FieldMap Map<String, Object> params);

    /**
     * Relative bxapi path, so it goes to the base host; parsed as OrderNumBean.
     */
    @FormUrlEncoded
    @POST("bxapi/Order/getOrderNum")
    Observable<BaseResponse<OrderNumBean>> getMemberaccount(@FieldMap Map<String, Object> params);

    /**
     * Parsed straight into CommandListBean with no wrapper.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=RedPacket.wordList")
    Observable<CommandListBean> getMenuList(@FieldMap Map<String, Object> params);

    //开播-换一批主播
    @FormUrlEncoded
    @POST(expand + "?s=room.getMoreLive")
    Observable<BaseResponse<List<HotLiveListBean>>> getMoreLive(@FieldMap Map<String, Object> params);

    /**
     * Parsed straight into ApplyConnectVoice.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=room.getVideoLinkReplyList")
    Observable<ApplyConnectVoice> getMultiLinkReplyList(@FieldMap Map<String, Object> params);

    /**
     * Reply read as DynamicBean.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/myfollowed")
    Observable<BaseResponse<DynamicBean>> getMyFollowDynamic(@FieldMap Map<String, Object> params);

    //我的礼物排行榜
    @FormUrlEncoded
    @POST(expand + "/?s=Gift.getMyGift")
    Observable<BaseResponse<MyGiftRankBean>> getMyGiftRank(@FieldMap Map<String, Object> mapParams);

    /**
     * Relative fenxiao/api path; parsed as MywalletBean.
     */
    @FormUrlEncoded
    @POST("fenxiao/api/Withdraw/mywallet")
    Observable<BaseResponse<MywalletBean>> getMywallet(@FieldMap Map<String, Object> params);

    /**
     * Adds a static version=new query parameter to every call.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.getNavTree&version=new")
    Observable<BaseResponse<List<NavTreeResponse>>> getNavTree(@FieldMap Map<String, Object> params);

    /**
     * Room.newLiveList with api_v=v2; reply is a list of HotLiveListBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.newLiveList&api_v=v2")
    Observable<BaseResponse<List<HotLiveListBean>>> getNearLiveList(@FieldMap Map<String, Object> params);

    /**
     * Personal.getHomeInfo is also declared by getHomeInfo, which parses AuthorInfo; this one
     * reads the same reply as User.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Personal.getHomeInfo")
    Observable<BaseResponse<User>> getNewHomeInfo(@FieldMap Map<String, Object> params);

    /**
     * Parsed straight into HotLiveListInfo with no wrapper, unlike getHotLiveList's wrapped list
     * from Room.hotLiveList.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.getHotLiveList&api_v=v2")
    Observable<HotLiveListInfo> getNewHotLiveList(@FieldMap Map<String, Object> params);

    /**
     * Reply is a list of AddTopicBean.
     */
    @FormUrlEncoded
    @POST("api/friend.topic/getTopic")
    Observable<BaseResponse<List<AddTopicBean>>> getNewTopic(@FieldMap Map<String, Object> params);

    //随机昵称
    @FormUrlEncoded
    @POST(expand + "?s=common.getNickname")
    Observable<BaseResponse<RandomNameBean>> getNickname( @FieldMap Map<String, Object> params);

    /**
     * Reply is a list of LivingGoodsBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=goods.getList")
    Observable<BaseResponse<List<LivingGoodsBean>>> getNotLivingGoodsList(@FieldMap Map<String, Object> params);

    /**
     * Reply read as RecentlyNoticeResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=FilmTrailer.getNotice")
    Observable<BaseResponse<RecentlyNoticeResponse>> getNotice(@FieldMap Map<String, Object> params);

    /**
     * Reply is a list of NewlywedsNoticesResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Common.getNotices")
    Observable<BaseResponse<List<NewlywedsNoticesResponse>>> getNotices(@FieldMap Map<String, Object> params);

    /**
     * Reply is a list of RechargeResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Recharge.getOrders")
    Observable<BaseResponse<List<RechargeResponse>>> getOrders(@FieldMap Map<String, Object> params);

    //PK-我的好友列表
    @FormUrlEncoded
    @POST(expand + "/?s=Pk.friendsList")
    Observable<BaseResponse<List<HotLiveListBean>>> getPKFriendsList(@FieldMap Map<String, Object> params);

    /**
     * Reply read as PayOrderDataBean, the same type addNobleOrder returns.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=dredge.createTaoke")
    Observable<BaseResponse<PayOrderDataBean>> getPayInformation(@FieldMap Map<String, Object> params);

    /**
     * Third taoke.convert call; untyped payload.
     */
    @FormUrlEncoded
    @POST("api/taoke.convert/getPddPromotionUrl")
    Observable<BaseResponse<Object>> getPddUrl(@FieldMap Map<String, Object> params);

    //国家代码列表
    @FormUrlEncoded
    @POST(expand + "/?s=Common.getPhoneCodes")
    Observable<BaseResponse<List<CountryListResponse>>> getPhoneCodes(@FieldMap Map<String, Object> params);

    //PK--列表
    @FormUrlEncoded
    @POST(expand + "/?s=Room.pkLiveList")
    Observable<BaseResponse<List<LiveHotPkBean>>> getPkList(@FieldMap Map<String, Object> params);

    //获取主播设置的私信价格列表
    @FormUrlEncoded
    @POST("oneforone/api/message/getPriceList")
    Observable<BaseResponse<List<PriceSettingBean>>> getPriceList(@FieldMap Map<String, Object> params);

    /**
     * Reply is a list of ProfessClassfyBean.
     */
    @FormUrlEncoded
    @POST("api/friend.Profess/getProfessClassfy")
    Observable<BaseResponse<List<ProfessClassfyBean>>> getProfessClassfy(@FieldMap Map<String, Object> params);

    /**
     * Reply read as ProfessClassfyListBean.
     */
    @FormUrlEncoded
    @POST("api/friend.Profess/getProfessClassfyList")
    Observable<BaseResponse<ProfessClassfyListBean>> getProfessClassfyList(@FieldMap Map<String, Object> params);

    //道具列表
    @FormUrlEncoded
    @POST(expand + "/?s=Props.getPropsList")
    Observable<BaseResponse<HonorableCarBean>> getPropsList(@FieldMap Map<String, Object> params);

    /**
     * Reply read as QcludSign.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Common.getQcludSign")
    Observable<BaseResponse<QcludSign>> getQcludSign(@FieldMap Map<String, Object> params);

    //七牛上传参数（图片/视频）
    @FormUrlEncoded
    @POST(expand + "/?s=Common.getQiniuToken")
    Observable<BaseResponse<QiniuTokenInfo>> getQiniuToken(@FieldMap Map<String, Object> params);

    /**
     * Relative bxapi path; parsed as RecommandGoodsListLBean.
     */
    @FormUrlEncoded
    @POST("bxapi/Goodssku/getRecommandGoodsLists")
    Observable<BaseResponse<RecommandGoodsListLBean>> getRecommandGoodsLists(@FieldMap Map<String, Object> params);

    /**
     * "?s=" form: api.php?s=Slider.getRecommendSlider.
     */
    @FormUrlEncoded
    @POST(expand + "?s=Slider.getRecommendSlider")
    Observable<BaseResponse<RecommendAnchorBannerBean>> getRecommendSlider(@FieldMap Map<String, Object> params);

    /**
     * Parsed straight into RedPacketDetailBean with no wrapper.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=RedPacket.currentRecord")
    Observable<RedPacketDetailBean> getRedPacketDetail(@FieldMap Map<String, Object> params);

    /**
     * Parsed straight into RedPacketRecordBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=RedPacket.record")
    Observable<RedPacketRecordBean> getRedPacketRecord(@FieldMap Map<String, Object> params);

    /**
     * Parsed straight into RedPacketStatisticBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=RedPacket.statistic")
    Observable<RedPacketStatisticBean> getRedPacketStatistic(@FieldMap Map<String, Object> params);

    /**
     * Reply is a list of CityChooseResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Common.getRegionTree")
    Observable<BaseResponse<List<CityChooseResponse>>> getRegionTree(@FieldMap Map<String, Object> params);

    /**
     * Relative voice/api/index path; parsed as ReplyListBean.
     */
    @FormUrlEncoded
    @POST("voice/api/index/get_reply_member_list")
    Observable<BaseResponse<ReplyListBean>> getReplyList(@FieldMap Map<String, Object> params);

    /**
     * Action spelled getReportClissfiy as sent; list of RepoetTypeBean.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/getReportClissfiy")
    Observable<BaseResponse<List<RepoetTypeBean>>> getReportClissfiy(@FieldMap Map<String, Object> params);

    /**
     * Elements are the nested TurntableDetail.LotteryGiftBean type.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=lottery.getReward")
    Observable<BaseResponse<List<TurntableDetail.LotteryGiftBean>>> getReward(@FieldMap Map<String, Object> params);

    /**
     * Reply read as NewGiftDialogResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.getRewardGift")
    Observable<BaseResponse<NewGiftDialogResponse>> getRewardGift(@FieldMap Map<String, Object> params);

    /**
     * Message.getList is declared by five methods, each reading a different element type:
     * AccountNotificationBean, RewardMineBean, NotifyResponse, FollowResponse and
     * CommentListResponse; this one reads RewardMineBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Message.getList")
    Observable<BaseResponse<List<RewardMineBean>>> getRewardMineList(@FieldMap Map<String, Object> params);

    //打赏排行
    @FormUrlEncoded
    @POST(expand + "/?s=Video.getRewardRank")
    Observable<BaseResponse<List<RewardRankResponse>>> getRewardRank(@FieldMap Map<String, Object> params);

    //回复系统信息
    @FormUrlEncoded
    @POST(expand + "/?s=Message.replyMsg")
    Observable<BaseResponse<Object>> getRewardReplyMsg(@FieldMap Map<String, Object> params);

    /**
     * "?s=" form: api.php?s=Room.getRoom; parsed as CreateRoomBean, the type createRoom returns.
     */
    @FormUrlEncoded
    @POST(expand + "?s=Room.getRoom")
    Observable<BaseResponse<CreateRoomBean>> getRoomInfo(@FieldMap Map<String, Object> params);

    /**
     * Relative api/RedPacket path; parsed as RoomPackageBean.
     */
    @FormUrlEncoded
    @POST("api/RedPacket/liveRedPacket")
    Observable<BaseResponse<RoomPackageBean>> getRoomRedPackage(@FieldMap Map<String, Object> params);

    /**
     * Payload read as a list of String.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Interest.save")
    Observable<BaseResponse<List<String>>> getSaveInterest(@FieldMap Map<String, Object> params);

    /**
     * Bare FlowAccountBean from a giftdistribute path, same type getFlowAccount reads.
     */
    @FormUrlEncoded
    @POST("giftdistribute/with_draw/getFlowAccount")
    Observable<FlowAccountBean> getSettlementFlowAccount(@FieldMap Map<String, Object> params);

    /**
     * Bare MilletFlowLogInfo from a giftdistribute path.
     */
    @FormUrlEncoded
    @POST("giftdistribute/with_draw/commisson_cash_list")
    Observable<MilletFlowLogInfo> getSettlementFlowLogs(@FieldMap Map<String, Object> params);

    //直播间分享参数
    @FormUrlEncoded
    @POST(expand + "/?s=Share.getParams")
    Observable<BaseResponse<ShareResponse>> getShareParams(@FieldMap Map<String, Object> params);

    /**
     * Absolute URL; list of ShopGrassBean.
     */
    @FormUrlEncoded
    @POST("https://shop.example/plantinggrass/api/Report/getReportEntryList")
    Observable<BaseResponse<List<ShopGrassBean>>> getShopPlantGrassReportList(@FieldMap Map<String, Object> params);

    /**
     * Absolute URL; parsed as MyShopUserInfoBean.
     */
    @FormUrlEncoded
    @POST("https://shop.example/bxapi/Member/detail")
    Observable<BaseResponse<MyShopUserInfoBean>> getShopUserInfo(@FieldMap Map<String, Object> params);

    /**
     * LinkedList of LiveStoreSortBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.getshopcatelist")
    Observable<BaseResponse<LinkedList<LiveStoreSortBean>>> getShopWindowClassification(@FieldMap Map<String, Object> params);

    /**
     * LinkedList of ShopWindowSortBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.getcatelist")
    Observable<BaseResponse<LinkedList<ShopWindowSortBean>>> getShopWindowSortList(@FieldMap Map<String, Object> params);

    /**
     * Reply read as HotLiveBannerResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Slider.getSliderArt")
    Observable<BaseResponse<HotLiveBannerResponse>> getSlider(@FieldMap Map<String, Object> params);

    /**
     * Leading slash resolves from the host root, unlike getStarPrize's star/api path, which stays
     * under the base path.
     */
    @FormUrlEncoded
    @POST("/star/api/config/index")
    Observable<BaseResponse<StarConfigBean>> getStarConfigInfo(@FieldMap Map<String, Object> params);

    //星石奖励
    @FormUrlEncoded
    @POST("star/api/star/get_reward_gift")
    Observable<BaseResponse<StarPrizeBean>> getStarPrize(@FieldMap Map<String, Object> params);

    /**
     * Also starts with a slash, so it resolves from the host root.
     */
    @FormUrlEncoded
    @POST("/star/api/star/get_prize_log")
    Observable<BaseResponse<List<StarRecordBean>>> getStarRecord(@FieldMap Map<String, Object> params);

    /**
     * Reply read as GoodsStoreBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokeshop.getshopdetail")
    Observable<BaseResponse<GoodsStoreBean>> getStoreInformation(@FieldMap Map<String, Object> params);

    /**
     * Comment.getSubCommentList; subCommentList sends the different action Comment.subCommentList
     * with the same element type.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Comment.getSubCommentList")
    Observable<BaseResponse<List<VideoComment>>> getSubCommentList(@FieldMap Map<String, Object> params);

    //剩余余额
    @FormUrlEncoded
    @POST(expand + "?s=user.getBean")
    Observable<BaseResponse<CommonEntity>> getSurplusCoin(@FieldMap Map<String, Object> params);

    /**
     * Reply is a list of UserTagBean, the same element type getUserImpression reads.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.getAllImpression")
    Observable<BaseResponse<List<UserTagBean>>> getSystemImpression(@FieldMap Map<String, Object> params);

    //系统消息接口
    @FormUrlEncoded
    @POST(expand + "/?s=Message.getList")
    Observable<BaseResponse<List<NotifyResponse>>> getSystemList(@FieldMap Map<String, Object> params);

    //热门直播
    @FormUrlEncoded
    @POST(expand + "/?s=Room.liveGetHotLiveList&api_v=v2")
    Observable<BaseResponse<List<HotLiveListBean>>> getTabHotLiveList(@FieldMap Map<String, Object> params);

    //更多预告
    @FormUrlEncoded
    @POST(expand + "/?s=FilmTrailer.getTimeLine")
    Observable<BaseResponse<List<RecentlyNoticeDetailResponse>>> getTimeLine(@FieldMap Map<String, Object> params);

    /**
     * Payload type is the plain-named Data from the dynamic entity package.
     */
    @FormUrlEncoded
    @POST("api/friend.topic/getTopdetail")
    Observable<BaseResponse<Data>> getTopdetail(@FieldMap Map<String, Object> params);

    /**
     * "?s=" form: api.php?s=Topic.getTopic.
     */
    @FormUrlEncoded
    @POST(expand + "?s=Topic.getTopic")
    Observable<BaseResponse<List<TopicBean>>> getTopic(@FieldMap Map<String, Object> params);

    /**
     * Reply read as TurntableDetail.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=lottery.getLotteryDetail")
    Observable<BaseResponse<TurntableDetail>> getTurntableDetail(@FieldMap Map<String, Object> params);

    /**
     * Reply is a list of TurntableType.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=lottery.getLotteryType")
    Observable<BaseResponse<List<TurntableType>>> getTurntableYype(@FieldMap Map<String, Object> params);

    //未读消息总数
    @FormUrlEncoded
    @POST(expand + "/?s=Message.getUnreadTotal")
    Observable<BaseResponse<UnreadTotalBean>> getUnreadTotal(@FieldMap Map<String, Object> getJsonList);

    /**
     * "?s=" form: api.php?s=UserAlbum.delete; untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "?s=UserAlbum.delete")
    Observable<BaseResponse<Object>> getUserAlbumDelete(@FieldMap Map<String, Object> params);

    /**
     * Reply is a list of UserAlbumBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=UserAlbum.getList")
    Observable<BaseResponse<List<UserAlbumBean>>> getUserAlbumList(@FieldMap Map<String, Object> params);

    /**
     * Save also returns a list of UserAlbumBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=UserAlbum.save")
    Observable<BaseResponse<List<UserAlbumBean>>> getUserAlbumSave(@FieldMap Map<String, Object> params);

    /**
     * Reply read as DynamicBean.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/mySender")
    Observable<BaseResponse<DynamicBean>> getUserCenterDynamic(@FieldMap Map<String, Object> params);

    /**
     * Reply read as RankBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.getOneContrRank")
    Observable<BaseResponse<RankBean>> getUserContributionRank(@FieldMap Map<String, Object> params);

    /**
     * Reply read as UserDynamicBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.getUserDynamic")
    Observable<BaseResponse<UserDynamicBean>> getUserDynamic(@FieldMap Map<String, Object> params);

    /**
     * Reply is a list of GiftBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.getGift")
    Observable<BaseResponse<List<GiftBean>>> getUserGift(@FieldMap Map<String, Object> params);

    /**
     * Reply is a list of UserTagBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.getUserImpression")
    Observable<BaseResponse<List<UserTagBean>>> getUserImpression(@FieldMap Map<String, Object> params);

    //获取用户信息
    @FormUrlEncoded
    @POST(expand + "/?s=User.getUserInfo")
    Observable<BaseResponse<User>> getUserInfo(@FieldMap Map<String, Object> params);

    /**
     * User.getIsLive parsed as LiveRoomBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.getIsLive")
    Observable<BaseResponse<LiveRoomBean>> getUserLiveRoom(@FieldMap Map<String, Object> params);

    /**
     * "?s=" form; elements are LiveGiftBean, the same type getLiveGift reads.
     */
    @FormUrlEncoded
    @POST(expand + "?s=Props.getUserPackage")
    Observable<BaseResponse<List<LiveGiftBean>>> getUserPackage(@FieldMap Map<String, Object> params);

    //背包
    @FormUrlEncoded
    @POST(expand + "/?s=Props.getUserProps")
    Observable<BaseResponse<List<MyHonorableCarResponse>>> getUserProps(@FieldMap Map<String, Object> params);

    /**
     * Parsed straight into SearchUser with no wrapper.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Search.user")
    Observable<SearchUser> getUserSearch(@FieldMap Map<String, Object> params);

    //用户首页视频
    @FormUrlEncoded
    @POST(expand + "/?s=Personal.getUserVideo")
    Observable<BaseResponse<List<VideoInfo>>> getUserVideo(@FieldMap Map<String, Object> params);

    /**
     * Relative voice/api/index path; parsed as UserSig.
     */
    @FormUrlEncoded
    @POST("voice/api/index/get_usersig")
    Observable<BaseResponse<UserSig>> getUsersig(@FieldMap Map<String, Object> params);

    //直播-验证房间状态
    @FormUrlEncoded
    @POST(expand + "/?s=Room.verifyRoom")
    Observable<BaseResponse<VerifyRoomBean>> getVerifyRoom(@FieldMap Map<String, Object> params);

    /**
     * Reply read as VideoInfo.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.detail")
    Observable<BaseResponse<VideoInfo>> getVideoDetailActivity(@FieldMap Map<String, Object> params);

    /**
     * Reply read as BeanRankResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=user.getVideoHeroesRank")
    Observable<BaseResponse<BeanRankResponse>> getVideoHeroesRank(@FieldMap Map<String, Object> params);

    /**
     * Reply is a list of MultiMicUserBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=room.getVideoLinkMicList")
    Observable<BaseResponse<List<MultiMicUserBean>>> getVideoLinkMicList(@FieldMap Map<String, Object> params);

    /**
     * "?s=" form: api.php?s=vsitor.getList; parsed as VisitorBean.
     */
    @FormUrlEncoded
    @POST(expand + "?s=vsitor.getList")
    Observable<BaseResponse<VisitorBean>> getVisitorList(@FieldMap Map<String, Object> params);

    /**
     * Absolute URL; untyped payload.
     */
    @FormUrlEncoded
    @POST("https://shop.example/bxapi/Config/weappConfig")
    Observable<BaseResponse<Object>> getWeaAppId(@FieldMap Map<String, Object> params);

    //获取聊天的主播列表
    @FormUrlEncoded
    @POST("oneforone/api/anchor/get_list")
    Observable<BaseResponse<List<AnchorBean>>> get_list(@FieldMap Map<String, Object> params);

    //获取用户搭讪列表
    @FormUrlEncoded
    @POST("oneforone/api/anchor/get_say_user")
    Observable<BaseResponse<List<GreetingAnchorBean>>> get_say_user(@FieldMap Map<String, Object> params);

    /**
     * Action spelled get_backgroud as sent; list of BackGroundBean.
     */
    @FormUrlEncoded
    @POST("voice/api/index/get_backgroud")
    Observable<BaseResponse<List<BackGroundBean>>> getbackgroud(@FieldMap Map<String, Object> params);

    //获取推广二维码文案
    @FormUrlEncoded
    @POST(expand + "/?s=Friends.getfriendcode")
    Observable<BaseResponse<SloganResponse>> getfriendcode(@FieldMap Map<String, Object> params);

    /**
     * "?s=" form; payload is the nested InitAppResponse.AlertDetail type.
     */
    @FormUrlEncoded
    @POST(expand + "?s=Common.getprivate")
    Observable<BaseResponse<InitAppResponse.AlertDetail>> getprivate(@FieldMap Map<String, Object> params);

    //获取云信token值
    @FormUrlEncoded
    @POST(expand + "/?s=Yunxin.createUserId")
    Observable<BaseResponse<SealRtokenResponse>> getrToken(@FieldMap Map<String, Object> params);

    //验证用户身份
    @FormUrlEncoded
    @POST(expand + "/?s=User.verification&api_v=v2")
    Observable<BaseResponse<Object>> getverification(@FieldMap Map<String, Object> params);

    //房间内的礼物动画展示
    @FormUrlEncoded
    @POST(expand + "/?s=Video.giftInfo")
    Observable<BaseResponse<GiftVideoBean>> giftInfo(@FieldMap Map<String, Object> params);

    /**
     * 打赏
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.giveReward")
    Observable<BaseResponse<RewardResponse>> giveReward(@FieldMap Map<String, Object> params);

    /**
     * Taokegoods.getGoodsList parsed as GoodsShopWindowBean, the same type goodsShopWindowList
     * reads from taokegoods.getshopgoodslist.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Taokegoods.getGoodsList")
    Observable<BaseResponse<GoodsShopWindowBean>> goodsSelfShopWindowList(@FieldMap Map<String, Object> params);

    /**
     * Reply read as GoodsShopWindowBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.getshopgoodslist")
    Observable<BaseResponse<GoodsShopWindowBean>> goodsShopWindowList(@FieldMap Map<String, Object> params);

    //抢红包
    @FormUrlEncoded
    @POST("api/RedPacket/openRedPacket")
    Observable<BaseResponse<Object>> grabRedEnvelope(@FieldMap Map<String, Object> params);

    /**
     * Absolute URL; parsed as CommentBean, the type dynamicCommentList also reads.
     */
    @FormUrlEncoded
    @POST("https://shop.example/plantinggrass/api/comment/commentList")
    Observable<BaseResponse<CommentBean>> grassCommentList(@FieldMap Map<String, Object> mapParams);

    /**
     * Absolute URL; parsed as GrassMessage.
     */
    @FormUrlEncoded
    @POST("https://shop.example/plantinggrass/api/evaluate/evaluateList")
    Observable<BaseResponse<GrassMessage>> grassMessageList(@FieldMap Map<String, Object> mapParams);

    /**
     * Reply read as GuardBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Gift.guardGiftList")
    Observable<BaseResponse<GuardBean>> guardGiftList(@FieldMap Map<String, Object> params);

    //守护列表
    @FormUrlEncoded
    @POST(expand + "/?s=Room.guardList")
    Observable<BaseResponse<List<GuardListBean>>> guardList(@FieldMap Map<String, Object> params);

    /**
     * Reply read as DrawsNumBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=lottery.hasLeftChanges")
    Observable<BaseResponse<DrawsNumBean>> hasLeftChanges(@FieldMap Map<String, Object> params);

    /**
     * Relative noble/api path; parsed as a single HeadwearBean.
     */
    @FormUrlEncoded
    @POST("noble/api/noble_headwear/use_headwear")
    Observable<BaseResponse<HeadwearBean>> headwearAdorn(@FieldMap Map<String, Object> params);

    //热门搜索
    @FormUrlEncoded
    @POST(expand + "/?s=Search.rankList")
    Observable<BaseResponse<List<HotSearchHotRankListResponse>>> hotSearchRankList(@FieldMap Map<String, Object> params);

    /**
     * Parsed straight into AnchorImpressionBean with api_v=v2.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.impression&api_v=v2")
    Observable<AnchorImpressionBean> impression(@FieldMap Map<String, Object> params);

    /**
     * "?s=" form: api.php?s=user.improveUserInfo.
     */
    @FormUrlEncoded
    @POST(expand + "?s=user.improveUserInfo")
    Observable<BaseResponse<CompleteInfoBean>> improveUserInfo(@FieldMap Map<String, Object> params);

    //初始化
    @FormUrlEncoded
    @POST(expand + "/?s=Common.appInit")
    Observable<BaseResponse<InitAppResponse>> initApp(@FieldMap Map<String, Object> params);

    //获取邀请用户
    @FormUrlEncoded
    @POST(expand + "/?s=Account/getInviteUser")
    Observable<BaseResponse<InvitationUserBean>> invitationUserData( @FieldMap Map<String, Object> params);

    /**
     * Reply read as InviteFriendResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Invite.generate")
    Observable<BaseResponse<InviteFriendResponse>> inviteGenerate( @FieldMap Map<String, Object> params);

    /**
     * Same api/Firstinvest prefix as firstCharge; untyped payload.
     */
    @FormUrlEncoded
    @POST("api/Firstinvest/isFirstBuy")
    Observable<BaseResponse<Object>> isFirstCharge(@FieldMap Map<String, Object> params);

    /**
     * Reply read as LiveSetBean, the same type shutUp and manageSwitch return.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.kicking")
    Observable<BaseResponse<LiveSetBean>> kicking(@FieldMap Map<String, Object> params);

    /**
     * Relative api/friend.Profess path; untyped payload.
     */
    @FormUrlEncoded
    @POST("api/friend.Profess/leaveMsg")
    Observable<BaseResponse<Object>> leaveMsg(@FieldMap Map<String, Object> params);

    /**
     * Action msg_live; untyped payload.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/msg_live")
    Observable<BaseResponse<Object>> likeDynamic(@FieldMap Map<String, Object> params);

    //直播全频道列表
    @FormUrlEncoded
    @POST(expand + "/?s=Room.liveChannel")
    Observable<BaseResponse<List<LiveChannelBean>>> liveChannel(@FieldMap Map<String, Object> params);

    //主页直播
    @FormUrlEncoded
    @POST(expand + "/?s=Room.liveList&api_v=v2")
    Observable<BaseResponse<List<HotLiveListBean>>> liveList(@FieldMap Map<String, Object> params);

    /**
     * Reply read as LiveUserPopBeanV2 with api_v=v2.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.liveUserPop&api_v=v2")
    Observable<BaseResponse<LiveUserPopBeanV2>> liveUserPop(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.livepaa")
    Observable<BaseResponse> livepaa(@FieldMap Map<String, Object> getJsonList);

    /**
     * Reply read as VideoLocation.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.locationDetail")
    Observable<BaseResponse<VideoLocation>> locationDetail(@FieldMap Map<String, Object> params);

    //注销账号
    @FormUrlEncoded
    @POST(expand + "/?s=User/logOffUser")
    Observable<BaseResponse<Object>> loginOutAccount(@FieldMap Map<String, Object> mapParams);

    /**
     * Raw BaseResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Account.logout")
    Observable<BaseResponse> logout(@FieldMap Map<String, Object> params);

    //管理员
    @FormUrlEncoded
    @POST(expand + "/?s=Room.manageList")
    Observable<BaseResponse<List<ManageListBean>>> manageList(@FieldMap Map<String, Object> params);

    /**
     * Reply read as LiveSetBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.manageSwitch")
    Observable<BaseResponse<LiveSetBean>> manageSwitch(@FieldMap Map<String, Object> params);

    //查询是否关注
    @FormUrlEncoded
    @POST(expand + "/?s=Follow.follow")
    Observable<BaseResponse<MasterClickItemResponse>> masterFollow(@FieldMap Map<String, Object> params);

    /**
     * Same Follow.followList path as followList, parsed here as a list of FansResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Follow.followList")
    Observable<BaseResponse<List<FansResponse>>> messageFollowList(@FieldMap Map<String, Object> params);

    /**
     * Reply read as BeanIncomeResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Millet.index")
    Observable<BaseResponse<BeanIncomeResponse>> milletIndex(@FieldMap Map<String, Object> params);

    /**
     * Reply is a list of BeanCommentResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Millet.logs")
    Observable<BaseResponse<List<BeanCommentResponse>>> milletLogs(@FieldMap Map<String, Object> params);

    /**
     * Absolute URL; payload read as a String.
     */
    @FormUrlEncoded
    @POST("https://shop.example/bxapi/Member/modifypaypassword")
    Observable<BaseResponse<String>> modifypaypassword(@FieldMap Map<String, Object> params);

    /**
     * Absolute URL; payload is thr.entity.MsgDetail.
     */
    @FormUrlEncoded
    @POST("https://shop.example/plantinggrass/api/grass/msgDetail")
    Observable<BaseResponse<MsgDetail>> msgDetail(@FieldMap Map<String, Object> params);

    //关注消息
    @FormUrlEncoded
    @POST(expand + "/?s=Message.getList")
    Observable<BaseResponse<List<FollowResponse>>> msgFollowGetList(@FieldMap Map<String, Object> params);

    //点赞消息
    @FormUrlEncoded
    @POST(expand + "/?s=Message.getList")
    Observable<BaseResponse<List<CommentListResponse>>> msgGetList(@FieldMap Map<String, Object> params);

    //通知页面
    @FormUrlEncoded
    @POST(expand + "/?s=Message.index&api_v=v3")
    Observable<BaseResponse<List<MessageResponse>>> msgHomePage(@FieldMap Map<String, Object> params);

    /**
     * Room.musicHome, distinct from Music.home, though both return a list of MusicMoreResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.musicHome")
    Observable<BaseResponse<List<MusicMoreResponse>>> musicHome(@FieldMap Map<String, Object> params);

    //字幕举报
    @FormUrlEncoded
    @POST(expand + "/?s=Music.lrcReport")
    Observable<BaseResponse> musicLrcReport(@FieldMap Map<String, Object> params);

    //推荐音乐
    @FormUrlEncoded
    @POST(expand + "/?s=Music.home")
    Observable<BaseResponse<List<MusicMoreResponse>>> musichome(@FieldMap Map<String, Object> params);

    //查看更多的音乐
    @FormUrlEncoded
    @POST(expand + "/?s=Music.musicsByCategory")
    Observable<BaseResponse<List<MusicRespone>>> musicsByCategory(@FieldMap Map<String, Object> params);

    /**
     * Reply read as MyCircleBean.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/getCircleMsg")
    Observable<BaseResponse<MyCircleBean>> myCircle(@FieldMap Map<String, Object> params);

    /**
     * Reply read as MyFocuseBean, same type as myFocuse and myFriends.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/focuseMe")
    Observable<BaseResponse<MyFocuseBean>> myFans(@FieldMap Map<String, Object> params);

    /**
     * Reply read as MyFocuseBean.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/myFocuse")
    Observable<BaseResponse<MyFocuseBean>> myFocuse(@FieldMap Map<String, Object> params);

    /**
     * Reply read as MyFocuseBean.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/getFriendsList")
    Observable<BaseResponse<MyFocuseBean>> myFriends(@FieldMap Map<String, Object> params);

    /**
     * Relative api/room path; list of LiveNearbyBean.
     */
    @FormUrlEncoded
    @POST("api/room/nearbyLiveList")
    Observable<BaseResponse<List<LiveNearbyBean>>> nearbyLiveList(@FieldMap Map<String, Object> params);

    //网络质量接口
    @FormUrlEncoded
    @POST(expand + "/?s=Common.networkStatusLog")
    Observable<BaseResponse<Object>> networkStatusLog(@FieldMap Map<String, Object> params);

    //关注的新发布
    @FormUrlEncoded
    @POST(expand + "/?s=Follow.newPublish")
    Observable<BaseResponse<List<VideoInfo>>> newPublish(@FieldMap Map<String, Object> params);

    /**
     * Relative api/friend.friend path; untyped payload.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/report")
    Observable<BaseResponse<Object>> newReport(@FieldMap Map<String, Object> params);

    /**
     * Reply read as NextRenickTimeBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.nextRenickTime")
    Observable<BaseResponse<NextRenickTimeBean>> nextRenickTime(@FieldMap Map<String, Object> params);

    //评论点赞或取消点赞
    @FormUrlEncoded
    @POST("https://shop.example/plantinggrass/api/comment/commentLive")
    Observable<BaseResponse> onClickLike(@FieldMap Map<String, Object> params);

    /**
     * Query value Account/getMobPhone; parsed as LoginBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Account/getMobPhone")
    Observable<BaseResponse<LoginBean>> oneKeyCheckPhone(@FieldMap Map<String, Object> params);

    /**
     * Query value Account/loginMob; parsed as User.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Account/loginMob")
    Observable<BaseResponse<User>> oneKeyLoginApp(@FieldMap Map<String, Object> params);

    /**
     * Reply is a list of OnlineAudienceBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.onlineAudience")
    Observable<BaseResponse<List<OnlineAudienceBean>>> onlineAudience(@FieldMap Map<String, Object> params);

    //在线用户
    @FormUrlEncoded
    @POST(expand + "/?s=Room.onlineInRoom")
    Observable<BaseResponse<OnlineUserBean>> onlineInRoomUser(@FieldMap Map<String, Object> params);

    /**
     * 送礼物开宝箱
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.openReward")
    Observable<BaseResponse<List<TreasuerGift>>> openReward(@FieldMap Map<String, Object> params);

    //开播-验证铭牌弹窗
    @FormUrlEncoded
    @POST(expand + "?s=user.openVerifyPage")
    Observable<BaseResponse<CommonEntity>> openVerifyPage(@FieldMap Map<String, Object> params);

    /**
     * Query value User/setTeenagerPass; untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User/setTeenagerPass")
    Observable<BaseResponse<Object>> openYouthModel(@FieldMap Map<String, Object> params);

    /**
     * Reply read as User.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Account.loginByThird")
    Observable<BaseResponse<User>> otherLogin(@FieldMap Map<String, Object> mapParams);

    /**
     * Collection.ownList is declared by four methods reading VideoLocation, MusicRespone,
     * TopicCollectBean and VideoInfo elements; the path is the same, so only the chosen method
     * fixes the parse type.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Collection.ownList")
    Observable<BaseResponse<List<VideoLocation>>> ownListLocation(@FieldMap Map<String, Object> params);

    /**
     * Same Collection.ownList path, read as MusicRespone elements.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Collection.ownList")
    Observable<BaseResponse<List<MusicRespone>>> ownListMusic(@FieldMap Map<String, Object> params);

    /**
     * Same path, read as TopicCollectBean elements.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Collection.ownList")
    Observable<BaseResponse<List<TopicCollectBean>>> ownListTopic(@FieldMap Map<String, Object> params);

    /**
     * Same path, read as VideoInfo elements.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Collection.ownList")
    Observable<BaseResponse<List<VideoInfo>>> ownListVideo(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Props.payProps")
    Observable<BaseResponse> payProps(@FieldMap Map<String, Object> params);

    /**
     * Reply read as ApplyStoreBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokeshop.applytaokeshop")
    Observable<BaseResponse<ApplyStoreBean>> personalStoreApplication(@FieldMap Map<String, Object> params);

    //贡献榜
    @FormUrlEncoded
    @POST(expand + "?s=Room.pkRank")
    Observable<BaseResponse<ArrayList<ContributionBean>>> pkRank(@FieldMap Map<String, Object> params);

    //播放系列视频
    @FormUrlEncoded
    @POST(expand + "/?s=Video.playFilm")
    Observable<BaseResponse> playFilm(@FieldMap Map<String, Object> params);

    /**
     * Relative api/friend.friend path; untyped payload.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/subMsg")
    Observable<BaseResponse<Object>> postDynamic(@FieldMap Map<String, Object> params);

    //打赏前提前开宝箱接口
    @FormUrlEncoded
    @POST(expand + "/?s=Video.preOpenReward")
    Observable<BaseResponse> preOpenReward(@FieldMap Map<String, Object> params);

    //上传短视频
    @FormUrlEncoded
    @POST(expand + "/?s=Video.publish")
    Observable<BaseResponse> publishFilm(@FieldMap Map<String, Object> params);

    /**
     * Absolute URL; parsed as SearchGrassTopicBean.
     */
    @FormUrlEncoded
    @POST("https://shop.example/plantinggrass/api/topic/queryTopic")
    Observable<BaseResponse<SearchGrassTopicBean>> queryGrassTopic(@FieldMap Map<String, Object> params);

    /**
     * Relative path; parsed as SearchTopicBean.
     */
    @FormUrlEncoded
    @POST("api/friend.Topic/queryTopic")
    Observable<BaseResponse<SearchTopicBean>> queryTopic(@FieldMap Map<String, Object> params);

    /**
     * Reply read as User.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Account.quickLogin")
    Observable<BaseResponse<User>> quickLogin(@FieldMap Map<String, Object> params);

    //领取星石宝箱
    @FormUrlEncoded
    @POST("star/api/star/get_prize")
    Observable<BaseResponse<StarPrizeBean>> receiveBaoxiang(@FieldMap Map<String, Object> params);

    /**
     * "?s=" form; payload type comes from the base library.
     */
    @FormUrlEncoded
    @POST(expand + "?s=Redpacket.receiveRedPacketList")
    Observable<BaseResponse<RedPacketList>> receiveRedPacketList(@FieldMap Map<String, Object> params);

    /**
     * Reply read as PaymentOrderNoResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Recharge.create")
    Observable<BaseResponse<PaymentOrderNoResponse>> rechargeCreate(@FieldMap Map<String, Object> params);

    //获取余额信息
    @FormUrlEncoded
    @POST(expand + "/?s=Recharge.index")
    Observable<BaseResponse<MyBeanResponse>> rechargeIndex(@FieldMap Map<String, Object> params);

    //获取推荐主播列表
    @FormUrlEncoded
    @POST(expand + "/?s=Follow.recommend")
    Observable<BaseResponse<List<RecommendListResponse>>> recommend(@FieldMap Map<String, Object> params);

    //推荐好友
    @FormUrlEncoded
    @POST(expand + "/?s=Friends.recommend")
    Observable<BaseResponse<List<ContactFindFriendResponse>>> recommendFriends(@FieldMap Map<String, Object> params);

    //推荐音乐
    @FormUrlEncoded
    @POST(expand + "/?s=Music.recommend")
    Observable<BaseResponse<RecommendMusicResponse>> recommendMusic(@FieldMap Map<String, Object> params);

    /**
     * Reply read as RefreshTokenBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Common.refreshToken")
    Observable<BaseResponse<RefreshTokenBean>> refreshToken(@FieldMap Map<String, Object> params);

    /**
     * Account.reg parsed as User.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Account.reg")
    Observable<BaseResponse<User>> regsiter(@FieldMap Map<String, Object> params);

    /**
     * Untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.removegoods")
    Observable<BaseResponse<Object>> removeShopWindowGoods(@FieldMap Map<String, Object> params);

    /**
     * Untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.removeGoodCate")
    Observable<BaseResponse<Object>> removeSortGoods(@FieldMap Map<String, Object> params);

    //举报
    @FormUrlEncoded
    @POST(expand + "/?s=Feedback.complaint")
    Observable<BaseResponse> report(@FieldMap Map<String, Object> params);

    //举报选项列表
    @FormUrlEncoded
    @POST(expand + "/?s=Feedback.reportList")
    Observable<BaseResponse<List<ReportList>>> reportList(@FieldMap Map<String, Object> params);

    //上报使用音乐
    @FormUrlEncoded
    @POST(expand + "/?s=Music.reportUseMusic")
    Observable<BaseResponse> reportUseMusic(@FieldMap Map<String, Object> params);

    //找回密码
    @FormUrlEncoded
    @POST(expand + "/?s=Account.resetPwd")
    Observable<BaseResponse> resetPwd(@FieldMap Map<String, Object> getJsonList);

    //获取资源接口
    @FormUrlEncoded
    @POST(expand + "/?s=Resources.getList")
    Observable<BaseResponse<List<ResourceListResponse>>> resourcesgetList(@FieldMap Map<String, Object> params);

    /**
     * "?s=" form; payload read as Boolean.
     */
    @FormUrlEncoded
    @POST(expand + "?s=Personal.saveAnchorInfo")
    Observable<BaseResponse<Boolean>> saveAnchorInfo(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.saveAvatar")
    Observable<BaseResponse> saveAvatar(@FieldMap Map<String, Object> params);

    /**
     * Untyped payload.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/saveCircle")
    Observable<BaseResponse<Object>> saveCircle(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.saveCover")
    Observable<BaseResponse> saveCover(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseResponse, with api_v=v2.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.saveImpression&api_v=v2")
    Observable<BaseResponse> saveImpression(@FieldMap Map<String, Object> params);

    /*保存用户信息*/
    @FormUrlEncoded
    @POST(expand + "/?s=User.saveInfo")
    Observable<BaseResponse<User>> saveInfo(@FieldMap Map<String, Object> getJsonList);

    /**
     * Untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.saveUserImpression")
    Observable<BaseResponse<Object>> saveUserTag(@FieldMap Map<String, Object> params);

    //私聊发送消息
    @FormUrlEncoded
    @POST("oneforone/api/im/say")
    Observable<BaseResponse<List<String>>> say(@FieldMap Map<String, Object> params);

    /**
     * Reply read as MyCircleBean.
     */
    @FormUrlEncoded
    @POST("api/friend.Circle/searchCircle")
    Observable<BaseResponse<MyCircleBean>> searchCircle(@FieldMap Map<String, Object> params);

    //搜索点播
    @FormUrlEncoded
    @POST(expand + "/?s=Search.complex")
    Observable<BaseResponse<List<VideoInfo>>> searchFilms(@FieldMap Map<String, Object> params);

    /**
     * Reply is a list of SearchFriendBean.
     */
    @FormUrlEncoded
    @POST("api/friend.friend/searchFriend")
    Observable<BaseResponse<List<SearchFriendBean>>> searchFriend(@FieldMap Map<String, Object> params);

    /**
     * Absolute URL; parsed as HotKeywordsBean.
     */
    @FormUrlEncoded
    @POST("https://shop.example/bxapi/Common/getHotKeywords")
    Observable<BaseResponse<HotKeywordsBean>> searchHotList(@FieldMap Map<String, Object> params);

    /**
     * Search.index, distinct from Search.complex, which four other methods share with different
     * parse types.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Search.index")
    Observable<BaseResponse<SearchHomeResponse>> searchIndex(@FieldMap Map<String, Object> params);

    //搜索直播
    @FormUrlEncoded
    @POST(expand + "/?s=Search.complex")
    Observable<BaseResponse<List<HotLiveListBean>>> searchLives(@FieldMap Map<String, Object> params);

    //搜索音乐
    @FormUrlEncoded
    @POST(expand + "/?s=Music.search")
    Observable<BaseResponse<List<MusicRespone>>> searchMusic(@FieldMap Map<String, Object> params);

    /**
     * Absolute URL; payload type from the base library.
     */
    @FormUrlEncoded
    @POST("https://shop.example/plantinggrass/api/Search/getTagGoodsList")
    Observable<BaseResponse<SearchShopBean>> searchShopList(@FieldMap Map<String, Object> params);

    /**
     * User.searchUser parsed as a list of FindFriendBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.searchUser")
    Observable<BaseResponse<List<FindFriendBean>>> searchUser(@FieldMap Map<String, Object> params);

    //搜索用户
    @FormUrlEncoded
    @POST(expand + "/?s=Search.complex")
    Observable<BaseResponse<List<UserSearchResponse>>> searchUsers(@FieldMap Map<String, Object> params);

    /**
     * Absolute URL; raw BaseResponse.
     */
    @FormUrlEncoded
    @POST("https://shop.example/plantinggrass/api/comment/CommentMsg")
    Observable<BaseResponse> sendComments(@FieldMap Map<String, Object> mapParams);

    //送礼物
    @FormUrlEncoded
    @POST(expand + "?s=Video.sendGift")
    Observable<BaseResponse<SendResultBean>> sendGift(@FieldMap Map<String, Object> params);

    /**
     * Relative api/RedPacket path; untyped payload.
     */
    @FormUrlEncoded
    @POST("api/RedPacket/addRedPacket")
    Observable<BaseResponse<Object>> sendRedPackage(@FieldMap Map<String, Object> params);

    /**
     * Parsed straight into SendRedPacketBean with no wrapper.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=RedPacket.send")
    Observable<SendRedPacketBean> sendRedPacket(@FieldMap Map<String, Object> params);

    /**
     * Absolute URL; parsed as BindPhoneResponse, the same type sendSmsCode returns.
     */
    @FormUrlEncoded
    @POST("https://shop.example/bxapi/Memberaccount/sendBindCode")
    Observable<BaseResponse<BindPhoneResponse>> sendShopSmsCode(@FieldMap Map<String, Object> mapParams);

    /**
     * Reply read as BindPhoneResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Common.sendSmsCode")
    Observable<BaseResponse<BindPhoneResponse>> sendSmsCode(@FieldMap Map<String, Object> params);

    /**
     * Relative api/friend.Chat path; untyped payload.
     */
    @FormUrlEncoded
    @POST("api/friend.Chat/sendMsg")
    Observable<BaseResponse<Object>> sendWhisper(@FieldMap Map<String, Object> params);

    //设置收费标准
    @FormUrlEncoded
    @POST("oneforone/api/message/setPrice")
    Observable<BaseResponse<Boolean>> setPrice(@FieldMap Map<String, Object> params);

    /**
     * Same CashAccountResponse type as cash, from a giftdistribute path.
     */
    @FormUrlEncoded
    @POST("giftdistribute/with_draw/commisson_cash")
    Observable<BaseResponse<CashAccountResponse>> settlementCash(@FieldMap Map<String, Object> params);

    /**
     * Reply is a list of SettlementLogBean.
     */
    @FormUrlEncoded
    @POST("giftdistribute/with_draw/logs")
    Observable<BaseResponse<List<SettlementLogBean>>> settlementMilletLogs(@FieldMap Map<String, Object> params);

    //记录分享行为
    @FormUrlEncoded
    @POST(expand + "/?s=Share.shareResult")
    Observable<BaseResponse<NextRenickTimeBean>> shareResult(@FieldMap Map<String, Object> mapParams);

    //分享结果上报
    @FormUrlEncoded
    @POST(expand + "/?s=Share.shareResult")
    Observable<BaseResponse> shareResult2(@FieldMap Map<String, Object> params);

    //校验验证码
    @FormUrlEncoded
    @POST("https://shop.example/bxapi/Memberaccount/verifyCode")
    Observable<BaseResponse> shopCheckCode(@FieldMap Map<String, Object> mapParams);

    /**
     * Absolute URL; untyped payload.
     */
    @FormUrlEncoded
    @POST("https://shop.example/plantinggrass/api/Report/report")
    Observable<BaseResponse<Object>> shopPlantGrassReport(@FieldMap Map<String, Object> params);

    /**
     * Spells "api.php/?s=" literally; parsed as GoodsDetailBean.
     */
    @FormUrlEncoded
    @POST("api.php/?s=Taokegoods.getLatestGoodsInfo")
    Observable<BaseResponse<GoodsDetailBean>> shopWindowGoodsDetail(@FieldMap Map<String, Object> params);

    /**
     * Relative api/room path; list of ShoppingGuideBean.
     */
    @FormUrlEncoded
    @POST("api/room/shoppingLiveList")
    Observable<BaseResponse<List<ShoppingGuideBean>>> shoppingLiveList(@FieldMap Map<String, Object> params);

    /**
     * Reply read as LiveSetBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Room.shutSpeak")
    Observable<BaseResponse<LiveSetBean>> shutUp(@FieldMap Map<String, Object> params);

    /**
     * Reply read as ChooseMusicBannerResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Music.sliderAd")
    Observable<BaseResponse<ChooseMusicBannerResponse>> sliderAd(@FieldMap Map<String, Object> params);

    //视频评论的子评论
    @FormUrlEncoded
    @POST(expand + "/?s=Comment.subCommentList")
    Observable<BaseResponse<List<VideoComment>>> subCommentList(@FieldMap Map<String, Object> params);

    /**
     * 短视频主页评论
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Comment.comment")
    Observable<BaseResponse<AddComment>> submitComment(@FieldMap Map<String, Object> params);

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Collection.add")
    Observable<BaseResponse<ChangeState>> submitcollect(@FieldMap Map<String, Object> params);

    /**
     * 点踩
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.unLike")
    Observable<BaseResponse<ChangeState>> submitdislike(@FieldMap Map<String, Object> params);

    /**
     * 增加点赞
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.support")
    Observable<BaseResponse<GoodLikeResponse>> support(@FieldMap Map<String, Object> params);

    /**
     * Reply read as User.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.switchStatus")
    Observable<BaseResponse<User>> switchStatus(@FieldMap Map<String, Object> params);

    /**
     * Action spelled tipicList as sent; parsed as DynamicBean.
     */
    @FormUrlEncoded
    @POST("api/friend.topic/tipicList")
    Observable<BaseResponse<DynamicBean>> tipicList(@FieldMap Map<String, Object> params);

    /**
     * Untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Taokegoods.setTop")
    Observable<BaseResponse<Object>> topShopWindowGoods(@FieldMap Map<String, Object> params);

    /**
     * Reply read as TopicByVideoBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=topic.topicByVideo")
    Observable<BaseResponse<TopicByVideoBean>> topicByVideo(@FieldMap Map<String, Object> params);

    /**
     * Spells "api.php/?s=" literally; list of VideoInfo.
     */
    @FormUrlEncoded
    @POST("api.php/?s=topic.topicByVideoPages")
    Observable<BaseResponse<List<VideoInfo>>> topicByVideoPages(@FieldMap Map<String, Object> params);

    /**
     * Relative path; parsed as TopicCircleBean.
     */
    @FormUrlEncoded
    @POST("api/friend.topic/TopicList")
    Observable<BaseResponse<TopicCircleBean>> topicList(@FieldMap Map<String, Object> params);

    /**
     * Collect.cancleCollect, spelled as sent; untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Collect.cancleCollect")
    Observable<BaseResponse<Object>> unCollectCommodityAddResolutionLinkOrPassword(@FieldMap Map<String, Object> params);

    //取消关注
    @FormUrlEncoded
    @POST(expand + "?s=Follow.unFollow")
    Observable<BaseResponse<FollowBean>> unFollow(@FieldMap Map<String, Object> params);

    //充值 -- 支付宝支付参数
    @FormUrlEncoded
    @POST("api.php/?s=ThirdOrder.unifiedorder")
    Observable<BaseResponse<AliPayResponse>> unifiedorderAli(@FieldMap Map<String, Object> mapParams);

    //充值 -- 微信支付参数
    @FormUrlEncoded
    @POST("api.php/?s=ThirdOrder.unifiedorder")
    Observable<BaseResponse<WxPayResponse>> unifiedorderWx(@FieldMap Map<String, Object> mapParams);

    /**
     * Raw BaseResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Friends.unrecommend")
    Observable<BaseResponse> unrecommend(@FieldMap Map<String, Object> params);

    /**
     * User.bindPhone, a different action from bindPhone's Account.bindPhone; raw BaseResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=User.bindPhone")
    Observable<BaseResponse> updatePhone(@FieldMap Map<String, Object> params);

    /**
     * Untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.updatecate")
    Observable<BaseResponse<Object>> updatedShopWindowSort(@FieldMap Map<String, Object> params);

    /**
     * Untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokeshop.updateshopinfo")
    Observable<BaseResponse<Object>> updatedStoreInformation(@FieldMap Map<String, Object> params);

    //使用音乐的视频列表
    @FormUrlEncoded
    @POST(expand + "/?s=Music.useMusicList")
    Observable<BaseResponse<List<MusicRespone>>> useMusicList(@FieldMap Map<String, Object> params);

    /**
     * 使用或穿戴道具
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Props.useProps")
    Observable<BaseResponse<MyHonorableResponse>> useProps(@FieldMap Map<String, Object> params);

    //保存相册照片
    @FormUrlEncoded
    @POST(expand + "/?s=Useralbum.savaPhoto")
    Observable<BaseResponse<Object>> userCenterUpdatePhoto(@FieldMap Map<String, Object> mapParams);

    /**
     * Reply is a list of VideoInfo.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Video.ownPublishFilm")
    Observable<BaseResponse<List<VideoInfo>>> userPublishFilm(@FieldMap Map<String, Object> params);

    //用户热门搜索
    @FormUrlEncoded
    @POST(expand + "/?s=Search.rankList")
    Observable<BaseResponse<List<HotSearchUserRankListResponse>>> userSearchrankList(@FieldMap Map<String, Object> params);

    //短视频热门搜索
    @FormUrlEncoded
    @POST(expand + "/?s=Search.rankList")
    Observable<BaseResponse<List<VideoInfo>>> videoSearchrankList(@FieldMap Map<String, Object> params);

    //地点推荐的所有视频
    @FormUrlEncoded
    @POST(expand + "/?s=Video.videosByLocation")
    Observable<BaseResponse<List<VideoInfo>>> videosByLocation(@FieldMap Map<String, Object> params);

    //音乐推荐的所有视频
    @FormUrlEncoded
    @POST(expand + "/?s=Music.videosByMusicId")
    Observable<BaseResponse<List<VideoInfo>>> videosByMusicId(@FieldMap Map<String, Object> params);

    //反馈
    @FormUrlEncoded
    @POST(expand + "/?s=Feedback.viewBack")
    Observable<BaseResponse> viewBack(@FieldMap Map<String, Object> params);

    /**
     * Reply read as VipCenterResponse.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Vip.index")
    Observable<BaseResponse<VipCenterResponse>> vipCenter(@FieldMap Map<String, Object> params);

    //保存系列视频的观看记录
    @FormUrlEncoded
    @POST(expand + "/?s=Behavior.watch")
    Observable<BaseResponse> watch(@FieldMap Map<String, Object> params);

    /**
     * Reply read as WindowConfigurationBean.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokeshop.getcondition")
    Observable<BaseResponse<WindowConfigurationBean>> windowConfigurationSet(@FieldMap Map<String, Object> params);

    /**
     * Untyped payload.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=taokegoods.movetocate")
    Observable<BaseResponse<Object>> windowGoodsDistributionClassification(@FieldMap Map<String, Object> params);

    /**
     * Query value video/getTeenagerVideoList; list of VideoInfo.
     */
    @FormUrlEncoded
    @POST(expand + "/?s=video/getTeenagerVideoList")
    Observable<BaseResponse<List<VideoInfo>>> youthModelList(@FieldMap Map<String, Object> params);

    /**
     * 点赞评论
     */
    @FormUrlEncoded
    @POST(expand + "/?s=Comment.like")
    Observable<BaseResponse<ChangeState>> zanComment(@FieldMap Map<String, Object> params);
}
