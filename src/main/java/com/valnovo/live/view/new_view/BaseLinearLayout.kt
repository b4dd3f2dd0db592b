/*
 * Provides a LinearLayout base whose constructors all route into addContentView. That method may
 * read styled attributes, then inflates the subclass layout into this view and calls initView and
 * then initListener. Subclasses supply the layout id and view setup, and can opt into custom
 * attributes. The class also keeps a click-result callback and has helpers that start activities
 * from the view's context.
 */
package com.valnovo.live.view.new_view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

abstract class BaseLinearLayout : LinearLayout {
    /**
     * Holds the callback passed to setOnClickResult, and stays null until one is set.
     */
    protected var setClickResult: ((Any?) -> Unit)? = null

    constructor(context: Context?) : super(context) {
        addContentView(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        addContentView(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        addContentView(attrs)
    }

    fun setOnClickResult(c: ((Any?) -> Unit)) {
        this.setClickResult = c
    }

    /**
     * 设置是否为自定义view
     */
    protected open fun isCustomize(): Boolean {
        return false
    }

    /**
     * 自定义属性
     */
    protected open fun setAttrsStyleable(): IntArray? {
        return null
    }

    protected open fun attrsSet(attrs: TypedArray) {}

    /**
     * Runs inside the superclass constructor, so the overrides it calls execute before any
     * subclass property initializers and must not depend on subclass fields. attrsSet is reached
     * only when isCustomize is true and setAttrsStyleable returns non-null.
     */
    private fun addContentView(attrs: AttributeSet?) {
        if (isCustomize()) { //判断是否为自定义属性布局
            val intArray = setAttrsStyleable()
            if (intArray != null) {
                val attributesSet = context.obtainStyledAttributes(attrs, intArray)
                attrsSet(attributesSet)
            }
        }
        LayoutInflater.from(context).inflate(setContentView(), this)
        initView()
        initListener()
    }

    /**
     * 设置需要加载的布局资源id
     */
    protected abstract fun setContentView(): Int

    /**
     * 初始化控件
     */
    abstract fun initView()

    /**
     * 初始化监听器
     */
    open fun initListener() {}

    protected fun startActivity(clazz: Class<*>) {
        context.startActivity(Intent(context, clazz))
    }

    protected fun startActivity(clazz: Class<*>, bundle: Bundle) {
        context.startActivity(Intent(context, clazz).putExtras(bundle))
    }

    /**
     * Without an Activity context it falls back to a plain start, so no result is delivered for
     * requestCode.
     */
    protected fun startActivity(clazz: Class<*>, requestCode: Int) {
        if (context is Activity) {
            (context as Activity).startActivityForResult(Intent(context, clazz), requestCode)
        } else context.startActivity(Intent(context, clazz))
    }
}
