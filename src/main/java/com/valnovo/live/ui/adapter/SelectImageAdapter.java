/*
 * Backs a grid of local images the user can pick from, up to a limit (9 unless the constructor is
 * given another value). The public checkedList holds the picked ImageBeans in the order they were
 * checked, and each bean's own checked flag mirrors its checkbox. A checkbox click updates both
 * and undoes the pick with a toast when it would pass the limit. After every click, and on every
 * getView, the current count is posted as a PhotoSelectEvent on the default EventBus. Tapping an
 * image opens ImageDetailsActivity for its URI, at most once per second.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.jakewharton.rxbinding.view.RxView;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.ImageBean;
import com.valnovo.live.event.PhotoSelectEvent;
import com.valnovo.live.ui.activity.ImageDetailsActivity;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.view.new_view.MyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class SelectImageAdapter extends BasicAdapter implements AdapterView.OnItemClickListener {
    /**
     * Other classes can read this list directly to get the selection. Only the checkbox click path
     * in getView adds or removes entries.
     */
    public List<ImageBean> checkedList = new ArrayList<>();

    private Context context;
    private int limit = 9;

    public SelectImageAdapter(Context context, int limit) {
        super(context);
        this.limit = limit;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This holder is used only when a new row is inflated. A recycled row swaps it for the one
        // kept in the view's tag.
        ViewHolder holder = new ViewHolder();
        final ImageBean imageBean = (ImageBean) getItem(position);

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_choose_image, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.checkBox.setChecked(imageBean.isChecked());
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ViewHolder finalViewHolder = holder;
        // The listener is set again on every bind, so it always acts on the bean now shown in a
        // recycled row.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the checkbox has already toggled, so its new state is
                // copied into the bean.
                imageBean.setIsChecked(finalViewHolder.checkBox.isChecked());
                if (checkedList.contains(imageBean)) {
                    if (!imageBean.isChecked()) {
                        checkedList.remove(imageBean);
                    }
                } else {
                    if (imageBean.isChecked() && !checkedList.contains(imageBean)) {
                        checkedList.add(imageBean);
                    }
                }
                // The new pick is added first and then checked against the limit. With limit 9 and
                // nine already picked, a tenth tap makes the size 10, so that bean is unchecked
                // and removed, bringing the size back to 9 before the event is posted.
                if (checkedList.size() > limit) {
                    if (imageBean.isChecked()) {
                        finalViewHolder.checkBox.setChecked(false);
                        imageBean.setIsChecked(false);
                        checkedList.remove(imageBean);
                        MyToast.INSTANCE.show(context, "最多选择" + limit + "张");
                    }
                }

                // 通过EventBus传递选择图片张数
                EventBus.getDefault().post(new PhotoSelectEvent(checkedList.size()));
            }
        });
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        // Posting on every bind keeps subscribers' count current even without a click.
        EventBus.getDefault().post(new PhotoSelectEvent(checkedList.size()));
        // This restores the bean's state on recycled rows, since the checked call above runs only
        // when a row is first inflated.
        holder.checkBox.setChecked(imageBean.isChecked());

        // frameParams is inherited from BasicAdapter and gives every thumbnail the same size.
        holder.image.setLayoutParams(frameParams);
        GlideUtil.getInstance().loadSquareDefaultCorner(mContext, imageBean.getImageUri(), holder.image);

        // throttleFirst passes the first tap and drops any others that come within the next
        // second.
        RxView.clicks(holder.image).throttleFirst(1, TimeUnit.SECONDS).
                subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(mContext, ImageDetailsActivity.class);
                        intent.putExtra("sourceImage", "loc");
                        // The item is looked up again at click time, and its URI is passed as a
                        // string under the key held in R.string.id_image_uri.
                        intent.putExtra(mContext.getString(R.string.id_image_uri), ((ImageBean) getItem(position)).getImageUri().toString());
                        ActivityCompat.startActivity(mContext, intent, null);
                    }
                });
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        CheckBox checkBox;
    }
}
