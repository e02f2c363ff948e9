package com.weldaza.igostock.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/** The app's one preferences file. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "app_settings")

object AppSettingsKeys {
    val USER_COMPANY_NAME = stringPreferencesKey("user_company_name")
    val SUPPLIER_EMAIL = stringPreferencesKey("supplier_email")
    val NOTIFICATION_LEAD_DAYS = intPreferencesKey("notification_lead_days")
    val NOTIFICATION_TIME = stringPreferencesKey("notification_time")
    val ONBOARDING_COMPLETED = booleanPreferencesKey("onboarding_completed")
}
