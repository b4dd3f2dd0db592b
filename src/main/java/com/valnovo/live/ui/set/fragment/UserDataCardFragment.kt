/*
 * Shows a user's profile card: personal details, impression tags, received gifts, garage images,
 * rank avatars, live-room status and a playable voice introduction. The host drives it through
 * getUserData and getLiveRoom, and an EventBus refresh event can render it again. getUserData
 * renders the User and then asks SimilarTagViewModel for garage, gifts and rank; the observers
 * registered in initViewModel turn each result into adapter data and section visibility. Voice
 * playback ties MediaPlayerUtils, the wave view and a CountTime countdown together through
 * voiceUrl, voiceTime and countTime, and these are stopped together on pause, when playback ends
 * and when the view is destroyed. Tapping the "become anchor" status opens a confirm dialog whose
 * confirm button calls AnchorApplicationViewModel.getAnchorApplicationSetting, and getAnchorData
 * reacts to that view model's settings and stats results.
 */
package com.valnovo.live.ui.set.fragment

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.base.ZBaseFragment
import com.valnovo.live.entity.response.User
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.push.umeng.UmengLiveActivity
import com.valnovo.live.ui.activity.MyHonorabbleCarActivity
import com.valnovo.live.ui.dynamic.expand.CountTime
import com.valnovo.live.ui.dynamic.util.VoiceUtil
import com.valnovo.live.ui.dynamic.view.XVoiceWaveView
import com.valnovo.live.ui.live.AnchorApplicationStatsManager
import com.valnovo.live.ui.live.activity.GoodsShopWindowActivity
import com.valnovo.live.ui.live.adapter.AddLevelImageAdapter
import com.valnovo.live.ui.live.viewmodel.AnchorApplicationViewModel
import com.valnovo.live.ui.set.activity.AnchorImpressionTagActivity
import com.valnovo.live.ui.set.activity.ContributionRankActivity
import com.valnovo.live.ui.set.activity.MyGiftRankActivity
import com.valnovo.live.ui.set.activity.OtherUserInformationActivity
import com.valnovo.live.ui.set.activity.VoiceTagActivity
import com.valnovo.live.ui.set.adapter.AnchorImpressionTagAdapter
import com.valnovo.live.ui.set.adapter.ReceiveGiftsAdapter
import com.valnovo.live.ui.set.entity.LiveRoomBean
import com.valnovo.live.ui.set.entity.UserTagBean
import com.valnovo.live.ui.set.viewmodel.EditProfileViewModel
import com.valnovo.live.ui.set.viewmodel.SimilarTagViewModel
import com.valnovo.live.utils.AppInitDataUtil
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.LiveUtils
import com.valnovo.live.utils.MediaPlayerUtils
import com.valnovo.live.utils.OnlyOneClick
import com.valnovo.live.utils.PermissionsMUtil
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.interf.IEventBus

import java.util.LinkedList
import java.util.Locale

import kotlinx.android.synthetic.main.fragment_user_data_card.view.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//用户资料卡片
class UserDataCardFragment : ZBaseFragment(), View.OnClickListener, IEventBus {

    /**
     * Profile owner's id. It is compared with getUserID() to choose "his" or "my" wording and to
     * decide whether the live section shows, and it is sent with the rank, gift and garage
     * requests.
     */
    var userId = ""
    //语音介绍时长(毫秒)
    private var voiceTime = 0L
    /**
     * Countdown for the current playback. It stays null until the first play and is cancelled on
     * pause, when playback ends and when the view is destroyed.
     */
    private var countTime: CountTime? = null
    //语音url
    private var voiceUrl = ""
    private val userViewModel: EditProfileViewModel by lazy {
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        factory.create(EditProfileViewModel::class.java)
    }

    /**
     * Tapping a tag opens AnchorImpressionTagActivity, except when the host is
     * OtherUserInformationActivity, where the callback returns without doing anything.
     */
    private val mAdapter by lazy {
        AnchorImpressionTagAdapter().apply {
            callback { viewType, any ->
                if (activity is OtherUserInformationActivity)
                    return@callback
                startActivity(AnchorImpressionTagActivity::class.java)
            }
        }
    }

    /**
     * Any result from this adapter's callback opens MyGiftRankActivity for the same userId.
     */
    private val mGiftsAdapter by lazy {
        ReceiveGiftsAdapter().apply {
            callBackResult {
                val bundle = Bundle()
                bundle.putString("userId", userId)
                startActivity(MyGiftRankActivity::class.java, bundle)
            }
        }
    }

    /**
     * Garage image grid, set to equalParts 3 with 76F of totalSpacing and with delete icons
     * hidden.
     */
    private val mImageAdapter by lazy {
        AddLevelImageAdapter().apply {
            totalSpacing = 76F
            equalParts = 3
            scale = 1
            isImageDelVisible = false
        }
    }

    /**
     * Room id of the last LiveRoomBean shown by updateLiveStats, stored as text and passed as the
     * "room_id" extra when joining the live room.
     */
    private var roomId = ""

    /**
     * Each view model comes from AndroidViewModelFactory.create inside a lazy block, so there is
     * one instance per fragment, made on first use.
     */
    private val viewModel by lazy {
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        factory.create(SimilarTagViewModel::class.java)
    }

    internal val liveViewModel: AnchorApplicationViewModel by lazy {
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        factory.create(AnchorApplicationViewModel::class.java)
    }

    /**
     * A null bundle or a missing "userId" key both leave userId as "".
     */
    override fun initBundle(bundle: Bundle?) {
        userId = bundle?.getString("userId", "") ?: ""
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_user_data_card
    }

    /**
     * Layout managers are attached and observers registered before any data arrives, so early
     * results have somewhere to go. With the "en" language property the rank badges switch to
     * English images, and the level labels drop to 8 in unit 2, which is
     * TypedValue.COMPLEX_UNIT_SP.
     */
    override fun initKtView() {

        RecycleViewManager.flowLayout(requireView().rc_similar_tag, mAdapter)
        RecycleViewManager.recycleGridLayout(requireView().rc_gift_received, mGiftsAdapter, 4)
        RecycleViewManager.recycleLevelLayout(requireView().rc_my_garage, mImageAdapter)
        requireView().tv_sort_name.text = StringUtils.getString(if (userId != getUserID()) R.string.his_room else R.string.my_room)
        requireView().tv_gift_received.text = StringUtils.getString(if (userId != getUserID()) R.string.gift_he_received else R.string.gifts_received)
        addVoiceWave()
        initViewModel()
        getAnchorData()

        if (MyApplication.getInstance().getProperty("locallanguage") == "en") {
            requireView().img_day_tag.setImageResource(R.mipmap.icon_list_daily_en)
            requireView().img_week_tag.setImageResource(R.mipmap.icon_list_weekly_en)
            requireView().img_month_tag.setImageResource(R.mipmap.icon_list_month_en)
            requireView().iv_user_level_text.setTextSize(2, 8F)
            requireView().iv_live_level_text.setTextSize(2, 8F)
        }
    }

    private fun initViewModel() {
        // Observers use the fragment itself as lifecycle owner. A rank status of 0 hides that
        // period's avatar, and any other value shows it.
        viewModel.rankLiveData.observe(this, Observer {
            it?.let {
                GlideUtil.getInstance().loadRoundUrlNoDefaultImg(context, it.todey_result?.avatar, requireView().img_day_user_head, R.mipmap.image_placeholder_long_2)
                GlideUtil.getInstance().loadRoundUrlNoDefaultImg(context, it.week_result?.avatar, requireView().img_week_user_head, R.mipmap.image_placeholder_long_2)
                GlideUtil.getInstance().loadRoundUrlNoDefaultImg(context, it.monthk_result?.avatar, requireView().img_month_user_head, R.mipmap.image_placeholder_long_2)
                requireView().img_day_user_head.visibility = if (it.todey_result_status == 0) View.GONE else View.VISIBLE
                requireView().img_week_user_head.visibility = if (it.week_result_status == 0) View.GONE else View.VISIBLE
                requireView().img_month_user_head.visibility = if (it.monthk_result_status == 0) View.GONE else View.VISIBLE
            }
        })

        viewModel.giftsLiveData.observe(this, Observer {
            it?.let {
                // After adding the gifts, an empty string is appended whenever the adapter holds 7
                // or fewer entries. For example, 3 gifts give 4 entries. Visibility is judged on
                // the incoming list, so an empty result hides the section even though that extra
                // entry was added.
                mGiftsAdapter.addList(it)
                if (mGiftsAdapter.size() <= 7) {
                    mGiftsAdapter.addT("")
                }
                requireView().layout_gift_received.visibility = if (it.size == 0) View.GONE else View.VISIBLE
            }
        })

        viewModel.myGarageLiveData.observe(this, Observer {
            it?.let {
                // Only the icon of each garage item is kept. The section hides when the adapter
                // holds nothing after the add.
                val list = LinkedList<String>()
                for (i in it.indices) {
                    val icon = it[i].icon
                    list.add(icon)
                }
                mImageAdapter.addList(list)
                requireView().layout_my_garage.visibility = if (mImageAdapter.size() == 0) View.GONE else View.VISIBLE
            }
        })

        viewModel.liveRoomData.observe(this, Observer {
            it?.let {
                updateLiveStats(it)
            }
        })
    }

    /**
     * Renders the card synchronously, then starts three requests whose results arrive through the
     * observers in initViewModel.
     */
    fun getUserData(user: User) {
        updateUserData(user)
        getMyGarage()
        getGift()
        getRank()
    }

    /**
     * open_anchor_type 0 shows a "contact customer service" toast, 1 opens
     * GoodsShopWindowActivity, and any other value requests the anchor stats. The stats result on
     * allLiveData is handed to AnchorApplicationStatsManager.statsCheck together with the host
     * activity.
     */
    private fun getAnchorData() {
        liveViewModel.allLiveDataSetting.observe(this, Observer { result ->
            result?.let {
                when (it.open_anchor_type) {
                    0 -> MyToast.show(requireContext(), StringUtils.getString(R.string.please_contact_customer_service))
                    1 -> startActivity(GoodsShopWindowActivity::class.java)
                    else -> {
                        //检查数据
                        liveViewModel.getAnchorStats()
                    }
                }
            }
        })

        liveViewModel.allLiveData.observe(this, Observer { result ->
            result?.let {
                //主播状态
                AnchorApplicationStatsManager.statsCheck(it.type, requireActivity())
            }
        })
    }

    /**
     * With no bean the room is requested, and the answer reaches updateLiveStats through the
     * liveRoomData observer. A bean that is passed in is rendered at once.
     */
    fun getLiveRoom(it: LiveRoomBean?) {
        //没有房间数据时去请求
        if (it == null) {
            viewModel.getUserLiveRoom(userId)
        } else {
            updateLiveStats(it)
        }
    }

    /**
     * There are three states. An anchor with a room gives "in live" with the restart background.
     * An anchor whose room_id is 0 gives "in the rest". A non-anchor gives "become anchor".
     * onClick reads this label back, so the text set here decides whether tapping the status opens
     * the dialog.
     */
    private fun updateLiveStats(it: LiveRoomBean?) {
        it?.let {
            //是否主播
            val isAnchor = it.is_anchor == "1"
            //是否有房间
            val isRoom = it.room_id != 0
            //开播状态update
            requireView().tv_live_stats.text = StringUtils.getString(
                    if (isAnchor && isRoom) R.string.in_live
                    else if (isAnchor && !isRoom) R.string.in_the_rest else R.string.become_anchor)
            requireView().tv_live_stats.setTextColor(resources.getColor(
                    if (isAnchor && isRoom) R.color.gray_F8F8F8 else R.color.gray_8C8C8C))
            requireView().tv_live_stats.setBackgroundResource(
                    if (isAnchor && isRoom) R.drawable.bg_restart_do_style else R.drawable.bg_i_know_light_style)
            //是否有房间
            requireView().tv_join_live.isEnabled = isAnchor && (!isAnchor || isRoom)
            requireView().tv_live_grade.text = StringUtils.getString(R.string.anchor_level) + it.anchor_lv
            roomId = it.room_id.toString()
            // The live section hides only when viewing another user whose is_anchor is "0". The
            // card owner always sees it, and so does anyone viewing a user with any other
            // is_anchor value.
            requireView().layout_live.visibility = if (it.is_anchor == "0" && userId != getUserID()) View.GONE else View.VISIBLE
        }
    }

    private fun getRank() {
        viewModel.getUserContributionRank(userId)
    }

    private fun getGift() {
        viewModel.getGiftsList(userId)
    }

    private fun getMyGarage() {
        viewModel.getMyGarage(mapOf("user_id" to userId))
    }

    /**
     * Avatar last used for the blurred background, so rendering the same avatar again skips the
     * reload. outLogin clears it.
     */
    private var liveCover = ""

    /**
     * A null user, as passed by outLogin, renders every field as unknown or default. Every step
     * sits inside the try, so an exception, for example from requireView when the view is gone, is
     * printed and the remaining fields stay unrendered.
     */
    private fun updateUserData(it: User?) {
        try {
            //个人中心的背景图
            if (liveCover != it?.avatar) {
                GlideUtil.getInstance()
                    .loadBlurry(
                        context,
                        it?.avatar ?: R.mipmap.icon_my_mask_back,
                        view?.img_live_bg,
                        R.mipmap.icon_my_mask_back)
                liveCover = it?.avatar ?: ""
            }

            voiceUrl = it?.voice_sign ?: ""
            // An empty height or "0" shows unknown. Otherwise the unit is appended, so "170"
            // becomes "170cm". Weight follows the same rule with "kg".
            view?.findViewById<TextView>(R.id.tv_user_height)?.text = if (it?.height.isNullOrEmpty() || it?.height == "0") getString(R.string.unknown) else "${it?.height}cm"

            view?.findViewById<TextView>(R.id.tv_user_weight)?.text = if (it?.weight.isNullOrEmpty() || it?.weight == "0") getString(R.string.unknown) else "${it?.weight}kg"

            view?.findViewById<TextView>(R.id.tv_user_sex)?.run {
                // Gender "1" maps to R.string.man and "2" to R.string.weman, and anything else,
                // including empty, shows unknown.
                text = if (it?.gender.isNullOrEmpty()) getString(R.string.unknown) else when (it?.gender) {
                    "1" -> StringUtils.getString(R.string.man)
                    "2" -> StringUtils.getString(R.string.weman)
                    else -> getString(R.string.unknown)
                }
            }
            view?.findViewById<TextView>(R.id.tv_user_birthday)?.text = if (it?.birthday.isNullOrEmpty()) getString(R.string.unknown) else it?.birthday
            //地址
            it?.province_name.let { province ->
                it?.city_name.let { city ->
                    view?.findViewById<TextView>(R.id.tv_user_hometown)?.run {
                        text = if (province.isNullOrEmpty() && city.isNullOrEmpty()) getString(R.string.unknown) else ""
                        append(if (province.isNullOrEmpty()) "" else province)
                        append(if (city.isNullOrEmpty()) "" else city)
                    }

                }
            }

            view?.findViewById<TextView>(R.id.tv_user_signature)?.text = if (it?.sign.isNullOrEmpty()) {
                StringUtils.getString(R.string.attention_of_others)
            } else
                it?.sign

            // Comma-separated impressions each become a tag with an empty colour and type 0. With
            // no impressions a single placeholder tag is added, with colour "#FF2D52" and type -1.
            val tagBeanList = LinkedList<UserTagBean>()
            val impression = it?.impression
            if (!impression.isNullOrEmpty()) {
                val listStr = impression.split(",")
                for (index in listStr.indices) {
                    val s = listStr[index]
                    val bean = UserTagBean("", 0, s)
                    tagBeanList.add(bean)
                    mAdapter.addList(tagBeanList)
                }
            } else {
                var strSize = StringUtils.getString(R.string.show_your_unique_self)
                tagBeanList.add(UserTagBean("#FF2D52", -1, strSize))
                mAdapter.addList(tagBeanList)
            }
            view?.findViewById<TextView>(R.id.tv_voice_time)?.visibility = if (it?.voice_sign.isNullOrEmpty()) View.GONE else View.VISIBLE
            view?.findViewById<XVoiceWaveView>(R.id.voice_wave)?.visibility = if (it?.voice_sign.isNullOrEmpty()) View.GONE else View.VISIBLE

            view?.findViewById<TextView>(R.id.tv_voice_hint)?.visibility = if (it?.voice_sign.isNullOrEmpty()) View.VISIBLE else View.GONE
            // voice_time is read as whole seconds, and a value that is not a number becomes 0. A
            // value below 10 is zero-padded, so 7 shows "00:07", and voiceTime becomes 7000.
            val voice_time = it?.voice_time?.toLongOrNull() ?: 0L
            val cntStr = if (voice_time < 10) {
                "0$voice_time"
            } else {
                voice_time.toString()
            }
            view?.findViewById<TextView>(R.id.tv_voice_time)?.text = "00:${cntStr}"
            voiceTime = voice_time * 1000

            // On another user's page the voice row shows only when there is a URL, and the garage
            // "more" arrow is hidden.
            if (activity is OtherUserInformationActivity) {
                requireView().layout_voice_tag.visibility = if (voiceUrl.isEmpty()) View.GONE else View.VISIBLE
                requireView().img_car_more.visibility = View.GONE
            }

            val level = it?.level.toString()
            requireView().findViewById<ImageView>(R.id.iv_user_level)
                .setImageResource(LiveUtils.getLevelResId(level))

            requireView().findViewById<TextView>(R.id.tv_user_level).run {
                text = level
            }

            // The anchor level row appears only for is_anchor "1". Otherwise liveSpace is shown in
            // its place.
            if (TextUtils.equals(it?.is_anchor, "1")) {
                requireView().f__live_level.visibility = View.VISIBLE
                val anchorLevel = it?.anchor_level
                requireView().tv_live_level.text = anchorLevel
                requireView().iv_live_level.setImageResource(LiveUtils.getLiveLevelResId(anchorLevel))
                requireView().liveSpace.visibility = View.GONE
            } else {
                requireView().f__live_level.visibility = View.GONE
                requireView().liveSpace.visibility = View.VISIBLE
            }

            // Nobles get their card icon. Everyone else gets the default noble background, chosen
            // by whether the language property contains "en".
            if (it?.noble?.is_noble == 1) {
                GlideUtil.getInstance().loadRoundUrl(activity, it?.noble?.card_icon,
                    requireView().iv_live_noble)
            } else {
                if (MyApplication.getInstance().getProperty("locallanguage").contains("en")) {
                    requireView().iv_live_noble.setImageResource(R.mipmap.bg_noble_en)
                } else {
                    requireView().iv_live_noble.setImageResource(R.mipmap.bg_noble)
                }

            }

            // 贵族勋章
            if (it == null || (TextUtils.isEmpty(it.pretty_number) && it.noble?.medal_icon.isNullOrEmpty())) {
                requireView().ll_xunzhangqiang.visibility = View.GONE
                return
            }
            requireView().ll_xunzhangqiang.visibility = View.VISIBLE

            if (it.noble?.medal_icon.isNullOrEmpty()) {
                requireView().lv_noble!!.visibility = View.GONE
            } else {
                requireView().lv_noble!!.visibility = View.VISIBLE
                GlideUtil.getInstance().loadRoundUrl(activity, it.noble?.medal_icon,
                    requireView().lv_noble!!)
            }
            // 靓号勋章
            if(TextUtils.isEmpty(it.pretty_number)||(it.pretty_number?.toIntOrNull() ?: 0) <= 0){
                requireView().lv_pretty!!.visibility = View.GONE
            }else{
                requireView().lv_pretty!!.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears any existing wave bars before VoiceUtil adds new ones, so the bars from an earlier
     * setup are not kept.
     */
    private fun addVoiceWave() {
        view?.findViewById<XVoiceWaveView>(R.id.voice_wave)?.bodyWaveList?.clear()
        VoiceUtil.get().addLine(view?.findViewById(R.id.voice_wave))
    }

    /**
     * Turns seconds into mm:ss and drops whole hours: 3725 gives 125 after % 3600, which shows
     * "02:05". Locale.CHINA fixes how the digits are formatted.
     */
    internal fun getStringTime(cnt: Long): String {
        val min = cnt % 3600 / 60
        val second = cnt % 60
        return String.format(Locale.CHINA, "%02d:%02d", min, second)
    }

    override fun initClickListener() {
        requireView().findViewById<ConstraintLayout>(R.id.layout_voice_tag).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_voice_hint).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_live_stats).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_join_live).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.img_car_more).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_contribution_list).setOnClickListener(this)
        requireView().f__user_level.setOnClickListener(this)
        requireView().f__live_level.setOnClickListener(this)

        // Runs when MediaPlayerUtils reports a playback result. It stops the player and the wave,
        // cancels the countdown and runs onFinish, then puts the full duration back in the label.
        MediaPlayerUtils.getInstance().setOnVoiceResult {
            MediaPlayerUtils.getInstance().stopPlayMusic()
            view?.findViewById<XVoiceWaveView>(R.id.voice_wave)?.stop()
            countTime?.cancel()
            countTime?.onFinish()
            view?.findViewById<TextView>(R.id.tv_voice_time)?.text = getStringTime(voiceTime / 1000)
        }
    }

    /**
     * Performs the same reset as the playback-result callback, so leaving the page stops the audio
     * and the countdown.
     */
    override fun onFragmentPause() {
        MediaPlayerUtils.getInstance().stopPlayMusic()
        view?.findViewById<XVoiceWaveView>(R.id.voice_wave)?.stop()
        countTime?.cancel()
        countTime?.onFinish()
        view?.findViewById<TextView>(R.id.tv_voice_time)?.text = getStringTime(voiceTime / 1000)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //跳转等级页
            R.id.f__live_level, R.id.f__user_level -> {
                // The level page URL is myGrade plus "?uid=" plus MyApplication's getUserId_2, not
                // the card's userId.
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.instant.myGrade
                    .toString() +"?uid="+ MyApplication.getInstance().getUserId_2(),
                    activity,"",false);
            }
            //查看车库详情
            R.id.img_car_more -> {
                startActivity(MyHonorabbleCarActivity::class.java)
            }
            //查看个人贡献榜
            R.id.tv_contribution_list -> {
                val bundle = Bundle()
                bundle.putString("userId", userId)
                startActivity(ContributionRankActivity::class.java, bundle)
            }
            //编辑我的发声
            R.id.tv_voice_hint -> {
                // Editing the voice requires storage and record-audio permissions. With them,
                // VoiceTagActivity opens with the current URL under request code 120. Without
                // them, the permissions are requested under code 1011, which
                // onRequestPermissionsResult matches.
                context?.let { cxt ->
                    if (PermissionsMUtil.isWhetherTherePermission(cxt,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO)) {
                        val bundle = Bundle()
                        bundle.putString("voice_url", voiceUrl)
                        startActivity(VoiceTagActivity::class.java, bundle, 120)
                    } else {
                        PermissionsMUtil.applyPermission(activity!!, 1011,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO
                        )
                    }
                }
            }

            //我的发声 播音
            R.id.layout_voice_tag -> {
                // Acts as a toggle. If the player is playing and the countdown has started, both
                // stop and the label resets. Otherwise playback starts together with a new
                // countdown.
                if (voiceUrl.isEmpty()) return
                if (MediaPlayerUtils.getInstance().isPlaying && countTime != null && countTime!!.isStart) {
                    MediaPlayerUtils.getInstance().stopPlayMusic()
                    view?.findViewById<XVoiceWaveView>(R.id.voice_wave)?.stop()
                    countTime?.cancel()
                    countTime?.onFinish()
                    view?.findViewById<TextView>(R.id.tv_voice_time)?.text = getStringTime(voiceTime / 1000)
                    return
                }
                MediaPlayerUtils.getInstance().play(voiceUrl)
                requireView().findViewById<XVoiceWaveView>(R.id.voice_wave).start()
                MediaPlayerUtils.getInstance().startPlayMusic()
                // The countdown is 500 ms shorter than the voice and ticks every 1000 ms, so a 10
                // s voice counts down 9500 ms. Each tick shows the remaining time, and when it
                // finishes the wave and player stop and the full length returns to the label.
                countTime = CountTime(voiceTime - 500, 1000)
                countTime?.setCallBack { l, isFinish ->
                    requireView().findViewById<TextView>(R.id.tv_voice_time).text = getStringTime(l / 1000).toString()
                    if (isFinish) {
                        view?.findViewById<XVoiceWaveView>(R.id.voice_wave)?.stop()
                        MediaPlayerUtils.getInstance().stopPlayMusic()
                        requireView().findViewById<TextView>(R.id.tv_voice_time).text = getStringTime(voiceTime / 1000).toString()
                    }
                }
                countTime?.start()
            }
            //去开播
            R.id.tv_live_stats -> {
                //检查
                val stringLive = StringUtils.getString(R.string.become_anchor)
                // Acts only when the label set by updateLiveStats reads "become anchor". The other
                // two states do nothing here.
                if (stringLive == requireView().findViewById<TextView>(R.id.tv_live_stats).text) {
                    showTipDialog()
                }
            }
            //进入直播间
            R.id.tv_join_live -> {
                // OnlyOneClick can block the tap. Otherwise the live activity opens with the room
                // id from the last updateLiveStats, an empty "from" extra and
                // FLAG_ACTIVITY_NEW_TASK.
                if (!OnlyOneClick.getInstant().isClickJump) return
                val intent = Intent(activity, UmengLiveActivity::class.java)
                intent.putExtra("room_id", roomId)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("from", "")
                activity?.startActivity(intent)
            }
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. Confirm dismisses it and requests
     * the anchor application settings, whose result getAnchorData handles. Cancel only dismisses
     * it.
     */
    private fun showTipDialog() {
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_add_goods, null)
        val tv_content: TextView = view.findViewById(R.id.tv_content)
        val tv_cancel: TextView = view.findViewById(R.id.tv_cancel)
        val tv_sure: TextView = view.findViewById(R.id.tv_sure)
        tv_content.text = StringUtils.getString(R.string.you_not_have_live_want_confirm)
        tv_cancel.text = StringUtils.getString(R.string.fou)
        tv_sure.text = StringUtils.getString(R.string.shi)
        val dialog = BaseDialog.instance
            ?.setLayoutView(view)
            ?.setWindow(0.8, 0.0)
            ?.isCancelable(false)
            ?.setOnSureClickListener(tv_sure, object : BaseDialog.OnSureClickListener {
                override fun onClick(dialog: Dialog?) {
                    dialog?.dismiss()
                    liveViewModel.getAnchorApplicationSetting()
                }
            })
            ?.setOnCancelClickListener(tv_cancel, object : BaseDialog.OnCancelClickListener {
                override fun onClick(dialog: Dialog?) {
                    dialog?.dismiss()
                }
            })
        dialog?.showCenter()
    }

    override fun onDestroyView() {
        // The voice callback is replaced with an empty lambda so the MediaPlayerUtils instance
        // stops calling into this fragment's views. Playback and the countdown stop before super
        // tears the view down.
        MediaPlayerUtils.getInstance().setOnVoiceResult { }
        countTime?.cancel()
        view?.findViewById<XVoiceWaveView>(R.id.voice_wave)?.stop()
        MediaPlayerUtils.getInstance().stopPlayMusic()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // A toast about missing permissions appears whenever the list handed to the callback for
        // code 1011 is non-empty.
        PermissionsMUtil.onPermissionsResult(requestCode, grantResults, 1011, *permissions) {
            if (it.isNotEmpty()) {
                MyToast.show(context, StringUtils.getString(R.string.missing_permissions))
            }
        }
    }

    /**
     * Runs on the main thread. A REFRESH_DYNAMIC_LIST message with data renders that data again as
     * a User, and the cast throws if the data is any other type. OUT_LOGIN clears the card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyEvent(msg: MassageEvent<Any>?) {
        when (msg?.msg) {
            msg?.REFRESH_DYNAMIC_LIST -> {
                //刷新动态
                msg?.let {
                    it.data?.let { data ->
                        updateUserData(data as User)
                    }
                }
            }
            //退出登陆
            msg?.OUT_LOGIN -> {
                outLogin()
            }
        }
    }

    /**
     * Clearing liveCover first makes the next real avatar reload the background. The null render
     * then resets every field.
     */
    fun outLogin() {//退出登录
        try {
            liveCover = ""
            updateUserData(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
