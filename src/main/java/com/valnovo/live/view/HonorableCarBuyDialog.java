/*
 * Lets the user pick one priced option from a grid and pay for it through the API, optionally as a
 * renewal. The adapter draws each CarListItemBean and highlights the entry at selectorPosition,
 * which the grid click handler sets through the adapter's changeState. Confirming sends the
 * selected item's id, plus renew=1 when isRenew is set, to payProps. On success it shows the
 * server message, calls the optional callback and dismisses. Request subscriptions are gathered in
 * a CompositeDisposable that dismiss disposes, so responses that arrive afterwards are dropped.
 */
package com.valnovo.live.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.ui.hichat.CarListItemBean;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HonorableCarBuyDialog extends BaseAlertDialog<HonorableCarBuyDialog> {
    /**
     * These two ids come from another module's R class, and the ViewBinding class looks them up
     * with the same ids.
     */
    @BindView(com.tencent.liteav.demo.videoediter.R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(com.tencent.liteav.demo.videoediter.R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.gridview)
    public GridView gridview;


    private CompositeDisposable mDisposables;


    private HonorableDialogAdapter honorableDialogAdapter;
    /**
     * Optional; when it is null, a successful purchase only shows the toast and dismisses.
     */
    HonorableCarBuyDialogInterface dialogInterface = null;


    private List<CarListItemBean> itemBeansList;
    /**
     * Index into itemBeansList of the highlighted option; it starts at 0, so the first option is
     * selected until the user taps another.
     */
    private int selectorPosition;
    private boolean isRenew;


    public interface HonorableCarBuyDialogInterface {
        void onClick(Dialog dialog);
    }

    public HonorableCarBuyDialog(Context context, List<CarListItemBean> itemBeans, boolean isRenew, HonorableCarBuyDialogInterface dialogInterface) {
        super(context);
        this.itemBeansList = itemBeans;
        this.isRenew = isRenew;
        this.dialogInterface = dialogInterface;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, com.valnovo.live.R.layout.dialog_honorablecarbuy, null);
        // Binds the annotated fields through the generated ViewBinding before initView and
        // initClick use them.
        ButterKnife.bind(this, inflate);
        // White background with rounded corners of 5 dp.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#FFFFFF"), dp2px(5)));

        initView();
        initClick();

        return inflate;
    }

    private void initView() {
        honorableDialogAdapter = new HonorableDialogAdapter();
        gridview.setAdapter(honorableDialogAdapter);
    }

    private void initClick() {
        gridview.setOnItemClickListener((adapterView, view, i, l) -> {
            honorableDialogAdapter.changeState(i);
            selectorPosition = i;
        });

        tv_cancel.setOnClickListener(view -> {
            dismiss();
        });

        tv_sure.setOnClickListener(view -> {
            Map<String, Object> param = new HashMap<>();
            // An empty item list makes get throw here, since no option can be selected.
            param.put("id", itemBeansList.get(selectorPosition).getItem_id());
            if (isRenew) {
                param.put("renew", 1);
            }

            AppApiService.getInstance().payProps(param,
                    new NetObserver<BaseResponse>((Activity) mContext, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addCompositeDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse entity) {
                            ToastUtils.showLong(entity.getMsg());
                            if (dialogInterface != null) {
                                dialogInterface.onClick(HonorableCarBuyDialog.this);
                            }
                            dismiss();
                        }

                        // On failure the dialog stays open with the same selection, so the user
                        // can confirm again.
                        @Override
                        public void onError(int code, String msg) {

                        }
                    });
        });
    }


    @Override
    public void dismiss() {
        // Pending payment requests are disposed after the dialog closes, so their callbacks are no
        // longer delivered.
        super.dismiss();
        cancelCompositeDisposable();
    }

    protected void addCompositeDisposable(Disposable subscription) {
        if (mDisposables == null) {
            // Created lazily, and again after each dismiss, because a disposed CompositeDisposable
            // disposes any Disposable added to it later.
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(subscription);
    }

    /**
     * 取消
     */
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            // Nulling the field makes the next request start a fresh container instead of reusing
            // one that is already disposed.
            mDisposables = null;
        }
    }


    class HonorableDialogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemBeansList.size();
        }

        @Override
        public Object getItem(int i) {
            return itemBeansList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_honorable_item, null);
            LinearLayout ll = (LinearLayout) inflate.findViewById(R.id.ll);
            TextView buy_tv_day = (TextView) inflate.findViewById(R.id.buy_tv_month);
            TextView buy_tv_num = (TextView) inflate.findViewById(R.id.tv_bean_num);
            TextView tvDiscount = (TextView) inflate.findViewById(R.id.tv_discount);
            buy_tv_day.setText(itemBeansList.get(i).getUnit());
            buy_tv_num.setText(itemBeansList.get(i).getPrice());
            // The discount label is hidden when the discount text is null or empty.
            if (TextUtils.isEmpty(itemBeansList.get(i).getDiscount())) {
                tvDiscount.setVisibility(View.GONE);
            } else {
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(itemBeansList.get(i).getDiscount());
            }
            // The selected row gets blue text and a blue background; every other row gets gray
            // styling.
            if (selectorPosition == i) {
                buy_tv_day.setTextColor(mContext.getResources().getColor(R.color.main_blue));
                buy_tv_num.setTextColor(mContext.getResources().getColor(R.color.main_blue));
                ll.setBackgroundResource(R.drawable.background_blue_no_20);
            } else {
                buy_tv_day.setTextColor(mContext.getResources().getColor(R.color.black28));
                buy_tv_num.setTextColor(mContext.getResources().getColor(R.color.color_8C8C8C));
                ll.setBackgroundResource(R.drawable.background_gray_no_20);
            }


            return inflate;
        }

        /**
         * Redrawing the grid through notifyDataSetChanged moves the highlight to pos.
         */
        public void changeState(int pos) {
            selectorPosition = pos;
            notifyDataSetChanged();
        }

    }
}
