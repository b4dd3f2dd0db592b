/*
 * Shows one shared dialog for viewing or editing a game introduction, configured by chained
 * setters before show() is called. Because it is a Kotlin object, context, type, text and callback
 * persist between showings until they are replaced. show() inflates a fresh layout, hands it to
 * BaseDialog, and picks editable or read-only controls by GameType. A TextWatcher keeps content
 * and the character counter in step with the field, and confirming stores content as an
 * application property and passes it to the callback.
 */
package com.valnovo.live.ui.hichat.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.valnovo.live.R
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseDialog

object GameIntroductionDialog : View.OnClickListener {
    private var context: Context? = null
    private var gameType: GameType? = null
    private var et_content: EditText? = null
    /**
     * Written by setContents, updateContents and the text watcher; confirm reads whichever value
     * came last, even one left from an earlier showing.
     */
    var content: String? = null
    private var callBack: ((String) -> Unit)? = null

    fun setContext(c: Context?): GameIntroductionDialog {
        context = c
        return this
    }

    fun setGameType(c: GameType?): GameIntroductionDialog {
        gameType = c
        return this
    }

    //游戏说明
    fun setContents(c: String?): GameIntroductionDialog {
        content = c
        return this
    }

    fun setCallBack(c: (String) -> Unit): GameIntroductionDialog {
        Log.d("hailiao", "callback: $c")
        callBack = c
        return this
    }

    /**
     * Also refreshes the field of the last shown view if show() has already run; before that it
     * only stores the text.
     */
    fun updateContents(content: String): GameIntroductionDialog {
        this.content = content
        if (et_content != null) {
            et_content!!.setText(content)
        }
        return this
    }

    fun show() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_game_introduction, null)
        // Any dialog BaseDialog already holds is dismissed first, then the new view is set and
        // shown centred.
        BaseDialog.instance
            ?.dismiss()
            ?.setWindow(0.8, 0.0)
            ?.setLayoutView(view)
            ?.showCenter()

        // Kept so updateContents can reach the current field after show() returns.
        et_content = view.findViewById(R.id.et_content)
        //显示确定取消，限制文本输入
        gameType?.let {
            when (it) {
                // In USER mode content is not written into the field, so the field starts from the
                // layout's text while content may still hold an earlier value.
                GameType.USER -> {//用户
                    view.findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_sure).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_input_number).visibility = View.VISIBLE
                    view.findViewById<EditText>(R.id.et_content).isEnabled = true
                }
                GameType.HILIAO -> {//嗨聊
                    view.findViewById<EditText>(R.id.et_content).setText(content)
                    view.findViewById<EditText>(R.id.et_content).isEnabled = true
                    view.findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_sure).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_input_number).visibility = View.VISIBLE
                    // Counter starts at the preset length, e.g. content "hello" shows 5/140; the
                    // setText above runs before the watcher is attached, so it does not trigger
                    // it.
                    view.findViewById<TextView>(R.id.tv_input_number).setText("${content?.length ?: 0}/140")
                    view.findViewById<EditText>(R.id.et_content).isEnabled = true
                }
                else -> {
                    view.findViewById<EditText>(R.id.et_content).setText(content)
                    view.findViewById<EditText>(R.id.et_content).isEnabled = false
                    view.findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
                    view.findViewById<TextView>(R.id.tv_sure).visibility = View.GONE
                    view.findViewById<TextView>(R.id.tv_input_number).visibility = View.GONE
                }
            }
        }

        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_sure).setOnClickListener(this)
        view.findViewById<EditText>(R.id.et_content).setOnClickListener(this)
        view.findViewById<EditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                content = s.toString()
                // Counter follows the field, e.g. 12 characters shows 12/140 and an empty field
                // 0/140.
                view.findViewById<TextView>(R.id.tv_input_number).setText(
                    if (content!!.isNotEmpty()) {
                        "${content!!.length}/140"
                    } else {
                        "0/140"
                    }
                )
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                BaseDialog.instance?.dismiss()
            }
            R.id.tv_sure -> {//点击确定按钮，设置缓存
                // Null and empty both store an empty string under this key.
                if (content.isNullOrEmpty()) {
                    MyApplication.getInstance().setProperty("hiliao_hailiao_introduce", "")
                } else {
                    MyApplication.getInstance().setProperty("hiliao_hailiao_introduce", content)
                }

                // An empty string still reaches the callback; only null skips it.
                if (content != null) {
                    callBack?.invoke(content!!)
                }

                BaseDialog.instance?.dismiss()
            }
        }
    }


}
