/*
 * Lets the user place product tags on picked images. Image paths arrive in the launch intent, each
 * path gets its own inflated page with the image loaded by Glide, and the pages are shown in a
 * ViewPager. Tapping the tag button opens SearchInterfaceActivity for a picture_tag search; a
 * result with code 120 carries the chosen goods item, which becomes a tag on the page currently
 * shown. imageLayoutList and imagePathList are filled in the same order, so one pager index
 * selects both.
 */
package com.valnovo.live.thr.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.valnovo.live.R
import com.valnovo.live.thr.utils.Utils
import com.valnovo.live.thr.view.GrassTagLayout
import com.valnovo.live.view.BeautyControl2View
import com.star.baselibrary.entity.SearchShopBean
import com.vincent.filepicker.filter.entity.ImageFile
import java.util.LinkedList

/**
 * 种草标签 标签页面
 * */
class PlantingGrassEditActivity : FragmentActivity(), View.OnClickListener {

    private val imageLayoutList by lazy { LinkedList<View>() }//添图layout
    private val imagePathList by lazy { LinkedList<String>() }//添加图路径
    private val REQUEST_CODE: Int = 1909//跳转标签搜索页面
    /**
     * The adapter copies both lists when it is built, so its first access must come after
     * initViewpager has filled imageLayoutList, as it does when the pager's adapter is set.
     */
    private val viewPageAdapter: ViewPagerAdapter by lazy { ViewPagerAdapter(imageLayoutList, imagePathList) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, since the pages are built from imagePathList.
        initBundle()
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //取消标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_take_short_image_new)
        Utils.getAndroiodScreenProperty(this)
        initView()
        initListener()
    }

    //获取对象
    private fun initBundle() {
        intent.extras?.getParcelableArrayList<ImageFile>("ResultPickImage")?.forEach {
            imagePathList.add(it.path)
        }
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.grass_tags_image).setOnClickListener(this)
    }

    private fun initView() {
        initViewpager()
    }

    private fun initViewpager() {
        imagePathList.forEach {
            // Inflated with no parent; the pager attaches it later in instantiateItem.
            val layout = LayoutInflater.from(this).inflate(R.layout.view_planting_grass_image_edit, null)
            imageLayoutList.add(layout)
            Glide.with(this).load(it).apply(RequestOptions().centerInside()).transition(DrawableTransitionOptions.withCrossFade()).into(layout.findViewById<ImageView>(R.id.img_content))
        }
        findViewById<ViewPager>(R.id.view_page).adapter = viewPageAdapter
        // A limit equal to the page count keeps every page attached while swiping; with 3 images
        // the limit is 3.
        findViewById<ViewPager>(R.id.view_page).offscreenPageLimit = imagePathList.size
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.grass_tags_image -> {
                //跳转页面 设置搜索
                val intent = Intent(this, SearchInterfaceActivity::class.java)
                intent.putExtra("type", "picture_tag")
                startActivityForResult(intent, REQUEST_CODE)

            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes, or with any code other than 120, are dropped.
        if (requestCode == REQUEST_CODE && resultCode == 120) {

            data?.extras?.let {
                addGrassTag(it.getSerializable("goods") as SearchShopBean.ListBean)
            }


        }
    }

    private fun addGrassTag(serializable: SearchShopBean.ListBean) {
        //当前viewPage
        val currentLayout = imageLayoutList.getOrNull(findViewById<ViewPager>(R.id.view_page).currentItem) ?: return
        currentLayout.findViewById<GrassTagLayout>(R.id.layout_grass_tag).apply {
            // The image view is set as the display range before the tag is added to the layout.
            setDisplayRangeView(currentLayout.findViewById<ImageView>(R.id.img_content))//设置图片范围
            addTag(serializable)
            // While a tag moves, the beauty control is hidden and the delete area is visible only
            // when flag is true.
            setOnMoveViewLayout { left, top, flag ->
                val beautyControl = this@PlantingGrassEditActivity.findViewById<BeautyControl2View>(R.id.video_beauty_control)
                if (beautyControl.visibility == View.VISIBLE) {
                    this@PlantingGrassEditActivity.findViewById<BeautyControl2View>(R.id.video_beauty_control).visibility = View.GONE
                }
                this@PlantingGrassEditActivity.findViewById<RelativeLayout>(R.id.delete_relative).visibility = if (flag) View.VISIBLE else View.GONE
            }
        }

    }
}
