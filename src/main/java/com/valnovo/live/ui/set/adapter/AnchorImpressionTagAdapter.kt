/*
 * Shows user tags as text chips that all share one background, and reports taps on a tag to a
 * single callback registered through callback. addList replaces the backing list, and add and
 * remove grow or shrink it. Every change redraws the whole list.
 */
package com.valnovo.live.ui.set.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valnovo.live.R
import com.valnovo.live.ui.set.entity.UserTagBean
import java.util.LinkedList

class AnchorImpressionTagAdapter :RecyclerView.Adapter<ViewHolder>(){
    /**
     * Receives the tapped row position and the id of the tapped view. It stays null until callback
     * is called, so taps before then do nothing.
     */
    private var callBack:((Int,Int)->Unit)? = null
    val mList: MutableList<UserTagBean> by lazy {  LinkedList<UserTagBean>() }
    fun callback(back:(Int,Int)->Unit){
        this.callBack = back
    }
    fun addList(list:List<UserTagBean>){
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }
    fun add(bean: UserTagBean){
        mList.add(bean)
        notifyDataSetChanged()
    }
    fun remove(position: Int){
        mList.removeAt(position)
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_dymanic_sort,null))
    override fun getItemCount(): Int = mList.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mList[position]
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tv_sort_name).text = bean.name
        itemView.findViewById<TextView>(R.id.tv_sort_name).setBackgroundResource(R.drawable.bg_i_know_light_style)
        // A tag with id -1 takes its text colour from bean.color through Color.parseColor, and
        // every other tag uses the fixed gray.
        if(bean.id==-1){
            itemView.findViewById<TextView>(R.id.tv_sort_name).setTextColor(Color.parseColor(bean.color))
        }else{
            itemView.findViewById<TextView>(R.id.tv_sort_name).setTextColor(itemView.resources.getColor(R.color.gray_8C8C8C))
        }
        itemView.findViewById<TextView>(R.id.tv_sort_name).setOnClickListener {
            callBack?.invoke(position,R.id.tv_sort_name)
        }
    }

}
