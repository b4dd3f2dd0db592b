/*
 * Hosts a VideoPlayerFragment inside R.id.fl_layout. Set b first; init then creates the fragment
 * from it and commits a replace through the support or child fragment manager chosen by the
 * context type. play and stop pass a playing flag to that fragment and do nothing before init.
 */
package com.valnovo.live.view.new_view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.valnovo.live.R
import com.valnovo.live.ui.activity.VideoPlayerFragment

class LiveView:BaseLinearLayout {
    constructor(context: Context?) : super(context) {

    }

    override fun setContentView(): Int = R.layout.view_live

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    private var fragmentTransaction: FragmentTransaction? = null
    private var fragmentManager: FragmentManager? = null
    /**
     * Arguments given to VideoPlayerFragment.getInstance; they must be set before init to take
     * effect.
     */
    var b: Bundle? = null
    private var fragment: VideoPlayerFragment? = null

    override fun initView() {
    }

    fun init(){
        fragment = VideoPlayerFragment.getInstance(b)
        // If the context is neither type, no manager is found and nothing is committed, but the
        // fragment is still created, so play and stop still reach it.
        if (context is  FragmentActivity){
            fragmentManager = (context as FragmentActivity).getSupportFragmentManager()
        }
        if (context is Fragment){
            fragmentManager = (context as Fragment).childFragmentManager
        }
        // Each init call creates a new fragment that replaces the one already in fl_layout.
        fragmentTransaction = fragmentManager?.beginTransaction()
        fragmentTransaction?.replace(R.id.fl_layout, fragment!!)
        fragmentTransaction?.commit()
    }
    fun play(){
        if (fragment != null) {
            fragment!!.setPlaying(true)
        }
    }

    fun stop(){
        if (fragment != null) {
            fragment!!.setPlaying(false)
        }
    }
}
