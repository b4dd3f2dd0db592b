package com.valnovo.live.ui.adapter.delegate;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.valnovo.live.R;
import com.valnovo.live.ui.adapter.holder.MainViewHolder;

/**
 * A single title row heading one section of the search results (users, videos, live).
 */
public class SearchCategoryDelegateAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    private final Context mContext;
    private final LayoutHelper mLayoutHelper;
    private final String title;
    private final int type;

    public SearchCategoryDelegateAdapter(Context context, LayoutHelper layoutHelper, String title, int type) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.title = title;
        this.type = type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, mContext.getResources().getDisplayMetrics());
        textView.setPadding(pad, pad, pad, pad / 2);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextColor(mContext.getResources().getColor(R.color.black28));
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MainViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(title);
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
