/*
 * Holds the state for a voice chat room screen and its setup flow. Each loader either fills a
 * LinkedList field locally or calls AppApiService, then publishes the result to a matching
 * MutableLiveData that the UI observes. Network results arrive through NetObserver or
 * LiveNetObserver callbacks, whose onSuccess and onError write LiveData, show a toast or run a
 * caller-supplied callback. Most loaders clear and refill the same list object before posting it
 * again, so observers receive the same instance each time and must redraw from its contents. The
 * more-menu list is built lazily once from stored properties and the isManage flag, so
 * hiChatMoreFun must run before that list is first read.
 */
package com.valnovo.live.ui.hichat.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.LiveNetObserver
import com.valnovo.live.api.NetObserver
import com.valnovo.live.application.MyApplication
import com.valnovo.live.entity.response.User
import com.valnovo.live.entity.response.bean.CreateRoomBean
import com.valnovo.live.event.UpdatePersonalAvatar
import com.valnovo.live.ui.dynamic.entity.DynamicSortBean
import com.valnovo.live.ui.hichat.BackGroundBean
import com.valnovo.live.ui.hichat.HiChatMoreBean
import com.valnovo.live.ui.hichat.ReplyListBean
import com.valnovo.live.ui.hichat.UserInfo
import com.valnovo.live.ui.hichat.UserSig
import com.valnovo.live.ui.hichat.expand.HiChatBaseExpand
import com.valnovo.live.ui.hichat.expand.HiChatExpandBean
import com.valnovo.live.ui.hichat.expand.HiChatJumpLineGiftExpand
import com.valnovo.live.ui.hichat.expand.HiChatJumpLinePlaceHolderExpand
import com.valnovo.live.ui.hichat.expand.HiChatJumpLineUserExpand
import com.valnovo.live.ui.hichat.expand.HiChatRadioLinkExpand
import com.valnovo.live.ui.hichat.expand.HiChatSetJumpLineExpand
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.entity.AnchorApplicationBean
import com.valnovo.live.ui.live.entity.AnchorSetBean
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.utils.L
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.AppConfig
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.util.HashMap
import java.util.LinkedList

/**
 * A ViewModel tied to the Application: every network observer here is constructed with
 * getApplication(), and only saveCover takes a separate Context, for its waiting dialog.
 */
class HiChatViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Receives the fetched user on success and null after a failed fetch, so observers treat null
     * as the error case.
     */
    val userDataLiveData by lazy { MutableLiveData<User?>() }
    /**
     * Tab labels filled by getSort; sortSelectItem mutates this same instance in place and posts
     * it again.
     */
    val sortList: LinkedList<DynamicSortBean> by lazy { LinkedList() }

    val sortLiveData by lazy { MutableLiveData<LinkedList<DynamicSortBean>>() }

    //标题
    val hiChatList: LinkedList<String> by lazy { LinkedList() }

    //标题
    val hiChatData by lazy { MutableLiveData<LinkedList<String>>() }

    //封面
    val hiChatImageList: LinkedList<String> by lazy { LinkedList() }

    //封面
    val hiChatImageData by lazy { MutableLiveData<LinkedList<String>>() }

    //跳麦礼物
    val hiChatGiftList: LinkedList<String> by lazy { LinkedList() }

    //跳麦礼物
    val hiChatGiftData by lazy { MutableLiveData<LinkedList<String>>() }

    //跳麦
    val hiChatJumpLineList: LinkedList<HiChatExpandBean<String>> by lazy { LinkedList() }

    //跳麦
    val hiChatJumpLineData by lazy { MutableLiveData<LinkedList<HiChatExpandBean<String>>>() }

    /**
     * 电台连麦
     */
    val hiChatRadioLinkList: LinkedList<HiChatExpandBean<TRTCVoiceRoomDef.UserInfo>> by lazy { LinkedList() }

    //电台连麦
    val hiChatRadioLinkData by lazy { MutableLiveData<LinkedList<HiChatExpandBean<TRTCVoiceRoomDef.UserInfo>>>() }

    //申请列表
    val applyList by lazy { MutableLiveData<List<UserInfo>>() }
    val userSig by lazy { MutableLiveData<String>() }

    /**
     * 创建语音房
     */
    val createRoomData by lazy { MutableLiveData<CreateRoomBean>() }
    /**
     * 语音房背景图
     */
    val backgroundDate by lazy { MutableLiveData<List<BackGroundBean>>() }


    /**
     * 电台麦位列表
     */
    val hiChatSeatList: LinkedList<TRTCVoiceRoomDef.UserInfo> by lazy { LinkedList() }

    //电台麦位列表
    val hiChatSeathiChatData by lazy { MutableLiveData<LinkedList<TRTCVoiceRoomDef.UserInfo>>() }

    /**
     * Fetches the anchor application settings and posts them to allLiveDataSetting. On error it
     * shows the server message as a toast, or an empty string when the message is null. Both paths
     * call dismiss().
     */
    fun getAnchorApplicationSetting() {
        AppApiService.getInstance().getApplicationAnchorStatsSetting(object : NetObserver<BaseResponse<AnchorSetBean>>(getApplication<Application>(), false) {
            override fun disposable(disposable: Disposable) {
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                dismiss()
            }

            override fun onSuccess(entity: BaseResponse<AnchorSetBean>?) {
                // allLiveDataSetting is declared below this method; because it is lazy, it is
                // created on first access, either here or when an observer subscribes.
                allLiveDataSetting.value = entity?.data
                dismiss()

            }
        })
    }

    /**
     * 主播申请设置
     */
    val allLiveDataSetting by lazy { MutableLiveData<AnchorSetBean>() }

    /**
     * Fetches the anchor application status and posts it to allLiveData; it follows the same toast
     * and dismiss pattern as getAnchorApplicationSetting.
     */
    fun getAnchorStats() {
        AppApiService.getInstance().getApplicationAnchorStats(object : NetObserver<BaseResponse<AnchorApplicationBean>>(getApplication<Application>(), false) {
            override fun disposable(disposable: Disposable) {
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                dismiss()
            }

            override fun onSuccess(entity: BaseResponse<AnchorApplicationBean>?) {
                // Logs the response data as JSON before posting it.
                Log.d("申请主播状态", com.star.baselibrary.util.GsonUtils.toJson(entity?.data))
                allLiveData.value = entity?.data
                dismiss()
            }
        })
    }

    /**
     * 主播状态列表
     */
    val allLiveData by lazy { MutableLiveData<AnchorApplicationBean>() }

    /**
     * 返回列表上的标签标题
     */
    fun getSort() {
        // Loads the tab categories, marks the first one selected and posts sortList. A null
        // response or an empty list still posts the list after clearing it, so the UI drops any
        // old tabs.
        AppApiService.getInstance()
                .getLiveHiChatSort(object : NetObserver<BaseResponse<LinkedList<DynamicSortBean>>>(getApplication<Application>(), false) {
                    override fun disposable(disposable: Disposable) {

                    }

                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(context, msg ?: "")
                    }

                    override fun onSuccess(entity: BaseResponse<LinkedList<DynamicSortBean>>?) {
                        // Clearing first keeps repeated calls from appending duplicate tabs.
                        sortList.clear()
                        entity?.let {
                            it.data?.let {
                                // This size check avoids indexing into an empty list. Only the
                                // first tab starts selected.
                                if (it.size > 0) {
                                    it[0].select = true
                                }
                                sortList.addAll(it)
                            }
                        }
                        sortLiveData.value = sortList
                    }
                })
    }

    /**
     * A lambda property, so callers invoke it as sortSelectItem(position). It leaves exactly one
     * item selected when position is in range: position 2 of 5 selects only index 2. An
     * out-of-range position clears every selection but still posts the list.
     */
    val sortSelectItem = { position: Int ->
        sortList.forEachIndexed { index, dynamicSortBean ->
            dynamicSortBean.select = index == position
        }
        sortLiveData.value = sortList
    }

    /**
     * 返回列表上的标签标题[测试数据]
     */
    fun getHiChatList_2() {
        // Rebuilds ten empty placeholder titles, because 0..9 is inclusive, so the list has rows
        // to render.
        hiChatList.clear()
        for (i in 0..9) {
            hiChatList.add("")
        }
        hiChatData.value = hiChatList
    }

    /**
     * 封面图片列表[测试数据]
     */
    fun getHiChatImageList_2() {
        // Replaces the cover list with a fixed set of twelve remote images and posts it.
        // getBackGroundHiliao later overwrites this same list with server data.
        hiChatImageList.clear()
        hiChatImageList.add("https://liteav-test-1252463788.cos.ap-guangzhou.myqcloud.com/voice_room/voice_room_cover1.png")
        hiChatImageList.add("https://liteav-test-1252463788.cos.ap-guangzhou.myqcloud.com/voice_room/voice_room_cover2.png")
        hiChatImageList.add("https://liteav-test-1252463788.cos.ap-guangzhou.myqcloud.com/voice_room/voice_room_cover3.png")
        hiChatImageList.add("https://liteav-test-1252463788.cos.ap-guangzhou.myqcloud.com/voice_room/voice_room_cover4.png")
        hiChatImageList.add("https://liteav-test-1252463788.cos.ap-guangzhou.myqcloud.com/voice_room/voice_room_cover5.png")
        hiChatImageList.add("https://liteav-test-1252463788.cos.ap-guangzhou.myqcloud.com/voice_room/voice_room_cover6.png")
        hiChatImageList.add("https://liteav-test-1252463788.cos.ap-guangzhou.myqcloud.com/voice_room/voice_room_cover7.png")
        hiChatImageList.add("https://liteav-test-1252463788.cos.ap-guangzhou.myqcloud.com/voice_room/voice_room_cover8.png")
        hiChatImageList.add("https://liteav-test-1252463788.cos.ap-guangzhou.myqcloud.com/voice_room/voice_room_cover9.png")
        hiChatImageList.add("https://liteav-test-1252463788.cos.ap-guangzhou.myqcloud.com/voice_room/voice_room_cover10.png")
        hiChatImageList.add("https://liteav-test-1252463788.cos.ap-guangzhou.myqcloud.com/voice_room/voice_room_cover11.png")
        hiChatImageList.add("https://liteav-test-1252463788.cos.ap-guangzhou.myqcloud.com/voice_room/voice_room_cover12.png")

        hiChatImageData.value = hiChatImageList

    }

    private val mBeautyLevel = 5
    private val mWhiteningLevel = 3
    private val mRuddyLevel = 2
    private val mFilterMixLevel = 5
    private var mFilterIdx = 0
    private val sharpness = "1"
    private val beautyStats = "0"
    private val isMirroring = true

    /**
     * 更多弹窗
     */
    fun hiChatMoreFun(isManage: Boolean): List<HiChatMoreBean> {
        // isManage is read only when iconList is first built. The flag passed on the first call
        // therefore decides whether manager-only entries appear, and later calls return the cached
        // list unchanged.
        this.isManage = isManage
        return iconList
    }
    /**
     * 跳麦礼物列表
     */
    fun getJumpLineGift() {
        // Adds 32 empty placeholders, because until excludes 32, and posts them for the gift grid.
        hiChatGiftList.clear()
        for (i in 0 until 32) {
            hiChatGiftList.add("")
        }
        hiChatGiftData.value = hiChatGiftList
    }
    /**
     * 跳麦列表
     */
    fun getJumpLine() {
        // Builds four rows. Each row's index chooses its expand type: 0 gift, 1 set, 2 user, and 3
        // or above placeholder. The index is also passed as the second argument to
        // HiChatExpandBean.
        hiChatJumpLineList.clear()
        var expand: HiChatBaseExpand<String>
        for (i in 0 until 4) {
            when (i) {
                0 -> expand = HiChatJumpLineGiftExpand()
                1 -> expand = HiChatSetJumpLineExpand()
                2 -> expand = HiChatJumpLineUserExpand()
                else -> expand = HiChatJumpLinePlaceHolderExpand()
            }
            hiChatJumpLineList.add(HiChatExpandBean("", i, expand))
        }
        hiChatJumpLineData.value = hiChatJumpLineList
    }
    /**
     * 电台连麦
     * @param pageIndex 0、1、2 分别读取 list_0、list_1、list_2
     */
    fun getHiChatRadioLink(pageIndex: Int) {
        // pageIndex selects the stored JSON list read: 0 reads list_0, 1 reads list_1, 2 reads
        // list_2. Each user is wrapped in a HiChatExpandBean with a HiChatRadioLinkExpand. A null
        // or empty stored list posts this just-cleared list, so the page shows empty. A pageIndex
        // outside 0..2 posts nothing.
        hiChatRadioLinkList.clear()
        // A new list is built on every call, so each posted value is a fresh instance rather than
        // hiChatRadioLinkList.
        val list = LinkedList<HiChatExpandBean<TRTCVoiceRoomDef.UserInfo>>()
        if (pageIndex==0){
            val list_0 = GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("list_0"), TRTCVoiceRoomDef.UserInfo::class.java)
            if (list_0!=null){
                if (list_0.size > 0) {
                    list_0.forEachIndexed { index, _ ->
                        val expand = HiChatRadioLinkExpand()
                        // listSize holds the item's position, not a count: three users get the
                        // values 0, 1 and 2. listType records the page.
                        expand.listSize = index
                        expand.listType = pageIndex
                        val data = list_0[index]
                        val chatExpand = HiChatExpandBean(data, pageIndex, expand)
                        list.add(chatExpand)
                        // Posted inside the loop, so the value is set once per item with the
                        // growing list; the final post holds every item.
                        hiChatRadioLinkData.value = list
                    }
                }else{
                    hiChatRadioLinkData.value = hiChatRadioLinkList
                }
            }else{
                hiChatRadioLinkData.value = hiChatRadioLinkList
            }
        }
        if (pageIndex==1){
            val list_1 = GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("list_1"), TRTCVoiceRoomDef.UserInfo::class.java)
            if (list_1!=null){
                if (list_1.size > 0) {
                    list_1.forEachIndexed { index, _ ->
                        val expand = HiChatRadioLinkExpand()
                        expand.listSize = index
                        expand.listType = pageIndex
                        val data = list_1[index]
                        val chatExpand = HiChatExpandBean(data, pageIndex, expand)
                        list.add(chatExpand)
                        hiChatRadioLinkData.value = list
                    }
                }else{
                    hiChatRadioLinkData.value = hiChatRadioLinkList
                }
            }else{
                hiChatRadioLinkData.value = hiChatRadioLinkList
            }
        }
        if (pageIndex==2){
            val list_2 = GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("list_2"), TRTCVoiceRoomDef.UserInfo::class.java)
            if (list_2!=null){
                if (list_2.size > 0) {
                    list_2.forEachIndexed { index, _ ->
                        val expand = HiChatRadioLinkExpand()
                        expand.listSize = index
                        expand.listType = pageIndex
                        val data = list_2[index]
                        val chatExpand = HiChatExpandBean(data, pageIndex, expand)
                        list.add(chatExpand)
                        Log.d("hailiao", "getHiChatRadioLink:" + chatExpand)
                        hiChatRadioLinkData.value = list
                    }
                }else{
                    hiChatRadioLinkData.value = hiChatRadioLinkList
                }
            }else{
                hiChatRadioLinkData.value = hiChatRadioLinkList
            }
        }
    }
    /**
     * isSelf picks the endpoint: getUserInfo for the current user, getNewHomeInfo for anyone else.
     * Both post the user on success, and both toast and post null on error.
     */
    fun getUserData(userId: String, isSelf: Boolean) {
        val params: Map<String, Any> = mapOf("user_id" to userId)
        if (isSelf) {
            AppApiService.getInstance().getUserInfo(params, object : NetObserver<BaseResponse<User>>(getApplication<Application>(), false) {
                override fun disposable(disposable: Disposable) {
                }

                override fun onSuccess(entity: BaseResponse<User>?) {
                    val userId_2 = MyApplication.getInstance().userId_2
                    // The user is saved locally only when the returned user_id matches the stored
                    // userId_2. A response for a different account therefore never replaces the
                    // saved info, but it is still posted.
                    if (userId_2 == entity?.data?.user_id)
                        MyApplication.getInstance().saveUserInfo(entity?.data)
                    userDataLiveData.value = entity?.data
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(getApplication(), msg ?: "")
                    userDataLiveData.value = null
                }
            })
        } else {

            AppApiService.getInstance().getNewHomeInfo(params, object : NetObserver<BaseResponse<User>>(getApplication<Application>(), false) {
                override fun disposable(disposable: Disposable) {
                }

                override fun onSuccess(entity: BaseResponse<User>?) {
                    userDataLiveData.value = entity?.data
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(getApplication(), msg ?: "")
                    userDataLiveData.value = null
                }
            })
        }
    }
    /**
     * Saves a new cover URL. callBack runs on both success and error, so it signals completion,
     * not outcome. Only success posts UpdatePersonalAvatar("cover") on EventBus for other screens
     * to react to.
     */
    fun saveCover(url: String,  c: Context, callBack: () -> Unit) {

        val params: Map<String, Any> = mapOf("cover" to url)
        AppApiService.getInstance().saveCover(params, object : NetObserver<BaseResponse<Any>>(getApplication<Application>(), false) {
            override fun disposable(disposable: Disposable) {
                // The waiting dialog is shown from the disposable hook using the caller's Context;
                // dismiss() in both outcome callbacks closes it.
                showDialog(StringUtils.getString(R.string.home_my_infor_waite_hou) + "...",c)

            }

            override fun onSuccess(entity: BaseResponse<Any>?) {
                EventBus.getDefault().post(UpdatePersonalAvatar("cover"))
                callBack()

                dismiss()
            }

            override fun onError(code: Int, msg: String) {
                callBack()
                dismiss()
            }
        })
    }
    /**
     * Builds the create-room request from the given fields plus fixed values and posts the created
     * room to createRoomData on success. Failures are only logged, so createRoomData keeps its
     * previous value.
     */
    fun startLive( title: String,
                   type: Int,
                   coverUrl: String,
                   voice_value: Int,
                   background_url: String,
                   room_model: Int,
                   introuduce: String,
                   isShowAddress: Int){
         val params = HashMap<String, Any>()
        params["title"] = title
        params["type"] = type
        params["type_val"] = " "
        params["cover_url"] = coverUrl
        params["room_channel"] = 0
        params["voice_value"] = voice_value
        params["background_url"] = background_url
        params["room_model"] = room_model
        params["content"] = introuduce
        params["content"] = introuduce
        // An isShowAddress of 0 sends "0" for both coordinates. Any other value sends AppConfig's
        // current lat and lng, turned into strings by the "" + concatenation: an isShowAddress of
        // 1 with lat 31.2 sends "31.2".
        if (isShowAddress==0){
            params["lat"] = "0"
            params["lng"] = "0"
        }else{
            params["lat"] = "" + AppConfig.lat
            params["lng"] = "" + AppConfig.lng
        }

        // Uses LiveNetObserver rather than NetObserver, and no toast is shown on error.
        AppApiService.getInstance().createRoom(params, object : LiveNetObserver<BaseResponse<CreateRoomBean>>(getApplication<Application>(), false) {
            override fun disposable(disposable: Disposable) {

            }

            override fun onError(code: Int, msg: String) {
                Log.d("hailiao", "creattroom"+msg)
            }

            override fun onSuccess(entity: BaseResponse<CreateRoomBean>?) {
                createRoomData.value = entity?.data
                Log.d("hailiao", "creattroomsuccess")
            }
        })
    }
    fun getBackGroundHiliao() {

        // Requests at most 100 backgrounds starting at offset 0, so any beyond that are not
        // loaded.
        val params: Map<String, Any> = mapOf("offset" to 0, "length" to 100)

        AppApiService.getInstance().getbackgroud(params,
            object : NetObserver<BaseResponse<List<BackGroundBean>>>(getApplication<Application>(), false) {
                override fun disposable(disposable: Disposable) {

                }

                override fun onError(code: Int, msg: String?) {
                    Log.d("hailiao", "onError: " + msg)
                }

                override fun onSuccess(entity: BaseResponse<List<BackGroundBean>>?) {

                    entity?.let {
                        // Replaces the cover list with each background's image_url and posts it.
                        // It then persists the list as JSON under the property hailiaobackImgList.
                        // backgroundDate receives the full background objects.
                        hiChatImageList.clear()
                        it.data.forEachIndexed { index, background ->
                            hiChatImageList.add(background.image_url)

                        }
                        hiChatImageData.value = hiChatImageList
                        MyApplication.getInstance().setProperty(
                            "hailiaobackImgList",
                            GsonUtils.getInsatance().beanToJson(hiChatImageList)
                        )
                        val volumeList = GsonUtils.getInsatance().jsonToList(
                            MyApplication.getInstance().getProperty("hailiaobackImgList"),
                            String::class.java
                        )
                        backgroundDate.value = it.data
                    }
                }
            })
    }
    /**
     * Clears and refills hiChatSeatList from userList, so the posted list holds only the latest
     * seats in their given order.
     */
    fun gethiChatSeatList(userList: List<TRTCVoiceRoomDef.UserInfo>) {
        hiChatSeatList.clear()
        userList.forEach {
            hiChatSeatList.add(it)
        }
        hiChatSeathiChatData.value = hiChatSeatList
    }
    /**
     * 申请列表
     */
    fun getReplyList(room_id: String) {
        // Fetches up to 100 join applications for the room. On success it posts the raw
        // common_list to applyList. It then wraps each applicant as a TRTCVoiceRoomDef.UserInfo
        // with type 1 and its index, the same shape getHiChatRadioLink builds for page 1, and
        // posts that list to hiChatRadioLinkData. Errors are only logged.
        val list = LinkedList<HiChatExpandBean<TRTCVoiceRoomDef.UserInfo>>()

        val params: Map<String, Any> = mapOf("offset" to 0, "length" to 100, "room_id" to room_id)
        AppApiService.getInstance().getReplyList(params,
            object : NetObserver<BaseResponse<ReplyListBean>>(getApplication<Application>(), false) {
                override fun disposable(disposable: Disposable) {

                }

                override fun onError(code: Int, msg: String?) {
                    Log.d("hailiao", "onError: " + msg)
                }

                override fun onSuccess(entity: BaseResponse<ReplyListBean>?) {
                    entity?.let { it ->
                        applyList.value = it.data.common_list

                        it.data.common_list.forEachIndexed { index, applicant ->

                            val expands = HiChatRadioLinkExpand()
                            expands.listSize = index
                            expands.listType = 1
                            // The last three constructor arguments are fixed as 0, false and false
                            // for every applicant. voice_link_mic_id is copied separately after
                            // construction.
                            val userInfo = TRTCVoiceRoomDef.UserInfo(
                                applicant.user_id,
                                applicant.nickname, applicant.avatar, applicant.level, 0, false, false
                            )
                            userInfo.voice_link_mic_id = applicant.voice_link_mic_id
                            val chatExpand = HiChatExpandBean(userInfo, 1, expands)
                            list.add(chatExpand)
                        }

                        hiChatRadioLinkData.value = list


                    }
                }
            })
    }
    /**
     * 获取usersig
     */
    fun getUsersig(room_id: String, callBack: (String) -> Unit) {

        // Runs callBack with usersig only when the response is non-null. On error callBack is
        // never invoked, so callers waiting on it get no signal.
        val params: Map<String, Any> = mapOf("room_id" to room_id)
        AppApiService.getInstance().getUsersig(params,
            object : NetObserver<BaseResponse<UserSig>>(getApplication<Application>(), false) {
                override fun disposable(disposable: Disposable) {

                }

                override fun onError(code: Int, msg: String?) {
                    L.e("hailiao onError: " + msg)
                }

                override fun onSuccess(entity: BaseResponse<UserSig>?) {
                    entity?.let { it ->
                        callBack(it.data.usersig)
                        L.e("entity getUsersig received")
                    }
                }
            })
    }
    /**
     * Stays null until hiChatMoreFun sets it. Only true adds the manager entry in the restricted
     * menus.
     */
    private var isManage: Boolean? = null

    /**
     * These defaults are overwritten from stored properties when iconList is first built.
     */
    private var havePassword = "0"
    private var hailiao_ischeact = "0"


    /**
     * Built once, on first access. The stored properties hailiao_havepassword and hailiao_ischeact
     * choose one of four lists. When ischeact is "1", only share appears, with clear count added
     * for managers. Otherwise the full menu appears: it shows lock when no password is set, and
     * sound effect plus unlock when one is. The lazy cache means later changes to either property
     * are not picked up.
     */
    private val iconList: LinkedList<HiChatMoreBean> by lazy {
        havePassword = MyApplication.getInstance().getProperty("hailiao_havepassword")
        hailiao_ischeact = MyApplication.getInstance().getProperty("hailiao_ischeact")
        Log.d("hailiao", ": havePassword" + havePassword)
        Log.d("hailiao", ": hailiao_ischeact" + hailiao_ischeact)
        // Any value other than "0" takes the password branch.
        if (havePassword.equals("0")){
            //无密码
            if (hailiao_ischeact.equals("1")){
                //抱麦
                val iconList = LinkedList<HiChatMoreBean>()
                iconList.add(HiChatMoreBean(R.mipmap.icon_chat_share, StringUtils.getString(R.string.share)))
                if (isManage == true) {
                    iconList.add(HiChatMoreBean(R.mipmap.icon_qingchu, StringUtils.getString(R.string.clear_count)))
                }
                iconList
            }else{
                val iconList = LinkedList<HiChatMoreBean>()
                iconList.add(HiChatMoreBean(R.mipmap.icon_chat_music, StringUtils.getString(R.string.trtcvoiceroom_music_volume)))
                iconList.add(HiChatMoreBean(R.mipmap.icon_chat_lock, StringUtils.getString(R.string.room_lock)))
                iconList.add(HiChatMoreBean(R.mipmap.icon_chat_field, StringUtils.getString(R.string.field_controlled)))
                iconList.add(HiChatMoreBean(R.mipmap.icon_chat_control, StringUtils.getString(R.string.theme)))
                iconList.add(HiChatMoreBean(R.mipmap.icon_chat_share, StringUtils.getString(R.string.share)))
                iconList.add(HiChatMoreBean(R.mipmap.icon_chat_back, StringUtils.getString(R.string.background)))
                iconList.add(HiChatMoreBean(R.mipmap.lianxian, StringUtils.getString(R.string.trtcvoiceroom_content_set)))
                iconList.add(HiChatMoreBean(R.mipmap.icon_qingchu, StringUtils.getString(R.string.clear_count)))

                iconList
            }
        }else{
            //有密码
            if (hailiao_ischeact.equals("1")){
                //抱麦
                val iconList = LinkedList<HiChatMoreBean>()
                iconList.add(HiChatMoreBean(R.mipmap.icon_chat_share, StringUtils.getString(R.string.share)))
                if (isManage == true) {
                    iconList.add(HiChatMoreBean(R.mipmap.icon_qingchu, StringUtils.getString(R.string.clear_count)))
                }
                iconList
            }else{
                val iconList = LinkedList<HiChatMoreBean>()
                // This full menu differs from the no-password one by adding sound effect and
                // showing unlock in place of lock; the other entries and their order are the same.
                iconList.add(HiChatMoreBean(R.mipmap.icon_chat_music, StringUtils.getString(R.string.trtcvoiceroom_music_volume)))
                /**
                 * 音效界面
                 */
                iconList.add(HiChatMoreBean(R.mipmap.icon_chat_effects, StringUtils.getString(R.string.sound_effect)))
                iconList.add(HiChatMoreBean(R.mipmap.icon_chat_unlock, StringUtils.getString(R.string.trtcvoiceroom_unlock)))
                iconList.add(HiChatMoreBean(R.mipmap.icon_chat_field, StringUtils.getString(R.string.field_controlled)))
                iconList.add(HiChatMoreBean(R.mipmap.icon_chat_control, StringUtils.getString(R.string.theme)))
                iconList.add(HiChatMoreBean(R.mipmap.icon_chat_share, StringUtils.getString(R.string.share)))
                iconList.add(HiChatMoreBean(R.mipmap.icon_chat_back, StringUtils.getString(R.string.background)))
                iconList.add(HiChatMoreBean(R.mipmap.lianxian, StringUtils.getString(R.string.trtcvoiceroom_content_set)))
                iconList.add(HiChatMoreBean(R.mipmap.icon_qingchu, StringUtils.getString(R.string.clear_count)))
                iconList
            }
        }
    }
}
