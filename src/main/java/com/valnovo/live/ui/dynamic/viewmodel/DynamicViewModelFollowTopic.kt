/*
 * Handles the result of a topic follow request. On success it shows a toast and marks the topic
 * header as followed in the view model. On failure it shows the server message as a toast.
 */
package com.valnovo.live.ui.dynamic.viewmodel

import android.app.Application

import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.api.NetObserver
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

class DynamicViewModelFollowTopic(private val viewModel: DynamicViewModel, application: Application) : NetObserver<BaseResponse<Any>>(application,false) {
    override fun onSuccess(entity: BaseResponse<Any>?) {
        // When data equals the string "0", the to_cannel resource text is placed in front of the
        // success text.
        MyToast.show(context,
            if ("0"==(entity?.data))
                StringUtils.getString(R.string.to_cannel)+StringUtils.getString(R.string.toast_follow_success)
            else
                StringUtils.getString(R.string.toast_follow_success))
        // This is set to "Y" in both toast branches.
        viewModel.dynamicTopicHeadFollowComment.value="Y"
    }

    override fun disposable(disposable: Disposable?) {
    }

    override fun onError(code: Int, msg: String?) {
        MyToast.show(context,msg?:"")
    }
}
