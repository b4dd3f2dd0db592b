/*
 * Binds a feed item holding four pictures into a three-column image grid and opens a full-size
 * picture viewer when one is tapped. Each bind builds a fresh NineGridImageAdapter, fills it from
 * the item's imgs_detail, inserts blank cells and wires a tap handler. The tap handler maps grid
 * indexes back to picture indexes. It reads the adapter's list at tap time, so it sees the blanks
 * added later in the same bind.
 */
package com.valnovo.live.thr.expand

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.entity.MyFouncs
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.adapter.NineGridImageAdapter
import com.valnovo.live.ui.dynamic.entity.ImgsDetail
import com.valnovo.live.ui.dynamic.util.ImageEnum
import com.valnovo.live.ui.dynamic.util.ReadBigImageUtil
import com.valnovo.live.utils.RecycleViewManager
import com.star.baselibrary.util.GsonUtils
import java.util.LinkedList

/**
 * 4张图片
 */
class GrassFourPictureExpand : GrassBaseExpand<MyFouncs.ListDTO?>() {

  override fun viewHolder(view: View): RecyclerView.ViewHolder {
    return GrassFourPictureViewHolder(view)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, msg: MyFouncs.ListDTO?) {
    super.onBindViewHolder(holder, position, msg)
    if (holder is GrassFourPictureViewHolder) {
      val nineGridImageAdapter = NineGridImageAdapter()
      nineGridImageAdapter.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
        override fun onClick(p: Int) {
          // Blank cells carry badge "-1"; tapping one does nothing.
          if ((nineGridImageAdapter.list[p] as ImgsDetail).badge == "-1") {
            return
          }
          // Collects every non-null smallpicture in grid order; cells whose smallpicture is null
          // are left out, so this list can be shorter than the grid.
          val smallList: MutableList<String> = LinkedList<String>()
          val size: Int = nineGridImageAdapter.size()
          for (i in 0 until size) {
            (nineGridImageAdapter.list[i] as ImgsDetail).smallpicture?.let { it1 ->
              smallList.add(it1)
            }
          }
          val bundle = Bundle()
          // Grid index to picture index: with four pictures the grid is [A, B, blank, C, D,
          // blank], so index 3 maps to 2 and 4 maps to 3, while 0 and 1 stay as they are.
          bundle.putInt("position", if (p > 1) p - 1 else p)
          bundle.putInt("adapterPosition", position)
          // A null msg or picture gives an empty list.
          bundle.putString("json", getListToString((msg?.picture as? MutableList<String>) ?: mutableListOf()))
          bundle.putString("smallJson", getListToString(smallList))
          bundle.putInt("index", 0)
          bundle.putString("bean", GsonUtils.toJson(toBean(msg)))
          // The viewer needs an Activity; from any other context the tap is ignored.
          if (context is Activity) {
            ReadBigImageUtil.init(context as Activity, bundle).formatImageData().setType(ImageEnum.GRASS).show()
          }
        }
      })
      nineGridImageAdapter.setTotalSpacing(68f)
      // equalParts matches the three columns given to the grid layout below.
      nineGridImageAdapter.equalParts = 3
      nineGridImageAdapter.scale = 1
      RecycleViewManager.getRecycleGridLayout().invoke(holder.itemView.findViewById<RecyclerView>(R.id.rc_content), nineGridImageAdapter, 3)
      // imgs_detail is turned into ImgsDetail objects by a JSON round trip; if parsing yields
      // null, the adapter stays empty and is not refreshed.
      com.valnovo.live.utils.GsonUtils.getInsatance().jsonToList(GsonUtils.toJson(msg?.imgs_detail), ImgsDetail::class.java)?.let {
        nineGridImageAdapter.addAllList(it)
        // Blank placeholders (badge "-1", no small picture) at index 2 and at the end put four
        // pictures two per row in the three-column grid, as the tap's index mapping above expects.
        if (nineGridImageAdapter.size() > 2) {
          // The size check runs before the insert, so two or fewer pictures get no blanks at all.
          nineGridImageAdapter.list.add(2, ImgsDetail(0, "", 0, 0, "", "", "-1", null))
        }
        // Checked after the first insert: three pictures give size 4 and no trailing blank, while
        // four give size 5 and one trailing blank.
        if (nineGridImageAdapter.size() > 4) {
          nineGridImageAdapter.list.add(ImgsDetail(0, "", 0, 0, "", "", "-1", null))
        }
        nineGridImageAdapter.notifyDataSetChanged()
      }
    }
  }

  override fun getViewId(): Int {
    return R.layout.item_dynamic_four_pictures
  }
}
