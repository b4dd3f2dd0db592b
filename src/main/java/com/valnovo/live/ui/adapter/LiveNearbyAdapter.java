/*
 * Binds each LiveNearbyBean into one grid cell. The cell shows a rounded cover image, the audience
 * count, the distance, a gender icon and a label badge chosen by the item's type. BaseQuickAdapter
 * calls convert once for each row it shows, passing a holder inflated from
 * adapter_live_nearby_item. Because holders are recycled, every field convert touches must be set
 * again on each bind. The cell's size is also recomputed on every bind from the current screen
 * width.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.ui.live.entity.LiveNearbyBean;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GlideUtil;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.star.baselibrary.util.SizeUtils;

/**
 * 直播广场adapter
 */
public class LiveNearbyAdapter extends BaseQuickAdapter<LiveNearbyBean, BaseViewHolder> {
    GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    private GSYVideoHelper videoHelper;
    /**
     * Overwritten on every bind with the bound row's context, then passed to the cover image
     * loader.
     */
    private Context context;

    public LiveNearbyAdapter() {
        // The layout id given to the base class is the one every row holder is inflated from.
        super(R.layout.adapter_live_nearby_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveNearbyBean item) {
        context = helper.itemView.getContext();
        ConstraintLayout itemView = helper.itemView.findViewById(R.id.item_layout);
        ImageView imageView = helper.itemView.findViewById(R.id.img_tu);
        ImageView img_label = helper.itemView.findViewById(R.id.img_label);
        TextView tv_distance = helper.itemView.findViewById(R.id.tv_distance);
        // The cover is loaded with a custom corner value of 12.
        GlideUtil.getInstance().loadWebpCustomCorner(context,item.getCover_url(), imageView, 12);
        // Appending "" turns the number into a CharSequence. An int argument would select the
        // string-resource overload of setText instead.
        helper.setText(R.id.tv_num, item.getAudience() + "");
        // The distance gets a fixed suffix, so a distance of 3.5 shows as "3.5Km".
        tv_distance.setText(item.getDistance() +"Km");
        // Only the gender strings "0", "1" and "2" touch iv_sex: "0" hides it, "1" shows the male
        // icon and "2" shows the female icon. For null or any other value, the icon keeps whatever
        // an earlier bind of this holder left there.
        if(item.getGender()!=null){
            if(item.getGender().equals("0")){
                helper.setVisible(R.id.iv_sex, false);
            }else if(item.getGender().equals("1")){
                helper.setVisible(R.id.iv_sex, true);
                helper.setImageResource(R.id.iv_sex, R.mipmap.icon_label_gender_male);
            }else if(item.getGender().equals("2")){
                helper.setVisible(R.id.iv_sex, true);
                helper.setImageResource(R.id.iv_sex, R.mipmap.icon_label_gender_female);
            }
        }
        // Only the exact value "en" selects the English badge art; any other value uses the
        // default art.
        String locallanguage = MyApplication.getInstance().getProperty("locallanguage");

        // The badge is made visible before the switch, so a recycled holder hidden by type 0 shows
        // again for types 1 to 9.
        img_label.setVisibility(View.VISIBLE);
        // Types 0 and any value outside 1 to 9 hide the badge. Types 1 to 9 each pick one badge
        // image, in an English or default variant.
        switch (item.getType())
        {
            case 0:
                img_label.setVisibility(View.GONE);
                break;
            case 1://通行证ID
                if (locallanguage.equals("en")) {
                    img_label.setImageResource(R.mipmap.icon_label_pass_en);
                }else {
                    img_label.setImageResource(R.mipmap.icon_label_pass);
                }
                break;
            case 2://门票
                if (locallanguage.equals("en")) {
                    img_label.setImageResource(R.mipmap.icon_label_tickets_en);
                }else {
                    img_label.setImageResource(R.mipmap.icon_label_tickets);
                }
                break;
            case 3://定时
                if (locallanguage.equals("en")) {
                    img_label.setImageResource(R.mipmap.icon_label_timing_en);
                }else {
                    img_label.setImageResource(R.mipmap.icon_label_timing);
                }
                break;
            case 4://月票
                if (locallanguage.equals("en")) {
                    img_label.setImageResource(R.mipmap.icon_label_vip_en);
                }else {
                    img_label.setImageResource(R.mipmap.icon_label_vip);
                }
                break;
            case 5:
                if (locallanguage.equals("en")) {
                    img_label.setImageResource(R.mipmap.icon_label_guide_en);
                }else {
                    img_label.setImageResource(R.mipmap.icon_label_guide);
                }
                break;
            case 6:
                if (locallanguage.equals("en")) {
                    img_label.setImageResource(R.mipmap.icon_label_pk_en);
                }else {
                    img_label.setImageResource(R.mipmap.icon_label_pk);
                }
                break;
            case 7:
                if (locallanguage.equals("en")) {
                    img_label.setImageResource(R.mipmap.icon_label_heroes_en);
                }else {
                    img_label.setImageResource(R.mipmap.icon_label_heroes);
                }
                break;
            case 8:
                if (locallanguage.equals("en")) {
                    img_label.setImageResource(R.mipmap.icon_label_rmzb_en);
                }else {
                    img_label.setImageResource(R.mipmap.icon_label_rmzb);
                }
                break;
            case 9:
                if (locallanguage.equals("en")) {
                    img_label.setImageResource(R.mipmap.icon_label_charm_list_en);
                }else {
                    img_label.setImageResource(R.mipmap.icon_label_charm_list);
                }
                break;
            default:
                img_label.setVisibility(View.GONE);
                break;
        }
        // Two cells fit across the screen after 33dp of spacing. For example, on a 1080px screen
        // at density 3, 33dp is 99px, so the width is (1080 - 99) / 2 = 490 with integer division.
        // Setting the height equal to the width keeps the cell square.
        ViewGroup.LayoutParams itemLayoutParams = itemView.getLayoutParams();
        itemLayoutParams.width = (DimensUtil.getInsatance().getwidthPixels(mContext) - SizeUtils.dp2px(33)) / 2;
        itemLayoutParams.height = itemLayoutParams.width;
        itemView.setLayoutParams(itemLayoutParams);

    }



}
