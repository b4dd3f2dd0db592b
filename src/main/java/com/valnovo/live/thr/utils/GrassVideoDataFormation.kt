/*
 * Turns a feed list into VideoInfo entries for the full-screen video scroller and then opens it.
 * Only items with render_type 7 are converted. Each one is filled from the feed item plus fixed
 * defaults and appended to a shared videoList. The whole list goes to VideoListScrollActivity
 * together with the tapped item's index within that filtered list. The list is cleared at the
 * start of each call, so only the latest call's items are sent.
 */
package com.valnovo.live.thr.utils

import android.content.Context
import android.content.Intent
import com.valnovo.live.entity.response.VideoInfo
import com.valnovo.live.event.VideoActivity
import com.valnovo.live.ui.activity.VideoListScrollActivity
import com.valnovo.live.utils.GsonUtils
import com.star.baselibrary.entity.GetMsg
import java.util.LinkedList

object GrassVideoDataFormation {
    /**
     * Held by the object and reused by every call rather than allocated per call.
     */
    private val videoList by lazy {
        ArrayList<VideoInfo>()
    }
    fun dataFormation(c: Context, list: MutableList<GetMsg.ListBean>?, position: Int) {
        // Index of the tapped item inside videoList, not inside the original list. It stays 0 when
        // list is null or when the item at position is not converted.
        var i = 0
        videoList.clear()
        if (list != null) {
            list.forEachIndexed { index, getMsgBean ->
                if(getMsgBean.render_type == 7){
                    val bean = VideoInfo()
                    if(index == position){
                        // Read before the add, so it equals the index this bean will get. Example:
                        // with render types [1,7,7] and position 2, index 1 is added at size 0 and
                        // index 2 sees size 1, so i becomes 1.
                        i = videoList.size
                    }
                    bean.video_id = "" + getMsgBean.id
                    bean.id = "" + getMsgBean.id
                    bean.video_url = getMsgBean.video
                    bean.cover_url = getMsgBean.cover_url
                    if(getMsgBean.user != null){
                        bean.avatar = getMsgBean.user.avatar
                        bean.nickname = getMsgBean.user.nickname
                        bean.user_id = getMsgBean.user.user_id
                    }
                    bean.isCurrentPlaying = true
                    bean.describe = getMsgBean.content
                    if(getMsgBean.privatemsg != null){
                        // Round-trips through JSON to turn whatever privatemsg holds into a list
                        // of FriendGroupBean.
                        val json = GsonUtils.getInsatance().beanToJson(getMsgBean.privatemsg)
                        bean.friend_group = GsonUtils.getInsatance().jsonToList(
                            json,VideoInfo.FriendGroupBean::class.java)
                    }
                    // Goods fields come only from the first item of the first systemplus element,
                    // which is cast to a list. Each level is checked for null or emptiness before
                    // the casts below it.
                    if(getMsgBean.systemplus != null && getMsgBean.systemplus.size > 0
                        && getMsgBean.systemplus[0] != null && (getMsgBean.systemplus[0] as List<*>).size > 0
                        && ((getMsgBean.systemplus[0] as List<*>)[0] as GetMsg.ListBean.SystemplusBean).goodsmsg != null){
                        bean.goods_id = "" + ((getMsgBean.systemplus[0] as List<*>)[0] as GetMsg.ListBean.SystemplusBean).goodsmsg.sku_id
                        bean.short_title = ((getMsgBean.systemplus[0] as List<*>)[0] as GetMsg.ListBean.SystemplusBean).goodsmsg.goods_name
                    }
                    // Fixed 720 by 1280 size, set regardless of the real video.
                    bean.height = 1280f
                    bean.width = 720f
                    bean.is_collect = 0
                    bean.is_live = 0
                    bean.is_follow = getMsgBean.is_follow
                    bean.comment_sum = "" + getMsgBean.comment_num
                    bean.is_zan = getMsgBean.mylive
                    bean.is_self = 0
                    if(getMsgBean.user != null){
                        // position here is the tapped adapter position passed in, not this item's
                        // own index.
                        bean.jump = "bx://router.bxtv.com/personal?user_id=${getMsgBean.user.user_id}&position=$position"
                    }
                    bean.isPlaying = true
                    bean.progress = 0L
                    bean.reward_rank = LinkedList()
                    bean.share_sum = "0"
                    bean.startProgressBar = 0
                    bean.status = "2"
                    if(getMsgBean.title != null){
                        // This list and the loop variable i shadow the parameter and the outer
                        // index, so the loop leaves the outer i unchanged. An empty title gives
                        // the range 0..-1, which yields no topics.
                        val list = LinkedList<VideoInfo.TopicGroupBean>()
                        for (i in 0..getMsgBean.title.size - 1){
                            val videoBean = VideoInfo.TopicGroupBean()
                            videoBean.title = (getMsgBean.title[i] as GetMsg.ListBean.TitleBean).topic_name
                            videoBean.topic_id = (getMsgBean.title[i] as GetMsg.ListBean.TitleBean).topic_id
                            list.add(videoBean)
                        }
                        bean.topic_group = list
                    }
                    bean.video_act = VideoActivity("","")
                    bean.zan_sum = "" + getMsgBean.like_num
                    bean.location = VideoInfo.LocationBean(getMsgBean.address)
                    bean.comment_list = LinkedList()
                    // Keeps the item's index in the original list, while positions in videoList
                    // count only converted items.
                    bean.position = index
                    videoList.add(bean)
                }
            }
        }

        val intent = Intent(c, VideoListScrollActivity::class.java)
        intent.putParcelableArrayListExtra("videoinfolist", videoList)
        // pos indexes videoList, while adapterPosition is the tapped position in the unfiltered
        // list.
        intent.putExtra("pos", i)
        intent.putExtra("adapterPosition", position)
        intent.putExtra("from", 66)
        c.startActivity(intent)
    }
}
