/*
 * Binds RecentlyNoticeDetailResponse entries into timeline rows of adapter_recently_timeline_item:
 * time, title, cover image, an optional day and month header, and an indicator line. The header
 * decision reads the neighbouring entry from getData(), so the data list must stay in the same
 * order as the rows on screen.
 */
package com.valnovo.live.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.RecentlyNoticeDetailResponse;
import com.valnovo.live.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class RecentNoticeAdapter extends BaseQuickAdapter<RecentlyNoticeDetailResponse, BaseViewHolder> {
    /**
     * Not used for header visibility; a header depends on list position, not on bind order.
     */
    List<String> dataStrList = new ArrayList<>();

    public RecentNoticeAdapter() {
        super(R.layout.adapter_recently_timeline_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentlyNoticeDetailResponse item) {
        helper.setText(R.id.time_tv, item.getTime())
                .setText(R.id.title_tv, item.getTitle());
        ImageView image_iv = (ImageView) helper.getView(R.id.image_iv);
        GlideUtil.getInstance().loadRectangleWHDefaultCorner(helper.itemView.getContext(), item.getLive_cover(), image_iv);

        TextView tv_date = (TextView) helper.getView(R.id.tv_date);
        TextView tv_month = (TextView) helper.getView(R.id.tv_month);
        View tv_line = helper.getView(R.id.tv_line);

        String date_str = item.getDate_str();
        // The day and month header shows only when this date is not contained in the date of the
        // previous row in the list, so it does not depend on bind order.
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        if (pos <= 0) {
            tv_date.setVisibility(View.VISIBLE);
            tv_month.setVisibility(View.VISIBLE);
            // Characters 0–1 of date_str fill tv_date and characters 3–4 fill tv_month, with index
            // 2 skipped; a date_str shorter than five characters throws
            // StringIndexOutOfBoundsException.
            tv_date.setText(date_str.substring(0, 2));
            tv_month.setText(item.getDate_str().substring(3, 5));
        } else {
            // Because this uses contains, the header is hidden when the row above has an equal
            // date_str, and also when its longer date_str holds this one.
            if (!getData().get(pos - 1).getDate_str().contains(item.getDate_str())) {
                tv_date.setVisibility(View.VISIBLE);
                tv_month.setVisibility(View.VISIBLE);
                tv_date.setText(date_str.substring(0, 2));
                tv_month.setText(item.getDate_str().substring(3, 5));
            } else {
                tv_date.setVisibility(View.GONE);
                tv_month.setVisibility(View.GONE);
            }
        }
        // A time_status of "0" picks timeline_other_indictor; any other value, null included,
        // picks timeline_begin_indictor.
        if (TextUtils.equals("0", item.getTime_status())) {
            tv_line.setBackgroundResource(R.drawable.timeline_other_indictor);
        } else {
            tv_line.setBackgroundResource(R.drawable.timeline_begin_indictor);
        }

    }
}
