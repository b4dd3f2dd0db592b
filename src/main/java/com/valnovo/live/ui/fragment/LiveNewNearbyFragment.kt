/*
 * Shows a filterable two-column grid of nearby entries, loaded through LiveRecentlyViewModel with
 * a map of offset, coordinates, city, sex and age. The filter state is kept in two places: the sex
 * and age codes sit in fields, while the city is read back from the address RadioButton label
 * every time a request map is built. A popup shows either hot cities with a province/city picker,
 * sex choices or age choices, and each choice updates the label or code and reloads. Results
 * arrive through the view model's LiveData and are appended to the adapter. A scroll listener
 * starts a random visible video when scrolling stops, and pauses Glide loading while scrolling
 * fast.
 */
package com.valnovo.live.ui.fragment

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valnovo.live.R
import com.valnovo.live.base.ZBaseFragment
import com.valnovo.live.entity.response.CityChooseResponse
import com.valnovo.live.ui.adapter.CityListAdapter
import com.valnovo.live.ui.adapter.ProvinceListAdapter
import com.valnovo.live.ui.live.adapter.ExpandRecycleAdapter
import com.valnovo.live.ui.live.entity.LiveNearbyBean
import com.valnovo.live.ui.live.expand.LiveExpandBean
import com.valnovo.live.ui.viewmodel.LiveRecentlyViewModel
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.LocationManager
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.NotDataView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.star.baselibrary.util.AppConfig
import kotlin.random.Random
import kotlin.ranges.random

/**
 * @Description : 附近
 */
class LiveNewNearbyFragment : ZBaseFragment(), View.OnClickListener {
    var popupWindow: PopupWindow? = null
    var provinceListAdapter: ProvinceListAdapter? = null
    var cityListAdapter: CityListAdapter? = null
    /**
     * Scroll speed in list items per second, recomputed in onScrolled each time the first visible
     * item changes.
     */
    private var speed: Double = 0.0
    /**
     * Province tree for the picker, each entry with its own city list and an isSelect flag that
     * the popup code keeps true for exactly one entry.
     */
    private var provinceList: List<CityChooseResponse> = ArrayList()
    /**
     * Sex filter code sent as is: "0" means no limit, "1" is set for men and "2" for women in
     * onClick.
     */
    private var sex: String = "0"
    /**
     * Age filter code sent as is: "0" means no limit, otherwise the upper bound "20", "25" or
     * "30".
     */
    private var age: String = "0"
    /**
     * Stays at its initial 0 in this class, so refresh and loadDetail always request from the
     * start; load-more uses the adapter size instead.
     */
    private var offset = 0
    /**
     * Full name of the last city tapped in the city list, kept so addressCity can turn a truncated
     * label back into the full name.
     */
    private var selectedCityName: String? = null
    /**
     * Built straight from the application factory on first access rather than fetched from a
     * ViewModelStore, so this fragment instance owns it; first access needs an attached activity.
     */
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(
                LiveRecentlyViewModel::class.java
            )
    }
    /**
     * Timestamp in milliseconds of the last change of first visible item; starts at 0, so the
     * first speed reading comes out near zero.
     */
    private var previousEventTime: Long = 0
    private var previousFirstVisibleItem: Int = 0
    /**
     * Rows are LiveExpandBean wrappers; itemViewType 0 marks a row whose expand object can start
     * video playback.
     */
    internal val mAdapter: ExpandRecycleAdapter<LiveNearbyBean, LiveExpandBean<LiveNearbyBean>> by lazy {
        ExpandRecycleAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.nearby_refresh_layout
    }

    override fun initKtView() {
        // Two-column grid; the lookup below gives every position a span of 1, so every row, header
        // included, fills one column.
        val gridLayout = RecycleViewManager.recycleGridLayout(view!!.findViewById<RecyclerView>(R.id.recyclerView),mAdapter,2) as GridLayoutManager
        gridLayout.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }
        // The label starts as the "locations" string, which the request builders turn into an
        // empty city.
        view!!.findViewById<RadioButton>(R.id.tv_address).text=getString(R.string.locations)
        // Each emission is appended, then the empty view is refreshed against the whole list and
        // any running refresh or load-more animation is closed.
        viewModel.liveNearbyData.observe(this, Observer<List<LiveExpandBean<LiveNearbyBean>>> {
            it?.let { mAdapter.addAll(it) }

            view!!.findViewById<NotDataView>(R.id.view_not_data).refreshLayout(
                NotDataView.DataEnum.NOT_DATA,
                mAdapter.mListData,
                view!!.findViewById<RecyclerView>(R.id.recyclerView)
            )
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
        })
        // Needs the province list to be loaded already; the non-null assertion throws if
        // LocationManager returns null.
        provinceList = LocationManager.get().getProvinceList()!!
        provinceListAdapter = ProvinceListAdapter()
        cityListAdapter = CityListAdapter()

        // All three filter buttons route to onClick, which opens the popup in the matching mode.
        view!!.findViewById<RadioButton>(R.id.tv_address).setOnClickListener(this)
        view!!.findViewById<RadioButton>(R.id.tv_age).setOnClickListener(this)
        view!!.findViewById<RadioButton>(R.id.tv_sex).setOnClickListener(this)
    }

    override fun initData() {
        loadDetail()
    }

    override fun initClickListener() {
        super.initClickListener()
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener { refreshLayout ->
            val map = HashMap<String, Any>()
            // Load-more pages by the number of items already held, e.g. 20 rows loaded sends
            // offset 20.
            map["offset"] = mAdapter.size()
            map["lng"] = AppConfig.lng
            map["lat"] = AppConfig.lat
            var city = addressCity()
            // The filter reads the address label text back. Both the "locations" and the
            // "nationwide" labels become an empty city. Any other label is sent as the city,
            // with a shortened label mapped back to the full name.
            city = when (view!!.findViewById<RadioButton>(R.id.tv_address).text.toString()) {
                getString(R.string.locations) -> {
                    ""
                }
                getString(R.string.nationwide) -> {
                    ""
                }
                else -> {
                    city
                }
            }
            map["city"] = city
            map["sex"] = sex
            map["age"] = age
            // The first argument is false here and true for a pull-to-refresh; the trailing 2 is
            // passed unchanged by every request in this class.
            viewModel.getNearbyDetail(false, map, 2)
        }.setOnRefreshListener { refreshLayout ->
            val map = HashMap<String, Any>()
            // Refresh sends the offset field, which is 0, so it asks for the first page again.
            map["offset"] = offset
            map["lng"] = AppConfig.lng
            map["lat"] = AppConfig.lat
            var city = addressCity()
            // Same label-to-city rule as load-more and loadDetail; a change to it has to be made
            // in all three places.
            city = when (view!!.findViewById<RadioButton>(R.id.tv_address).text.toString()) {
                getString(R.string.locations) -> {
                    ""
                }
                getString(R.string.nationwide) -> {
                    ""
                }
                else -> {
                    city
                }
            }
            map["city"] = city
            map["sex"] = sex
            map["age"] = age
            viewModel.getNearbyDetail(true, map, 2)
        }

        // Callback the view model can fire without new data arriving, so the header or footer
        // still closes and the empty view is updated.
        viewModel.setCloseRefresh {
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
            view!!.findViewById<NotDataView>(R.id.view_not_data).refreshLayout(
                NotDataView.DataEnum.NOT_DATA,
                mAdapter.mListData,
                view!!.findViewById<RecyclerView>(R.id.recyclerView)
            )
        }

        view!!.findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Both positions stay 0 if the layout manager is not a LinearLayoutManager;
                // GridLayoutManager extends it, so the grid set up in initKtView is covered.
                var firstPosition = 0;
                var lastPosition = 0
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    firstPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition();
                    lastPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                }

                Log.e("scroll====", firstPosition.toString())

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //随机播放可见范围内的一个视频
                    if (mAdapter.isAddHeadView() && firstPosition == 0) {
                        return
                    }

                    // findFirstVisibleItemPosition returns -1 when nothing is visible, e.g. an
                    // empty list.
                    if (firstPosition == -1) {
                        return
                    }
                    // Adapter positions are mapped through getPosition to indices into mListData
                    // before the random pick.
                    val startPostion = mAdapter.getPosition(firstPosition)

                    val lastPostion = mAdapter.getPosition(lastPosition)
                    // Picks one index in the inclusive visible range, e.g. start 4 and last 7
                    // gives one of 4, 5, 6 or 7.
                    val randomPostion = (startPostion..lastPostion).random(Random)
                    val bean = mAdapter.mListData.get(randomPostion)
                    // A playable row starts its video at that index; any other pick stops all GSY
                    // players so no stale video keeps running.
                    if (bean.itemViewType == 0) {
                        val expand = bean.expand
                        expand?.startPlay(bean.t, randomPostion, 0)
                    } else {
                        GSYVideoManager.releaseAllVideos()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // Pull-to-refresh is only enabled while the list cannot scroll further up, so the
                // gesture does not fight normal upward scrolling.
                if (!recyclerView.canScrollVertically(-1)) {// true = not top scroll false=top scroll

                    view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
                } else {

                    view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
                }

                var firstVisibleItem = 0;
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    firstVisibleItem =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition();
                }

                //到底部
                if (!recyclerView.canScrollVertically(1)) {
                    resumeImageLoad()
                    return
                }
                //到顶部
                if (!recyclerView.canScrollVertically(-1)) {
                    resumeImageLoad()
                    return
                }

                /**  判断停止还是滚动 */
                if (previousFirstVisibleItem != firstVisibleItem) {
                    val currTime = System.currentTimeMillis()
                    val timeToScrollOneElement = currTime - previousEventTime
                    // Example: the first item changes 125 ms after the previous change, so speed =
                    // 1/125*1000 = 8, above 6, and loading pauses; 250 ms gives 4 and loading
                    // resumes.
                    speed = 1.0 / timeToScrollOneElement.toDouble() * 1000 //每秒钟，滑过了几个元素
                    previousFirstVisibleItem = firstVisibleItem
                    previousEventTime = currTime
                    if (speed > 6) {
                        pauseImageLoad()
                    } else {
                        resumeImageLoad()
                    }
                }
            }
        })
    }


    fun loadDetail() {
        // A missing user ID only refreshes the empty view; the request below is still sent.
        if (TextUtils.isEmpty(getUserID())) {
            view!!.findViewById<NotDataView>(R.id.view_not_data).refreshLayout(
                NotDataView.DataEnum.NOT_DATA,
                mAdapter.mListData,
                view!!.findViewById<RecyclerView>(R.id.recyclerView)
            )
        }
        // Builds the same map as a pull-to-refresh and asks for the first page with the current
        // city, sex and age.
        val map = HashMap<String, Any>()
        map["offset"] = offset
        map["lng"] = AppConfig.lng
        map["lat"] = AppConfig.lat
        var city = addressCity()
        // Relies on the label already showing the new choice, so onClick and the city list set the
        // label before calling this.
        city = when (view!!.findViewById<RadioButton>(R.id.tv_address).text.toString()) {
            getString(R.string.locations) -> {
                ""
            }
            getString(R.string.nationwide) -> {
                ""
            }
            else -> {
                city
            }
        }
        map["city"] = city
        map["sex"] = sex
        map["age"] = age
        viewModel.getNearbyDetail(true, map, 2)
    }

    fun showPopWindow(type: String) {
        //设置contentView
        val mLayoutInflater =
            requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The popup view is inflated again on every open, so the listeners below are set on fresh
        // views each time.
        val mMenuView: View = mLayoutInflater.inflate(R.layout.view_city_list, null)

        mMenuView.isFocusable = true
        mMenuView.isFocusableInTouchMode = true
        popupWindow = PopupWindow(
            mMenuView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow!!.isFocusable = true
        popupWindow!!.isOutsideTouchable = false
        // tv_bg is shown while the popup is open and hidden again by the dismiss listener below.
        view!!.findViewById<TextView>(R.id.tv_bg).visibility = View.VISIBLE
        popupWindow!!.showAsDropDown(view?.findViewById<View>(R.id.tv_lin))
        popupWindow!!.showAtLocation(view?.findViewById<View>(R.id.tv_lin), Gravity.BOTTOM, 0, 0)
        popupWindow?.let {
            it.setOnDismissListener {
                view!!.findViewById<TextView>(R.id.tv_bg).visibility = View.GONE
            }

        }
        val cl = mMenuView.findViewById<ConstraintLayout>(R.id.cl_all_view)
        // The "my city" entry shows AppConfig.city, and tapping it puts that same value on the
        // address label.
        cl.findViewById<TextView>(R.id.my_city).text = AppConfig.city
        cl.findViewById<RecyclerView>(R.id.rv_province).layoutManager =
            LinearLayoutManager(cl.context)
        cl.findViewById<RecyclerView>(R.id.rv_city).layoutManager = LinearLayoutManager(cl.context)
        //默认选中第一个省份
        if (provinceList.isNotEmpty()) {
            provinceList[0].isSelect = true
            for (item in provinceList) {
                if (item.id != provinceList[0].id) {
                    item.isSelect = false
                }
            }
            provinceListAdapter!!.setNewData(provinceList)
            cl.findViewById<RecyclerView>(R.id.rv_province).adapter = provinceListAdapter
            provinceListAdapter!!.notifyDataSetChanged()

            cityListAdapter!!.setNewData(provinceList[0].city)
            cl.findViewById<RecyclerView>(R.id.rv_city).adapter = cityListAdapter
            cityListAdapter!!.notifyDataSetChanged()
        }

        // Only the "city" mode shows the hot-city panel; the province/city panel stays hidden
        // until "all city" is tapped, and the back button returns to hot cities. Any other type
        // string leaves the panels as the layout defines them.
        when (type) {
            "city" -> {
                //展示
                cl.findViewById<ConstraintLayout>(R.id.cl_age).visibility = View.GONE
                cl.findViewById<ConstraintLayout>(R.id.cl_hot_city_all).visibility = View.VISIBLE
                cl.findViewById<ConstraintLayout>(R.id.cl_sex).visibility = View.GONE
                cl.findViewById<ConstraintLayout>(R.id.cl_province_city).visibility = View.GONE
            }
            "sex" -> {
                //展示
                cl.findViewById<ConstraintLayout>(R.id.cl_age).visibility = View.GONE
                cl.findViewById<ConstraintLayout>(R.id.cl_hot_city_all).visibility = View.GONE
                cl.findViewById<ConstraintLayout>(R.id.cl_sex).visibility = View.VISIBLE
                cl.findViewById<ConstraintLayout>(R.id.cl_province_city).visibility = View.GONE
            }
            "age" -> {
                //展示
                cl.findViewById<ConstraintLayout>(R.id.cl_age).visibility = View.VISIBLE
                cl.findViewById<ConstraintLayout>(R.id.cl_hot_city_all).visibility = View.GONE
                cl.findViewById<ConstraintLayout>(R.id.cl_sex).visibility = View.GONE
                cl.findViewById<ConstraintLayout>(R.id.cl_province_city).visibility = View.GONE
            }
        }
        //全城
        cl.findViewById<TextView>(R.id.tv_all_city).setOnClickListener {
            cl.findViewById<ConstraintLayout>(R.id.cl_hot_city_all).visibility = View.GONE
            cl.findViewById<ConstraintLayout>(R.id.cl_province_city).visibility = View.VISIBLE
        }
        //回退
        cl.findViewById<Button>(R.id.tv_back).setOnClickListener {
            cl.findViewById<ConstraintLayout>(R.id.cl_hot_city_all).visibility = View.VISIBLE
            cl.findViewById<ConstraintLayout>(R.id.cl_province_city).visibility = View.GONE
        }
        // Hot cities, nationwide, my city and the sex and age choices are all handled in onClick.
        cl.findViewById<TextView>(R.id.my_city).setOnClickListener(this)
        cl.findViewById<TextView>(R.id.tv_qg).setOnClickListener(this)
        cl.findViewById<TextView>(R.id.tv_bj).setOnClickListener(this)
        cl.findViewById<TextView>(R.id.tv_sh).setOnClickListener(this)
        cl.findViewById<TextView>(R.id.tv_gz).setOnClickListener(this)
        cl.findViewById<TextView>(R.id.tv_sz).setOnClickListener(this)
        cl.findViewById<TextView>(R.id.tv_cd).setOnClickListener(this)
        cl.findViewById<TextView>(R.id.tv_cq).setOnClickListener(this)
        cl.findViewById<TextView>(R.id.tv_szs).setOnClickListener(this)
        cl.findViewById<TextView>(R.id.tv_hn).setOnClickListener(this)
        cl.findViewById<TextView>(R.id.tv_gzs).setOnClickListener(this)
        //性别
        cl.findViewById<TextView>(R.id.tv_wuman).setOnClickListener(this)
        cl.findViewById<TextView>(R.id.tv_man).setOnClickListener(this)
        cl.findViewById<TextView>(R.id.tv_all_sex).setOnClickListener(this)
        //年龄
        cl.findViewById<TextView>(R.id.tv_all_age).setOnClickListener(this)
        cl.findViewById<TextView>(R.id.tv_20).setOnClickListener(this)
        cl.findViewById<TextView>(R.id.tv_25).setOnClickListener(this)
        cl.findViewById<TextView>(R.id.tv_30).setOnClickListener(this)
        //市城
        cityListAdapter?.let {
            it.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { _, _, position ->
                    val city = cityListAdapter!!.getItem(position)!!
                    // The full name is kept before the label may be truncated, so addressCity can
                    // return it.
                    selectedCityName = city.cityname
                    // Names longer than four characters are cut to four plus "..." on the label.
                    // Requests map that shortened label back to the full name as "city".
                    if (city.cityname.length > 4) {
                        view!!.findViewById<RadioButton>(R.id.tv_address).text =
                            city.cityname.substring(0, 4) + "..."
                    } else {
                        view!!.findViewById<RadioButton>(R.id.tv_address).text = city.cityname
                    }
                    // loadDetail reads the label just set, then the popup is closed.
                    loadDetail()
                    popupWindow?.dismiss()
                }
        }

        provinceListAdapter?.let {
            it.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { _, _, position ->
                    val province = provinceListAdapter!!.getItem(position)!!
                    // Tapping a province swaps the city list at once; the selection flags and
                    // province list are redrawn only when the tapped province was not already
                    // selected.
                    val city = provinceListAdapter!!.getItem(position)!!.city
                    cityListAdapter!!.setNewData(city)
                    cl.findViewById<RecyclerView>(R.id.rv_city).adapter = cityListAdapter
                    cityListAdapter!!.notifyDataSetChanged()
                    if (!province.isSelect) {
                        province.isSelect = true
                        // Clears every other province's flag, so exactly one province stays
                        // selected.
                        for (item in provinceList) {
                            if (item.id != province.id) {
                                item.isSelect = false
                            }
                        }
                        provinceListAdapter!!.notifyDataSetChanged()
                    }
                }
        }


    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_bj -> {
                // Each hot-city choice writes a fixed city name to the label; loadDetail then
                // sends that label as the city, since it is neither the locations nor the
                // nationwide text.
                view!!.findViewById<RadioButton>(R.id.tv_address).text = "北京市"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_sh -> {
                view!!.findViewById<RadioButton>(R.id.tv_address).text = "上海市"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_gz -> {
                view!!.findViewById<RadioButton>(R.id.tv_address).text = "广州市"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_sz -> {
                view!!.findViewById<RadioButton>(R.id.tv_address).text = "深圳市"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_cd -> {
                view!!.findViewById<RadioButton>(R.id.tv_address).text = "成都市"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_cq -> {
                view!!.findViewById<RadioButton>(R.id.tv_address).text = "重庆市"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_szs -> {
                view!!.findViewById<RadioButton>(R.id.tv_address).text = "苏州市"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_hn -> {
                view!!.findViewById<RadioButton>(R.id.tv_address).text = "西安市"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_gzs -> {
                view!!.findViewById<RadioButton>(R.id.tv_address).text = "南京市"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_qg -> {
                // The nationwide label maps back to an empty city in the request builders.
                view!!.findViewById<RadioButton>(R.id.tv_address).text = getString(R.string.nationwide)
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.my_city -> {
                view!!.findViewById<RadioButton>(R.id.tv_address).text = AppConfig.city
                popupWindow!!.dismiss()
                loadDetail()
            }
            //----------------性别---------------------//
            R.id.tv_all_sex -> {
                // Each sex choice sets both the visible label and the code sent to the server,
                // then reloads with the new filter.
                view!!.findViewById<RadioButton>(R.id.tv_sex).text = getString(R.string.gender_not_limited)
                sex = "0"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_wuman -> {
                view!!.findViewById<RadioButton>(R.id.tv_sex).text = getString(R.string.just_women)
                sex = "2"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_man -> {
                view!!.findViewById<RadioButton>(R.id.tv_sex).text = getString(R.string.just_men)
                sex = "1"
                popupWindow!!.dismiss()
                loadDetail()
            }
            //----------------年龄---------------------//
            R.id.tv_all_age -> {
                // Each age choice pairs a label with the numeric bound sent as the age code; "0"
                // means no limit.
                view!!.findViewById<RadioButton>(R.id.tv_age).text = getString(R.string.age_not_limited)
                age = "0"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_20 -> {
                view!!.findViewById<RadioButton>(R.id.tv_age).text = "≤20"
                age = "20"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_25 -> {
                view!!.findViewById<RadioButton>(R.id.tv_age).text = "≤25"
                age = "25"
                popupWindow!!.dismiss()
                loadDetail()
            }
            R.id.tv_30 -> {
                view!!.findViewById<RadioButton>(R.id.tv_age).text = "≤30"
                age = "30"
                popupWindow!!.dismiss()
                loadDetail()
            }
            // The three filter buttons open the popup in the mode named by the string passed to
            // showPopWindow.
            R.id.tv_address -> {
                showPopWindow("city")
            }
            R.id.tv_sex -> {
                showPopWindow("sex")
            }
            R.id.tv_age -> {
                showPopWindow("age")
            }
        }
    }

    /**
     * Returns the city for requests from the label. Example: picking a seven-character city name
     * from the list shows its first four characters plus "..."; that label equals the stored name
     * cut the same way, so the full name is returned. A hot-city label such as "北京市" does not
     * match, so the label itself is returned even if selectedCityName is still set.
     */
    private fun addressCity(): String {
        val label = view!!.findViewById<RadioButton>(R.id.tv_address).text.toString()
        val full = selectedCityName
        return if (full != null && full.length > 4 && label == full.substring(0, 4) + "...") full else label
    }

    /**
     * 恢复加载图片
     */
    internal fun resumeImageLoad() {
        // Only acts while the fragment is visible, so a hidden fragment does not resume Glide
        // requests for the context.
        if (isVisible) {
            GlideUtil.getInstance().resumeRequests(context)
        }

    }

    /**
     * 停止加载图片
     */
    internal fun pauseImageLoad() {
        // Same visibility guard as resumeImageLoad; pausing and resuming both act on the
        // fragment's context through GlideUtil.
        if (isVisible) {
            GlideUtil.getInstance().pauseRequests(context)
        }

    }

}
