/*
 * Binds a feed of posts (MyFouncs.ListDTO) into rows showing the author's avatar and nickname, the
 * time, the content split into a hashtag title and a body, the address, and the like and comment
 * counts. Each row shows either a video player or a nested grid of thumbnails backed by a fresh
 * GrassFocuseFragmentImageAdapter. The adapter itself is the click listener for every tappable
 * child. Because one listener serves all rows, onClick walks up from the tapped view to its row,
 * reads the post stored on that row's holder, and opens a profile, topic or details screen. The
 * shared field file is overwritten by both bind and click, so it only ever reflects the last of
 * those calls.
 */
package com.valnovo.live.thr.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnovo.live.R;
import com.valnovo.live.entity.MyFouncs;
import com.valnovo.live.gsyvideoplayer.video.DynamicPlayVideo;
import com.valnovo.live.thr.activity.GrassDetailsActivity;
import com.valnovo.live.ui.dynamic.activity.TipsCircleDetailActivity;
import com.valnovo.live.ui.dynamic.expand.VideoPlayExpand;
import com.valnovo.live.ui.set.activity.OtherUserInformationActivity;
import com.valnovo.live.utils.GlideUtil;
import com.star.baselibrary.entity.GetMsg;
import com.star.baselibrary.util.ToastUtils;
import com.vincent.filepicker.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class GrassFocuseFragmentVHAdapter extends BaseAdapter<MyFouncs.ListDTO, GrassFocuseFragmentVHAdapter.GrassFocuseFragmentViewHolder> implements View.OnClickListener {

    private Context context;
    public Uri mImageUri;
    public String mImagePath;
    private int mCurrentNumber = 0;
    private boolean isNeedImagePager;
    /**
     * Compared against mCurrentNumber in isUpToMax; none of the binding or click code reads it.
     */
    private int mMaxNumber;
    private int selectPosition;
    /**
     * Replaced on every bind with that position's item, and by onClick with the clicked row's
     * item before its values are read.
     */
    private MyFouncs.ListDTO file = new MyFouncs.ListDTO();



    public GrassFocuseFragmentVHAdapter(Context context, boolean isNeedImagePager, int maxNumber, int selectPosition) {
        this(context, new ArrayList<MyFouncs.ListDTO>(), isNeedImagePager, maxNumber, selectPosition);
    }

    public GrassFocuseFragmentVHAdapter(Context context, ArrayList<MyFouncs.ListDTO> list, boolean isNeedImagePager, int maxNumber, int selectPosition) {
        super(context, list);
        this.context = context;
        this.mMaxNumber = maxNumber;
        this.isNeedImagePager = isNeedImagePager;
        this.selectPosition = selectPosition;
    }


    @Override
    public GrassFocuseFragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.thr_grass_focuse_fragemt_adapter, parent, false);
        return new GrassFocuseFragmentViewHolder(itemView);
    }

    /**
     * Holds whichever holder was bound most recently, not the one that was clicked.
     */
    private GrassFocuseFragmentViewHolder holder;

    @Override
    public void onBindViewHolder(GrassFocuseFragmentViewHolder holder, int position) {
        this.holder = holder;
        file = mList.get(position);
        // Storing the post on the holder is what lets itemOf recover the clicked row's post later;
        // the file field alone would only give the row bound last.
        holder.itemS = file;
        // getUser() is dereferenced without a check, so every post must carry a user.
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(context, file.getUser().getAvatar(), holder.grass_image_head, R.mipmap.image_log_avatar);


        holder.grass_publish_account.setText(file.getUser().getNickname());
        holder.grass_publish_sex.setVisibility(View.GONE);


        holder.grass_publish_time.setText(file.getDifftime());


        // Example: content "#Travel#Nice day" splits into ["", "Travel", "Nice day"], so the title
        // becomes "#Travel#" and the body "Nice day". Content "abc#" splits into just ["abc"],
        // because split drops trailing empties, and is shown whole. In "#A#B#C" the title is "#A#"
        // and the body is the last piece, "C".
        if (file.getContent().contains("#")) {
            // Without a first topic entry with a non-empty topic_id, no hashtag title is shown and
            // the whole content goes to the body.
            if (file.getTitle().isEmpty() || file.getTitle().get(0).getTopic_id().equals("")) {
                // Clearing the title matters because holders are recycled; otherwise a previous
                // post's hashtag would stay on this row.
                holder.gress_public_title.setText("");
                holder.gress_public_context.setText(file.getContent() + "");
            } else {
                String[] title = file.getContent().split("#");
                List<String> titleList = new ArrayList<>();
                for (String title_s : title) {
                    System.out.println(title_s);
                    titleList.add(title_s);
                }
                if (titleList.size() < 2) {
                    holder.gress_public_title.setText("");
                    holder.gress_public_context.setText(file.getContent() + "");
                } else {
                    String title_text = titleList.get(0) + "#" + titleList.get(1) + "#";
                    holder.gress_public_title.setText(title_text);
                    holder.gress_public_context.setText(titleList.get(titleList.size() - 1) + "");
                }
            }
        } else {
            holder.gress_public_title.setText("");
            holder.gress_public_context.setText(file.getContent() + "");
        }


        holder.grass_publish_address_info.setText(file.getAddress());


        // Appending "" turns each count into a String before it reaches setText.
        holder.grass_like_num.setText(file.getLike_num() + "");
        holder.grass_comments_num.setText(file.getComment_num() + "");
        // A value of 0 shows the unfilled like icon; any other value shows the filled one.
        if (file.getExtend_already_live() == 0) {
            holder.grass_like_num_image.setImageResource(R.mipmap.icon_dynamic_like_default);
        } else {
            holder.grass_like_num_image.setImageResource(R.mipmap.icon_dynamic_like);
        }

        // The adapter is the listener for every row, so onClick cannot capture this row's data
        // here and must recover it through itemOf.
        holder.grass_like_num_image.setOnClickListener(this);
        holder.grass_like_num_line.setOnClickListener(this);
        holder.grass_like_num.setOnClickListener(this);
        holder.grass_comments_num_line.setOnClickListener(this);
        holder.grass_comments_num_image.setOnClickListener(this);
        holder.grass_comments_num.setOnClickListener(this);
        holder.grass_share.setOnClickListener(this);
        holder.grass_image_head.setOnClickListener(this);
        holder.gress_public_title.setOnClickListener(this);
        GridLayoutManager gridLayoutManager = null;
        // Column count by picture count: 1 gives 1 column, 2 gives 2, 3 gives 3, 4 gives 2 (a 2×2
        // grid), and 5 or 6 give 3. A count of 0 or more than 6 hides the grid and leaves
        // gridLayoutManager null.
        switch (file.getSmallpicture().size()) {
            default:
                holder.grass_publish_recyclerView.setVisibility(View.GONE);
                break;
            case 1:
                holder.grass_publish_recyclerView.setVisibility(View.VISIBLE);
                gridLayoutManager = new GridLayoutManager(mContext, 1);
                break;
            case 2:
                holder.grass_publish_recyclerView.setVisibility(View.VISIBLE);
                gridLayoutManager = new GridLayoutManager(mContext, 2);
                break;
            case 3:
                holder.grass_publish_recyclerView.setVisibility(View.VISIBLE);
                gridLayoutManager = new GridLayoutManager(mContext, 3);
                break;
            case 4:
                holder.grass_publish_recyclerView.setVisibility(View.VISIBLE);
                gridLayoutManager = new GridLayoutManager(mContext, 2);
                break;
            case 5:
                holder.grass_publish_recyclerView.setVisibility(View.VISIBLE);
                gridLayoutManager = new GridLayoutManager(mContext, 3);
                break;
            case 6:
                holder.grass_publish_recyclerView.setVisibility(View.VISIBLE);
                gridLayoutManager = new GridLayoutManager(mContext, 3);
                break;
        }

        // An empty video string means a picture post. The visibility set in this branch replaces
        // whatever the switch above chose, so the switch's GONE does not survive for picture
        // posts. getVideo() must not be null.
        if (file.getVideo().equals("")) {

            holder.grass_publish_recyclerView.setVisibility(View.VISIBLE);
            holder.grass_video.setVisibility(View.GONE);

        } else {
            holder.grass_publish_recyclerView.setVisibility(View.GONE);
            holder.grass_video.setVisibility(View.VISIBLE);
            holder.grass_video.setVisibility(View.VISIBLE);
            // A new VideoPlayExpand is created for each bind and attached to this row's player
            // before onBind receives the position and post; the completion callback does nothing
            // and returns null as its Unit.
            VideoPlayExpand videoPlayExpand = new VideoPlayExpand();
            videoPlayExpand.recyclerItemNormalHolder(holder.grass_video);
           videoPlayExpand.onBind(position,file, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    return null;
                }
            });
        }
        // gridLayoutManager is still null here whenever the picture count fell outside 1 to 6.
        holder.grass_publish_recyclerView.setLayoutManager(gridLayoutManager);
        // A new image adapter is built on every bind. It is fed the post's small-picture list,
        // which must be an ArrayList because of that adapter's constructor cast.
        GrassFocuseFragmentImageAdapter imageAdapter = new GrassFocuseFragmentImageAdapter(context, file.getSmallpicture());
        holder.grass_publish_recyclerView.setAdapter(imageAdapter);

    }


    /**
     * frame() takes microseconds, so 4000000 picks the frame 4 seconds into a video URL.
     */
    public  static void loadCover(ImageView imageView, String url,Context context) {
        // Setting the scale type on the view as well keeps the crop consistent with the centerCrop
        // request below.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context)
                .load(url)
                .apply(
                        new RequestOptions()
                                .frame(4000000)
                                .centerCrop()
                )
                .into(imageView);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class GrassFocuseFragmentViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        private ImageView grass_image_head;
        private RelativeLayout grass_publish_title_rel;
        private TextView grass_publish_account;
        private TextView grass_publish_time;
        private ImageView grass_publish_sex;
        private LinearLayout grass_publish_context_rel;
        private TextView gress_public_title;
        private TextView gress_public_context;
        private RecyclerView grass_publish_recyclerView;
        private LinearLayout grass_address_line;
        private ImageView grass_publish_address_image;
        private TextView grass_publish_address_info;
        private LinearLayout grass_like_num_line;
        private ImageView grass_like_num_image;
        private TextView grass_like_num;
        private LinearLayout grass_comments_num_line;
        private ImageView grass_comments_num_image;
        private TextView grass_comments_num;
        private ImageView grass_share;
        private ImageView grass_more;
        private DynamicPlayVideo grass_video;
        /**
         * The post most recently bound into this row, set in onBindViewHolder and read back by
         * itemOf when a child of the row is clicked.
         */
        private MyFouncs.ListDTO itemS;
        private MyFouncs.ListDTO.TitleDTO titleDTO;

        public GrassFocuseFragmentViewHolder(View view) {
            super(view);
            grass_video = (DynamicPlayVideo) itemView.findViewById(R.id.grass_video);
            grass_image_head = (ImageView) itemView.findViewById(R.id.grass_image_head);
            grass_publish_title_rel = (RelativeLayout) itemView.findViewById(R.id.grass_publish_title_rel);
            grass_publish_account = (TextView) itemView.findViewById(R.id.grass_publish_account);
            grass_publish_time = (TextView) itemView.findViewById(R.id.grass_publish_time);
            grass_publish_sex = (ImageView) itemView.findViewById(R.id.grass_publish_sex);
            grass_publish_context_rel = (LinearLayout) itemView.findViewById(R.id.grass_publish_context_rel);
            gress_public_title = (TextView) itemView.findViewById(R.id.gress_public_title);
            gress_public_context = (TextView) itemView.findViewById(R.id.gress_public_context);
            grass_publish_recyclerView = (RecyclerView) itemView.findViewById(R.id.grass_publish_recyclerView);
            grass_address_line = (LinearLayout) itemView.findViewById(R.id.grass_address_line);
            grass_publish_address_image = (ImageView) itemView.findViewById(R.id.grass_publish_address_image);
            grass_publish_address_info = (TextView) itemView.findViewById(R.id.grass_publish_address_info);
            grass_like_num_line = (LinearLayout) itemView.findViewById(R.id.grass_like_num_line);
            grass_like_num_image = (ImageView) itemView.findViewById(R.id.grass_like_num_image);
            grass_like_num = (TextView) itemView.findViewById(R.id.grass_like_num);
            grass_comments_num_line = (LinearLayout) itemView.findViewById(R.id.grass_comments_num_line);
            grass_comments_num_image = (ImageView) itemView.findViewById(R.id.grass_comments_num_image);
            grass_comments_num = (TextView) itemView.findViewById(R.id.grass_comments_num);
            grass_share = (ImageView) itemView.findViewById(R.id.grass_share);
            grass_more = (ImageView) itemView.findViewById(R.id.grass_more);
        }
    }

    @Override
    public void onClick(View v) {
        // Once several rows are bound, the field still points at the last bound post, so it must
        // be replaced with the tapped row's post before any case below reads it.
        file = itemOf(v);
        switch (v.getId()) {
            case R.id.grass_image_head:

                Intent intent = new Intent();
                intent.setClass(mContext, OtherUserInformationActivity.class);
                intent.putExtra("user_id", file.getUser().getUser_id());
                // Opens the author's profile, passing only the user_id extra.
                mContext.startActivities(new Intent[]{intent});

                break;
            case R.id.gress_public_title:
                // Requires a first title entry whose topic_id parses as an int; an empty title
                // list or a non-numeric id throws here. circleType is always sent as 0 alongside
                // the parsed topic id.
                String title_names = file.getTitle().get(0).getTopic_id();
                int circleType2 = Integer.parseInt(title_names);
                Intent it = new Intent(mContext, TipsCircleDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("circleType", 0);
                bundle.putInt("topicId", circleType2);
                it.putExtras(bundle);
                mContext.startActivities(new Intent[]{it});
                break;
            case R.id.grass_like_num_image:
            case R.id.grass_like_num_line:
            case R.id.grass_like_num:
                onCLickLike();
                break;
            case R.id.grass_comments_num_line:
            case R.id.grass_comments_num_image:
            case R.id.grass_comments_num:
                // The details screen receives a GetMsg.ListBean, so the post's fields are copied
                // one by one into that type. Fields with no counterpart on the post (imgs_detail,
                // livemsg, privatemsg, systemplus) are set to null, and the author is copied into
                // a nested UserBean.
                GetMsg.ListBean listBean=  new GetMsg.ListBean();
                listBean.setAddress(file.getAddress());
                listBean.setComment_num(file.getComment_num());
                listBean.setContent(file.getContent());
                listBean.setCover_url(file.getCover_url());
                listBean.setCreate_time(file.getCreate_time());
                listBean.setDynamic_title(file.getDynamic_title());
                listBean.setExtend_talk(file.getExtend_talk());
                listBean.setId(file.getId());
                listBean.setImgs_detail(null);
                listBean.setIs_follow(file.getIs_follow());
                listBean.setIs_recommend(file.getIs_recommend());
                listBean.setLike_num(file.getLike_num());
                listBean.setLivemsg(null);
                listBean.setLocation(file.getLocation());

                listBean.setPicture(file.getPicture());
                listBean.setPrivateid(file.getPrivateid());
                listBean.setPrivatemsg(null);
                listBean.setRender_type(file.getRender_type());
                listBean.setSmallpicture(file.getSmallpicture());
                listBean.setType(file.getType());
                listBean.setUid(file.getUid());
                listBean.setVideo(file.getVideo());
                GetMsg.ListBean.UserBean userBean = new GetMsg.ListBean.UserBean();
                userBean.setAvatar(file.getUser().getAvatar());
                userBean.setFollow_num(file.getUser().getFollow_num());
                userBean.setNickname(file.getUser().getNickname());
                userBean.setUser_id(file.getUser().getUser_id());
                listBean.setUser(userBean);
                listBean.setSystemplus(null);
                Intent to = new Intent(mContext,GrassDetailsActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an
                // Activity context. The bean travels under the extra key "100002".
                to.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                to.putExtra("100002",listBean);
                mContext.startActivity(to);
                break;
            case R.id.grass_share:
                // Sharing only shows a toast with the share string.
                ToastUtils.showLong(StringUtils.getString(R.string.share));
                break;
            default:
                break;
        }
    }

    /**
     * True once the count given to setCurrentNumber reaches the constructor's maxNumber; for
     * example, a current count of 9 with a maximum of 9 returns true.
     */
    public boolean isUpToMax() {
        return mCurrentNumber >= mMaxNumber;
    }

    public void setCurrentNumber(int currentNumber) {
        this.mCurrentNumber = currentNumber;
    }

    /**
     * Reads the file field, which onClick has just set to the tapped row's post.
     */
    private void onCLickLike() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("fcmid", file.getId());
    }

    /**
     * Climbs parents until it reaches the view whose parent is a RecyclerView, which is the row,
     * and then returns the post stored on that row's holder. The tapped view must be attached
     * inside a RecyclerView. All views given this listener sit outside the nested picture grid; a
     * view inside that grid would stop the walk at the inner list, whose holders are
     * PickViewHolder and fail this cast.
     */
    private MyFouncs.ListDTO itemOf(View v) {
        View row = v;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return ((GrassFocuseFragmentViewHolder) ((RecyclerView) row.getParent()).getChildViewHolder(row)).itemS;
    }
}
