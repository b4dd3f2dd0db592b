/*
 * Turns app actions into HTTP requests through one shared AppApiService, which holds a single
 * Retrofit-created Api proxy. Almost every public method follows the same chain: the caller's
 * parameter map goes through the inherited putParams, the matching Api method builds the request
 * stream, compose attaches a NewThreadScheduler transformer, and subscribe hands the caller's
 * observer the response. The result reaches the caller only through that observer, except for
 * download, which returns a Retrofit Call the caller must run itself. A few methods vary the
 * chain: some pass null or an empty HashMap to putParams, getprivate and the two upload methods
 * skip putParams, and beautyStats sends no arguments at all.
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
import com.valnovo.live.ui.live.entity.PayOrderDataBean;
import com.valnovo.live.ui.live.entity.ProfessClassfyBean;
import com.valnovo.live.ui.live.entity.ProfessClassfyListBean;
import com.valnovo.live.ui.live.entity.RecentContactsBean;
import com.valnovo.live.ui.live.entity.RepoetTypeBean;
import com.valnovo.live.ui.live.entity.RoomPackageBean;
import com.valnovo.live.ui.live.entity.SearchFriendBean;
import com.valnovo.live.ui.live.entity.SearchTopicBean;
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
import com.star.baselibrary.net.api.BaseApiService;
import com.star.baselibrary.net.retrofit.RetrofitFactory;
import com.star.baselibrary.net.scheduler.NewThreadScheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 网络管理类
 */
public class AppApiService extends BaseApiService {

    /**
     * The Retrofit proxy that every wrapper in this class calls. It is built once in the
     * constructor and is final, so if RetrofitFactory later hands out a differently configured
     * Retrofit, these calls keep using the proxy made at first use.
     */
    private final Api api;

    /**
     * Private, so the only instance is the one APIServiceHolder creates. Building the proxy here
     * means it is created when the holder class initialises, not when AppApiService itself is
     * loaded.
     */
    private AppApiService() {
        // create returns a proxy for the Api interface. Each call on the proxy yields a stream
        // that the wrappers below compose and subscribe, so no request is made at this point.
        api = RetrofitFactory.getInstance().create(Api.class);
    }

    /**
     * Entry point for every caller. The first call loads APIServiceHolder, whose static
     * initialiser runs the constructor. The JVM runs a class initialiser only once, so every later
     * call, from any thread, returns that same object without explicit locking.
     */
    public static AppApiService getInstance() {
        // Reading INSTANCE is what triggers the holder's initialisation. For example, two screens
        // calling getInstance in turn both receive the object built during the first call.
        return APIServiceHolder.INSTANCE;
    }

    /**
     * Holder-class idiom. The nested class is not initialised until getInstance refers to it, so
     * merely loading AppApiService creates no Retrofit proxy.
     */
    private static class APIServiceHolder {
        /**
         * Runs during class initialisation. If the constructor throws here, the holder class fails
         * to initialise, and every later getInstance call fails with NoClassDefFoundError instead
         * of retrying.
         */
        private static final AppApiService INSTANCE = new AppApiService();
    }

    /**
     * Reference case for the common chain. The caller's map goes through putParams, api.initApp
     * turns it into a request stream, compose attaches the NewThreadScheduler transformer, and
     * subscribe(t) starts the call. t then receives a BaseResponse carrying an InitAppResponse.
     * The method returns nothing, so both success and failure can only be seen inside t.
     */
    public void initApp(Map<String, Object> map, NetObserver<BaseResponse<InitAppResponse>> t) {
        // compose must come before subscribe, so that the transformer wraps the whole request.
        // Subscribing to the bare stream would start the call without the scheduling the
        // transformer applies.
        api.initApp(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<InitAppResponse>>())
                .subscribe(t);
    }

    /**
     * Takes no caller parameters. The payload type is the AlertDetail nested in InitAppResponse,
     * so it is parsed with the same model as part of the initApp result.
     */
    public void getprivate(NetObserver<BaseResponse<InitAppResponse.AlertDetail>> t) {
        // A fresh empty map on each call, so no values from an earlier request can leak into this
        // one.
        Map<String, Object> map = new HashMap<>();
        // Unlike initApp and almost every other wrapper, the map is passed to the Api method as
        // is, without putParams. Whatever putParams normally adds is therefore absent from this
        // request.
        api.getprivate(map).compose(
                new NewThreadScheduler<BaseResponse<InitAppResponse.AlertDetail>>())
                .subscribe(t);
    }


    /**
     * One of three login calls, with accountLogin and quickLogin, that take a LoginNetObserver
     * instead of a NetObserver. All three deliver a BaseResponse<User>. The observer subclass, not
     * this method, decides what happens with the logged-in user.
     */
    public void otherLogin(Map<String, Object> map, LoginNetObserver<BaseResponse<User>> t) {
        api.otherLogin(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<User>>())
                .subscribe(t);
    }

    /**
     * Delivers the same User payload as the login calls, but through a plain NetObserver. This
     * fits a refresh of an already signed-in user rather than the login flow.
     */
    public void getUserInfo(Map<String, Object> map, NetObserver<BaseResponse<User>> t) {
        api.getUserInfo(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<User>>())
                .subscribe(t);
    }

    /**
     * Shares the BindPhoneResponse payload with sendShopSmsCode; the two differ only in which Api
     * endpoint the parameters go to.
     */
    public void sendSmsCode(Map<String, Object> map, NetObserver<BaseResponse<BindPhoneResponse>> t) {
        api.sendSmsCode(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<BindPhoneResponse>>())
                .subscribe(t);
    }

    /**
     * Shop-side counterpart of sendSmsCode. Same map handling and payload type, but a separate Api
     * method, so the two can change independently on the server.
     */
    public void sendShopSmsCode(Map<String, Object> map, NetObserver<BaseResponse<BindPhoneResponse>> t) {
        api.sendShopSmsCode(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<BindPhoneResponse>>())
                .subscribe(t);
    }


    /**
     * Returns a full User rather than a status, so the caller can replace its cached user after
     * the phone is bound.
     */
    public void bindPhone(Map<String, Object> map, NetObserver<BaseResponse<User>> t) {
        api.bindPhone(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<User>>())
                .subscribe(t);
    }

    /**
     * The observer is typed with the raw BaseResponse. No generic payload type is declared, so any
     * data field must be cast by the observer before use.
     */
    public void logout(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.logout(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    /**
     * Raw BaseResponse like logout. The call is made for its side effect; the typed payload, if
     * any, is not modelled here.
     */
    public void watch(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.watch(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    /**
     * Delivers a GoodsCouponModel, unlike getCoupons, which leaves its payload as Object.
     */
    public void getLiveCoupon(Map<String, Object> map, NetObserver<BaseResponse<GoodsCouponModel>> t) {
        api.getLiveCoupon(putParams(map)).compose(new NewThreadScheduler<BaseResponse<GoodsCouponModel>>())
                .subscribe(t);
    }

    /**
     * BaseResponse<Object> leaves the payload undeclared. Callers have to check the runtime type
     * of the data before reading it.
     */
    public void getCoupons(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        api.getCoupons(putParams(map)).compose(new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }


    /**
     * Takes a LiveNetObserver, the observer variant also used by getRoomInfo, getVerifyRoom,
     * getEnterRoom and livepaa overloads. The CreateRoomBean payload is the same type getRoomInfo
     * returns.
     */
    public void createRoom(Map<String, Object> map, LiveNetObserver<BaseResponse<CreateRoomBean>> t) {
        api.createRoom(putParams(map)).compose(new NewThreadScheduler<BaseResponse<CreateRoomBean>>())
                .subscribe(t);
    }


    /**
     * Delivers the token information the caller needs before an upload. Like every wrapper here,
     * it does not cache the result, so each call makes a new request.
     */
    public void getQiniuToken(Map<String, Object> map, NetObserver<BaseResponse<QiniuTokenInfo>> t) {
        api.getQiniuToken(putParams(map)).compose(new NewThreadScheduler<BaseResponse<QiniuTokenInfo>>())
                .subscribe(t);
    }

    /**
     * Single-object payload, unlike the list-returning calls; the whole VIP centre state arrives
     * in one VipCenterResponse.
     */
    public void vipCenter(Map<String, Object> map, NetObserver<BaseResponse<VipCenterResponse>> t) {
        api.vipCenter(putParams(map)).compose(new NewThreadScheduler<BaseResponse<VipCenterResponse>>())
                .subscribe(t);
    }


    /**
     * Returns a signature object in one response. This class does not cache the result, so a
     * caller that needs a fresh value simply calls again.
     */
    public void getQcludSign(Map<String, Object> map, NetObserver<BaseResponse<QcludSign>> t) {
        api.getQcludSign(putParams(map)).compose(new NewThreadScheduler<BaseResponse<QcludSign>>())
                .subscribe(t);
    }


    /**
     * The whole region tree arrives as one list of CityChooseResponse in a single callback;
     * nothing in this method pages or splits it.
     */
    public void getRegionTree(Map<String, Object> map, NetObserver<BaseResponse<List<CityChooseResponse>>> t) {
        api.getRegionTree(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<CityChooseResponse>>>())
                .subscribe(t);
    }

    /**
     * Returns the saved User, so the observer can take the server's copy of the profile instead of
     * the values it sent.
     */
    public void saveInfo(Map<String, Object> map, NetObserver<BaseResponse<User>> t) {
        api.saveInfo(putParams(map)).compose(new NewThreadScheduler<BaseResponse<User>>())
                .subscribe(t);
    }

    /**
     * Produces a BuyVipResponse. Paying for that order goes through separate calls such as
     * unifiedorderAli or unifiedorderWx, which this method does not invoke.
     */
    public void buyVip(Map<String, Object> map, NetObserver<BaseResponse<BuyVipResponse>> t) {
        api.buyVip(putParams(map)).compose(new NewThreadScheduler<BaseResponse<BuyVipResponse>>())
                .subscribe(t);
    }

    /**
     * Shares the parameter handling of unifiedorderWx but expects an AliPayResponse. Choosing the
     * wrong one of the pair gives the observer a payload parsed into the wrong model.
     */
    public void unifiedorderAli(Map<String, Object> map, NetObserver<BaseResponse<AliPayResponse>> t) {
        api.unifiedorderAli(putParams(map)).compose(new NewThreadScheduler<BaseResponse<AliPayResponse>>())
                .subscribe(t);
    }

    /**
     * Counterpart of unifiedorderAli with a WxPayResponse payload. The map is built by the caller
     * in both cases, so the two differ only in endpoint and response type.
     */
    public void unifiedorderWx(Map<String, Object> map, NetObserver<BaseResponse<WxPayResponse>> t) {
        api.unifiedorderWx(putParams(map)).compose(new NewThreadScheduler<BaseResponse<WxPayResponse>>())
                .subscribe(t);
    }

    /**
     * Raw BaseResponse: publishing reports success or failure, and no typed payload is read here.
     */
    public void publishFilm(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.publishFilm(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    /**
     * Returns the list of published videos as VideoInfo, the same model used by getUserVideo,
     * getLikeList and the other video feeds, so one adapter can show them all.
     */
    public void userPublishFilm(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> t) {
        api.userPublishFilm(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<VideoInfo>>>())
                .subscribe(t);
    }

    /**
     * Same List<VideoInfo> shape as userPublishFilm, sent to a different endpoint.
     */
    public void getUserVideo(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> t) {
        api.getUserVideo(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<VideoInfo>>>())
                .subscribe(t);
    }

    /**
     * Single MasterClickItemResponse payload, unlike the follow calls that return ChangeState.
     */
    public void masterFollow(Map<String, Object> map, NetObserver<BaseResponse<MasterClickItemResponse>> t) {
        api.masterFollow(putParams(map)).compose(new NewThreadScheduler<BaseResponse<MasterClickItemResponse>>())
                .subscribe(t);
    }

    /**
     * Raw BaseResponse. Deleting gives no typed payload, so the caller updates its own list after
     * success.
     */
    public void delownFile(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.delownFile(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    /**
     * Liked videos arrive in the shared VideoInfo list model, the same shape as the publish and
     * channel feeds.
     */
    public void getLikeList(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> t) {
        api.getLikeList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<VideoInfo>>>())
                .subscribe(t);
    }

    /**
     * Top-level comments as a list of VideoComment. Replies are loaded separately through
     * subCommentList or getSubCommentList.
     */
    public void getCommentList(Map<String, Object> map, NetObserver<BaseResponse<List<VideoComment>>> t) {
        api.getCommentList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<VideoComment>>>())
                .subscribe(t);
    }

    /**
     * One of three youth-mode calls (open, close, check). All three share an Object payload, so
     * the caller must interpret the data itself.
     */
    public void openYouthModel(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        api.openYouthModel(putParams(map)).compose(new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * Mirrors openYouthModel with the same map handling and Object payload.
     */
    public void closeYouthModel(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        api.closeYouthModel(putParams(map)).compose(new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * Same Object payload as the open and close calls. Deciding whether the mode is on has to be
     * done from the envelope or data by the observer.
     */
    public void checkYouthModel(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        api.checkYouthModel(putParams(map)).compose(new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }


    /**
     * Returns replies in the same VideoComment model as the top-level list. getSubCommentList
     * reaches a different Api method with the same payload type.
     */
    public void subCommentList(Map<String, Object> map, NetObserver<BaseResponse<List<VideoComment>>> t) {
        api.subCommentList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<VideoComment>>>())
                .subscribe(t);
    }

    /**
     * Returns the created AddComment, so the new entry can be inserted locally without reloading
     * the whole list.
     */
    public void submitComment(Map<String, Object> map, NetObserver<BaseResponse<AddComment>> t) {
        api.submitComment(putParams(map)).compose(new NewThreadScheduler<BaseResponse<AddComment>>())
                .subscribe(t);
    }

    /**
     * GoodLikeResponse payload, a different model from the ChangeState used by zanComment and
     * submitcollect.
     */
    public void support(Map<String, Object> map, NetObserver<BaseResponse<GoodLikeResponse>> t) {
        api.support(putParams(map)).compose(new NewThreadScheduler<BaseResponse<GoodLikeResponse>>())
                .subscribe(t);
    }

    /**
     * ChangeState payload shared with zanComment, comment_delete, anchorStar and submitdislike, so
     * toggling calls can share one response handler.
     */
    public void submitcollect(Map<String, Object> map, NetObserver<BaseResponse<ChangeState>> t) {
        api.submitcollect(putParams(map)).compose(new NewThreadScheduler<BaseResponse<ChangeState>>())
                .subscribe(t);
    }

    /**
     * Like on a comment; the result uses the same ChangeState shape as the video-level toggles.
     */
    public void zanComment(Map<String, Object> map, NetObserver<BaseResponse<ChangeState>> t) {
        api.zanComment(putParams(map)).compose(new NewThreadScheduler<BaseResponse<ChangeState>>())
                .subscribe(t);
    }

    /**
     * Single AckLive payload for the live acknowledgement step. The order relative to
     * getJoinAgainAck is left to the caller.
     */
    public void getAckLive(Map<String, Object> map, NetObserver<BaseResponse<AckLive>> t) {
        api.getAckLive(putParams(map)).compose(new NewThreadScheduler<BaseResponse<AckLive>>())
                .subscribe(t);
    }

    /**
     * The whole UserDynamicBean arrives in one callback; nothing here merges it with earlier
     * pages.
     */
    public void getUserDynamic(Map<String, Object> map, NetObserver<BaseResponse<UserDynamicBean>> t) {
        api.getUserDynamic(putParams(map)).compose(new NewThreadScheduler<BaseResponse<UserDynamicBean>>())
                .subscribe(t);
    }

    /**
     * Reporting call with an Object payload. Its result rarely matters to the caller, but errors
     * still go to t like any other request.
     */
    public void networkStatusLog(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        api.networkStatusLog(putParams(map)).compose(new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * Delivers a JoinAgainAck, a separate model from AckLive, even though both come from the
     * rejoin and acknowledgement flow of a room.
     */
    public void getJoinAgainAck(Map<String, Object> map, NetObserver<BaseResponse<JoinAgainAck>> t) {
        api.getJoinAgainAck(putParams(map)).compose(new NewThreadScheduler<BaseResponse<JoinAgainAck>>())
                .subscribe(t);
    }

    /**
     * A list of CloseRoomBean; an empty list arrives as a normal success, not as an error.
     */
    public void getCloseRoom(Map<String, Object> map, NetObserver<BaseResponse<List<CloseRoomBean>>> t) {
        api.getCloseRoom(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<CloseRoomBean>>>())
                .subscribe(t);
    }

    /**
     * One of several feeds sharing List<HotLiveListBean> (follow, near, liveList, filmLiveList,
     * searchLives, getPKFriendsList, getTabHotLiveList, getMoreLive), so one list adapter can show
     * any of them.
     */
    public void getHotLiveList(Map<String, Object> map, NetObserver<BaseResponse<List<HotLiveListBean>>> t) {
        api.getHotLiveList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<HotLiveListBean>>>())
                .subscribe(t);
    }

    /**
     * Same HotLiveListBean list as getHotLiveList; only the endpoint differs.
     */
    public void getFollowLiveList(Map<String, Object> map, NetObserver<BaseResponse<List<HotLiveListBean>>> t) {
        api.getFollowLiveList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<HotLiveListBean>>>())
                .subscribe(t);
    }

    /**
     * The observer parameter is declared with ? super, so a NetObserver typed for a wider
     * response, such as Object or the raw BaseResponse, is accepted here as well.
     */
    public void getNearLiveList(Map<String, Object> map, NetObserver<? super BaseResponse<List<HotLiveListBean>>> t) {
        api.getNearLiveList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<HotLiveListBean>>>())
                .subscribe(t);
    }

    /**
     * Anchor-side income as one LiveIncomeBean. The viewer-side figure comes from
     * clientLiveIncome, which uses a different model.
     */
    public void getLiveIncome(Map<String, Object> map, NetObserver<BaseResponse<LiveIncomeBean>> t) {
        api.getLiveIncome(putParams(map)).compose(new NewThreadScheduler<BaseResponse<LiveIncomeBean>>())
                .subscribe(t);
    }

    /**
     * Counterpart of getLiveIncome with a ClientLiveIncomeBean payload.
     */
    public void clientLiveIncome(Map<String, Object> map, NetObserver<BaseResponse<ClientLiveIncomeBean>> t) {
        api.clientLiveIncome(putParams(map)).compose(new NewThreadScheduler<BaseResponse<ClientLiveIncomeBean>>())
                .subscribe(t);
    }

    /**
     * Takes a ? super observer like getNearLiveList, so one generic observer can serve several
     * list feeds of this type.
     */
    public void liveList(Map<String, Object> map, NetObserver<? super BaseResponse<List<HotLiveListBean>>> t) {
        api.liveList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<HotLiveListBean>>>())
                .subscribe(t);
    }


    /**
     * LiveSetBean payload shared with kicking, shutUp and getFollow. The settings state after the
     * switch comes back in the response.
     */
    public void manageSwitch(Map<String, Object> map, NetObserver<BaseResponse<LiveSetBean>> t) {
        api.manageSwitch(putParams(map)).compose(new NewThreadScheduler<BaseResponse<LiveSetBean>>())
                .subscribe(t);
    }


    /**
     * Same LiveSetBean shape as manageSwitch. Who gets removed is decided entirely by the keys in
     * the caller's map.
     */
    public void kicking(Map<String, Object> map, NetObserver<BaseResponse<LiveSetBean>> t) {
        api.kicking(putParams(map)).compose(new NewThreadScheduler<BaseResponse<LiveSetBean>>())
                .subscribe(t);
    }

    /**
     * Returns a LiveSetBean, while its reverse, cancelShutUp, returns only a raw BaseResponse, so
     * the two cannot share one typed observer.
     */
    public void shutUp(Map<String, Object> map, NetObserver<BaseResponse<LiveSetBean>> t) {
        api.shutUp(putParams(map)).compose(new NewThreadScheduler<BaseResponse<LiveSetBean>>())
                .subscribe(t);
    }

    /**
     * Raw BaseResponse, unlike shutUp, which returns a LiveSetBean.
     */
    public void cancelShutUp(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.cancelShutUp(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }


    /**
     * Raw BaseResponse. The room is identified only by what the caller puts in the map.
     */
    public void closeLiveRoomBySuperManager(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.closeLiveRoomBySuperManager(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }


    /**
     * Despite the follow-related name, the payload is LiveSetBean, the same model as the
     * room-management calls.
     */
    public void getFollow(Map<String, Object> map, NetObserver<BaseResponse<LiveSetBean>> t) {
        api.getFollow(putParams(map)).compose(new NewThreadScheduler<BaseResponse<LiveSetBean>>())
                .subscribe(t);
    }

    /**
     * FollowUserBean payload, distinct from the LiveSetBean returned by getFollow.
     */
    public void getFollowUser(Map<String, Object> map, NetObserver<BaseResponse<FollowUserBean>> t) {
        api.getFollowUser(putParams(map)).compose(new NewThreadScheduler<BaseResponse<FollowUserBean>>())
                .subscribe(t);
    }


    /**
     * A single FriendsBean, not a list; any list inside it is unpacked by the observer.
     */
    public void getFriends(Map<String, Object> map, NetObserver<BaseResponse<FriendsBean>> t) {
        api.getFriends(putParams(map)).compose(new NewThreadScheduler<BaseResponse<FriendsBean>>())
                .subscribe(t);
    }

    /**
     * Raw BaseResponse; no typed payload is read.
     */
    public void downFilm(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.downFilm(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }


    /**
     * Overload taking a plain NetObserver. Java picks between this and the LiveNetObserver version
     * from the static type of the observer argument at the call site.
     */
    public void getVerifyRoom(Map<String, Object> map, NetObserver<BaseResponse<VerifyRoomBean>> t) {
        api.getVerifyRoom(putParams(map)).compose(new NewThreadScheduler<BaseResponse<VerifyRoomBean>>())
                .subscribe(t);
    }


    /**
     * 仅用于房间页面的验证房间
     * 处理账号封禁等页面
     */
    public void getVerifyRoom(Map<String, Object> map,LiveNetObserver<BaseResponse<VerifyRoomBean>> t){
        // Same endpoint, map handling and VerifyRoomBean payload as the NetObserver overload. Only
        // the observer type differs.
        api.getVerifyRoom(putParams(map)).compose(new NewThreadScheduler<BaseResponse<VerifyRoomBean>>())
                .subscribe(t);
    }


    /**
     * Overload pair with the LiveNetObserver variant below. Both send identical requests, so the
     * observer's own handling is the only difference.
     */
    public void getEnterRoom(Map<String, Object> map, NetObserver<BaseResponse<EnterRoomBean>> t) {
        api.getEnterRoom(putParams(map)).compose(new NewThreadScheduler<BaseResponse<EnterRoomBean>>())
                .subscribe(t);
    }

    /**
     * Chosen when the argument is statically a LiveNetObserver. The EnterRoomBean payload matches
     * the other overload.
     */
    public void getEnterRoom(Map<String, Object> map, LiveNetObserver<BaseResponse<EnterRoomBean>> t) {
        api.getEnterRoom(putParams(map)).compose(new NewThreadScheduler<BaseResponse<EnterRoomBean>>())
                .subscribe(t);
    }

    /**
     * Audience as a list of OnlineAudienceBean, delivered whole. onlineInRoomUser returns a
     * different OnlineUserBean model.
     */
    public void onlineAudience(Map<String, Object> map, NetObserver<BaseResponse<List<OnlineAudienceBean>>> t) {
        api.onlineAudience(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<OnlineAudienceBean>>>())
                .subscribe(t);
    }

    /**
     * List of ManageListBean. Changing that list goes through manageSwitch, which returns a
     * LiveSetBean.
     */
    public void manageList(Map<String, Object> map, NetObserver<BaseResponse<List<ManageListBean>>> t) {
        api.manageList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<ManageListBean>>>())
                .subscribe(t);
    }


    /**
     * List payload of GuardListBean; guardGiftList returns a single GuardBean instead.
     */
    public void guardList(Map<String, Object> map, NetObserver<BaseResponse<List<GuardListBean>>> t) {
        api.guardList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<GuardListBean>>>())
                .subscribe(t);
    }


    /**
     * Single GuardBean, not a list, even though the name ends in List.
     */
    public void guardGiftList(Map<String, Object> map, NetObserver<BaseResponse<GuardBean>> t) {
        api.guardGiftList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<GuardBean>>())
                .subscribe(t);
    }


    /**
     * A list of LiveChannelBean, delivered in one callback.
     */
    public void liveChannel(Map<String, Object> map, NetObserver<BaseResponse<List<LiveChannelBean>>> t) {
        api.liveChannel(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<LiveChannelBean>>>())
                .subscribe(t);
    }


    /**
     * Uses the V2 pop-up model, LiveUserPopBeanV2.
     */
    public void liveUserPop(Map<String, Object> map, NetObserver<BaseResponse<LiveUserPopBeanV2>> t) {
        api.liveUserPop(putParams(map)).compose(new NewThreadScheduler<BaseResponse<LiveUserPopBeanV2>>())
                .subscribe(t);
    }

    /**
     * Raw BaseResponse. A successful purchase carries no typed payload here.
     */
    public void buyFilm(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.buyFilm(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    /**
     * MyBeanResponse payload for the recharge page. Creating the order is a separate call,
     * rechargeCreate.
     */
    public void rechargeIndex(Map<String, Object> map, NetObserver<BaseResponse<MyBeanResponse>> t) {
        api.rechargeIndex(putParams(map)).compose(new NewThreadScheduler<BaseResponse<MyBeanResponse>>())
                .subscribe(t);
    }


    /**
     * Returns the order number model. Paying that order goes through the payment calls, which this
     * method does not invoke.
     */
    public void rechargeCreate(Map<String, Object> map, NetObserver<BaseResponse<PaymentOrderNoResponse>> t) {
        api.rechargeCreate(putParams(map)).compose(new NewThreadScheduler<BaseResponse<PaymentOrderNoResponse>>())
                .subscribe(t);
    }


    /**
     * Takes no caller map. The request parameters are whatever putParams returns when given null.
     */
    public void getStarRecord(NetObserver<BaseResponse<List<StarRecordBean>>> t) {
        // null instead of a map: any parameter this endpoint needs has to come from putParams
        // itself.
        api.getStarRecord(putParams(null)).compose(new NewThreadScheduler<BaseResponse<List<StarRecordBean>>>())
                .subscribe(t);
    }


    /**
     * Shares StarPrizeBean with getStarPrize, so both reward paths can feed the same prize
     * display.
     */
    public void receiveBaoxiang(Map<String, Object> map, NetObserver<BaseResponse<StarPrizeBean>> t) {
        api.receiveBaoxiang(putParams(map)).compose(new NewThreadScheduler<BaseResponse<StarPrizeBean>>())
                .subscribe(t);
    }


    /**
     * Same StarPrizeBean payload as receiveBaoxiang, through a separate endpoint.
     */
    public void getStarPrize(Map<String, Object> map, NetObserver<BaseResponse<StarPrizeBean>> t) {
        api.getStarPrize(putParams(map)).compose(new NewThreadScheduler<BaseResponse<StarPrizeBean>>())
                .subscribe(t);
    }


    /**
     * No caller parameters, like getStarRecord; the configuration is fetched with only what
     * putParams supplies for null.
     */
    public void getStarConfigInfo(NetObserver<BaseResponse<StarConfigBean>> t) {
        api.getStarConfigInfo(putParams(null)).compose(new NewThreadScheduler<BaseResponse<StarConfigBean>>())
                .subscribe(t);
    }


    /**
     * Takes the endpoint address from the caller as well as a map, so the same wrapper can reach
     * different gift-list URLs.
     */
    public void getLiveGift(String URL, Map<String, Object> map, NetObserver<BaseResponse<List<LiveGiftBean>>> t) {
        // The URL goes to the Api method unchanged, so a wrong or empty value only shows up as a
        // failed request in t.
        api.getLiveGift(URL, putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<LiveGiftBean>>>())
                .subscribe(t);
    }

    /**
     * Login with account credentials through a LoginNetObserver. The User payload is the same as
     * otherLogin and quickLogin.
     */
    public void accountLogin(Map<String, Object> map, LoginNetObserver<BaseResponse<User>> t) {
        api.accountLogin(putParams(map)).compose(new NewThreadScheduler<BaseResponse<User>>())
                .subscribe(t);
    }


    /**
     * Object payload. Whether the toggle turns the feature on or off depends only on the map the
     * caller sends.
     */
    public void anchorOpenOrShutDownLianMai(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        api.anchorOpenOrShutDownLianMai(putParams(map)).compose(new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * The third LoginNetObserver login call, with the same User result as accountLogin and
     * otherLogin.
     */
    public void quickLogin(Map<String, Object> map, LoginNetObserver<BaseResponse<User>> t) {
        api.quickLogin(putParams(map)).compose(new NewThreadScheduler<BaseResponse<User>>())
                .subscribe(t);
    }

    /**
     * List of ReportList reasons. The report itself is sent by report, which returns a raw
     * BaseResponse.
     */
    public void reportList(Map<String, Object> map, NetObserver<BaseResponse<List<ReportList>>> t) {
        api.reportList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<ReportList>>>())
                .subscribe(t);
    }

    /**
     * No caller map; the reason list is fetched with the parameters putParams builds from null.
     */
    public void getShopPlantGrassReportList(NetObserver<BaseResponse<List<ShopGrassBean>>> t) {
        api.getShopPlantGrassReportList(putParams(null)).compose(new NewThreadScheduler<BaseResponse<List<ShopGrassBean>>>())
                .subscribe(t);
    }

    /**
     * Object payload. The reason chosen from getShopPlantGrassReportList goes in the caller's map.
     */
    public void shopPlantGrassReport(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        api.shopPlantGrassReport(putParams(map)).compose(new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * Raw BaseResponse. newReport sends to a different endpoint and has an Object payload instead.
     */
    public void report(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.report(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    /**
     * Returns ChangeState like the other toggle and delete calls, so the same response handling
     * applies.
     */
    public void comment_delete(Map<String, Object> map, NetObserver<BaseResponse<ChangeState>> t) {
        api.comment_delete(putParams(map)).compose(new NewThreadScheduler<BaseResponse<ChangeState>>())
                .subscribe(t);
    }


    /**
     * Purchase history as a list of BuyRecordResponse, delivered in one callback.
     */
    public void buyRecord(Map<String, Object> map, NetObserver<BaseResponse<List<BuyRecordResponse>>> t) {
        api.buyRecord(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<BuyRecordResponse>>>())
                .subscribe(t);
    }

    /**
     * Channel videos in the shared VideoInfo list model.
     */
    public void channelLists(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> t) {
        api.channelLists(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<VideoInfo>>>())
                .subscribe(t);
    }


    /**
     * List of TopicCollectBean. ownListVideo, ownListMusic and ownListLocation return other models
     * for the same kind of own-list view.
     */
    public void ownListTopic(Map<String, Object> map, NetObserver<BaseResponse<List<TopicCollectBean>>> t) {
        api.ownListTopic(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<TopicCollectBean>>>())
                .subscribe(t);
    }

    /**
     * VideoInfo list; its topic, music and location counterparts use different models.
     */
    public void ownListVideo(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> t) {
        api.ownListVideo(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<VideoInfo>>>())
                .subscribe(t);
    }

    /**
     * Raw BaseResponse. The cleared items are not returned, so the caller clears its own view.
     */
    public void cleanCollection(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.cleanCollection(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    /**
     * List of MessageResponse for the message home page. Unread counts come from getUnreadTotal
     * instead.
     */
    public void msgHomePage(Map<String, Object> map, NetObserver<BaseResponse<List<MessageResponse>>> t) {
        api.msgHomePage(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<MessageResponse>>>())
                .subscribe(t);
    }

    /**
     * Raw BaseResponse. The new number is confirmed only through success; no updated User is
     * returned, unlike bindPhone.
     */
    public void updatePhone(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.updatePhone(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }


    /**
     * Raw BaseResponse. resetPwd has the same shape but goes to a different endpoint.
     */
    public void changePwd(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.changePwd(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }


    /**
     * List of CommentListResponse, distinct from the VideoComment lists of the video pages.
     */
    public void msgGetList(Map<String, Object> map, NetObserver<BaseResponse<List<CommentListResponse>>> t) {
        api.msgGetList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<CommentListResponse>>>())
                .subscribe(t);
    }

    /**
     * List of FollowResponse for follow messages.
     */
    public void msgFollowGetList(Map<String, Object> map, NetObserver<BaseResponse<List<FollowResponse>>> t) {
        api.msgFollowGetList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<FollowResponse>>>())
                .subscribe(t);
    }


    /**
     * System notices as a list of NotifyResponse.
     */
    public void getSystemList(Map<String, Object> map, NetObserver<BaseResponse<List<NotifyResponse>>> t) {
        api.getSystemList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<NotifyResponse>>>())
                .subscribe(t);
    }


    /**
     * List of AccountNotificationBean, separate from the system list.
     */
    public void getAccountNotificationList(Map<String, Object> map, NetObserver<BaseResponse<List<AccountNotificationBean>>> t) {
        api.getAccountNotificationList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<AccountNotificationBean>>>())
                .subscribe(t);
    }


    /**
     * List of RewardMineBean. getRewardReplyMsg, which follows, has an Object payload.
     */
    public void getRewardMineList(Map<String, Object> map, NetObserver<BaseResponse<List<RewardMineBean>>> t) {
        api.getRewardMineList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<RewardMineBean>>>())
                .subscribe(t);
    }

    /**
     * Object payload, so the reply content is read untyped by the observer.
     */
    public void getRewardReplyMsg(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        api.getRewardReplyMsg(putParams(map)).compose(new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * List of FansResponse, the model also reused by getFriendsList and messageFollowList.
     */
    public void fansList(Map<String, Object> map, NetObserver<BaseResponse<List<FansResponse>>> t) {
        api.fansList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<FansResponse>>>())
                .subscribe(t);
    }


    /**
     * The payload is a list of the nested MyFollowResponse.ListBean, while currentFollow returns
     * the whole MyFollowResponse. This lets one feed its items to the other's list.
     */
    public void followList(Map<String, Object> map, NetObserver<BaseResponse<List<MyFollowResponse.ListBean>>> t) {
        api.followList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<MyFollowResponse.ListBean>>>())
                .subscribe(t);
    }

    /**
     * Whole MyFollowResponse, the outer type of followList's items.
     */
    public void currentFollow(Map<String, Object> map, NetObserver<BaseResponse<MyFollowResponse>> t) {
        api.currentFollow(putParams(map)).compose(new NewThreadScheduler<BaseResponse<MyFollowResponse>>())
                .subscribe(t);
    }


    /**
     * BeanRankResponse is shared with getVideoHeroesRank and getLinkMicRank, so one ranking view
     * can render all three.
     */
    public void getContrRank(Map<String, Object> map, NetObserver<BaseResponse<BeanRankResponse>> t) {
        api.getContrRank(putParams(map)).compose(new NewThreadScheduler<BaseResponse<BeanRankResponse>>())
                .subscribe(t);
    }


    /**
     * Same BeanRankResponse as getContrRank; only the endpoint differs.
     */
    public void getVideoHeroesRank(Map<String, Object> map, NetObserver<BaseResponse<BeanRankResponse>> t) {
        api.getVideoHeroesRank(putParams(map)).compose(new NewThreadScheduler<BaseResponse<BeanRankResponse>>())
                .subscribe(t);
    }


    /**
     * List of MultiMicUserBean, delivered whole in one callback.
     */
    public void getVideoLinkMicList(Map<String, Object> map, NetObserver<BaseResponse<List<MultiMicUserBean>>> t) {
        api.getVideoLinkMicList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<MultiMicUserBean>>>())
                .subscribe(t);
    }


    /**
     * Third user of BeanRankResponse.
     */
    public void getLinkMicRank(Map<String, Object> map, NetObserver<BaseResponse<BeanRankResponse>> t) {
        api.getLinkMicRank(putParams(map)).compose(new NewThreadScheduler<BaseResponse<BeanRankResponse>>())
                .subscribe(t);
    }


    /**
     * Single BeanIncomeResponse summary. The detail lines come from milletLogs.
     */
    public void milletIndex(Map<String, Object> map, NetObserver<BaseResponse<BeanIncomeResponse>> t) {
        api.milletIndex(putParams(map)).compose(new NewThreadScheduler<BaseResponse<BeanIncomeResponse>>())
                .subscribe(t);
    }

    /**
     * List of BeanCommentResponse. The settlement-side log, settlementMilletLogs, uses
     * SettlementLogBean instead.
     */
    public void milletLogs(Map<String, Object> map, NetObserver<BaseResponse<List<BeanCommentResponse>>> t) {
        api.milletLogs(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<BeanCommentResponse>>>())
                .subscribe(t);
    }

    /**
     * Settlement counterpart of milletLogs with a different item model.
     */
    public void settlementMilletLogs(Map<String, Object> map, NetObserver<BaseResponse<List<SettlementLogBean>>> t) {
        api.settlementMilletLogs(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<SettlementLogBean>>>())
                .subscribe(t);
    }

    /**
     * List of CashRecodResponse records.
     */
    public void getCashLogs(Map<String, Object> map, NetObserver<BaseResponse<List<CashRecodResponse>>> t) {
        api.getCashLogs(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<CashRecodResponse>>>())
                .subscribe(t);
    }

    /**
     * InviteFriendResponse payload. The invite records themselves come from getList.
     */
    public void inviteGenerate(Map<String, Object> map, NetObserver<BaseResponse<InviteFriendResponse>> t) {
        api.inviteGenerate(putParams(map)).compose(new NewThreadScheduler<BaseResponse<InviteFriendResponse>>())
                .subscribe(t);
    }


    /**
     * ShareResponse payload. The grass and live variants below return ShareListResponse and
     * LiveShareBean respectively.
     */
    public void getShareParams(Map<String, Object> map, NetObserver<BaseResponse<ShareResponse>> t) {
        api.getShareParams(putParams(map)).compose(new NewThreadScheduler<BaseResponse<ShareResponse>>())
                .subscribe(t);
    }

    /**
     * ShareListResponse, a different model from getShareParams.
     */
    public void getGrassShareParams(Map<String, Object> map, NetObserver<BaseResponse<ShareListResponse>> t) {
        api.getGrassShareParams(putParams(map)).compose(new NewThreadScheduler<BaseResponse<ShareListResponse>>())
                .subscribe(t);
    }


    /**
     * LiveShareBean payload.
     */
    public void getLiveShareParams(Map<String, Object> map, NetObserver<BaseResponse<LiveShareBean>> t) {
        api.getLiveShareParams(putParams(map)).compose(new NewThreadScheduler<BaseResponse<LiveShareBean>>())
                .subscribe(t);
    }

    /**
     * Public name differs from the Api method it calls.
     */
    public void getMusicLrcReport(Map<String, Object> map, NetObserver<BaseResponse> t) {
        // The Api method is musicLrcReport. Searching for getMusicLrcReport in the Api interface
        // finds nothing.
        api.musicLrcReport(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    //印象标签
    public void impression(Map<String, Object> map, NetObserver<AnchorImpressionBean> t) {
        // The stream is typed AnchorImpressionBean directly, without the BaseResponse wrapper most
        // calls use, so the whole body is parsed into that model.
        api.impression(putParams(map)).compose(new NewThreadScheduler<AnchorImpressionBean>())
                .subscribe(t);
    }

    /**
     * Raw BaseResponse. The saved impressions are not echoed back.
     */
    public void saveImpression(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.saveImpression(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    /**
     * AuthorInfo payload. getNewHomeInfo goes to another endpoint and returns a User.
     */
    public void getHomeInfo(Map<String, Object> map, NetObserver<BaseResponse<AuthorInfo>> t) {
        api.getHomeInfo(putParams(map)).compose(new NewThreadScheduler<BaseResponse<AuthorInfo>>())
                .subscribe(t);
    }

    /**
     * Returns a User, unlike getHomeInfo's AuthorInfo, so the two are not interchangeable for one
     * observer.
     */
    public void getNewHomeInfo(Map<String, Object> map, NetObserver<BaseResponse<User>> t) {
        api.getNewHomeInfo(putParams(map)).compose(new NewThreadScheduler<BaseResponse<User>>())
                .subscribe(t);
    }


    /**
     * Single TopicByVideoBean. The paged video list of a topic comes from topicByVideoPages.
     */
    public void topicByVideo(Map<String, Object> map, NetObserver<BaseResponse<TopicByVideoBean>> t) {
        api.topicByVideo(putParams(map)).compose(new NewThreadScheduler<BaseResponse<TopicByVideoBean>>())
                .subscribe(t);
    }


    /**
     * VideoInfo list for a topic, the list companion to topicByVideo.
     */
    public void topicByVideoPages(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> t) {
        api.topicByVideoPages(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<VideoInfo>>>())
                .subscribe(t);
    }

    /**
     * CollectionBean payload.
     */
    public void collection(Map<String, Object> map, NetObserver<BaseResponse<CollectionBean>> t) {
        api.collection(putParams(map)).compose(new NewThreadScheduler<BaseResponse<CollectionBean>>())
                .subscribe(t);
    }


    /**
     * Raw BaseResponse.
     */
    public void playFilm(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.playFilm(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    /**
     * Shared VideoInfo list model.
     */
    public void getFilmList(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> t) {
        api.getFilmList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<VideoInfo>>>())
                .subscribe(t);
    }


    /**
     * Raw BaseResponse. Removal goes through getDeleteBlacklist, which returns Object.
     */
    public void addBlacklist(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.addBlacklist(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }



    /**
     * List of InterestindexBean. Saving the choices goes through getSaveInterest.
     */
    public void getInterest(Map<String, Object> map, NetObserver<BaseResponse<List<InterestindexBean>>> t) {
        api.getInterest(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<InterestindexBean>>>())
                .subscribe(t);
    }

    /**
     * Payload is a plain list of strings rather than a bean list.
     */
    public void getSaveInterest(Map<String, Object> map, NetObserver<BaseResponse<List<String>>> t) {
        api.getSaveInterest(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<String>>>())
                .subscribe(t);
    }


    /**
     * List of BlacklistBean.
     */
    public void getBlacklist(Map<String, Object> map, NetObserver<BaseResponse<List<BlacklistBean>>> t) {
        api.getBlacklist(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<BlacklistBean>>>())
                .subscribe(t);
    }


    /**
     * Object payload, unlike addBlacklist's raw BaseResponse.
     */
    public void getDeleteBlacklist(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        api.getDeleteBlacklist(putParams(map)).compose(new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * Raw BaseResponse.
     */
    public void viewBack(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.viewBack(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    /**
     * HeroesRankBean payload, shared with getCharmRank.
     */
    public void getHeroesRank(Map<String, Object> map, NetObserver<BaseResponse<HeroesRankBean>> t) {
        api.getHeroesRank(putParams(map)).compose(new NewThreadScheduler<BaseResponse<HeroesRankBean>>())
                .subscribe(t);
    }

    /**
     * Same HeroesRankBean shape as getHeroesRank.
     */
    public void getCharmRank(Map<String, Object> map, NetObserver<BaseResponse<HeroesRankBean>> t) {
        api.getCharmRank(putParams(map)).compose(new NewThreadScheduler<BaseResponse<HeroesRankBean>>())
                .subscribe(t);
    }


    /**
     * Object payload.
     */
    public void getverification(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        api.getverification(putParams(map)).compose(new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * No caller map; only what putParams builds from null is sent.
     */
    public void commissionData(NetObserver<BaseResponse<SettlementBean>> t) {
        api.commissionData(putParams(null)).compose(new NewThreadScheduler<BaseResponse<SettlementBean>>())
                .subscribe(t);
    }


    /**
     * Returns a User, so a status change can be applied to the cached profile.
     */
    public void switchStatus(Map<String, Object> map, NetObserver<BaseResponse<User>> t) {
        api.switchStatus(putParams(map)).compose(new NewThreadScheduler<BaseResponse<User>>())
                .subscribe(t);
    }


    /**
     * Raw BaseResponse.
     */
    public void saveAvatar(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.saveAvatar(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    /**
     * Returns the registered User. The method name is spelled regsiter, matching the Api method.
     */
    public void regsiter(Map<String, Object> map, NetObserver<BaseResponse<User>> t) {
        api.regsiter(putParams(map)).compose(new NewThreadScheduler<BaseResponse<User>>())
                .subscribe(t);
    }

    /**
     * Raw BaseResponse.
     */
    public void resetPwd(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.resetPwd(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }


    /**
     * Typed AddAccountBean directly, not wrapped in BaseResponse, unlike addShopAccount.
     */
    public void addAccount(Map<String, Object> map, NetObserver<AddAccountBean> t) {
        api.addAccount(putParams(map)).compose(new NewThreadScheduler<AddAccountBean>())
                .subscribe(t);
    }


    /**
     * Raw BaseResponse, a different response shape from addAccount.
     */
    public void addShopAccount(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.addShopAccount(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }


    /**
     * Raw BaseResponse.
     */
    public void shopCheckCode(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.shopCheckCode(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    /**
     * CashResponse payload. getBindAccount returns WitchdrawCashResponse instead.
     */
    public void bindAccount(Map<String, Object> map, NetObserver<BaseResponse<CashResponse>> t) {
        api.bindAccount(putParams(map)).compose(new NewThreadScheduler<BaseResponse<CashResponse>>())
                .subscribe(t);
    }

    /**
     * WitchdrawCashResponse payload, named as it stands.
     */
    public void getBindAccount(Map<String, Object> map, NetObserver<BaseResponse<WitchdrawCashResponse>> t) {
        api.getBindAccount(putParams(map)).compose(new NewThreadScheduler<BaseResponse<WitchdrawCashResponse>>())
                .subscribe(t);
    }

    /**
     * CashAccountResponse, shared with settlementCash.
     */
    public void cash(Map<String, Object> map, NetObserver<BaseResponse<CashAccountResponse>> t) {
        api.cash(putParams(map)).compose(new NewThreadScheduler<BaseResponse<CashAccountResponse>>())
                .subscribe(t);
    }

    /**
     * Settlement counterpart of cash with the same CashAccountResponse model.
     */
    public void settlementCash(Map<String, Object> map, NetObserver<BaseResponse<CashAccountResponse>> t) {
        api.settlementCash(putParams(map)).compose(new NewThreadScheduler<BaseResponse<CashAccountResponse>>())
                .subscribe(t);
    }

    /**
     * List of RechargeResponse orders.
     */
    public void getOrders(Map<String, Object> map, NetObserver<BaseResponse<List<RechargeResponse>>> t) {
        api.getOrders(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<RechargeResponse>>>())
                .subscribe(t);
    }


    //主播关注
    public void anchorStar(Map<String, Object> map, NetObserver<BaseResponse<ChangeState>> t) {
        // ChangeState payload, like the other toggle calls.
        api.anchorStar(putParams(map)).compose(new NewThreadScheduler<BaseResponse<ChangeState>>())
                .subscribe(t);
    }


    //直播PaaS上报
    public void livepaa(Map<String, Object> map, NetObserver<BaseResponse> t) {
        // NetObserver overload; the LiveNetObserver overload below sends the same request.
        api.livepaa(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    /**
     * 目前在直播间的观看接口用于提前检查
     */
    public void livepaa(Map<String, Object> map, LiveNetObserver<BaseResponse> t) {
        // Identical request to the NetObserver overload. Passing a LiveNetObserver selects this
        // one at compile time.
        api.livepaa(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }


    //点赞列表
    public void getNotice(Map<String, Object> map, NetObserver<BaseResponse<RecentlyNoticeResponse>> t) {
        // Single RecentlyNoticeResponse.
        api.getNotice(putParams(map)).compose(new NewThreadScheduler<BaseResponse<RecentlyNoticeResponse>>())
                .subscribe(t);
    }


    //最近观看列表
    public void getTimeLine(Map<String, Object> map, NetObserver<BaseResponse<List<RecentlyNoticeDetailResponse>>> t) {
        // List of RecentlyNoticeDetailResponse.
        api.getTimeLine(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<RecentlyNoticeDetailResponse>>>())
                .subscribe(t);
    }


    //第三方登录
    public void bindThird(Map<String, Object> map, NetObserver<BaseResponse<BindThirdResponse>> t) {
        // BindThirdResponse payload.
        api.bindThird(putParams(map)).compose(new NewThreadScheduler<BaseResponse<BindThirdResponse>>())
                .subscribe(t);
    }

    //拍摄信息列表
    public void filmLiveList(Map<String, Object> map, NetObserver<BaseResponse<List<HotLiveListBean>>> t) {
        // Shares the HotLiveListBean list model with the live feeds.
        api.filmLiveList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<HotLiveListBean>>>())
                .subscribe(t);
    }

    //邀请好友--邀请记录
    public void getList(Map<String, Object> map, NetObserver<BaseResponse<List<InviteFriendListResponse>>> t) {
        // List of InviteFriendListResponse.
        api.getList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<InviteFriendListResponse>>>())
                .subscribe(t);
    }


    //允许修改昵称时间
    public void nextRenickTime(Map<String, Object> map, NetObserver<BaseResponse<NextRenickTimeBean>> t) {
        // NextRenickTimeBean payload, the same type shareResult returns.
        api.nextRenickTime(putParams(map)).compose(new NewThreadScheduler<BaseResponse<NextRenickTimeBean>>())
                .subscribe(t);
    }

    //  搜索首页
    public void searchIndex(Map<String, Object> map, NetObserver<BaseResponse<SearchHomeResponse>> t) {
        // Single SearchHomeResponse.
        api.searchIndex(putParams(map)).compose(new NewThreadScheduler<BaseResponse<SearchHomeResponse>>())
                .subscribe(t);
    }


    //  综合搜索
    public void complex(Map<String, Object> map, NetObserver<BaseResponse<AllSearchResponse>> t) {
        // Single AllSearchResponse covering mixed results. The per-type searches below return
        // typed lists.
        api.complex(putParams(map)).compose(new NewThreadScheduler<BaseResponse<AllSearchResponse>>())
                .subscribe(t);
    }


    //  视频搜索
    public void searchFilms(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> t) {
        // VideoInfo list.
        api.searchFilms(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<VideoInfo>>>())
                .subscribe(t);
    }

    //  用户搜索
    public void searchUsers(Map<String, Object> map, NetObserver<BaseResponse<List<UserSearchResponse>>> t) {
        // List of UserSearchResponse. getUserSearch and searchUser use other models.
        api.searchUsers(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<UserSearchResponse>>>())
                .subscribe(t);
    }

    //  礼物视频
    public void giftInfo(Map<String, Object> map, NetObserver<BaseResponse<GiftVideoBean>> t) {
        // GiftVideoBean payload.
        api.giftInfo(putParams(map)).compose(new NewThreadScheduler<BaseResponse<GiftVideoBean>>())
                .subscribe(t);
    }


    //  直播搜索
    public void searchLives(Map<String, Object> map, NetObserver<BaseResponse<List<HotLiveListBean>>> t) {
        // HotLiveListBean list, the same model as the live feeds.
        api.searchLives(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<HotLiveListBean>>>())
                .subscribe(t);
    }


    //手机区号
    public void getPhoneCodes(Map<String, Object> map, NetObserver<BaseResponse<List<CountryListResponse>>> t) {
        // List of CountryListResponse.
        api.getPhoneCodes(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<CountryListResponse>>>())
                .subscribe(t);
    }


    //清除消息
    public void clearUnread(Map<String, Object> map, NetObserver<BaseResponse> t) {
        // Raw BaseResponse. The count from getUnreadTotal is not updated here; the caller must
        // refetch or adjust it.
        api.clearUnread(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }


    //消息个数
    public void getUnreadTotal(Map<String, Object> map, NetObserver<BaseResponse<UnreadTotalBean>> t) {
        // UnreadTotalBean payload.
        api.getUnreadTotal(putParams(map)).compose(new NewThreadScheduler<BaseResponse<UnreadTotalBean>>())
                .subscribe(t);
    }


    /**
     * List of NewlywedsNoticesResponse.
     */
    public void getNotices(Map<String, Object> map, NetObserver<BaseResponse<List<NewlywedsNoticesResponse>>> t) {
        api.getNotices(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<NewlywedsNoticesResponse>>>())
                .subscribe(t);
    }

    /**
     * Raw BaseResponse.
     */
    public void closeNotice(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.closeNotice(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }


    /**
     * Despite the name, this makes a request through the composed stream and delivers an
     * OnlineUpgrade model; actual file bytes come from download.
     */
    public void downloadFile(Map<String, Object> map, NetObserver<BaseResponse<OnlineUpgrade>> t) {
        api.downloadFile(putParams(map)).compose(new NewThreadScheduler<BaseResponse<OnlineUpgrade>>())
                .subscribe(t);
    }

    /**
     * List of TopicBean; getNewTopic uses AddTopicBean.
     */
    public void getTopic(Map<String, Object> map, NetObserver<BaseResponse<List<TopicBean>>> t) {
        api.getTopic(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<TopicBean>>>())
                .subscribe(t);
    }

    /**
     * Returns NextRenickTimeBean, the type also used by nextRenickTime. shareResult2 returns a raw
     * BaseResponse.
     */
    public void shareResult(Map<String, Object> map, NetObserver<BaseResponse<NextRenickTimeBean>> t) {
        api.shareResult(putParams(map)).compose(new NewThreadScheduler<BaseResponse<NextRenickTimeBean>>())
                .subscribe(t);
    }

    //分享回调
    public void shareResult2(Map<String, Object> map, NetObserver<BaseResponse> t) {
        // Raw BaseResponse, unlike shareResult.
        api.shareResult2(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    //子评论
    public void getSubCommentList(Map<String, Object> map, NetObserver<BaseResponse<List<VideoComment>>> t) {
        // Same VideoComment list as subCommentList, through a different Api method.
        api.getSubCommentList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<VideoComment>>>())
                .subscribe(t);
    }

    //连麦列表
    public void getPKFriendsList(Map<String, Object> map, NetObserver<BaseResponse<List<HotLiveListBean>>> t) {
        // HotLiveListBean list.
        api.getPKFriendsList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<HotLiveListBean>>>())
                .subscribe(t);
    }


    //直播PK获取来电列表
    public void getPkList(Map<String, Object> map, NetObserver<? super BaseResponse<List<LiveHotPkBean>>> t) {
        // Takes a ? super observer, so a broader observer works.
        api.getPkList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<LiveHotPkBean>>>())
                .subscribe(t);
    }

    //直播PK获取火热PK里面的好友
    public void getFriendSearch(Map<String, Object> map, NetObserver<BaseResponse<List<FriendBean>>> t) {
        // List of FriendBean.
        api.getFriendSearch(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<FriendBean>>>())
                .subscribe(t);
    }

    //直播PK获取默认选项
    public void defaultPkOption(Map<String, Object> map, NetObserver<BaseResponse<PkParams>> t) {
        // PkParams payload.
        api.defaultPkOption(putParams(map)).compose(new NewThreadScheduler<BaseResponse<PkParams>>())
                .subscribe(t);
    }


    //获取用户背包
    public void getUserPackage(Map<String, Object> map, NetObserver<BaseResponse<List<LiveGiftBean>>> t) {
        // List of LiveGiftBean, the same model getLiveGift uses.
        api.getUserPackage(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<LiveGiftBean>>>())
                .subscribe(t);
    }

    //获取荣耀座驾
    public void getPropsList(Map<String, Object> map, NetObserver<BaseResponse<HonorableCarBean>> t) {
        // HonorableCarBean payload.
        api.getPropsList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<HonorableCarBean>>())
                .subscribe(t);
    }

    //购买道具
    public void payProps(Map<String, Object> map, NetObserver<BaseResponse> t) {
        // Raw BaseResponse.
        api.payProps(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    //用户已购买的荣耀座驾
    public void getUserProps(Map<String, Object> map, NetObserver<BaseResponse<List<MyHonorableCarResponse>>> t) {
        // List of MyHonorableCarResponse.
        api.getUserProps(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<MyHonorableCarResponse>>>())
                .subscribe(t);
    }

    //获取背包礼物列表
    public void getUserGift(Map<String, Object> map, NetObserver<BaseResponse<List<GiftBean>>> t) {
        // List of GiftBean, a different model from LiveGiftBean in getUserPackage.
        api.getUserGift(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<GiftBean>>>())
                .subscribe(t);
    }


    //用户贡献值排行榜
    public void getUserContributionRank(Map<String, Object> map, NetObserver<BaseResponse<RankBean>> t) {
        // RankBean payload.
        api.getUserContributionRank(putParams(map)).compose(new NewThreadScheduler<BaseResponse<RankBean>>())
                .subscribe(t);
    }

    //用户最近直播间列表
    public void getUserLiveRoom(Map<String, Object> map, NetObserver<BaseResponse<LiveRoomBean>> t) {
        // LiveRoomBean payload.
        api.getUserLiveRoom(putParams(map)).compose(new NewThreadScheduler<BaseResponse<LiveRoomBean>>())
                .subscribe(t);
    }

    //使用道具
    public void useProps(Map<String, Object> map, NetObserver<BaseResponse<MyHonorableResponse>> t) {
        // MyHonorableResponse payload.
        api.useProps(putParams(map)).compose(new NewThreadScheduler<BaseResponse<MyHonorableResponse>>())
                .subscribe(t);
    }


    //送礼接口
    public void sendGift(Map<String, Object> map, NetObserver<BaseResponse<SendResultBean>> t) {
        // SendResultBean payload, returned after the gift is sent so the result can be shown.
        api.sendGift(putParams(map)).compose(new NewThreadScheduler<BaseResponse<SendResultBean>>())
                .subscribe(t);
    }

    //横幅广告
    public void getSlider(Map<String, Object> map, NetObserver<BaseResponse<HotLiveBannerResponse>> t) {
        // HotLiveBannerResponse payload.
        api.getSlider(putParams(map)).compose(new NewThreadScheduler<BaseResponse<HotLiveBannerResponse>>())
                .subscribe(t);
    }


    //跳一跳首页
    public void apphome(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> t) {
        // VideoInfo list.
        api.apphome(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<VideoInfo>>>())
                .subscribe(t);
    }

    //青少年模式列表
    public void youthModelList(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> t) {
        // VideoInfo list for youth mode.
        api.youthModelList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<VideoInfo>>>())
                .subscribe(t);
    }


    //	地点页视频列表
    public void videosByLocation(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> t) {
        // VideoInfo list. The location detail itself comes from locationDetail.
        api.videosByLocation(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<VideoInfo>>>())
                .subscribe(t);
    }

    //	音乐页视频列表
    public void videosByMusicId(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> t) {
        // VideoInfo list. The music detail comes from detailByMusicId.
        api.videosByMusicId(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<VideoInfo>>>())
                .subscribe(t);
    }


    /**
     * Another public method differing only in letter case, musichome, calls a separate Api method
     * with the same payload type. Check which one is meant before changing either.
     */
    public void musicHome(Map<String, Object> map, NetObserver<BaseResponse<List<MusicMoreResponse>>> t) {
        api.musicHome(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<MusicMoreResponse>>>())
                .subscribe(t);
    }

    /**
     * Raw BaseResponse.
     */
    public void reportUseMusic(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.reportUseMusic(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    /**
     * List of MusicRespone, named as it stands.
     */
    public void useMusicList(Map<String, Object> map, NetObserver<BaseResponse<List<MusicRespone>>> t) {
        api.useMusicList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<MusicRespone>>>())
                .subscribe(t);
    }

    /**
     * List of RecommendListResponse.
     */
    public void recommend(Map<String, Object> map, NetObserver<BaseResponse<List<RecommendListResponse>>> t) {
        api.recommend(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<RecommendListResponse>>>())
                .subscribe(t);
    }


    /**
     * VideoInfo list.
     */
    public void newPublish(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> t) {
        api.newPublish(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<VideoInfo>>>())
                .subscribe(t);
    }

    /**
     * List of HotSearchHotRankListResponse.
     */
    public void hotSearchRankList(Map<String, Object> map, NetObserver<BaseResponse<List<HotSearchHotRankListResponse>>> t) {
        api.hotSearchRankList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<HotSearchHotRankListResponse>>>())
                .subscribe(t);
    }

    /**
     * VideoInfo list.
     */
    public void videoSearchrankList(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> t) {
        api.videoSearchrankList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<VideoInfo>>>())
                .subscribe(t);
    }

    /**
     * List of HotSearchUserRankListResponse.
     */
    public void userSearchrankList(Map<String, Object> map, NetObserver<BaseResponse<List<HotSearchUserRankListResponse>>> t) {
        api.userSearchrankList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<HotSearchUserRankListResponse>>>())
                .subscribe(t);
    }


    /**
     * ChangeState payload.
     */
    public void submitdislike(Map<String, Object> map, NetObserver<BaseResponse<ChangeState>> t) {
        api.submitdislike(putParams(map)).compose(new NewThreadScheduler<BaseResponse<ChangeState>>())
                .subscribe(t);
    }

    //视频/图文详情页 (only_show等于video时表示为点击视频穿透带过来的参数)
    public void getVideoDetailActivity(Map<String, Object> map, NetObserver<BaseResponse<VideoInfo>> t) {
        // Single VideoInfo, the item model of the feeds.
        api.getVideoDetailActivity(putParams(map)).compose(new NewThreadScheduler<BaseResponse<VideoInfo>>())
                .subscribe(t);
    }

    /**
     * Raw BaseResponse.
     */
    public void saveCover(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.saveCover(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    //跳一跳顶部banner
    public void sliderAd(Map<String, Object> map, NetObserver<BaseResponse<ChooseMusicBannerResponse>> t) {
        // ChooseMusicBannerResponse payload.
        api.sliderAd(putParams(map)).compose(new NewThreadScheduler<BaseResponse<ChooseMusicBannerResponse>>())
                .subscribe(t);
    }

    /**
     * RecommendMusicResponse payload.
     */
    public void recommendMusic(Map<String, Object> map, NetObserver<BaseResponse<RecommendMusicResponse>> t) {
        api.recommendMusic(putParams(map)).compose(new NewThreadScheduler<BaseResponse<RecommendMusicResponse>>())
                .subscribe(t);
    }

    /**
     * CategoryListBean payload.
     */
    public void categoryList(Map<String, Object> map, NetObserver<BaseResponse<CategoryListBean>> t) {
        api.categoryList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<CategoryListBean>>())
                .subscribe(t);
    }

    //音乐
    public void musichome(Map<String, Object> map, NetObserver<BaseResponse<List<MusicMoreResponse>>> t) {
        // Differs from musicHome only in letter case and calls api.musichome. Both return
        // List<MusicMoreResponse>.
        api.musichome(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<MusicMoreResponse>>>())
                .subscribe(t);
    }

    //搜索音乐
    public void searchMusic(Map<String, Object> map, NetObserver<BaseResponse<List<MusicRespone>>> t) {
        // MusicRespone list.
        api.searchMusic(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<MusicRespone>>>())
                .subscribe(t);
    }

    /**
     * Typed AppUpdateBean directly, without BaseResponse.
     */
    public void getLastPackage2(Map<String, Object> map, NetObserver<AppUpdateBean> t) {
        api.getLastPackage2(putParams(map)).compose(new NewThreadScheduler<AppUpdateBean>())
                .subscribe(t);
    }

    /**
     * Single VideoLocation.
     */
    public void locationDetail(Map<String, Object> map, NetObserver<BaseResponse<VideoLocation>> t) {
        api.locationDetail(putParams(map)).compose(new NewThreadScheduler<BaseResponse<VideoLocation>>())
                .subscribe(t);
    }

    /**
     * MusicRespone list.
     */
    public void musicsByCategory(Map<String, Object> map, NetObserver<BaseResponse<List<MusicRespone>>> t) {
        api.musicsByCategory(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<MusicRespone>>>())
                .subscribe(t);
    }


    /**
     * MusicRespone list.
     */
    public void ownListMusic(Map<String, Object> map, NetObserver<BaseResponse<List<MusicRespone>>> t) {
        api.ownListMusic(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<MusicRespone>>>())
                .subscribe(t);
    }


    /**
     * VideoLocation list.
     */
    public void ownListLocation(Map<String, Object> map, NetObserver<BaseResponse<List<VideoLocation>>> t) {
        api.ownListLocation(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<VideoLocation>>>())
                .subscribe(t);
    }

    /**
     * Single MusicRespone.
     */
    public void detailByMusicId(Map<String, Object> map, NetObserver<BaseResponse<MusicRespone>> t) {
        api.detailByMusicId(putParams(map)).compose(new NewThreadScheduler<BaseResponse<MusicRespone>>())
                .subscribe(t);
    }


    /**
     * NewGiftDialogResponse payload.
     */
    public void getRewardGift(Map<String, Object> map, NetObserver<BaseResponse<NewGiftDialogResponse>> t) {
        api.getRewardGift(putParams(map)).compose(new NewThreadScheduler<BaseResponse<NewGiftDialogResponse>>())
                .subscribe(t);
    }

    /**
     * RewardResponse payload.
     */
    public void giveReward(Map<String, Object> map, NetObserver<BaseResponse<RewardResponse>> t) {
        api.giveReward(putParams(map)).compose(new NewThreadScheduler<BaseResponse<RewardResponse>>())
                .subscribe(t);
    }


    /**
     * List of RewardRankResponse.
     */
    public void getRewardRank(Map<String, Object> map, NetObserver<BaseResponse<List<RewardRankResponse>>> t) {
        api.getRewardRank(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<RewardRankResponse>>>())
                .subscribe(t);
    }


    /**
     * List of TreasuerGift, named as it stands. preOpenReward, which follows, returns only a raw
     * BaseResponse.
     */
    public void openReward(Map<String, Object> map, NetObserver<BaseResponse<List<TreasuerGift>>> t) {
        api.openReward(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<TreasuerGift>>>())
                .subscribe(t);
    }


    /**
     * Raw BaseResponse. Whether it must run before openReward is not enforced here.
     */
    public void preOpenReward(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.preOpenReward(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }


    /**
     * List of LiveNewLeadResponse.
     */
    public void getArticleList(Map<String, Object> map, NetObserver<BaseResponse<List<LiveNewLeadResponse>>> t) {
        api.getArticleList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<LiveNewLeadResponse>>>())
                .subscribe(t);
    }

    //获取相册列表
    public void getUserAlbumList(Map<String, Object> map, NetObserver<BaseResponse<List<UserAlbumBean>>> t) {
        // List of UserAlbumBean.
        api.getUserAlbumList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<UserAlbumBean>>>())
                .subscribe(t);
    }


    //保存相册
    public void getUserAlbumSave(Map<String, Object> map, NetObserver<BaseResponse<List<UserAlbumBean>>> t) {
        // Saving returns the list of UserAlbumBean, so the caller can refresh from the response.
        api.getUserAlbumSave(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<UserAlbumBean>>>())
                .subscribe(t);
    }


    //删除相册
    public void getUserAlbumDelete(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.getUserAlbumDelete(putParams(map)).compose(new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }


    /**
     * Raw BaseResponse.
     */
    public void entry520pk(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.entry520pk(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }


    // 礼物列表
    public void resourcesgetList(Map<String, Object> map, NetObserver<BaseResponse<List<ResourceListResponse>>> t) {
        // List of ResourceListResponse.
        api.resourcesgetList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<ResourceListResponse>>>())
                .subscribe(t);
    }


    // 获取融云token
    public void getrToken(Map<String, Object> map, NetObserver<BaseResponse<SealRtokenResponse>> t) {
        // SealRtokenResponse payload.
        api.getrToken(putParams(map)).compose(new NewThreadScheduler<BaseResponse<SealRtokenResponse>>())
                .subscribe(t);
    }


    // 获取导航树
    public void getNavTree(Map<String, Object> map, NetObserver<? super BaseResponse<List<NavTreeResponse>>> t) {
        // Takes a ? super observer.
        api.getNavTree(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<NavTreeResponse>>>())
                .subscribe(t);
    }


    /**
     * Raw BaseResponse.
     */
    public void addbooks(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.addbooks(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }


    // 获取好友
    public void getFriendsList(Map<String, Object> map, NetObserver<BaseResponse<List<FansResponse>>> t) {
        // FansResponse list, the same model as fansList.
        api.getFriendsList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<FansResponse>>>())
                .subscribe(t);
    }

    //产品新增接口-友交友接口-通讯录查找好友
    public void bookslist(Map<String, Object> map, NetObserver<BaseResponse<List<ContactFindFriendResponse>>> t) {
        // ContactFindFriendResponse list, shared with recommendFriends.
        api.bookslist(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<ContactFindFriendResponse>>>())
                .subscribe(t);
    }


    //产品新增接口-友交友接口-推荐好友
    public void recommendFriends(Map<String, Object> map, NetObserver<BaseResponse<List<ContactFindFriendResponse>>> t) {
        // Same ContactFindFriendResponse list as bookslist.
        api.recommendFriends(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<ContactFindFriendResponse>>>())
                .subscribe(t);
    }

    //产品新增接口-友交友接口-不感兴趣
    public void unrecommend(Map<String, Object> map, NetObserver<BaseResponse> t) {
        // Raw BaseResponse.
        api.unrecommend(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }


    //获取口令
    public void getfriendcode(Map<String, Object> map, NetObserver<BaseResponse<SloganResponse>> t) {
        // SloganResponse payload.
        api.getfriendcode(putParams(map)).compose(new NewThreadScheduler<BaseResponse<SloganResponse>>())
                .subscribe(t);
    }


    //	生成二维码
    public void friendcodeto(Map<String, Object> map, NetObserver<BaseResponse<QrCodeSloganResponse>> t) {
        // QrCodeSloganResponse payload.
        api.friendcodeto(putParams(map)).compose(new NewThreadScheduler<BaseResponse<QrCodeSloganResponse>>())
                .subscribe(t);
    }

    //首页好友动态新视频
    public void friendNewPublish(Map<String, Object> map, NetObserver<BaseResponse<List<VideoInfo>>> t) {
        // VideoInfo list.
        api.friendNewPublish(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<VideoInfo>>>())
                .subscribe(t);
    }

    //获取扫口令和二维码口令与跳转地址
    public void generate(Map<String, Object> map, NetObserver<BaseResponse<MyCodeResponse>> t) {
        // MyCodeResponse payload.
        api.generate(putParams(map)).compose(new NewThreadScheduler<BaseResponse<MyCodeResponse>>())
                .subscribe(t);
    }

    /**
     * Typed SendRedPacketBean directly, without BaseResponse. sendRedPackage goes to another
     * endpoint with an Object payload.
     */
    public void sendRedPacket(Map<String, Object> map, NetObserver<SendRedPacketBean> t) {
        api.sendRedPacket(putParams(map)).compose(new NewThreadScheduler<SendRedPacketBean>())
                .subscribe(t);
    }

    //命令菜单
    public void getCommandMenu(Map<String, Object> map, NetObserver<CommandMenuBean> t) {
        // CommandMenuBean directly, without BaseResponse.
        api.getCommandMenu(putParams(map)).compose(new NewThreadScheduler<CommandMenuBean>())
                .subscribe(t);
    }

    //命令菜单list
    public void getMenuList(Map<String, Object> map, NetObserver<CommandListBean> t) {
        // CommandListBean directly, without BaseResponse.
        api.getMenuList(putParams(map)).compose(new NewThreadScheduler<CommandListBean>())
                .subscribe(t);
    }

    //红包发送列表
    public void getRedPacketRecord(Map<String, Object> map, NetObserver<RedPacketRecordBean> t) {
        // RedPacketRecordBean directly, without BaseResponse.
        api.getRedPacketRecord(putParams(map)).compose(new NewThreadScheduler<RedPacketRecordBean>())
                .subscribe(t);
    }

    /**
     * RedPacketStatisticBean directly, without BaseResponse.
     */
    public void getRedPacketStatistic(Map<String, Object> map, NetObserver<RedPacketStatisticBean> t) {
        api.getRedPacketStatistic(putParams(map)).compose(new NewThreadScheduler<RedPacketStatisticBean>())
                .subscribe(t);
    }

    //下载东西
    public Call<ResponseBody> download(String id) {
        // Unlike the other methods, this returns the Retrofit Call and subscribes nothing. The
        // request runs only when the caller calls execute or enqueue on it, and the caller must
        // consume and close the ResponseBody. No transformer is applied, so the thread it runs on
        // is up to the caller.
        return api.download(id);
    }


    //抢麦上麦列表
    public void getLinkReplyList(Map<String, Object> map, NetObserver<ApplyConnectVoice> t) {
        // ApplyConnectVoice directly, without BaseResponse; shared with getMultiLinkReplyList and
        // getLinkMicList.
        api.getLinkReplyList(putParams(map)).compose(new NewThreadScheduler<ApplyConnectVoice>())
                .subscribe(t);
    }

    //申请上麦列表
    public void getMultiLinkReplyList(Map<String, Object> map, NetObserver<ApplyConnectVoice> t) {
        // Same ApplyConnectVoice model as getLinkReplyList.
        api.getMultiLinkReplyList(putParams(map)).compose(new NewThreadScheduler<ApplyConnectVoice>())
                .subscribe(t);
    }


    //麦麦活跃度
    public void getLiveActiveUser(Map<String, Object> map, NetObserver<ActivityConnectVoice> t) {
        // ActivityConnectVoice directly, without BaseResponse.
        api.getLiveActiveUser(putParams(map)).compose(new NewThreadScheduler<ActivityConnectVoice>())
                .subscribe(t);
    }

    /**
     * RedPacketDetailBean directly, without BaseResponse.
     */
    public void getRedPacketDetail(Map<String, Object> map, NetObserver<RedPacketDetailBean> t) {
        api.getRedPacketDetail(putParams(map)).compose(new NewThreadScheduler<RedPacketDetailBean>())
                .subscribe(t);
    }

    //麦连麦列表
    public void getLinkMicList(Map<String, Object> map, NetObserver<ApplyConnectVoice> t) {
        // Third caller of the ApplyConnectVoice model.
        api.getLinkMicList(putParams(map)).compose(new NewThreadScheduler<ApplyConnectVoice>())
                .subscribe(t);
    }


    //新接口进入直播间
    public void enterRoom(Map<String, Object> map, NetObserver<BaseResponse<MultiEnterRoomBean>> t) {
        // MultiEnterRoomBean payload, a different model from getEnterRoom's EnterRoomBean.
        api.enterRoom(putParams(map)).compose(new NewThreadScheduler<BaseResponse<MultiEnterRoomBean>>())
                .subscribe(t);
    }

    /**
     * LinkUserCardBean payload.
     */
    public void getLinkUserCard(Map<String, Object> map, NetObserver<BaseResponse<LinkUserCardBean>> t) {
        api.getLinkUserCard(putParams(map)).compose(new NewThreadScheduler<BaseResponse<LinkUserCardBean>>())
                .subscribe(t);
    }


    /**
     * ClearTicketBean payload. clearScore returns only a raw BaseResponse.
     */
    public void clearVideoScore(Map<String, Object> map, NetObserver<BaseResponse<ClearTicketBean>> t) {
        api.clearVideoScore(putParams(map)).compose(new NewThreadScheduler<BaseResponse<ClearTicketBean>>())
                .subscribe(t);
    }

    //获取礼物资源
    public void getGiftResources(Map<String, Object> map, NetObserver<GiftResourcesBean> t) {
        // GiftResourcesBean directly, without BaseResponse.
        api.getGiftResources(putParams(map)).compose(new NewThreadScheduler<GiftResourcesBean>())
                .subscribe(t);
    }


    //	用户搜索
    public void getUserSearch(Map<String, Object> map, NetObserver<SearchUser> t) {
        // SearchUser directly, without BaseResponse.
        api.getUserSearch(putParams(map)).compose(new NewThreadScheduler<SearchUser>())
                .subscribe(t);
    }


    //小米的接口
    public void getFlowAccount(Map<String, Object> map, NetObserver<FlowAccountBean> t) {
        // FlowAccountBean directly, shared with getSettlementFlowAccount.
        api.getFlowAccount(putParams(map)).compose(new NewThreadScheduler<FlowAccountBean>())
                .subscribe(t);
    }


    /**
     * Settlement counterpart using the same FlowAccountBean.
     */
    public void getSettlementFlowAccount(Map<String, Object> map, NetObserver<FlowAccountBean> t) {
        api.getSettlementFlowAccount(putParams(map)).compose(new NewThreadScheduler<FlowAccountBean>())
                .subscribe(t);
    }

    /**
     * AccountListBean directly, without BaseResponse.
     */
    public void getAccountList(Map<String, Object> map, NetObserver<AccountListBean> t) {
        api.getAccountList(putParams(map)).compose(new NewThreadScheduler<AccountListBean>())
                .subscribe(t);
    }


    /**
     * LiveAppendInfo directly, without BaseResponse.
     */
    public void getLiveAppendInfo(Map<String, Object> map, NetObserver<LiveAppendInfo> t) {
        api.getLiveAppendInfo(putParams(map)).compose(new NewThreadScheduler<LiveAppendInfo>())
                .subscribe(t);
    }

    /**
     * HotLiveListInfo directly, not the BaseResponse<List<HotLiveListBean>> used by
     * getHotLiveList.
     */
    public void getNewHotLiveList(Map<String, Object> map, NetObserver<HotLiveListInfo> t) {
        api.getNewHotLiveList(putParams(map)).compose(new NewThreadScheduler<HotLiveListInfo>())
                .subscribe(t);
    }


    /**
     * HotLiveListBean list wrapped in BaseResponse.
     */
    public void getTabHotLiveList(Map<String, Object> map, NetObserver<BaseResponse<List<HotLiveListBean>>> t) {
        api.getTabHotLiveList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<HotLiveListBean>>>())
                .subscribe(t);
    }


    /**
     * FollowDynamicsInfo directly, without BaseResponse.
     */
    public void getFollowDynamics(Map<String, Object> map, NetObserver<FollowDynamicsInfo> t) {
        api.getFollowDynamics(putParams(map)).compose(new NewThreadScheduler<FollowDynamicsInfo>())
                .subscribe(t);
    }


    /**
     * FansResponse list.
     */
    public void messageFollowList(Map<String, Object> map, NetObserver<BaseResponse<List<FansResponse>>> t) {
        api.messageFollowList(putParams(map)).compose(new NewThreadScheduler<BaseResponse<List<FansResponse>>>())
                .subscribe(t);
    }


    /**
     * MilletFlowLogInfo directly, shared with getSettlementFlowLogs.
     */
    public void getFlowLogs(Map<String, Object> map, NetObserver<MilletFlowLogInfo> t) {
        api.getFlowLogs(putParams(map)).compose(new NewThreadScheduler<MilletFlowLogInfo>())
                .subscribe(t);
    }

    /**
     * Same MilletFlowLogInfo as getFlowLogs.
     */
    public void getSettlementFlowLogs(Map<String, Object> map, NetObserver<MilletFlowLogInfo> t) {
        api.getSettlementFlowLogs(putParams(map)).compose(new NewThreadScheduler<MilletFlowLogInfo>())
                .subscribe(t);
    }

    /**
     * Raw BaseResponse.
     */
    public void delAccount(Map<String, Object> map, NetObserver<BaseResponse> t) {
        api.delAccount(putParams(map)).compose(new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }


    /**
     * ConsumerDetails directly, without BaseResponse.
     */
    public void consumerDetails(Map<String, Object> map, NetObserver<ConsumerDetails> t) {
        api.consumerDetails(putParams(map)).compose(new NewThreadScheduler<ConsumerDetails>())
                .subscribe(t);
    }


    //美颜接口
    public void beautyStats(NetObserver<BeautyBean> t) {
        // The only stream call with no arguments at all: no map and no putParams, so nothing
        // putParams would add is sent.
        api.beautyStats()
                .compose(new NewThreadScheduler<BeautyBean>())
                .subscribe(t);
    }

    /**
     * No caller map; putParams(null) supplies the parameters.
     */
    public void windowConfigurationSet(NetObserver<BaseResponse<WindowConfigurationBean>> t) {
        api.windowConfigurationSet(putParams(null)).compose(
                new NewThreadScheduler<BaseResponse<WindowConfigurationBean>>())
                .subscribe(t);
    }


    //	用户拥有的橱窗=>	商铺保证金申请接口
    public void personalStoreApplication(NetObserver<BaseResponse<ApplyStoreBean>> t) {
        // No caller map. ApplyStoreBean is shared with getApplyStats.
        api.personalStoreApplication(putParams(null)).compose(
                new NewThreadScheduler<BaseResponse<ApplyStoreBean>>())
                .subscribe(t);
    }

    //支付接口------直播间开通橱窗
    public void getPayInformation(NetObserver<BaseResponse<PayOrderDataBean>> t) {
        // No caller map. PayOrderDataBean is shared with addNobleOrder.
        api.getPayInformation(putParams(null)).compose(
                new NewThreadScheduler<BaseResponse<PayOrderDataBean>>())
                .subscribe(t);
    }

    //用户查询开通的申请回调
    public void getApplyStats(NetObserver<BaseResponse<ApplyStoreBean>> t) {
        // No caller map; same ApplyStoreBean as personalStoreApplication.
        api.getApplyStats(putParams(null)).compose(
                new NewThreadScheduler<BaseResponse<ApplyStoreBean>>())
                .subscribe(t);
    }

    //获取商铺信息
    public void getStoreInformation(Map<String, Object> map, NetObserver<BaseResponse<GoodsStoreBean>> t) {
        // GoodsStoreBean payload. Updates go through updatedStoreInformation.
        api.getStoreInformation(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<GoodsStoreBean>>())
                .subscribe(t);
    }

    //	修改商铺信息
    public void updatedStoreInformation(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.updatedStoreInformation(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    //店铺橱窗分类
    public void getShopWindowClassification(Map<String, Object> map, NetObserver<BaseResponse<LinkedList<LiveStoreSortBean>>> t) {
        // Payload is a LinkedList of LiveStoreSortBean. A caller must declare that exact type,
        // since a NetObserver for List would not match.
        api.getShopWindowClassification(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<LinkedList<LiveStoreSortBean>>>())
                .subscribe(t);
    }

    //店铺橱窗分类列表
    public void getShopWindowSortList(Map<String, Object> map,
                                      NetObserver<BaseResponse<LinkedList<ShopWindowSortBean>>> t) {
        // LinkedList of ShopWindowSortBean. As with the classification call, the observer's
        // generic type must name LinkedList.
        api.getShopWindowSortList(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<LinkedList<ShopWindowSortBean>>>())
                .subscribe(t);
    }

    //	主页橱窗=>指定分类添加商品
    public void addShopWindowSort(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload, shared with the other shop-window edit calls.
        api.addShopWindowSort(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    //	主页橱窗=>删除分类
    public void deleteShopWindowSort(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.deleteShopWindowSort(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    //	主页橱窗=>修改分类
    public void updatedShopWindowSort(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.updatedShopWindowSort(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }


    //	橱窗=>添加商品 商品模块
    public void addGoods(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.addGoods(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    //橱窗商品列表
    public void goodsShopWindowList(Map<String, Object> map, NetObserver<BaseResponse<GoodsShopWindowBean>> t) {
        // GoodsShopWindowBean, shared with goodsSelfShopWindowList.
        api.goodsShopWindowList(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<GoodsShopWindowBean>>())
                .subscribe(t);
    }


    //	橱窗=>橱窗商品列表
    public void goodsSelfShopWindowList(Map<String, Object> map, NetObserver<BaseResponse<GoodsShopWindowBean>> t) {
        // Same GoodsShopWindowBean as goodsShopWindowList.
        api.goodsSelfShopWindowList(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<GoodsShopWindowBean>>())
                .subscribe(t);
    }

    //	橱窗=>橱窗商品移除
    public void removeShopWindowGoods(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.removeShopWindowGoods(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }


    //	橱窗=> 商品置顶
    public void topShopWindowGoods(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.topShopWindowGoods(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }


    //	橱窗=>根据关键词 获取我的
    public void getAllLiveGoods(Map<String, Object> map, NetObserver<BaseResponse<LinkedList<Good>>> t) {
        // LinkedList of Good.
        api.getAllLiveGoods(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<LinkedList<Good>>>())
                .subscribe(t);
    }

    //	橱窗=>指定商品的详情
    public void shopWindowGoodsDetail(Map<String, Object> map, NetObserver<BaseResponse<GoodsDetailBean>> t) {
        // GoodsDetailBean payload.
        api.shopWindowGoodsDetail(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<GoodsDetailBean>>())
                .subscribe(t);
    }


    //	橱窗=> 修改商品详情
    public void editWindowGoodsDetail(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.editWindowGoodsDetail(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }


    //	橱窗=> 修改商品分类
    public void windowGoodsDistributionClassification(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.windowGoodsDistributionClassification(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    //	橱窗=> 书签通过解析连解析书签链接
    public void commodityAddResolutionLinkOrPassword(Map<String, Object> map, NetObserver<BaseResponse<AddGoodsLinkBean>> t) {
        // AddGoodsLinkBean payload. The anchor variant below returns GoodsIdBean instead.
        api.commodityAddResolutionLinkOrPassword(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<AddGoodsLinkBean>>())
                .subscribe(t);
    }

    //	主播给商品贴标签通过解析连解析书签链接
    public void anchorCommodityAddResolutionLinkOrPassword(Map<String, Object> map, NetObserver<BaseResponse<GoodsIdBean>> t) {
        // GoodsIdBean payload.
        api.anchorCommodityAddResolutionLinkOrPassword(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<GoodsIdBean>>())
                .subscribe(t);
    }


    //	橱窗=>商品书签解析加入橱窗
    public void commodityAddResolutionLinkOrPasswordAddShopWindow(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.commodityAddResolutionLinkOrPasswordAddShopWindow(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }


    //	橱窗=>收藏商品书签链接
    public void collectCommodityAddResolutionLinkOrPassword(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload; reversed by unCollectCommodityAddResolutionLinkOrPassword.
        api.collectCommodityAddResolutionLinkOrPassword(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }


    //	橱窗=>取消收藏商品书签链接
    public void unCollectCommodityAddResolutionLinkOrPassword(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.unCollectCommodityAddResolutionLinkOrPassword(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    public void getGrassLiveList(Map<String, Object> map, NetObserver<BaseResponse<LinkedList<GrassLiveBean>>> t) {
        // LinkedList of GrassLiveBean.
        api.getGrassLiveList(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<LinkedList<GrassLiveBean>>>())
                .subscribe(t);
    }


    //	橱窗=> 商品移除分类
    public void removeSortGoods(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.removeSortGoods(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }


    //	商品列表--直播中
    public void getLivingGoodsList(Map<String, Object> map, NetObserver<BaseResponse<List<LivingGoodsBean>>> t) {
        // List of LivingGoodsBean, shared with getNotLivingGoodsList.
        api.getLivingGoodsList(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<List<LivingGoodsBean>>>())
                .subscribe(t);
    }

    //	商品列表--非直播中
    public void getNotLivingGoodsList(Map<String, Object> map, NetObserver<BaseResponse<List<LivingGoodsBean>>> t) {
        // Same LivingGoodsBean list as getLivingGoodsList.
        api.getNotLivingGoodsList(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<List<LivingGoodsBean>>>())
                .subscribe(t);
    }

    //	主播开播后添加商品列表接口
    public void getAnchorAddGoodsList(Map<String, Object> map, NetObserver<BaseResponse<NewAnchorAddGoodsBean>> t) {
        // NewAnchorAddGoodsBean payload.
        api.getAnchorAddGoodsList(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<NewAnchorAddGoodsBean>>())
                .subscribe(t);
    }

    //	主播开播-非直播状态下推荐商品到首页
    public void anchorNotLivingAddGoodsList(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.anchorNotLivingAddGoodsList(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }


    //	主播开播-非直播状态下删除商品
    public void anchorNotLivingDeleteGoodsList(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.anchorNotLivingDeleteGoodsList(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    //	商品置顶
    public void anchorNotLivingTopGoods(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.anchorNotLivingTopGoods(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }


    //	主播开播-非直播状态下设置商品降价或者还原
    public void anchorNotLivingSetSell(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.anchorNotLivingSetSell(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    //获取商品详情
    public void getAnchorAddGoodsListDetail(Map<String, Object> map, NetObserver<BaseResponse<AnchorGoodsDetailBean>> t) {
        // AnchorGoodsDetailBean, shared with getLiveEcommerecGoodsDetail.
        api.getAnchorAddGoodsListDetail(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<AnchorGoodsDetailBean>>())
                .subscribe(t);
    }


    /**
     * 查看申请主播数据
     */
    public void getApplicationAnchorStats(NetObserver<BaseResponse<AnchorApplicationBean>> t) {
        // No caller map; only what putParams returns for null is sent.
        api.getApplicationAnchorStats(putParams(null))
                .compose(new NewThreadScheduler<BaseResponse<AnchorApplicationBean>>())
                .subscribe(t);
    }

    /**
     * 设置操作选项
     */
    public void getApplicationAnchorStatsSetting(NetObserver<BaseResponse<AnchorSetBean>> t) {
        // No caller map.
        api.getApplicationAnchorStatsSetting(putParams(null))
                .compose(new NewThreadScheduler<BaseResponse<AnchorSetBean>>())
                .subscribe(t);
    }

    /**
     * 申请主播接口
     */
    public void applyAnchor(Map<String, Object> map, NetObserver<BaseResponse<ApplyAnchorBean>> t) {
        // ApplyAnchorBean payload.
        api.applyAnchor(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<ApplyAnchorBean>>())
                .subscribe(t);
    }

    /**
     * 获取用户联盟unionId-返回是授权 跳主播申请否则
     */
    public void checkUnionId(Map<String, Object> map, NetObserver<BaseResponse<UnionIdBean>> t) {
        // UnionIdBean payload. How the result picks the next step is up to the observer.
        api.checkUnionId(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<UnionIdBean>>())
                .subscribe(t);
    }


    //阿里授权跳转
    public void getAliAppUrl(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload, shared with getJingDongUrl and getPddUrl.
        api.getAliAppUrl(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    //京东授权跳转
    public void getJingDongUrl(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.getJingDongUrl(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    //拼多多授权跳转
    public void getPddUrl(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.getPddUrl(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 获取大转盘类型列表
     */
    public void getTurntableYype(Map<String, Object> map, NetObserver<BaseResponse<List<TurntableType>>> t) {
        // List of TurntableType.
        api.getTurntableYype(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<List<TurntableType>>>())
                .subscribe(t);
    }

    /**
     * 获取大转盘类型举例
     */
    public void getTurntableDetail(Map<String, Object> map, NetObserver<BaseResponse<TurntableDetail>> t) {
        // TurntableDetail payload.
        api.getTurntableDetail(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<TurntableDetail>>())
                .subscribe(t);
    }

    /**
     * 获取大转盘type= 类型的列表
     */
    public void getReward(Map<String, Object> map, NetObserver<BaseResponse<List<TurntableDetail.LotteryGiftBean>>> t) {
        // Payload is a list of the nested TurntableDetail.LotteryGiftBean.
        api.getReward(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<List<TurntableDetail.LotteryGiftBean>>>())
                .subscribe(t);
    }

    /**
     * 购买大转盘权限
     */
    public void buyLottery(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.buyLottery(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 判断大转盘次数和是否可以买东西
     */
    public void hasLeftChanges(Map<String, Object> map, NetObserver<BaseResponse<DrawsNumBean>> t) {
        // DrawsNumBean payload.
        api.hasLeftChanges(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<DrawsNumBean>>())
                .subscribe(t);
    }

    /**
     * 大转盘抽奖记录
     */
    public void getLotteryLog(Map<String, Object> map, NetObserver<BaseResponse<List<LotteryLogBean>>> t) {
        // List of LotteryLogBean.
        api.getLotteryLog(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<List<LotteryLogBean>>>())
                .subscribe(t);
    }

    /**
     * 获取幸运值
     */
    public void getLuckyValue(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.getLuckyValue(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 人物主页更新图片或视频
     */
    public void userCenterUpdatePhoto(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.userCenterUpdatePhoto(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 动态圈
     */
    public void getDynamicCircle(Map<String, Object> map, NetObserver<BaseResponse<DynamicBean>> t) {
        // DynamicBean payload, shared with the follow, user-centre, nearby, composite, search,
        // circle-list and newTopicList feeds.
        api.getDynamicCircle(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<DynamicBean>>())
                .subscribe(t);
    }

    /**
     * 关注动态圈
     */
    public void getMyFollowDynamic(Map<String, Object> map, NetObserver<BaseResponse<DynamicBean>> t) {
        // DynamicBean payload.
        api.getMyFollowDynamic(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<DynamicBean>>())
                .subscribe(t);
    }

    /**
     * 人物主页动态
     */
    public void getUserCenterDynamic(Map<String, Object> map, NetObserver<BaseResponse<DynamicBean>> t) {
        // DynamicBean payload.
        api.getUserCenterDynamic(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<DynamicBean>>())
                .subscribe(t);
    }

    /**
     * 附近动态
     */
    public void getDynamicCircleNearby(Map<String, Object> map, NetObserver<BaseResponse<DynamicBean>> t) {
        // DynamicBean payload.
        api.getDynamicCircleNearby(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<DynamicBean>>())
                .subscribe(t);
    }

    /**
     * 综合动态
     */
    public void dynamicComposite(Map<String, Object> map, NetObserver<BaseResponse<DynamicBean>> t) {
        // DynamicBean payload.
        api.dynamicComposite(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<DynamicBean>>())
                .subscribe(t);
    }

    /**
     * 综合动态搜索
     */
    public void dynamicSearch(Map<String, Object> map, NetObserver<BaseResponse<DynamicBean>> t) {
        // DynamicBean payload.
        api.dynamicSearch(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<DynamicBean>>())
                .subscribe(t);
    }

    /**
     * 商品详情页内推
     */
    public void getGoodsDetailRecommend(Map<String, Object> map, NetObserver<BaseResponse<LinkedList<VideoInfo>>> t) {
        // LinkedList of VideoInfo, unlike the List<VideoInfo> feeds, so the observer type must
        // name LinkedList.
        api.getGoodsDetailRecommend(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<LinkedList<VideoInfo>>>())
                .subscribe(t);
    }

    /**
     * 我的礼物
     */
    public void getMyGiftRank(Map<String, Object> map, NetObserver<BaseResponse<MyGiftRankBean>> t) {
        // MyGiftRankBean payload.
        api.getMyGiftRank(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<MyGiftRankBean>>())
                .subscribe(t);
    }

    /**
     * 动态私信
     */
    public void sendWhisper(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.sendWhisper(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 点赞动态
     */
    public void likeDynamic(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.likeDynamic(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 发布动态
     */
    public void postDynamic(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.postDynamic(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 屏蔽动态
     */
    public void blockingDynamic(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.blockingDynamic(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 表白墙
     */
    public void confessionList(Map<String, Object> map, NetObserver<BaseResponse<ConfessionBean>> t) {
        // ConfessionBean payload.
        api.confessionList(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<ConfessionBean>>())
                .subscribe(t);
    }

    /**
     * 话题圈
     */
    public void topicList(Map<String, Object> map, NetObserver<BaseResponse<TopicCircleBean>> t) {
        // TopicCircleBean payload.
        api.topicList(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<TopicCircleBean>>())
                .subscribe(t);
    }

    /**
     * 动态详情页
     */
    public void dynamicDetail(Map<String, Object> map, NetObserver<BaseResponse<Msgdetail>> t) {
        // Msgdetail payload, from the dynamic package; a different type from the MsgDetail
        // returned by msgDetail.
        api.dynamicDetail(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<Msgdetail>>())
                .subscribe(t);
    }

    /**
     * 动态评论
     */
    public void dynamicComment(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.dynamicComment(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 动态评论详情
     */
    public void dynamicCommentDetailList(Map<String, Object> map, NetObserver<BaseResponse<CommentData>> t) {
        // CommentData payload.
        api.dynamicCommentDetailList(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<CommentData>>())
                .subscribe(t);
    }

    /**
     * 2级评论要指定0级评论id
     */
    public void dynamicToUserComment(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.dynamicToUserComment(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 一级评论列表
     */
    public void dynamicCommentList(Map<String, Object> map, NetObserver<BaseResponse<CommentBean>> t) {
        // CommentBean, shared with grassCommentList.
        api.dynamicCommentList(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<CommentBean>>())
                .subscribe(t);
    }

    /**
     * 获取动态圈全部标签
     */
    public void getLiveHiChatSort(NetObserver<BaseResponse<LinkedList<DynamicSortBean>>> t) {
        // No caller map; LinkedList of DynamicSortBean.
        api.getLiveHiChatSort(putParams(null)).compose(
                new NewThreadScheduler<BaseResponse<LinkedList<DynamicSortBean>>>())
                .subscribe(t);
    }

    /**
     * 最近联系人列表
     */
    public void atelyConnect(Map<String, Object> map, NetObserver<BaseResponse<RecentContactsBean>> t) {
        // RecentContactsBean payload.
        api.atelyConnect(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<RecentContactsBean>>())
                .subscribe(t);
    }

    /**
     * 我的关注列表
     */
    public void myFocuse(Map<String, Object> map, NetObserver<BaseResponse<MyFocuseBean>> t) {
        // MyFocuseBean, shared with myFriends and myFans.
        api.myFocuse(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<MyFocuseBean>>())
                .subscribe(t);
    }

    /**
     * 我的好友列表
     */
    public void myFriends(Map<String, Object> map, NetObserver<BaseResponse<MyFocuseBean>> t) {
        // MyFocuseBean payload.
        api.myFriends(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<MyFocuseBean>>())
                .subscribe(t);
    }

    /**
     * 我的粉丝列表
     */
    public void myFans(Map<String, Object> map, NetObserver<BaseResponse<MyFocuseBean>> t) {
        // MyFocuseBean payload.
        api.myFans(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<MyFocuseBean>>())
                .subscribe(t);
    }

    /**
     * 我的圈子
     */
    public void myCircle(Map<String, Object> map, NetObserver<BaseResponse<MyCircleBean>> t) {
        // MyCircleBean, shared with searchCircle and circleRecomed.
        api.myCircle(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<MyCircleBean>>())
                .subscribe(t);
    }

    /**
     * 搜索圈子
     */
    public void searchCircle(Map<String, Object> map, NetObserver<BaseResponse<MyCircleBean>> t) {
        // MyCircleBean payload.
        api.searchCircle(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<MyCircleBean>>())
                .subscribe(t);
    }

    /**
     * 获取新版本话题
     */
    public void getNewTopic(Map<String, Object> map, NetObserver<BaseResponse<List<AddTopicBean>>> t) {
        // List of AddTopicBean.
        api.getNewTopic(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<List<AddTopicBean>>>())
                .subscribe(t);
    }

    public void getGrassNewTopic(Map<String, Object> map, NetObserver<BaseResponse<List<GrassTopicBean>>> t) {
        // List of GrassTopicBean.
        api.getGrassNewTopic(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<List<GrassTopicBean>>>())
                .subscribe(t);
    }

    /**
     * 是否能修改添加商品商品
     */
    public void checkAddgoodsTagPower(Map<String, Object> map, NetObserver<BaseResponse<CheckAddgoodsTagPower>> t) {
        // CheckAddgoodsTagPower payload.
        api.checkAddgoodsTagPower(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<CheckAddgoodsTagPower>>())
                .subscribe(t);
    }

    /**
     * 查询话题是否存在
     */
    public void queryTopic(Map<String, Object> map, NetObserver<BaseResponse<SearchTopicBean>> t) {
        // SearchTopicBean payload.
        api.queryTopic(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<SearchTopicBean>>())
                .subscribe(t);
    }

    /**
     * 查询话题是否存在
     */
    public void queryGrassTopic(Map<String, Object> map, NetObserver<BaseResponse<SearchGrassTopicBean>> t) {
        // SearchGrassTopicBean payload.
        api.queryGrassTopic(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<SearchGrassTopicBean>>())
                .subscribe(t);
    }

    /**
     * 创建新话题
     */
    public void addNewTopic(Map<String, Object> map, NetObserver<BaseResponse<CreateTopicBean>> t) {
        // CreateTopicBean payload.
        api.addNewTopic(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<CreateTopicBean>>())
                .subscribe(t);
    }


    /**
     * 一键登录验证手机号是否被注册过
     */
    public void oneKeyCheckPhone(Map<String, Object> map, NetObserver<BaseResponse<LoginBean>> t) {
        // LoginBean payload, not User.
        api.oneKeyCheckPhone(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<LoginBean>>())
                .subscribe(t);
    }

    /**
     * 一键登录app
     */
    public void oneKeyLoginApp(Map<String, Object> map, NetObserver<BaseResponse<User>> t) {
        // User payload through a plain NetObserver, unlike the LoginNetObserver logins.
        api.oneKeyLoginApp(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<User>>())
                .subscribe(t);
    }

    /**
     * 邀请页信息
     */
    public void invitationUserData(Map<String, Object> map, NetObserver<BaseResponse<InvitationUserBean>> t) {
        // InvitationUserBean payload.
        api.invitationUserData(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<InvitationUserBean>>())
                .subscribe(t);
    }

    /**
     * 验证手机号是否注册
     */
    public void checkPhoneStats(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.checkPhoneStats(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 验证第三方登陆绑定的手机号是否注册过
     */
    public void checkThirdBindPhoneStats(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.checkThirdBindPhoneStats(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 搜索好友
     */
    public void searchUser(Map<String, Object> map, NetObserver<BaseResponse<List<FindFriendBean>>> t) {
        // List of FindFriendBean.
        api.searchUser(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<List<FindFriendBean>>>())
                .subscribe(t);
    }

    /**
     * 验证手机号是否设置密码
     */
    public void checkPhoneWhetherSetPassword(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.checkPhoneWhetherSetPassword(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 注销账号
     */
    public void loginOutAccount(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.loginOutAccount(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 获取用户印象
     */
    public void getUserImpression(Map<String, Object> map, NetObserver<BaseResponse<List<UserTagBean>>> t) {
        // List of UserTagBean, shared with getSystemImpression.
        api.getUserImpression(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<List<UserTagBean>>>())
                .subscribe(t);
    }

    /**
     * 获取系统印象
     */
    public void getSystemImpression(Map<String, Object> map, NetObserver<BaseResponse<List<UserTagBean>>> t) {
        // Same UserTagBean list as getUserImpression.
        api.getSystemImpression(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<List<UserTagBean>>>())
                .subscribe(t);
    }

    /**
     * 保存用户印象
     */
    public void saveUserTag(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.saveUserTag(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 某表白墙内容
     */
    public void getConfessionItem(Map<String, Object> map, NetObserver<BaseResponse<ConfessionWallItemBean>> t) {
        // ConfessionWallItemBean payload.
        api.getConfessionItem(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<ConfessionWallItemBean>>())
                .subscribe(t);
    }

    /**
     * 获取注册职业
     */
    public void getProfessClassfy(Map<String, Object> map, NetObserver<BaseResponse<List<ProfessClassfyBean>>> t) {
        // List of ProfessClassfyBean.
        api.getProfessClassfy(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<List<ProfessClassfyBean>>>())
                .subscribe(t);
    }

    /**
     * 创建圈子
     */
    public void createCircle(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.createCircle(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 圈子详情
     */
    public void detailCircle(Map<String, Object> map, NetObserver<BaseResponse<CircleInfoBean>> t) {
        // CircleInfoBean payload.
        api.detailCircle(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<CircleInfoBean>>())
                .subscribe(t);
    }

    /**
     * 解散圈子
     */
    public void dismissCircle(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.dismissCircle(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 保存圈子资料
     */
    public void saveCircle(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.saveCircle(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 管理成员
     */
    public void circleMemeberManager(Map<String, Object> map, NetObserver<BaseResponse<List<MemberManagementBean>>> t) {
        // List of MemberManagementBean.
        api.circleMemeberManager(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<List<MemberManagementBean>>>())
                .subscribe(t);
    }

    /**
     * 成员管理中普通成员列表
     */
    public void getCommonMember(Map<String, Object> map, NetObserver<BaseResponse<MemberBean>> t) {
        // MemberBean, shared with getEstoppelMember.
        api.getCommonMember(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<MemberBean>>())
                .subscribe(t);
    }

    /**
     * 批量设置或取消管理员
     */
    public void actSetAdminOrMember(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.actSetAdminOrMember(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 成员管理中禁言成员列表
     */
    public void getEstoppelMember(Map<String, Object> map, NetObserver<BaseResponse<MemberBean>> t) {
        // Same MemberBean as getCommonMember.
        api.getEstoppelMember(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<MemberBean>>())
                .subscribe(t);
    }

    /**
     * 禁言或者取消禁言
     */
    public void actEstoppel(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.actEstoppel(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 移除群或者取消移除群成员
     */
    public void actsetexpel(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.actsetexpel(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 获取举报分类列表
     */
    public void getReportClissfiy(Map<String, Object> map, NetObserver<BaseResponse<List<RepoetTypeBean>>> t) {
        // List of RepoetTypeBean.
        api.getReportClissfiy(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<List<RepoetTypeBean>>>())
                .subscribe(t);
    }

    /**
     * 举报
     */
    public void newReport(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.newReport(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 获取职业信息列表
     */
    public void getProfessClassfyList(Map<String, Object> map, NetObserver<BaseResponse<ProfessClassfyListBean>> t) {
        // ProfessClassfyListBean payload.
        api.getProfessClassfyList(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<ProfessClassfyListBean>>())
                .subscribe(t);
    }

    /**
     * 全部圈子
     */
    public void dynamicCircleList(Map<String, Object> map, NetObserver<BaseResponse<DynamicBean>> t) {
        // DynamicBean payload.
        api.dynamicCircleList(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<DynamicBean>>())
                .subscribe(t);
    }

    /**
     * Public name differs from the Api method it calls.
     */
    public void newTopicList(Map<String, Object> map, NetObserver<BaseResponse<DynamicBean>> t) {
        // Calls api.tipicList, not topicList. The similarly named topicList wrapper reaches a
        // different Api method with a TopicCircleBean payload.
        api.tipicList(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<DynamicBean>>())
                .subscribe(t);
    }


    /**
     * 关注圈子
     */
    public void followCircle(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.followCircle(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 新版动态圈关注
     */
    public void followTopic(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.followTopic(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 获取置顶令牌
     */
    public void getTopdetail(Map<String, Object> map, NetObserver<BaseResponse<Data>> t) {
        // Payload is the dynamic package's Data type.
        api.getTopdetail(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Data>>())
                .subscribe(t);
    }

    /**
     * 搜索好友
     */
    public void searchFriend(Map<String, Object> map, NetObserver<BaseResponse<List<SearchFriendBean>>> t) {
        // List of SearchFriendBean.
        api.searchFriend(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<List<SearchFriendBean>>>())
                .subscribe(t);
    }

    public void getConfessionMessageList(Map<String, Object> map, NetObserver<BaseResponse<ConfessionMessageListBean>> t) {
        // ConfessionMessageListBean payload.
        api.getConfessionMessageList(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<ConfessionMessageListBean>>())
                .subscribe(t);
    }


    public void leaveMsg(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.leaveMsg(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }


    public void circleRecomed(Map<String, Object> map, NetObserver<BaseResponse<MyCircleBean>> t) {
        // MyCircleBean payload.
        api.circleRecomed(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<MyCircleBean>>())
                .subscribe(t);
    }


    public void deleteComment(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.deleteComment(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    public void evaluateDel(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload. evaluateDels goes to another endpoint with a raw BaseResponse.
        api.evaluateDel(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    public void nearbyLiveList(Map<String, Object> map, NetObserver<? super BaseResponse<List<LiveNearbyBean>>> t) {
        // ? super observer; LiveNearbyBean list, shared with getChatboxList.
        api.nearbyLiveList(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<List<LiveNearbyBean>>>())
                .subscribe(t);
    }

    public void shoppingLiveList(Map<String, Object> map, NetObserver<? super BaseResponse<List<ShoppingGuideBean>>> t) {
        // ? super observer; ShoppingGuideBean list.
        api.shoppingLiveList(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<List<ShoppingGuideBean>>>())
                .subscribe(t);
    }

    public void delMessage(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.delMessage(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    public void onlineInRoomUser(Map<String, Object> map, NetObserver<BaseResponse<OnlineUserBean>> t) {
        // OnlineUserBean payload.
        api.onlineInRoomUser(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<OnlineUserBean>>())
                .subscribe(t);
    }

    public void delConfessionEvaluate(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.delConfessionEvaluate(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }


    /**
     * 是否可以领取新人专享
     */
    public void firstCharge(NetObserver<BaseResponse<Object>> t) {
        // No caller map.
        api.firstCharge(putParams(null)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 新人专享
     */
    public void isFirstCharge(NetObserver<BaseResponse<Object>> t) {
        // No caller map.
        api.isFirstCharge(putParams(null)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 发红包
     */
    public void sendRedPackage(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.sendRedPackage(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 红包列表
     */
    public void getRoomRedPackage(Map<String, Object> map, NetObserver<BaseResponse<RoomPackageBean>> t) {
        // RoomPackageBean payload.
        api.getRoomRedPackage(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<RoomPackageBean>>())
                .subscribe(t);
    }

    /**
     * 抢红包
     */
    public void grabRedEnvelope(Map<String, Object> map, NetObserver<BaseResponse<Object>> t) {
        // Object payload.
        api.grabRedEnvelope(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }

    /**
     * 领取红包列表
     */
    public void receiveRedPacketList(Map<String, Object> map, NetObserver<BaseResponse<RedPacketList>> t) {
        // RedPacketList payload from the base library.
        api.receiveRedPacketList(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<RedPacketList>>())
                .subscribe(t);
    }

    /**
     * 上传图文
     */
    public void evaluateimg(Map<String, RequestBody> map, NetObserver<BaseResponse<UploadImgVideoBean>> t) {
        // Sends the caller's RequestBody map unchanged: no putParams, so none of its parameters
        // are added.
        api.evaluateimg(map).compose(
                new NewThreadScheduler<BaseResponse<UploadImgVideoBean>>())
                .subscribe(t);
    }

    /**
     * 上传短视频
     */
    public void evaluatevideo(Map<String, RequestBody> map, NetObserver<BaseResponse<UploadImgVideoBean>> t) {
        // Same handling as evaluateimg; the parts go in as given.
        api.evaluatevideo(map).compose(
                new NewThreadScheduler<BaseResponse<UploadImgVideoBean>>())
                .subscribe(t);
    }

    public void evaluatePush(Map<String, Object> map, NetObserver<BaseResponse> t) {
        // Raw BaseResponse.
        api.evaluatePush(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    public void onClickLike(Map<String, Object> map, NetObserver<BaseResponse> t) {
        // Raw BaseResponse.
        api.onClickLike(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    public void deleteComments(Map<String, Object> map, NetObserver<BaseResponse> t) {
        // Raw BaseResponse.
        api.deleteComments(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    public void evaluateDels(Map<String, Object> map, NetObserver<BaseResponse> t) {
        // Raw BaseResponse.
        api.evaluateDels(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    public void evaluateLive(Map<String, Object> map, NetObserver<BaseResponse> t) {
        // Raw BaseResponse.
        api.evaluateLive(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    public void msgDetail(Map<String, Object> map, NetObserver<BaseResponse<MsgDetail>> t) {
        // MsgDetail payload.
        api.msgDetail(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<MsgDetail>>())
                .subscribe(t);
    }

    public void follow(Map<String, Object> map, NetObserver<BaseResponse<FollowBean>> t) {
        // FollowBean, shared with unFollow.
        api.follow(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<FollowBean>>())
                .subscribe(t);
    }

    public void unFollow(Map<String, Object> map, NetObserver<BaseResponse<FollowBean>> t) {
        // FollowBean payload.
        api.unFollow(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<FollowBean>>())
                .subscribe(t);
    }

    public void grassCommentList(Map<String, Object> map, NetObserver<BaseResponse<CommentBean>> t) {
        // CommentBean payload.
        api.grassCommentList(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<CommentBean>>())
                .subscribe(t);
    }

    public void grassMessageList(Map<String, Object> map, NetObserver<BaseResponse<GrassMessage>> t) {
        // GrassMessage payload.
        api.grassMessageList(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<GrassMessage>>())
                .subscribe(t);
    }

    /**
     * 表白墙评论
     */
    public void sendComments(Map<String, Object> map, NetObserver<BaseResponse> t) {
        // Raw BaseResponse.
        api.sendComments(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    public void evaluateMsg(Map<String, Object> map, NetObserver<BaseResponse> t) {
        // Raw BaseResponse.
        api.evaluateMsg(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    /**
     * 热搜词
     */
    public void searchHotList(Map<String, Object> map, NetObserver<BaseResponse<HotKeywordsBean>> t) {
        // HotKeywordsBean payload.
        api.searchHotList(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<HotKeywordsBean>>())
                .subscribe(t);
    }

    /**
     * app 商铺搜索
     */
    public void searchShopList(Map<String, Object> map, NetObserver<BaseResponse<SearchShopBean>> t) {
        // SearchShopBean payload.
        api.searchShopList(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<SearchShopBean>>())
                .subscribe(t);
    }

    public void getGoodSkuBasicInfoNew(Map<String, Object> map, NetObserver<BaseResponse<GoodsProductSpecificationBean>> t) {
        // GoodsProductSpecificationBean payload.
        api.getGoodSkuBasicInfoNew(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<GoodsProductSpecificationBean>>())
                .subscribe(t);
    }


    public void getShopUserInfo(Map<String, Object> map, NetObserver<BaseResponse<MyShopUserInfoBean>> t) {
        // MyShopUserInfoBean payload.
        api.getShopUserInfo(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<MyShopUserInfoBean>>())
                .subscribe(t);
    }


    public void getWeaAppId(NetObserver<BaseResponse<Object>> t) {
        // No caller map; Object payload.
        api.getWeaAppId(putParams(null))
                .compose(new NewThreadScheduler<BaseResponse<Object>>())
                .subscribe(t);
    }


    public void modifypaypassword(Map<String, Object> map, NetObserver<BaseResponse<String>> t) {
        // String payload.
        api.modifypaypassword(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<String>>())
                .subscribe(t);
    }

    /**
     * 直播间抽屉页
     */
    public void getLiveEcommerecGoodsDetail(Map<String, Object> map, NetObserver<BaseResponse<AnchorGoodsDetailBean>> t) {
        // AnchorGoodsDetailBean payload.
        api.getLiveEcommerecGoodsDetail(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<AnchorGoodsDetailBean>>())
                .subscribe(t);
    }

    /**
     * 草地列表直播排序
     */
    public void getGrassLiveSort(NetObserver<BaseResponse<List<MainGrassLiveBean>>> t) {
        // No caller map; list of MainGrassLiveBean.
        api.getGrassLiveSort(putParams(null))
                .compose(new NewThreadScheduler<BaseResponse<List<MainGrassLiveBean>>>())
                .subscribe(t);
    }


    /**
     * 申请h5页面校验
     */
    public void applyH5Check(NetObserver<BaseResponse<String>> t) {
        // No caller map; String payload.
        api.applyH5Check(putParams(null))
                .compose(new NewThreadScheduler<BaseResponse<String>>())
                .subscribe(t);
    }

    /**
     * 结算页面校验
     */
    public void checkFenxiaoConditon(Map<String, Object> map, NetObserver<BaseResponse<User>> t) {
        // User payload.
        api.checkFenxiaoConditon(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<User>>())
                .subscribe(t);
    }

    /**
     * 刷新Token
     */
    public void refreshToken(Map<String, Object> map, NetObserver<BaseResponse<RefreshTokenBean>> t) {
        // RefreshTokenBean payload. Storing the new token is left to the observer.
        api.refreshToken(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<RefreshTokenBean>>())
                .subscribe(t);
    }

    /**
     * 注销协议
     */
    public void getCancelProtocol(Map<String, Object> map, NetObserver<BaseResponse<String>> t) {
        // String payload.
        api.getCancelProtocol(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<String>>())
                .subscribe(t);
    }

    /**
     * 背景列表
     */
    public void getbackgroud(Map<String, Object> map, NetObserver<BaseResponse<List<BackGroundBean>>> t) {
        // List of BackGroundBean.
        api.getbackgroud(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<List<BackGroundBean>>>())
                .subscribe(t);
    }

    /**
     * 评论宝箱
     */
    public void getChatboxList(Map<String, Object> map, NetObserver<? super BaseResponse<List<LiveNearbyBean>>> t) {
        // ? super observer; LiveNearbyBean list.
        api.getChatboxList(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<List<LiveNearbyBean>>>())
                .subscribe(t);
    }

    /**
     * 评论宝箱添加
     */
    public void getReplyList(Map<String, Object> map, NetObserver<BaseResponse<ReplyListBean>> t) {
        // ReplyListBean payload.
        api.getReplyList(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<ReplyListBean>>())
                .subscribe(t);
    }

    public void getContent(Map<String, Object> map, NetObserver<BaseResponse<String>> t) {
        // String payload.
        api.getContent(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<String>>())
                .subscribe(t);
    }

    /**
     * 获取UserSig
     */
    public void getUsersig(Map<String, Object> map, NetObserver<BaseResponse<UserSig>> t) {
        // UserSig payload.
        api.getUsersig(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<UserSig>>())
                .subscribe(t);
    }

    /**
     * PK排行
     */
    public void pkRank(Map<String, Object> map, NetObserver<BaseResponse<ArrayList<ContributionBean>>> t) {
        // ArrayList of ContributionBean; the observer must name ArrayList.
        api.pkRank(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<ArrayList<ContributionBean>>>())
                .subscribe(t);
    }

    /**
     * 头饰列表
     */
    public void getHeadwearList(Map<String, Object> map, NetObserver<BaseResponse<ArrayList<HeadwearBean>>> t) {
        // ArrayList of HeadwearBean.
        api.getHeadwearList(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<ArrayList<HeadwearBean>>>())
                .subscribe(t);
    }

    /**
     * 头饰配戴
     */
    public void headwearAdorn(Map<String, Object> map, NetObserver<BaseResponse<HeadwearBean>> t) {
        // HeadwearBean payload.
        api.headwearAdorn(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<HeadwearBean>>())
                .subscribe(t);
    }

    /**
     * 获取房间在线座驾列表接口
     */
    public void getCarList(Map<String, Object> map, NetObserver<BaseResponse<CarBean>> t) {
        // CarBean payload.
        api.getCarList(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<CarBean>>())
                .subscribe(t);
    }

    /**
     * 贵族购买
     */
    public void addNobleOrder(Map<String, Object> map, NetObserver<BaseResponse<PayOrderDataBean>> t) {
        // PayOrderDataBean payload.
        api.addNobleOrder(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<PayOrderDataBean>>())
                .subscribe(t);
    }

    /**
     * 是否有私信
     */
    public void checkSixin(NetObserver<BaseResponse> t) {
        // Passes a new empty HashMap, not null, to putParams.
        api.checkSixin(putParams(new HashMap<String, Object>())).compose(
                new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    public void clearScore(Map<String, Object> map, NetObserver<BaseResponse> t) {
        // Raw BaseResponse.
        api.clearScore(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse>())
                .subscribe(t);
    }

    /**
     * 所有游戏列表
     */
    public void getGameList(Map<String, Object> map, NetObserver<BaseResponse<ArrayList<GameBean>>> t) {
        // ArrayList of GameBean.
        api.getGameList(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<ArrayList<GameBean>>>())
                .subscribe(t);
    }

    /**
     * 获取房间信息
     */
    public void getRoomInfo(Map<String, Object> map, LiveNetObserver<BaseResponse<CreateRoomBean>> t) {
        // LiveNetObserver; CreateRoomBean payload.
        api.getRoomInfo(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<CreateRoomBean>>())
                .subscribe(t);
    }

    /**
     * 电子相册权限验证
     */
    public void openVerifyPage(NetObserver<BaseResponse<CommonEntity>> t) {
        // New empty HashMap to putParams; CommonEntity payload.
        api.openVerifyPage(putParams(new HashMap<String, Object>())).compose(
                new NewThreadScheduler<BaseResponse<CommonEntity>>())
                .subscribe(t);
    }

    /**
     * 贝壳余额查看
     */
    public void getSurplusCoin(NetObserver<BaseResponse<CommonEntity>> t) {
        // New empty HashMap to putParams; CommonEntity payload.
        api.getSurplusCoin(putParams(new HashMap<String, Object>())).compose(
                new NewThreadScheduler<BaseResponse<CommonEntity>>())
                .subscribe(t);
    }

    /**
     * 关注推荐页更多直播
     */
    public void getMoreLive(Map<String, Object> map, NetObserver<BaseResponse<List<HotLiveListBean>>> t) {
        // HotLiveListBean list.
        api.getMoreLive(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<List<HotLiveListBean>>>())
                .subscribe(t);
    }

    /**
     * 获取用户名
     */
    public void getNickname(Map<String, Object> map, NetObserver<BaseResponse<RandomNameBean>> t) {
        // RandomNameBean payload.
        api.getNickname(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<RandomNameBean>>())
                .subscribe(t);
    }

    /**
     * 完善认证信息
     */
    public void improveUserInfo(Map<String, Object> map, NetObserver<BaseResponse<CompleteInfoBean>> t) {
        // CompleteInfoBean payload.
        api.improveUserInfo(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<CompleteInfoBean>>())
                .subscribe(t);
    }

    /**
     * 开播后持续更新房间数据
     */
    public void get_list(Map<String, Object> map, NetObserver<BaseResponse<List<AnchorBean>>> t) {
        // List of AnchorBean. This class does not repeat the call; the caller must poll it.
        api.get_list(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<List<AnchorBean>>>())
                .subscribe(t);
    }

    /**
     * 推荐列表轮播广告
     */
    public void getRecommendSlider(Map<String, Object> map, NetObserver<BaseResponse<RecommendAnchorBannerBean>> t) {
        // RecommendAnchorBannerBean payload.
        api.getRecommendSlider(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<RecommendAnchorBannerBean>>())
                .subscribe(t);
    }

    /**
     * 推荐列表问候
     */
    public void get_say_user(Map<String, Object> map, NetObserver<BaseResponse<List<GreetingAnchorBean>>> t) {
        // List of GreetingAnchorBean.
        api.get_say_user(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<List<GreetingAnchorBean>>>())
                .subscribe(t);
    }

    /**
     * 添加访客
     */
    public void addVsitor(Map<String, Object> map, NetObserver<BaseResponse<Boolean>> t) {
        // Boolean payload.
        api.addVsitor(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Boolean>>())
                .subscribe(t);
    }

    /**
     * 获取访客列表
     */
    public void getVisitorList(Map<String, Object> map, NetObserver<BaseResponse<VisitorBean>> t) {
        // VisitorBean payload.
        api.getVisitorList(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<VisitorBean>>())
                .subscribe(t);
    }

    /**
     * 价格列表
     */
    public void getPriceList(Map<String, Object> map, NetObserver<BaseResponse<List<PriceSettingBean>>> t) {
        // List of PriceSettingBean.
        api.getPriceList(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<List<PriceSettingBean>>>())
                .subscribe(t);
    }

    /**
     * 设置视频/问候/通话价格
     */
    public void setPrice(Map<String, Object> map, NetObserver<BaseResponse<Boolean>> t) {
        // Boolean payload.
        api.setPrice(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Boolean>>())
                .subscribe(t);
    }

    /**
     * 打招呼
     */
    public void say(Map<String, Object> map, NetObserver<BaseResponse<List<String>>> t) {
        // List of strings.
        api.say(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<List<String>>>())
                .subscribe(t);
    }

    /**
     * 保存认证信息
     */
    public void saveAnchorInfo(Map<String, Object> map, NetObserver<BaseResponse<Boolean>> t) {
        // Boolean payload.
        api.saveAnchorInfo(putParams(map)).compose(
                new NewThreadScheduler<BaseResponse<Boolean>>())
                .subscribe(t);
    }
}
