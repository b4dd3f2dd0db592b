/*
 * Renders the replies under one comment: avatar, nickname, time, reply text, like state and, when
 * the reply is addressed to someone, that user's name with its surrounding labels.
 * CommentGoodsDetailAdapter creates one of these per comment row and gives it that comment's
 * evaluate list. Every user action is passed on through ObserverManager. Likes use code 1014 with
 * the reply id, and a long press uses 1019 with the bean. Name or row taps use 1017 with "2" for
 * the author or "3" for the addressed user, each carrying the reply bean.
 */
package com.valnovo.live.thr.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnovo.live.R;
import com.valnovo.live.thr.entity.GrassComment;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.TextSpannableUtil;
import com.star.baselibrary.util.intface.ObserverManager;
import com.vincent.filepicker.adapter.BaseAdapter;

import java.util.ArrayList;

public class CommentGoodsDetailImageAdapter extends BaseAdapter<GrassComment.ListBean.EvaluateBean, CommentGoodsDetailImageAdapter.PickViewHolder> {
    public static final int COLUMN_NUMBER = 3;
    private String TAG = CommentGoodsDetailImageAdapter.class.getSimpleName();
    public String mImagePath;
    public Uri mImageUri;

    /**
     * The list becomes the base adapter's mList, which every bind and getItemCount read.
     */
    public CommentGoodsDetailImageAdapter(Context context, ArrayList<GrassComment.ListBean.EvaluateBean> list) {
        super(context, list);
    }

    public CommentGoodsDetailImageAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    @Override
    public PickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.list_image_pick_3, parent, false);
        return new PickViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PickViewHolder holder, final int position) {
        System.out.println("  mList: " + mList);
        Log.e("评论列表====3:", mList + "");
        // These guards return before binding, so a recycled row keeps the previous reply's
        // content.
        if (mList == null) {
            Log.d(TAG, "mList id null!");
            return;
        }

        if (holder == null) {
            Log.d(TAG, "holder id null!");
            return;
        }
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(mContext,
                mList.get(position).getUserdetail().getAvatar(), holder.fir_image_head_3, R.mipmap.pexels_photo_yhtx);
        // getTouid() must return non-null here. A null nickname on it hides all four reply-to
        // views together, so that section is either shown whole or not at all.
        if (mList.get(position).getTouid().getNickname() == null) {
            holder.reply.setVisibility(View.GONE);
            holder.reply_account_rel.setVisibility(View.GONE);
            holder.reply_account.setVisibility(View.GONE);
            holder.reply_symbol.setVisibility(View.GONE);


        } else {
            holder.reply.setVisibility(View.VISIBLE);
            holder.reply_account.setVisibility(View.VISIBLE);
            holder.reply_symbol.setVisibility(View.VISIBLE);
            holder.reply_account_rel.setVisibility(View.VISIBLE);

        }


        holder.fir_publish_account_3.setText(mList.get(position).getUserdetail().getNickname());
        holder.fir_publish_time.setText(mList.get(position).getCreate_time());
        // The addressed name is set even when its views were just hidden, which keeps the text in
        // step with the current reply.
        holder.reply_account.setText(mList.get(position).getTouid().getNickname());
        holder.reply_test.setText(mList.get(position).getContent());
        TextSpannableUtil.INSTANCE.addTextClick(holder.fir_publish_account_3,  mList.get(position).getUserdetail().getNickname(),R.color.black28,s -> null);
        TextSpannableUtil.INSTANCE.addTextClick(holder.reply_test,  mList.get(position).getUserdetail().getNickname(),R.color.black28,s -> null);
        // Only the value 1 shows the liked icon; any other value shows the default icon.
        if (mList.get(position).getUserlivecheck() ==1){
            /** 点状态*/
            holder.fir_publish_focus.setImageResource(R.mipmap.icon_dynamic_like);
        }else{
            /** 默认状态*/
            holder.fir_publish_focus.setImageResource(R.mipmap.icon_dynamic_like_default);
        }

        //点赞
        holder.fir_publish_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses code 1014, whereas a like on the parent comment uses 1013, so observers can
                // tell reply likes from comment likes by the code.
                ObserverManager.getInstance().notifyObserver(1014, "" + mList.get(position).getId(), null);
            }
        });
        //长按
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // 长按某一条
                ObserverManager.getInstance().notifyObserver(1019, "", mList.get(position));
                // Returns false, unlike the parent adapter's true, so the long press is reported
                // as not consumed.
                return false;
            }
        });
        //回复
        holder.fir_publish_account_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObserverManager.getInstance().notifyObserver(1017, "2", mList.get(position));
            }
        });

        // A tap anywhere on the row container sends the same "2" notification as a tap on the
        // author name.
        holder.item_item_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObserverManager.getInstance().notifyObserver(1017, "2", mList.get(position));
            }
        });
//回复

        holder.reply_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObserverManager.getInstance().notifyObserver(1017, "3", mList.get(position));
            }
        });

        // The addressed-user container and its name text both send "3", so a tap on either one
        // behaves the same.
        holder.reply_account_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObserverManager.getInstance().notifyObserver(1017, "3", mList.get(position));
            }
        });


    }

    @Override
    public int getItemCount() {
        // Reads mList without the null guard used in onBindViewHolder.
        return mList.size();
    }

    /**
     * Caches the reply row's views, which are looked up once when the row is inflated.
     */
    class PickViewHolder extends RecyclerView.ViewHolder {
        private ImageView fir_image_head_3, fir_publish_focus;
        private TextView fir_publish_account_3, fir_publish_time,reply_account, reply_test,reply,reply_symbol;
        private LinearLayout item_item_lin;
        private RelativeLayout reply_account_rel;

        public PickViewHolder(View itemView) {
            super(itemView);
            fir_image_head_3 = (ImageView) itemView.findViewById(R.id.fir_image_head_3);
            fir_publish_focus = (ImageView) itemView.findViewById(R.id.fir_publish_focus);
            item_item_lin = (LinearLayout) itemView.findViewById(R.id.item_item_lin);
            reply_account_rel =(RelativeLayout)  itemView.findViewById(R.id.reply_account_rel);
            fir_publish_account_3 = (TextView) itemView.findViewById(R.id.fir_publish_account_3);
            fir_publish_time = (TextView) itemView.findViewById(R.id.fir_publish_time);
            reply_account = (TextView) itemView.findViewById(R.id.reply_account);
            reply_test = (TextView) itemView.findViewById(R.id.reply_test);
            reply = (TextView)itemView.findViewById(R.id.reply);
            reply_symbol = (TextView)itemView.findViewById(R.id.reply_symbol);



        }
    }
}
