/*
 * Handles one page of the composite dynamic feed. On success it may clear the view model's
 * compositeList and advances compositePage when the page is non-empty. It attaches a render-type
 * expand and callback to each item with a msgdetail, appends the page, and publishes the list
 * through compositeLiveData. On error it republishes the list unchanged. The callbacks route voice
 * playback, live-room checks and follow actions back into the same DynamicViewModel, which owns
 * both the list and the page counter.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application
import android.util.Log
import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.dynamic.entity.DynamicBean
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.ui.dynamic.expand.DynamicBaseExpand
import com.valnovo.live.ui.dynamic.expand.DynamicComprehensiveLiveExpand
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

/**
 * index is copied into every created expand's pageIndex, and isRefresh decides whether earlier
 * pages are dropped before this one is appended.
 */
internal class CompositeListObserver(private val isRefresh: Boolean, private val model: DynamicViewModel,
                                     private val index: Int, application: Application?) : NetObserver<BaseResponse<DynamicBean?>?>(application, false) {
    override fun onSuccess(t: BaseResponse<DynamicBean?>?) {
        Log.e("动态圈子====", GsonUtils.toJson(t?.data))
        // Clearing happens before the null checks, so a refresh whose body is null still publishes
        // an empty list.
        if (isRefresh) {
            model.compositeList.clear()
        }
        if (t != null) {
            val dynamicBean: DynamicBean? = t.data
            if (dynamicBean != null) {
                // The counter moves only on a non-empty batch; if page 3 returns 0 items,
                // compositePage stays at 3 and the same page is asked for next time.
                if (dynamicBean.data.size > 0) {
                    model.compositePage = model.compositePage + 1
                }
                for (data in dynamicBean.data) {
                    val detail: Msgdetail? = data.msgdetail
                    if (detail != null) {
                        // Images of each item are preloaded as the item is processed, before the
                        // list is published.
                        model.glidePreloadImage(context, detail.imgs_detail)
                        var expand: DynamicBaseExpand? = null
                        // Pick the item renderer for the dynamic's render type
                        when (detail.render_type) {
                            0 -> expand = DynamicSinglePictureExpand()
                            1 -> expand = DynamicMultiplePictureExpand()
                            2 -> expand = DynamicFourPictureExpand()
                            3 -> expand = DynamicVerticalVideoExpand()
                            4 -> expand = DynamicHorizontalVideoExpand()
                            5 -> expand = DynamicProfilePictureExpand()
                            6 -> expand = DynamicVoiceExpand()
                            7 -> expand = DynamicRecommendCircleExpand()
                            8 -> expand = DynamicGoodsExpand()
                            9 -> expand = DynamicTkLiveExpand()
                            10 -> expand = DynamicLongPictureExpand()
                            11 -> expand = DynamicGifPictureExpand()
                            12 -> expand = DynamicLiveExpand()
                            13 -> expand = DynamicTextExpand()
                            14 -> expand = DynamicUserExpand()
                            15 -> expand = DynamicSortTitleExpand()
                            16 -> expand = DynamicComprehensiveLiveExpand()
                            20 -> expand = DynamicVerticalSmallVideoExpand()
                        }
                        // A render_type with no branch, such as 17 to 19, anything above 20, or a
                        // negative value, leaves expand null, so the item gets no renderer and no
                        // callback.
                        if (expand != null) {
                            expand.pageIndex = index
                        }
                        if (expand != null) {
                            expand.setCallback { t, data ->
                                if (t == "startVoice") {
                                    val position: Int = data as Int
                                    // The voice callback passes the whole compositeList together
                                    // with the position, so the position is an index into all
                                    // loaded pages, not just this one.
                                    model.startVoice(position, model.compositeList)
                                } else if (t == "DYNAMIC_LIVE") {
                                    // When isClickJump returns false the tap is dropped and no
                                    // room check request is sent.
                                    if (!OnlyOneClick.getInstant().isClickJump()) {
                                        return@setCallback
                                    }
                                    model.checkRoomStats(data as Int, expand)
                                } else {
                                    // Any other callback key is passed with its payload to
                                    // followUserId, so keys not matched above end up there.
                                    model.followUserId(t, data)
                                }
                            }
                        }
                        // This assigns null when the render type is unknown, which clears any
                        // expand the item held before.
                        data.expand = expand
                    }
                }
                // Every item of the page is appended, including items without msgdetail, whose
                // expand is left untouched.
                model.compositeList.addAll(dynamicBean.data)
            }
        }
        // The same LinkedList instance is posted each time, holding all pages loaded since the
        // last refresh.
        model.compositeLiveData.setValue(model.compositeList)
    }

    override fun onError(code: Int, msg: String?) {
        // A failed page still republishes the current list, so observers are notified with no new
        // items added.
        model.compositeLiveData.setValue(model.compositeList)
    }

    override fun disposable(disposable: Disposable?) {}
}
