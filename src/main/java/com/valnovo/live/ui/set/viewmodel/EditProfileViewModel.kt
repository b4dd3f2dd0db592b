/*
 * Holds a profile screen's network calls and the LiveData they fill, plus a local list builder for
 * height and weight pickers. Each request goes through the AppApiService singleton with an
 * anonymous NetObserver, whose onSuccess, onError and disposable hooks push results into LiveData,
 * show toasts, or invoke caller callbacks. The save requests share one wait dialog: showDialog
 * runs in the disposable hook, and dismiss runs in onSuccess or onError. userDataLiveData is the
 * shared state for fetched and saved user data, and it is set to null when a fetch fails.
 */
package com.valnovo.live.ui.set.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.NetObserver
import com.valnovo.live.application.MyApplication
import com.valnovo.live.entity.response.User
import com.valnovo.live.event.UpdatePersonalAvatar
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.entity.MyShopUserInfoBean
import com.valnovo.live.ui.live.entity.OrderNumBean
import com.valnovo.live.ui.live.entity.RecommandGoodsListLBean
import com.valnovo.live.ui.live.entity.ShopHomeBannerBean
import com.valnovo.live.ui.set.entity.HeightWeightBean
import com.valnovo.live.utils.GsonUtils
import com.valnovo.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.util.LinkedList

class EditProfileViewModel(application: Application) : BaseViewModel(application) {
    private var offset = 0
    private var page = 1
    /**
     * Written by getUserData and updateUserData; observers must handle null, which getUserData
     * posts on failure.
     */
    val userDataLiveData by lazy { MutableLiveData<User>() }
    val photoLiveData by lazy { MutableLiveData<String>() }
    val weaAppIdLiveData by lazy { MutableLiveData<String>() }
    val orderNumLiveData by lazy { MutableLiveData<OrderNumBean>() }
    val myShopUserInfoLiveData by lazy { MutableLiveData<MyShopUserInfoBean>() }
    val bannersData by lazy { MutableLiveData<List<ShopHomeBannerBean>>() }
    val mRecommandData by lazy { MutableLiveData<List<RecommandGoodsListLBean.ListBean>>() }
    private val mRecommandList by lazy { LinkedList<RecommandGoodsListLBean.ListBean>() }

    /**
     * Records a visit to the given user's profile; a successful response is ignored and only an
     * error surfaces, as a toast.
     */
    fun addVsitor(userId: String) {
        val map = mapOf("to_user_id" to userId)
        AppApiService.getInstance()
                .addVsitor(map, object : NetObserver<BaseResponse<Boolean>>(getApplication(), false) {
                    override fun onSuccess(entity: BaseResponse<Boolean>?) {
                    }

                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(getApplication(), msg ?: "")
                    }

                    override fun disposable(disposable: Disposable) {

                    }
                })
    }
    
    /**
     * isSelf picks the endpoint: getUserInfo for the own profile, getNewHomeInfo for someone
     * else's; both send user_id and feed userDataLiveData.
     */
    fun getUserData(userId: String,isSelf:Boolean) {
        val map = mapOf("user_id" to userId)
        if (isSelf){
            AppApiService.getInstance()
                .getUserInfo(map, object :  NetObserver<BaseResponse<User>>(getApplication(), false) {
                    override fun onSuccess(entity: BaseResponse<User>?) {
                        // Persists the result locally only when the returned user_id equals the
                        // app's userId_2, so loading another account through this branch does not
                        // overwrite stored data.
                        if (MyApplication.getInstance().userId_2==entity?.data?.user_id){
                            MyApplication.getInstance().saveUserInfo(entity?.data)
                        }
                        userDataLiveData.value = entity?.data
                    }

                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(getApplication(), msg ?: "")
                        // Posting null lets observers tell a failed load apart from a pending one.
                        userDataLiveData.value = null
                    }

                    override fun disposable(disposable: Disposable) {

                    }

                })
        }else {
            AppApiService.getInstance()
                .getNewHomeInfo(map, object :  NetObserver<BaseResponse<User>>(getApplication(), false) {
                    override fun onSuccess(entity: BaseResponse<User>?) {
                        userDataLiveData.value = entity?.data
                    }

                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(getApplication(), msg ?: "")
                        userDataLiveData.value = null
                    }

                    override fun disposable(disposable: Disposable) {

                    }

                })
        }

    }

    /**
     * The saved user returned by the server replaces userDataLiveData, so profile observers
     * refresh without a second fetch.
     */
    fun updateUserData(map: Map<String, Any>, c: Context) {
        AppApiService.getInstance()
                .saveInfo(map, object : NetObserver<BaseResponse<User>>(getApplication(), false) {
                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(c, msg ?: "")
                        dismiss()
                    }

                    override fun onSuccess(entity: BaseResponse<User>?) {
                        userDataLiveData.value = entity?.data
                        dismiss()
                    }

                    override fun disposable(disposable: Disposable) {
                       // The dialog opens once the request is subscribed; both outcomes call
                       // dismiss, so it never stays open after a response or error.
                       showDialog("请稍后...", c)
                    }
                })
    }

    /**
     * 修改头像
     */
    fun updateUserAvatar(map: Map<String, Any>, c: Context,callBack: (Boolean) -> Unit) {
        // Unlike updateUserData, this reports only success or failure through callBack and leaves
        // userDataLiveData untouched; the callback runs before the dialog is dismissed.
        AppApiService.getInstance()
                .saveInfo(map, object : NetObserver<BaseResponse<User>>(getApplication(), false) {
                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(c, msg ?: "")
                        callBack(false)
                        dismiss()
                    }

                    override fun onSuccess(entity: BaseResponse<User>?) {
                        callBack(true)
                        dismiss()
                    }

                    override fun disposable(disposable: Disposable) {
                        showDialog("请稍后...", c)
                    }
                })
    }

    /**
     * 修改照片墙
     */
    fun updatePhotoImage(images: String, c: Context,callBack: () -> Unit) {
        // All images travel as one string under the image key, so the caller must join them before
        // calling.
        val map = mapOf("image" to images)
        // Logs the request body as JSON for debugging.
        Log.e("========编辑资料====",GsonUtils.getInsatance().beanToJson(map));
        AppApiService.getInstance()
                .userCenterUpdatePhoto(map, object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
                    override fun onSuccess(entity: BaseResponse<Any>?) {
                        MyToast.show(c, StringUtils.getString(R.string.save_success))
                        // callBack runs on both success and error, so the caller can always
                        // proceed; only success shows the saved toast.
                        callBack()
                    }

                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(c, msg ?: "")
                        callBack()
                    }

                    override fun disposable(disposable: Disposable) {

                    }
                })
    }

    /**
     * 修改封面
     */
    fun saveCover(url: String, c: Context,callBack:()->Unit) {
        // The cover URL is sent as-is under the cover key.
        val map = mapOf("cover" to url)
        AppApiService.getInstance()
                .saveCover(map,
                        object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
                            override fun onSuccess(entity: BaseResponse<Any>?) {
                                // The local avatar_cover property changes only after the server
                                // accepts it, and the UpdatePersonalAvatar("cover") event lets
                                // other screens reload the cover.
                                MyApplication.getInstance().setProperty("avatar_cover", url)
                                EventBus.getDefault().post(UpdatePersonalAvatar("cover"))
                                callBack()
                                dismiss()
                            }

                            // Errors produce no toast here, unlike the other save calls; the
                            // callback and dismiss still run.
                            override fun onError(code: Int, msg: String) {
                                callBack()
                                dismiss()
                            }

                            override fun disposable(disposable: Disposable) {
                               showDialog("请稍后...",c)
                            }
                        })
    }

    /**
     * A lambda property that builds 100 picker entries as strings. Type 0 gives heights 140
     * through 239, e.g. first "140", last "239"; any other type gives weights 40 through 139, e.g.
     * first "40", last "139".
     */
    val getHeightWeightData: (Int) -> List<HeightWeightBean> = { type: Int ->
        var list: LinkedList<HeightWeightBean> = LinkedList()

        var temp = 0
        var higth = 140
        var weight = 40
        while (temp < 100) {
            // Only 0 selects heights; every other value, including negatives, yields the weight
            // list.
            if (type == 0) {
                list.add(HeightWeightBean(higth.toString()))
                higth += 1
            } else {
                list.add(HeightWeightBean(weight.toString()))
                weight += 1
            }
            // The counter caps the loop at exactly 100 entries whichever branch runs.
            temp++
        }
        list

    }

}
