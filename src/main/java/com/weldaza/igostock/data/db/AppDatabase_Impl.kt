/*
 * Implements AppDatabase on Room's open-delegate hooks. When a connection opens, Room uses the
 * delegate from createOpenDelegate: createAllTables builds the two tables, the index and the
 * master row in a new file, onValidateSchema compares the live tables with the expected columns,
 * foreign key and index, and onOpen turns on foreign keys and starts change tracking. Each DAO
 * accessor hands out a single lazily built implementation that shares this database instance.
 */
package com.weldaza.igostock.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.weldaza.igostock.data.db.dao.CatalogItemDao
import com.weldaza.igostock.data.db.dao.CatalogItemDao_Impl
import com.weldaza.igostock.data.db.dao.InventoryItemDao
import com.weldaza.igostock.data.db.dao.InventoryItemDao_Impl
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Lazy, so each DAO is built on its first request and then reused by every later call to
   * catalogItemDao() or inventoryItemDao().
   */
  private val _catalogItemDao: Lazy<CatalogItemDao> = lazy {
    CatalogItemDao_Impl(this)
  }

  private val _inventoryItemDao: Lazy<InventoryItemDao> = lazy {
    InventoryItemDao_Impl(this)
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 matches the @Database version, and the second argument is the same string that
    // createAllTables writes into room_master_table, so an existing file can be matched against
    // this schema.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "78c2b7d3d4b01c4e7d19697472c5de50", "23ec2d7f2a80396eb91e4ae1ead50286") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `catalog_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `width_mm` INTEGER NOT NULL, `length_mm` INTEGER NOT NULL, `unit` TEXT NOT NULL, `article_number` TEXT)")
        // ON DELETE CASCADE removes a catalog item's inventory rows when the item is deleted, but
        // SQLite enforces it only while foreign_keys is on, which onOpen sets.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `inventory_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `catalog_item_id` INTEGER NOT NULL, `added_date` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `estimated_duration_days` INTEGER NOT NULL, `expiration_date` INTEGER NOT NULL, FOREIGN KEY(`catalog_item_id`) REFERENCES `catalog_items`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Indexes the foreign-key column so lookups by catalog item and the cascade delete need
        // not scan the whole inventory table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_inventory_items_catalog_item_id` ON `inventory_items` (`catalog_item_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '78c2b7d3d4b01c4e7d19697472c5de50')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Dropping inventory_items also removes its index, and room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `catalog_items`")
        connection.execSQL("DROP TABLE IF EXISTS `inventory_items`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Foreign-key enforcement is per connection in SQLite and off by default, so it is set on
        // every open, or the cascade in inventory_items would never run.
        connection.execSQL("PRAGMA foreign_keys = ON")
        this@AppDatabase_Impl.internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo for each table and compares it with what read() finds on the
      // connection. The first mismatch returns a failed result whose message shows both the
      // expected and the found layout, and the result is valid only when both tables match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsCatalogItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The third argument is NOT NULL and the fourth is the column's position in the primary
        // key: 1 for id, 0 for every column outside it.
        _columnsCatalogItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCatalogItems.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCatalogItems.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCatalogItems.put("width_mm", TableInfo.Column("width_mm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCatalogItems.put("length_mm", TableInfo.Column("length_mm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCatalogItems.put("unit", TableInfo.Column("unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // article_number is the only nullable column in either table, matching its TEXT column
        // declared without NOT NULL.
        _columnsCatalogItems.put("article_number", TableInfo.Column("article_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCatalogItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCatalogItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCatalogItems: TableInfo = TableInfo("catalog_items", _columnsCatalogItems, _foreignKeysCatalogItems, _indicesCatalogItems)
        val _existingCatalogItems: TableInfo = read(connection, "catalog_items")
        if (!_infoCatalogItems.equals(_existingCatalogItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |catalog_items(com.weldaza.igostock.data.db.entity.CatalogItem).
              | Expected:
              |""".trimMargin() + _infoCatalogItems + """
              |
              | Found:
              |""".trimMargin() + _existingCatalogItems)
        }
        val _columnsInventoryItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsInventoryItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInventoryItems.put("catalog_item_id", TableInfo.Column("catalog_item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInventoryItems.put("added_date", TableInfo.Column("added_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInventoryItems.put("quantity", TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInventoryItems.put("estimated_duration_days", TableInfo.Column("estimated_duration_days", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInventoryItems.put("expiration_date", TableInfo.Column("expiration_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInventoryItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Arguments run as referenced table, on-delete, on-update, local columns, then referenced
        // columns. They must mirror the CASCADE and NO ACTION clauses in createAllTables, or
        // validation fails on every open.
        _foreignKeysInventoryItems.add(TableInfo.ForeignKey("catalog_items", "CASCADE", "NO ACTION", listOf("catalog_item_id"), listOf("id")))
        val _indicesInventoryItems: MutableSet<TableInfo.Index> = mutableSetOf()
        // A non-unique ascending index with the same name and column as the CREATE INDEX statement
        // in createAllTables.
        _indicesInventoryItems.add(TableInfo.Index("index_inventory_items_catalog_item_id", false, listOf("catalog_item_id"), listOf("ASC")))
        val _infoInventoryItems: TableInfo = TableInfo("inventory_items", _columnsInventoryItems, _foreignKeysInventoryItems, _indicesInventoryItems)
        val _existingInventoryItems: TableInfo = read(connection, "inventory_items")
        if (!_infoInventoryItems.equals(_existingInventoryItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |inventory_items(com.weldaza.igostock.data.db.entity.InventoryItem).
              | Expected:
              |""".trimMargin() + _infoInventoryItems + """
              |
              | Found:
              |""".trimMargin() + _existingInventoryItems)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no FTS shadow tables or views, so only the two entity tables are tracked for
    // changes.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "catalog_items", "inventory_items")
  }

  public override fun clearAllTables() {
    // true marks that the schema has foreign keys, so clearing takes the link from inventory_items
    // to catalog_items into account while it empties both tables.
    super.performClear(true, "catalog_items", "inventory_items")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(CatalogItemDao::class, CatalogItemDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(InventoryItemDao::class, InventoryItemDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * There are no auto-migrations at version 1, so this set and the list from createAutoMigrations
   * stay empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the same cached DAO on every call, through the lazy field.
   */
  public override fun catalogItemDao(): CatalogItemDao = _catalogItemDao.value

  public override fun inventoryItemDao(): InventoryItemDao = _inventoryItemDao.value
}
