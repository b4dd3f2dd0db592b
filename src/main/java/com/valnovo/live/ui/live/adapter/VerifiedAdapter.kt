/*
 * Shows each Condition as a titled section holding its own vertical list of requirements, built
 * from a fresh VerifiedBasisAdapter on every bind. A tap on a requirement's bottom button shows a
 * contact-customer-service toast when that requirement's type is "live"; otherwise it opens the
 * auth screen. The divider above a section is hidden only for the first row.
 */
package com.valnovo.live.ui.live.adapter

import android.view.View

import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.entity.Condition
import com.valnovo.live.utils.RecycleViewManager
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.utils.Router
import com.valnovo.live.view.new_view.MyToast
import kotlinx.android.synthetic.main.item_verified.view.*

class VerifiedAdapter : BaseAdapter<Condition, BaseAdapter.MyViewHolder>() {

    // Holds the inner adapter from the most recent bind; each bind replaces it.
    private var mBasisAdapter: VerifiedBasisAdapter? = null

    override fun initContentView(viewType: Int): Int = R.layout.item_verified

    override fun onBaseBindViewHolder(position: Int, bean: Condition, viewHolder: MyViewHolder) {

        val itemView = viewHolder.itemView


        //表明条件
        val mAdapter = VerifiedBasisAdapter().apply {
            onItemClickListener = object : OnVerifiedClick {
                override fun click(position: Int, id: Int) {
                    if (id == R.id.tv_verified_bottom) {
                        // position is the inner row index reported by the click, so the type is
                        // read from the inner adapter's list, not from bean.
                        if ("live" == this@apply.mList[position].type) {
                            MyToast.show(itemView.context, StringUtils.getString(R.string.please_contact_customer_service))
                        } else {
                            Router.toAuthActivity(itemView.context)
                        }

                    }
                }

            }
        }

        RecycleViewManager.recycleVerticalLayout(itemView.rc_verified, mAdapter)
        mAdapter.addList(bean.requirement)
        mBasisAdapter = mAdapter
        itemView.tv_title.text = if (bean.name.isNullOrEmpty()) "" else bean.name
        // Example: position 0 hides the divider and every later section shows it.
        itemView.view_line.visibility = if (position == 0) View.GONE else View.VISIBLE
    }
}
