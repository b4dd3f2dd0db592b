/*
 * Flattens grouped country lists into one scrolling list with a sticky group header, a side letter
 * index and a text filter. setData must run first: it builds the flat row list, the group titles
 * handed to the LetterView and a title-to-number map, and keeps a second reference to the full
 * list. Header ids and header titles come from mapping a row back to its group through
 * getSortType. While a filter is active, rows are first matched back into the full list by area
 * and code. The filter swaps the shown row list and restores the full one on an empty query.
 */
package com.valnovo.live.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.CountryListResponse;
import com.valnovo.live.widget.LetterView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseCountryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements  StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, Filterable{

    private LetterView mLetterView;
    /**
     * Group titles in response order, passed to the letter view and returned by getTitleList;
     * setData appends to it without clearing it first.
     */
    private List<String> mLetters = new ArrayList<>();
    /**
     * Rows currently shown; null until setData, which getItemCount treats as zero rows.
     */
    private List<CountryListResponse.ListBean> listBeans;
    private List<CountryListResponse.ListBean> mBackData;//复制一份全部数据，用于模糊查询后点击叉号数据恢复
    /**
     * The grouped response from setData; getSortType walks its group sizes, and header titles are
     * read from it by group index.
     */
    private List<CountryListResponse> mCountryList;
    private int baseCount;
    /**
     * The hot title maps to 1 and every other title to the running row count of non-hot groups up
     * to and including it, e.g. groups hot(5), A(3), B(4) give hot→1, A→3, B→7.
     */
    private ArrayMap<String,Integer> arrayMap;

    private onCountryItemClick onCountryItemClick;
    public void setOnCountryItemClick(onCountryItemClick onCountryItemClick) {
        this.onCountryItemClick = onCountryItemClick;
    }

    public ChooseCountryListAdapter(LetterView mLetterView){
        this.mLetterView = mLetterView;
        arrayMap = new ArrayMap<>();
    }


    public void setData(List<CountryListResponse> countryListResponseList) {
        mCountryList = countryListResponseList;
        listBeans = new ArrayList<>();
        for (int i = 0; i < mCountryList.size(); i++) {
            if (listBeans != null) {
                CountryListResponse response = mCountryList.get(i);
                String title = response.getTitle();
                if (TextUtils.equals(title, StringUtils.getString(R.string.hot))) {
                    mLetters.add(StringUtils.getString(R.string.hot));
                    arrayMap.put(StringUtils.getString(R.string.hot),1);
                } else {
                    baseCount = response.getList().size() + baseCount;
                    mLetters.add(title);
                    arrayMap.put(title,baseCount);
                }
                // Rows of every group, hot included, are appended in response order, so each group
                // fills one contiguous block; getSortType depends on this layout.
                listBeans.addAll(response.getList());
            }
        }
        mLetterView.setLetters(mLetters);
        // mBackData gets the same list object, not a copy; getGroupIndex uses this reference
        // equality to tell the unfiltered state from the filtered one.
        mBackData = listBeans;
        notifyDataSetChanged();
    }

    public List<String> getTitleList() {
        // Returns null rather than an empty list when there are no titles.
        return mLetters.size() > 0 ? mLetters : null;
    }

    public ArrayMap<String, Integer> getArrayMap() {
        return arrayMap;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows of one group return the same id, which is how the sticky header adapter puts them
        // under a single header.
        return getGroupIndex(position);
    }

    // Maps a shown row to its group index, walking the full list in order when rows are filtered.
    private int getGroupIndex(int position) {
        // Unfiltered, a row's position in the shown list is also its position in the full list.
        if (listBeans == mBackData) return getSortType(position);
        // Filtered rows keep the full list's order, so each row is found by scanning forward from
        // the previous match on area and code. If there is no match, the scan stops at the last
        // full-list row. E.g. full [X,Y,Z] and filtered [Z]: position 0 ends with backPos 2, Z's
        // group.
        int backPos = -1;
        for (int i = 0; i <= position; i++) {
            CountryListResponse.ListBean bean = listBeans.get(i);
            do {
                backPos++;
            } while (backPos < mBackData.size() - 1
                    && !(TextUtils.equals(mBackData.get(backPos).getArea(), bean.getArea())
                    && TextUtils.equals(mBackData.get(backPos).getCode(), bean.getCode())));
        }
        return getSortType(backPos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.watch_history_item_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header layout's root view must be a TextView for this cast to hold.
        TextView textView = (TextView) holder.itemView;
        textView.setBackgroundColor(textView.getResources().getColor(R.color.white));
        textView.setTextColor(textView.getResources().getColor(R.color.black28));
        textView.setText(mCountryList.get(getGroupIndex(position)).getTitle());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_country_item, parent, false);
        return new ContentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ContentViewHolder contentHolder = (ContentViewHolder) holder;
        // The code gets a "+" prefix, so a code of 86 shows as "+86".
        contentHolder.country_name.setText(listBeans.get(position).getArea());
        contentHolder.country_code.setText("+" + listBeans.get(position).getCode());
        // The click reads listBeans at click time at the position captured at bind, and does
        // nothing when no callback is set.
        contentHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCountryItemClick != null){
                    onCountryItemClick.onClickListener(listBeans.get(position).getArea(), listBeans.get(position).getCode());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

    }

    class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.country_name)
        TextView country_name;
        @BindView(R.id.country_code)
        TextView country_code;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //  matpositon,返回所属分组的包含title的position
    public int getSortType(int matpositon) {
        // Each group whose start is not after matpositon is counted, so the result is the index of
        // the group containing that row. Sizes 5,3,4 and matpositon 6: groups start at 0, 5 and 8,
        // and 8 > 6 breaks, returning 1. A position past the end gives the last index; an empty
        // mCountryList gives -1.
        int countNum = 0;
        int sortType = -1;
        for (int i = 0; i < mCountryList.size(); i++) {
            if (matpositon < countNum) {
                break;
            } else {
                sortType++;
                countNum = countNum + mCountryList.get(i).getList().size();
            }
        }
        return sortType;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Android's Filter runs performFiltering on a worker thread and publishResults on the
            // main thread, where listBeans is replaced.
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                ArrayList<CountryListResponse.ListBean> filteredBeans = new ArrayList<>();
                String string = charSequence.toString();
                if (TextUtils.isEmpty(string)){
                    // An empty query hands back the full list object itself, so listBeans becomes
                    // identical to mBackData again; the cast holds because setData builds an
                    // ArrayList.
                    filteredBeans = (ArrayList<CountryListResponse.ListBean>) mBackData;
                }else {
                    for (CountryListResponse.ListBean listBean: mBackData) {
                        // Case-sensitive substring match on area, code or pinyin. Matches are
                        // copied into new beans holding only those three fields, which is why
                        // getGroupIndex compares values and not references.
                        if (listBean.getArea().contains(string) || listBean.getCode().contains(string) || listBean.getPinyin().contains(string)){
                            CountryListResponse.ListBean lBean = new CountryListResponse.ListBean();
                            lBean.setArea(listBean.getArea());
                            lBean.setCode(listBean.getCode());
                            lBean.setPinyin(listBean.getPinyin());
                            filteredBeans.add(lBean);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredBeans;
                filterResults.count = filteredBeans.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                listBeans = (ArrayList<CountryListResponse.ListBean>) filterResults.values;
                // The list is always replaced and a refresh is always posted.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Receives the area and code of the tapped row.
     */
    public interface onCountryItemClick {
         void onClickListener(String mCountry, String mCode);
    }
}
