/*
 * Shows a picture in two stages: a centre-cropped thumbnail appears at once, and the full image is
 * loaded in the background. When the full image is ready it replaces the thumbnail in pv_photo,
 * and animated GIFs are set to loop forever. Both addresses come from the fragment arguments.
 */
package com.valnovo.live.ui.dynamic.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.valnovo.live.R
import com.valnovo.live.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_read_big_image.*

class ReadBigImageFragment : BaseFragment() {


    override fun managerArguments(bundle: Bundle?) {
        // A missing bundle or key leaves an empty string for either address.
        imageUrl = bundle?.getString("image", "") ?: ""
        smallImage = bundle?.getString("smallImage", "") ?: ""
    }

    /**图片地址*/
    private var imageUrl = ""
    private var smallImage = ""


    override fun initView() {
        // The full-size view stays hidden until its image has loaded, so only the thumbnail shows
        // at first.
        pv_photo.visibility = View.GONE
        img_small_image.visibility = View.VISIBLE
        //初始化图片
        context?.let { context ->
            Glide.with(context).load(smallImage).apply(
                RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            )
                .into(img_small_image)

            // A custom target is used instead of into(view) so the visibility swap and GIF setup
            // happen only after loading finishes.
            Glide.with(context).load(imageUrl).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // The load can finish after the fragment's view is destroyed; without this
                    // check the view references below would fail.
                    if (this@ReadBigImageFragment.view == null) return
                    if (resource is GifDrawable) {
                        (resource as GifDrawable).apply {
                            setLoopCount(GifDrawable.LOOP_FOREVER)
                            start()
                        }
                    }

                    // Swapping visibility here reveals the full image and hides the thumbnail.
                    pv_photo.setImageDrawable(resource)
                    pv_photo.visibility = View.VISIBLE
                    img_small_image.visibility = View.GONE

                }
            })

        }

    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_read_big_image
    }

    private var downTime = 0L
    private var upTime = 0L
}
