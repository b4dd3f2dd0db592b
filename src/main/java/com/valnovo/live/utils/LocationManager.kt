package com.valnovo.live.utils

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.entity.response.CityChooseResponse
import com.valnovo.live.ui.live.viewmodel.LocationViewModel

/**
 * 省、市、区列表(服务端的地区树)，整个应用共用一份；三个列表下标对应
 */
class LocationManager private constructor() {

    companion object {
        private val instance by lazy { LocationManager() }
        fun get() = instance
    }

    private var viewModel: LocationViewModel? = null

    /** 省份列表；未加载时为空列表 */
    val getProvinceList: () -> MutableList<CityChooseResponse> = { viewModel?.provinceList ?: mutableListOf() }

    /** 各省的城市列表 */
    val getCityList: () -> MutableList<List<CityChooseResponse.CityBean>> = { viewModel?.cityList ?: mutableListOf() }

    /** 各省各市的地区列表 */
    val getAreaList: () -> MutableList<List<List<CityChooseResponse.CityBean.AreaBean>>> =
        { viewModel?.areaList ?: mutableListOf() }

    /** 是否已加载到数据 */
    val checkData: () -> Boolean = { getProvinceList().isNotEmpty() }

    /**
     * 从服务端加载地区树；返回的 LiveData 在成功时为 true，失败时为 false。isShow 为 true 时显示等待框
     */
    fun getLocation(application: Application, isShow: Boolean, context: Context?): MutableLiveData<Boolean>? {
        val model = viewModel ?: LocationViewModel(application).also { viewModel = it }
        model.getLocation(isShow, context)
        return model.successLiveData
    }
}
