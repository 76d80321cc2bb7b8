/*
 * Backs BarcodeDatabase with Room calls over the codes table. Paged lists go through pagedQuery
 * and LimitOffsetDataSource, one-shot reads through query, deletes through update with shared
 * prepared statements, and save through the insertion adapter inside a transaction. Every Barcode
 * read is decoded by readBarcodes, so its column names and the enum names written by bind must
 * stay in step, or getColumnIndexOrThrow and valueOf throw.
 */
package com.normelia.qrscanner.app.data.local

import android.database.Cursor
import androidx.paging.DataSource
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.paging.LimitOffsetDataSource
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.model.Barcode
import com.normelia.qrscanner.app.model.ExportBarcode
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The DAO of the codes table, in the form that Room generates for BarcodeDatabase. Enums are stored
 * by name; the database work of each Single or Completable runs when it is subscribed.
 */
class BarcodeDatabase_Impl(private val __db: RoomDatabase) : BarcodeDatabase {

  /**
   * INSERT OR REPLACE turns a save of an existing id into a whole-row overwrite instead of a
   * constraint failure, so every column of the stored row takes the new Barcode's values.
   */
  private val __insertionAdapterOfBarcode = object : EntityInsertionAdapter<Barcode>(__db) {
    // nullif(?, 0) lets an id of 0 take the next autoincrement value.
    override fun createQuery(): String =
      "INSERT OR REPLACE INTO `codes` (`id`,`name`,`text`,`formattedText`,`format`,`schema`,`date`,`isGenerated`,`isFavorite`,`errorCorrectionLevel`,`country`,`isHistory`,`isBatch`,`batchId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Positions follow the column list in createQuery, from 1 for id up to 14 for batchId, so
    // adding a column means changing both; for example, format QR_CODE is written as that name and
    // read back by valueOf.
    override fun bind(statement: SupportSQLiteStatement, entity: Barcode) {
      statement.bindLong(1, entity.id)
      bindNullable(statement, 2, entity.name)
      statement.bindString(3, entity.text)
      statement.bindString(4, entity.formattedText)
      statement.bindString(5, entity.format.name)
      statement.bindString(6, entity.schema.name)
      statement.bindLong(7, entity.date)
      statement.bindLong(8, if (entity.isGenerated) 1L else 0L)
      statement.bindLong(9, if (entity.isFavorite) 1L else 0L)
      bindNullable(statement, 10, entity.errorCorrectionLevel)
      bindNullable(statement, 11, entity.country)
      statement.bindLong(12, if (entity.isHistory) 1L else 0L)
      statement.bindLong(13, if (entity.isBatch) 1L else 0L)
      // A null batchId is stored as SQL NULL, and NULL never equals a bound value, so such rows
      // never match batchId = ? in getSameBatchIdItems or deleteFolder.
      val _tmpBatchId = entity.batchId
      if (_tmpBatchId == null) statement.bindNull(14) else statement.bindLong(14, _tmpBatchId)
    }
  }

  private val __preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
    override fun createQuery(): String = "DELETE FROM codes"
  }

  private val __preparedStmtOfDelete = object : SharedSQLiteStatement(__db) {
    override fun createQuery(): String = "DELETE FROM codes WHERE id = ?"
  }

  private val __preparedStmtOfDeleteFolder = object : SharedSQLiteStatement(__db) {
    override fun createQuery(): String = "DELETE FROM codes WHERE batchId = ?"
  }

  override fun getAll(): DataSource.Factory<Int, Barcode> =
    pagedQuery(RoomSQLiteQuery.acquire("SELECT * FROM codes WHERE isHistory = 0 ORDER BY date DESC", 0))

  override fun getFavorites(): DataSource.Factory<Int, Barcode> =
    pagedQuery(RoomSQLiteQuery.acquire("SELECT * FROM codes WHERE isFavorite = 1 ORDER BY date DESC", 0))

  /**
   * GROUP BY batchId yields one row per batch, and SQLite also puts all NULL batchIds into a
   * single group, so each paged item stands for a batch rather than a single code.
   */
  override fun getHistory(): DataSource.Factory<Int, Barcode> = pagedQuery(
    RoomSQLiteQuery.acquire("SELECT DISTINCT batchId, * FROM codes WHERE isHistory = 1 GROUP BY batchId ORDER BY date DESC", 0)
  )

  /**
   * The id is bound once here, before any data source exists, and every data source the factory
   * creates reuses that bound query.
   */
  override fun getSameBatchIdItems(uniqueBatchIds: Long): DataSource.Factory<Int, Barcode> {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM codes WHERE batchId = ?  ORDER BY date DESC", 1)
    _statement.bindLong(1, uniqueBatchIds)
    return pagedQuery(_statement)
  }

  override fun deleteAll(): Completable = update(__preparedStmtOfDeleteAll) {}

  override fun delete(id: Long): Completable = update(__preparedStmtOfDelete) { it.bindLong(1, id) }

  override fun deleteFolder(batchId: Long): Completable = update(__preparedStmtOfDeleteFolder) { it.bindLong(1, batchId) }

  /**
   * insertAndReturnId returns the row id: an id of 0 takes the next autoincrement value, for
   * example 43 when 42 is the highest used so far, and a nonzero id keeps that id.
   */
  override fun save(barcode: Barcode): Single<Long> = Single.fromCallable {
    __db.beginTransaction()
    try {
      val _result = __insertionAdapterOfBarcode.insertAndReturnId(barcode)
      // This line is skipped when the insert throws, so endTransaction then rolls the transaction
      // back and the Single fails with that exception.
      __db.setTransactionSuccessful()
      _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * format must be a stored enum name such as QR_CODE; LIMIT 1 makes the result either empty or a
   * single Barcode.
   */
  override fun find(format: String, text: String): Single<List<Barcode>> {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM codes WHERE format = ? AND text = ? LIMIT 1", 2)
    _statement.bindString(1, format)
    _statement.bindString(2, text)
    return query(_statement) { readBarcodes(it) }
  }

  /**
   * Columns are read by position in SELECT order: 0 is date, 1 is format and 2 is text. An unknown
   * format name makes valueOf throw and the Single fail.
   */
  override fun getAllForExport(): Single<List<ExportBarcode>> =
    query(RoomSQLiteQuery.acquire("SELECT date, format, text FROM codes ORDER BY date DESC", 0)) { _cursor ->
      val _result = ArrayList<ExportBarcode>(_cursor.count)
      while (_cursor.moveToNext()) {
        _result.add(
          ExportBarcode(
            _cursor.getLong(0),
            BarcodeFormat.valueOf(_cursor.getString(1)),
            _cursor.getString(2)
          )
        )
      }
      _result
    }

  private fun bindNullable(statement: SupportSQLiteStatement, index: Int, value: String?) {
    if (value == null) statement.bindNull(index) else statement.bindString(index, value)
  }

  /**
   * The statement is acquired and bound before the transaction starts, and it is released in
   * finally even when the update throws, so the shared statement is returned for the next call.
   */
  private fun update(statement: SharedSQLiteStatement, bind: (SupportSQLiteStatement) -> Unit): Completable =
    Completable.fromCallable {
      val _stmt = statement.acquire()
      bind(_stmt)
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        statement.release(_stmt)
      }
    }

  /**
   * The cursor is closed and the query released in finally, so read must copy rows out and must
   * not keep the cursor.
   */
  private fun <T> query(statement: RoomSQLiteQuery, read: (Cursor) -> T): Single<T> = Single.fromCallable {
    val _cursor = DBUtil.query(__db, statement, false, null)
    try {
      read(_cursor)
    } finally {
      _cursor.close()
      statement.release()
    }
  }

  /**
   * Each create() wraps the same query in a new LimitOffsetDataSource that watches the codes
   * table, so any write to that table invalidates the source and the paged list loads a fresh one.
   */
  private fun pagedQuery(statement: RoomSQLiteQuery): DataSource.Factory<Int, Barcode> =
    object : DataSource.Factory<Int, Barcode>() {
      override fun create(): LimitOffsetDataSource<Barcode> =
        object : LimitOffsetDataSource<Barcode>(__db, statement, false, true, "codes") {
          override fun convertRows(cursor: Cursor): List<Barcode> = readBarcodes(cursor)
        }
    }

  /**
   * Column indexes are looked up by name once, before the loop, so column order in the SELECT does
   * not matter; a missing column throws IllegalArgumentException.
   */
  private fun readBarcodes(_cursor: Cursor): List<Barcode> {
    val _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
    val _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name")
    val _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text")
    val _cursorIndexOfFormattedText = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedText")
    val _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format")
    val _cursorIndexOfSchema = CursorUtil.getColumnIndexOrThrow(_cursor, "schema")
    val _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date")
    val _cursorIndexOfIsGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "isGenerated")
    val _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite")
    val _cursorIndexOfErrorCorrectionLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCorrectionLevel")
    val _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country")
    val _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory")
    val _cursorIndexOfIsBatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isBatch")
    val _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batchId")
    val _result = ArrayList<Barcode>(_cursor.count)
    while (_cursor.moveToNext()) {
      _result.add(
        Barcode(
          _cursor.getLong(_cursorIndexOfId),
          _cursor.getStringOrNull(_cursorIndexOfName),
          _cursor.getString(_cursorIndexOfText),
          _cursor.getString(_cursorIndexOfFormattedText),
          BarcodeFormat.valueOf(_cursor.getString(_cursorIndexOfFormat)),
          BarcodeSchema.valueOf(_cursor.getString(_cursorIndexOfSchema)),
          _cursor.getLong(_cursorIndexOfDate),
          _cursor.getInt(_cursorIndexOfIsGenerated) != 0,
          _cursor.getInt(_cursorIndexOfIsFavorite) != 0,
          _cursor.getStringOrNull(_cursorIndexOfErrorCorrectionLevel),
          _cursor.getStringOrNull(_cursorIndexOfCountry),
          _cursor.getInt(_cursorIndexOfIsHistory) != 0,
          _cursor.getInt(_cursorIndexOfIsBatch) != 0,
          if (_cursor.isNull(_cursorIndexOfBatchId)) null else _cursor.getLong(_cursorIndexOfBatchId)
        )
      )
    }
    return _result
  }

  /**
   * Checks isNull first so that a NULL column becomes Kotlin null rather than depending on what
   * getString returns for NULL.
   */
  private fun Cursor.getStringOrNull(index: Int): String? = if (isNull(index)) null else getString(index)

  companion object {
    // No type converters are needed, because bind and readBarcodes convert enums and booleans
    // themselves.
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
