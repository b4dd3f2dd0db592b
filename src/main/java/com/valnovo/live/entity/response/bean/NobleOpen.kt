/*
 * Parcelable record of a noble name, nickname, icon, color, URL, room id and user id.
 */
package com.valnovo.live.entity.response.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NobleOpen (var noble_name: String,
                      var nickname: String,
                      var open_icon: String,
                      var noble_color: String,
                      var url: String,
                      var roomId: String,
                      var user_id: String
) : Parcelable
