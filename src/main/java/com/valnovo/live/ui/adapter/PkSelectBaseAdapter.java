/*
 * Supplies the rows of a PK selection list from a list of strings and a type tag set together
 * through setData. For the "pkfriend_selecttime" type each value is parsed as a whole number of
 * seconds and shown as minutes with the "分钟" suffix; any other type shows the string as is.
 * setData must run before rows are drawn, because getView reads the type, and it does not refresh
 * the list itself.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnovo.live.R;

import java.util.ArrayList;

public class PkSelectBaseAdapter extends BaseAdapter {
    private ArrayList<String> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    private String mtype;

    public PkSelectBaseAdapter(Context context) {

        this.mInflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<String> list, String type) {
        this.mList = list;
        this.mtype = type;
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    /**
     * Returns no item, so a chosen row must be looked up by position in the caller's own list.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {
        // A new row is inflated on every call; the recycled view argument is not reused.
        View mView = mInflater.inflate(R.layout.item_selectpkdialog, null);
        // The title id comes from the tiui library's R class, not the app's.
        TextView tv_title = mView.findViewById(cn.tillusory.tiui.R.id.tv_title);
        if (mtype.equals("pkfriend_selecttime")) {
            // Integer division drops remaining seconds: "300" shows 5分钟 and "90" shows 1分钟. A
            // value that is not an integer would make parseInt throw.
            tv_title.setText(Integer.parseInt(mList.get(position)) / 60 + "分钟");
        } else {
            tv_title.setText(mList.get(position));
        }
        return mView;
    }
}
