/*
 * Binds one confession-wall card. The card shows a rounded background, from the cover image or
 * else the sender's avatar, plus both participants' avatars and names with a gender icon. It then
 * shows either the text message or a voice clip with its length, along with time, send count and a
 * capped comment count. Tapping the wave view starts its animation and plays the clip through the
 * shared MediaPlayerUtils instance; the player's result callback stops the animation. The message
 * icon and the count label both open ConfessionMessageListActivity for this confession.
 * getStringTime formats the clip length as mm:ss.
 */
package com.valnovo.live.ui.dynamic.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valnovo.live.R
import com.valnovo.live.ui.adapter.base.BaseAdapter
import com.valnovo.live.ui.dynamic.activity.ConfessionMessageListActivity
import com.valnovo.live.ui.dynamic.util.VoiceUtil
import com.valnovo.live.ui.dynamic.view.XVoiceWaveView
import com.valnovo.live.ui.live.entity.ConfessionWallItemBean
import com.valnovo.live.utils.GlideUtil
import com.valnovo.live.utils.MediaPlayerUtils
import com.valnovo.live.utils.TextSpannableUtil
import java.util.Locale

class ConfessionItemAdapter:BaseAdapter<ConfessionWallItemBean.DataBean, BaseAdapter.MyViewHolder>() {
    private var context: Context? =null





    override fun initContentView(viewType: Int): Int {
        return R.layout.view_item_confession_wall
    }

    override fun onBaseBindViewHolder(
        position: Int,
        bean: ConfessionWallItemBean.DataBean,
        viewHolder: MyViewHolder
    ) {
        val itemView = viewHolder.itemView
        // An empty or null cover_url makes the background use the sender's avatar instead.
        if (!TextUtils.isEmpty(bean.msgdetail.cover_url)){
            GlideUtil.getInstance().loadRoundImage(itemView.context,bean.msgdetail.cover_url,itemView.findViewById(R.id.img_bg),12f)
        }else{
            GlideUtil.getInstance().loadRoundImage(itemView.context,bean.msgdetail.usermsg.avatar,itemView.findViewById(R.id.img_bg),12f)
        }
        GlideUtil.getInstance().loadRound(itemView.context,bean.msgdetail.usermsg.avatar,itemView.findViewById(R.id.img_man_head))
        GlideUtil.getInstance().loadRound(itemView.context,bean.msgdetail.privatemsg.avatar,itemView.findViewById(R.id.img_woman_head))
        itemView.findViewById<TextView>(R.id.tv_confession_personal_name).text = bean.msgdetail.usermsg.nickname
        itemView.findViewById<TextView>(R.id.tv_confessed_personal_name).text = bean.msgdetail.privatemsg.nickname
        // Both icons are loaded on every bind, and one instance of each is shared by the two name
        // views.
        val drawable = itemView.context.resources.getDrawable(R.mipmap.icon_information_back)
        val drawable2 = itemView.context.resources.getDrawable(R.mipmap.icon_information_female)
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to the
        // minimum size here; without bounds the icons would not show.
        drawable.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
        drawable2.setBounds(0,0,drawable2.minimumWidth,drawable2.minimumHeight)
        // Gender "0" clears the icon, "1" uses the back icon and "2" the female icon; any other
        // value leaves the view's drawables as they were.
        when(bean.msgdetail.usermsg.gender){
            "0" ->{
                itemView.findViewById<TextView>(R.id.tv_confession_personal_name).setCompoundDrawables(null,null,null,null)
            }
            "1" ->{
                itemView.findViewById<TextView>(R.id.tv_confession_personal_name).setCompoundDrawables(null,null,drawable,null)
            }
            "2" ->{
                itemView.findViewById<TextView>(R.id.tv_confession_personal_name).setCompoundDrawables(null,null,drawable2,null)
            }
        }
        // Same mapping for the person the confession is addressed to.
        when(bean.msgdetail.privatemsg.gender){
            "0" ->{
                itemView.findViewById<TextView>(R.id.tv_confessed_personal_name).setCompoundDrawables(null,null,null,null)
            }
            "1" ->{
                itemView.findViewById<TextView>(R.id.tv_confessed_personal_name).setCompoundDrawables(null,null,drawable,null)
            }
            "2" ->{
                itemView.findViewById<TextView>(R.id.tv_confessed_personal_name).setCompoundDrawables(null,null,drawable2,null)
            }
        }
        // Text takes priority over voice: when content is non-empty, the voice area is hidden even
        // if a clip exists.
        if (!TextUtils.isEmpty(bean.msgdetail.content)){
            itemView.findViewById<TextView>(R.id.tv_confession_content).text = bean.msgdetail.content
            itemView.findViewById<TextView>(R.id.tv_confession_content).visibility = View.VISIBLE
            itemView.findViewById<ConstraintLayout>(R.id.cl_voice).visibility = View.GONE

            TextSpannableUtil.addTextEmoji(itemView.findViewById<TextView>(R.id.tv_confession_content))
        }else if (!TextUtils.isEmpty(bean.msgdetail.voice)){
            itemView.findViewById<ConstraintLayout>(R.id.cl_voice).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_confession_content).visibility = View.GONE
            // The getTime result is divided by 1000 and truncated before formatting, so 75500
            // becomes 75 seconds and shows "01:15".
            itemView.findViewById<TextView>(R.id.tv_voice_time).text = getStringTime((MediaPlayerUtils.getInstance().getTime(bean.msgdetail.voice)/1000).toLong())
        }
        itemView.findViewById<TextView>(R.id.tx_time).text = bean.difftime
        itemView.findViewById<TextView>(R.id.tv_confession_num).text = "x${bean.alreadysend}"
        // Counts above 999 show "999+", so 1000 shows "999+" while 999 shows "999".
        if (bean.commentNumber> 999){
            itemView.findViewById<TextView>(R.id.tx_num).text ="999+"
        }else{
            itemView.findViewById<TextView>(R.id.tx_num).text =""+bean.commentNumber
        }

        // Empties the wave data before VoiceUtil adds lines, so a recycled view starts from an
        // empty list on each bind.
        itemView.findViewById<XVoiceWaveView>(R.id.voice_wave).bodyWaveList.clear()
        VoiceUtil.get().addLine(itemView.findViewById<XVoiceWaveView>(R.id.voice_wave))
        itemView.findViewById<XVoiceWaveView>(R.id.voice_wave).setOnClickListener {
            // The animation starts before playback is requested, and in this adapter only the
            // callback below stops it.
            itemView.findViewById<XVoiceWaveView>(R.id.voice_wave).start()
            // The player is a shared instance; the callback registered on click stops this row's
            // wave view.
            MediaPlayerUtils.getInstance().setOnVoiceResult{
                itemView.findViewById<XVoiceWaveView>(R.id.voice_wave).stop()
            }
            // Playback is requested after the callback is registered, so the stop handler is
            // already in place when the player reports back.
            MediaPlayerUtils.getInstance().play(bean.msgdetail.voice)
        }
        itemView.findViewById<ImageView>(R.id.img_mess).setOnClickListener {
            // The extras are the card's fcmid and the sender's user_id; the count label below
            // builds the same intent.
            val intent = Intent(itemView.context, ConfessionMessageListActivity::class.java)
            intent.putExtra("confessionId",bean.fcmid)
            intent.putExtra("userId",bean.msgdetail.usermsg.user_id)
            itemView.context.startActivity(intent)
        }
        itemView.findViewById<TextView>(R.id.tx_num).setOnClickListener {
            val intent = Intent(itemView.context, ConfessionMessageListActivity::class.java)
            intent.putExtra("confessionId",bean.fcmid)
            intent.putExtra("userId",bean.msgdetail.usermsg.user_id)
            itemView.context.startActivity(intent)
        }

    }

    /**
     * 秒转时间
     * 00:00
     */
    private fun getStringTime( cnt:Long):String{
        // Taking the value modulo 3600 drops whole hours, so 3725 seconds gives 2 minutes 5
        // seconds and "02:05".
        val min = cnt % 3600 / 60
        val second = cnt % 60
        // The locale is fixed to Locale.CHINA rather than taken from the device default.
        return  String.format(Locale.CHINA,"%02d:%02d",min, second)
    }
}
