/*
 * Fetches the region tree and flattens it into three lists kept aligned by index: provinceList[i]
 * is a province, cityList[i][j] its cities, and areaList[i][j][k] each city's areas. getLocation
 * optionally shows a wait dialog when the request subscribes and dismisses it on both success and
 * error. successLiveData reports the outcome, and observers read the three lists after it fires.
 */
package com.valnovo.live.ui.live.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.entity.response.CityChooseResponse
import com.valnovo.live.ui.live.base.BaseViewModel
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class LocationViewModel(application: Application): BaseViewModel(application) {

    val provinceList: MutableList<CityChooseResponse> by lazy { LinkedList<CityChooseResponse>() }
    val cityList: MutableList<List<CityChooseResponse.CityBean>> by lazy { LinkedList<List<CityChooseResponse.CityBean>>() }
    val areaList: MutableList<List<List<CityChooseResponse.CityBean.AreaBean>>> by lazy { LinkedList<List<List<CityChooseResponse.CityBean.AreaBean>>>() }
    val successLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * isShow decides whether the wait dialog appears, and c is the context it is shown on.
     */
    fun getLocation(isShow:Boolean,c:Context?){
        AppApiService.getInstance().getRegionTree(null,object : NetObserver<BaseResponse<List<CityChooseResponse>>>(getApplication(),false){
            override fun disposable(disposable: Disposable) {
                if (isShow)
                    showDialog("请稍后...",c)
            }

            override fun onSuccess(entity: BaseResponse<List<CityChooseResponse>>) {
                val mEntity = entity.data

                // All three lists are cleared together so a repeated call does not append a second
                // copy and the indexes stay aligned.
                provinceList.clear()
                cityList.clear()
                areaList.clear()
                mEntity?.run {
                    provinceList.addAll(this)
                    // With an empty response the range 0..-1 is empty, so nothing is added.
                    for (i in 0..(this.size - 1)){
                        val mCityList = ArrayList<CityChooseResponse.CityBean>()
                        val mAreaList = ArrayList<List<CityChooseResponse.CityBean.AreaBean>>()
                        val mCityBeanList = this.get(i)?.city
                        // Replaces a null province name with an empty string on the response
                        // object itself.
                        this.get(i).run {
                            provincename = this.provincename ?: ""
                        }
                        mCityBeanList?.run {
                            for (j in 0..(this.size - 1)){
                                this.get(j).run {
                                    val mCityName = this.cityname ?: ""
                                    val mId = this.id

                                    // Builds a new city holding only the name and id, so cityList
                                    // entries carry no area data.
                                    val mCityBean = CityChooseResponse.CityBean()
                                    mCityBean.cityname = mCityName
                                    mCityBean.id = mId
                                    mCityList.add(mCityBean)

                                    val mTempAreaList = ArrayList<CityChooseResponse.CityBean.AreaBean>()
                                    // A city with a null or empty area list gets one placeholder
                                    // area with id 0 and an empty name, so every city has at least
                                    // one area entry.
                                    if (this.area.isNullOrEmpty()){
                                        val mAreaBean = CityChooseResponse.CityBean.AreaBean()
                                        mAreaBean.id = 0
                                        mAreaBean.areaname = ""
                                        mTempAreaList.add(mAreaBean)
                                    }else{
                                        for (k in 0..(this.area.size - 1)){
                                            // Reuses the response's own area objects and only
                                            // turns a null name into an empty string.
                                            val mAreaBean = this.area.get(k)
                                            mAreaBean.areaname = mAreaBean.areaname ?: ""

                                            mTempAreaList.add(mAreaBean)
                                        }
                                    }
                                    mAreaList.add(mTempAreaList)
                                }
                            }
                        }
                        // Added once per province, even with no cities, so index i still matches
                        // provinceList.
                        cityList.add(mCityList)
                        areaList.add(mAreaList)
                    }
                }
                // Set to true even when data is null, in which case all three lists are left
                // empty.
                successLiveData.value = true
                dismiss()
            }
            // On failure the lists keep whatever the last successful call left in them.
            override fun onError(code: Int, msg: String) {
                dismiss()
                successLiveData.value = false
            }
        })
    }
}
