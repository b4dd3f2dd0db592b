/*
 * Turns one page of the topic feed response into list items and publishes them. On a refresh it
 * empties the view model's dynamicList first. Each item that has a msgdetail gets its images
 * preloaded and an expand object chosen by render_type, tagged with the page index and given a
 * callback, and is then attached to the item. The whole page is appended to dynamicList, and the
 * list is pushed to dynamicLiveData on success and on error alike.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application
import android.util.Log

import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.dynamic.entity.DynamicBean
import com.valnovo.live.ui.dynamic.entity.DynamicData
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

class NewTopicListObserver(val isRefresh: Boolean, val viewModel: DynamicViewModel, val index: Int,  application: Application) : NetObserver<BaseResponse<DynamicBean?>>(application, false) {
    /**
     * Nothing happens when the request subscribes: no dialog is shown and the handle is not kept.
     */
    override fun disposable(disposable: Disposable?) {
    }

    override fun onSuccess(entity: BaseResponse<DynamicBean?>?) {
        Log.e("====>", GsonUtils.toJson(entity?.data))
        // The list is cleared before the body is checked, so a refresh whose body or data is null
        // still ends up publishing an empty list.
        if (isRefresh)
            viewModel.dynamicList.clear()

        entity?.data?.let { dynamicBean ->
            if (!dynamicBean.data.isNullOrEmpty()) {
                // otherPage only moves forward for a non-empty page, so an empty or null page
                // leaves the counter unchanged.
                viewModel.otherPage++
                dynamicBean.data?.forEach {
                    // Items without msgdetail are skipped here but stay in dynamicBean.data, so
                    // the addAll below still adds them, with no expand attached.
                    val msgdetail = it.msgdetail ?: return@forEach

                    viewModel.glidePreloadImage(context, msgdetail.imgs_detail)

                    // Any render_type not listed (14 or 15, for example) gives null, and the item
                    // is then added with a null expand, no page index and no callback.
                    var dynamicExpand: DynamicBaseExpand?

                    when (msgdetail.render_type) {
                        0 -> dynamicExpand = DynamicSinglePictureExpand()
                        1 -> dynamicExpand = DynamicMultiplePictureExpand()
                        2 -> dynamicExpand = DynamicFourPictureExpand()
                        3 -> dynamicExpand = DynamicVerticalVideoExpand()
                        4 -> dynamicExpand = DynamicHorizontalVideoExpand()
                        5 -> dynamicExpand = DynamicProfilePictureExpand()
                        6 -> dynamicExpand = DynamicVoiceExpand()
                        7 -> dynamicExpand = DynamicRecommendCircleExpand()
                        8 -> dynamicExpand = DynamicGoodsExpand()
                        9 -> dynamicExpand = DynamicTkLiveExpand()
                        10 -> dynamicExpand = DynamicLongPictureExpand()
                        11 -> dynamicExpand = DynamicGifPictureExpand()
                        12 -> dynamicExpand = DynamicLiveExpand()
                        13 -> dynamicExpand = DynamicTextExpand()
                        20 -> dynamicExpand = DynamicVerticalSmallVideoExpand()
                        else -> dynamicExpand = null
                    }
                    dynamicExpand?.pageIndex = index
                    // The expand reports back by key: "startVoice" carries a position that is
                    // resolved against dynamicList, and "DYNAMIC_LIVE" carries an Int that is
                    // passed, together with this expand, to checkRoomStats. Any other key is
                    // ignored.
                    dynamicExpand?.callback = callback@{ key, value ->
                        if (key == "startVoice") {
                            val position = value as Int
                            viewModel.startVoice(position, viewModel.dynamicList)
                        } else if (key == "DYNAMIC_LIVE") {
                            // While OnlyOneClick says a jump is not allowed, the live event is
                            // dropped without calling checkRoomStats.
                            if (!OnlyOneClick.getInstant().isClickJump) return@callback
                            viewModel.checkRoomStats(value as Int, dynamicExpand)
                        }
                    }
                    it.expand = dynamicExpand
                }

                // Items are appended only after every expand is attached, so observers never
                // receive a half-prepared page.
                viewModel.dynamicList.addAll(dynamicBean.data as MutableList<DynamicData>)
            }
        }
        // The list is published even when nothing was added, so observers always get a value for
        // each response.
        viewModel.dynamicLiveData.value = viewModel?.dynamicList
    }

    override fun onError(code: Int, msg: String?) {
        // A failed request neither clears nor adds anything, so a failed refresh republishes the
        // old items.
        viewModel.dynamicLiveData.value = viewModel?.dynamicList
    }
}
