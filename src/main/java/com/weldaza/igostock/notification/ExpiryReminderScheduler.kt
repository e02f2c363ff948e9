package com.weldaza.igostock.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

/** Sets the daily expiry reminder; a new call replaces the alarm set before. */
object ExpiryReminderScheduler {

    /** The next moment at the HH:mm time: today's while still ahead of now, else tomorrow's. */
    fun nextTrigger(time: String, now: LocalDateTime): LocalDateTime {
        val today = now.toLocalDate().atTime(LocalTime.parse(time))
        return if (today.isAfter(now)) today else today.plusDays(1)
    }

    fun schedule(context: Context, time: String, now: LocalDateTime = LocalDateTime.now()) {
        val triggerAt = nextTrigger(time, now).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val intent = PendingIntent.getBroadcast(
            context, 0, Intent(context, ExpiryReminderReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt, AlarmManager.INTERVAL_DAY, intent)
    }
}
