/*
 * Shows the user's headwear as a paged, pull-to-refresh list and lets them pick one item to wear
 * or stop wearing. initData loads the first page, onRefresh resets page to 1, and onLoadMore bumps
 * it before calling getHeadwear, which replaces the list for page 1 and appends for later pages.
 * Tapping a row stores its index in adapter.selectPosition and shows tvAdorn, and tapping the same
 * row again clears it. tvAdorn sends the selected item's id to headwearAdorn, whose reply updates
 * is_use locally and then clears the selection.
 */
package com.valnovo.live.ui.set.fragment

import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valnovo.live.R
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.base.ZBaseFragment
import com.valnovo.live.ui.hichat.HeadwearBean
import com.valnovo.live.view.new_view.NotDataView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_my_headwear.*

class HeadwearFragment : ZBaseFragment(), OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    companion object {

        fun getInstance(): HeadwearFragment {
            return HeadwearFragment()
        }
    }

    // Page number sent as "p". onLoadMore raises it before the request and onError lowers it
    // again, so a failed load-more retries the same page: a failed page 2 drops back to 1.
    var page = 1

    override fun initData() {
        super.initData()
        getHeadwear()
    }

    val mDatas = mutableListOf<HeadwearBean>()

    private fun getHeadwear() {
        AppApiService.getInstance().getHeadwearList(mapOf(Pair("user_id", getUserID()), Pair("p", page)), object : NetObserver<BaseResponse<ArrayList<HeadwearBean>>>(activity!!, false) {

            override fun disposable(disposable: Disposable) {
                addCompositeDisposable(disposable)
            }

            override fun onSuccess(entity: BaseResponse<ArrayList<HeadwearBean>>) {
                // Page 1 is a fresh load, so old rows are dropped first; any other page appends to
                // what is already there.
                if (page == 1) mDatas.clear()
                mDatas.addAll(entity.data)
                adapter.notifyDataSetChanged()
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                noData.refreshLayout(NotDataView.DataEnum.NOT_DATA, adapter.data, rvHeadwear)
            }

            override fun onError(code: Int, msg: String) {
                // Rolls back the increment from onLoadMore; page 1 is never lowered.
                if (page > 1) page--
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
        })
    }

    // Created on first use with mDatas, which getHeadwear fills in place before calling
    // notifyDataSetChanged.
    val adapter by lazy {
        HeadwearAdapter(mDatas)
    }

    //佩戴
    private fun setSelectStatus(isSelect: Boolean? = null) {
        // true means the selected item is already worn, so the button offers cancel; false offers
        // wear; null, the default, means nothing is selected and the button is hidden.
        when (isSelect) {
            true -> {
                tvAdorn.visibility = View.VISIBLE
                tvAdorn.isSelected = true
                tvAdorn.text = StringUtils.getString(R.string.cancel) + StringUtils.getString(
                        R.string.wear)
            }

            false -> {
                tvAdorn.visibility = View.VISIBLE
                tvAdorn.isSelected = false
                tvAdorn.text = StringUtils.getString(R.string.wear)
            }
            else -> {
                tvAdorn.visibility = View.GONE
                tvAdorn.isSelected = false
                tvAdorn.text = StringUtils.getString(R.string.wear)
            }
        }
    }

    override fun initKtView() {
        super.initKtView()
        adapter.onItemClickListener = this
        rvHeadwear.adapter = adapter
        refreshLayout.setOnRefreshLoadMoreListener(this)

        tvAdorn.setOnClickListener {
            // Uses the row stored in selectPosition; the button is only made visible after
            // onItemClick has set one.
            adorn(mDatas[adapter.selectPosition].id)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getHeadwear()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        getHeadwear()
    }

    override fun getLayoutId() = R.layout.fragment_my_headwear

    override fun onItemClick(p0: BaseQuickAdapter<*, *>?, p1: View?, p2: Int) {
        // Tapping the row that is already selected deselects it and hides the button.
        if (p2 == adapter.selectPosition) {
            adapter.selectPosition = -1
            adapter.notifyDataSetChanged()
            setSelectStatus()
            return
        }

        adapter.selectPosition = p2
        adapter.notifyDataSetChanged()

        // is_use == 1 marks the item currently worn, which decides whether the button offers
        // cancel or wear.
        setSelectStatus(adapter.data[p2].is_use == 1)
    }

    private fun adorn(id: Int) {
        AppApiService.getInstance().headwearAdorn(mapOf(Pair("id", id)), object : NetObserver<BaseResponse<HeadwearBean>>(activity!!, false) {

            override fun disposable(disposable: Disposable) {
                addCompositeDisposable(disposable)
            }

            override fun onSuccess(entity: BaseResponse<HeadwearBean>) {
                // When the server reports the item as now worn, the first item still marked worn
                // is cleared so the old one loses its mark; if that was the selected item, the
                // next line sets it again.
                if (entity.data.is_use == 1) {
                    adapter.data.firstOrNull { it.is_use == 1 }?.is_use = 0
                }

                // Copies the server's is_use onto the selected row: 1 after wearing, 0 after
                // cancelling.
                adapter.data[adapter.selectPosition].is_use = entity.data.is_use
                adapter.selectPosition = -1
                adapter.notifyDataSetChanged()
                setSelectStatus()

                ToastUtils.showLong(entity.msg)
            }

            override fun onError(code: Int, msg: String) {
            }
        })
    }
}
