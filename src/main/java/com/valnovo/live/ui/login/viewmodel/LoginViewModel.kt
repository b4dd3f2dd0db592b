/*
 * Drives the login screens by turning user input into backend requests and publishing each outcome
 * through LiveData that the views observe. Each public method builds a request map, calls one
 * AppApiService endpoint and passes an anonymous observer that shows a wait dialog when the
 * subscription starts and dismisses it in both the success and error callbacks. The three
 * phone-based login flows all publish into oneKeyLogin, while third-party login uses its own
 * LiveData, and these successful logins then broadcast a login event through sendEventBusMessage.
 * Status checks reduce server payloads to short string codes, and getRefreshToken signs a
 * timestamp to obtain an access token kept in global state.
 */
package com.valnovo.live.ui.login.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.internal.LinkedTreeMap
import com.valnovo.live.R
import com.valnovo.live.api.AppApiService
import com.valnovo.live.api.LoginNetObserver
import com.valnovo.live.api.NetObserver
import com.valnovo.live.application.MyApplication
import com.valnovo.live.entity.response.BindPhoneResponse
import com.valnovo.live.entity.response.RefreshTokenBean
import com.valnovo.live.entity.response.User
import com.valnovo.live.event.MassageEvent
import com.valnovo.live.ui.activity.CompleteInfoActivity
import com.valnovo.live.ui.activity.MainActivity
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.login.entity.InvitationUserBean
import com.valnovo.live.ui.login.entity.LoginBean
import com.valnovo.live.utils.Util
import com.valnovo.live.view.new_view.MyToast
import com.mob.secverify.datatype.VerifyResult
import com.star.baselibrary.api.Constants
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.AppConfig
import com.star.baselibrary.util.DeviceUtils
import com.star.baselibrary.util.MetaDataUtils
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * Tied to the Application rather than an Activity, so methods that need a dialog or a toast take a
 * Context or Activity from the caller for each request.
 */
class LoginViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Each LiveData is created lazily on first access, so observers and setters share one instance
     * for the ViewModel's lifetime.
     */
    val oneKeyGetPhone by lazy { MutableLiveData<LoginBean>() }
    /**
     * Shared result of oneKeyLogin, invitationCodeLogin and loginPassword; an observer cannot tell
     * which flow produced the User.
     */
    val oneKeyLogin by lazy { MutableLiveData<User>() }
    val thirdLoginLogin by lazy { MutableLiveData<User>() }
    /**
     * Holds the limit field from the SMS send response, or null when the response carries no data.
     */
    val smsCodeSendLiveData by lazy { MutableLiveData<Int>() }
    val invitationUserBeanLiveData by lazy { MutableLiveData<InvitationUserBean>() }
    /**
     * Carries the string form of the server's is_reg value, or "-1" when the payload is not a JSON
     * object.
     */
    val checkPhoneLiveData by lazy { MutableLiveData<String>() }
    val checkThirdBindPhoneLiveData by lazy { MutableLiveData<String>() }
    val forgetPasswordLiveData by lazy { MutableLiveData<String>() }
    val checkPhoneWhetherSetPasswordLiveData by lazy { MutableLiveData<String>() }
    /**
     * Set to "true" on success and to an empty string on failure, so observers can tell the two
     * outcomes apart.
     */
    val loginOutAccount by lazy { MutableLiveData<String>() }


    /**
     * Takes the one-tap verification result from the verify SDK; a null result still sends the
     * request, with all three token fields null.
     */
    fun checkOneKeyPhone(result: VerifyResult?, c: Context) {
        // The key names mob_token, opToken and operator are what the endpoint receives, so they
        // must match the server contract exactly.
        val map = mapOf("mob_token" to result?.token, "opToken" to result?.opToken, "operator" to result?.operator)
        AppApiService.getInstance().oneKeyCheckPhone(
            map,
            object : NetObserver<BaseResponse<LoginBean>>(getApplication(), false) {
                // Called when the request is subscribed, so the dialog appears before any network
                // work finishes.
                override fun disposable(disposable: Disposable?) {
                    showDialog("请稍后...", c)
                }

                override fun onSuccess(entity: BaseResponse<LoginBean>?) {
                    oneKeyGetPhone.value = entity?.data
                    dismiss()
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(context, msg ?: "")
                    dismiss()
                }
            }
        )
    }

    /**
     * Completes one-tap login with the phone number resolved by checkOneKeyPhone; a null area code
     * or invite code is still put into the map.
     */
    fun oneKeyLogin(phone: String, areaCode: String?, inviteCode: String?, c: Context) {
        val map =
            mapOf("phone" to phone, "phone_code" to areaCode, "invite_code" to inviteCode)
        AppApiService.getInstance().oneKeyLoginApp(map, object :
            NetObserver<BaseResponse<User>>(getApplication(), false) {
            override fun disposable(disposable: Disposable?) {
                showDialog("请稍后...", c)
            }

            override fun onSuccess(entity: BaseResponse<User>?) {
                // The dialog is dismissed first, then the User is published, and only after that
                // is the login event posted, so any listener that reacts to the event runs after
                // observers have seen the new value.
                dismiss()
                oneKeyLogin.value = entity?.data
                sendEventBusMessage()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(c, msg ?: "")
                dismiss()
            }

        })
    }

    /**
     * Logs in with an SMS code plus an invite code, using the global country code rather than a
     * caller-supplied one.
     */
    fun invitationCodeLogin(
        phone: String,
        verificationCode: String,
        invitationCode: String,
        c: Context
    ) {
        // LoginNetObserver is used here instead of NetObserver, and its callbacks are declared
        // with non-null parameters, unlike the plain login-state checks.
        val jsonObject =
            mapOf(
                "phone" to phone, "code" to verificationCode, "phone_code" to AppConfig.COUNTRYCODE,
                "invite_code" to invitationCode
            )
        AppApiService.getInstance().quickLogin(jsonObject, object :
            LoginNetObserver<BaseResponse<User>>(getApplication(), false) {
            override fun disposable(disposable: Disposable) {
                showDialog("请稍后...", c)
            }

            override fun onSuccess(entity: BaseResponse<User>) {
                dismiss()
                oneKeyLogin.value = entity.data
                sendEventBusMessage()
            }

            override fun onError(code: Int, msg: String) {
                dismiss()
                MyToast.show(c, msg)
            }

        })
    }

    /**
     * Validates the phone locally and only then sends the SMS request; scene tells the server
     * which flow the code is meant for.
     */
    fun sendSmsCode(phone: String?, areaCode: String?, scene: String) {
        // An empty or null phone shows a prompt and returns without any network call, so
        // smsCodeSendLiveData is not updated in that case.
        if (phone.isNullOrEmpty()) {
            MyToast.show(getApplication(), StringUtils.getString(R.string.input_phone))
            return
        }
        val map = mapOf("scene" to scene, "phone" to phone, "phone_code" to areaCode)
        AppApiService.getInstance().sendSmsCode(map,
            object :
                NetObserver<BaseResponse<BindPhoneResponse>>(getApplication(), false) {
                override fun disposable(disposable: Disposable?) {
                }

                override fun onSuccess(entity: BaseResponse<BindPhoneResponse>?) {
                    MyToast.show(context, StringUtils.getString(R.string.code_sent_successfully))
                    // A response without data posts null, which observers receive as a fresh
                    // value.
                    smsCodeSendLiveData.value = entity?.data?.limit
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(context, msg ?: "")
                }
            }
        )
    }

    /**
     * Looks up the user behind an invite code as it is typed; a null Editable sends a null code.
     */
    fun getInvitationUserData(s: Editable?, c: Context) {
        val map = mapOf("invite_code" to s?.toString())
        AppApiService.getInstance().invitationUserData(map, object :
            NetObserver<BaseResponse<InvitationUserBean>>(getApplication(), false) {
            override fun disposable(disposable: Disposable?) {
                showDialog("请稍后", c)
            }

            override fun onSuccess(entity: BaseResponse<InvitationUserBean>?) {
                invitationUserBeanLiveData.value = entity?.data
                dismiss()
            }

            // Failures are silent: only the dialog is closed, with no toast and no LiveData
            // update, so the observer keeps its previous value.
            override fun onError(code: Int, msg: String?) {
                dismiss()
            }

        })
    }

    /**
     * Asks whether a phone is already registered for the login scene and reduces the answer to a
     * string code.
     */
    fun checkPhoneStats(phone: String, c: Context) {
        val map = mapOf("scene" to "login", "phone" to phone, "phone_code" to AppConfig.COUNTRYCODE)
        AppApiService.getInstance().checkPhoneStats(map,
            object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
                override fun disposable(disposable: Disposable?) {
                    showDialog("请稍后...", c)
                }

                override fun onSuccess(entity: BaseResponse<Any>?) {
                    // When data is null the block is skipped, checkPhoneLiveData is left unchanged
                    // and only the dialog is dismissed.
                    entity?.data?.apply {
                        if (this is LinkedTreeMap<*, *>) {
                            // Gson stores JSON numbers in a LinkedTreeMap as Double, so an is_reg
                            // of 1 arrives as 1.0 and prints "1.0"; removing ".0" leaves "1". A
                            // missing key prints "null".
                            checkPhoneLiveData.value =
                                this["is_reg"].toString().replace(".0", "")
                        } else {
                            checkPhoneLiveData.value = "-1"
                        }
                    }

                    dismiss()
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(c, msg ?: "")
                    dismiss()
                }
            })
    }

    /**
     * Password login, where the phone number is sent as the username field.
     */
    fun loginPassword(phone: String, password: String, c: Context) {
        // Unlike the other calls, an empty global country code falls back to "86" here, so the
        // phone_code field is never empty.
        val map = mapOf("username" to phone, "password" to password,
            "phone_code" to (
                    if (TextUtils.isEmpty(AppConfig.COUNTRYCODE)) "86" else AppConfig.COUNTRYCODE
                    ))
        AppApiService.getInstance().accountLogin(map,
            object : LoginNetObserver<BaseResponse<User>>(getApplication(), false) {
                override fun disposable(disposable: Disposable?) {
                    showDialog("请稍后...", c)
                }

                override fun onSuccess(entity: BaseResponse<User>?) {
                    dismiss()
                    oneKeyLogin.value = entity?.data
                    sendEventBusMessage()
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(c, msg ?: "")
                    dismiss()
                }
            })
    }

    /**
     * The caller builds the whole reset request map; this method only sends it and reports the
     * result.
     */
    fun forgetPassword(map: Map<String, *>, c: Context) {
        AppApiService.getInstance().resetPwd(map, object :
            NetObserver<BaseResponse<*>>(getApplication(), false) {
            override fun disposable(disposable: Disposable) {
                showDialog("请稍后...", c)
            }

            override fun onError(code: Int, msg: String) {
                dismiss()
                MyToast.show(c, msg)
            }

            override fun onSuccess(entity: BaseResponse<*>?) {
                // Any successful response counts as success regardless of its body, and the value
                // is always the same string.
                forgetPasswordLiveData.value = "success"
                dismiss()
            }
        })
    }

    /**
     * Logs in with third-party account data supplied by the caller and publishes the User through
     * its own LiveData.
     */
    fun thirdLogin(map: Map<String, *>, c: Context) {
        AppApiService.getInstance().otherLogin(map, object :
            LoginNetObserver<BaseResponse<User>>(getApplication(), false) {
            override fun disposable(disposable: Disposable) {
                showDialog("请稍后...", c)
            }

            // Here the event is posted before the dialog is dismissed, the reverse of the order
            // used by the phone login flows.
            override fun onSuccess(entity: BaseResponse<User>) {
                thirdLoginLogin.value = entity.data
                sendEventBusMessage()
                dismiss()
            }

            override fun onError(code: Int, msg: String) {
                MyToast.show(c, msg)
                dismiss()
            }
        })
    }

    /**
     * Checks whether a phone can be bound to the third-party account identified by uuid.
     */
    fun checkThirdBindPhoneStats(phone: String, uuid: String, c: Context) {
        val map = mapOf("phone" to phone, "uuid" to uuid)
        AppApiService.getInstance().checkThirdBindPhoneStats(map,
            object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
                override fun disposable(disposable: Disposable?) {
                    showDialog("请稍后...", c)
                }

                override fun onSuccess(entity: BaseResponse<Any>?) {
                    dismiss()
                    // The dialog is already closed at this point, so a null data value simply
                    // leaves the LiveData untouched.
                    entity?.data?.apply {
                        if (this is LinkedTreeMap<*, *>) {
                            checkThirdBindPhoneLiveData.value =
                                this["is_reg"].toString().replace(".0", "")
                        } else {
                            checkThirdBindPhoneLiveData.value = "-1"
                        }

                    }
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(c, msg ?: "")
                    dismiss()
                }
            })
    }

    /**
     * Binds a phone to a third-party account and, on success, finishes the login itself instead of
     * handing the result to an observer.
     */
    fun thirdBindPhone(map: Map<String, *>, c: Activity, user: User?) {
        AppApiService.getInstance().bindPhone(map, object :
            NetObserver<BaseResponse<User>>(getApplication(), false) {
            override fun disposable(disposable: Disposable) {
                showDialog("请稍后...", c)
            }

            override fun onSuccess(entity: BaseResponse<User>) {
                MyToast.show(c, StringUtils.getString(R.string.successfully_bound_phone))
                // Clears the stored third-party login state so later screens no longer treat the
                // session as pending binding.
                AppConfig.thirdLogin = false
                AppConfig.thirdLoginBundle = null
                sendEventBusMessage()
                MyApplication.getInstance().saveUserInfo(entity.data)
                SPUtils.getInstance().put("is_new_user", entity.data.is_new_user)
                // Only the exact string "1" routes to the profile completion screen; any other
                // value, including null, goes to the main screen.
                if (entity.data.is_new_user == "1") {
                    startActivity(CompleteInfoActivity::class.java)
                } else {
                    startActivity(MainActivity::class.java)
                }
                dismiss()
                // The calling Activity is finished last, after the next screen has been started
                // and the dialog dismissed.
                c.finish()
            }

            override fun onError(code: Int, msg: String) {
                MyToast.show(c, msg)
                dismiss()
            }

        })
    }

    /**
     * Maps the result to a string code: "1" on success, "-1" for error code 10001 and "-2" for
     * 10002.
     */
    fun checkPhoneWhetherSetPassword(phone: String, c: Context) {
        val map = mapOf("phone" to phone)
        AppApiService.getInstance().checkPhoneWhetherSetPassword(map,
            object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
                override fun disposable(disposable: Disposable?) {
                    showDialog("请稍后...", c)
                }

                override fun onSuccess(entity: BaseResponse<Any>?) {
                    dismiss()
                    checkPhoneWhetherSetPasswordLiveData.value = "1"
                }

                override fun onError(code: Int, msg: String) {
                    dismiss()
                    MyToast.show(c, msg)
                    // Any other error code only shows the toast and leaves the LiveData unchanged,
                    // so observers see nothing for it.
                    if (code == 10001) {
                        checkPhoneWhetherSetPasswordLiveData.value = "-1"
                    }
                    if (code == 10002)
                        checkPhoneWhetherSetPasswordLiveData.value = "-2"
                }

            })
    }

    /**
     * Sends the caller-built map to the account logout endpoint and reports the outcome through
     * loginOutAccount.
     */
    fun loginOutAccount(map: Map<String, String>, c: Context) {
        AppApiService.getInstance().loginOutAccount(map,
            object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
                override fun disposable(disposable: Disposable?) {
                    showDialog("请稍后...", c)
                }

                override fun onSuccess(entity: BaseResponse<Any>?) {
                    dismiss()
                    loginOutAccount.value = "true"
                }

                override fun onError(code: Int, msg: String) {
                    dismiss()
                    MyToast.show(c, msg)
                    // Failure is published as an empty string rather than left unset, so the
                    // observer always gets a reply.
                    loginOutAccount.value = ""
                }

            })
    }


    /**
     * Posts a MassageEvent whose msg is LOGIN_APP on the default EventBus so that subscribers
     * elsewhere can react to a completed login.
     */
    internal fun sendEventBusMessage() {
        val messageEvent = MassageEvent<Any?>()
        messageEvent.msg = messageEvent.LOGIN_APP
        EventBus.getDefault().post(messageEvent)
    }

    /**
     * Obtains a new access token by sending a timestamp and a SHA-1 signature; the device id, app
     * version and channel are used only inside the signature and are not sent.
     */
    fun getRefreshToken(c: Context) {
        val phoneStatus = DeviceUtils.getInsatance().getIMEI(getApplication())
        val timeMillis: Long = System.currentTimeMillis()
        val versionCode =
            DeviceUtils.getInsatance().getVersion(getApplication()) // app版本号
        // An empty channel meta-data value falls back to "common", so the signature input always
        // contains a channel string.
        var metaDataInApp = MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL")
        if (TextUtils.isEmpty(metaDataInApp)) {
            metaDataInApp = "common"
        } else {
            metaDataInApp = MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL")
        }
        val params: MutableMap<String, Any> = HashMap()
        // The signed string joins a fixed prefix, the device id, the millisecond time, "android_",
        // the version and the channel; for example, version 5 with no channel ends in
        // "android_5common". The server has to rebuild this exact order to verify it.
        val sign =
            "YOUR_SIGN_SECRET" + phoneStatus + timeMillis + "android_" + versionCode + metaDataInApp
        params["time"] = timeMillis
        // The same timeMillis value is sent and signed, so the server can check the signature
        // against the time it receives.
        params["sign"] = Util.getInsatance().getSha1(sign)
        AppApiService.getInstance().refreshToken(params, object :
            NetObserver<BaseResponse<RefreshTokenBean>>(getApplication(), false) {
            override fun disposable(disposable: Disposable?) {

            }

            override fun onSuccess(entity: BaseResponse<RefreshTokenBean>?) {
                // A missing token is stored as an empty string, both in the global Constants and
                // in the application properties.
                Constants.TOKEN = entity?.data?.access_token ?: ""
                MyApplication.getInstance().setProperty("access_token", Constants.TOKEN)
                // An empty token is only reported with a toast; no retry is made.
                if (TextUtils.isEmpty(Constants.TOKEN)) {
                    MyToast.show(c, "token获取失败，请重新打开app!")
                }
            }

            // Errors are ignored without a toast, so a failed refresh leaves the previous token in
            // place.
            override fun onError(code: Int, msg: String?) {

            }
        })
    }

}
