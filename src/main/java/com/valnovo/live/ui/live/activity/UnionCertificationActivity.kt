/*
 * Lets the user enter an id and check it, then shows a confirmation dialog and submits an
 * application, routing the user to the next screen by the result. initView registers two observers
 * on the view model: searchUnionIdLiveData opens the dialog and applyAnchorLiveData decides where
 * to go next. A click on the next image calls checkUnionId, whose result arrives through the first
 * observer. Confirming the dialog calls applyAnchor, whose result arrives through the second, so
 * both observers must be registered in initView before any click.
 */
package com.valnovo.live.ui.live.activity

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.ui.live.entity.UnionIdBean
import com.valnovo.live.ui.live.viewmodel.AnchorApplicationViewModel
import com.valnovo.live.utils.Router

class UnionCertificationActivity : BaseActivity(), View.OnClickListener {
    /**
     * Built directly by the application-scoped factory the first time it is accessed; internal, so
     * other code in the module can reach it.
     */
    internal val viewModel: AnchorApplicationViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory
            .getInstance(application)
            .create(AnchorApplicationViewModel::class.java)
    }

    override fun getInflaterLayout(): Int = R.layout.activity_union_certification

    override fun initView() {
        // Null emissions are ignored; each non-null bean opens a new confirmation dialog.
        viewModel.searchUnionIdLiveData.observe(this) {
            it?.let { it1 -> showDialog(it1) }
        }
        viewModel.applyAnchorLiveData.observe(this) {
            it?.let {
                // When verified is 0, the auth screen opens with isApplyAnchor set to true and
                // this activity stays on the back stack. Any other value opens the audit status
                // screen and finishes this one.
                if (it.verified == 0) {
                    val bundle = Bundle()
                    bundle.putBoolean("isApplyAnchor", true)
                    Router.toAuthActivity(this, bundle)
                } else {
                    startActivity(AuditAnchorStatsActivity::class.java)
                    finish()
                }
            }
        }
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.img_next).setOnClickListener(this)
        (findViewById<EditText>(R.id.et_union_id)).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Runs after every edit of the id field and resets the next image resource.
            override fun afterTextChanged(p0: Editable?) {
                findViewById<ImageView>(R.id.img_next).setImageResource(
                    if (p0.isNullOrEmpty()) R.mipmap.image_normal_xybe
                    else R.mipmap.image_normal_xybe
                )
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Passes the field's Editable itself rather than a String, together with this
            // activity.
            R.id.img_next -> viewModel.checkUnionId(
                findViewById<EditText>(R.id.et_union_id).text,
                this
            )
        }
    }

    override fun isResetStatsBarColor(): Boolean = true

    override fun isImmersionBarEnabled(): Boolean = true

    private fun showDialog(bean: UnionIdBean) {
        val layoutView = LayoutInflater.from(this).inflate(
            R.layout.dialog_confirm_information,
            null,
            false
        )
        val tvDialog = layoutView.findViewById<TextView>(R.id.tv_dialog_content)
        // Two lines of dialog text, the bean's name and then its agent_id, separated by a newline.
        tvDialog.text = "公会名称:${bean.name}\n公会ID:${bean.agent_id}"
        // The shared instance is nullable; if it is null the whole safe-call chain is skipped and
        // no dialog appears. isCancelable(false) means only the cancel or sure views close it.
        BaseDialog.instance
            ?.isCancelable(false)
            ?.setLayoutView(layoutView)
            ?.setWindow(0.8, 0.45)
            ?.setOnCancelClickListener(layoutView.findViewById(R.id.tv_cancel))
            ?.setOnSureClickListener(layoutView.findViewById(R.id.tv_sure),
                object : BaseDialog.OnSureClickListener {
                    override fun onClick(dialog: Dialog?) {
                        // Every value is a String, so the numeric agent_id is converted with
                        // toString before sending.
                        val map = mutableMapOf(
                            "apply_type" to "agent_apply",
                            "type" to "0",
                            "agent_id" to bean.agent_id.toString()
                        )
                        viewModel.applyAnchor(map, this@UnionCertificationActivity)
                        // Dismissed right after the request is issued; the outcome is handled
                        // later by the applyAnchorLiveData observer.
                        dialog?.dismiss()
                    }
                })?.showCenter()
    }
}
