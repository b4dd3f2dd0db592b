/*
 * Lets an anchor paste a goods link or password, have AddGoodsLinkViewModel resolve it, and
 * continue to a manual add or edit screen. On each resume it reads the clipboard, falling back to
 * the saved "clipboard_text" preference. If the input field is still empty, it offers that text in
 * a dialog, and accepting fills the field and starts resolution. Results come back through
 * viewModelAnchorLiveData and decide which screen opens next. The copied text is wiped when the
 * dialog is answered and on destroy, and an event-bus success message closes this screen together
 * with two related ones.
 */
package com.valnovo.live.ui.live.activity

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.listener.OnTextClickListener
import com.valnovo.live.ui.live.viewmodel.AddGoodsLinkViewModel
import com.valnovo.live.utils.AppInitDataUtil
import com.valnovo.live.utils.AppManager
import com.valnovo.live.utils.AppStatsUtil
import com.valnovo.live.utils.BarHeightUtil
import com.valnovo.live.utils.ClipBoardUtil
import com.valnovo.live.utils.TextSpannableUtil
import com.star.baselibrary.interf.IEventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AnchorPasteLinkActivity : BaseActivity(), View.OnClickListener, IEventBus {
    override fun getInflaterLayout(): Int = R.layout.activity_anchor_paste_link

    override fun isResetStatsBarColor(): Boolean = true

    /**
     * Made straight from the application factory's create(), so the view model lives only as long
     * as this activity instance and is not kept in a ViewModelStore across recreation.
     */
    private val viewModel: AddGoodsLinkViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                .create(AddGoodsLinkViewModel::class.java)
    }
    private var clipboardManager: ClipboardManager? = null
    private var onClickTime: Long = 0
    /**
     * Text captured in onResume; when it is empty the dialog switches to its manual-add wording,
     * and accepting it opens the manual add screen.
     */
    private var pastCopyText: String = ""
    override fun initView() {
        BarHeightUtil.set(findViewById(R.id.view_top_bar))

        clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        TextSpannableUtil.addTextClick(findViewById(R.id.tv_content), StringUtils.getString(R.string.view_help),
                R.color.yellow_DED93B, object : OnTextClickListener {
            override fun click(text: String) {
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.getInstant().goodsLiveReadHelp, this@AnchorPasteLinkActivity, "", false)
            }
        })

        // A null result sends the anchor to manual entry with isAnchorOpen set, and this branch
        // skips the isSureClick check. A non-null result goes to manual edit only once isSureClick
        // allows it.
        viewModel.viewModelAnchorLiveData.observe(this) {
            if (it == null) {
                val bundle = Bundle()
                bundle.putBoolean("isAnchorOpen", true)
                startActivity(ManualAddLiveGoodsActivity::class.java, bundle)
                finish()
                return@observe
            }
            if (!isSureClick()) {
                return@observe
            }

            val bundle = Bundle()
            // The same goods_id is passed under both "id" and "goodsId", with goodsType fixed at
            // "0".
            bundle.putString("id", it.goods_id)
            bundle.putString("goodsId", it.goods_id)
            bundle.putString("goodsType", "0")
            bundle.putBoolean("isAnchorLiveAdd", true)
            startActivity(ManualEditLiveGoodsActivity::class.java, bundle)
            finish()
        }
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_submit).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_close).setOnClickListener(this)

        findViewById<EditText>(R.id.et_link).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // An empty field shows "cancel" in gray and hides the clear icon, while any text shows
            // "sure" in red. onClick reads this label to choose between finishing and resolving.
            override fun afterTextChanged(s: Editable?) {
                val isEmpty = s.isNullOrEmpty()
                findViewById<TextView>(R.id.tv_submit).text = StringUtils.getString(if (isEmpty) R.string.cancel else R.string.sure)
                findViewById<ImageView>(R.id.img_close).visibility = if(isEmpty) View.GONE else View.VISIBLE
                findViewById<TextView>(R.id.tv_submit).setTextColor(resources.getColor(if(isEmpty) R.color.gray_8C8C8C else R.color.red_F92C56))
            }
        })
    }

    private fun showTipDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_add_goods, null)
        // Nothing was copied, so the same dialog asks whether to add the goods manually instead.
        if (pastCopyText.isEmpty()) {
            view.findViewById<TextView>(R.id.tv_content).text = StringUtils.getString(R.string.would_you_like_manually_add_it)
            view.findViewById<TextView>(R.id.tv_cancel).text = StringUtils.getString(R.string.need_not)
        }
        BaseDialog.getInstance()?.setLayoutView(view)
            ?.setWindow(0.8, 0.0)
            ?.isCancelable(false)
            ?.setOnSureClickListener(view.findViewById<TextView>(R.id.tv_sure), object : BaseDialog.OnSureClickListener {
                override fun onClick(dialog: Dialog?) {
                    // The copied text is moved into the field with the cursor at its end. Both the
                    // clipboard and the saved copy are then cleared, so the next onResume does not
                    // offer the same text again. If the field is still empty, manual add opens in
                    // place of resolution.
                    findViewById<EditText>(R.id.et_link).setText(pastCopyText)
                    findViewById<EditText>(R.id.et_link).setSelection(findViewById<EditText>(R.id.et_link).text.length)
                    dialog?.dismiss()
                    ClipBoardUtil.clear(this@AnchorPasteLinkActivity)
                    AppStatsUtil.saveString(this@AnchorPasteLinkActivity, "clipboard_text", "")
                    if (findViewById<EditText>(R.id.et_link).text.toString().isEmpty()) {
                        startActivity(ManualAddLiveGoodsActivity::class.java)
                        finish()
                    } else {
                        viewModel.anchorResolvePasswordOrLink(findViewById<EditText>(R.id.et_link).text.toString())
                    }
                }
            })
            ?.setOnCancelClickListener(view.findViewById<TextView>(R.id.tv_cancel), object : BaseDialog.OnCancelClickListener {
                override fun onClick(dialog: Dialog?) {
                    ClipBoardUtil.clear(this@AnchorPasteLinkActivity)
                    AppStatsUtil.saveString(this@AnchorPasteLinkActivity, "clipboard_text", "")
                    dialog?.dismiss()
                }
            })?.showCenter()
    }

    override fun onPause() {
        super.onPause()
        // Removes the shared dialog so it does not stay over another screen. onResume offers it
        // again if the field is still empty.
        BaseDialog.getInstance()?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Posted to the decor view so the read runs after the resumed window is set up. On Android
        // 10 and later, clipboard contents are returned only to the app whose window has focus.
        window.decorView.post {
            pastCopyText = ClipBoardUtil.paste(this)//获取粘贴板内容
            if (pastCopyText.isEmpty())
                pastCopyText = AppStatsUtil.getValueString(this, "clipboard_text", "") as String

            if(findViewById<EditText>(R.id.et_link).text.isNullOrEmpty())
                showTipDialog()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            // The branch is chosen by comparing the button's current label with the cancel string,
            // not by checking the field text.
            R.id.tv_submit -> if(findViewById<TextView>(R.id.tv_submit).text.toString()==StringUtils.getString(R.string.cancel))finish() else viewModel.anchorResolvePasswordOrLink(findViewById<EditText>(R.id.et_link).text.toString())
            R.id.img_close ->findViewById<EditText>(R.id.et_link).setText("")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnchorAddGoodsSuccessEvent(event: MassageEvent<Any>) {
        // Only ANCHOR_ADD_GOODS_SUCCESS is handled. It also finishes the goods list and add-goods
        // screens through AppManager.
        if (event.msg == event.ANCHOR_ADD_GOODS_SUCCESS) {
            AppManager.getInstance().finishActivity(LiveProductsGoodsListActivity::class.java, AnchorAddGoodsActivity::class.java)
            finish()
        }
    }
    override fun onDestroy() {
        // Clears the saved text and the clipboard so a later visit does not offer an already
        // handled link.
        AppStatsUtil.saveString(this@AnchorPasteLinkActivity, "clipboard_text", "")
        ClipBoardUtil.clear(this)
        super.onDestroy()
    }
}
