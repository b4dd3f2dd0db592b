/*
 * Turns a page of followed users' dynamics into list items for DynamicViewModel. onSuccess clears
 * dynamicList when isRefresh is set and advances myFollowPage when the page has items. Each item
 * with msgdetail gets an expand chosen by render_type, whose callback routes actions back into the
 * view model. The page is then appended and dynamicList is published through dynamicLiveData.
 * onError republishes the list unchanged, so observers get a value on failure too.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application
import android.util.Log

import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.dynamic.entity.DynamicBean
import com.valnovo.live.ui.dynamic.expand.DynamicBaseExpand
import com.valnovo.live.ui.dynamic.expand.DynamicFourPictureExpand
import com.valnovo.live.ui.dynamic.expand.DynamicGifPictureExpand
import com.valnovo.live.ui.dynamic.expand.DynamicGoodsExpand
import com.valnovo.live.ui.dynamic.expand.DynamicHorizontalVideoExpand
import com.valnovo.live.ui.dynamic.expand.DynamicLongPictureExpand
import com.valnovo.live.ui.dynamic.expand.DynamicMultiplePictureExpand
import com.valnovo.live.ui.dynamic.expand.DynamicProfilePictureExpand
import com.valnovo.live.ui.dynamic.expand.DynamicRecommendCircleExpand
import com.valnovo.live.ui.dynamic.expand.DynamicSinglePictureExpand
import com.valnovo.live.ui.dynamic.expand.DynamicTextExpand
import com.valnovo.live.ui.dynamic.expand.DynamicTkLiveExpand
import com.valnovo.live.ui.dynamic.expand.DynamicVerticalSmallVideoExpand
import com.valnovo.live.ui.dynamic.expand.DynamicVerticalVideoExpand
import com.valnovo.live.ui.dynamic.expand.DynamicVoiceExpand
import com.valnovo.live.utils.OnlyOneClick
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils

import io.reactivex.disposables.Disposable

import unnamed.DynamicLiveExpand

//我关注的人动态
class MyFollowDynamicObserver(
    private val isRefresh: Boolean,
    private val viewModel: DynamicViewModel,
    private val index: Int,
    application: Application
) : NetObserver<BaseResponse<DynamicBean>>(application, false) {

    override fun onSuccess(entity: BaseResponse<DynamicBean>?) {
        Log.e("====>", GsonUtils.toJson(entity?.data))
        // A refresh clears the list before the response is checked, so a refresh whose entity or
        // data is null publishes an empty list.
        if (isRefresh) {
            viewModel.dynamicList.clear()
        }
        entity?.data?.let { dynamicBean ->
            if (dynamicBean.data.isNotEmpty()) {
                // The page counter only moves on a non-empty page, so an empty page leaves it
                // unchanged, e.g. 3 stays 3.
                viewModel.myFollowPage += 1
            }
            dynamicBean.data.forEach { data ->
                data.msgdetail?.let { msgdetail ->
                    viewModel.glidePreloadImage(context, msgdetail.imgs_detail)
                    var expand: DynamicBaseExpand? = null
                    // render_type picks the expand class. A value not listed here, such as 14,
                    // leaves expand null, so the null-checked calls below skip pageIndex and
                    // callback, and data.expand is set to null.
                    when (msgdetail.render_type) {
                        4 -> expand = DynamicHorizontalVideoExpand()
                        3 -> expand = DynamicVerticalVideoExpand()
                        0 -> expand = DynamicSinglePictureExpand()
                        1 -> expand = DynamicMultiplePictureExpand()
                        2 -> expand = DynamicFourPictureExpand()
                        5 -> expand = DynamicProfilePictureExpand()
                        6 -> expand = DynamicVoiceExpand()
                        7 -> expand = DynamicRecommendCircleExpand()
                        20 -> expand = DynamicVerticalSmallVideoExpand()
                        10 -> expand = DynamicLongPictureExpand()
                        11 -> expand = DynamicGifPictureExpand()
                        8 -> expand = DynamicGoodsExpand()
                        9 -> expand = DynamicTkLiveExpand()
                        12 -> expand = DynamicLiveExpand()
                        13 -> expand = DynamicTextExpand()
                    }
                    expand?.pageIndex = index
                    // The callback receives an option and a payload. For "startVoice", the payload
                    // is cast to Int and passed with dynamicList. For "DYNAMIC_LIVE", it is passed
                    // with this expand to checkRoomStats. Any other option is itself cast to Int
                    // and passed to getCircleRecomed.
                    expand?.callback = { option, any ->
                        when (option) {
                            "startVoice" -> viewModel.startVoice(
                                any as Int,
                                viewModel.dynamicList
                            )
                            "DYNAMIC_LIVE" -> {
                                // checkRoomStats runs only when OnlyOneClick's isClickJump returns
                                // true.
                                if (OnlyOneClick.getInstant().isClickJump()) {
                                    viewModel.checkRoomStats(any as Int, expand)
                                }
                            }
                            else -> viewModel.getCircleRecomed(option as Int)
                        }
                    }
                    data.expand = expand
                }
            }
            // Items lacking msgdetail are still appended, with their expand left as it was.
            viewModel.dynamicList.addAll(dynamicBean.data)
        }
        viewModel.dynamicLiveData.value = viewModel.dynamicList
    }

    override fun onError(code: Int, msg: String?) {
        viewModel.dynamicLiveData.value = viewModel.dynamicList
    }

    override fun disposable(disposable: Disposable) {
    }
}
