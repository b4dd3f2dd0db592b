package com.valnovo.live.entity

import com.star.baselibrary.entity.BaseResponse

class BeautyBean : BaseResponse<BeautyBean.DataBean>() {

    data class DataBean(
        val beauty: BeautyBeanX = BeautyBeanX()
    ) {

        data class BeautyBeanX(
            val beauty_android_key: String = "",
            val beauty_status: String = ""
        )
    }
}
