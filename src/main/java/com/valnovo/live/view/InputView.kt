/*
 * Builds a comment input bar that switches between a collapsed row of icon buttons and an expanded
 * editing panel with a send button, image tiles and an emoji panel. Keyboard show and hide events,
 * each text change and tile removal run layoutVisible, which picks the state from the editor text,
 * the tile count and the emoji panel. Picked images come back through onActivityResult, where a
 * crop result is added to the tile list and an empty string serves as the trailing add tile. Send,
 * like, share and @-mention actions reach the InputTextResult listener, the like callback, a share
 * dialog or atUserId.
 */
package com.valnovo.live.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.dialog.ShareLiveRoomDialog
import com.valnovo.live.entity.response.ShareResponse
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.activity.ConfessionChooseFriendActivity
import com.valnovo.live.ui.dynamic.viewmodel.DynamicViewModel
import com.valnovo.live.ui.live.adapter.AddImageAdapter
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.utils.SelectImageManager
import com.valnovo.live.utils.SoftKeyBoardListener
import com.valnovo.live.view.new_view.BaseLinearLayout
import com.valnovo.live.view.new_view.MyToast
import com.shuyu.textutillib.EmojiLayout
import com.shuyu.textutillib.RichEditText
import com.shuyu.textutillib.model.UserModel
import com.yalantis.ucrop.UCrop

class InputView : BaseLinearLayout, View.OnClickListener {
    private var shareLiveRoomDialog: ShareLiveRoomDialog? = null
    private var likeThisDataCallBack: (() -> Unit)? = null
    /**
     * Receives the send result and the keyboard-hide notice from resetLayout.
     */
    var inputTextResult: InputTextResult? = null
    var mAdapter: AddImageAdapter? = null
    /**
     * Set by the soft keyboard listener and read by resetLayout, so it only reflects keyboard
     * events seen since initView.
     */
    var isKeyBoardShow = false
    /**
     * Chooses which buttons the collapsed bar shows, like and share when true or the image and
     * emoji icons when false; read by layoutVisible and layoutGone.
     */
    var isShareAndLikeBtnVisible = false
    private var viewModel: DynamicViewModel? = null
    /**
     * Comma-separated user ids of the people mentioned with @, built up in onActivityResult under
     * request code 2030.
     */
    var atUserId  = ""
    /**
     * Index of the tile being replaced by the next crop result, or -1 when the result should be
     * appended.
     */
    private var replacePosition = -1
    /**
     * shareLabel and dataId must both be non-empty before the share button requests share details.
     */
    var shareLabel  = ""
    var dataId  = ""
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initView() {
        shareLiveRoomDialog = ShareLiveRoomDialog()
        initAdapter()
        // In the English locale the send button starts with the unsent icon; layoutVisible swaps
        // it as the panel expands or collapses.
        if(MyApplication.getInstance().getProperty("locallanguage") == "en"){
            findViewById<ImageView>(R.id.img_send).setImageResource(R.mipmap.icon_enter_unsend_en)
        }
        // AndroidViewModelFactory.create builds a new instance each time, and it is not kept in a
        // ViewModelStore, so this view holds its own DynamicViewModel.
        viewModel = when(context){
            is Activity -> ViewModelProvider.AndroidViewModelFactory.getInstance((context as Activity).application)
                .create(DynamicViewModel::class.java)
            is Fragment -> ViewModelProvider.AndroidViewModelFactory.getInstance((context as Fragment).requireActivity().application)
                .create(DynamicViewModel::class.java)
            else -> null
        }
        // The view must be created with an Activity context, since the cast here and in the click
        // handlers fails otherwise.
        SoftKeyBoardListener.setListener(context as Activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener{
            // While the keyboard is up only the bottom editing panel shows, and the emoji panel is
            // hidden so both do not compete for space.
            override fun keyBoardShow(height: Int) {
                findViewById<ImageView>(R.id.img_image).visibility = GONE
                findViewById<ImageView>(R.id.img_expression).visibility = GONE
                findViewById<TextView>(R.id.tv_like).visibility = GONE
                findViewById<TextView>(R.id.tv_share).visibility = GONE
                findViewById<ConstraintLayout>(R.id.cl_bottom).visibility = VISIBLE
                findViewById<EmojiLayout>(R.id.el_layout)?.visibility = GONE
                isKeyBoardShow = true
            }
            // On hide the bar returns to whichever state the current text and tiles call for,
            // rather than always collapsing.
            override fun keyBoardHide(height: Int) {
                layoutVisible()
                isKeyBoardShow = false
            }
        })
        // Six columns, which matches the six equal parts set on the adapter in initAdapter.
        RecycleViewManager.recycleGridLayout.invoke(findViewById(R.id.rc_image), mAdapter, 6)
        mAdapter?.let { RecycleViewManager.recycleViewMoveItem.invoke(it, findViewById(R.id.rc_image)) }

    }

    private fun initAdapter(){
        mAdapter = AddImageAdapter()
        mAdapter?.setTotalSpacing(94f)
        mAdapter?.setEqualParts(6)
        mAdapter?.setScale(1)
        mAdapter?.setReplaceAndDeletePictures(1)
        // Clicks on a tile's close button or its image body are told apart by the child view id.
        mAdapter?.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
            override fun onClick(position: Int, id: Int) {
                when (id) {
                    com.shuyu.gsyvideoplayer.R.id.img_close -> {
                        // After removal, an add tile is put back if at least two tiles remain and
                        // none is empty; if only the add tile remains, it is removed too. For
                        // example, removing "a" from ["a","b",""] leaves ["b",""], while removing
                        // "a" from ["a",""] leaves [""], which then becomes [].
                        mAdapter?.remove(position)
                        if (mAdapter != null && mAdapter!!.size() > 1 && !mAdapter!!.contains("")) {
                            mAdapter?.addT("")
                        }
                        if (mAdapter != null && mAdapter!!.size() == 1 && mAdapter!!.contains("")) {
                            mAdapter?.remove("")
                        }
                        layoutVisible()
                    }
                    R.id.image_big -> {
                        // A filled tile is replaced with a single pick; the empty add tile asks
                        // for the remaining room. The add tile counts in size, so ["a",""] gives 3
                        // - 2 + 1 = 2 more images.
                        if (mAdapter!!.list[position].isNotEmpty()) {
                            replacePosition = position
                            SelectImageManager.INSTANCE.selectImage.invoke(context as Activity, 1)
                        } else {
                            replacePosition = -1
                            SelectImageManager.INSTANCE.selectImage.invoke(context as Activity, 3 - mAdapter!!.size() + 1)
                        }
                    }
                }
            }
        })
        findViewById<RichEditText>(R.id.edit_publish_content).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Runs after every edit, so typing the first character expands the panel and clearing
            // the text can collapse it again.
            override fun afterTextChanged(s: Editable) {
                layoutVisible()
            }

        })

    }

    override fun setContentView(): Int {
        return R.layout.view_respond_voicemail
    }

    /**
     * The emoji panel is bound to the editor here, so emoji it emits are typed into
     * edit_publish_content.
     */
    override fun initListener() {
        findViewById<ImageView>(R.id.img_image).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_expression).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_like).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_share).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_image_click).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_expression_click).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_send).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_at_click).setOnClickListener(this)
        findViewById<EmojiLayout>(R.id.el_layout).setEditTextSmile(findViewById(R.id.edit_publish_content))
    }

    fun setLikeClickCallBack(call: () -> Unit) {
        likeThisDataCallBack = call
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_image, R.id.img_image_click -> {
                //选择图片
                replacePosition = -1
                // Clears replacePosition so the crop result is appended, and allows up to three
                // images.
                SelectImageManager.INSTANCE.selectImage.invoke(context as Activity, 3)
            }
            R.id.img_expression, R.id.img_expression_click-> {
                //选择表情
                findViewById<EmojiLayout>(R.id.el_layout)?.visibility = VISIBLE
                // The keyboard is hidden after the emoji panel is shown, so the keyboard-hide
                // callback runs layoutVisible with the panel visible and the bar stays expanded.
                hideInput()

            }
            R.id.img_send -> {
                //点击发送
                val text = findViewById<RichEditText>(R.id.edit_publish_content).realText
                if (TextUtils.isEmpty(text.trim())) {
                    MyToast.show(context, StringUtils.getString(R.string.please_enter_comment_content))
                    return
                }
                // The adapter list is passed as it is, so it may still end with the empty add
                // tile.
                inputTextResult?.result(text, mAdapter?.list)
            }
            R.id.tv_like ->{
                likeThisDataCallBack?.invoke()
            }
            R.id.tv_share ->{

                // The share details are fetched with shareLabel as "type" and dataId as
                // "target_id", and the dialog opens only if the response is non-null.
                if(dataId.isNotEmpty() && shareLabel.isNotEmpty()){
                    val map = mapOf("type" to shareLabel, "target_id" to dataId)
                    viewModel?.getGrassShareDetail(map){
                        if (it != null) {
                            showShareDialogFragment(it)
                        }
                    }
                }else{
                    MyToast.show(context, StringUtils.getString(R.string.please_enter_comment_content))
                }
            }
            R.id.img_at_click ->{
                // The chosen friends come back to onActivityResult under request code 2030.
                startActivity(ConfessionChooseFriendActivity::class.java, 2030)
            }
        }
    }
    private fun showShareDialogFragment(data: ShareResponse) {
        // Returns early while the dialog is already added, visible or being removed, so repeated
        // taps do not show it twice.
        if (shareLiveRoomDialog == null || shareLiveRoomDialog!!.isAdded || shareLiveRoomDialog!!.isVisible || shareLiveRoomDialog!!.isRemoving) {
            return
        }
        // The dialog reads the share data under "ShareResponse"; the "hide" entry is passed along
        // with it.
        val bundle = Bundle()
        bundle.putSerializable("ShareResponse", data)
        bundle.putString("hide", "hide")
        shareLiveRoomDialog?.setArguments(bundle)
        shareLiveRoomDialog?.onAttach(context)
        // The dialog is shown with the child fragment manager when the context is a Fragment and
        // with the support fragment manager when it is a FragmentActivity.
        if(context is Fragment)
        shareLiveRoomDialog?.show((context as Fragment).childFragmentManager, "ShareLiveRoomDialog")
        if(context is FragmentActivity)
            shareLiveRoomDialog?.show((context as FragmentActivity).supportFragmentManager, "ShareLiveRoomDialog")

    }

    /**
     * Dispatches on the request code; the host must forward its results here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //裁剪完成之后
        when (requestCode) {
            // With a missing output URI, url becomes an empty string and is added like a path.
            UCrop.REQUEST_CROP -> if (data != null) {
                //直接显示到视图上
                val output = UCrop.getOutput(data)
                val url:String? = output?.path ?: ""
                Log.e("获取本地图片===", url!!)
                // Trace of a replacement: with ["a","b",""] and replacePosition 0, "a" is removed
                // giving ["b",""], the add tile is dropped giving ["b"], the new path "c" is
                // appended giving ["b","c"], and since 2 < 3 the add tile returns, giving
                // ["b","c",""]. The replaced image thus moves to the end.
                mAdapter?.let {
                    // A tile picked for replacement is removed so the new path takes its place.
                    if (replacePosition in 0 until it.size() && it.list[replacePosition].isNotEmpty()) {
                        it.remove(replacePosition)
                    }
                    replacePosition = -1
                    if (it.contains("")) {
                        mAdapter!!.remove("")
                    }
                    mAdapter!!.addT(url)
                    // Once three real images are present, no add tile is appended.
                    if (mAdapter!!.size() < 3) {
                        mAdapter!!.addT("")
                    }
                }
                layoutVisible()
            }
            UCrop.RESULT_ERROR -> if (data != null) {
                UCrop.getError(data)?.message?.let { MyToast.show(context, it) }
            }
            // A pick result is passed on to SelectImageManager for compression with the 1f, 1f
            // arguments; it does not change the tiles here.
            256 -> {
                //选择照片
                SelectImageManager.INSTANCE.getCompressImage.invoke(context as Activity, 1f,1f,data)
            }
            // The previous ids get a separator, each new id is followed by a comma, and the
            // trailing comma is cut. For example, "7" with users 8 and 9 becomes "7," then
            // "7,8,9," and finally "7,8,9"; from an empty value the result is "8,9".
            2030 ->{
                if(data != null){
                    if(this.atUserId.isNotEmpty()) this.atUserId += ","
                    data.getParcelableArrayListExtra<UserModel>("userMode").let {
                        it?.forEach {userModel ->
                            atUserId += "${userModel.user_id},"
                            // The name is prefixed with "@" before resolveText inserts the mention
                            // into the editor.
                            userModel.user_name = "@${userModel.user_name}"
                            findViewById<RichEditText>(R.id.edit_publish_content).resolveText(userModel)
                        }
                    }
                    if(this.atUserId.endsWith(",")) this.atUserId = this.atUserId.substring(0, this.atUserId.length -1)
                }

            }

        }
    }

    private fun hideInput() {
        val imm: InputMethodManager? =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        val v = (context as Activity).window.peekDecorView()
        if (null != imm) {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    /**
     * Returns false and shows the collapsed bar only when the text is empty, there are no tiles
     * and the emoji panel is hidden. Otherwise it shows the expanded panel and returns true. In
     * the collapsed branch the tile count is zero, so the image list is hidden there.
     */
    internal fun layoutVisible(): Boolean {
        val localLanguage = MyApplication.getInstance().getProperty("locallanguage")
        val text = findViewById<RichEditText>(R.id.edit_publish_content).text
        if ((text.isNullOrEmpty() && (mAdapter?.size() ?: 0) <= 0) &&
            findViewById<EmojiLayout>(R.id.el_layout).visibility != VISIBLE) {
            findViewById<RecyclerView>(R.id.rc_image).visibility = if ((mAdapter?.size() ?: 0) > 0) VISIBLE else GONE
            findViewById<ImageView>(R.id.img_expression).visibility = if(isShareAndLikeBtnVisible) GONE else VISIBLE
            findViewById<ImageView>(R.id.img_image).visibility = if(isShareAndLikeBtnVisible) GONE else VISIBLE
            findViewById<TextView>(R.id.tv_like).visibility = if(isShareAndLikeBtnVisible) VISIBLE else GONE
            findViewById<TextView>(R.id.tv_share).visibility = if(isShareAndLikeBtnVisible) VISIBLE else GONE
            if (localLanguage == "en")
                findViewById<ImageView>(R.id.img_send).setImageResource(R.mipmap.icon_enter_unsend_en)
            findViewById<ConstraintLayout>(R.id.cl_bottom).visibility = GONE
            return false
        } else {
            findViewById<ConstraintLayout>(R.id.cl_bottom).visibility = VISIBLE
            findViewById<ImageView>(R.id.img_image).visibility = GONE
            findViewById<ImageView>(R.id.img_expression).visibility = GONE
            findViewById<TextView>(R.id.tv_like).visibility = GONE
            findViewById<TextView>(R.id.tv_share).visibility =GONE
            if (localLanguage == "en")
                findViewById<ImageView>(R.id.img_send).setImageResource(R.mipmap.nav_icon_fbdt_en)
            findViewById<RecyclerView>(R.id.rc_image).visibility = if ((mAdapter?.size() ?: 0) > 0) VISIBLE else GONE
        }
        return true
    }

    /**
     * Unlike the collapsed branch of layoutVisible, this collapses no matter what the content is,
     * and it also hides the emoji panel and the keyboard.
     */
    internal fun layoutGone(){
        if(MyApplication.getInstance().getProperty("locallanguage") == "en"){
            findViewById<ImageView>(R.id.img_send).setImageResource(R.mipmap.icon_enter_unsend_en)
        }
        findViewById<ConstraintLayout>(R.id.cl_bottom).visibility = GONE
        findViewById<EmojiLayout>(R.id.el_layout).visibility = GONE
        findViewById<RecyclerView>(R.id.rc_image).visibility = GONE
        findViewById<ImageView>(R.id.img_expression).visibility = if(isShareAndLikeBtnVisible) GONE else VISIBLE
        findViewById<ImageView>(R.id.img_image).visibility = if(isShareAndLikeBtnVisible) GONE else VISIBLE
        findViewById<TextView>(R.id.tv_like).visibility = if(isShareAndLikeBtnVisible) VISIBLE else GONE
        findViewById<TextView>(R.id.tv_share).visibility = if(isShareAndLikeBtnVisible) VISIBLE else GONE
        hideInput()

    }

    /**
     * Focus is requested first so the editor is the view that receives the soft input.
     */
    fun showInput() {
        findViewById<RichEditText>(R.id.edit_publish_content).requestFocus()
        val imm: InputMethodManager? =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(findViewById(R.id.edit_publish_content), InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Empties both the text and the tiles before collapsing, so a later layoutVisible call also
     * finds the bar collapsed.
     */
    fun clearText(){
        findViewById<RichEditText>(R.id.edit_publish_content).setText("")
        findViewById<RichEditText>(R.id.edit_publish_content).setHint(StringUtils.getString(R.string.make_a_comment))
        mAdapter?.clear()
        layoutGone()
    }

    /**
     * The image buttons are disabled and dimmed to half alpha; the @ button is only dimmed and
     * stays clickable.
     */
    fun prohibitImage(b: Boolean){
        findViewById<ImageView>(R.id.img_image).alpha = if(b) 0.5f else 1f
        findViewById<ImageView>(R.id.img_image_click).alpha = if(b) 0.5f else 1f
        findViewById<ImageView>(R.id.img_at_click).alpha = if(!b) 1f else 0.5f
        findViewById<ImageView>(R.id.img_image).isEnabled = !b
        findViewById<ImageView>(R.id.img_image_click).isEnabled = !b
    }

    fun setHintTextContent(text: String) {
        findViewById<RichEditText>(R.id.edit_publish_content).setHint(text)
    }

    /**
     * Acts only when the keyboard was last reported shown, then clears the input, notifies the
     * listener and resets the flag itself.
     */
    fun resetLayout() {
        if (isKeyBoardShow) {
            clearText()
            inputTextResult?.keyBoardHide()
            isKeyBoardShow = false
        }
    }

    fun atLayoutViewVisible() {
        findViewById<ImageView>(R.id.img_at_click)?.visibility = View.VISIBLE
    }


    /**
     * Stores the flag for later layout passes, applies it right away to the collapsed row, and
     * swaps the edit box background.
     */
    fun shareAndLikeLayoutViewVisible(isVisible: Boolean){
        isShareAndLikeBtnVisible = isVisible
        findViewById<ImageView>(R.id.img_expression)?.visibility = if(isVisible) GONE else VISIBLE
        findViewById<ImageView>(R.id.img_image)?.visibility = if(isVisible) GONE else VISIBLE
        findViewById<TextView>(R.id.tv_share)?.visibility = if(isVisible) VISIBLE else GONE
        findViewById<TextView>(R.id.tv_like)?.visibility = if(isVisible) VISIBLE else GONE
        findViewById<ConstraintLayout>(R.id.cl_edit).setBackgroundResource(if(isVisible) R.drawable.bg_et_update_gray_5 else R.drawable.background_addcomment)

    }

    fun updateLikeUI(isLike: Boolean, likeNum: Int) {
        // The heart icon is set as the top drawable, with the count as the text.
        findViewById<TextView>(R.id.tv_like)?.setCompoundDrawablesWithIntrinsicBounds(0, if(isLike) R.mipmap.icon_grass_like_red else R.mipmap.icon_grass_like, 0, 0)
        findViewById<TextView>(R.id.tv_like)?.text = likeNum.toString()
    }

    /**
     * result receives the trimmed-checked text and the tile list; keyBoardHide is called from
     * resetLayout.
     */
    interface InputTextResult{
        fun result(text: String, image: MutableList<String>?)
        fun keyBoardHide()
    }
}
