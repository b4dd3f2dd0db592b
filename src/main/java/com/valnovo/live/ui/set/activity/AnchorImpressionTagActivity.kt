/*
 * Lets the user pick up to six impression tags from a system list and save them. The view model
 * holds two lists: tapping a system tag appends it to the selected list, and tapping a selected
 * tag removes it. Each change is pushed back through userTagLiveData. That observer refreshes the
 * selected list, its count label and the title bar's save icon. Tapping the right title-bar image
 * saves the joined selection.
 */
package com.valnovo.live.ui.set.activity

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.set.adapter.AnchorImpressionTagAdapter
import com.valnovo.live.ui.set.viewmodel.SimilarTagViewModel
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.MyToast
import com.valnovo.live.view.new_view.TitleBar
import com.valnovo.live.view.new_view.TitleBarClickListener

/**
 * 选择标签
 */
class AnchorImpressionTagActivity : BaseActivity() {
    /**
     * Built directly by the application factory's create, so it is a plain instance held by this
     * lazy property; both adapters and both observers share its tag lists.
     */
    internal val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(SimilarTagViewModel::class.java)
    }
    override fun getInflaterLayout(): Int {
        return R.layout.activity_anchor_impression_tag
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun initView() {
        // Result code 120 is set before any user action, so it is already in place if the user
        // leaves without saving.
        setResult(120)
        RecycleViewManager.flowLayout(findViewById(R.id.rc_unused_tag),mAdapter)
        RecycleViewManager.flowLayout(findViewById(R.id.rc_used_tag),mUserAdapter)
        // User tags are requested and observed before system tags; the lazy adapters are already
        // created by the flowLayout calls above.
        getUserSetTag()
        getSystemSetTag()
        // Only the English locale sets an icon here; in other locales the icon is chosen later by
        // the user-tag observer.
        if(!MyApplication.getInstance().getProperty("locallanguage").equals("en")){
        }else{
            findViewById<TitleBar>(R.id.tb_bar).run { setRightImage(getDrawable(R.mipmap.nav_icon_fbdt_down_en)); initView() }
        }
    }
    private val mAdapter by lazy {
        AnchorImpressionTagAdapter().apply {
            callback {position,_ ->
                if(viewModel.userTagListData.size >= 6){
                    MyToast.show(this@AnchorImpressionTagActivity, StringUtils.getString(R.string.maximum_number_tags_selected))

                    return@callback
                }
                viewModel.userTagListData.add(
                    viewModel.systemTagListData[position]
                )
                // Assigning the same mutable list back to the LiveData is what fires the observer
                // in getUserSetTag and redraws the selection.
                viewModel.userTagLiveData.value = viewModel.userTagListData
            }
        }
    }
    private val mUserAdapter by lazy {
        AnchorImpressionTagAdapter().apply {
            callback {position,_ ->
                viewModel.userTagListData.removeAt(position)
                viewModel.userTagLiveData.value = viewModel.userTagListData
            }
        }
    }

    override fun initListener() {
        findViewById<TitleBar>(R.id.tb_bar).setClickListener(object :TitleBarClickListener(){
            
            override fun rightImageClick() {
                // The current selection is joined by listToString and sent with this activity as
                // context.
                viewModel.saveUserTag(viewModel.listToString(),this@AnchorImpressionTagActivity)
            }
        })
    }

    private fun getSystemSetTag(){
        viewModel.getSystemTags()
        viewModel.systemTagLiveData.observe(this){
            it?.let { it1 -> mAdapter.addList(it1) }
        }
    }
    private fun getUserSetTag(){
        viewModel.getSimilarTags()
        viewModel.userTagLiveData.observe(this){
            // The selected-tag list is hidden when the value is null or empty.
            findViewById<RecyclerView>(R.id.rc_used_tag).visibility =  if(!it.isNullOrEmpty()) View.VISIBLE else View.GONE
            it?.let { it1 ->
                mUserAdapter.addList(it1)
                // The label shows the count against the cap of six; for example, three tags gives
                // (3/6).
                findViewById<TextView>(R.id.tv_used_tag).text = StringUtils.getString(R.string.label_selected1) + "（${viewModel.userTagListData.size}/6）"
                // Four icons: the locale picks the English or default set, and an empty selection
                // picks the down variant. For example, English with zero tags shows
                // nav_icon_fbdt_down_en. The title bar's initView is re-run each time to apply the
                // image.
                if(!MyApplication.getInstance().getProperty("locallanguage").equals("en")){
                    if(viewModel.userTagListData.size == 0 ){
                        findViewById<TitleBar>(R.id.tb_bar).run { setRightImage(getDrawable(R.mipmap.nav_icon_fbdt_down)); initView() }
                    }else{
                        findViewById<TitleBar>(R.id.tb_bar).run { setRightImage(getDrawable(R.mipmap.nav_icon_fbdt)); initView() }
                    }
                }else{
                    if(viewModel.userTagListData.size == 0 ){
                        findViewById<TitleBar>(R.id.tb_bar).run { setRightImage(getDrawable(R.mipmap.nav_icon_fbdt_down_en)); initView() }
                    }else{
                        findViewById<TitleBar>(R.id.tb_bar).run { setRightImage(getDrawable(R.mipmap.nav_icon_fbdt_en)); initView() }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        setResult(120)
        super.onDestroy()
    }
}
