/*
 * Edits the profile of the user returned by getUserID(): EditProfileViewModel loads the user into
 * LiveData, and updatedUI fills every row and the photo grid from it. Most rows open a picker,
 * dialog or child screen and send one field at once through updateUserData. The grid adapter keeps
 * the avatar at index 0, wall photos after it, and one empty-string placeholder slot while it
 * holds fewer than 9 items. Picked and cropped images come back through onActivityResult and only
 * mark save as pending, while a cropped cover image is uploaded at once. Save copies the grid into
 * photoAlbumList and runs a chain: the avatar upload if it is a local path, then album entries one
 * index at a time, and finally updateAlbumImage.
 */
package com.valnovo.live.ui.set.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.StringUtils
import com.hjq.permissions.XXPermissions
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.entity.response.CityChooseResponse
import com.valnovo.live.entity.response.User
import com.valnovo.live.event.UpdatePersonalAvatar
import com.valnovo.live.ui.activity.MyPhotoActivity
import com.valnovo.live.ui.activity.ReviseUserInfoActivity
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.adapter.AddImageAdapter
import com.valnovo.live.ui.live.viewmodel.QiNiuViewModel
import com.valnovo.live.ui.set.entity.HeightWeightBean
import com.valnovo.live.ui.set.viewmodel.EditProfileViewModel
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.LocationManager
import com.valnovo.live.utils.PermissionsMUtil
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.utils.SelectImageManager
import com.valnovo.live.utils.permisson.PermissionInterceptor
import com.valnovo.live.view.DialogUtil
import com.valnovo.live.view.new_view.MyToast
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.yalantis.ucrop.UCrop
import jsc.kit.wheel.base.WheelItemView
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList

class EditProfileActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set just before the image selector opens, and read when the crop result arrives: true routes
     * the cropped file to the cover upload, false routes it into the photo grid.
     */
    var isBgWall = false
    private var pvOptions: OptionsPickerView<Any>? = null
    /**
     * Grid index of the last tapped item, used by onActivityResult to replace that slot; reset to
     * -1 each time updatedUI rebuilds the grid.
     */
    internal var clickPosition = -1
    /**
     * Current voice sign URL from the loaded user, passed on to VoiceTagActivity so it can show
     * the existing recording.
     */
    private var voiceUrl = ""
    /**
     * True when the tapped grid slot was the empty placeholder, so a crop result is appended;
     * false means the result replaces the image at clickPosition.
     */
    internal var isAddOrReplace = true
    /**
     * Request codes passed to gotoActivity for the nickname and signature editors and matched
     * again in onActivityResult; NICKNAME is 291 and SIGN is 292.
     */
    private val NICKNAME = 291
    private val SIGN = 291 + 1

    /**
     * Local path of the cropped cover image, held here because the "cover" branch of
     * uploadImageToService reads it instead of taking a parameter.
     */
    private var bgWallUrl = ""

    override fun getInflaterLayout(): Int {
        return R.layout.activity_edit_profile
    }

    private val pvTime: TimePickerView by lazy {
        // Date-only picker built on first use. On confirm it writes the formatted date into the
        // birthday row and then sends that same text as "birthday", so the row and the request
        // always carry the same yyyy-MM-dd string.
        TimePickerBuilder(mthis) { date: Date, v: View? ->
            findViewById<TextView>(R.id.tv_user_birthday).text = getTime(date)
            updateUserData(mutableMapOf<String, Any>().apply {
                put("birthday", findViewById<TextView>(R.id.tv_user_birthday).text.toString())
            })
        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText(getString(R.string.home_my_infor_cancel))
            .setTitleText(getString(R.string.home_my_infor_select_date))
            .setSubmitText(getString(R.string.home_my_infor_confirm))
            .setCancelColor(resources.getColor(R.color.gray_8C8C8C))
            .setSubmitColor(resources.getColor(R.color.red_FF2D52))
            .setContentTextSize(15)
            .setTitleSize(18)
            .setLabel(
                getString(R.string.home_my_infor_year),
                getString(R.string.home_my_infor_month),
                getString(R.string.home_my_infor_day),
                "",
                "",
                ""
            )
            .setDividerColor(resources.getColor(R.color.gray_F8F8F8))
            .setContentTextSize(20)
            .setTextColorCenter(resources.getColor(R.color.red_FF2D52))
            .setOutSideCancelable(true)
            .build()
    }

    /**
     * Working copy of the grid made when save is pressed. The upload chain overwrites each local
     * path in place with its returned URL, so updateAlbumImage later sends URLs only.
     */
    internal val photoAlbumList by lazy {
        LinkedList<String>()
    }

    // 省份
    private val items1 by lazy {
        // The three lists are parallel: items2[p] holds the cities of province p, and items3[p][c]
        // holds the areas of city c in that province, so picker indices must be applied in that
        // nesting.
        LocationManager.get().getProvinceList.invoke() as MutableList<CityChooseResponse>
    }

    // 城市
    private val items2 by lazy {
        LocationManager.get().getCityList.invoke() as MutableList<MutableList<CityChooseResponse.CityBean>>
    }

    // 地区
    private val items3 by lazy {
        LocationManager.get().getAreaList.invoke() as MutableList<MutableList<MutableList<CityChooseResponse.CityBean.AreaBean>>>
    }

    /**
     * Both view models come from the application factory's create call, so each is a new instance
     * owned by this activity rather than one scoped through a ViewModelStore.
     */
    private val viewModel: EditProfileViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(EditProfileViewModel::class.java)
    }

    private val qiNiuViewModel by lazy {
        // Every upload in this screen goes through this instance with uploadType set to "1"; the
        // per-call type string ("cover", "album", "avatar") is passed separately to
        // uploadOneImage.
        val qiNiuViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(QiNiuViewModel::class.java)
            .apply {
                uploadType = "1"
            }
        return@lazy qiNiuViewModel
    }

    /**
     * Grid adapter for the photo wall, laid out 3 per row by initView. Its list holds URLs or
     * local paths, with "" standing for the add slot.
     */
    internal val imageAdapter by lazy {
        val imageAdapter = AddImageAdapter()
        imageAdapter.isImageDelVisible = false
        imageAdapter.totalSpacing = 54f
        imageAdapter.equalParts = 3
        imageAdapter.scale = 1
        imageAdapter.isImgDefaultVisible = true
        imageAdapter.isImgDefaultVisiblePosition = 0

        imageAdapter.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
            override fun onClick(position: Int, itemViewId: Int) {
                // Both fields are recorded before the permission request, because the crop result
                // arrives later in onActivityResult and needs them to decide between replace and
                // append.
                clickPosition = position
                isAddOrReplace = imageAdapter.list[position].equals("")
                when (itemViewId) {
                    R.id.img_close -> {
                        // Delete removes the item, then moves the placeholder to the end: the old
                        // placeholder is removed and a new one is appended while fewer than 9
                        // items remain. For example, a full grid of 9 photos drops to 8 and gets
                        // the add slot back as its ninth item.
                        imageAdapter.remove(position)
                        if (imageAdapter.contains("")){
                            imageAdapter.remove("")
                        }
                        if (imageAdapter.size() < 9) {
                            imageAdapter.addT("")
                        }
                        // Marks the save button as selected to show there are unsaved grid
                        // changes; nothing is sent until tv_save is pressed.
                        findViewById<TextView>(R.id.tv_save).isSelected = true
                    }
                    R.id.ll_content -> {
                        XXPermissions.with(mthis)
                            .permission(Manifest.permission.CAMERA)
                            .permission(Manifest.permission.READ_MEDIA_IMAGES)
                            .permission(Manifest.permission.READ_MEDIA_VIDEO)
                            .permission(Manifest.permission.READ_MEDIA_AUDIO)
                            .interceptor(PermissionInterceptor())
                            .request { permissions, allGranted ->
                                if (allGranted) {
                                    isBgWall = false
                                    // Selection count: tapping the placeholder beyond index 0
                                    // allows 10 minus the adapter size, and any other tap allows
                                    // 1. With the avatar, 3 photos and the placeholder (size 5),
                                    // up to 5 images may be picked, which fills the grid to 9 real
                                    // items.
                                    SelectImageManager.INSTANCE.selectImage.invoke(
                                        this@EditProfileActivity,
                                        if (position != 0 && imageAdapter.list[position].equals("")) (10 - imageAdapter.size()) else 1
                                    )
                                }
                            }
                    }
                }
            }
        })
        return@lazy imageAdapter
    }

    override fun initView() {
        // The result code 120 is set on the caller's side from the start, and again in onDestroy,
        // so the caller receives 120 however this screen closes.
        setResult(120)
        RecycleViewManager.recycleGridLayout.invoke(findViewById<RecyclerView>(R.id.rc_photo), imageAdapter, 3)

        viewModel.getUserData(getUserID(), true)
        // Each non-null user clears the grid before rebuilding it, so a reload never stacks a
        // second copy of the avatar and photos.
        viewModel.userDataLiveData.observe(this) {
            if (it != null) {
                imageAdapter.clear()
                updatedUI(it)
            }
        }
    }

    private fun updatedUI(user: User) {
        findViewById<TextView>(R.id.tv_nick_name).text =
            if (user.nickname.isNullOrEmpty()) "" else user.nickname
        findViewById<TextView>(R.id.tv_user_id).text =
            if (user.user_id.isNullOrEmpty()) "" else user.user_id
        // Gender codes "1" and "2" map to the two localized labels; any other value leaves the row
        // empty. showSexDialog sends the same two codes.
        findViewById<TextView>(R.id.tv_user_sex).text = if (user.gender.equals("1")) {
            getString(R.string.home_my_infor_nan)
        } else if (user.gender.equals("2")) {
            getString(R.string.home_my_infor_nv)
        } else ""

        findViewById<TextView>(R.id.tv_user_birthday).text =
            if (user.birthday.isNullOrEmpty()) "" else user.birthday

        // Both branches give "", so this line only clears the row; the three appends then join
        // province, city and district with no separator, skipping empty parts.
        findViewById<TextView>(R.id.tv_user_hometown).text = if (!user.province_name.isNullOrEmpty() || !user.city_name.isNullOrEmpty()) "" else ""
        findViewById<TextView>(R.id.tv_user_hometown).append(if (user.province_name.isNullOrEmpty()) "" else user.province_name)
        findViewById<TextView>(R.id.tv_user_hometown).append(if (user.city_name.isNullOrEmpty()) "" else user.city_name)
        findViewById<TextView>(R.id.tv_user_hometown).append(if (user.district_name.isNullOrEmpty()) "" else user.district_name)
        findViewById<TextView>(R.id.tv_user_signature).text =
            if (user.sign.isNullOrEmpty()) "" else user.sign
        // Units are added only for display; the stored values are plain strings, and
        // showHeightWeight sends the wheel text without the unit.
        findViewById<TextView>(R.id.tv_user_body_weight).text =
            if (user.weight.isNullOrEmpty()) "" else user.weight + " kg"
        findViewById<TextView>(R.id.tv_user_height).text =
            if (user.height.isNullOrEmpty()) "" else user.height + " cm"
        findViewById<TextView>(R.id.tv_user_similar_tags).setTextColor(
            resources.getColor(
                if (user.impression.isNullOrEmpty()) R.color.gray_8C8C8C else R.color.black28
            )
        )
        findViewById<TextView>(R.id.tv_user_similar_tags).text =
            if (user.impression.isNullOrEmpty()) getString(R.string.home_my_infor_add_tag) else getString(
                R.string.home_my_infor_modfy_tag
            )
        findViewById<TextView>(R.id.tv_user_voice_tag).setTextColor(
            resources.getColor(
                if (user.voice_sign.isNullOrEmpty()) R.color.gray_8C8C8C else R.color.black28
            )
        )
        findViewById<TextView>(R.id.tv_user_voice_tag).text =
            if (user.voice_sign.isNullOrEmpty()) getString(R.string.home_my_infor_add_tag) else getString(
                R.string.home_my_infor_modfy_tag
            )
        voiceUrl = user.voice_sign

        clickPosition = -1

        // Grid order is rebuilt here: the avatar goes first, the wall photos follow, and the
        // placeholder is appended last.
        if (imageAdapter.contains("")){
            imageAdapter.remove("")
        }
        imageAdapter.addT(user.avatar)

        // The header image shows the first photo wall image and stays hidden when the user has no
        // wall photos.
        findViewById<ImageView>(R.id.img_user_head).isVisible = false
        if (!user.photo_wall_image.isNullOrEmpty()) {
            imageAdapter.addAllList(user.photo_wall_image)
            GlideUtil.getInstance()
                .loadWebpDefaultCornerDefaultImg(
                    this,
                    user.photo_wall_image[0],
                    findViewById(R.id.img_user_head),
                    R.mipmap.default_livr_mine
                )
            findViewById<ImageView>(R.id.img_user_head).isVisible = true
        }
        imageAdapter.deleteImageVisible(true, 0)
        // The size check counts the avatar, so with the avatar plus 8 wall photos the grid is full
        // and no add slot appears.
        if (imageAdapter.size() < 9) {
            imageAdapter.addT("")
        }
        // The background view is hidden when the user has no cover, but the load is still issued
        // with the cover value and the default image.
        findViewById<ImageView>(R.id.img_user_bg).isVisible = !user.cover.isNullOrEmpty()
        GlideUtil.getInstance()
            .loadWebpDefaultCornerDefaultImg(
                this,
                user.cover,
                findViewById(R.id.img_user_bg),
                R.mipmap.default_livr_mine
            )
    }

    override fun initListener() {
        // Every row and the save button share this activity's onClick, which tells them apart by
        // view id.
        findViewById<ConstraintLayout>(R.id.cl_nick_name).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_user_sex).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_user_hometown).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_user_body_signature).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_user_birthday).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_user_height).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_user_body_weight).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_user_voice_tag).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_user_similar_tags).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_user_photo_wall).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_save).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_user_photo_bg).setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are routed by request code; a UCrop error result code is handled
        // in the else branch, and the 120 check at the end runs in every case.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                256 -> {
                    // Request code 256 hands the returned intent to SelectImageManager's compress
                    // helper with arguments 1f and 1f; this activity does nothing else with that
                    // result.
                    SelectImageManager.INSTANCE.getCompressImage.invoke(this, 1f, 1f, data)
                }
                UCrop.REQUEST_CROP -> {
                    data?.let {
                        val output = UCrop.getOutput(data)
                        // A missing output URI gives an empty path, which then enters the grid or
                        // the cover upload as "".
                        val path = output?.path ?: ""
                        if (isBgWall) {
                            bgWallUrl = path
                            showDialog(getString(R.string.home_my_infor_waite_hou), false)
                            // The cover skips the grid and the save button: it is uploaded at once
                            // behind a non-cancelable waiting dialog, and the return stops the
                            // grid handling below.
                            uploadImageToService("cover", 0)
                            return
                        }
                        if (!isAddOrReplace) {
                            // Replacing keeps the grid length. Appending removes the placeholder,
                            // adds the new path, and adds the placeholder back while the grid has
                            // fewer than 9 items.
                            imageAdapter.set(clickPosition, path)
                        } else {
                            if (imageAdapter.contains("")){
                                imageAdapter.remove("")
                            }
                            imageAdapter.addT(path)
                            if (imageAdapter.size() < 9) {
                                imageAdapter.addT("")
                            }
                        }
                        imageAdapter.deleteImageVisible(true, 0)
                        findViewById<TextView>(R.id.tv_save).isSelected = true
                    }
                }
                // The crop error message, when present, is shown as a toast. The same handling
                // appears below for a UCrop.RESULT_ERROR result code.
                UCrop.RESULT_ERROR -> {
                    data?.let {
                        UCrop.getError(data)?.let {
                            it.message?.let { it1 ->
                                MyToast.show(this, it1)
                            }
                        }
                    }
                }
                NICKNAME -> {
                    // The editor screens do not return the value in the intent; the new nickname
                    // or signature is read back from the application property store.
                    val nikeName = MyApplication.getInstance().getProperty("nickname")
                    findViewById<TextView>(R.id.tv_nick_name).text = nikeName
                }
                SIGN -> {
                    val sign = MyApplication.getInstance().getProperty("sign")
                    findViewById<TextView>(R.id.tv_user_signature).text = sign
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            data?.let {
                UCrop.getError(it)?.message?.let { it1 ->
                    MyToast.show(this, it1)
                }
            }
        }
        // The tag and voice screens are started with request code 120; when they finish with
        // result 120, the whole profile is fetched again and updatedUI rebuilds the rows and grid.
        if (requestCode == 120 && resultCode == 120) {
            viewModel.getUserData(getUserID(), true)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionsMUtil checks the results for request code 1011. A non-empty list passed back
        // to the lambda opens a settings dialog with the camera and storage message.
        PermissionsMUtil.onPermissionsResult(
            requestCode,
            grantResults,
            1011,
            *permissions
        ) {
            if (it.isNotEmpty()) {
                DialogUtil.showSettingDialog(
                    this@EditProfileActivity,
                    StringUtils.getString(R.string.camera_permissions_storage_permissions)
                )
            }
        }
    }

    /**
     * Upload dispatcher. "cover" uploads bgWallUrl and saves it; "avatar" uploads index 0 and then
     * moves on to the album chain; "album" recurses one index at a time through photoAlbumList.
     * The position argument is used only by "album".
     */
    internal fun uploadImageToService(type: String, position: Int) {
        when (type) {
            "cover" -> qiNiuViewModel.uploadOneImage(bgWallUrl, type, this) {
                // An empty returned URL means the upload failed: the waiting dialog is closed and
                // the cover is not saved.
                if (it.isNotEmpty()) {
                    // The view model's callback receives the cover value, and the background view
                    // is shown and reloaded from it.
                    viewModel.saveCover(it, this) {
                        dismissDialog()
                        findViewById<ImageView>(R.id.img_user_bg).isVisible = true
                        GlideUtil.getInstance()
                            .loadWebpDefaultCornerDefaultImg(
                                this,
                                it,
                                findViewById(R.id.img_user_bg),
                                R.mipmap.default_livr_mine
                            )
                        MyToast.show(this, getString(R.string.home_my_infor_modfy_success))
                    }
                } else {
                    dismissDialog()
                }
            }
            "album" -> {
                if (position > photoAlbumList.size - 1) {
                    updateAlbumImage()
                    return
                }
                // Already uploaded images are skipped
                if (photoAlbumList[position].contains("http")) {
                    uploadImageToService("album", position + 1)
                    return
                }
                qiNiuViewModel.uploadOneImage(photoAlbumList[position], type, this) {
                    // An empty URL stops the chain and closes the dialog, so no local path is
                    // sent.
                    if (it.isNotEmpty()) {
                        // The adapter and photoAlbumList are updated at the same index, so the
                        // grid shows the uploaded URL and a later save will skip it as already
                        // uploaded.
                        imageAdapter.set(position, it)
                        photoAlbumList[position] = it
                        uploadImageToService("album", position + 1)
                    } else {
                        dismissDialog()
                    }
                }
            }
            "avatar" -> {
                // Always uploads photoAlbumList[0], the avatar slot, whatever position was passed
                // in.
                qiNiuViewModel.uploadOneImage(photoAlbumList[0], type, this) {
                    if (it.isNotEmpty()) {
                        val hashMap: MutableMap<String, Any> = mutableMapOf()
                        hashMap["avatar"] = it
                        viewModel.updateUserAvatar(
                            hashMap,
                            this
                        ) { isSuccess ->
                            if (isSuccess) {
                                // On server success the new URL replaces index 0 in the grid and
                                // the working list, is stored as the "avatar" property, is
                                // announced through EventBus, and is set as the faceUrl of the
                                // Tencent IM self profile.
                                imageAdapter.set(0, it)
                                photoAlbumList[0] = it
                                MyApplication.getInstance().setProperty("avatar", it)
                                EventBus.getDefault().post(UpdatePersonalAvatar("avatar"))
                                val userInfo = V2TIMUserFullInfo()
                                userInfo.faceUrl = it
                                V2TIMManager.getInstance()
                                    .setSelfInfo(userInfo, object : V2TIMCallback {
                                        override fun onSuccess() {
                                            // The result of the IM profile update is only logged,
                                            // so a failure there does not affect the save chain.
                                            Log.e("腾讯=======", "更换成功")
                                        }

                                        override fun onError(code: Int, desc: String?) {
                                            Log.e("腾讯=======", "更换失败")
                                        }
                                    })
                            }
                            // The chain goes on after the avatar step whether or not the server
                            // update succeeded. The adapter's noContainsElement check on "http"
                            // from index 0 decides between starting the album chain at index 1 and
                            // sending the list directly.
                            if (imageAdapter.noContainsElement.invoke("http", 0)) {
                                uploadImageToService("album", 1)
                            } else {
                                updateAlbumImage()
                            }
                        }
                    } else {
                        // A failed avatar upload does not stop the save: the same album decision
                        // runs, leaving the local avatar path in photoAlbumList[0].
                        if (imageAdapter.noContainsElement.invoke("http", 0)) {
                            uploadImageToService("album", 1)
                        } else {
                            updateAlbumImage()
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the photo wall only. Index 0 is the avatar and is cut off by subList, and the
     * remaining entries are joined with "," by the adapter helper. When the request finishes, the
     * waiting dialog is closed and the adapter's deleteImageVisible is called with false and 0.
     */
    fun updateAlbumImage() {
        val substring = photoAlbumList.subList(1, photoAlbumList.size)
        viewModel.updatePhotoImage(
            imageAdapter.getListToString.invoke(substring, ",") as String,
            this
        ) {
            dismissDialog()
            imageAdapter.deleteImageVisible(false, 0)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_nick_name -> {
                //姓名
                val userName = findViewById<TextView>(R.id.tv_nick_name).text.toString()
                val bundle = Bundle()
                // The current text is passed under "username", and the NICKNAME request code
                // brings the result back to onActivityResult.
                bundle.putString("username", userName)
                gotoActivity(ReviseUserInfoActivity::class.java, false, bundle, NICKNAME)
            }
            // The photo wall screen is started without a request code, so returning from it does
            // not reload this screen.
            R.id.cl_user_photo_wall -> {
                //相册墙
                startActivity(MyPhotoActivity::class.java)
            }
            R.id.cl_user_height -> {
                //身高
                showHeightWeight(0)
            }
            R.id.cl_user_body_weight -> {
                //体重
                showHeightWeight(1)
            }
            R.id.cl_user_sex -> {
                //性别
                showSexDialog()
            }
            R.id.cl_user_hometown -> {
                //家乡
                if (LocationManager.get().checkData.invoke()) {
                    showLocationPicker()
                } else {
                    updateLocation()
                }
            }
            R.id.cl_user_body_signature -> {
                //签名
                val user_signature = findViewById<TextView>(R.id.tv_user_signature).text.toString()
                val bundle = Bundle()
                bundle.putString("sign", user_signature)
                gotoActivity(ReviseUserInfoActivity::class.java, false, bundle, SIGN)
            }
            R.id.cl_user_birthday -> {
                //cl_user_birthday
                pvTime.show()
            }
            R.id.cl_user_similar_tags -> {
                //相似标签
                startActivity(AnchorImpressionTagActivity::class.java, 120)
            }
            R.id.cl_user_voice_tag -> {
                //语音
                XXPermissions.with(mthis)
                    .permission(Manifest.permission.CAMERA)
                    .permission(Manifest.permission.READ_MEDIA_IMAGES)
                    .permission(Manifest.permission.READ_MEDIA_VIDEO)
                    .permission(Manifest.permission.READ_MEDIA_AUDIO)
                    .interceptor(PermissionInterceptor())
                    .request { permissions, allGranted ->
                        if (allGranted) {
                            val bundle = Bundle()
                            bundle.putString("voice_url", voiceUrl)
                            startActivity(VoiceTagActivity::class.java, bundle, 120)
                        }
                    }
            }
            R.id.cl_user_photo_bg -> {
                //背景
                XXPermissions.with(mthis)
                    .permission(Manifest.permission.CAMERA)
                    .permission(Manifest.permission.READ_MEDIA_IMAGES)
                    .permission(Manifest.permission.READ_MEDIA_VIDEO)
                    .permission(Manifest.permission.READ_MEDIA_AUDIO)
                    .interceptor(PermissionInterceptor())
                    .request { permissions, allGranted ->
                        if (allGranted) {
                            // The flag is set before the selector opens so the later crop result
                            // is treated as a cover, and only one image can be picked.
                            isBgWall = true
                            SelectImageManager.INSTANCE.selectImage.invoke(this, 1)
                        }
                    }
            }
            R.id.tv_save -> {
                // An empty grid does nothing. Otherwise a non-cancelable waiting dialog is shown,
                // and the chain's end points close it.
                if (imageAdapter.size() == 0) {
                    return
                }
                showDialog(getString(R.string.home_my_infor_waite_hou), false)
                // photoAlbumList is rebuilt from the grid on every save, and the "" placeholder is
                // dropped so that only real images are uploaded or sent.
                photoAlbumList.clear()
                photoAlbumList.addAll(imageAdapter.list)
                if (photoAlbumList.contains("")) {
                    photoAlbumList.remove("")
                }
                // An avatar already holding an http URL skips its upload and goes straight to the
                // album decision; a local avatar path is uploaded first. The 1 passed for "avatar"
                // is ignored.
                if (photoAlbumList[0].contains("http")) {
                    if (imageAdapter.noContainsElement.invoke("http", 0) as Boolean) {
                        uploadImageToService("album", 1)
                    } else {
                        updateAlbumImage()
                    }
                } else {
                    uploadImageToService("avatar", 1)
                }
            }
        }
    }

    private fun showSexDialog() {
        // Sex choice dialog: each option closes the dialog and sends its gender code at once; the
        // row text itself is not changed here.
        val gotoVideo = LayoutInflater.from(this).inflate(R.layout.dialog_user_sex, null)
        BaseDialog.instance
            ?.setWindow(0.8, 0.4)
            ?.setLayoutView(gotoVideo)
            ?.isCancelable(true)
            ?.setOnClickListener(gotoVideo.findViewById<TextView>(R.id.tv_man), object : BaseDialog.OnClickListener {
                override fun onClick(view: View, dialog: Dialog?) {
                    dialog?.dismiss()
                    updateUserData(mutableMapOf<String, Any>().apply {
                        put("gender", "1")
                    })
                }
            })?.setOnClickListener(
                gotoVideo.findViewById<TextView>(R.id.tv_woman),
                object : BaseDialog.OnClickListener {
                    override fun onClick(view: View, dialog: Dialog?) {
                        dialog?.dismiss()
                        updateUserData(mutableMapOf<String, Any>().apply {
                            put("gender", "2")
                        })
                    }
                }
            )?.showCenter()
    }

    /**
     * Single entry point for field updates: birthday, gender, location ids, height and weight all
     * go through it as one-key or three-key maps.
     */
    fun updateUserData(params: Map<String, Any>) {
        viewModel.updateUserData(params, this)
    }

    private fun showLocationPicker() {
        // The picker is built once and kept in pvOptions. The lists are set again on every show,
        // so data reloaded by updateLocation reaches the same picker.
        if (pvOptions == null) {
            pvOptions = OptionsPickerBuilder(
                this
            ) { options1, options2, options3, v ->
                //返回的分别是三个级别的选中位置
                val user = User()
                user.province_name = items1[options1].provincename
                user.city_name = items2[options1][options2].cityname
                user.district_name = items3[options1][options2][options3].areaname
                user.province_id = items1[options1].id
                user.city_id = items2[options1][options2].id
                user.district_id = items3[options1][options2][options3].id
                // When the city name already contains the province name, the province is left out
                // of the display. Province "X" with city "X City" shows "X City-District";
                // otherwise all three names are joined with "-".
                if (user.city_name.contains(user.province_name)) {
                    findViewById<TextView>(R.id.tv_user_hometown).text = user.city_name + "-" + user.district_name
                } else {
                    findViewById<TextView>(R.id.tv_user_hometown).text =
                        user.province_name + "-" + user.city_name + "-" + user.district_name
                }
                // Only the three ids are sent; the names are used for display alone.
                updateUserData(mutableMapOf<String, Any>().apply {
                    put("province_id", user.province_id)
                    put("city_id", user.city_id)
                    put("district_id", user.district_id)
                })
            }.setTitleText(StringUtils.getString(R.string.location))
                .setDividerColor(resources.getColor(R.color.gray_F8F8F8))
                .setSubmitColor(resources.getColor(R.color.red_FF2D52)) // 确定按钮颜色
                .setTextColorCenter(resources.getColor(R.color.red_FF2D52)) // 设置选中项字体颜色
                .setCancelColor(resources.getColor(R.color.gray_8C8C8C))
                .setContentTextSize(20) // 设置选项字体大小
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(true)
                .build()
        }

        pvOptions?.setPicker(
            items1 as MutableList<Any>?,
            items2 as MutableList<MutableList<Any>>?,
            items3 as MutableList<MutableList<MutableList<Any>>>?
        )
        pvOptions?.show()
    }

    private fun updateLocation() {
        // The lists are cleared and refilled in place because the lazy properties keep the first
        // list objects. The picker opens only when the location call reports true and at least one
        // province was loaded; an empty province list shows an error toast instead.
        LocationManager.get().getLocation(application, true, this)?.observe(this) {
            if (it) {
                items1.clear()
                items1.addAll(LocationManager.get().getProvinceList.invoke() as MutableList<CityChooseResponse>)
                items2.clear()
                items2.addAll(LocationManager.get().getCityList.invoke() as MutableList<MutableList<CityChooseResponse.CityBean>>)
                items3.clear()
                items3.addAll(LocationManager.get().getAreaList.invoke() as MutableList<MutableList<MutableList<CityChooseResponse.CityBean.AreaBean>>>)
                if (items1.size == 0) {
                    MyToast.show(this, getString(R.string.home_my_infor_data_exception))
                    return@observe
                }
                showLocationPicker()
            }
        }
    }

    private fun getTime(date: Date): String {
        // Produces yyyy-MM-dd in the default locale, for example 1995-07-03, and this string is
        // sent as the birthday.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * Type 0 is height in cm and type 1 is weight in kg. Title, unit label, wheel items and the
     * request key all switch on this value.
     */
    private fun showHeightWeight(type: Int) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_height_weight, null)
        view.findViewById<TextView>(R.id.tv_dialog_title).text =
            getString(if (type == 0) R.string.home_my_infor_selecte_body_height else R.string.home_my_infor_selecte_body_tizhong)
        view.findViewById<TextView>(R.id.tv_label).text = if (type == 0) "cm" else "kg"
        view.findViewById<WheelItemView>(R.id.wv_wheel).setItems(
            (viewModel.getHeightWeightData.invoke(type) as Collection<HeightWeightBean>).toTypedArray()
        )
        // The sure listener is attached after showCenter returns the dialog. On confirm, the
        // wheel's selectText is sent under "height" or "weight", and then the dialog is closed.
        BaseDialog.instance
            ?.isCancelable(true)
            ?.setLayoutView(view)
            ?.setWindow(0.8, 0.0)
            ?.showCenter()
            ?.setOnSureClickListener(view.findViewById<TextView>(R.id.btn_sure), object : BaseDialog.OnSureClickListener {
                override fun onClick(dialog: Dialog?) {
                    updateUserData(mutableMapOf<String, Any>().apply {
                        put(
                            if (type == 0) "height" else "weight",
                            view.findViewById<WheelItemView>(R.id.wv_wheel).selectText
                        )
                    })
                    dialog?.dismiss()
                }
            })?.setOnCancelClickListener(view.findViewById<TextView>(R.id.btn_cancel))
    }

    override fun onDestroy() {
        // The result is set again before destruction, so the caller receives 120 even if another
        // result was set in the meantime.
        setResult(120)
        super.onDestroy()
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }
}
