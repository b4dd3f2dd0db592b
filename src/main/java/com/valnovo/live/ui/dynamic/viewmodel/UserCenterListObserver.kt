/*
 * Builds the personal-center dynamics list from a paged response held in DynamicViewModel. On
 * success, the list is cleared first when refresh is set, and userCenterPage advances for a
 * non-empty page. Each item with msgdetail gets an expand chosen by render_type and wired to view
 * model actions, and the page is appended before userDynamicList is published to
 * userDynamicLiveData. On error, the existing list is published again without change.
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

//个人中心列表请求
class UserCenterListObserver(
    private val refresh: Boolean,
    private val viewModel: DynamicViewModel,
    private val index: Int,
    application: Application
) : NetObserver<BaseResponse<DynamicBean>>(application, false) {

    override fun onSuccess(entity: BaseResponse<DynamicBean>?) {
        Log.e("动态圈子====", GsonUtils.toJson(entity?.data))
        // Clearing happens before the null checks, so a refresh with a null entity or null data
        // ends with an empty list published.
        if (refresh) {
            viewModel.userDynamicList.clear()
        }
        entity?.data?.let { dynamicBean ->
            if (dynamicBean.data.isNotEmpty()) {
                // Only a page with at least one item advances the counter. For example, a page of
                // 10 items moves 2 to 3, while an empty page keeps 2.
                viewModel.userCenterPage += 1
            }
            dynamicBean.data.forEach { data ->
                data.msgdetail?.let { msgdetail ->
                    viewModel.glidePreloadImage(context, msgdetail.imgs_detail)
                    var expand: DynamicBaseExpand? = null
                    // Unlisted render_type values, e.g. 14, give no expand. pageIndex and callback
                    // are then skipped by the null-checked calls, and data.expand becomes null.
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
                    // pageIndex takes the index given to this observer.
                    expand?.pageIndex = index
                    // For "startVoice", voice playback uses userDynamicList, not dynamicList, so
                    // the Int payload is read against this list. "DYNAMIC_LIVE" hands the payload
                    // and this expand to checkRoomStats. Every other option is cast to Int for
                    // getCircleRecomed.
                    expand?.callback = { option, any ->
                        when (option) {
                            "startVoice" -> viewModel.startVoice(
                                any as Int,
                                viewModel.userDynamicList
                            )
                            "DYNAMIC_LIVE" -> {
                                // The room check runs only if OnlyOneClick's isClickJump returns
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
            // Items without msgdetail are appended too, keeping whatever expand they already had.
            viewModel.userDynamicList.addAll(dynamicBean.data)
        }
        viewModel.userDynamicLiveData.value = viewModel.userDynamicList
    }

    override fun onError(code: Int, msg: String?) {
        viewModel.userDynamicLiveData.value = viewModel.userDynamicList
    }

    override fun disposable(disposable: Disposable) {

    }
}
