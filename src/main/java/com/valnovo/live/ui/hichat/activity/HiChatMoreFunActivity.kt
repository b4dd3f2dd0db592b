/*
 * Shows a bottom sheet of chat-room actions: a five-column grid of functions from
 * HiChatViewModel.hiChatMoreFun, a list of games taken from the intent, and three text shortcuts.
 * Most choices do no work here. They post a MessageEvent or GaoBaiEvent on the default EventBus
 * for another screen to handle, then call finish, which plays the custom closing animation.
 * initView must read the intent extras before initRv, because initRv uses gameBean and the game
 * URLs use room_id. On the main thread the sheet also handles four MessageEvent flags and closes
 * itself when any of them arrives.
 */
package com.valnovo.live.ui.hichat.activity

import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.entity.GameBean
import com.valnovo.live.event.GaoBaiEvent
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.hichat.adapter.HiChatMoreFunAdapter
import com.valnovo.live.ui.hichat.dialog.SetHiChatThemeDialog
import com.valnovo.live.ui.hichat.viewmodel.HiChatViewModel
import com.valnovo.live.utils.RecycleViewManager
import com.star.baselibrary.base.BaseEvent
import com.star.baselibrary.interf.IEventBus
import com.star.baselibrary.interf.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HiChatMoreFunActivity : BaseActivity(), IEventBus, View.OnClickListener {
    /**
     * Items are matched by comparing their name with localized string resources, so the names from
     * hiChatMoreFun must equal these strings in the current locale. A name that matches none,
     * including a null item, does nothing. The background item posts its event, opens
     * HiChatBackGroundImageActivity and then closes this sheet.
     */
    private val imageAdapter by lazy {
        HiChatMoreFunAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int) {
                    if (getListT(position)?.name == StringUtils.getString(R.string.background)) {
                        EventBus.getDefault().post(MessageEvent("changBackground", "bjchange"))
                        startActivity(HiChatBackGroundImageActivity::class.java)
                        finish()
                    } else if (getListT(position)?.name == StringUtils.getString(R.string.theme)) {
                        // Theme is the only branch that leaves the sheet open, because the dialog
                        // is shown on top of this activity.
                        SetHiChatThemeDialog.setContext(this@HiChatMoreFunActivity).show()
                    } else if (getListT(position)?.name == StringUtils.getString(R.string.field_controlled)) {
                        EventBus.getDefault().post(MessageEvent("kongchang", "kongchang"))
                        finish()
                    } else if (getListT(position)?.name == StringUtils.getString(R.string.share)) {
                        EventBus.getDefault().post(MessageEvent("hailiao_share", "zb"))
                        finish()
                    } else if (getListT(position)?.name == StringUtils.getString(R.string.trtcvoiceroom_unlock)) {
                        // Unlock and lock share the flag hailiao_set_password, so the receiver
                        // tells them apart by the data: "0" for unlock and "1" for lock.
                        EventBus.getDefault().post(MessageEvent("hailiao_set_password", "0"))
                        finish()
                    } else if (getListT(position)?.name == StringUtils.getString(R.string.room_lock)) {
                        EventBus.getDefault().post(MessageEvent("hailiao_set_password", "1"))
                        finish()
                    } else if (getListT(position)?.name == StringUtils.getString(R.string.trtcvoiceroom_music_volume)) {
                        // Music volume sends "1" under hailiao_music_set, and sound effect sends
                        // "2" under its own flag hailiao_music_effect.
                        EventBus.getDefault().post(MessageEvent("hailiao_music_set", "1"))
                        finish()
                    } else if (getListT(position)?.name == StringUtils.getString(R.string.sound_effect)) {
                        EventBus.getDefault().post(MessageEvent("hailiao_music_effect", "2"))
                        finish()
                    } else if (getListT(position)?.name == StringUtils.getString(R.string.trtcvoiceroom_content_set)) {
                        EventBus.getDefault().post(MessageEvent("hailiao_connection_set", "hcs"))
                        finish()
                    } else if (getListT(position)?.name == StringUtils.getString(R.string.privatechat)) {
                        EventBus.getDefault().post(MessageEvent("hailiao_private_letter", "hpl"))
                        finish()
                    } else if (getListT(position)?.name == StringUtils.getString(R.string.clear_count)) {
                        EventBus.getDefault().post(MessageEvent("hailiao_clear_num", ""))
                        finish()
                    }
                }
            })
        }
    }
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            HiChatViewModel::class.java
        )
    }
    private var adapter: BaseQuickAdapter<GameBean, BaseViewHolder>? = null
    /**
     * Read from the intent and may be null; String.format in the game click handler then writes
     * the text "null" into the URL.
     */
    private var room_id: String? = null
    var gameBean: ArrayList<GameBean>? = null
    /**
     * Left nullable; initView reads it from the intent with a default of false.
     */
    private var isManage: Boolean? = null

    override fun initBase() {
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window.setGravity(Gravity.BOTTOM)
    }

    override fun initView() {
        room_id = intent.getStringExtra("room_id")
        // This is an unchecked cast of the serializable extra; the result is null when the extra
        // is missing.
        gameBean = intent.getSerializableExtra("gameBean") as ArrayList<GameBean>?
        isManage = intent.getBooleanExtra("isManage", false)
        RecycleViewManager.getRecycleGridLayout().apply {
            this.invoke(findViewById<RecyclerView>(R.id.rc_image_list), imageAdapter, 5)
        }
        MyApplication.getInstance().getProperty("hailiao_ischeact")
        findViewById<RecyclerView>(R.id.rvGame).visibility = View.VISIBLE
        initRv()
       findViewById<TextView>(R.id.tvZhuanpan).setOnClickListener(this)
       findViewById<TextView>(R.id.tvBaoxiang).setOnClickListener(this)
       findViewById<TextView>(R.id.tvGaobai).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_title).text = StringUtils.getString(R.string.more_features)
        // The comparison with true means only an explicit true selects the manager variant of the
        // function list.
        imageAdapter.addList(viewModel.hiChatMoreFun(isManage == true))
    }

    private fun initRv() {
        // When is_noble is "0", a nobility entry must be present in the game list. A new one is
        // added only if no existing game already has that title.
        if (MyApplication.getInstance()
                .getProperty("is_noble") == "0"
        ) {//判断是不是绅士
            var nobleGame: GameBean? = null
            gameBean?.let {
                for (game in it) {
                    if (StringUtils.getString(R.string.trtcvoiceroom_nobility) == game.title) {
                        nobleGame = game
                        break
                    }
                }
            }
            if (nobleGame == null) {
                val nobleBean = GameBean()
                nobleBean.title = StringUtils.getString(R.string.trtcvoiceroom_nobility)
                // Inserting at index 0 changes the list passed in through the intent and puts the
                // entry first. When gameBean is null, nothing is added.
                gameBean?.add(0, nobleBean)
            }
        }
        adapter = object : BaseQuickAdapter<GameBean, BaseViewHolder>(R.layout.layout_item_game,gameBean) {

            override fun convert(
                baseViewHolder: BaseViewHolder,
                s: GameBean
            ) {

                val tvGame = baseViewHolder.getView<TextView>(R.id.tvGame)
                val ivGame = baseViewHolder.getView<ImageView>(R.id.ivGame)
                tvGame.setText(s.title)
                // The nobility entry gets a bundled icon, since the GameBean created above has no
                // icon URL set.
                if ((StringUtils.getString(R.string.trtcvoiceroom_nobility)) == (s.title)) {
                    ivGame.setImageResource(R.mipmap.icon_guizu)
                } else {
                    Glide.with(mContext).load(s.icon).into(ivGame)
                }
            }
        }

        // gameUrl is built on every click, including a nobility click that ignores it. The game
        // url, the access token (used twice, as token and as access_token) and room_id are joined
        // with &. For example, "g?x=1" becomes "g?x=1&token=T&access_token=T&room_id=R".
        adapter!!.setOnItemClickListener { quickAdapter, view, position ->
            val gameUrl = String.format(
                "%s&token=%s&access_token=%s&room_id=%s", (adapter?.getItem(position) as? GameBean
            )?.url, MyApplication.getInstance()
                .getAccessToken(), MyApplication.getInstance().getAccessToken(), room_id
        )
            // The nobility entry is opened from the noble_url property instead of its own url. Its
            // query starts with ?, followed by the access token and room_id.
            if ((StringUtils.getString(R.string.trtcvoiceroom_nobility)) == (adapter?.getItem(position)?.title)) {
                val noble = String.format(
                    "%s?access_token=%s&room_id=%s",
                    MyApplication.getInstance().getProperty("noble_url"),
                    MyApplication.getInstance().getAccessToken(),
                room_id
            )

            JsToJumpUtil.getInstance().JsTo(noble, this, "noble", false)
            finish()
        } else {
            // Every other game is handed off as a GaoBaiEvent carrying the built URL, and the
            // sheet closes.
            EventBus.getDefault().post(GaoBaiEvent(gameUrl))
            finish()
        }

        }
        findViewById<RecyclerView>(R.id.rvGame).adapter = adapter
    }

    override fun getInflaterLayout(): Int {
      // This layout must contain every view that initView looks up: rc_image_list, rvGame,
      // tvZhuanpan, tvBaoxiang, tvGaobai and tv_title.
      return R.layout.activity_hi_chat_background_image
    }
    /**
     * All exits in this class go through finish, so each one plays the
     * dialog_activity_cencer/dialog_activity_finish transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.dialog_activity_cencer, R.anim.dialog_activity_finish)
    }

    /**
     * Each of the four flags below closes the sheet. Only hailiao_estoppel does anything with its
     * data, and that is to log it. Other flags and other BaseEvent types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(baseEvent: BaseEvent) {
        when (baseEvent) {
            is MessageEvent -> {
                when (baseEvent.flag) {
                    "hailiao_show_usermsg" -> {
                        val lookUserId = baseEvent.data
                        finish()
                    }
                  "hailiao_send_gift" -> {
                        val giftData = baseEvent.data
                        finish()
                    }
                    "hailiao_estoppel" -> {
                        Log.d("hailiao", "hailiao_show_usermsg111: "+baseEvent.data)
                        finish()
                    }
                    "hailiao_down_seat"->{
                        val giftData = baseEvent.data
                        finish()
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvGaobai -> {
            // Without a room_id nothing is posted, but the sheet still closes through the finish
            // after this block.
            room_id?.let {
                var sweetUrl = StringBuilder(
                    MyApplication.getInstance()
                        .getProperty("sweet_url")
                )
                // The parameters are appended with &, so they extend the query that sweet_url
                // carries. For example, "s?a=1" becomes "s?a=1&access_token=T&room_id=R".
                sweetUrl.append("&access_token=")
                    .append(accessToken).append("&room_id=").append(it)
                EventBus.getDefault().post(GaoBaiEvent(sweetUrl.toString()))
                finish()
            }
            finish()
        }
            R.id.tvBaoxiang -> {
                // The lucky box URL carries only the access token and no room_id.
                var luckyBoxUrl = StringBuilder(
                    MyApplication.getInstance()
                        .getProperty("luckybox_url")
                )
                luckyBoxUrl.append("&access_token=")
                    .append(accessToken)
                EventBus.getDefault().post(GaoBaiEvent(luckyBoxUrl.toString()))
                finish()
            }
            R.id.tvZhuanpan -> {
                // Posts the flag more_zhuanpan with no data.
                EventBus.getDefault().post(MessageEvent("more_zhuanpan"))
                finish()
            }

        }
    }
}
