/*
 * Lets Room store LocalDate as its epoch-day count and ItemType as its enum name, and read them
 * back, with null passed through unchanged both ways. For example, the epoch day itself is stored
 * as 0, and a day later as 1.
 */
package com.weldaza.igostock.data.db

import androidx.room.TypeConverter
import com.weldaza.igostock.data.db.entity.ItemType
import java.time.LocalDate

class AppTypeConverters {
    @TypeConverter
    fun fromLocalDate(date: LocalDate?): Long? = date?.toEpochDay()

    @TypeConverter
    fun toLocalDate(epochDay: Long?): LocalDate? = epochDay?.let { LocalDate.ofEpochDay(it) }

    @TypeConverter
    fun fromItemType(type: ItemType?): String? = type?.name

    // Unknown stored names fall back to LABEL instead of failing.
    @TypeConverter
    fun toItemType(value: String?): ItemType? = value?.let {
        try { ItemType.valueOf(it) } catch (e: Throwable) { ItemType.LABEL }
    }
}
