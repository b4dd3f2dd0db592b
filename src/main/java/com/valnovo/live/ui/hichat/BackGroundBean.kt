/*
 * Holds seven fields, all declared var so each can be reassigned.
 */
package com.valnovo.live.ui.hichat

data class BackGroundBean(
    var id:Int,
    var name:String,
    var image_url:String,
    var type:Int,
    var sort:Int,
    var status:Int,
    var create_time:Int

)
