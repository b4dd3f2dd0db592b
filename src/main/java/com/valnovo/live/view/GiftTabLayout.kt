/*
 * A radio-button tab bar with five tabs, inflated from view_gift_tablayout through the
 * BaseLinearLayout hooks. Tab indexes 0 to 4 map one-to-one onto rbOne through rbFive. Every
 * checked change, whether from a tap or from code, reports the current index through
 * clickTabBlock. initView must run before hideFirst, showStar, setTab or getTabIndex touch the
 * lateinit views. hideFirst removes the first tab and its spacer and moves selection to index 1.
 * Out-of-range input, or having nothing checked, falls back to the first visible tab.
 */
package com.valnovo.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Space
import com.valnovo.live.R
import com.valnovo.live.view.new_view.BaseLinearLayout

class GiftTabLayout @JvmOverloads constructor(
    val mContext: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) : BaseLinearLayout(mContext, attrs, defStyleAttr) {

    /**
     * Receives the index from getTabIndex, so it also fires for the programmatic checks done by
     * setTab and the hideFirst setter.
     */
    var clickTabBlock: ((Int) -> Unit)? = null

    override fun setContentView(): Int {
        return R.layout.view_gift_tablayout
    }

    private lateinit var rbOne: RadioButton
    private lateinit var rbTwo: RadioButton
    private lateinit var rbThree: RadioButton
    private lateinit var rbFour: RadioButton
    private lateinit var rbFive: RadioButton
    private lateinit var rgLayout: RadioGroup
    private lateinit var firstSpace: Space

    /**
     * The setter touches views, so assigning it before initView throws
     * UninitializedPropertyAccessException.
     */
    var hideFirst: Boolean = false
        set(value) {
            field = value
            if (value) {
                rbOne.visibility = View.GONE
                firstSpace.visibility = View.GONE
                // Keeps the selection off the hidden tab. The resulting check change triggers
                // clickTabBlock with index 1.
                rgLayout.check(R.id.rbTwo)
            } else {
                rbOne.visibility = View.VISIBLE
                firstSpace.visibility = View.VISIBLE
                rgLayout.check(R.id.rbOne)
            }
        }

    /**
     * Only shows or hides the fourth tab (index 3). The current selection is left as it is.
     */
    var showStar: Boolean = false
        set(value) {
            field = value
            if (value) {
                rbFour.visibility = View.VISIBLE
            } else {
                rbFour.visibility = View.GONE
            }
        }

    override fun initView() {
        rbOne = findViewById(R.id.rbOne)
        rbTwo = findViewById(R.id.rbTwo)
        rbThree = findViewById(R.id.rbThree)
        rbFour = findViewById(R.id.rbFour)
        rbFive = findViewById(R.id.rbFive)
        rgLayout = findViewById(R.id.rgLayout)
        firstSpace = findViewById(R.id.firstSpace)
        // The listener ignores the supplied id and recomputes the index through getTabIndex.
        rgLayout.setOnCheckedChangeListener { radioGroup, id ->
            clickTabBlock?.invoke(getTabIndex())
        }
    }

    /**
     * Example: setTab(2) checks rbThree, while setTab(7) checks rbTwo when hideFirst is set and
     * rbOne otherwise. RadioGroup.check on the id that is already checked does not notify the
     * listener.
     */
    fun setTab(index: Int) {
        when (index) {
            0 -> {
                rgLayout.check(R.id.rbOne)
            }
            1 -> {
                rgLayout.check(R.id.rbTwo)
            }
            2 -> {
                rgLayout.check(R.id.rbThree)
            }
            3 -> {
                rgLayout.check(R.id.rbFour)
            }
            4 -> {
                rgLayout.check(R.id.rbFive)
            }
            else -> {
                if (hideFirst) {
                    rgLayout.check(R.id.rbTwo)
                } else {
                    rgLayout.check(R.id.rbOne)
                }

            }
        }
    }

    fun getTabIndex(): Int {
        return when (rgLayout.checkedRadioButtonId) {
            R.id.rbOne -> {
                0
            }
            R.id.rbTwo -> {
                1
            }
            R.id.rbThree -> {
                2
            }
            R.id.rbFour -> {
                3
            }
            R.id.rbFive -> {
                4
            }
            else -> {
                if (hideFirst) {
                    1
                } else {
                    0
                }
            }
        }
    }
}
