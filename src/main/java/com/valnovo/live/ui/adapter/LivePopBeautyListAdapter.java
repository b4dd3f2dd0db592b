/*
 * Supplies a two-entry menu for a beauty popup. Each row is a text label with a left icon, taken
 * from two parallel arrays by position. Tapping the text reports that position to the registered
 * listener, if one is set.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;

public class LivePopBeautyListAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Resolved once when the adapter is built; index 0 is the filter label and index 1 is
     * stickers.
     */
    private String[] arrayTxt = new String[]{
            StringUtils.getString(R.string.beauty_filter),
            StringUtils.getString(R.string.stickers)
    };

    /**
     * Must match arrayTxt in length and order, because getView indexes both arrays by the same
     * position.
     */
    private int[] arrayDrawable = new int[]{R.mipmap.meiyan, R.mipmap.tiezhi};

    public LivePopBeautyListAdapter(Context context){
        mContext = context;
    }


    private onPopClickListener onPopClickListener;

    public void setOnPopClickListener(LivePopBeautyListAdapter.onPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
    }

    @Override
    public int getCount() {
        return arrayTxt.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a data object.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is ignored.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_framgent_beauty_item, null);
        TextView live_pop_beauty_item_txt = inflate.findViewById(R.id.beauty_pannel_txt);
        live_pop_beauty_item_txt.setText(arrayTxt[position]);
        live_pop_beauty_item_txt.setCompoundDrawablesWithIntrinsicBounds(arrayDrawable[position],0,0,0);
        // The tap is on the text view. It reports the row index, 0 or 1, matching the arrays
        // above.
        live_pop_beauty_item_txt.setOnClickListener(v -> {
            if (onPopClickListener!=null){
                onPopClickListener.onPopClick(position);
            }
        });
        return inflate;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface onPopClickListener{
        void onPopClick(int position);
    }
}
