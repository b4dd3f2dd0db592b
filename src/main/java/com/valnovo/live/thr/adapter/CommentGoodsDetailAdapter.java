/*
 * Renders a list of top-level comments, each with avatar, nickname, time, text, like state and
 * count, an image grid, and a nested list of replies. onBindViewHolder reads everything from mList
 * at the bound position. The image grid gets a new CommentGoodsImageAdapter built from the
 * comma-separated imgs string, and the reply list gets a new CommentGoodsDetailImageAdapter over
 * the comment's evaluate list. User actions are not handled here: likes, name taps and long
 * presses are sent through ObserverManager with numeric codes, and taps on the reply list or the
 * total line open CommentItemDetailActivity.
 */
package com.valnovo.live.thr.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnovo.live.R;
import com.valnovo.live.thr.entity.GrassComment;
import com.valnovo.live.thr.view.WirthRecyclerView;
import com.valnovo.live.ui.dynamic.activity.CommentItemDetailActivity;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.TextSpannableUtil;
import com.star.baselibrary.util.intface.ObserverManager;
import com.vincent.filepicker.adapter.BaseAdapter;

import java.util.ArrayList;

public class CommentGoodsDetailAdapter extends BaseAdapter<GrassComment.ListBean, CommentGoodsDetailAdapter.PickViewHolder> {
    /**
     * Number of columns in the image grid of each comment.
     */
    public static final int COLUMN_NUMBER = 3;

    /**
     * Replaced on every bind that has images, so it only ever refers to the grid of the row bound
     * most recently.
     */
    private CommentGoodsImageAdapter adapterImage;
    /**
     * Like adapterImage, this is overwritten on each bind that has replies and refers only to the
     * last such row.
     */
    private CommentGoodsDetailImageAdapter adapterPL;//评论列表的适配器
    private String TAG = CommentGoodsDetailAdapter.class.getSimpleName();
    public String mImagePath;
    public Uri mImageUri;

    public CommentGoodsDetailAdapter(Context context, ArrayList<GrassComment.ListBean> list) {
        super(context, list);
    }

    /**
     * Starts with an empty list, so getItemCount is 0 until data is supplied through the base
     * adapter.
     */
    public CommentGoodsDetailAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    @Override
    public PickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.list_image_pick_2, parent, false);
        return new PickViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PickViewHolder holder, final int position) {
        System.out.println("  mList: " + mList);
        // These guards return before anything is bound, so a recycled holder would keep whatever
        // the previous row showed.
        if (mList == null) {
            Log.d(TAG, "mList id null!");
            return;
        }

        if (holder == null) {
            Log.d(TAG, "holder id null!");
            return;
        }
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(mContext,
                mList.get(position).getUserdetail().getAvatar(), holder.fir_image_head, R.mipmap.pexels_photo_yhtx);
        holder.fir_publish_account.setText(mList.get(position).getUserdetail().getNickname());
        // Concatenating with "" turns the returned value into text, and a null value shows as the
        // word null.
        holder.fir_publish_time.setText(mList.get(position).getCreate_time()+"");
        holder.fir_publish_info.setText(mList.get(position).getContent()+"");
        TextSpannableUtil.INSTANCE.addTextClick(holder.fir_publish_info, mList.get(position).getUserdetail().getNickname(),R.color.black28,s -> null);
        // Only the value 1 selects the liked icon; any other value shows the default icon.
        if (mList.get(position).getUserlivecheck() ==1){
            /** 点状态*/
            holder.fir_publish_focus.setImageResource(R.mipmap.icon_dynamic_like);
        }else{
            /** 默认状态*/
            holder.fir_publish_focus.setImageResource(R.mipmap.icon_dynamic_like_default);
        }

        holder.fir_publish_focus_num.setText(mList.get(position).getLike_count()+"");
        // This text is overwritten further down. The evaluate_count branch sets it to the count,
        // and the final evaluate-list check sets the "total of comments" sentence, so only the
        // last write that applies is shown.
        holder.fir_publish_li_ada_total.setText(""+mList.get(position).getContent());
        int evaluate_count = mList.get(position).getEvaluate_count();
        // Visibility of the total line and reply list is decided here and again below, and the
        // later check wins. For example, with evaluate_count 3 and an empty evaluate list, both
        // views end up hidden; with evaluate_count 0 and two replies in the list, both are shown
        // again.
        if (evaluate_count == 0) {
            holder.fir_publish_li_ada_total.setVisibility(View.GONE);
            holder.scond_publish_recyclerView.setVisibility(View.GONE);
        } else {
            holder.fir_publish_li_ada_total.setVisibility(View.VISIBLE);
            holder.scond_publish_recyclerView.setVisibility(View.VISIBLE);
            holder.fir_publish_li_ada_total.setText(""+evaluate_count);
        }

        // imgs must be non-null, because isEmpty is called on it directly; an empty string hides
        // the grid.
        if (mList.get(position).getImgs().isEmpty()) {
            holder.fir_publish_recyclerView.setVisibility(View.GONE);
        } else {
            holder.fir_publish_recyclerView.setVisibility(View.VISIBLE);
            // Example: "a.jpg,b.jpg\n" splits into "a.jpg" and "b.jpg\n", and the replaceAll below
            // strips the line break. Java's split also drops trailing empty entries, so a trailing
            // comma adds no cell.
            String[] split = mList.get(position).getImgs().split(",");
            // The raw list holds the path strings, and CommentGoodsImageAdapter hands each element
            // straight to Glide as its load source.
            ArrayList allPath = new ArrayList<>();
            for (String s : split) {
                System.out.println(s);
                s = s.replaceAll("\r|\n","");
                allPath.add(s);

            }
            // With 3 columns, five images fill two rows: three cells, then two.
            GridLayoutManager manager = new GridLayoutManager(mContext, COLUMN_NUMBER);
            holder.fir_publish_recyclerView.setLayoutManager(manager);
            adapterImage = new CommentGoodsImageAdapter(mContext, allPath);
            holder.fir_publish_recyclerView.setAdapter(adapterImage);
        }

        // Hides both views when the comment has no replies, which overrides the evaluate_count
        // branch above.
        if (mList.get(position).getEvaluate().size() == 0 || mList.size() == 0) {
            holder.scond_publish_recyclerView.setVisibility(View.GONE);
            holder.fir_publish_li_ada_total.setVisibility(View.GONE);
        } else {
            holder.scond_publish_recyclerView.setVisibility(View.VISIBLE);
            holder.fir_publish_li_ada_total.setVisibility(View.VISIBLE);
            ArrayList<GrassComment.ListBean.EvaluateBean> beanArrayList = new ArrayList<>();

            // The cast requires the evaluate list to be an ArrayList at runtime; any other List
            // implementation throws ClassCastException here.
            beanArrayList = (ArrayList<GrassComment.ListBean.EvaluateBean>) mList.get(position).getEvaluate();
            holder.scond_publish_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            adapterPL = new CommentGoodsDetailImageAdapter(mContext, beanArrayList);
            holder.scond_publish_recyclerView.setAdapter(adapterPL);
        }

        // Each listener captures the position at bind time and is registered again on every bind,
        // so a recycled holder always acts on the row it currently shows.
        holder.scond_publish_recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CommentItemDetailActivity.class);
                // This path sends id and adapterPosition as strings. The total-line tap below
                // sends the same keys as ints in a Bundle, plus fromType 1, so the activity
                // receives different extra types depending on which view was tapped.
                intent.putExtra("id", mList.get(position).getId() + "");
                intent.putExtra("adapterPosition", position + "");
                mContext.startActivities(new Intent[]{intent});
            }
        });

        // The like icon and the like count send the same notification: code 1013, the comment id
        // as a string, and no payload.
        holder.fir_publish_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ObserverManager.getInstance().notifyObserver(1013, "" + mList.get(position).getId(), null);
            }
        });

        holder.fir_publish_focus_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ObserverManager.getInstance().notifyObserver(1013, "" + mList.get(position).getId(), null);
            }
        });

        if (mList.get(position).getEvaluate().size() == 0) {
            holder.fir_publish_li_ada_total.setVisibility(View.GONE);
        } else {
            holder.fir_publish_li_ada_total.setVisibility(View.VISIBLE);
            // The text is built as prefix string + getTotal() + suffix string, using the two
            // total_of_comments resources.
            holder.fir_publish_li_ada_total.setText(mContext.getResources().getString(R.string.total_of_comments_1) + mList.get(position).getTotal() + mContext.getResources().getString(R.string.total_of_comments_2));
        }

        holder.fir_publish_li_ada_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommentItemDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", mList.get(position).getId());
                bundle.putInt("adapterPosition", position);
                bundle.putInt("fromType", 1);
                intent.putExtras(bundle);
                mContext.startActivities(new Intent[]{intent});
            }
        });

        // A tap on the commenter's name sends code 1017 with "1" and the whole comment bean. The
        // reply adapter uses "2" and "3" with the same code for its own name taps.
        holder.fir_publish_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击发表评论的用户名
                ObserverManager.getInstance().notifyObserver(1017, "1", mList.get(position));
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // 长按某一条
                ObserverManager.getInstance().notifyObserver(1018, "", mList.get(position));
                // Returning true marks the long press as consumed, so Android does not also
                // deliver a click to the row.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads mList directly, so unlike onBindViewHolder it has no null guard.
        return mList.size();
    }

    /**
     * Looks up the row's views once per inflation so that every bind can reuse them.
     */
    class PickViewHolder extends RecyclerView.ViewHolder {

        private ImageView fir_image_head, fir_publish_focus;
        private TextView fir_publish_account, fir_publish_time, fir_publish_focus_num, fir_publish_info, fir_publish_li_ada_total;
        private RecyclerView fir_publish_recyclerView;
        private WirthRecyclerView scond_publish_recyclerView;


        public PickViewHolder(View itemView) {
            super(itemView);
            fir_image_head = (ImageView) itemView.findViewById(R.id.fir_image_head);
            fir_publish_focus = (ImageView) itemView.findViewById(R.id.fir_publish_focus);
            fir_publish_account = (TextView) itemView.findViewById(R.id.fir_publish_account);
            fir_publish_time = (TextView) itemView.findViewById(R.id.fir_publish_time);
            fir_publish_focus_num = (TextView) itemView.findViewById(R.id.fir_publish_focus_num);
            fir_publish_info = (TextView) itemView.findViewById(R.id.fir_publish_info);
            fir_publish_li_ada_total = (TextView) itemView.findViewById(R.id.fir_publish_li_ada_total);

            fir_publish_recyclerView = (RecyclerView) itemView.findViewById(R.id.fir_publish_recyclerView);
            scond_publish_recyclerView = (WirthRecyclerView) itemView.findViewById(R.id.scond_publish_recyclerView);
        }
    }
}
