package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/*
 * 直播
 */
class DynamicLiveViewHolder(view:View):RecyclerView.ViewHolder(view) {
}
