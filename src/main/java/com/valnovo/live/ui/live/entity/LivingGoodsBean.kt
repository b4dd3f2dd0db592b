/*
 * Holds one goods entry of a live room and orders entries by live_status descending, then by
 * top_time descending, so a plain ascending sort puts them first.
 */
package com.valnovo.live.ui.live.entity

data class LivingGoodsBean(
    val add_time: Int,
    var content: String?,
    val detail: Detail?,
    val goods_id: Int,
    val goods_type: Int,
    var live_status: Int,
    val room_id: Int,
    val sort: Int,
    var top_time: Long,
    var select:Boolean)
    :Comparable<LivingGoodsBean>
{
    override fun compareTo(other: LivingGoodsBean): Int {
        return  when(other.live_status.compareTo(this.live_status)){
            0->{
               // For example, this.top_time 5 and other.top_time 9 give 4 > 0, so the result is 1
               // and this sorts after other; equal times give 0.
               when( other.top_time-this.top_time>0){
                   true->1
                   false-> when(this.top_time == other.top_time){
                       true->0
                    else->-1
                   }

               }
            }
            // A higher other.live_status puts this later; a lower one puts it
            // first.
            1->1
            else->-1
        }
    }

}
