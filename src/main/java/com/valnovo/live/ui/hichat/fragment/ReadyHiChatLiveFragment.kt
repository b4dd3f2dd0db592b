/*
 * Sets up a voice chat room before it goes live. The host picks a cover image, which is uploaded
 * to Qiniu, a seat mode, whether to show the location, a title and a background. Tapping start
 * runs preparationBroadcast. It gates on the big-gift download flag and then on anchor status, and
 * leads either to startLive or, through a tip dialog, to the anchor-permission check whose result
 * the observers in initKtView route. startLive resolves the mode, user model and background, asks
 * the view model to create the room, and on success opens StartLiveActivity and finishes the host
 * activity. Fields such as channel, coverUrl and background_url are written by click, upload and
 * event handlers and read only when startLive runs.
 */
package com.valnovo.live.ui.hichat.fragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.StringUtils
import com.valnovo.db.GiftResourcesManager
import com.valnovo.live.R
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.base.ZBaseFragment
import com.valnovo.live.dialog.CustomDialog
import com.valnovo.live.entity.response.QiniuTokenInfo
import com.valnovo.live.entity.response.User
import com.valnovo.live.entity.response.bean.BeautyParams
import com.valnovo.live.entity.response.bean.CreateRoomBean
import com.valnovo.live.ui.activity.LiveChannelActivity
import com.valnovo.live.ui.activity.MyImagePickActivity
import com.valnovo.live.ui.activity.StartLiveActivity
import com.valnovo.live.ui.hichat.activity.HiChatBackGroundImageActivity
import com.valnovo.live.ui.hichat.activity.ReadyLiveActivity
import com.valnovo.live.ui.hichat.dialog.GameIntroductionDialog
import com.valnovo.live.ui.hichat.dialog.GameType
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoom
import com.valnovo.live.ui.hichat.viewmodel.HiChatViewModel
import com.valnovo.live.ui.live.AnchorApplicationStatsManager
import com.valnovo.live.ui.live.activity.GoodsShopWindowActivity
import com.valnovo.live.utils.FastClickUtil
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.utils.PermissionsMUtil
import com.valnovo.live.utils.TLog
import com.valnovo.live.utils.Toasty
import com.valnovo.live.view.DialogUtil
import com.valnovo.live.view.new_view.MyToast
import com.valnovo.live.viewModel.GenerateTestUserSig
import com.valnovo.live.viewModel.UserModel
import com.valnovo.live.viewModel.UserModelManager
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.star.baselibrary.base.BaseEvent
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.interf.IEventBus
import com.star.baselibrary.interf.MessageEvent
import com.star.baselibrary.util.AppConfig
import com.vincent.filepicker.filter.entity.ImageFile
import com.yalantis.ucrop.UCrop

import io.reactivex.disposables.Disposable

import java.io.File
import java.util.HashMap
import java.util.LinkedList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ReadyHiChatLiveFragment: ZBaseFragment(), View.OnClickListener, IEventBus {

    /**
     * Seat mode index: 0 is radio, 1 is four-seat, 2 is eight-seat. The mode buttons set it and
     * startLive reads it; the default 0 matches the radio button being preselected in initKtView.
     */
    var channel = 0
    val LIVE_REQUEST_CODE = 200
    /**
     * Both defaults are always overwritten in startLive from channel before they are sent, so only
     * the values derived there reach the server.
     */
    var room_model = 4
    var voice_value = 8
    var background_url = ""//背景图
    /**
     * Only 0 or 1: toggled by the location row, shown by setCity and passed as the last argument
     * of viewModel.startLive.
     */
    private var isShowAdress = 0//是否显示具体地址
    /**
     * Bundle keys passed to StartLiveActivity with the room name, cover and request flag.
     */
    protected val VOICEROOM_NEED_REQUEST = "need_request"
    protected val VOICEROOM_ROOM_NAME = "room_name"
    protected val VOICEROOM_ROOM_COVER = "room_cover"

    /**
     * Built once in initData; upLoadServer does nothing while it is still null.
     */
    private var uploadManager: UploadManager? = null//上传图片七牛云
    /**
     * Set only after a successful Qiniu upload; startLive sends an empty string while it is null.
     */
    private var coverUrl: String? = null

    /**
     * Filled either from the cached JSON list or later by an observer, so startLive must check
     * isInitialized before reading it.
     */
    lateinit var imgList:LinkedList<String>
    /**
     * Created lazily on the first start tap without finished gifts and then reused; the download
     * events update it only when it already exists.
     */
    private var customDialog: CustomDialog? = null
    lateinit var createRoomBean: CreateRoomBean
    lateinit var mTRTCVoiceRoom: TRTCVoiceRoom

    /**
     * AndroidViewModelFactory.create builds a new HiChatViewModel directly instead of going
     * through a ViewModelStore, so each fragment instance gets its own view model, created on
     * first access.
     */
    internal val viewModel: HiChatViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(
            requireActivity().application
        ).create(HiChatViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ready_hi_chat
    }

    override fun initKtView() {
        // Every clickable view is routed to onClick and dispatched there by id.
        requireView().findViewById<TextView>(R.id.tv_update_image).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_game_choice1).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_radio_station_mode).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_four_voice).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_eight_voice).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_live_bg).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_live_introduction).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_start_live).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.et_start_live_title).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_location).setOnClickListener(this)
        // Radio mode starts selected, matching channel = 0, so a user who never taps a mode gets
        // room_model 5 and voice_value 1.
        requireView().findViewById<TextView>(R.id.tv_radio_station_mode).isSelected = true
        // The cover preview prefers the stored avatar_cover property and falls back to the account
        // avatar; R.mipmap.default_livr_mine is the placeholder either way.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getProperty("avatar_cover"))){
            GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(
                context,
                MyApplication.getInstance().getProperty( "avatar_cover"),
                requireView().findViewById(R.id.iv_live_select_pic1),
                R.mipmap.default_livr_mine
            )
        }else {
            GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(
                context,
                MyApplication.getInstance().getAvatar(),
                requireView().findViewById(R.id.iv_live_select_pic1),
                R.mipmap.default_livr_mine
            )

        }
        // User data is fetched here; startLive later reads userDataLiveData.value for the nickname
        // and avatar, so a start before this arrives falls back to the user id and a null avatar.
        viewModel.getUserData(getUserID(), true)
        viewModel.userDataLiveData.observe(this) {
            it?.let {
                updatedUI(it)
            }
        }

        // The background list is requested early; this observer only logs it, and startLive
        // registers its own observers on hiChatImageData.
        viewModel.getBackGroundHiliao()
        viewModel.backgroundDate.observe(this){
            if (it != null) {
                Log.d("hailiao", "initKtView: " + it)
            }
        }

        // Receives the anchor application setting requested by checkLiveAuthority. With
        // open_anchor_type 0 the user is told to contact support, with 1 the goods shop window
        // opens, and with any other value or a null setting the anchor stats are fetched instead.
        viewModel.allLiveDataSetting.observe(this){
            if (it != null && it.open_anchor_type == 0) {
                MyToast.show(context, StringUtils.getString(R.string.please_contact_customer_service))
            } else if (it != null && it.open_anchor_type == 1) {
                startActivity(
                    GoodsShopWindowActivity::class.java,
                )
            }else{
                viewModel.getAnchorStats()
            }
        }
        // Stops the host's video player when the host is ReadyLiveActivity, then passes the result
        // type to AnchorApplicationStatsManager; the !! operators throw on a null value or a
        // detached fragment.
        viewModel.allLiveData.observe(this) {
            (getActivity() as? ReadyLiveActivity)?.videoPlayerEnd()
            AnchorApplicationStatsManager.statsCheck(it!!.type, getActivity()!!)

        }

    }

    override fun initData() {
        // Files over the 1 MiB threshold are uploaded in 512 KiB chunks, so a 3 MiB cover goes up
        // as 6 chunks and a 500 KiB one as a single request; the connect timeout is 10 s and the
        // response timeout 60 s.
        val builder = Configuration.Builder().chunkSize(512 * 1024)  //分片上传时，每片的大小
            .putThreshhold(1024 * 1024) // 启用分片上传阀值
            .connectTimeout(10) // 链接超时
            .useHttps(true) // 是否使用https上传域名
            .zone(com.star.baselibrary.net.config.HostType.uploadZone())
            .responseTimeout(60).build() // 服务器响应超时
        uploadManager = UploadManager(builder)

    }

    /**
     * Shows AppConfig.city only while isShowAdress is 1; any other value shows the hidden-location
     * label.
     */
    fun setCity(){
        if (isShowAdress==1){
            var ip = AppConfig.city
            requireView().findViewById<TextView>(R.id.tv_ready_startcity).text = ip
        }else{
            requireView().findViewById<TextView>(R.id.tv_ready_startcity).text = getString(R.string.live_location_hide)
        }
    }
    override fun onClick(v: View?) {
        Log.d("hailiao", "onClick:->run2222 ")
        when (v?.id) {
            // Opens the background gallery with request code 225; onActivityResult has no branch
            // for 225, and the preview is updated by the hailiao_chice_background event instead.
            R.id.tv_live_bg -> {
                startActivity(
                    HiChatBackGroundImageActivity::class.java,
                    Bundle(),
                    225
                )
            }

            R.id.ll_location -> {
                // Turning the location off updates the label at once. Turning it on only sets the
                // flag and asks a BaseActivity host for permission, so the label text is not
                // changed here.
                if (isShowAdress==1){
                    isShowAdress = 0
                    requireView().findViewById<TextView>(R.id.tv_ready_startcity).text = getString(R.string.live_location_hide)
                }else{
                    isShowAdress = 1
                    if (activity is BaseActivity){
                        (activity as BaseActivity).requestPermissionAciton()
                    }
                }

            }

            // The picker opens only when camera and both storage permissions are granted, limited
            // to one image with a camera option, and its result returns as 256. Otherwise the
            // permissions are requested with code 1011, which onRequestPermissionsResult handles;
            // that request casts context to Activity.
            R.id.tv_update_image -> {
                if (context?.let {
                        PermissionsMUtil.isWhetherTherePermission(
                            it,
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    } == true){
                    val intent = Intent(context, MyImagePickActivity::class.java)
                    intent.putExtra("IsNeedCamera", true)
                    intent.putExtra("MaxNumber", 1)
                    intent.putExtra("isNeedFolderList", true)
                    startActivityForResult(intent, 256)
                }else{
                    PermissionsMUtil.applyPermission(
                        context as Activity,
                        1011,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                }


            }

            R.id.tv_game_choice1 -> {    //直播频道
                Log.d("hailiao", "onClick:->tv_game_choice1 ")
                val bundle = Bundle()
                bundle.putString("liveType", getString(R.string.select_live_channel))
                val intent = Intent(context, LiveChannelActivity::class.java)
                    .putExtras(bundle)
                // The channel picker result comes back under LIVE_REQUEST_CODE (200).
                startActivityForResult(intent, LIVE_REQUEST_CODE)
            }

            R.id.tv_live_introduction -> { //直播简介
                GameIntroductionDialog.setGameType(GameType.USER)
                    .setContext(context).show()
            }

            // The three mode buttons act as a radio group: each branch selects its own button,
            // clears the other two and sets channel to 0, 1 or 2.
            R.id.tv_radio_station_mode -> {    // 电台模式
                requireView().findViewById<TextView>(R.id.tv_radio_station_mode).isSelected = true
                requireView().findViewById<TextView>(R.id.tv_four_voice).isSelected = false
                requireView().findViewById<TextView>(R.id.tv_eight_voice).isSelected = false
                channel = 0

            }

            R.id.tv_four_voice -> {    // 多人会议模式
                requireView().findViewById<TextView>(R.id.tv_radio_station_mode).isSelected = false
                requireView().findViewById<TextView>(R.id.tv_four_voice).isSelected = true
                requireView().findViewById<TextView>(R.id.tv_eight_voice).isSelected = false
                channel = 1

            }

            R.id.tv_eight_voice -> {    // 多人会议模式
                requireView().findViewById<TextView>(R.id.tv_radio_station_mode).isSelected = false
                requireView().findViewById<TextView>(R.id.tv_four_voice).isSelected = false
                requireView().findViewById<TextView>(R.id.tv_eight_voice).isSelected = true
                channel = 2

            }

            R.id.btn_start_live -> {//开启直播

                // Taps that FastClickUtil reports as too quick are dropped, so one press cannot
                // start two room creations.
                if (FastClickUtil.isFastClick()){
                    return
                }
                preparationBroadcast()
            }
        }

    }

    //开始准备直播
    private fun startLive() {
        // The UserModel is stored in the UserModelManager singleton before the room is created, so
        // the next screen can read the user id, name, avatar and signature.
        val userModel = UserModel()
        userModel.userId = (getUserID())
        userModel.userName = viewModel.userDataLiveData.value?.nickname
            ?: getUserID()
        val roomName = requireView().findViewById<EditText>(R.id.et_start_live_title).text.toString()
        // An empty title becomes the user id plus "room", e.g. user 1001 gives "1001room"; a title
        // of only spaces is not empty and is kept as typed.
        val title = if (roomName == "") {
            getUserID()+ "room"
        } else {
            roomName
        }
        val property = MyApplication.getInstance().getProperty("avatar_cover")


        // A null or empty property falls back to the fetched avatar, matching the isEmpty check
        // when the preview loads.
        userModel.userAvatar = if (TextUtils.isEmpty(property)){
            viewModel.userDataLiveData.value?.avatar
        }else{
            property
        }
        // The user signature is generated locally from the user id and sdkAppid, which is parsed
        // as an Int and throws if it is not numeric.
        userModel.userSig = GenerateTestUserSig.genTestUserSig(
            getUserID(), MyApplication.getInstance().sdkAppid.toInt()
        )
        UserModelManager.getInstance().userModel = userModel


        // A new observer is added on every start tap. When the image list arrives, it picks the
        // saved position as a string index, e.g. "2" gives the third image, or the first image, or
        // "" for an empty list; a non-numeric or out-of-range position throws.
        viewModel.hiChatImageData.observe(this){
            if (it != null) {
                val intProperty = MyApplication.getInstance().getProperty("hiliao_backimg_position")
                if (intProperty != ""){
                    background_url = viewModel.hiChatImageList.get(intProperty.toInt())
                }else{
                    background_url = if (viewModel.hiChatImageList.lastIndex >= 0) viewModel.hiChatImageList.get(0) else ""
                }
            }

        }
        // Radio mode (channel 0) maps to room_model 5 with voice_value 1, four-seat mode
        // (channel 1) to 4 with 4, and eight-seat mode (channel 2) to 4 with 8.
        if (channel == 0) {
            room_model = 5
            voice_value = 1
        }

        if (channel == 1) {
            room_model = 4
            voice_value = 4
        }

        if (channel == 2) {
            room_model = 4
            voice_value = 8
        }
        // An empty cached list under hailiaobackImgList triggers a fetch, and imgList is set only
        // when that arrives, which can be after this method has already sent the request.
        if ("" == (MyApplication.getInstance().getProperty("hailiaobackImgList"))){
            viewModel.getBackGroundHiliao()
            viewModel.hiChatImageData.observe(this){
                if (it != null) {
                    imgList = it
                }
            }

        }else{
            // The cached property holds a JSON array of URL strings, copied into a LinkedList.
            imgList = LinkedList(
                GsonUtils.getInsatance().jsonToList(
                    MyApplication.getInstance().getProperty("hailiaobackImgList"),
                    String::class.java
                )
            )
        }

        // imgList may still be loading asynchronously
        if (::imgList.isInitialized){
            // This runs only if imgList was filled above, and it indexes imgList.
            val intProperty = MyApplication.getInstance().getProperty("hiliao_backimg_position")
            if (intProperty != ""){
                background_url = imgList.get(intProperty.toInt())
            }else{
                background_url = if (imgList.lastIndex >= 0) imgList.get(0) else ""
            }
        }


        // The introduction text saved under hiliao_hailiao_introduce is sent together with the
        // mode, cover, background and location flag.
        val content = MyApplication.getInstance().getProperty("hiliao_hailiao_introduce")
        viewModel.startLive(title, 0, coverUrl ?: "", voice_value, background_url, room_model, content,isShowAdress)
        // Clearing old observers first keeps repeated taps from stacking several createRoomData
        // observers, each of which would open StartLiveActivity.
        viewModel.createRoomData.removeObservers(this)
        // On a created room, everything StartLiveActivity needs goes into one bundle: the room
        // bean, its activity, goods and coupon data as JSON, fixed beauty levels 1 and 2, the
        // background, the title and the channel as a string.
        viewModel.createRoomData.observe(this) {
            if (it != null) {
                Log.d("hailiao", "onClick:createroom $it")
                createRoomBean = it
                mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(context)
                val bundle = Bundle()
                bundle.putBoolean("isHiChat",true)
                bundle.putString("roomType", "1")
                bundle.putString("backgroundcover", background_url)
                val params = BeautyParams()
                params.mBeautyProgress = 1
                params.mRuddyProgress = 2
                bundle.putParcelable("beauty", params)
                bundle.putParcelable("createRoom", it)
                bundle.putString("json", GsonUtils.getInsatance().beanToJson(it.new_activity))
                bundle.putString("goods_activity", GsonUtils.getInsatance().beanToJson(it.activty_goods))
                bundle.putString("coupon_activity", GsonUtils.getInsatance().beanToJson(it.coupon))
                bundle.putBoolean(VOICEROOM_NEED_REQUEST, true)
                bundle.putString(VOICEROOM_ROOM_NAME, title)
                bundle.putString(VOICEROOM_ROOM_COVER, background_url)
                bundle.putString("hailiao_chanel",channel.toString())
                (getActivity() as? ReadyLiveActivity)?.videoPlayerEnd()
                gotoActivity(
                    StartLiveActivity::class.java,
                    true,
                    bundle
                )
                // The host activity is finished after navigation, so back from the live screen
                // does not return to this setup screen.
                activity?.finish()
            }

        }
    }

    /**
     * Handles gift-download events. "isBigGiftDownFinish" closes the base loading dialog, not
     * customDialog. "downloadFinish" shows progress as finished/all, e.g. "3/10", and switches the
     * title to success once the counts match. "allDownloadFinish" shows the success title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventBase: MessageEvent) {
        //下载大礼物的全部文件成功了
        if (eventBase.flag == "isBigGiftDownFinish") {
            dismissDialog()
        } else if (eventBase.flag == "downloadFinish") {
            // Both counts come from GiftResourcesManager on every event, and the !! operators
            // throw if it or either query returns null.
            val finishSize = GiftResourcesManager.getInstance()!!.queryGiftResourcesFinish(context)!!.size
            val allSize = GiftResourcesManager.getInstance()!!.queryGiftResourcesAll(context)!!.size
            if (finishSize!=allSize){
                if (customDialog != null) {
                    customDialog?.show()
                    customDialog!!.setTextContent(
                        StringUtils.getString(R.string.download_progress) + "："
                                + finishSize + "/" + allSize
                    )
                }
            }else{
                customDialog?.setTitle(StringUtils.getString(R.string.gift_success_can))
                customDialog?.setTextContent("")
            }

        } else if (eventBase.flag == "allDownloadFinish") {
            if (customDialog != null) {
                // Dismiss then show brings the dialog back up even if the user closed it while the
                // downloads were running.
                customDialog?.dismiss()
                customDialog?.show()
                customDialog!!.setTitle(StringUtils.getString(R.string.gift_success_can))
                customDialog!!.setTextContent("")
            }
        }

    }

    //准备好直播
    private fun preparationBroadcast() {
        // Only the stored value "1" counts as all big gifts downloaded; null or any other value
        // shows the progress dialog, which still lets the user continue.
        if (AppConfig.getAppConfig().getProperty(
                context,
                "isBigGiftDownFinish"
            ) != null && AppConfig.getAppConfig()
                .getProperty(context, "isBigGiftDownFinish") == "1"
        ) {

            if (MyApplication.getInstance().isAnchor) { //主播
                startLive()
            } else  //不是主播
            {
                showTipDialog()
            }

        } else {

            // The counts are read once here for the initial text; later changes arrive through
            // onMessageEvent.
            val finishSize = GiftResourcesManager.getInstance()!!.queryGiftResourcesFinish(context)!!.size
            val allSize = GiftResourcesManager.getInstance()!!.queryGiftResourcesAll(context)!!.size
            if (customDialog == null) {
                customDialog = CustomDialog(
                    activity,
                    StringUtils.getString(R.string.wait_download),
                    StringUtils.getString(R.string.cancel),
                    StringUtils.getString(R.string.start_broadcasting_immediately)
                )
            }
            // The listener is set again on every tap. It makes the same isAnchor check as the
            // branch above.
            customDialog?.setDialogListener {
                if (MyApplication.getInstance().isAnchor) {
                    startLive()
                } else {
                    showTipDialog()
                }
            }
            // show runs before setTextContent so the text is set on a dialog that is already
            // displayed.
            customDialog?.show()
            customDialog?.setTextContent(
                StringUtils.getString(R.string.download_progress) + "："
                        + finishSize + "/" + allSize
            )
        }


    }

    //检测是否有开播权限
    private fun checkLiveAuthority() {
        // The result is delivered asynchronously to the allLiveDataSetting observer registered in
        // initKtView.
        viewModel.getAnchorApplicationSetting()
    }

    //弹出权限提示弹窗
    private fun showTipDialog() {
        // Reuses the dialog_add_goods layout; its cancel button id comes from another module's R
        // class.
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_add_goods, null)
        val tvTilte = dialogView.findViewById<TextView>(R.id.tv_tilte)
        val cancelBtn = dialogView.findViewById<TextView>(com.tencent.liteav.demo.videoediter.R.id.tv_cancel)
        val confirmBtn = dialogView.findViewById<TextView>(R.id.dia_sure)
        tvTilte.text = StringUtils.getString(R.string.you_not_have_live_want_confirm)
        cancelBtn.text = StringUtils.getString(R.string.fou)
        confirmBtn.text = StringUtils.getString(R.string.shi)
        // The tip dialog is not cancelable: confirming dismisses it and runs the permission check,
        // cancelling only dismisses it, and nothing is shown when BaseDialog.instance is null.
        BaseDialog.instance
            ?.setLayoutView(dialogView)
            ?.setWindow(0.8, 0.0)
            ?.isCancelable(false)
            ?.setOnSureClickListener(confirmBtn, object : BaseDialog.OnSureClickListener {
                override fun onClick(dialogs: Dialog?) {
                    dialogs?.dismiss()
                    checkLiveAuthority() //检测直播权限
                }
            })
            ?.setOnCancelClickListener(cancelBtn, object : BaseDialog.OnCancelClickListener {
                override fun onClick(dialogs: Dialog?) {
                    dialogs?.dismiss()
                }
            })?.showCenter()
    }

    private fun updatedUI(entity: User) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 1011 from the image-picker branch is handled; when the callback's list
        // is non-empty, a dialog points the user to the settings for camera and storage
        // permissions.
        PermissionsMUtil.onPermissionsResult(
            requestCode,
            grantResults,
            1011,
            *permissions
        ) {
            if (it.isNotEmpty()){  DialogUtil.showSettingDialog(mthis, StringUtils.getString(R.string.camera_permissions_storage_permissions))
        } }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventBase: BaseEvent?){
        if (eventBase is MessageEvent){
            if (eventBase.flag == "hailiao_chice_background"){
                //选择了一张图片
                val data = eventBase.data
                val url = viewModel.hiChatImageList.get(data.toInt())
                requireView().findViewById<ImageView>(R.id.image_voice_background).visibility = View.VISIBLE
                GlideUtil.getInstance().loadLiveUrlNoDefaultImg(
                    context,
                    url,
                    requireView().findViewById(R.id.image_voice_background),
                    R.drawable.empty_drawable
                )
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 256 is the image picker and UCrop.REQUEST_CROP is a crop result; both hand
        // the resulting file to getQiniuToken, and the UCrop.RESULT_ERROR branch shows the crop
        // error message.
        when(requestCode){
            256 -> {
                if (data==null){
                    return
                }
                if (resultCode == Activity.RESULT_OK) {
                    val list: ArrayList<ImageFile>? =
                        data.getParcelableArrayListExtra("ResultPickImage")
                    // Only the first picked image is uploaded, since the picker was opened with
                    // MaxNumber 1.
                    if (list!!.size > 0){
                        val resultUri: Uri = Uri.fromFile(File(list[0].path))
                        getQiniuToken(File(resultUri.path!!))
                    }
                }
            }

            UCrop.REQUEST_CROP -> {
                val resultUri: Uri? = if (data != null) UCrop.getOutput(data) else null
                resultUri?.let { getQiniuToken(File(it.path!!)) }
            }

            UCrop.RESULT_ERROR -> {
                Toasty.info(context!!, UCrop.getError(
                    data!!
                )!!.message!!).show()
            }
        }
    }

    //获取七牛token
    private fun getQiniuToken(path: File) {
        // The loading dialog opened here is closed on a token error, on a response without data,
        // or in the upload completion handler.
        showDialog(StringUtils.getString(R.string.uploading) + "……", false);
        val params: MutableMap<String, Any> = HashMap()
        // The token request carries the type "avatar" and the File object itself as filename.
        params["type"] = "avatar"
        params["filename"] = path
        AppApiService.getInstance().getQiniuToken(params,
            object : NetObserver<BaseResponse<QiniuTokenInfo>>(mthis, false) {
                override fun disposable(d: Disposable) {
                    // Subscriptions are handed to addCompositeDisposable so the base fragment can
                    // track them.
                    addCompositeDisposable(d)
                }

                override fun onError(code: Int, msg: String) {
                    dismissDialog()
                }

                override fun onSuccess(entity: BaseResponse<QiniuTokenInfo>?) {
                    // A response with data supplies the token, the storage key and the final
                    // public URL; the URL is kept only if the upload succeeds.
                    if (entity?.data != null) {
                        val token = entity.data!!.token
                        val key = entity.data!!.key
                        val url = entity.data!!.url
                        upLoadServer(path, key, token, url)
                    } else {
                        Toasty.info(mthis, StringUtils.getString(R.string.image_upload_failed)).show()
                        dismissDialog()
                    }
                }
            })
    }
    //调取七牛云
    private fun upLoadServer(path: File, key: String, token: String, url: String){
        if (uploadManager != null) {
            // The completion handler closes the loading dialog and logs the result. On success it
            // records coverUrl, which startLive then sends as the cover, and loads the new
            // preview; on failure it shows the Qiniu error. The trailing null passes no upload
            // options.
            uploadManager!!.put(path, key, token, { key1: String, info: ResponseInfo, res: JSONObject? ->
                dismissDialog()
                TLog.error("==================>>key1=>$key1,info=>$info,res=>$res")
                if (info.isOK) {
                    coverUrl = url
                    GlideUtil.getInstance().loadSquareDefaultCorner(
                        context,
                        url,
                        requireView().findViewById(R.id.iv_live_select_pic1)
                    )
                } else {
                    Toasty.info(mthis, info.error).show()
                }
            }, null)
        }
    }
}
