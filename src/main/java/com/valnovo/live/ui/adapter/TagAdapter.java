package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnovo.live.R;
import com.valnovo.live.entity.response.bean.InterestindexBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Interest tags for FlowTagLayout. A tag whose selected flag is "1" starts selected.
 */
public class TagAdapter extends BaseAdapter {
    private final Context context;
    private final List<InterestindexBean> list = new ArrayList<>();

    public TagAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the tags. */
    public void onlyAddAll(List<InterestindexBean> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public InterestindexBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Grey when unselected, tinted when selected; FlowTagLayout toggles the selected state. */
    private StateListDrawable tagBackground(float radius) {
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(radius);
        normal.setColor(0xFFF2F2F2);
        GradientDrawable selected = new GradientDrawable();
        selected.setCornerRadius(radius);
        selected.setColor(0xFFFFD9E4);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        InterestindexBean bean = getItem(position);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(bean.getName());
        tv.setSelected("1".equals(bean.getSelected()));
        tv.setTextColor(context.getResources().getColor(R.color.black28));
        tv.setBackground(tagBackground(pad * 2));
        return tv;
    }
}
