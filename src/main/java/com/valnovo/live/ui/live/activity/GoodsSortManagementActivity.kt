/*
 * Lists goods categories, lets the user open one, and in edit mode lets them create, rename or
 * delete categories. Two modes share one screen, chosen by the "isEdit" extra: the plain mode's
 * button relaunches this activity with the extra set to true, and the edit mode's button opens the
 * new-category dialog. Data comes from SortManagementViewModel through sortLiveData, which fills
 * the adapter and drives the empty-state view and the pull-to-refresh footer. Every dialog passes
 * its input and the row position to a view model call and then dismisses itself.
 */
package com.valnovo.live.ui.live.activity

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.valnovo.live.R
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.live.adapter.SortManagementAdapter
import com.valnovo.live.ui.live.base.BaseViewModel
import com.valnovo.live.ui.live.entity.ShopWindowSortBean
import com.valnovo.live.ui.live.viewmodel.SortManagementViewModel
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.view.new_view.MyToast
import com.valnovo.live.view.new_view.NotDataView
import kotlinx.android.synthetic.main.activity_managemant_sort.*

/**
 * @describe 描述 分类管理
 */
class GoodsSortManagementActivity : BaseActivity(), View.OnClickListener {
    // Filled from the launch bundle in parseInt; false when the extra or the bundle is missing.
    private var isEdit = false
    // The adapter copies isEdit once, when it is first accessed, so parseInt has to have run
    // before then or the adapter keeps false.
    private val mAdapter: SortManagementAdapter by lazy {
        SortManagementAdapter().apply {
            this.isEdit = this@GoodsSortManagementActivity.isEdit
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int, id: Int) {
                    val title = (mAdapter.list[position] as ShopWindowSortBean).cate_name
                    // Each child view id of a row picks its action; any other id is ignored.
                    when (id) {
                        R.id.tv_delete -> {
                            showDeleteDialog(position)
                        }
                        R.id.tv_edit -> {
                            showEditDialog(position)
                        }
                        // Tapping the row opens the detail screen, passing the category name under
                        // "title" and its id under "id".
                        R.id.root -> {
                            val bundle = Bundle()
                            bundle.putString("title", (mAdapter.list[position] as ShopWindowSortBean).cate_name)
                            bundle.putInt("id", (mAdapter.list[position] as ShopWindowSortBean).cate_id)
                            startActivity(SortGoodsDetailActivity::class.java, bundle)
                        }
                    }
                }
            })
        }
    }

    // Built directly by the factory rather than taken from a ViewModelStore, so each activity
    // instance gets its own view model and it is not kept when the activity is recreated.
    private val viewModel: SortManagementViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(SortManagementViewModel::class.java)
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_managemant_sort
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    // Stores the mode flag; see the note on mAdapter for why this must come before the adapter's
    // first use.
    override fun parseInt(bundle: Bundle?) {
        isEdit = bundle?.getBoolean("isEdit", false) ?: false
    }

    override fun initView() {
        RecycleViewManager.recycleVerticalLayout(rc_goods, mAdapter)
        sl_layout.apply {
            // Pull-to-refresh calls start(true) and load-more calls start(false); the initial load
            // below uses true as well.
            this.setOnRefreshListener {
                viewModel.start(true)
            }.setOnLoadMoreListener {
                viewModel.start(false)
            }
        }
        viewModel.start(true)
        // A null list adds nothing, but the empty-state view and the refresh header or footer are
        // still updated, so the loading indicator is closed on every emission.
        viewModel.sortLiveData.observe(this, Observer { list ->
            if (list != null) {
                mAdapter.addList(list)
            }
            view_not_data.refreshLayout(
                NotDataView.DataEnum.NOT_ADD_GOODS,
                mAdapter.list,
                rc_goods)
            sl_layout.closeHeaderOrFooter()
        })

        // The button label follows the mode; in edit mode the same button creates a category.
        tv_edit_sort.text = if(isEdit)"新建分类" else "编辑分类"
    }

    override fun initListener() {
        tv_edit_sort.setOnClickListener(this)

        // Tapping the empty-state view starts a refresh, which in turn calls start(true).
        view_not_data.setClickListener(object : NotDataView.OnNotDataClickListener {
            override fun click() {
                sl_layout.autoRefresh()
            }
        })

        viewModel.setViewModelResult(object : BaseViewModel.OnViewModelResult {
            override fun result(t: Any) {
                when (t) {
                    // When the view model reports 602, the list is cleared so the empty-state view
                    // switches to its network variant.
                    602 -> {
                        mAdapter.clear()
                        view_not_data.refreshLayout(NotDataView.DataEnum.NOT_NET_WORK, mAdapter.list, rc_goods);
                    }
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_edit_sort -> {
                // Edit mode opens the creation dialog; otherwise the button opens a second copy of
                // this screen with isEdit set to true, and only when isSureClick() allows it.
                if(isEdit){
                    showSortDialog()
                }else{
                    if(isSureClick()) {
                        val bundle = Bundle()
                        bundle.putBoolean("isEdit", true)
                        startActivity(GoodsSortManagementActivity::class.java, bundle)
                    }
                }
            }
        }
    }

    // Dialog for a new category, taking 0.8 of the window width and 0.4 of its height; it can be
    // dismissed by tapping outside.
    private fun showSortDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.view_live_delivery_sort, null)
        BaseDialog.getInstance()?.isCancelable(true)?.setWindow(0.8, 0.4)
            ?.setLayoutView(view)
            ?.setOnSureClickListener(view.findViewById(R.id.tv_sure), object : BaseDialog.OnSureClickListener {
                override fun onClick(dialog: Dialog?) {
                    val name = view.findViewById<EditText>(R.id.et_sort_name).text.toString()
                    // An empty name shows a toast and returns before dismiss, so the dialog stays
                    // open for another try.
                    if (name.isEmpty()) {
                        MyToast.show(this@GoodsSortManagementActivity, "请填写分类名称")
                        return
                    }

                    // The name is only handed to the view model; this activity does not update the
                    // list itself.
                    viewModel.addNewSort(name, this@GoodsSortManagementActivity)

                    dialog?.dismiss()
                }
            })?.setOnClickListener(view.findViewById(R.id.img_clear), object : BaseDialog.OnClickListener {
                override fun onClick(v: View, dialog: Dialog?) {
                    view.findViewById<EditText>(R.id.et_sort_name)?.setText("")
                }
            })
            ?.setOnCancelClickListener(view.findViewById(R.id.tv_cancel))?.showCenter()

    }

    /**
     * 编辑分类弹窗
     */
    fun showEditDialog(position: Int) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_edit_goods_sort, null)
        val sortName = (mAdapter.list[position] as ShopWindowSortBean).cate_name
        // The current name is shown only as a hint, so the field starts empty and the cursor lands
        // at index 0. An empty name keeps the dialog open, as in the new category dialog.
        view.findViewById<EditText>(R.id.et_sort_name).hint = sortName
        view.findViewById<EditText>(R.id.et_sort_name).setSelection(view.findViewById<EditText>(R.id.et_sort_name).text.length)
        BaseDialog.getInstance()?.isCancelable(true)?.setWindow(0.8, 0.4)
            ?.setLayoutView(view)
            ?.setOnSureClickListener(view.findViewById(R.id.tv_sure), object : BaseDialog.OnSureClickListener {
                override fun onClick(dialog: Dialog?) {
                    val newName = view.findViewById<EditText>(R.id.et_sort_name).text.toString()
                    if (newName.isEmpty()) {
                        MyToast.show(this@GoodsSortManagementActivity, "请填写分类名称")
                        return
                    }
                    // The id is read from the adapter when the user confirms, using the position
                    // captured when the dialog was opened.
                    val catId = (mAdapter.list[position] as ShopWindowSortBean).cate_id
                    // The position is passed along with the id and the new name.
                    viewModel.updateSort(catId, newName, position,this@GoodsSortManagementActivity)

                    dialog?.dismiss()
                }
            })?.setOnClickListener(view.findViewById(R.id.img_clear), object : BaseDialog.OnClickListener {
                override fun onClick(v: View, dialog: Dialog?) {
                    view.findViewById<EditText>(R.id.et_sort_name)?.setText("")
                }
            })
            ?.setOnCancelClickListener(view.findViewById(R.id.tv_cancel))?.showCenter()
    }

    /**
     * 删除弹窗
     */
    fun showDeleteDialog(position: Int) {
        // Confirmation dialog; it is slightly narrower than the edit dialogs (0.7 width) and has
        // no input to check.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_delete_goods_sort, null)
        view.findViewById<TextView>(R.id.tv_dialog_title).text = "确认删除该分类?"
        BaseDialog.getInstance()?.isCancelable(true)?.setWindow(0.7, 0.4)
            ?.setLayoutView(view)
            ?.setOnSureClickListener(view.findViewById(R.id.tv_sure), object : BaseDialog.OnSureClickListener {
                override fun onClick(dialog: Dialog?) {
                    // As with renaming, the id is looked up at confirm time from the row position
                    // and sent to the view model with that position.
                    val catId = (mAdapter.list[position] as ShopWindowSortBean).cate_id
                    viewModel.deleteSort(catId, position,this@GoodsSortManagementActivity)
                    dialog?.dismiss()
                }
            })
            ?.setOnCancelClickListener(view.findViewById(R.id.tv_cancel))?.showCenter()
    }
}
