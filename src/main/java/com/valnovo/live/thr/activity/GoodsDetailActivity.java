/*
 * Sets up a goods-detail screen. getInflaterLayout supplies the layout id from initContentView,
 * initView finds the rv_goods list, initBundle reads the "comfrom" source tag, and initListener
 * attaches a scroll listener to that list. productDetail builds a request parameter map from
 * sku_id and comFrom, and getSkillGoodsDetail builds one from skillId.
 */
package com.valnovo.live.thr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnovo.live.R;
import com.valnovo.live.base.BaseActivity;

import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {

    Intent intent = null;
    View view;
    boolean isSelect = false;
    boolean isClick = false;
    int offsetHeight = 0;
    int scrollHeight = 0;

    /**
     * 顶部提示+添加购物车等
     */
    RelativeLayout titleBar, rlShopCar;
    View viewStatusBar, viewStatusBar1, bottomView;
    protected ImageButton ibBack, ibRight, ibMore;
    LinearLayout mTopBar;
    TextView tvMillkill, tvBuy, tvAddShopCar, tvNowBuy, tvCount, tvShopCar;
    public int sku_id;
    private int skillId;
    private int goodsSkill;
    int evenuateCount = 0;
    /**
     * 顶部table+底部table+内容
     */
    String[] titles;
    MagicIndicator tabs;
    RecyclerView rvGoods;
    /**
     * 附近店铺部分
     */
    TextView tvStore, tvProductPower, tvCustomer;

    int selectSkuId = -1;
    private int type = 1;
    private int siteId = -1;
    private String comFrom = "";
    String collect = "0";
    String anchorId = "";
    int is_live = 0;

    /**
     * Stores the anchor id and the live flag for this screen.
     */
    public void setAnchorId(String AnchorId, int isLive) {
        anchorId = AnchorId;
        is_live = isLive;
    }

    void setStatusBarViewHeight() {
    }

    protected int getInflaterLayout() {
        return initContentView();
    }

    protected void initView() {
        rvGoods = findViewById(R.id.rv_goods);
    }


    protected void initBundle(Bundle savedInstanceState) {
        // The source tag later sent as "comfrom"; it defaults to "" when the key is absent, but
        // the bundle itself must not be null.
        comFrom = savedInstanceState.getString("comfrom", "");

    }

    protected int initContentView() {
        return R.layout.activity_all_or_my_circle;
    }


    private int canNotifyAdapter = 0;

    /**
     * Parameters are read from the current fields, so sku_id and comFrom must be set before this
     * runs.
     */
    private void productDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sku_id", sku_id);
        params.put("comfrom", comFrom);

    }


    /**
     * 秒杀商品详情
     */
    private void getSkillGoodsDetail() {
        // The flash-sale item is identified by skillId under the key "id".
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", skillId);
    }


    protected void initListener() {
        // initView must have run first so that rvGoods is set when the listener is attached.
        setListener();
    }

    @Override
    public void onClick(View v) {

    }

    private void setListener() {

        rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The list must use a GridLayoutManager or have none; any other manager makes this
                // cast throw, and a missing one ends the callback early.
                GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                if (manager == null) {
                    return;
                }

            }
        });
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void onResume() {
        super.onResume();
    }

    int selectNum = -1;


    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
