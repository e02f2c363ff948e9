/*
 * Stores and reads the app's settings through the Context's preferences DataStore. settingsFlow
 * turns each stored snapshot into an AppSettings, filling in defaults for missing keys: empty
 * names, 14 lead days, "09:00" and onboarding not completed. Each setter writes one key inside its
 * own edit call, and saveOnboardingData writes all five keys in a single edit.
 */
package com.weldaza.igostock.data.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * アプリ設定のリポジトリ
 * DataStoreから設定を読み込み・保存する
 */
class AppSettingsRepository(private val context: Context) {

    /** 設定をFlowで購読 */
    val settingsFlow: Flow<AppSettings> = context.dataStore.data.map { preferences ->
        AppSettings(
            userCompanyName = preferences[AppSettingsKeys.USER_COMPANY_NAME] ?: "",
            supplierEmail = preferences[AppSettingsKeys.SUPPLIER_EMAIL] ?: "",
            notificationLeadDays = preferences[AppSettingsKeys.NOTIFICATION_LEAD_DAYS] ?: 14,
            notificationTime = preferences[AppSettingsKeys.NOTIFICATION_TIME] ?: "09:00",
            onboardingCompleted = preferences[AppSettingsKeys.ONBOARDING_COMPLETED] ?: false
        )
    }

    /** 自社名を保存 */
    suspend fun setCompanyName(name: String) {
        // The name is trimmed before storing, so leading and trailing spaces never reach
        // settingsFlow.
        context.dataStore.edit { preferences ->
            preferences[AppSettingsKeys.USER_COMPANY_NAME] = name.trim()
        }
    }

    /** 取引先メールアドレスを保存 */
    suspend fun setSupplierEmail(email: String) {
        context.dataStore.edit { preferences ->
            preferences[AppSettingsKeys.SUPPLIER_EMAIL] = email.trim()
        }
    }

    /** 通知日数を保存 */
    suspend fun setNotificationLeadDays(days: Int) {
        // require throws IllegalArgumentException before edit runs, so 0 or a negative value is
        // never written.
        require(days > 0) { "Notification lead days must be positive, got: $days" }
        context.dataStore.edit { preferences ->
            preferences[AppSettingsKeys.NOTIFICATION_LEAD_DAYS] = days
        }
    }

    /** 通知時刻を保存（HH:mm形式） */
    suspend fun setNotificationTime(time: String) {
        // Hours must be two digits from 00 to 23: "09:05" passes, while "9:05" and "24:00" throw
        // before anything is stored.
        require(time.matches(Regex("^([01]\\d|2[0-3]):[0-5]\\d$"))) {
            "Notification time must be HH:mm format, got: $time"
        }
        context.dataStore.edit { preferences ->
            preferences[AppSettingsKeys.NOTIFICATION_TIME] = time
        }
    }

    /** オンボーディング完了状態を保存 */
    suspend fun setOnboardingCompleted(completed: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[AppSettingsKeys.ONBOARDING_COMPLETED] = completed
        }
    }

    /** 複数項目を一度に保存（オンボーディング完了時用） */
    suspend fun saveOnboardingData(
        companyName: String,
        supplierEmail: String,
        notificationLeadDays: Int = 14,
        notificationTime: String = "09:00"
    ) {
        // One edit block commits all five keys together, so observers of settingsFlow get them in
        // a single update.
        context.dataStore.edit { preferences ->
            preferences[AppSettingsKeys.USER_COMPANY_NAME] = companyName.trim()
            preferences[AppSettingsKeys.SUPPLIER_EMAIL] = supplierEmail.trim()
            preferences[AppSettingsKeys.NOTIFICATION_LEAD_DAYS] = notificationLeadDays
            preferences[AppSettingsKeys.NOTIFICATION_TIME] = notificationTime
            // The completed flag is written in the same edit as the data above.
            preferences[AppSettingsKeys.ONBOARDING_COMPLETED] = true
        }
    }
}
