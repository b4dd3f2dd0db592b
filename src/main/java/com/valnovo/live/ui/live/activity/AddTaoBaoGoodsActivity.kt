/*
 * Shows a three-column grid of images for adding a Taobao goods item. Images come from
 * AddImageViewModel's LiveData and are appended to the adapter as they arrive.
 */
package com.valnovo.live.ui.live.activity

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.live.adapter.AddImageAdapter
import com.valnovo.live.ui.live.viewmodel.AddImageViewModel
import com.valnovo.live.utils.RecycleViewManager

class AddTaoBaoGoodsActivity : BaseActivity() {
    private val imgViewModel: AddImageViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(AddImageViewModel::class.java)
    }
    private val mAdapter: AddImageAdapter by lazy {
        // The adapter is sized with 80 of total spacing and three equal parts, which matches the
        // grid's span of 3, at scale 1.
        AddImageAdapter().apply {
            setTotalSpacing(80f)
            setEqualParts(3)
            setScale(1)
        }
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun getInflaterLayout(): Int = R.layout.activity_live_taobao_goods

    override fun initView() {
        RecycleViewManager.recycleGridLayout.invoke(findViewById<RecyclerView>(R.id.rc_goods_photo), mAdapter, 3)
        // Non-null lists are appended, not swapped in, so each emission adds to what is already
        // shown. start triggers loading once this observer is registered.
        imgViewModel.mImageLiveData.observe(this) {
            if (it != null) mAdapter.addAllList(it)
        }
        imgViewModel.start()
    }
}
