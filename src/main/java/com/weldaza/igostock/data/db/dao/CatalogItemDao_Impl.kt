package com.weldaza.igostock.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.weldaza.igostock.data.db.AppTypeConverters
import com.weldaza.igostock.data.db.entity.CatalogItem
import com.weldaza.igostock.data.db.entity.ItemType

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class CatalogItemDao_Impl(
  private val __db: RoomDatabase,
) : CatalogItemDao {
  /**
   * ItemType is stored by its name through this converter, created here like its twin's.
   */
  private val __appTypeConverters: AppTypeConverters = AppTypeConverters()

  private val __insertAdapterOfCatalogItem: EntityInsertAdapter<CatalogItem>

  private val __insertAdapterOfCatalogItem_1: EntityInsertAdapter<CatalogItem>

  private val __deleteAdapterOfCatalogItem: EntityDeleteOrUpdateAdapter<CatalogItem>

  private val __updateAdapterOfCatalogItem: EntityDeleteOrUpdateAdapter<CatalogItem>
  init {
    this.__insertAdapterOfCatalogItem = object : EntityInsertAdapter<CatalogItem>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `catalog_items` (`id`,`name`,`type`,`width_mm`,`length_mm`,`unit`,`article_number`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CatalogItem) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        val _tmp: String? = __appTypeConverters.fromItemType(entity.type)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        statement.bindLong(4, entity.widthMm.toLong())
        statement.bindLong(5, entity.lengthMm.toLong())
        statement.bindText(6, entity.unit)
        val _tmpArticleNumber: String? = entity.articleNumber
        if (_tmpArticleNumber == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpArticleNumber)
        }
      }
    }
    this.__insertAdapterOfCatalogItem_1 = object : EntityInsertAdapter<CatalogItem>() {
      // With OR IGNORE a conflicting row is skipped, and the adapter reports -1 for it.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `catalog_items` (`id`,`name`,`type`,`width_mm`,`length_mm`,`unit`,`article_number`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CatalogItem) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        val _tmp: String? = __appTypeConverters.fromItemType(entity.type)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        statement.bindLong(4, entity.widthMm.toLong())
        statement.bindLong(5, entity.lengthMm.toLong())
        statement.bindText(6, entity.unit)
        val _tmpArticleNumber: String? = entity.articleNumber
        if (_tmpArticleNumber == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpArticleNumber)
        }
      }
    }
    this.__deleteAdapterOfCatalogItem = object : EntityDeleteOrUpdateAdapter<CatalogItem>() {
      protected override fun createQuery(): String = "DELETE FROM `catalog_items` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CatalogItem) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCatalogItem = object : EntityDeleteOrUpdateAdapter<CatalogItem>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `catalog_items` SET `id` = ?,`name` = ?,`type` = ?,`width_mm` = ?,`length_mm` = ?,`unit` = ?,`article_number` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CatalogItem) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        val _tmp: String? = __appTypeConverters.fromItemType(entity.type)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        statement.bindLong(4, entity.widthMm.toLong())
        statement.bindLong(5, entity.lengthMm.toLong())
        statement.bindText(6, entity.unit)
        val _tmpArticleNumber: String? = entity.articleNumber
        if (_tmpArticleNumber == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpArticleNumber)
        }
        statement.bindLong(8, entity.id)
      }
    }
  }

  public override suspend fun insert(item: CatalogItem): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfCatalogItem.insertAndReturnId(_connection, item)
    _result
  }

  public override suspend fun insertAll(items: List<CatalogItem>): List<Long> = performSuspending(__db, false, true) { _connection ->
    val _result: List<Long> = __insertAdapterOfCatalogItem_1.insertAndReturnIdsList(_connection, items)
    _result
  }

  public override suspend fun update(item: CatalogItem): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfCatalogItem.handle(_connection, item)
  }

  public override suspend fun delete(item: CatalogItem): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfCatalogItem.handle(_connection, item)
  }

  public override suspend fun deleteById(id: Long) {
    val _sql: String = "DELETE FROM catalog_items WHERE id = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAllFlow(): Flow<List<CatalogItem>> {
    val _sql: String = "SELECT * FROM catalog_items ORDER BY type, width_mm, length_mm"
    return createFlow(__db, false, arrayOf("catalog_items")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfWidthMm: Int = getColumnIndexOrThrow(_stmt, "width_mm")
        val _columnIndexOfLengthMm: Int = getColumnIndexOrThrow(_stmt, "length_mm")
        val _columnIndexOfUnit: Int = getColumnIndexOrThrow(_stmt, "unit")
        val _columnIndexOfArticleNumber: Int = getColumnIndexOrThrow(_stmt, "article_number")
        val _result: MutableList<CatalogItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: CatalogItem
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpType: ItemType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfType)
          }
          val _tmp_1: ItemType? = __appTypeConverters.toItemType(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.weldaza.igostock.data.db.entity.ItemType', but it was NULL.")
          } else {
            _tmpType = _tmp_1
          }
          val _tmpWidthMm: Int
          _tmpWidthMm = _stmt.getLong(_columnIndexOfWidthMm).toInt()
          val _tmpLengthMm: Int
          _tmpLengthMm = _stmt.getLong(_columnIndexOfLengthMm).toInt()
          val _tmpUnit: String
          _tmpUnit = _stmt.getText(_columnIndexOfUnit)
          val _tmpArticleNumber: String?
          if (_stmt.isNull(_columnIndexOfArticleNumber)) {
            _tmpArticleNumber = null
          } else {
            _tmpArticleNumber = _stmt.getText(_columnIndexOfArticleNumber)
          }
          _item =
              CatalogItem(_tmpId,_tmpName,_tmpType,_tmpWidthMm,_tmpLengthMm,_tmpUnit,_tmpArticleNumber)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(): List<CatalogItem> {
    val _sql: String = "SELECT * FROM catalog_items ORDER BY type, width_mm, length_mm"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfWidthMm: Int = getColumnIndexOrThrow(_stmt, "width_mm")
        val _columnIndexOfLengthMm: Int = getColumnIndexOrThrow(_stmt, "length_mm")
        val _columnIndexOfUnit: Int = getColumnIndexOrThrow(_stmt, "unit")
        val _columnIndexOfArticleNumber: Int = getColumnIndexOrThrow(_stmt, "article_number")
        val _result: MutableList<CatalogItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: CatalogItem
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpType: ItemType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfType)
          }
          val _tmp_1: ItemType? = __appTypeConverters.toItemType(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.weldaza.igostock.data.db.entity.ItemType', but it was NULL.")
          } else {
            _tmpType = _tmp_1
          }
          val _tmpWidthMm: Int
          _tmpWidthMm = _stmt.getLong(_columnIndexOfWidthMm).toInt()
          val _tmpLengthMm: Int
          _tmpLengthMm = _stmt.getLong(_columnIndexOfLengthMm).toInt()
          val _tmpUnit: String
          _tmpUnit = _stmt.getText(_columnIndexOfUnit)
          val _tmpArticleNumber: String?
          if (_stmt.isNull(_columnIndexOfArticleNumber)) {
            _tmpArticleNumber = null
          } else {
            _tmpArticleNumber = _stmt.getText(_columnIndexOfArticleNumber)
          }
          _item =
              CatalogItem(_tmpId,_tmpName,_tmpType,_tmpWidthMm,_tmpLengthMm,_tmpUnit,_tmpArticleNumber)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getById(id: Long): CatalogItem? {
    val _sql: String = "SELECT * FROM catalog_items WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfWidthMm: Int = getColumnIndexOrThrow(_stmt, "width_mm")
        val _columnIndexOfLengthMm: Int = getColumnIndexOrThrow(_stmt, "length_mm")
        val _columnIndexOfUnit: Int = getColumnIndexOrThrow(_stmt, "unit")
        val _columnIndexOfArticleNumber: Int = getColumnIndexOrThrow(_stmt, "article_number")
        val _result: CatalogItem?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpType: ItemType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfType)
          }
          val _tmp_1: ItemType? = __appTypeConverters.toItemType(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.weldaza.igostock.data.db.entity.ItemType', but it was NULL.")
          } else {
            _tmpType = _tmp_1
          }
          val _tmpWidthMm: Int
          _tmpWidthMm = _stmt.getLong(_columnIndexOfWidthMm).toInt()
          val _tmpLengthMm: Int
          _tmpLengthMm = _stmt.getLong(_columnIndexOfLengthMm).toInt()
          val _tmpUnit: String
          _tmpUnit = _stmt.getText(_columnIndexOfUnit)
          val _tmpArticleNumber: String?
          if (_stmt.isNull(_columnIndexOfArticleNumber)) {
            _tmpArticleNumber = null
          } else {
            _tmpArticleNumber = _stmt.getText(_columnIndexOfArticleNumber)
          }
          _result =
              CatalogItem(_tmpId,_tmpName,_tmpType,_tmpWidthMm,_tmpLengthMm,_tmpUnit,_tmpArticleNumber)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getByTypeFlow(type: ItemType): Flow<List<CatalogItem>> {
    val _sql: String = "SELECT * FROM catalog_items WHERE type = ? ORDER BY width_mm, length_mm"
    return createFlow(__db, false, arrayOf("catalog_items")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __appTypeConverters.fromItemType(type)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfWidthMm: Int = getColumnIndexOrThrow(_stmt, "width_mm")
        val _columnIndexOfLengthMm: Int = getColumnIndexOrThrow(_stmt, "length_mm")
        val _columnIndexOfUnit: Int = getColumnIndexOrThrow(_stmt, "unit")
        val _columnIndexOfArticleNumber: Int = getColumnIndexOrThrow(_stmt, "article_number")
        val _result: MutableList<CatalogItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: CatalogItem
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpType: ItemType
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfType)
          }
          val _tmp_1: ItemType? = __appTypeConverters.toItemType(_tmp_2)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.weldaza.igostock.data.db.entity.ItemType', but it was NULL.")
          } else {
            _tmpType = _tmp_1
          }
          val _tmpWidthMm: Int
          _tmpWidthMm = _stmt.getLong(_columnIndexOfWidthMm).toInt()
          val _tmpLengthMm: Int
          _tmpLengthMm = _stmt.getLong(_columnIndexOfLengthMm).toInt()
          val _tmpUnit: String
          _tmpUnit = _stmt.getText(_columnIndexOfUnit)
          val _tmpArticleNumber: String?
          if (_stmt.isNull(_columnIndexOfArticleNumber)) {
            _tmpArticleNumber = null
          } else {
            _tmpArticleNumber = _stmt.getText(_columnIndexOfArticleNumber)
          }
          _item =
              CatalogItem(_tmpId,_tmpName,_tmpType,_tmpWidthMm,_tmpLengthMm,_tmpUnit,_tmpArticleNumber)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun countByNameAndType(name: String, type: ItemType): Int {
    val _sql: String = "SELECT COUNT(*) FROM catalog_items WHERE name = ? AND type = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        _argIndex = 2
        val _tmp: String? = __appTypeConverters.fromItemType(type)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because the only converter used here is instantiated in this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
