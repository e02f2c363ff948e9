/*
 * Tests two reminder paths under Robolectric against the real application: the scheduler must set
 * one repeating daily alarm at the next occurrence of a time of day, and the receiver must post a
 * notification only once a near-expiry lot exists. The receiver test saves settings, empties
 * inventory, then adds lots one at a time and fires the broadcast after each, checking the posted
 * notifications between steps.
 */
package com.weldaza.igostock

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.weldaza.igostock.data.db.entity.CatalogItem
import com.weldaza.igostock.data.db.entity.ItemType
import com.weldaza.igostock.notification.ExpiryReminderReceiver
import com.weldaza.igostock.notification.ExpiryReminderScheduler
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    /**
     * Cast so the test can reach the application's container of repositories.
     */
    private val app = RuntimeEnvironment.getApplication() as IgoStockApplication

    @Test
    fun alarmIsSetDailyAtTheNextOccurrenceOfTheTime() {
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Expected trigger times are epoch millis in the device's default zone.
        fun millis(t: LocalDateTime) = t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val day = LocalDate.of(2026, 5, 4)
        // From 08:29, the next 08:30 falls on the same day.
        ExpiryReminderScheduler.schedule(app, "08:30", day.atTime(8, 29))
        val today = alarms.scheduledAlarms.single()
        assertEquals(millis(day.atTime(8, 30)), today.triggerAtMs)
        assertEquals(AlarmManager.INTERVAL_DAY, today.intervalMs)
        // At exactly 08:30 the time counts as passed, so the trigger moves to the next day;
        // single() also proves rescheduling replaced the alarm rather than adding a second.
        ExpiryReminderScheduler.schedule(app, "08:30", day.atTime(8, 30))
        assertEquals(millis(day.plusDays(1).atTime(8, 30)), alarms.scheduledAlarms.single().triggerAtMs)
    }

    @Test
    fun receiverPostsOneNotificationOnlyWhenLotsAreDue() {
        val container = app.container
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        fun lot(days: Int) = runBlocking {
            val id = container.catalogRepository.insert(CatalogItem(name = "Lot $days", type = ItemType.LABEL, widthMm = 40, lengthMm = 80, unit = "tekercs"))
            container.inventoryRepository.insert(id, LocalDate.now(), 2, days)
        }
        // Robolectric delivers no explicit broadcast to a manifest receiver, so the test registers it.
        val receiver = ExpiryReminderReceiver()
        app.registerReceiver(receiver, IntentFilter("test.EXPIRY_ALARM"), Context.RECEIVER_NOT_EXPORTED)
        // Sends the broadcast, runs the main looper so onReceive runs, then blocks up to 10
        // seconds until the receiver's pending result finishes.
        fun fire() {
            app.sendBroadcast(Intent("test.EXPIRY_ALARM").setPackage(app.packageName))
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val pending = shadowOf(receiver).originalPendingResult
            Shadow.extract<ShadowBroadcastPendingResult>(pending).future.get(10, TimeUnit.SECONDS)
        }
        runBlocking {
            container.settingsRepository.saveOnboardingData("Nyomda Kft.", "beszallito@example.com", 10, "09:00")
            // Clears lots left by other tests so only this test's lots are counted.
            container.inventoryRepository.getAll().forEach { container.inventoryRepository.delete(it) }
        }
        lot(400)
        fire()
        assertTrue(notifications.allNotifications.isEmpty())
        lot(5)
        fire()
        val posted = notifications.allNotifications.single()
        assertEquals("Lejáró készlet", posted.extras.getString(Notification.EXTRA_TITLE))
        // Two lots exist by now, yet the count is 1, so the 400-day lot is not counted.
        assertEquals("1 készlettétel hamarosan lejár", posted.extras.getString(Notification.EXTRA_TEXT))
    }
}
