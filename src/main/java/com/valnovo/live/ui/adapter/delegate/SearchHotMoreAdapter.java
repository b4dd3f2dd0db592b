/*
 * Shows a single clickable "more" row whose text, color and click result all come from constructor
 * arguments. The title sets the text and the flag picks the color. On a tap, the title is compared
 * with localized strings to choose the code sent to the tab listener. Layout helper and view type
 * are fixed at construction, so each instance is one fixed item in a composed list.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.ui.adapter.holder.MainViewHolder;

public class SearchHotMoreAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private String title;
    private String flag;
    private int type;
    /**
     * Optional; while it is null, taps on the row have no effect.
     */
    private onTabClickListener onTabClickListener;

    public void setOnTabClickListener(SearchHotMoreAdapter.onTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public SearchHotMoreAdapter(Context context, LayoutHelper layoutHelper,String title,String flag,int  type) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.title = title;
        this.flag =flag;
        this.type =type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout attributes on the XML root are not applied.
        return new ViewItemHeadHolder(LayoutInflater.from(mContext).inflate(R.layout.binder_more_view, null));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, final int position) {
        if (holder instanceof ViewItemHeadHolder) {
            ViewItemHeadHolder viewItemHeadHolder = (ViewItemHeadHolder) holder;
            viewItemHeadHolder.mTvMore.setText(title);
            // Only the exact flag "hotsearch" gets textColor3; any other flag, null included, gets
            // text_select.
            if (TextUtils.equals(flag,"hotsearch")){
                viewItemHeadHolder.mTvMore.setTextColor(mContext.getResources().getColor(R.color.textColor3));
            }else {
                viewItemHeadHolder.mTvMore.setTextColor(mContext.getResources().getColor(R.color.text_select));
            }
            // The title is matched against resource strings at tap time, so the match follows the
            // device language. View-all-users sends 2, view-all-videos sends 1 and
            // more-hot-search-rankings sends -1; any other title sends nothing.
            viewItemHeadHolder.itemView.setOnClickListener(v -> {
                //all users
                if (TextUtils.equals(title, StringUtils.getString(R.string.view_all_users))){
                    if (onTabClickListener!=null){
                        onTabClickListener.onTabClick(2);
                    }
                }else  if (TextUtils.equals(title, StringUtils.getString(R.string.view_all_videos))){
                    if (onTabClickListener!=null){
                        onTabClickListener.onTabClick(1);
                    }
                }else  if (TextUtils.equals(title, StringUtils.getString(R.string.view_all_users))){
                    if (onTabClickListener!=null){
                        onTabClickListener.onTabClick(3);
                    }
                }else  if (TextUtils.equals(title, StringUtils.getString(R.string.more_hot_search_rankings))){
                    if (onTabClickListener!=null){
                        onTabClickListener.onTabClick(-1);
                    }
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every instance's row uses the type given to the constructor.
        return type;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the title or flag.
        return 1;
    }

    class ViewItemHeadHolder extends MainViewHolder {
        @BindView(R.id.tv_more)
        TextView mTvMore;

        public ViewItemHeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onTabClickListener{
        void onTabClick(int position);

    }
}
