/*
 * Lets the user paste a link or keyword, has the view model resolve it into a list of goods, and
 * adds a chosen item either directly or via a manual edit screen. The keyword comes from the
 * launching extras and is then kept in step with the edit field. Pull-to-refresh, load-more, the
 * confirm button and the empty-view click all re-run the same resolve call. Each resolve result is
 * delivered through the view model's LiveData, and a separate result callback switches to the
 * no-network state. The clicked row position is held between launching the edit screen and
 * handling its result.
 */
package com.valnovo.live.ui.live.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.adapter.LiveAddGoodsAdapter
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.viewmodel.AddGoodsLinkViewModel
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.NotDataView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class LiveAddGoodsActivity : BaseActivity() {
  /**
   * Search text sent to resolvePasswordOrLink; set from the "keyWord" extra, then overwritten on
   * every edit of et_copy_link.
   */
  private var keyWord = ""
  /**
   * Row whose goods were sent to ManualEditLiveGoodsActivity; -1 means none is pending, and it is
   * reset to -1 once the result is handled.
   */
  var clickPosition = -1
  private val mAdapter by lazy {
    LiveAddGoodsAdapter().apply {
      setOnItemClickListener(object : BaseAdapter.OnClickListener() {
        override fun onClick(position: Int, id: Int) {
          when (id) {
            R.id.tv_complete_add -> {
              if (!isSureClick()) return

              // Goods with a null or empty short_title go to the edit screen with request code
              // 122, and the result is handled in onActivityResult. Other goods are added at once.
              // goodsType is "1" only when shop_type is exactly "Z".
              if (list[position]?.short_title.isNullOrEmpty()) {
                clickPosition = position
                startActivity(ManualEditLiveGoodsActivity::class.java, Bundle().apply {
                  putString("id", list[position]?.goods_id)
                  putString("anchor_goods", "0")
                  putString("goodsType", if (list[position]?.shop_type == "Z") "1" else "0")
                }, 122)
              } else {
                viewModel.addShopWindow(this@LiveAddGoodsActivity, position)
              }
            }
          }
        }
      })
    }
  }
  val viewModel by lazy {
    ViewModelProvider.AndroidViewModelFactory.getInstance(this.application)
      .create(AddGoodsLinkViewModel::class.java)
  }

  override fun isResetStatsBarColor() = true
  override fun getInflaterLayout() = R.layout.activity_live_add_goods

  override fun parseInt(extras: Bundle?) {
    // A missing bundle or key gives an empty keyword, not null.
    keyWord = extras?.getString("keyWord", "") ?: ""
  }

  override fun initView() {
    RecycleViewManager.recycleVerticalLayout(findViewById<RecyclerView>(R.id.rc_goods_list), mAdapter)

    findViewById<SmartRefreshLayout>(R.id.sl_layout)
      .setOnRefreshListener {
        viewModel.resolvePasswordOrLink(keyWord)
      }
      .setOnLoadMoreListener {
        viewModel.resolvePasswordOrLink(keyWord)
      }

    viewModel.resolvePasswordOrLink(keyWord)

    // A non-null emission is appended to the adapter, and a null one clears it. The empty view and
    // refresh state are then updated either way, so the loading indicator always closes.
    viewModel.viewModelLiveData.observe(this) {
      it?.let {
        mAdapter.addList(it)
      }
      if (it == null) {
        mAdapter.clear()
      }
      findViewById<NotDataView>(R.id.view_not_data).refreshLayout
        .invoke(NotDataView.DataEnum.NOT_ADD_GOODS,
          mAdapter.list,
          findViewById<RecyclerView>(R.id.rc_goods_list))

      findViewById<SmartRefreshLayout>(R.id.sl_layout).closeHeaderOrFooter()
    }
  }

  override fun initListener() {
    findViewById<EditText>(R.id.et_copy_link)
      .addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
          // Each edit updates the close icon, the button label and the button colour. Empty text
          // shows the cancel label and grey, while any text shows the sure label and red.
          keyWord = s.toString()
          findViewById<ImageView>(R.id.img_close).visibility =
            if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
          findViewById<TextView>(R.id.tv_cancel).text =
            StringUtils.getString(if (keyWord.isEmpty()) R.string.cancel else R.string.sure)
          findViewById<TextView>(R.id.tv_cancel).setTextColor(
            resources.getColor(if (s.isNullOrEmpty())
              R.color.gray_8C8C8C else R.color.red_F92C56))
        }
      })

    findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
      // The button's action is chosen by comparing its current label to the cancel string. The
      // cancel label clears the field, and any other label resolves the keyword.
      if (findViewById<TextView>(R.id.tv_cancel).text.toString()
        == StringUtils.getString(R.string.cancel)) {
        findViewById<EditText>(R.id.et_copy_link).setText("")
      } else {
        viewModel.resolvePasswordOrLink(keyWord)
      }
    }

    findViewById<NotDataView>(R.id.view_not_data)
      .setClickListener(object : NotDataView.OnNotDataClickListener {
        override fun click() {
          // autoRefresh fires the refresh listener, which resolves the keyword again.
          findViewById<SmartRefreshLayout>(R.id.sl_layout).autoRefresh()
        }
      })

    viewModel.setViewModelResult(object : BaseViewModel.OnViewModelResult {
      override fun result(obj: Any) {
        // When the result equals 602, the list is emptied and the no-network empty state is shown.
        if (obj.equals(602)) {
          mAdapter.clear()
          findViewById<NotDataView>(R.id.view_not_data).refreshLayout
            .invoke(NotDataView.DataEnum.NOT_NET_WORK, mAdapter.list,
              findViewById<RecyclerView>(R.id.rc_goods_list))
        }
      }
    })
    findViewById<ImageView>(R.id.img_close).setOnClickListener {
      findViewById<EditText>(R.id.et_copy_link).setText("")
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only a result code of 122 marks the item as added. For example, clickPosition 3 with five
    // rows sets allList[3].is_add to 1 and redraws row 3.
    if (requestCode == 122 && resultCode == 122) {
      if (clickPosition != -1 && clickPosition < mAdapter.list.size) {
        viewModel.allList[clickPosition]?.is_add = 1
        mAdapter.notifyPositionItemChanged(clickPosition)
        clickPosition = -1
      }
    }
  }
}
