/*
 * Builds fixed two-item menus of icon and label pairs and publishes them through LiveData for the
 * screen to observe. getSortData always posts the same two items. getServiceData picks its first
 * label by whether the application's "instance_id" property is "0" or missing. Each call assigns a
 * new LinkedList with value, so it must run on the main thread.
 */
package com.valnovo.live.ui.live.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.ui.live.entity.GoodsSortBean
import java.util.LinkedList

class GoodsShopWindowViewModel(application: Application)  : AndroidViewModel(application) {
    /**
     * Lazy creation means the first access builds the LiveData, and every later access returns
     * that same instance to both observers and setters.
     */
    val goodsSortLiveData by lazy {
        MutableLiveData<List<GoodsSortBean>>()
    }
    val userHeadLiveData by lazy { MutableLiveData<String>() }
    val userNameLiveData by lazy { MutableLiveData<String>() }
    val moreServiceLiveData by lazy { MutableLiveData<List<GoodsSortBean>>() }
    val goodsMoreServiceData by lazy { MutableLiveData<List<GoodsSortBean>>() }
    fun getSortData(){
        val mutableListOf = LinkedList<GoodsSortBean>()
        for (i in 0..1){
            mutableListOf.add(GoodsSortBean(if (i==0) R.mipmap.icon_befault_tjsp else R.mipmap.icon_befault_spgl,if (i==0) "添加商品" else "商品管理"))
        }
        goodsSortLiveData.value = mutableListOf
    }
    fun getServiceData(){
        val mutableListOf = LinkedList<GoodsSortBean>()
        // an instance id of "0" means no shop has been opened yet
        val instanceId = MyApplication.getInstance().getProperty("instance_id")
            ?: "0"
        for (i in 0..1){
            mutableListOf.add(
                GoodsSortBean(
                    R.mipmap.icon_my_order_shop, if (instanceId == "0") {
                        if (i == 0) "开通小店" else "我的订单"
                    } else {
                        if (i == 0) {
                            "我的小店"
                        } else "我的订单"
                    }
                )
            )
        }
        goodsMoreServiceData.value = mutableListOf
    }
}
