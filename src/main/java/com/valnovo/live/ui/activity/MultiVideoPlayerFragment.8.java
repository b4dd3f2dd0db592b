package com.valnovo.live.ui.activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.dialog.DialogHelp;
import com.valnovo.live.dialog.TurntablePayDialog;
import com.valnovo.live.entity.response.MultiMicUserBean;
import com.valnovo.live.entity.response.bean.LinkUserCardBean;
import com.valnovo.live.entity.response.bean.LiveUserPopBeanV2;
import com.valnovo.live.entity.response.socket.LinkMicMsg;
import com.valnovo.live.ui.fragment.dialog.BeautyDialogFragment;
import com.valnovo.live.ui.fragment.dialog.ContributeRankDialogFragment;
import com.valnovo.live.ui.fragment.dialog.UserInfoDialogFragment;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.utils.FilterUtils;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.view.CustomRelativeLayout;
import com.valnovo.live.view.MoveTXCloudVideoView;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.MultiLiveLinkUser;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.liteav.demo.IEventBus;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.ITXLivePlayListener;

import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiVideoPlayerFragment extends ShowLiveFragmentBase implements ITXLivePlayListener,
     IEventBus, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {
  @BindView( R.id.l_connect_video )
  LinearLayoutCompat mLConnectVideo;
  @BindView( R.id.customLayout )
  CustomRelativeLayout customLayout;
  @BindView( R.id.img_first_charge )
  ImageView imgFirstCharge;
  V2TXLivePusher mLivePusher;
  private List<MoveTXCloudVideoView> mMoveTXCloudVideoViews;
  private String mSelfTag;
  private long mConnectTime;
  private AlertDialog msgDialog;
  private String roomType;
  private String roomMsg;

  private boolean isBeauty;
  private BeautyDialogFragment.BeautyParams mBeautyParams;
  private int mBeautyStyle;

  private boolean isVipCallback;
  private Runnable heartbeatTask;
  /**
   * User ids are compared with TextUtils.equals, so null ids do not throw. An empty list gives
   * false.
   */
  private boolean isContainSelf( List<LinkMicMsg> linkMicMsg) {
    boolean isContainSelf = false;
    String userID = getUserID();
    for (LinkMicMsg item : linkMicMsg) {
      String userId = item.getUser_id();
      //自己在连麦中
      if (TextUtils.equals(userId, userID)) {
        isContainSelf = true;
        break;
      }
    }
    return isContainSelf;
  }
  /**
   * Asks the user to accept the anchor's mic invitation and answers over the socket. If the socket
   * service is null, the answer is dropped silently.
   */
  private void showNewTipDialog(String anchorUid, String roomId, String link_mic_id){
    turntablePayDialog = new TurntablePayDialog((AppCompatActivity) getActivity(),getString(R.string.app_live_anchor_you_mike));
    turntablePayDialog.setTextOrButton(true,"#282828", StringUtils.getString(R.string.reject), StringUtils.getString(R.string.agree),16);
    turntablePayDialog.setDialogListener(new TurntablePayDialog.onCustomDialogListener() {
      @Override
      public void onSureListener() {
        //同意
        if (wsChatService != null){
          wsChatService.allowConnect(anchorUid, roomId, link_mic_id);
        }
      }

      @Override
      public void onCancelListener() {
        //拒绝
        if (wsChatService != null){
          wsChatService.denyConnect(anchorUid, roomId, link_mic_id);
        }
      }
    });
    turntablePayDialog.show();
  }
  private void getLinkUserCard( MultiLiveLinkUser multiLiveLinkUser){
    HashMap<String, Object> map = new HashMap<>();
    map.put( "room_id", roomId );
    map.put( "user_id", multiLiveLinkUser.getUserId() );
    AppApiService.getInstance().getLinkUserCard( map, new NetObserver<BaseResponse<LinkUserCardBean>>( mthis, false ) {
      @Override
      public void disposable(Disposable disposable) {
        addCompositeDisposable( disposable );
      }

      @Override
      public void onSuccess(BaseResponse<LinkUserCardBean> entity) {
        List<LinkUserCardBean.AllowDTO> allow = entity.getData().getAllow();
        boolean isShowUserDetail = false;
        // If "show_user_detail" is among the allowed actions, the profile dialog wins. Otherwise
        // the full allow list, even an empty one, goes to the settings dialog.
        for (LinkUserCardBean.AllowDTO allowDTO : allow){
          if (allowDTO.getIdentify().equals("show_user_detail")){
            isShowUserDetail = true;
            break;
          }
        }
        if (isShowUserDetail) {
          showUserInfoDialog( multiLiveLinkUser.getUserId(), true );
        }else{
          showMultiSetDialog(allow,multiLiveLinkUser);
        }
      }

      @Override
      public void onError(int code, String msg) {
        MyToast.INSTANCE.show( context, msg );
      }
    } );
  }
  private void getLinkMicUser() {
    HashMap<String, Object> map = new HashMap<>();
    map.put( "room_id", roomId );
    map.put( "offset", 0 );
    AppApiService.getInstance().getVideoLinkMicList( map, new NetObserver<BaseResponse<List<MultiMicUserBean>>>( mthis, false ) {
      @Override
      public void disposable(Disposable disposable) {
        addCompositeDisposable( disposable );
      }

      @Override
      public void onSuccess(BaseResponse<List<MultiMicUserBean>> listBaseResponse) {
        List<MultiMicUserBean> data = listBaseResponse.getData();
        List<String> uid = new ArrayList<>();
        if (data != null) {
          for (MultiMicUserBean bean : data) {
            // Server ids are turned into strings so contains() can match the string ids on the
            // views. An empty list clears every occupied slot, and a null list clears none.
            uid.add(bean.getUserId()+"");
          }
          // Slots 1 to 8 of customLayout hold linked users, and slot 0 is kept for the local
          // camera (see initLiveTencentPlay). A slot is cleared only when it has a user id that
          // the server list no longer contains. It is removed by the video_link_mic_id stored in
          // its LinkMicMsg tag.
          for (int i = 1; i < 9; i++) {
            MultiLiveLinkUser childAt = (MultiLiveLinkUser)customLayout.getChildAt(i);
            //如果本地连麦列表里面有uid，就不移除
            if (childAt.getUserId() != null){
              if (!uid.contains(childAt.getUserId())){
                LinkMicMsg tag = (LinkMicMsg)childAt.getTag();
                String link_mic_id = tag.getVideo_link_mic_id();
                customLayout.removeUser(link_mic_id);
              }
            }
          }
        }
      }

      @Override
      public void onError(int code, String msg) {
        MyToast.INSTANCE.show( context, msg );
      }
    } );
  }
  protected void showUserInfoDialog(String uid, boolean show) {
    Map<String, Object> map = new HashMap<>();
    map.put( "room_id", roomId );
    map.put( "user_id", uid );
    AppApiService.getInstance().liveUserPop( map, new NetObserver<BaseResponse<LiveUserPopBeanV2>>( mthis, false ) {
      @Override
      public void disposable(Disposable disposable) {
        addCompositeDisposable( disposable );
      }

      @Override
      public void onSuccess(BaseResponse<LiveUserPopBeanV2> entity) {
        LiveUserPopBeanV2 info = entity.getData();
        UserInfoDialogFragment userInfoDialog = new UserInfoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString( "roomId", roomId );
        bundle.putString( "uid", uid );
        bundle.putString( "anchorId", anchorUid );
        bundle.putParcelable( "liveUserPopBean", info );
        bundle.putParcelable( "noble", info.getNoble() );
        userInfoDialog.setArguments( bundle );
        userInfoDialog.show( getChildFragmentManager(), "UserInfoDialogFragment", true );
        if (show) {
          // 等弹窗视图创建后再显示送礼和贡献榜入口
          new Handler().postDelayed( new Runnable() {
            @Override
            public void run() {
              userInfoDialog.tvGiftBtn.setVisibility( View.VISIBLE );
              userInfoDialog.llContributionRank.setVisibility( View.VISIBLE );
              userInfoDialog.tvGiftBtn.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  userInfoDialog.dismiss();
                  clickUserInfoGiftBtn( uid, roomId );
                }
              } );
              userInfoDialog.llContributionRank.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  userInfoDialog.dismiss();
                  ContributeRankDialogFragment fragment = new ContributeRankDialogFragment();
                  Bundle rankBundle = new Bundle();
                  // The ranking opens for the viewed user, passed under the "anchorUid" key.
                  rankBundle.putString( "anchorUid", uid );
                  rankBundle.putString( "name", info.getUser().getNickname() );
                  rankBundle.putString( "roomId", roomId );
                  fragment.setArguments( rankBundle );
                  fragment.show( getChildFragmentManager(), "" );
                }
              } );
            }
          }, 500 );
        }
      }

      @Override
      public void onError(int code, String msg) {
        Toasty.info( mthis, "error" ).show();
      }
    } );
  }
  @Override
  protected void clickUserInfoGiftBtn(String userId, String roomId) {
    super.clickUserInfoGiftBtn( userId, roomId );
    showGiftDialog( 0, userId, roomId );
  }
  /**
   * Capture and music stop first, then the observer is detached so no callbacks arrive while
   * stopping, then the push ends. release() comes last, and the pusher cannot be reused after it;
   * initLiveTencentPlay builds a new one.
   */
  private void stopPublishRtmp() {
    // 停止推流
    mLivePusher.stopMicrophone();
    mLivePusher.getAudioEffectManager().stopPlayMusic( 10 );
    mLivePusher.stopCamera();
    mLivePusher.stopScreenCapture();
    mLivePusher.setObserver( null );
    mLivePusher.stopPush();
    mLivePusher.release();
  }
  /**
   * Adds an 80x87 dp tile for a remote linked user. The tag ties the tile and its player to that
   * mic session.
   */
  private void connectMic(String url, String avatar,String tag) {
    MoveTXCloudVideoView moveTXCloudVideoView = new MoveTXCloudVideoView( mthis );
    moveTXCloudVideoView.setTag( tag );
    moveTXCloudVideoView.setIvCollectSelfVisibility( View.GONE );
    GlideUtil.getInstance().loadRound( mthis, avatar, moveTXCloudVideoView.getIvUserHeader() );
    mLConnectVideo.addView( moveTXCloudVideoView );
      mMoveTXCloudVideoViews.add( moveTXCloudVideoView );
      LinearLayoutCompat.LayoutParams lp = (LinearLayoutCompat.LayoutParams)moveTXCloudVideoView.getLayoutParams();
      lp.height = SizeUtils.dp2px( 87 );
      lp.width = SizeUtils.dp2px( 80 );
      lp.topMargin = SizeUtils.dp2px( 15 );
      moveTXCloudVideoView.setLayoutParams( lp );
    initVideoPlayer( url, moveTXCloudVideoView.getVideoView(),tag );
    moveTXCloudVideoView.setShowTXCloudVideoViewDialog( new MoveTXCloudVideoView.ShowTXCloudVideoViewListener() {
      @Override
      public void showTXCancelView() {
        //取消连麦
        moveTXCloudVideoView.getVideoView().onPause();
        moveTXCloudVideoView.getVideoView().onDestroy();
        moveTXCloudVideoView.setVisibility( View.GONE );
        wsChatService.sendCloseMultiMic(roomId,tag,getUserID());
      }

      @Override
      public void showTXRefreshVIew() {
        //刷新连麦
        initVideoPlayer( url, moveTXCloudVideoView.getVideoView(),tag );
      }

      @Override
      public void showTXCloudVideoViewDialog() {
      }
    } );
  }

  /**
   * 根据是否有连麦用户切换主播拉流地址
   */
  private void switchAnchorPlayUrl() {
    if (mLivePlayer == null) {
      return;
    }
    if (customLayout.isHasLinkUser()) {
      mLivePlayer.stopPlay();
      mLivePlayer.setRenderView( videoView);
      mLivePlayer.startLivePlay( rtc_pull );
    } else {
      mLivePlayer.stopPlay();
      mLivePlayer.setRenderView( videoView );
      mLivePlayer.startLivePlay( publishUrl );
    }
  }

    private void  isScroll(boolean isScroll){
        if (getActivity() instanceof VideoPlayNewActivity){
            ((VideoPlayNewActivity) getActivity()).canScroll(isScroll);
        }
    }
  /**
   * Starts this user's own publishing in RTC mode. It records the tag and start time, adds a
   * 166x117 dp tile, and renders the camera into slot 0 of customLayout.
   */
  void initLiveTencentPlay(String url,String tag) {
      isScroll(true);
      mSelfTag = tag;
      mConnectTime = System.currentTimeMillis();
      mLivePusher = new V2TXLivePusherImpl( mthis, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTC );
      mLivePusher.getDeviceManager().enableCameraAutoFocus( true );
      MoveTXCloudVideoView moveTXCloudVideoView = new MoveTXCloudVideoView( mthis );
    moveTXCloudVideoView.setTag( tag );
    moveTXCloudVideoView.setIvCollectSelfVisibility( View.GONE );
    GlideUtil.getInstance().loadRoundDefaultBorder( mthis, MyApplication.getInstance().getAvatar(), moveTXCloudVideoView.getIvUserHeader() );
    mLConnectVideo.addView( moveTXCloudVideoView );
      mMoveTXCloudVideoViews.add( moveTXCloudVideoView );
    LinearLayoutCompat.LayoutParams lp = (LinearLayoutCompat.LayoutParams)moveTXCloudVideoView.getLayoutParams();
    lp.height = SizeUtils.dp2px( 117 );
    lp.width = SizeUtils.dp2px( 166 );
    lp.topMargin = SizeUtils.dp2px( 15 );
    moveTXCloudVideoView.setLayoutParams( lp );
    moveTXCloudVideoView.setShowTXCloudVideoViewDialog( new MoveTXCloudVideoView.ShowTXCloudVideoViewListener() {
      @Override
      public void showTXCancelView() {
        //取消连麦
          isScroll(true);
          // Ends this user's mic session. Publishing stops and the pusher is released before the
          // server is told. The tile is hidden, not removed from the layout.
          moveTXCloudVideoView.getVideoView().onPause();
          moveTXCloudVideoView.getVideoView().onDestroy();
          moveTXCloudVideoView.setVisibility( View.GONE );
          stopPublishRtmp();
          if (wsChatService != null) {
            wsChatService.sendCloseMultiMic(roomId,tag,getUserID());
          }
      }

      @Override
      public void showTXRefreshVIew() {
        //刷新连麦
        mLivePusher.resumeVideo();
        mLivePusher.resumeAudio();
      }

      @Override
      public void showTXCloudVideoViewDialog() {
      }
    } );
    // Quality, camera, microphone and beauty are set before startPush, so the stream starts with
    // these settings.
    mLivePusher.setVideoQuality( new V2TXLiveDef.V2TXLiveVideoEncoderParam( V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540 ) );
    mLivePusher.setAudioQuality( V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityMusic );
    mLivePusher.getDeviceManager().switchCamera( true );
      MultiLiveLinkUser childAt = (MultiLiveLinkUser)customLayout.getChildAt( 0 );
      childAt.startCamera(true);
      mLivePusher.setRenderView( childAt.getVideoView());
    mLivePusher.startCamera( true );
    mLivePusher.startMicrophone();
    // Without saved beauty settings, the style is 1 and all levels are 0. With them, mBeautyParams
    // must be non-null, and the saved style, levels and filter index are applied.
    if (!isBeauty){
      mLivePusher.enableCustomVideoProcess(true , V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D, V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture);
      // 美颜
      mLivePusher.getBeautyManager().setBeautyStyle( 1 );
      mLivePusher.getBeautyManager().setBeautyLevel( 0 );
      mLivePusher.getBeautyManager().setWhitenessLevel( 0 );
      mLivePusher.getBeautyManager().setRuddyLevel( 0 );
    }else {
      mLivePusher.getBeautyManager().setBeautyStyle( mBeautyStyle );
      mLivePusher.getBeautyManager().setBeautyLevel( mBeautyParams.mBeautyProgress );
      mLivePusher.getBeautyManager().setWhitenessLevel( mBeautyParams.mWhiteProgress );
      mLivePusher.getBeautyManager().setRuddyLevel( mBeautyParams.mRuddyProgress );
      mLivePusher.getBeautyManager().setFilter( FilterUtils.getFilterUtilsManager().getFilterBitmap(
              getResources(), mBeautyParams.mFilterIdx ) );
    }
    mLivePusher.startPush( url );
  }
  @Override
  protected void onRechargeCallback( String type){
    // Room types "2", "3" and "4" need payment. On success, either the VIP dialog opens or payment
    // goes over the socket. Type "3" also starts heartbeatTask at once.
    switch (type) {
      case "success":
        if (TextUtils.equals( "2", roomType ) || TextUtils.equals( "3", roomType ) || TextUtils.equals( "4", roomType )) {
          if (isVipCallback){
            showVipDialog();
          }else {
            if (wsChatService != null)
              wsChatService.payByLive( roomId, roomType, getUserID() );
            if (TextUtils.equals( "3", roomType )) {
              if (mHandler != null)
                mHandler.postDelayed( heartbeatTask, 0 );
            }
          }

        }
        // 首冲按钮的隐藏
        imgFirstCharge.setVisibility( View.GONE );
        dismissFirstChargeDialog();
        break;
      case "error":
        if (TextUtils.equals( "2", roomType ) || TextUtils.equals( "3", roomType ) || TextUtils.equals( "4", roomType )) {
          // This dialog cannot be cancelled. Confirm tries payment again. The other button ends
          // playback and closes the activity.
          msgDialog = DialogHelp.getConfirmDialog( mthis, roomMsg, (dialog, which) -> {
            if (isVipCallback){
              showVipDialog();
            }else {
              if (wsChatService != null)
                wsChatService.payByLive( roomId, roomType, getUserID() );
            }

          }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              videoPlayerEnd();
              getActivity().finish();
            }
          } ).setCancelable( false ).create();
          msgDialog.show();
        }
        break;
    }
  }
  @Override
  protected void onCancelRecharge(String type){
    super.onCancelRecharge( type );
    {
      // Unlike the "error" case, this dialog is shown for every room type.
      msgDialog = DialogHelp.getConfirmDialog( mthis, roomMsg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              if (isVipCallback) {
                showVipDialog();
              }else {
                if (wsChatService != null)
                  wsChatService.payByLive( roomId, roomType, getUserID() );
              }

            }
          }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              videoPlayerEnd();
              getActivity().finish();
            }
          } ).setCancelable( false )
          .create();
      msgDialog.show();
    }
  }
  @Override
  protected void onVipCallback( String id) {
    super.onVipCallback( id );
    chargeVip(id);

  }
  private TurntablePayDialog turntablePayDialog;

  private V2TXLivePlayer mLivePlayer;
  @Override
  protected void systemMsgMarquee(String contnet) {
    // The marquee text changes only while the fragment is visible. A TextView must be selected for
    // its marquee to scroll.
    if (isVisible()) {
      if (tvMarquee != null) {
        tvMarquee.setFocusable( true );
        tvMarquee.setFocusableInTouchMode( true );
        tvMarquee.setSelected( true );
        tvMarquee.setText( contnet );
      }
    }
  }

}
