/*
 * Loads one page of the nearby dynamic feed into the shared DynamicViewModel. A refresh empties
 * dynamicList first. Each item with msgdetail gets its images preloaded and an expand object
 * chosen by render_type, whose callback sends voice, live-room and other events back to the model.
 * Items are then appended, page advances for a non-empty reply, and dynamicList is republished
 * through dynamicLiveData; errors republish the unchanged list.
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

/**
 * isRefresh decides whether the list is replaced or extended; index is copied onto each expand as
 * pageIndex.
 */
class DynamicNearbyObserver(
    private val isRefresh: Boolean,
    private val model: DynamicViewModel,
    private val index: Int,
    application: Application?
) : NetObserver<BaseResponse<DynamicBean?>>(application, false) {
    override fun onSuccess(entity: BaseResponse<DynamicBean?>?) {
        Log.e("====>", GsonUtils.toJson(entity?.data))
        // Clearing runs before the body is checked, so a refresh with a null body still publishes
        // an empty list.
        if (isRefresh) {
            model.dynamicList.clear()
        }
        entity?.data?.let {
            // Example: page 3 returning ten items makes it 4, while an empty reply keeps it at 3.
            if (it.data.isNotEmpty()) {
                model.page = model.page + 1
            }
            it.data.forEach { bean ->
                bean.msgdetail?.let {
                    model.glidePreloadImage(context, it.imgs_detail)
                    // Unknown render_type values, such as 14 to 19, give a null expand; the item
                    // is still added to the list.
                    val baseExpand: DynamicBaseExpand? = when (it.render_type) {
                        0 -> DynamicSinglePictureExpand()
                        1 -> DynamicMultiplePictureExpand()
                        2 -> DynamicFourPictureExpand()
                        3 -> DynamicVerticalVideoExpand()
                        4 -> DynamicHorizontalVideoExpand()
                        5 -> DynamicProfilePictureExpand()
                        6 -> DynamicVoiceExpand()
                        7 -> DynamicRecommendCircleExpand()
                        8 -> DynamicGoodsExpand()
                        9 -> DynamicTkLiveExpand()
                        10 -> DynamicLongPictureExpand()
                        11 -> DynamicGifPictureExpand()
                        12 -> DynamicLiveExpand()
                        13 -> DynamicTextExpand()
                        20 -> DynamicVerticalSmallVideoExpand()
                        else -> null
                    }
                    baseExpand?.pageIndex = index
                    // The callback runs later, when the item's view fires it, and reads
                    // model.dynamicList as it is then. It captures baseExpand so checkRoomStats
                    // receives the expand that raised the event.
                    baseExpand?.callback = { type, pos ->
                        when (type) {
                            "startVoice" -> model.startVoice(pos as Int, model.dynamicList)
                            "DYNAMIC_LIVE" -> {
                                // isClickJump gates the room-status check, so only taps it accepts
                                // reach checkRoomStats.
                                if (OnlyOneClick.getInstant().isClickJump) {
                                    model.checkRoomStats(pos as Int, baseExpand)
                                }
                            }
                            else -> {
                                // Any other callback passes the position as its first argument
                                model.getCircleRecomed(type as Int)
                            }
                        }
                    }
                    bean.expand = baseExpand
                }
            }
            // Every item is appended, including ones without msgdetail, which get no expand
            // assigned here.
            model.dynamicList.addAll(it.data)
        }
        // The same list instance is set each time; LiveData still notifies observers on every
        // value assignment.
        model.dynamicLiveData.value = model.dynamicList
    }

    override fun onError(code: Int, msg: String?) {
        model.dynamicLiveData.value = model.dynamicList
    }

    override fun disposable(d: Disposable?) {

    }
}
