/*
 * Shows an ID card upload page whose image button opens a bottom sheet of two capture options, and
 * reports submission through a toast. Each option sets the view model's mUploadIdCarImageSuccess
 * to 1 and dismisses the sheet. The LiveData observer registered in initView turns that value into
 * the success message, so a value of 1 shows success and any other value shows failure. The upload
 * button only closes the activity.
 */
package com.valnovo.live.ui.live.activity

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.ui.live.viewmodel.UploadIdCarViewModel
import com.valnovo.live.view.new_view.MyToast

class LiveBringApplicationActivity : BaseActivity(), View.OnClickListener {

  override fun getInflaterLayout() = R.layout.activity_live_bring_application

  private val mUploadIdCarViewModel by lazy {
    ViewModelProvider.AndroidViewModelFactory.getInstance(this.application)
      .create(UploadIdCarViewModel::class.java)
  }

  override fun initView() {
    mUploadIdCarViewModel.mUploadIdCarImageSuccess.observe(this) {
      MyToast.show(this@LiveBringApplicationActivity,
        StringUtils.getString(if (it == 1)
          R.string.success_submit else R.string.failed_submit))
    }
  }

  override fun initListener() {
    findViewById<TextView>(R.id.tv_upload_id_card).setOnClickListener(this)
    findViewById<ImageView>(R.id.img_certification).setOnClickListener(this)
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.img_certification -> {
        showImageDialog()
      }
      R.id.tv_upload_id_card -> {
        // Finishes without submitting anything itself.
        finish()
      }
    }
  }

  private fun showImageDialog() {
    val dialog = LayoutInflater.from(this)
      .inflate(R.layout.dialog_upload_id_card, null)

    // Each builder step is a safe call, so a null instance from getInstance means nothing is
    // shown. Both options post 1 to the LiveData, so choosing either shows the success toast.
    BaseDialog.getInstance()
      ?.setLayoutView(dialog)
      ?.setWindow(1.0, 1.0)
      ?.isCancelable(true)
      ?.setOnClickListener(
        dialog.findViewById<TextView>(R.id.tv_take_picture),
        object : BaseDialog.OnClickListener {
          override fun onClick(v: View, dialog: Dialog?) {
            mUploadIdCarViewModel.mUploadIdCarImageSuccess.value = 1
            dialog?.dismiss()
          }
        })
      ?.setOnClickListener(
        dialog.findViewById<TextView>(R.id.tv_take_photo),
        object : BaseDialog.OnClickListener {
          override fun onClick(v: View, dialog: Dialog?) {
            mUploadIdCarViewModel.mUploadIdCarImageSuccess.value = 1
            dialog?.dismiss()
          }
        })
      ?.setOnCancelClickListener(dialog.findViewById<TextView>(R.id.tv_cancel))
      ?.showBottom()
  }
}
