/*
 * Turns one page of search results into list items held in the view model's searchList. On a
 * refresh searchList is emptied first. Each item with a msgdetail gets its images preloaded and an
 * expand chosen by render_type, which is tagged with the page index and a callback and then
 * attached to the item. The page is appended and searchList is pushed to searchLiveData after
 * every response, success or error. The flow matches the topic feed observer, except that render
 * types 14 and 15 are handled and unknown callback keys are passed on to followUserId.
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
import com.valnovo.live.ui.dynamic.expand.DynamicSortTitleExpand
import com.valnovo.live.ui.dynamic.expand.DynamicTextExpand
import com.valnovo.live.ui.dynamic.expand.DynamicTkLiveExpand
import com.valnovo.live.ui.dynamic.expand.DynamicUserExpand
import com.valnovo.live.ui.dynamic.expand.DynamicVerticalSmallVideoExpand
import com.valnovo.live.ui.dynamic.expand.DynamicVerticalVideoExpand
import com.valnovo.live.ui.dynamic.expand.DynamicVoiceExpand
import com.valnovo.live.utils.OnlyOneClick
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils

import io.reactivex.disposables.Disposable

import unnamed.DynamicLiveExpand

class SearchListObserver(
    val isRefresh: Boolean,
    val viewModel: DynamicViewModel,
    val index: Int,
    application: Application
) : NetObserver<BaseResponse<DynamicBean?>>(
    application,
    false
) {
    /**
     * Nothing happens at subscription, so no waiting dialog is shown for searches.
     */
    override fun disposable(disposable: Disposable?) {
    }

    override fun onSuccess(entity: BaseResponse<DynamicBean?>?) {
        Log.e("动态圈子====", GsonUtils.toJson(entity?.data))
        // Clearing happens before the body is checked, so a refresh with a null body publishes an
        // empty searchList.
        if (isRefresh) {
            viewModel.searchList.clear()
        }
        entity?.data?.let { dynamicBean ->
            if (dynamicBean.data.isNotEmpty()) {
                // searchPage advances only when the returned page has at least one item.
                viewModel.searchPage++
                dynamicBean.data.forEach {
                    // An item with no msgdetail is skipped here, but the addAll below still adds
                    // it, with a null expand.
                    val msgdetail = it.msgdetail ?: return@forEach
                    viewModel.glidePreloadImage(context, msgdetail.imgs_detail)

                    // The variable starts as null and the when has no else branch, so an unlisted
                    // render_type leaves the item with a null expand, no page index and no
                    // callback.
                    var dynamicExpand: DynamicBaseExpand? = null
                    when (msgdetail.render_type) {
                        13 -> dynamicExpand = DynamicTextExpand()
                        15 -> dynamicExpand = DynamicSortTitleExpand()
                        0 -> dynamicExpand = DynamicSinglePictureExpand()
                        1 -> dynamicExpand =
                            DynamicMultiplePictureExpand()
                        2 -> dynamicExpand = DynamicFourPictureExpand()
                        3 -> dynamicExpand = DynamicVerticalVideoExpand()
                        4 -> dynamicExpand =
                            DynamicHorizontalVideoExpand()
                        5 -> dynamicExpand =
                            DynamicProfilePictureExpand()
                        6 -> dynamicExpand = DynamicVoiceExpand()
                        7 -> dynamicExpand = DynamicRecommendCircleExpand()
                        8 -> dynamicExpand = DynamicGoodsExpand()
                        9 -> dynamicExpand = DynamicTkLiveExpand()
                        10 -> dynamicExpand = DynamicLongPictureExpand()
                        11 -> dynamicExpand = DynamicGifPictureExpand()
                        12 -> dynamicExpand = DynamicLiveExpand()
                        20 -> dynamicExpand = DynamicVerticalSmallVideoExpand()
                        14 -> dynamicExpand = DynamicUserExpand()
                    }
                    dynamicExpand?.pageIndex = index
                    // Callback keys are dispatched in order: "startVoice", then "DYNAMIC_LIVE".
                    // Every other key is treated as a follow request and passed with its value to
                    // followUserId.
                    dynamicExpand?.callback = callback@{ key, value ->
                        if (key == "startVoice") {
                            val position = value as Int
                            // Voice positions are resolved against searchList.
                            viewModel.startVoice(position, viewModel.searchList)
                        } else if (key == "DYNAMIC_LIVE") {
                            // While OnlyOneClick does not allow a jump, the live event is dropped
                            // before checkRoomStats is reached.
                            if (!OnlyOneClick.getInstant().isClickJump) return@callback
                            // The value is cast to Int and sent together with this item's expand
                            // object.
                            viewModel.checkRoomStats(value as Int, dynamicExpand)
                        } else {
                            viewModel.followUserId(key, value)
                        }
                    }
                    it.expand = dynamicExpand
                }
                // The whole returned list is appended after all expands are attached, so
                // searchList keeps the server order.
                viewModel.searchList.addAll(dynamicBean.data as MutableList<DynamicData>)
            }
        }
        // searchList is published even when the page was empty, so the screen always gets a result
        // for each request.
        viewModel.searchLiveData.value = viewModel.searchList
    }

    override fun onError(code: Int, msg: String?) {
        // On failure the current searchList is republished unchanged; a failed refresh keeps the
        // earlier results.
        viewModel.searchLiveData.value = viewModel.searchList
    }
}
