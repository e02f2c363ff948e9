/*
 * Stores, removes, edits and reads inventory rows in the `inventory_items` table through Room,
 * turning each row into an `InventoryItem` and back. The three statement adapters built in `init`
 * serve `insert`, `delete` and `update`, while the queries and id-based deletes prepare their own
 * SQL for each call. Every read walks the rows the same way: it finds the columns by name,
 * converts the two date columns through the shared `AppTypeConverters` instance, and throws if
 * either date comes back null. Writes run through `performSuspending` inside a transaction,
 * one-shot reads run read-only without one, and the two `Flow` queries are re-run by Room whenever
 * `inventory_items` changes.
 */
package com.weldaza.igostock.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.weldaza.igostock.data.db.AppTypeConverters
import com.weldaza.igostock.data.db.entity.InventoryItem

import java.time.LocalDate

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class InventoryItemDao_Impl(
  private val __db: RoomDatabase,
) : InventoryItemDao {
  /**
   * Shared by every adapter and query; its `fromLocalDate` turns dates into nullable `Long` values
   * for binding, and its `toLocalDate` turns the stored `Long` back into a date when reading.
   */
  private val __appTypeConverters: AppTypeConverters = AppTypeConverters()

  /**
   * Built once in `init` and reused by every `insert` call; it binds all six columns in the order
   * its INSERT text lists them.
   */
  private val __insertAdapterOfInventoryItem: EntityInsertAdapter<InventoryItem>

  /**
   * Matches rows by `id` alone, so the other fields of the entity passed to `delete` have no
   * effect on which row goes.
   */
  private val __deleteAdapterOfInventoryItem: EntityDeleteOrUpdateAdapter<InventoryItem>

  /**
   * Writes all six columns and matches the target row by the entity's own `id`.
   */
  private val __updateAdapterOfInventoryItem: EntityDeleteOrUpdateAdapter<InventoryItem>
  init {
    this.__insertAdapterOfInventoryItem = object : EntityInsertAdapter<InventoryItem>() {
      // `nullif(?, 0)` turns an id of 0 into SQL NULL, so an item built with id 0 is inserted with
      // no explicit key. `OR ABORT` makes a constraint violation fail the statement instead of
      // replacing the row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `inventory_items` (`id`,`catalog_item_id`,`added_date`,`quantity`,`estimated_duration_days`,`expiration_date`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: InventoryItem) {
        // Parameter indexes start at 1 and must follow the column order in the INSERT text; moving
        // a column there means renumbering every bind below.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.catalogItemId)
        // A null from the converter binds SQL NULL, but every read path below throws on a NULL
        // date, so such a row could be written and never read back.
        val _tmp: Long? = __appTypeConverters.fromLocalDate(entity.addedDate)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp)
        }
        // `quantity` and `estimatedDurationDays` are `Int` on the entity and are widened to
        // `Long`, the only integer type `SQLiteStatement` binds.
        statement.bindLong(4, entity.quantity.toLong())
        statement.bindLong(5, entity.estimatedDurationDays.toLong())
        val _tmp_1: Long? = __appTypeConverters.fromLocalDate(entity.expirationDate)
        if (_tmp_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp_1)
        }
      }
    }
    this.__deleteAdapterOfInventoryItem = object : EntityDeleteOrUpdateAdapter<InventoryItem>() {
      protected override fun createQuery(): String = "DELETE FROM `inventory_items` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: InventoryItem) {
        // Only parameter 1 exists in the DELETE text, so only the key is bound.
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfInventoryItem = object : EntityDeleteOrUpdateAdapter<InventoryItem>() {
      // The SET list writes `id` from the same entity value the WHERE uses, so the key never
      // changes. `OR ABORT` fails the statement on a constraint violation.
      protected override fun createQuery(): String = "UPDATE OR ABORT `inventory_items` SET `id` = ?,`catalog_item_id` = ?,`added_date` = ?,`quantity` = ?,`estimated_duration_days` = ?,`expiration_date` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: InventoryItem) {
        // Parameters 1 to 6 mirror the insert binding. Parameter 7 feeds the WHERE clause.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.catalogItemId)
        val _tmp: Long? = __appTypeConverters.fromLocalDate(entity.addedDate)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp)
        }
        statement.bindLong(4, entity.quantity.toLong())
        statement.bindLong(5, entity.estimatedDurationDays.toLong())
        val _tmp_1: Long? = __appTypeConverters.fromLocalDate(entity.expirationDate)
        if (_tmp_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp_1)
        }
        // Binds the same `entity.id` again for the WHERE. If no row has that id, nothing is
        // updated and no error is raised.
        statement.bindLong(7, entity.id)
      }
    }
  }

  /**
   * Runs as a write (`isReadOnly = false`) inside a transaction (`inTransaction = true`) and
   * returns the row id SQLite reports for the new row.
   */
  public override suspend fun insert(item: InventoryItem): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfInventoryItem.insertAndReturnId(_connection, item)
    _result
  }

  /**
   * The count of deleted rows that `handle` produces is discarded, so deleting an item that is not
   * stored completes silently.
   */
  public override suspend fun delete(item: InventoryItem): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfInventoryItem.handle(_connection, item)
  }

  /**
   * The count of updated rows is discarded as well, so a missing id gives no signal to the caller.
   */
  public override suspend fun update(item: InventoryItem): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfInventoryItem.handle(_connection, item)
  }

  /**
   * Emits the whole table, earliest expiration first, and emits again after any write to
   * `inventory_items`. Rows with equal dates come in no fixed order.
   */
  public override fun getAllFlow(): Flow<List<InventoryItem>> {
    val _sql: String = "SELECT * FROM inventory_items ORDER BY expiration_date ASC"
    // The table array tells Room which invalidations trigger a re-query. A query that read another
    // table would need that table listed here too, or its changes would not re-emit. The `false`
    // means the query does not run inside a transaction.
    return createFlow(__db, false, arrayOf("inventory_items")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // `SELECT *` gives no fixed column order, so each column is located by name once before
        // the loop. A renamed or missing column throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCatalogItemId: Int = getColumnIndexOrThrow(_stmt, "catalog_item_id")
        val _columnIndexOfAddedDate: Int = getColumnIndexOrThrow(_stmt, "added_date")
        val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
        val _columnIndexOfEstimatedDurationDays: Int = getColumnIndexOrThrow(_stmt, "estimated_duration_days")
        val _columnIndexOfExpirationDate: Int = getColumnIndexOrThrow(_stmt, "expiration_date")
        val _result: MutableList<InventoryItem> = mutableListOf()
        // `step()` advances one row and returns false after the last, so an empty table yields an
        // empty list rather than null.
        while (_stmt.step()) {
          val _item: InventoryItem
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCatalogItemId: Long
          _tmpCatalogItemId = _stmt.getLong(_columnIndexOfCatalogItemId)
          val _tmpAddedDate: LocalDate
          // The NULL check must come before `getLong`, because reading a NULL as a long would give
          // 0 and hide the missing value from the converter.
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfAddedDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfAddedDate)
          }
          val _tmp_1: LocalDate? = __appTypeConverters.toLocalDate(_tmp)
          if (_tmp_1 == null) {
            // Throws `IllegalStateException` from the `error` call, which aborts the whole query,
            // so one bad row means the caller gets no list at all.
            error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
          } else {
            _tmpAddedDate = _tmp_1
          }
          val _tmpQuantity: Int
          // Narrowing with `toInt()` keeps only the low 32 bits, so a stored value above
          // `Int.MAX_VALUE` arrives with a different value, often negative.
          _tmpQuantity = _stmt.getLong(_columnIndexOfQuantity).toInt()
          val _tmpEstimatedDurationDays: Int
          _tmpEstimatedDurationDays = _stmt.getLong(_columnIndexOfEstimatedDurationDays).toInt()
          val _tmpExpirationDate: LocalDate
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfExpirationDate)
          }
          val _tmp_3: LocalDate? = __appTypeConverters.toLocalDate(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
          } else {
            _tmpExpirationDate = _tmp_3
          }
          // The arguments are positional and must match the `InventoryItem` constructor order: id,
          // catalog item, added date, quantity, duration, expiration.
          _item =
              InventoryItem(_tmpId,_tmpCatalogItemId,_tmpAddedDate,_tmpQuantity,_tmpEstimatedDurationDays,_tmpExpirationDate)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in `finally` releases the prepared statement even when a column lookup or a date
        // conversion throws.
        _stmt.close()
      }
    }
  }

  /**
   * Emits only the rows of one catalog item, ordered by expiration, and re-emits on any change to
   * the table, including changes to other catalog items' rows.
   */
  public override fun getByCatalogItemIdFlow(catalogItemId: Long): Flow<List<InventoryItem>> {
    // `trimMargin` strips everything up to each `|`, leaving an SQL string with a blank first
    // line, which SQLite ignores.
    val _sql: String =
        """
        |
        |        SELECT * FROM inventory_items
        |        WHERE catalog_item_id = ?
        |        ORDER BY expiration_date ASC
        |        
        """.trimMargin()
    return createFlow(__db, false, arrayOf("inventory_items")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single `?` is bound before the column lookups. `_argIndex` stays 1 because there is
        // only one parameter.
        _stmt.bindLong(_argIndex, catalogItemId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCatalogItemId: Int = getColumnIndexOrThrow(_stmt, "catalog_item_id")
        val _columnIndexOfAddedDate: Int = getColumnIndexOrThrow(_stmt, "added_date")
        val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
        val _columnIndexOfEstimatedDurationDays: Int = getColumnIndexOrThrow(_stmt, "estimated_duration_days")
        val _columnIndexOfExpirationDate: Int = getColumnIndexOrThrow(_stmt, "expiration_date")
        val _result: MutableList<InventoryItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: InventoryItem
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCatalogItemId: Long
          _tmpCatalogItemId = _stmt.getLong(_columnIndexOfCatalogItemId)
          val _tmpAddedDate: LocalDate
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfAddedDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfAddedDate)
          }
          val _tmp_1: LocalDate? = __appTypeConverters.toLocalDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
          } else {
            _tmpAddedDate = _tmp_1
          }
          val _tmpQuantity: Int
          _tmpQuantity = _stmt.getLong(_columnIndexOfQuantity).toInt()
          val _tmpEstimatedDurationDays: Int
          _tmpEstimatedDurationDays = _stmt.getLong(_columnIndexOfEstimatedDurationDays).toInt()
          val _tmpExpirationDate: LocalDate
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfExpirationDate)
          }
          val _tmp_3: LocalDate? = __appTypeConverters.toLocalDate(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
          } else {
            _tmpExpirationDate = _tmp_3
          }
          _item =
              InventoryItem(_tmpId,_tmpCatalogItemId,_tmpAddedDate,_tmpQuantity,_tmpEstimatedDurationDays,_tmpExpirationDate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a one-time snapshot of every row whose stored expiration value is at or below the
   * threshold, so items that have already expired are included.
   */
  public override suspend fun getExpiringSoon(thresholdEpochDay: Long): List<InventoryItem> {
    val _sql: String =
        """
        |
        |        SELECT * FROM inventory_items
        |        WHERE expiration_date <= ?
        |        ORDER BY expiration_date ASC
        |        
        """.trimMargin()
    // Runs read-only (`true`) and outside a transaction (`false`), and unlike the `Flow` queries
    // it does not re-run when the table changes.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The comparison is numeric on the stored `Long`, so the threshold must be in the same
        // unit `fromLocalDate` writes. With a threshold of 100, rows holding 50 or 100 are
        // returned and a row holding 101 is not.
        _stmt.bindLong(_argIndex, thresholdEpochDay)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCatalogItemId: Int = getColumnIndexOrThrow(_stmt, "catalog_item_id")
        val _columnIndexOfAddedDate: Int = getColumnIndexOrThrow(_stmt, "added_date")
        val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
        val _columnIndexOfEstimatedDurationDays: Int = getColumnIndexOrThrow(_stmt, "estimated_duration_days")
        val _columnIndexOfExpirationDate: Int = getColumnIndexOrThrow(_stmt, "expiration_date")
        val _result: MutableList<InventoryItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: InventoryItem
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCatalogItemId: Long
          _tmpCatalogItemId = _stmt.getLong(_columnIndexOfCatalogItemId)
          val _tmpAddedDate: LocalDate
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfAddedDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfAddedDate)
          }
          val _tmp_1: LocalDate? = __appTypeConverters.toLocalDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
          } else {
            _tmpAddedDate = _tmp_1
          }
          val _tmpQuantity: Int
          _tmpQuantity = _stmt.getLong(_columnIndexOfQuantity).toInt()
          val _tmpEstimatedDurationDays: Int
          _tmpEstimatedDurationDays = _stmt.getLong(_columnIndexOfEstimatedDurationDays).toInt()
          val _tmpExpirationDate: LocalDate
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfExpirationDate)
          }
          val _tmp_3: LocalDate? = __appTypeConverters.toLocalDate(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
          } else {
            _tmpExpirationDate = _tmp_3
          }
          _item =
              InventoryItem(_tmpId,_tmpCatalogItemId,_tmpAddedDate,_tmpQuantity,_tmpEstimatedDurationDays,_tmpExpirationDate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row with the given id, or null when there is none.
   */
  public override suspend fun getById(id: Long): InventoryItem? {
    val _sql: String = "SELECT * FROM inventory_items WHERE id = ? LIMIT 1"
    // Read-only and outside a transaction. `LIMIT 1` caps the result at one row, so a single
    // `step()` is enough.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCatalogItemId: Int = getColumnIndexOrThrow(_stmt, "catalog_item_id")
        val _columnIndexOfAddedDate: Int = getColumnIndexOrThrow(_stmt, "added_date")
        val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
        val _columnIndexOfEstimatedDurationDays: Int = getColumnIndexOrThrow(_stmt, "estimated_duration_days")
        val _columnIndexOfExpirationDate: Int = getColumnIndexOrThrow(_stmt, "expiration_date")
        // Assigned exactly once in either branch below, which is what lets it be a `val`.
        val _result: InventoryItem?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCatalogItemId: Long
          _tmpCatalogItemId = _stmt.getLong(_columnIndexOfCatalogItemId)
          val _tmpAddedDate: LocalDate
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfAddedDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfAddedDate)
          }
          val _tmp_1: LocalDate? = __appTypeConverters.toLocalDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
          } else {
            _tmpAddedDate = _tmp_1
          }
          val _tmpQuantity: Int
          _tmpQuantity = _stmt.getLong(_columnIndexOfQuantity).toInt()
          val _tmpEstimatedDurationDays: Int
          _tmpEstimatedDurationDays = _stmt.getLong(_columnIndexOfEstimatedDurationDays).toInt()
          val _tmpExpirationDate: LocalDate
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfExpirationDate)
          }
          val _tmp_3: LocalDate? = __appTypeConverters.toLocalDate(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
          } else {
            _tmpExpirationDate = _tmp_3
          }
          _result =
              InventoryItem(_tmpId,_tmpCatalogItemId,_tmpAddedDate,_tmpQuantity,_tmpEstimatedDurationDays,_tmpExpirationDate)
        } else {
          // No row matched the id. Callers see null here rather than an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same SQL and row mapping as `getAllFlow`, but returns one snapshot and does not observe later
   * changes.
   */
  public override suspend fun getAll(): List<InventoryItem> {
    val _sql: String = "SELECT * FROM inventory_items ORDER BY expiration_date ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCatalogItemId: Int = getColumnIndexOrThrow(_stmt, "catalog_item_id")
        val _columnIndexOfAddedDate: Int = getColumnIndexOrThrow(_stmt, "added_date")
        val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
        val _columnIndexOfEstimatedDurationDays: Int = getColumnIndexOrThrow(_stmt, "estimated_duration_days")
        val _columnIndexOfExpirationDate: Int = getColumnIndexOrThrow(_stmt, "expiration_date")
        val _result: MutableList<InventoryItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: InventoryItem
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCatalogItemId: Long
          _tmpCatalogItemId = _stmt.getLong(_columnIndexOfCatalogItemId)
          val _tmpAddedDate: LocalDate
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfAddedDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfAddedDate)
          }
          val _tmp_1: LocalDate? = __appTypeConverters.toLocalDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
          } else {
            _tmpAddedDate = _tmp_1
          }
          val _tmpQuantity: Int
          _tmpQuantity = _stmt.getLong(_columnIndexOfQuantity).toInt()
          val _tmpEstimatedDurationDays: Int
          _tmpEstimatedDurationDays = _stmt.getLong(_columnIndexOfEstimatedDurationDays).toInt()
          val _tmpExpirationDate: LocalDate
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfExpirationDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfExpirationDate)
          }
          val _tmp_3: LocalDate? = __appTypeConverters.toLocalDate(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
          } else {
            _tmpExpirationDate = _tmp_3
          }
          _item =
              InventoryItem(_tmpId,_tmpCatalogItemId,_tmpAddedDate,_tmpQuantity,_tmpEstimatedDurationDays,_tmpExpirationDate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Adds up `quantity` over all rows of one catalog item. With quantities 3 and 4 the result is 7.
   * With no matching rows, SQL `SUM` gives NULL, so the result is null rather than 0.
   */
  public override suspend fun getTotalQuantityForCatalogItem(catalogItemId: Long): Int? {
    val _sql: String =
        """
        |
        |        SELECT SUM(quantity) FROM inventory_items
        |        WHERE catalog_item_id = ?
        |        
        """.trimMargin()
    // There are no column lookups here; the sum is the only column and is read at index 0.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, catalogItemId)
        val _result: Int?
        if (_stmt.step()) {
          // Checking for NULL first keeps the no-rows case as null instead of letting `getLong`
          // turn it into 0.
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            // The total is narrowed to `Int`, so a sum beyond the `Int` range does not come back
            // intact.
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes by key without loading the row first. An id with no row deletes nothing and raises no
   * error.
   */
  public override suspend fun deleteById(id: Long) {
    val _sql: String = "DELETE FROM inventory_items WHERE id = ?"
    // Runs as a write inside a transaction, the same mode as the adapter-based writes.
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, id)
        // One `step()` executes the DELETE. Its return value is ignored, so the number of deleted
        // rows is not reported.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every inventory row tied to the given catalog item in one statement, which matches any
   * number of rows, including none.
   */
  public override suspend fun deleteByCatalogItemId(catalogItemId: Long) {
    val _sql: String = "DELETE FROM inventory_items WHERE catalog_item_id = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, catalogItemId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list. The only converter this class uses is the `AppTypeConverters`
     * instance it creates in its own field.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
