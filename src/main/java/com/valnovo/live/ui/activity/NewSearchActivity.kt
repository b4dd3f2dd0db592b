/*
 * A search screen that shows a grid of recommended items while idle and swaps to a keyword-history
 * panel when the input gains focus. initView builds the grid, with a full-width header, and the
 * history list; initData fills the grid from the searchIndex request. initListener wires focus
 * changes, the keyboard search action, and history taps and deletes. Each chosen term is put in
 * the local keyword store and set as the "keywords" application property before
 * SearchResultActivity opens. setLayoutShow makes the refresh list and the history page mutually
 * exclusive, and the focus listener ties that switch to the input's focus.
 */
package com.valnovo.live.ui.activity

import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.blankj.utilcode.util.StringUtils
import com.valnovo.db.DbUploadUtil
import com.valnovo.live.R
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.entity.response.SearchHomeResponse
import com.valnovo.live.ui.adapter.delegate.NewSearchWonderfulAdapter
import com.valnovo.live.ui.adapter.delegate.SearchHistoryAdapter
import com.valnovo.live.utils.BarHeightUtil
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.MyToast
import com.valnovo.live.view.new_view.NotDataView
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.KeyboardUtils
import com.tencent.liteav.demo.common.utils.DensityUtil
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_search.*

class NewSearchActivity : BaseActivity(), View.OnClickListener {
    // Holds the recommended items; addAdapterHeadView puts the header at adapter position 0.
    internal val mWonderfulAdapter by lazy { NewSearchWonderfulAdapter() }
    private val mHistoryAdapter by lazy { SearchHistoryAdapter() }

    override fun initView() {
        vie_top_bar.visibility = View.VISIBLE
        BarHeightUtil.set(vie_top_bar)
        //精彩推荐
        (RecycleViewManager.recycleGridLayout(recyclerView, mWonderfulAdapter, 3) as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Position 0 is the header and takes all 3 columns; every later item takes 1, so a
            // list of header plus 6 items lays out as one header row and two rows of three.
            override fun getSpanSize(position: Int): Int {
                return when (position) {
                    0 -> 3
                    else -> 1
                }
            }
        }
        addAdapterHeadView()

        //搜索历史
        RecycleViewManager.flowLayout(recycler_history, mHistoryAdapter)

        // Pull-to-refresh and load-more both re-run the same recommendation request; no page or
        // offset is passed.
        refreshLayout.setOnRefreshListener {
            initData()
        }.setOnLoadMoreListener {
            initData()
        }
    }

    private fun addAdapterHeadView() {
        // Reuses a shared section-header layout, hides the parts this screen does not use and
        // restyles the title.
        val pkHeadView = LayoutInflater.from(this).inflate(R.layout.commonmore_recommend_live, null)
        mWonderfulAdapter.addHeadView(pkHeadView)
        pkHeadView.findViewById<View>(R.id.space).visibility = View.GONE
        pkHeadView.findViewById<ImageView>(R.id.pk_iv).setImageResource(R.mipmap.icon_tuijianguanzhu)
        pkHeadView.findViewById<TextView>(R.id.tv_pk).text = StringUtils.getString(R.string.found_wonderful)
        pkHeadView.findViewById<TextView>(R.id.tv_pk).setTextColor(ContextCompat.getColor(pkHeadView.context, R.color.black28))
        pkHeadView.findViewById<TextView>(R.id.tv_pk_more).visibility = View.GONE
        pkHeadView.findViewById<ImageView>(R.id.iv_right_icon).visibility = View.GONE
        // The 13dp left margin only takes effect because the modified params are assigned back to
        // the image.
        val pkImLayoutParams = pkHeadView.findViewById<ImageView>(R.id.pk_iv).layoutParams as RelativeLayout.LayoutParams
        pkImLayoutParams.leftMargin = DensityUtil.dip2px(this, 13f)
        pkHeadView.findViewById<ImageView>(R.id.pk_iv).layoutParams = pkImLayoutParams
    }

    override fun initData() {
        // The subscription is handed to addCompositeDisposable so it is grouped with the
        // activity's other disposables.
        AppApiService.getInstance().searchIndex(null, object : NetObserver<BaseResponse<SearchHomeResponse>>(mthis, false) {
            override fun disposable(disposable: Disposable) {
                addCompositeDisposable(disposable)
            }

            override fun onSuccess(entity: BaseResponse<SearchHomeResponse>?) {
                // A null entity or data skips adding, but the empty-state check and closing the
                // indicators below still run.
                entity?.data?.run {
                    mWonderfulAdapter.addList(recommends)
                }
                // NotDataView chooses the empty state from the adapter's current list, which
                // includes items from earlier loads.
                findViewById<NotDataView>(R.id.nv_not_data).refreshLayout(NotDataView.DataEnum.NOT_DATA, mWonderfulAdapter.getList(), recyclerView)
                refreshLayout.closeHeaderOrFooter()
            }

            // On failure only the refresh indicators are closed; no message or empty state is
            // shown.
            override fun onError(code: Int, msg: String) {
                refreshLayout.closeHeaderOrFooter()
            }

        })
    }

    override fun initListener() {
        left_back.setOnClickListener(this)
        //显示 和布局动画
        et_search.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Gaining focus hides the recommendations, shows the history page and cancel
                // button, widens the input and reloads history.
                setLayoutShow(false)
                expandLayout()
                fillHistory()
            } else {
                // Losing focus clears the typed text and returns to the idle layout with the
                // narrower input.
                et_search.setText("")
                setLayoutShow(true)
                reduceLayout()
            }
        }
        // setEditTextFocus(false) turns focusability off, so a touch must turn it back on before
        // requestFocus can work; returning false lets the field handle the touch normally.
        et_search.setOnTouchListener { view, motionEvent ->
            et_search.isFocusable = true
            et_search.isFocusableInTouchMode = true
            et_search.requestFocus()
            false
        }
        et_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                setEditTextFocus(true)
                // Characters at or below space are trimmed, so input of only spaces counts as
                // empty, shows the toast and the action is still consumed.
                val contents = et_search.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(contents)) {
                    MyToast.show(mthis, StringUtils.getString(R.string.please_enter_search_again) + "！")
                    return@setOnEditorActionListener true
                }
                // The term is stored before the result screen opens.
                saveDB(contents)
                gotoActivity(SearchResultActivity::class.java)
                return@setOnEditorActionListener true
            }
            false
        }
        tv_cancel.setOnClickListener(this)
        clear_history_tv.setOnClickListener(this)
        // Removes the entry from the store by name and from the adapter by position; if the store
        // is then empty, the history list and clear button are hidden.
        mHistoryAdapter.setOnCloseClickListener { pos ->
            if (mHistoryAdapter.searchHistoryList != null) {
                val result = mHistoryAdapter.searchHistoryList[pos]
                DbUploadUtil.getInstance().deleteKeyWords(result.name)
                mHistoryAdapter.searchHistoryList.removeAt(pos)
                mHistoryAdapter.notifyDataSetChanged()
            }
            if (DbUploadUtil.getInstance().queryHistoryList().size == 0) {
                recycler_history.visibility = View.GONE
                clear_history_tv.visibility = View.GONE
            }
        }
        //点击历史记录 外部出发跳转  真实作用还有赋值
        mHistoryAdapter.setOnClickHistoryItemListener { pos ->
            if (mHistoryAdapter.searchHistoryList != null) {//记录下这次选择的搜索词
                // Saving the tapped term again moves it to the newest place in the store.
                val result = mHistoryAdapter.searchHistoryList[pos]
                saveDB(result.name)
                clickItemSkipPage()
            }
        }

    }

    // One second after the result screen starts, the idle layout is restored and focus is dropped;
    // clearing focus also fires the focus listener, which empties the text and shrinks the input.
    private fun clickItemSkipPage() {
        gotoActivity(SearchResultActivity::class.java)
        Handler().postDelayed({
            setLayoutShow(true)
            setEditTextFocus(false)
        }, 1000)
    }

    /**
     * 设置焦点
     */
    fun setEditTextFocus(getFocus: Boolean) {
        // Focus is taken only after focusability is turned back on, then the soft keyboard is
        // shown.
        if (getFocus) {
            et_search.isFocusable = true
            et_search.isFocusableInTouchMode = true
            et_search.requestFocus()
            et_search.findFocus()
            KeyboardUtils.showSoftInput(et_search)
        } else {
            // Clearing focus triggers the focus listener's lost-focus branch; focusability stays
            // off until the touch listener restores it.
            et_search.clearFocus()
            et_search.isFocusable = false
            KeyboardUtils.hideSoftInput(et_search)
        }
    }

    //输入框布局左右缩小
    private fun reduceLayout() {
        // Idle sizes: 45dp left and 16dp right margins, with the search icon at a 55dp left
        // margin.
        val params = ll_et.layoutParams as RelativeLayout.LayoutParams
        params.width = MATCH_PARENT
        params.setMargins(DensityUtil.dip2px(mthis, 45f), 0, DensityUtil.dip2px(mthis, 16f), 0)
        ll_et.layoutParams = params


        val imParams = iv_search.layoutParams as RelativeLayout.LayoutParams
        imParams.width = DensityUtil.dip2px(mthis, 12f)
        imParams.leftMargin = DensityUtil.dip2px(mthis, 55f)
        iv_search.layoutParams = imParams
        // Params are set before the transition starts; because layout has not yet run, the old and
        // new bounds differ and the 300ms AutoTransition animates between them.
        beginDelayedTransition(ll_et)
    }

    //输入框布局左右扩大
    private fun expandLayout() {
        // Focused sizes: 15dp left and 60dp right margins, with the icon at a 33dp left margin.
        val params = ll_et.layoutParams as RelativeLayout.LayoutParams
        params.width = MATCH_PARENT
        params.setMargins(DensityUtil.dip2px(mthis, 15f), 0, DensityUtil.dip2px(mthis, 60f), 0)
        ll_et.layoutParams = params

        val imParams = iv_search.layoutParams as RelativeLayout.LayoutParams
        imParams.width = DensityUtil.dip2px(mthis, 12f)
        imParams.leftMargin = DensityUtil.dip2px(mthis, 33f)
        iv_search.layoutParams = imParams

        beginDelayedTransition(ll_et)
    }

    private fun beginDelayedTransition(view: ViewGroup?) {
        val transition = AutoTransition()
        transition.duration = 300
        // A null view throws here; both callers pass ll_et.
        TransitionManager.beginDelayedTransition(view!!, transition)
    }

    // 控制里面的布局显示问题
    private fun setLayoutShow(isRefreshShow: Boolean) {
        // true gives the idle state (back button and refresh list shown, cancel and history
        // hidden); false gives the exact inverse.
        left_back.visibility = if (isRefreshShow) View.VISIBLE else View.GONE
        tv_cancel.visibility = if (isRefreshShow) View.GONE else View.VISIBLE
        history_page.visibility = if (isRefreshShow) View.GONE else View.VISIBLE
        refreshLayout.visibility = if (isRefreshShow) View.VISIBLE else View.GONE
    }

    //给搜索添加实用历史
    private fun fillHistory() {
        // The list is reversed before display, so the entries appear in the opposite order to the
        // one the store returns; a null list counts as size 0 and hides both history views.
        var wordsList = DbUploadUtil.getInstance().queryHistoryList()
        wordsList?.reverse()
        recycler_history.visibility = if ((wordsList?.size ?: 0) > 0) View.VISIBLE else View.GONE
        clear_history_tv.visibility = if ((wordsList?.size ?: 0) > 0) View.VISIBLE else View.GONE
        mHistoryAdapter.setDataList(wordsList)
    }

    //保存本地搜索词库
    private fun saveDB(keyWords: String) {
        // Every stored entry equal to the term is deleted before one copy is inserted, so repeated
        // searches keep a single entry.
        MyApplication.getInstance().setProperty("keywords", keyWords)
        val list = DbUploadUtil.getInstance().queryHistoryList()
        if (list.size > 0) {
            if (!list.isEmpty()) {
                for (search in list) {
                    if (TextUtils.equals(keyWords, search.name)) {
                        DbUploadUtil.getInstance().deleteKeyWords(keyWords)
                    }
                }
            }
        }
        DbUploadUtil.getInstance().insertKeyWords(keyWords)
    }

    override fun onResume() {
        super.onResume()
        // History is reloaded on return only when the history list was already showing.
        if (recycler_history.visibility == View.VISIBLE) {
            fillHistory()
        }
    }

    //设置状态栏
    override fun isImmersionBarEnabled() = true

    override fun isResetStatsBarColor() = true

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_back -> {
                finishAfterTransition()
            }
            //取消搜索
            com.tencent.liteav.demo.videoediter.R.id.tv_cancel -> {
                // Cancel restores the idle layout, then dropping focus clears the text through the
                // focus listener.
                setLayoutShow(true)
                setEditTextFocus(false)
            }
            //清除所有的历史
            R.id.clear_history_tv -> {
                // Deletes every stored keyword, not only the ones on screen.
                DbUploadUtil.getInstance().deleteAll()
                recycler_history.visibility = View.GONE
                clear_history_tv.visibility = View.GONE
            }
        }
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_search
    }
}
