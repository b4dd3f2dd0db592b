/*
 * Lets the user paste a goods link or password to add to a live session. On resume it reads the
 * clipboard, or text saved under clipboard_text if the clipboard is empty, and offers it in a
 * dialog while the input is empty. Accepting fills the input and sends it to
 * AddGoodsLinkViewModel. The view model's LiveData ends the screen: a null result opens manual
 * entry first, and every emission finishes this activity. The clipboard and the saved copy are
 * cleared when the dialog is answered and on destroy, so the same text is not offered twice.
 */
package com.valnovo.live.ui.live.activity

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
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
import com.valnovo.live.listener.OnTextClickListener
import com.valnovo.live.ui.live.viewmodel.AddGoodsLinkViewModel
import com.valnovo.live.utils.AppInitDataUtil
import com.valnovo.live.utils.AppStatsUtil
import com.valnovo.live.utils.ClipBoardUtil
import com.valnovo.live.utils.TextSpannableUtil

class AddGoodsLinkActivity : BaseActivity(), View.OnClickListener {
    private var clipboardManager: ClipboardManager? = null
    /**
     * Text detected on resume. Empty means nothing was found, which switches the dialog to its
     * manual-add wording.
     */
    private var pastCopyText = ""

    internal val viewModel: AddGoodsLinkViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(AddGoodsLinkViewModel::class.java)
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun initBase() {
        this.finish()
    }

    override fun getInflaterLayout(): Int = R.layout.activity_add_goods_link

    override fun initView() {
        clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Makes the help phrase inside tv_content clickable; a tap opens the goodsLiveReadHelp
        // page through JsToJumpUtil.
        TextSpannableUtil.addTextClick.invoke(findViewById(R.id.tv_content), StringUtils.getString(R.string.view_help), R.color.yellow_DED93B, object : OnTextClickListener {
            override fun click(text: String) {
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.instant.goodsLiveReadHelp, this@AddGoodsLinkActivity, "", false)
            }
        })
        // Every emission finishes this screen, and only a null one opens manual entry before that.
        viewModel.viewModelLiveData.observe(this) {
            if (it == null) startActivity(ManualAddLiveGoodsActivity::class.java)
            finish()
        }
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_close).setOnClickListener(this)
        findViewById<EditText>(R.id.et_copy_link).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The cancel button doubles as the confirm button: its label, its colour and the
                // clear icon all follow whether the input is empty. onClick tells the two modes
                // apart by comparing this label with the cancel string, so the two places must
                // stay in step.
                findViewById<TextView>(R.id.tv_cancel).text = if (s == null || s.isEmpty()) StringUtils.getString(R.string.cancel) else "确定"
                findViewById<ImageView>(R.id.img_close).visibility = if (s == null || s.isEmpty()) View.GONE else View.VISIBLE
                findViewById<TextView>(R.id.tv_cancel).setTextColor(resources.getColor(if (s == null || s.isEmpty()) R.color.gray_8C8C8C else R.color.red_F92C56))
            }
        })
    }

    private fun showTipDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_add_goods, null)
        // With no detected text the dialog asks about manual adding instead. Its sure button then
        // leaves the input empty and so leads to manual entry.
        if (pastCopyText.isEmpty()) {
            view.findViewById<TextView>(R.id.tv_content).text = "未检测到商品，是否手工添加"
            view.findViewById<TextView>(R.id.tv_cancel).text = "不用"
        }
        BaseDialog.instance?.setLayoutView(view)?.setWindow(0.8, 0.0)
                ?.isCancelable(false)
                ?.setOnSureClickListener(view.findViewById<TextView>(R.id.tv_sure), object : BaseDialog.OnSureClickListener {
                    override fun onClick(dialog: Dialog?) {
                        // Copies the detected text into the input and puts the cursor at its end.
                        // The clipboard and the saved copy are cleared before resolving, so the
                        // next resume will not offer the same text again.
                        findViewById<EditText>(R.id.et_copy_link).setText(pastCopyText)
                        findViewById<EditText>(R.id.et_copy_link).setSelection(findViewById<EditText>(R.id.et_copy_link).text.length)
                        dialog?.dismiss()
                        ClipBoardUtil.clear(this@AddGoodsLinkActivity)
                        AppStatsUtil.saveString.invoke(this@AddGoodsLinkActivity, "clipboard_text", "")
                        // An empty input here means nothing was detected, so manual entry replaces
                        // this screen instead of a resolve call.
                        if (findViewById<EditText>(R.id.et_copy_link).text.toString().isEmpty()) {
                            startActivity(ManualAddLiveGoodsActivity::class.java)
                            finish()
                            return
                        }
                        viewModel.resolvePasswordOrLink(findViewById<EditText>(R.id.et_copy_link).text.toString())
                    }
                })
                ?.setOnCancelClickListener(view.findViewById<TextView>(R.id.tv_cancel), object : BaseDialog.OnCancelClickListener {
                    // Declining also clears both sources, so the same text is not offered on the
                    // next resume.
                    override fun onClick(dialog: Dialog?) {
                        ClipBoardUtil.clear(this@AddGoodsLinkActivity)
                        AppStatsUtil.saveString.invoke(this@AddGoodsLinkActivity, "clipboard_text", "")
                        dialog?.dismiss()
                    }
                })
                ?.showCenter()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close -> {
                findViewById<EditText>(R.id.et_copy_link).setText("")
            }
            R.id.tv_cancel -> {
                // The label equals the cancel string only while the input is empty (see
                // afterTextChanged), so this finishes the screen. Otherwise the typed text is
                // resolved.
                if (findViewById<TextView>(R.id.tv_cancel).text.toString() == StringUtils.getString(R.string.cancel)) {
                    finish()
                } else {
                    viewModel.resolvePasswordOrLink(findViewById<EditText>(R.id.et_copy_link).text.toString())
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes the shared dialog instance; onResume may show it again with newly read text.
        BaseDialog.instance?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Posted to the decor view, so the clipboard read and the dialog run after this resume
        // pass has finished instead of inside it.
        window.decorView.post {
            pastCopyText = ClipBoardUtil.paste(this)
            if (pastCopyText.isEmpty()) {
                pastCopyText = AppStatsUtil.getValueString.invoke(this, "clipboard_text", "")
            }
            // The dialog appears only while the input is empty, so coming back with text already
            // entered does not prompt again.
            if (findViewById<EditText>(R.id.et_copy_link).text == null || findViewById<EditText>(R.id.et_copy_link).text.isEmpty()) {
                showTipDialog()
            }
        }
    }

    override fun onDestroy() {
        // Clears both sources so text seen here is not offered on the next visit.
        AppStatsUtil.saveString.invoke(this, "clipboard_text", "")
        ClipBoardUtil.clear(this)
        super.onDestroy()
    }
}
