package com.valnovo.live.ui.other

import java.text.SimpleDateFormat
import java.util.TimeZone

object TimeFormation {
    fun time(time: Long): String {
        if (time == 0L) return "00:00"
        // up to one hour is shown as minutes and seconds
        var format = if (time !in 0L..60000L && time !in 60000L..3600000L) {
            "HH:mm:ss"
        } else {
            "mm:ss"
        }
        // The GMT zone makes the millis format as a duration, so 90500 gives "01:30".
        return SimpleDateFormat(format).apply {
            timeZone = TimeZone.getTimeZone("GMT+00:00")
        }.format(time)
    }
}
