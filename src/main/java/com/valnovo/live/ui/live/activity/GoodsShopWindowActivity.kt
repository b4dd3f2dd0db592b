/*
 * Shows the user's shop-window screen, with avatar and name, a four-column grid of goods
 * categories, an optional four-column "more services" grid and a status-dependent apply button.
 * Each onResume asks applyStatsViewModel for the shop status. Its observer stores the status in
 * shopStats and in MyApplication, then shopStatsSet and refreshStats redraw the status icon, the
 * button text and the title-bar right action. Taps on the button or a category set adapterPosition
 * and call jumpPage, which routes on shopStats. A tap on the first service item requests the shop
 * type, whose result checkUserShopStats turns into a web apply page, a tip dialog or a toast.
 */
package com.valnovo.live.ui.live.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.agentWebFile.JsToJumpUtil
import com.valnovo.live.application.MyApplication
import com.valnovo.live.base.BaseActivity
import com.valnovo.live.base.BaseDialog
import com.valnovo.live.ui.activity.AgnetWebViewActivity
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.enum_.ShopEnum
import com.valnovo.live.ui.live.AnchorApplicationStatsManager
import com.valnovo.live.ui.live.adapter.GoodsShopWindowAdapter
import com.valnovo.live.ui.live.viewmodel.AuditPaymentViewModel
import com.valnovo.live.ui.live.viewmodel.GoodsShopWindowViewModel
import com.valnovo.live.utils.AppInitDataUtil
import com.valnovo.live.utils.AppStatsUtil
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.RecycleViewManager
import com.valnovo.live.utils.Router
import com.valnovo.live.view.new_view.MyToast
import com.valnovo.live.view.new_view.TitleBarClickListener
import com.valnovo.live.view.new_view.stringToInt
import kotlinx.android.synthetic.main.activity_goods_shop_window.*

//商品
class GoodsShopWindowActivity : BaseActivity(), View.OnClickListener {

    //店铺状态
    private var shopStats: Int = -9

    // Index of the tapped category item; -1 marks a press of the apply button. jumpPage reads it
    // and resets it to -1 only in the SUCCESSFULLY_OPENED branch.
    internal var adapterPosition = -1
    private var adapterServicePosition = -1
    // Built straight from the factory's create call inside a lazy block, so one instance lives for
    // this activity object and is not taken from its ViewModelStore.
    internal val applyStatsViewModel: AuditPaymentViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(AuditPaymentViewModel::class.java)
    }

    // Two separate instances of the same adapter type, one feeding the category grid and one the
    // services grid.
    private val mSortAdapter: GoodsShopWindowAdapter by lazy { GoodsShopWindowAdapter() }
    private val mServiceAdapter: GoodsShopWindowAdapter by lazy { GoodsShopWindowAdapter() }

    private val shopViewModel: GoodsShopWindowViewModel by lazy {

        // First touched in initView, so the avatar and name values are seeded and the category and
        // service requests start right before the observers are attached. LiveData hands its
        // latest value to a new observer, so values set here still reach the views.
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(GoodsShopWindowViewModel::class.java).apply {

            this.userHeadLiveData.value = MyApplication.getInstance().avatar
            this.userNameLiveData.value = MyApplication.getInstance().userName
            //请求分类信息
            this.getSortData()
            //请求更多服务信息
            if (AppInitDataUtil.getInstant().isOpenShopService) {
                this.getServiceData()
            }
        }
    }

    // Reached only from shopStatsSet's else branch. It first resets the icon to the default image
    // and hides the right title, then sets the button text per status. A status that matches no
    // branch leaves tv_apply showing its previous text.
    private fun refreshStats() {
        img_store_stats.setImageResource(R.mipmap.image_hover_dpwkt)
        tb_bar.findViewById<TextView>(R.id.tv_right_title).visibility = View.GONE
        when (shopStats) {
            ShopEnum.AUDIT_FAILURE.stats() -> tv_apply.text = StringUtils.getString(R.string.audit_failed)
            ShopEnum.SUCCESSFUL_APPLICATION_WITHOUT_PAYMENT.stats() -> tv_apply.text = "待支付"
            ShopEnum.REAL_NAME_REVIEW.stats() -> tv_apply.text = StringUtils.getString(R.string.real_nam_audit)
            ShopEnum.REAL_NAME_DISMISSAL.stats() -> tv_apply.text = "实名驳回"
            // Disabled and abnormal shops are the only cases here that replace the default icon
            // set above.
            ShopEnum.STORE_DISABLED.stats() -> {
                img_store_stats.setImageResource(R.mipmap.image_hover_jy)
                tv_apply.text = "小店禁用"
            }
            ShopEnum.SHOP_ABNORMAL.stats() -> {
                img_store_stats.setImageResource(R.mipmap.image_hover_yc)
                tv_apply.text = "小店异常"
            }
            ShopEnum.SUCCESSFUL_APPLICATION_PENDING_REVIEW.stats(),
            ShopEnum.NOT_REVIEWED_PENDING_PAYMENT.stats() -> tv_apply.text = "待审核"
            ShopEnum.APPLY_FAILURE_REFUSE.stats() -> tv_apply.text = StringUtils.getString(R.string.rejected)
            ShopEnum.UNNAMED.stats() -> tv_apply.text = "实名未申请"
            ShopEnum.TO_BE_THE_ANCHOR.stats() -> tv_apply.text = "申请主播"
            ShopEnum.ANCHOR_APPLICATION.stats() -> tv_apply.text = "主播申请中"
            //等待平台审核主播
            ShopEnum.AWAITING_PLATFORM_REVIEW.stats() -> {
                tv_apply.text = "等待平台审核主播申请"
            }
            ShopEnum.ANCHOR_UNION_APPLICATION_REJECTED.stats() -> tv_apply.text = "主播申请公会驳回"
            ShopEnum.PLATFORM_REVIEW_REJECTED.stats() -> tv_apply.text = "主播申请平台驳回"
            ShopEnum.ANCHOR_APPLICATION_SUCCESSFUL.stats() -> tv_apply.text = "申请开店"
            ShopEnum.OPEN_ANCHOR_IN_THE_BACKGROUND.stats() -> tv_apply.text = "请联系平台客服开通"
        }
    }

    override fun initView() {
        tb_bar.setBackgroundColor(resources.getColor(R.color.gray_f5f9fc))
        with(mSortAdapter) {
            // Both grids use four columns, so positions 0 to 3 form the first row.
            RecycleViewManager.recycleGridLayout(rc_goods_sort, this, 4)

            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int, id: Int) {

                    // Only clicks on the item's root view (cl_item) navigate; clicks on other
                    // child ids are ignored.
                    if ((id == R.id.cl_item)) {
                        this@GoodsShopWindowActivity.adapterPosition = position
                        jumpPage()
                    }
                }
            })
            shopViewModel.goodsSortLiveData.observe(this@GoodsShopWindowActivity) {
                it?.let { list -> addAllList(list) }
            }
        }

        with(mServiceAdapter) {
            RecycleViewManager.recycleGridLayout.invoke(rc_more_service, this, 4)

            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int, id: Int) {
                    // Only the first service item reacts. It shows a wait dialog and asks for the
                    // shop type; the userShopTypeData observer below dismisses that dialog and
                    // handles the result.
                    when (position) {
                        0 -> {
                            showDialog("请稍后...", false)
                            applyStatsViewModel.getShopType()
                        }
                    }
                }
            })


            ll_more_service.visibility = if (AppInitDataUtil.getInstant().isOpenShopService) View.VISIBLE else View.GONE

            shopViewModel.goodsMoreServiceData.observe(this@GoodsShopWindowActivity) {

                it?.let { list -> addAllList(list) }
            }
        }

        shopViewModel.userHeadLiveData.observe(this@GoodsShopWindowActivity) {
            it?.run { GlideUtil.getInstance().loadRound(this@GoodsShopWindowActivity, this, img_user_head) }
            // A null avatar falls back to a bundled placeholder image; a non-null one is loaded
            // with rounded corners by the line above.
            it ?: img_user_head.setImageResource(R.mipmap.my_bg_1)

        }

        shopViewModel.userNameLiveData.observe(this@GoodsShopWindowActivity) {
            // Both null and empty names show the localized "unknown" string.
            tv_user_name.text = if (it.isNullOrEmpty()) getString(R.string.unknown) else it
        }

        applyStatsViewModel.mLiveDataStats.observe(this) {
            it?.run {
                // A null shop field is stored as 0. The value is saved globally before
                // shopStatsSet redraws, so other screens read the same status.
                shopStats = this.shop ?: 0
                MyApplication.getInstance().setShopStats(shopStats)
                shopStatsSet()
            }
        }
        applyStatsViewModel.userShopTypeData.observe(this@GoodsShopWindowActivity, Observer { data: Map<String, String?>? ->
            dismissDialog()
            // A null map still dismisses the wait dialog but is otherwise ignored.
            data ?: return@Observer
            // The map carries a "stats" string, converted to Int, and a "msg" text that falls back
            // to a fixed failure message when absent.
            checkUserShopStats(data["stats"].stringToInt(), data["msg"] ?: "获取失败")
        })

    }

    /*** 申请店铺前进行状态判断 */
    private fun checkUserShopStats(stats: Int, msg: String) {
        // The range -4..3 is inclusive, so eight codes open the web apply page with the current
        // access token appended; for example, stats 0 or -4 both go there. -12 shows a dialog
        // leading to identity verification, -14 asks the user to become an anchor, and every other
        // code shows the server's msg as a toast.
        when (stats) {
            in -4..3 -> {
                //启动Web(店铺申请)
                val redirectUrl = "https://shop.example/seller/apply/applyShopone?access_token=" +
                        MyApplication.getInstance().accessToken
                JsToJumpUtil.getInstance().JsTo(redirectUrl, this@GoodsShopWindowActivity, "", false)
            }
            -12 -> showTipDialog(stats, msg)
            -14 -> {
                MyToast.show(this@GoodsShopWindowActivity, "请开通主播!")
            }
            else -> {
                MyToast.show(this@GoodsShopWindowActivity, msg)
            }
        }
    }

    private fun showTipDialog(stats: Int, msg: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_login_tip, null)

        //设置内容
        view.findViewById<TextView>(R.id.tv_content).text = msg

        // Every call is a safe call, so if getInstance returns null no dialog appears. The dialog
        // cannot be cancelled by back or outside touches; the sure button opens the verification
        // screen and then dismisses it.
        BaseDialog.getInstance()
            ?.isCancelable(false)
            ?.setLayoutView(view)
            ?.setWindow(0.86, 0.45)
            ?.setOnCancelClickListener(view.findViewById<TextView>(R.id.tv_cancel))
            ?.setOnSureClickListener(view.findViewById<TextView>(R.id.tv_sure), object : BaseDialog.OnSureClickListener {
                override fun onClick(dialog: Dialog?) {
                    Router.toAuthActivity(this@GoodsShopWindowActivity)
                    dialog?.dismiss()

                }

            })?.showCenter()
    }

    // Handles the two base states itself. Only the opened state shows the right title "橱窗预览",
    // whose click in initListener opens LiveStoreManageActivity with isSelf set to true.
    private fun shopStatsSet() {
        when (shopStats) {
            ShopEnum.DEFAULT.stats() -> {
                img_store_stats.setImageResource(R.mipmap.image_hover_dpwkt)
                tv_apply.text = "申请开店"
                tb_bar.findViewById<TextView>(R.id.tv_right_title).visibility = View.GONE
            }
            // The button text "店铺设置" set here is the exact string jumpPage compares against to
            // decide that the user pressed the button in this state.
            ShopEnum.SUCCESSFULLY_OPENED.stats() -> {
                img_store_stats.setImageResource(R.mipmap.image_hover_dpkt)
                tv_apply.text = "店铺设置"
                tb_bar.findViewById<TextView>(R.id.tv_right_title).text = "橱窗预览"
                tb_bar.findViewById<TextView>(R.id.tv_right_title).visibility = View.VISIBLE
            }
            else -> refreshStats()
        }
    }

    override fun initListener() {
        tv_apply.setOnClickListener(this)

        with(tb_bar) {
            setClickListener(object : TitleBarClickListener() {
                override fun rightClick(view: TextView) {
                    val bundle = Bundle()
                    bundle.putBoolean("isSelf", true)
                    this@GoodsShopWindowActivity.startActivity(LiveStoreManageActivity::class.java, bundle)

                }
            })
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_apply -> {
                // Clearing both positions makes jumpPage treat this as a button press rather than
                // a grid item tap.
                adapterPosition = -1
                adapterServicePosition = -1
                jumpPage()

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the status shown is refreshed after the user
        // comes back from the apply, verify or payment screens.
        applyStatsViewModel.getStats()
    }

    // Routes on the last stored shopStats, and for an opened shop also on which control was
    // tapped. A status with no matching branch does nothing.
    internal fun jumpPage() {
        val bundle = Bundle()
        when (shopStats) {
            ShopEnum.DEFAULT.stats() -> gotoActivity(VerifiedActivity::class.java)
            ShopEnum.SUCCESSFULLY_OPENED.stats() -> {

                // True only for a button press in the opened state. A category tap leaves
                // adapterPosition at 0 or more, so control falls through to the item routing
                // below.
                if ("店铺设置" == tv_apply.text.toString() && adapterPosition == -1 && adapterServicePosition == -1) {

                    gotoActivity(GoodsStoreManageActivity::class.java)
                    return
                }
                // Category positions 0 and 1 both open the window management screen; other
                // positions have no action here.
                when (adapterPosition) {
                    0 -> gotoActivity(GoodsShopWindowManagementActivity::class.java)
                    1 -> gotoActivity(GoodsShopWindowManagementActivity::class.java)
                }

                //更多服务
                if (adapterServicePosition == 0) {
                    val mIntent = Intent()
                    mIntent.setClass(this@GoodsShopWindowActivity, AgnetWebViewActivity::class.java)
                    val redirectUrl = "https://shop.example/seller/apply/applyshopone?access_token=" +
                            MyApplication.getInstance().accessToken
                    mIntent.putExtra("url", redirectUrl)
                    startActivity(mIntent)
                }
                // Resetting after handling keeps a later button press from being taken for an
                // earlier item tap.
                adapterPosition = -1
                adapterServicePosition = -1
            }
            ShopEnum.AUDIT_FAILURE.stats() -> {
                gotoActivity(VerifiedActivity::class.java)
            }
            ShopEnum.SUCCESSFUL_APPLICATION_WITHOUT_PAYMENT.stats() -> {
                // AuditPaymentStatsActivity receives a page mode: 3 for an application awaiting
                // payment, 0 for the pending-review states (also used for platform and real-name
                // review), 1 for a refused application.
                bundle.putInt("stats", 3)
                startActivity(AuditPaymentStatsActivity::class.java, bundle)
            }
            ShopEnum.SUCCESSFUL_APPLICATION_PENDING_REVIEW.stats(),
            ShopEnum.NOT_REVIEWED_PENDING_PAYMENT.stats() -> {
                bundle.putInt("stats", 0)
                startActivity(AuditPaymentStatsActivity::class.java, bundle)
            }
            ShopEnum.APPLY_FAILURE_REFUSE.stats() -> {
                bundle.putInt("stats", 1)
                startActivity(AuditPaymentStatsActivity::class.java, bundle)
            }
            ShopEnum.AWAITING_PLATFORM_REVIEW.stats() -> {
                bundle.putInt("stats", 0)
                startActivity(AuditPaymentStatsActivity::class.java, bundle)
            }
            //待实名
            ShopEnum.UNNAMED.stats() -> {
                Router.toAuthActivity(this)
            }

            //待主播认证
            ShopEnum.TO_BE_THE_ANCHOR.stats() -> {
                // When getApplyAnchorType returns false, the anchor application flow in
                // AnchorApplicationStatsManager takes over and the verification screen is not
                // opened.
                if (!AppStatsUtil.getApplyAnchorType()) {
                    AnchorApplicationStatsManager.statsCheck(ShopEnum.TO_BE_THE_ANCHOR.stats(), this)
                    return
                }

                startActivity(VerifiedActivity::class.java)

            }

            ShopEnum.ANCHOR_APPLICATION.stats() -> {
                AnchorApplicationStatsManager.statsCheck(ShopEnum.ANCHOR_APPLICATION.stats(), this)
            }

            ShopEnum.ANCHOR_APPLICATION_SUCCESSFUL.stats() -> {
                startActivity(VerifiedActivity::class.java)
            }
            // Both rejection states pass the union-rejection value to statsCheck, so they are
            // handled identically there.
            ShopEnum.ANCHOR_UNION_APPLICATION_REJECTED.stats(), ShopEnum.PLATFORM_REVIEW_REJECTED.stats() -> {
                AnchorApplicationStatsManager.statsCheck(ShopEnum.ANCHOR_UNION_APPLICATION_REJECTED.stats(), this)
            }
            ShopEnum.THE_ANCHOR_HAS_NO_UNION_REVIEW.stats() -> {

            }
            ShopEnum.REAL_NAME_REVIEW.stats() -> {
                bundle.putInt("stats", 0)
                startActivity(AuditPaymentStatsActivity::class.java, bundle)
            }
            ShopEnum.REAL_NAME_DISMISSAL.stats() -> {
                gotoActivity(VerifiedActivity::class.java)
            }

            ShopEnum.STORE_DISABLED.stats() -> {
                // Disabled, abnormal and backend-only states only show a toast; no screen is
                // opened.
                MyToast.show(this, "您的小店已被管理员禁用，请联系客服！")
            }

            ShopEnum.SHOP_ABNORMAL.stats() -> {
                MyToast.show(this, "您的小店存在异常，请联系客服！")
            }

            ShopEnum.OPEN_ANCHOR_IN_THE_BACKGROUND.stats() -> {
                MyToast.show(this, "请联系平台客服开通")
            }
        }
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_goods_shop_window
    }

    override fun isResetStatsBarColor() = true


}
