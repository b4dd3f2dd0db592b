/*
 * Shows a friend list whose backing list mixes String section titles with FriendBean rows.
 * getItemViewType picks the layout from each element's runtime type, and convert branches on which
 * holder subclass was created for it. The same list reference is kept so setSelection can flip a
 * friend's selected flag in place and redraw only that row, where the selection shows as an arrow
 * icon.
 */
package com.valnovo.live.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.bean.FriendBean;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;

import java.util.List;

public class FriendsAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateDefViewHolder: a String
     * element gets 1 and a FriendBean gets 2.
     */
    private int ITEM_TITLE = 1;
    private int ITEM_CONTENT = 2;
    private List<Object> data;

    /**
     * Toggles the row at pos and returns its new selected state; for example, an unselected friend
     * becomes selected and true is returned. A title row is left untouched and returns false. pos
     * indexes the same list the adapter displays, so it must be in range.
     */
    public boolean setSelection(int pos) {
        Object o = data.get(pos);
        if (o instanceof FriendBean) {
            FriendBean bean = (FriendBean) o;
            bean.setSelected(!bean.isSelected());
            notifyItemChanged(pos);
            return bean.isSelected();
        }
        return false;
    }

    public FriendsAdapter(List<Object> data) {
        super(data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if (helper instanceof ViewHolderTitle) {
            helper.setText(R.id.text_friendTitle, (String) item);
        } else if (helper instanceof ViewHolderContent) {
            FriendBean bean = (FriendBean) item;
            ImageView avatar = helper.getView(R.id.iv_avatar);
            GlideUtil.getInstance().loadRound(helper.itemView.getContext(), bean.getAvatar(), avatar);
            helper.setText(R.id.username, bean.getNickname())
                    .setText(R.id.tv_uid, AppInitDataUtil.Companion.getInstant().getAppAccountName()+"：" + bean.getUser_id())
                    .setImageResource(R.id.iv_sex, LiveUtils.getSexRes(bean.getGender()))
                    .setImageResource(R.id.tv_level, LiveUtils.getLevelRes( bean.getLevel()+""))
                    .setGone(R.id.vip_iv, !TextUtils.equals("0", bean.getVip_status())&&!TextUtils.equals("2", bean.getVip_status()) )
                    .setGone(R.id.verify_iv, !TextUtils.equals("0", bean.getVerified()))
                    .setGone(R.id.creation_iv, !TextUtils.equals("0", bean.getIs_creation()));
            // setVisible keeps the arrow's space in the layout when it is hidden, so row contents
            // do not shift as the selection changes.
            helper.setVisible(R.id.iv_arrow, bean.isSelected());
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        if (viewType == ITEM_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_friend_title, parent, false);
            holder = new ViewHolderTitle(view);
        } else if (viewType == ITEM_CONTENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_friend_content, parent, false);
            holder = new ViewHolderContent(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if (data.get(position) instanceof String) {
            return ITEM_TITLE;
        }
        if (data.get(position) instanceof FriendBean) {
            return ITEM_CONTENT;
        }
        // Elements of any other type fall back to the base adapter's view type.
        return super.getItemViewType(position);
    }

    class ViewHolderTitle extends BaseViewHolder {

        public ViewHolderTitle(View itemView) {
            super(itemView);
        }
    }

    class ViewHolderContent extends BaseViewHolder {


        public ViewHolderContent(View itemView) {
            super(itemView);
        }
    }

}
