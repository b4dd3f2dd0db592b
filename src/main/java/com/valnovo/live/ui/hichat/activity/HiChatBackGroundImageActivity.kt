/*
 * Bottom-anchored picker screen that shows chat background images in a four-column grid and
 * records which one the user taps. The view model loads the image list, and a LiveData observer
 * hands each non-null list to the adapter. A tap stores the chosen position as an application
 * property under "hiliao_backimg_position" and sets an activity result. Closing the screen plays a
 * custom transition and posts a "hailiao_chice_activity_finish" EventBus message so other screens
 * can react.
 */
package com.valnovo.live.ui.hichat.activity

import android.content.Intent
import android.graphics.Rect
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.hichat.adapter.HiChatBackGroundImageAdapter
import com.valnovo.live.ui.hichat.viewmodel.HiChatViewModel
import com.valnovo.live.utils.DensityUtils
import com.star.baselibrary.interf.IEventBus
import com.star.baselibrary.interf.MessageEvent
import kotlinx.android.synthetic.main.activity_hi_chat_background_picker.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HiChatBackGroundImageActivity : BaseActivity(),IEventBus, View.OnClickListener {

    /**
     * Built lazily on first access, which happens in initView when it is attached to the
     * RecyclerView.
     */
    private val imageAdapter:HiChatBackGroundImageAdapter by lazy {

        HiChatBackGroundImageAdapter().apply {
            setOnItemClickListener(

                object :BaseAdapter.OnClickListener(){

                    override fun onClick(position: Int, id: Int) {
                        // The position is saved as a string, so the third image is stored as "2".
                        MyApplication.getInstance().setProperty("hiliao_backimg_position",position.toString())

                        var property =
                            MyApplication.getInstance().getProperty("hiliao_backimg_position")
                        Log.d("hailiao", "onClick:position=save--> "+property )
                        mapOf("chiceId" to property)

                        var intent = Intent()
                        intent.putExtra("data", "回传数据");
// 设置返回码和返回携带的数据
                        setResult(RESULT_OK, intent);
                        setResult(225,Intent().putExtra("json","json"))

                    }

                }

            )
        }

    }
    override fun initBase() {
        // Width -1 is MATCH_PARENT, so the window spans the screen and is 270dp tall, pinned to
        // the bottom.
        window.setLayout(-1, DensityUtils.dip2px(this, 270f))
        window.setGravity(Gravity.BOTTOM)

    }

    override fun initView() {
        rc_image_list.layoutManager = GridLayoutManager(this, 4)
        // Every cell gets the same offsets: 4dp left and right and 8dp above.
        rc_image_list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(

                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.left = DensityUtils.dip2px(this@HiChatBackGroundImageActivity, 4f)
                outRect.right = DensityUtils.dip2px(this@HiChatBackGroundImageActivity, 4f)
                outRect.top = DensityUtils.dip2px(this@HiChatBackGroundImageActivity, 8f)
            }
        })
        rc_image_list.adapter = imageAdapter
        rc_image_list.setPadding(DensityUtils.dip2px(this, 19f),0,
            DensityUtils.dip2px(this, 19f),DensityUtils.dip2px(this, 20f))
        // The request starts before the observer is attached; LiveData still delivers the latest
        // value once observing begins.
        viewModel.getBackGroundHiliao()


        viewModel.hiChatImageData.observe(this){

            it?.let {list->

                imageAdapter.addList(list)

            }

        }
    }




    /**
     * AndroidViewModelFactory.create builds a new HiChatViewModel rather than one kept in this
     * activity's ViewModelStore, so it is not reused across recreation.
     */
    private val viewModel by lazy {  ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        .create(HiChatViewModel::class.java)
    }

    override fun getInflaterLayout(): Int
        = R.layout.activity_hi_chat_background_picker


    @Subscribe
    fun onEventMainThread(event: MessageEvent?) {

    }

    override fun onClick(v: View?) {

    }

    /**
     * The EventBus message is posted after super.finish, so listeners hear of the close as the
     * exit animation starts.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.dialog_activity_cencer, R.anim.dialog_activity_finish)
        EventBus.getDefault().post(MessageEvent("hailiao_chice_activity_finish","1"))

    }
}
