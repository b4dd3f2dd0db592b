/*
 * Fetches one dynamic post's details and builds a detail expansion that matches its render_type.
 * It fills that expansion with the post, index and position, then posts it to
 * dynamicDetailLiveData. The expansion's callback routes live room taps to the view model's detail
 * room check. On error nothing is posted; instead the view model's optional dataResult callback
 * runs.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application

import com.valnovo.live.api.NetObserver
import com.valnovo.live.ui.dynamic.entity.Msgdetail
import com.valnovo.live.ui.dynamic.expand.DynamicDetailBaseExpand
import com.valnovo.live.ui.dynamic.expand.DynamicDetailFourPictureExpand
import com.valnovo.live.ui.dynamic.expand.DynamicDetailGifPictureExpand
import com.valnovo.live.ui.dynamic.expand.DynamicDetailGoodsExpand
import com.valnovo.live.ui.dynamic.expand.DynamicDetailHorizontalVideoExpand
import com.valnovo.live.ui.dynamic.expand.DynamicDetailLiveExpand
import com.valnovo.live.ui.dynamic.expand.DynamicDetailLongPictureExpand
import com.valnovo.live.ui.dynamic.expand.DynamicDetailMultiplePictureExpand
import com.valnovo.live.ui.dynamic.expand.DynamicDetailProfilePictureExpand
import com.valnovo.live.ui.dynamic.expand.DynamicDetailRecommendCircleExpand
import com.valnovo.live.ui.dynamic.expand.DynamicDetailSinglePictureExpand
import com.valnovo.live.ui.dynamic.expand.DynamicDetailSmallVerticelVideoExpand
import com.valnovo.live.ui.dynamic.expand.DynamicDetailTKLiveExpand
import com.valnovo.live.ui.dynamic.expand.DynamicDetailTextExpand
import com.valnovo.live.ui.dynamic.expand.DynamicDetailVerticelVideoExpand
import com.valnovo.live.ui.dynamic.expand.DynamicDetailVoiceExpand
import com.valnovo.live.utils.OnlyOneClick
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

/*
* description: 动态详情
*/
class DynamicViewModelGetDynamicDetail(private val viewModel: DynamicViewModel, private val index: Int, private val position: Int, application: Application) :
    NetObserver<BaseResponse<Msgdetail>>(application, false) {
    override fun onSuccess(entity: BaseResponse<Msgdetail>?) {
        // The detail label lets the expansion setup below refer to the Msgdetail itself rather
        // than the expansion; a null response or null data posts nothing.
        entity?.data?.apply detail@{
            viewModel.glidePreloadImage(context, imgs_detail)
            // This uses the same codes as the list view, 0 to 13 and 20; any other value leaves
            // expand null.
            var expand: DynamicDetailBaseExpand<Msgdetail>? = when (render_type) {
                0 -> DynamicDetailSinglePictureExpand()
                1 -> DynamicDetailMultiplePictureExpand()
                2 -> DynamicDetailFourPictureExpand()
                3 -> DynamicDetailVerticelVideoExpand()
                4 -> DynamicDetailHorizontalVideoExpand()
                5 -> DynamicDetailProfilePictureExpand()
                6 -> DynamicDetailVoiceExpand()
                7 -> DynamicDetailRecommendCircleExpand()
                8 -> DynamicDetailGoodsExpand()
                9 -> DynamicDetailTKLiveExpand()
                10 -> DynamicDetailLongPictureExpand()
                11 -> DynamicDetailGifPictureExpand()
                12 -> DynamicDetailLiveExpand()
                13 -> DynamicDetailTextExpand()
                20 -> DynamicDetailSmallVerticelVideoExpand()
                else -> null
            }
            expand?.apply {
                t = this@detail
                // The qualified this is needed because the expansion has its own index and
                // position properties, which would otherwise shadow the constructor values.
                this.index = this@DynamicViewModelGetDynamicDetail.index
                this.position = this@DynamicViewModelGetDynamicDetail.position
                // Only "DYNAMIC_LIVE" is handled; the payload is cast to Int, and OnlyOneClick
                // filters repeated taps before the check.
                callback = { string, any ->
                    when (string) {
                        /**
                         * 直播
                         */
                        "DYNAMIC_LIVE" -> if (OnlyOneClick.getInstant().isClickJump) viewModel.checkDetailRoomStats(any as Int, expand)
                    }
                }
            }
            // The value is posted even when null, so observers must handle a post whose
            // render_type had no expansion.
            viewModel.dynamicDetailLiveData.value = expand
        }
    }

    override fun disposable(disposable: Disposable?) {
    }

    /**
     * @param code 错误码
     * @param msg 错误信息
     */
    override fun onError(code: Int, msg: String?) {
        // dataResult is nullable, so if the view model has not set it, an error ends silently.
        viewModel.dataResult?.invoke()
    }
}
