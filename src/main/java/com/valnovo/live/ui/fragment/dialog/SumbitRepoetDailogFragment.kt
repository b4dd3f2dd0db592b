/*
 * Builds a centered dialog that previews one message passed in arguments and lets the user type a
 * reply to its author. onCreateDialog inflates the layout, styles the window and reads the
 * toUserId and json arguments, then initView fills the preview, author row and submit handler from
 * that Msgdetail. Submitting calls DynamicViewModel.sendWhisper. When sendWhisperLiveData reports
 * the publish-success string, the same text also goes out as an IM C2C message to toUserId, the
 * LiveData is cleared and the dialog closes.
 */
package com.valnovo.live.ui.fragment.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.base.BaseDialogFragment
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.ui.dynamic.viewmodel.DynamicViewModel
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.view.new_view.MyToast
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

class SumbitRepoetDailogFragment : BaseDialogFragment() {
    /**
     * Kept so that initView and the submit listener can find child views after onCreateDialog
     * inflates the layout.
     */
    private var createView: View? = null
    private var toUserId=""
    /**
     * Created on first use, which happens in initView while the fragment is attached;
     * requireActivity throws if it is reached before attachment.
     */
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(
                DynamicViewModel::class.java
            )
    }
    private var bean: Msgdetail? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = LayoutInflater.from(activity)
        createView = layoutInflater.inflate(R.layout.dialog_whisper, null)
        // dialog is null when the fragment has no context, and the !! on return then throws.
        val dialog = context?.let { Dialog(it, R.style.BottomViewTheme_Transparent) }
        dialog?.setContentView(createView!!)
        dialog?.setCanceledOnTouchOutside(true)
        val window = dialog?.window
        window?.setWindowAnimations(R.style.BottomToTopAnim)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window?.attributes
        params?.gravity = Gravity.CENTER

        params?.width = WindowManager.LayoutParams.WRAP_CONTENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        // Both arguments must be read before initView, because initView reads bean. A missing json
        // argument leaves the preview, submit listener and observer all unset.
        toUserId = arguments?.getString("toUserId").toString()
        bean = arguments?.getSerializable("json") as Msgdetail?
        dialog?.let { initView(it) }
        return dialog!!
    }
    private fun initView(dialog: Dialog) {
        bean?.let {
            if (createView == null) return@let
            createView?.findViewById<TextView>(R.id.tx_time)?.text =
                if (it.difftime.isNullOrEmpty()) "" else it.difftime
            // Preview layout depends on the message's render type
            when (it.render_type) {
                // Video-like types: with no video the image area is hidden, otherwise the play
                // icon is shown over the cover. The cover is loaded in both cases. A render_type
                // matched by no branch leaves the preview as inflated.
                20, 3, 4, 12 -> {
                    if (it.video.isNullOrEmpty()) {
                        createView?.findViewById<RelativeLayout>(R.id.rl_img)?.visibility = View.GONE
                    } else {
                        createView?.findViewById<ImageView>(R.id.img_video)?.visibility = View.VISIBLE
                    }
                    GlideUtil.getInstance().loadSquareDefaultCorner(
                        context,
                        it.cover_url,
                        createView?.findViewById(R.id.img_topic)
                    )
                    createView?.findViewById<TextView>(R.id.tx_topic_name)?.text =
                        if (it.content.isNullOrEmpty()) "" else it.content
                }
                // This type hides the image area but still loads cover_url into img_topic.
                6 -> {
                    createView?.findViewById<RelativeLayout>(R.id.rl_img)?.visibility = View.GONE
                    GlideUtil.getInstance().loadSquareDefaultCorner(
                        context,
                        it.cover_url,
                        createView?.findViewById(R.id.img_topic)
                    )
                    createView?.findViewById<TextView>(R.id.tx_topic_name)?.text =
                        if (it.content.isNullOrEmpty()) "" else it.content
                }
                // Picture types preview only the first picture. For example, picture [a, b] loads
                // a and hides the play icon, while a null or empty list hides the image area and
                // loads nothing.
                0, 1, 2, 5, 10, 11 -> {
                    if (it.picture.isNullOrEmpty()) {
                        createView?.findViewById<RelativeLayout>(R.id.rl_img)?.visibility = View.GONE
                    } else {
                        createView?.findViewById<RelativeLayout>(R.id.rl_img)?.visibility = View.VISIBLE
                        createView?.findViewById<ImageView>(R.id.img_video)?.visibility = View.GONE
                    }
                    if (!it.picture.isNullOrEmpty()) {
                        GlideUtil.getInstance().loadSquareDefaultCorner(
                            context,
                            it.picture?.get(0),
                            createView?.findViewById(R.id.img_topic)
                        )
                    }
                    createView?.findViewById<TextView>(R.id.tx_topic_name)?.text =
                        if (it.content.isNullOrEmpty()) "" else it.content
                }
                // These types take their image from systemplus instead of cover_url.
                8, 9, 13 -> {
                    createView?.findViewById<RelativeLayout>(R.id.rl_img)?.visibility = View.GONE
                    GlideUtil.getInstance().loadSquareDefaultCorner(
                        context,
                        it.systemplus?.img,
                        createView?.findViewById(R.id.img_topic)
                    )
                    createView?.findViewById<TextView>(R.id.tx_topic_name)?.text =
                        if (it.content.isNullOrEmpty()) "" else it.content
                }
            }
            it.usermsg?.let { msg ->
                GlideUtil.getInstance().loadRound(
                    context,
                    msg.avatar,
                    createView?.findViewById(R.id.avatar)
                )
                createView?.findViewById<TextView>(R.id.tx_name)?.text =
                    if (msg.nickname.isNullOrEmpty()) "" else msg.nickname
                // Gender "1" or "2" picks an end-side icon next to the name. Any other value gives
                // 0, which sets no drawable.
                msg.gender.let { gender ->
                    val drawable = when (gender) {
                        "1" -> R.mipmap.icon_information_back
                        "2" -> R.mipmap.icon_information_female
                        else -> 0
                    }
                    createView?.findViewById<TextView>(R.id.tx_name)
                        ?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            drawable,
                            0
                        )
                }
            }
            createView?.findViewById<TextView>(R.id.tx_submit)?.setOnClickListener {
                // The whisper goes to the author's user_id from bean, while the IM copy later uses
                // toUserId from arguments. Nothing checks for empty text before sending.
                val userId = bean?.usermsg?.user_id
                val messages = createView?.findViewById<EditText>(R.id.et_context)?.text?.toString()
                val map= mapOf("to_uid" to userId,"messages" to messages)
                context?.let { it1 ->
                    viewModel.sendWhisper(map,
                        it1
                    )
                }
            }
            // Registered each time initView runs, with this fragment as owner. Only a value equal
            // to the publish-success string triggers the IM send and dismissal.
            viewModel.sendWhisperLiveData.observe(this){
                if (StringUtils.getString(R.string.publish_success)==it)
                {
                    MyToast.show(requireContext(),StringUtils.getString(R.string.publish_success))
                    val sendc2C = V2TIMManager.getInstance()
                    // The text is read from the input box when success arrives, not saved at
                    // submit, so edits made in between are what the IM message carries.
                    val content =
                        createView?.findViewById<EditText>(R.id.et_context)?.text?.toString()
                    // The IM callbacks only log the outcome; neither result changes the dialog.
                    sendc2C.sendC2CTextMessage(content,toUserId,object : V2TIMValueCallback<V2TIMMessage>{
                        override fun onSuccess(t: V2TIMMessage?) {
                            Log.e("Message","--------->成功")
                        }
                        override fun onError(code: Int, desc: String?) {
                            Log.e("Message","--------->失败")
                        }
                    })
                    // Clearing the value keeps a later redelivery of the same success, for example
                    // to a new observer, from sending and dismissing again.
                    viewModel.sendWhisperLiveData.value=""
                    dismiss()
                }
            }

        }

    }
}
