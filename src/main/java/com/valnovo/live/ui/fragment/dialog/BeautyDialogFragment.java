/*
 * Lets the user tune beauty, whitening, ruddiness and filter strength with four seek bars, and
 * pick one of nine filters from a horizontal strip, in a bottom dialog with two tabs. A shared
 * BeautyParams object holds the current values. The caller may supply it, with a listener, before
 * the dialog is built; otherwise initView creates one with default values. initView loads the bars
 * from that object. After that, each bar change or filter tap writes into the object and reports
 * it to the listener, with a key that names the changed field.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnovo.live.R;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.entity.response.bean.FilterBean;
import com.valnovo.live.utils.FilterUtils;
import com.valnovo.live.widget.TCHorizontalScrollView;

import java.util.ArrayList;

public class BeautyDialogFragment extends BaseDialogFragment implements SeekBar.OnSeekBarChangeListener{
    /**
     * Kept so the bound views can be released in onDestroy.
     */
    Unbinder unbinder;

    /**
     * Filter entries in display order; an entry's position in this list is the value stored in
     * mFilterIdx.
     */
    private ArrayList<FilterBean> mFilterIDList;

    private ArrayAdapter<FilterBean> mFilterAdapter;
    @BindView(R.id.bsb_beauty)
    SeekBar bsbBeauty;
    @BindView(R.id.bsb_whitening)
    SeekBar bsbWhitening;
    @BindView(R.id.bsb_ruddy)
    SeekBar bsbRuddy;
    @BindView(R.id.bsb_filter)
    SeekBar bsbFilter;

    @BindView(R.id.tv_beauty)
    TextView tvBeauty;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_filterLevel)
    TextView tvFilterLevel;
    @BindView(R.id.ll_beauty)
    LinearLayout llBeauty;
    @BindView(android.R.id.content)
    LinearLayout content;
    @BindView(R.id.ll_filterLevel)
    LinearLayout llFilterLevel;
    @BindView(R.id.filterPicker)
    TCHorizontalScrollView mFilterPicker;

    private OnBeautyParamsChangeListener mBeautyParamsChangeListener;
    private BeautyParams mBeautyParams;

    /**
     * Call this before the dialog is created if the caller's values should seed the bars;
     * otherwise initView replaces a null object with defaults. With a listener, it is told at once
     * about five fields so it can apply them all; the filter choice itself, BEAUTYPARAM_FILTER, is
     * not among them.
     */
    public void setBeautyParamsListener(BeautyParams beautyParams, OnBeautyParamsChangeListener listener) {
        this.mBeautyParams = beautyParams;
        this.mBeautyParamsChangeListener = listener;

        if (listener != null) {
            mBeautyParamsChangeListener.onBeautyParamsChange(beautyParams, BEAUTYPARAM_BEAUTY);
            mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_WHITE);
            mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_RUDDY);
            mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_BEAUTY_STYLE);
            mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_FILTER_MIX_LEVEL);
        }
    }

    /**
     * Keys passed with each change callback to say which field of BeautyParams changed.
     */
    public static final int BEAUTYPARAM_BEAUTY = 1;
    public static final int BEAUTYPARAM_WHITE = 2;
    public static final int BEAUTYPARAM_FILTER = 3;
    public static final int BEAUTYPARAM_RUDDY = 4;
    public static final int BEAUTYPARAM_BEAUTY_STYLE = 5;
    public static final int BEAUTYPARAM_FILTER_MIX_LEVEL = 6;

    /**
     * Mutable holder shared between this dialog and its listener; the defaults 5, 3, 2, index 0
     * and 5 are what the bars show when no object is supplied.
     */
    public static class BeautyParams {
        public int mBeautyProgress = 5;
        public int mWhiteProgress = 3;
        public int mRuddyProgress = 2;
        public int mFilterIdx;
        public int mFilterMixLevel=5;

        @Override
        public String toString() {
            return "BeautyParams{" +
                    "mBeautyProgress=" + mBeautyProgress +
                    ", mWhiteProgress=" + mWhiteProgress +
                    ", mRuddyProgress=" + mRuddyProgress +
                    '}';
        }
    }

    public interface OnBeautyParamsChangeListener {
        /**
         * params is the same shared object on every call, so the receiver reads the field named by
         * key.
         */
        void onBeautyParamsChange(BeautyParams params, int key);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // One listener serves all four bars, so the bar's id selects which field to update.
        switch (seekBar.getId()) {
            case R.id.bsb_beauty:
                // The stored value is whatever FilterUtils' filtNumber returns for 9, the bar's
                // maximum and the raw progress, not the raw progress itself.
                mBeautyParams.mBeautyProgress = FilterUtils.getFilterUtilsManager().filtNumber(9, seekBar.getMax(), progress);
                if (mBeautyParamsChangeListener != null) {
                    mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_BEAUTY);
                }
                break;
            case R.id.bsb_whitening:
                mBeautyParams.mWhiteProgress = FilterUtils.getFilterUtilsManager().filtNumber(9, seekBar.getMax(), progress);
                if (mBeautyParamsChangeListener != null) {
                    mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_WHITE);
                }
                break;
            case R.id.bsb_ruddy:
                mBeautyParams.mRuddyProgress = FilterUtils.getFilterUtilsManager().filtNumber(9, seekBar.getMax(), progress);
                if (mBeautyParamsChangeListener != null) {
                    mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_RUDDY);
                }
                break;
            case R.id.bsb_filter:
                // The strength bar passes 10 to filtNumber, where the three beauty bars pass 9.
                mBeautyParams.mFilterMixLevel = FilterUtils.getFilterUtilsManager().filtNumber(10, seekBar.getMax(), progress);
                // The stored level is shown as a percentage, so level 5 reads 50%.
                tvFilterLevel.setText(mBeautyParams.mFilterMixLevel * 10 + "%");
                if (mBeautyParamsChangeListener != null) {
                    mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_FILTER_MIX_LEVEL);
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialogment_beauty, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_no_background);


        // Bound before setContentView and initView, which read every bound field.
        unbinder = ButterKnife.bind(this, v);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        initView(dialog);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initView(Dialog dialog) {
        // Falls back to defaults when setBeautyParamsListener was not called first; in that case
        // the listener also stays null, and changes are only stored.
        if (mBeautyParams == null) {
            mBeautyParams = new BeautyParams();
        }
        // Bars are seeded before the change listener is attached, so these setProgress calls do
        // not reach onProgressChanged or the listener.
        bsbBeauty.setProgress(mBeautyParams.mBeautyProgress);
        bsbWhitening.setProgress(mBeautyParams.mWhiteProgress);
        bsbRuddy.setProgress(mBeautyParams.mRuddyProgress);
        bsbFilter.setProgress(mBeautyParams.mFilterMixLevel);

        bsbBeauty.setOnSeekBarChangeListener(this);
        bsbWhitening.setOnSeekBarChangeListener(this);
        bsbRuddy.setOnSeekBarChangeListener(this);
        bsbFilter.setOnSeekBarChangeListener(this);
        // Set here because the strength bar's listener was not attached when its progress was set,
        // so onProgressChanged did not fill in this label.
        tvFilterLevel.setText(mBeautyParams.mFilterMixLevel * 10 + "%");

        // The dialog opens on the beauty tab.
        initTab(true);
        tvFilter.setOnClickListener(v -> {
            initTab(false);
        });
        tvBeauty.setOnClickListener(v -> {
            initTab(true);
        });


        // Nine entries: the first is the unfiltered image and the other eight are named filters.
        mFilterIDList = new ArrayList<FilterBean>();
        mFilterIDList.add(new FilterBean(R.mipmap.filter_orginal, "原图"));

        mFilterIDList.add(new FilterBean(R.mipmap.filter_langman, "浪漫"));
        mFilterIDList.add(new FilterBean(R.mipmap.filter_qingxin, "清新"));
        mFilterIDList.add(new FilterBean(R.mipmap.filter_weimei, "唯美"));
        mFilterIDList.add(new FilterBean(R.mipmap.filter_fennen, "粉嫩"));
        mFilterIDList.add(new FilterBean(R.mipmap.filter_huaijiu, "怀旧"));
        mFilterIDList.add(new FilterBean(R.mipmap.filter_landiao, "蓝调"));
        mFilterIDList.add(new FilterBean(R.mipmap.filter_qingliang, "清凉"));
        mFilterIDList.add(new FilterBean(R.mipmap.filter_rixi, "日系"));

        // 滤镜显示
        mFilterAdapter = new ArrayAdapter<FilterBean>(dialog.getContext(), 0, mFilterIDList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView;
                TextView textView;
                if (convertView == null)
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.filter_live_layout, null);

                imageView = convertView.findViewById(R.id.filter_image);
                textView = convertView.findViewById(R.id.filter_tv);
                // A row starts with only position 0 highlighted; selectFilter later moves the
                // highlight to the chosen entry.
                imageView.setSelected(false);
                textView.setSelected(false);
                if (position == 0) {
                    imageView.setSelected(true);
                    textView.setSelected(true);
                }
                // The click handler reads the row's position back from this tag.
                imageView.setTag(position);
                FilterBean filter = getItem(position);

                imageView.setImageDrawable(getResources().getDrawable(filter.mFilterIdx));
                textView.setText(filter.filterName);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = (Integer) view.getTag();
                        // Store the index, move the highlight, then report the change with
                        // BEAUTYPARAM_FILTER.
                        mBeautyParams.mFilterIdx = position;
                        selectFilter(mBeautyParams.mFilterIdx);
                        if (mBeautyParamsChangeListener != null)
                            mBeautyParamsChangeListener.onBeautyParamsChange(mBeautyParams, BEAUTYPARAM_FILTER);
                    }
                });

                return convertView;
            }
        };

        mFilterPicker.setAdapter(mFilterAdapter);
        // The default index 0 passes this check, so the first filter is highlighted. An
        // out-of-range index only clicks position 0 and leaves mFilterIdx unchanged.
        if (mBeautyParams.mFilterIdx >= 0 && mBeautyParams.mFilterIdx < mFilterAdapter.getCount()) {

            mFilterPicker.setClicked(mBeautyParams.mFilterIdx);
            selectFilter(mBeautyParams.mFilterIdx);
        } else {
            mFilterPicker.setClicked(0);
        }
    }

    private void selectFilter(int idx) {
        // The picker's first child is taken as the row container, holding one child per adapter
        // item in the same order.
        ViewGroup container = (ViewGroup) mFilterPicker.getChildAt(0);
        for (int i = 0; i < mFilterAdapter.getCount(); ++i) {
            View view = container.getChildAt(i);
            ImageView imageView = view.findViewById(R.id.filter_image);
            TextView textView = view.findViewById(R.id.filter_tv);

            // Rows without the image view are skipped.
            if (imageView == null) continue;
            if (i == idx) {
                imageView.setSelected(true);
                textView.setSelected(true);
            } else {
                imageView.setSelected(false);
                textView.setSelected(false);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound views when the fragment is destroyed; they must not be used
        // afterwards.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * Passing true shows the beauty section and hides the filter strip. The strength row becomes
     * INVISIBLE rather than GONE, so it still takes up its space.
     */
    private void initTab(boolean isBeauty) {
        if (isBeauty) {
            tvBeauty.setSelected(true);
            tvFilter.setSelected(false);

            llBeauty.setVisibility(View.VISIBLE);
            mFilterPicker.setVisibility(View.GONE);
            llFilterLevel.setVisibility(View.INVISIBLE);
        } else {
            tvBeauty.setSelected(false);
            tvFilter.setSelected(true);

            llBeauty.setVisibility(View.GONE);
            mFilterPicker.setVisibility(View.VISIBLE);
            llFilterLevel.setVisibility(View.VISIBLE);
        }
    }
}
