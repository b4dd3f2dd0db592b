/*
 * Loads a page of dynamic posts into the view model's shared dynamicList and posts that list. For
 * each post that has a detail, it preloads images and picks a list expansion from render_type. It
 * tags that expansion with the page index and wires a callback that sends voice playback and live
 * room checks back to the view model. Refresh clears the list first. On error the current list is
 * re-posted unchanged, so observers hear back either way.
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

class DynamicViewModelGetDynamicCircleList(private val isRefresh: Boolean, private val viewModel: DynamicViewModel, private val index: Int, application: Application) :
    NetObserver<BaseResponse<DynamicBean>>(application, false) {
    override fun onSuccess(entity: BaseResponse<DynamicBean>?) {
        Log.e("====>", GsonUtils.toJson(entity?.data))
        // Clearing happens before the null check, so a refresh that returns nothing leaves
        // observers with an empty list.
        if (isRefresh) viewModel.dynamicList.clear()
        entity?.data?.let {
            if (!it.data.isNullOrEmpty()) {
                // The counter advances only for a non-empty page; an empty or null page leaves it
                // where it was.
                viewModel.otherPage++
                it.data.forEach { bean ->
                    bean.msgdetail?.apply {
                        viewModel.glidePreloadImage(context, imgs_detail)
                        // Codes 0 to 13 and 20 map to expansions; any other value, such as 15,
                        // yields null, so the post gets no expansion.
                        val expand: DynamicBaseExpand? = when (render_type) {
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
                        expand?.apply {
                            pageIndex = index
                            // The payload is cast to Int for both events, so a value that is not
                            // an Int throws ClassCastException.
                            setCallback { string, any ->
                                when (string) {
                                    //开始播放音频
                                    "startVoice" -> viewModel.startVoice(any as Int, viewModel.dynamicList)
                                    //直播
                                    "DYNAMIC_LIVE" -> {
                                        // OnlyOneClick drops repeated taps before the room status
                                        // check, which receives this post's expansion.
                                        if (OnlyOneClick.getInstant().isClickJump) viewModel.checkRoomStats(any as Int, expand)
                                    }
                                }
                            }
                        }
                        bean.expand = expand
                        // Posts without msgdetail skip this block and are added with whatever
                        // expand they already held.
                        bean.msgdetail?.index_n = index
                    }
                }
                viewModel.dynamicList.addAll(it.data)
            }
        }
        // The same list instance is emitted each time, not a copy.
        viewModel.dynamicLiveData.value = viewModel.dynamicList
    }

    override fun disposable(disposable: Disposable?) {
    }

    /**
     * @param code 错误码
     * @param msg 错误信息
     */
    override fun onError(code: Int, msg: String?) {
        viewModel.dynamicLiveData.value = viewModel.dynamicList
    }
}
