/*
 * Room database class for the codes table: it opens the SQLite helper, tracks table changes,
 * clears data and hands out one BarcodeDatabase DAO. createOpenHelper wires a RoomOpenHelper to
 * the delegate at version 4. The delegate creates codes and room_master_table on a fresh file and
 * drops codes on destructive migration. On each open it checks the live table against the expected
 * column list. The hash written in createAllTables is the same string passed to RoomOpenHelper, so
 * the two must change together.
 */
package com.normelia.qrscanner.app.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class BarcodeDatabaseFactory_Impl : BarcodeDatabaseFactory() {
  /**
   * Volatile so that a DAO published inside the synchronized block is seen by threads taking the
   * unlocked fast path in getBarcodeDatabase.
   */
  @Volatile
  private var _barcodeDatabase: BarcodeDatabase? = null

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openHelper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory
      .create(
        SupportSQLiteOpenHelper.Configuration.builder(config.context)
          .name(config.name)
          .callback(
            RoomOpenHelper(
              config, RoomOpenHelperDelegate(), "555bc91ad20b9175016415d3d78ea919",
              "f7bb435391b919b9b07a9b2030bb425c"
            )
          )
          .build()
      )
    return _openHelper
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    // Only codes is watched, with no shadow or view tables, so writes to codes invalidate the
    // paged factories.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "codes")
  }

  override fun clearAllTables() {
    // Refuses to run on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.getOpenHelper().writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `codes`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Runs in finally, so the WAL is checkpointed even if the delete threw; VACUUM is skipped
      // inside an outer transaction, where SQLite cannot run it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    // Keyed by the DAO interface, listing the converters its implementation declares it needs.
    _typeConvertersMap[BarcodeDatabase::class.java] = BarcodeDatabase_Impl.getRequiredConverters()
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
    // Empty: no auto-migrations exist, so any version change falls back to the destructive path
    // set in getInstance.
    return _autoMigrationSpecsSet
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations = ArrayList<Migration>()
    return _autoMigrations
  }

  /**
   * Double-checked locking: the first check avoids the lock, and the second keeps two racing
   * threads from building two BarcodeDatabase_Impl objects.
   */
  override fun getBarcodeDatabase(): BarcodeDatabase {
    if (_barcodeDatabase != null) {
      return _barcodeDatabase!!
    } else {
      synchronized(this) {
        if (_barcodeDatabase == null) {
          _barcodeDatabase = BarcodeDatabase_Impl(this)
        }
        return _barcodeDatabase!!
      }
    }
  }

  /**
   * 4 is the schema version Room compares with the version stored in the file.
   */
  inner class RoomOpenHelperDelegate : RoomOpenHelper.Delegate(4) {
    override fun createAllTables(_db: SupportSQLiteDatabase) {
      // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows. Nullable columns (name,
      // errorCorrectionLevel, country, batchId) are the ones onValidateSchema marks not-notNull.
      _db.execSQL(
        "CREATE TABLE IF NOT EXISTS `codes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `text` TEXT NOT NULL, `formattedText` TEXT NOT NULL, `format` TEXT NOT NULL, `schema` TEXT NOT NULL, `date` INTEGER NOT NULL, `isGenerated` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `errorCorrectionLevel` TEXT, `country` TEXT, `isHistory` INTEGER NOT NULL, `isBatch` INTEGER NOT NULL, `batchId` INTEGER)"
      )
      _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
      // Row 42 is the fixed key for the hash; INSERT OR REPLACE keeps a single row.
      _db.execSQL(
        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '555bc91ad20b9175016415d3d78ea919')"
      )
    }

    override fun dropAllTables(_db: SupportSQLiteDatabase) {
      _db.execSQL("DROP TABLE IF EXISTS `codes`")
      // mCallbacks is null when no callbacks were registered, hence the checks in each hook.
      if (mCallbacks != null) {
        for (_i in mCallbacks!!.indices) {
          mCallbacks!![_i].onDestructiveMigration(_db)
        }
      }
    }

    override fun onCreate(_db: SupportSQLiteDatabase) {
      if (mCallbacks != null) {
        for (_i in mCallbacks!!.indices) {
          mCallbacks!![_i].onCreate(_db)
        }
      }
    }

    override fun onOpen(_db: SupportSQLiteDatabase) {
      // The opened database is stored before the tracker is set up, so user onOpen callbacks see a
      // ready tracker.
      mDatabase = _db
      internalInitInvalidationTracker(_db)
      if (mCallbacks != null) {
        for (_i in mCallbacks!!.indices) {
          mCallbacks!![_i].onOpen(_db)
        }
      }
    }

    override fun onPreMigrate(_db: SupportSQLiteDatabase) {
      DBUtil.dropFtsSyncTriggers(_db)
    }

    override fun onPostMigrate(_db: SupportSQLiteDatabase) {}

    override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
      // Capacity 14 matches the 14 columns. Arguments are name, type, notNull, primary-key
      // position (1 only for id, 0 otherwise), default.
      val _columnsCodes = HashMap<String, TableInfo.Column>(14)
      _columnsCodes["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
      _columnsCodes["name"] = TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
      _columnsCodes["text"] = TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
      _columnsCodes["formattedText"] =
        TableInfo.Column("formattedText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
      _columnsCodes["format"] = TableInfo.Column("format", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
      _columnsCodes["schema"] = TableInfo.Column("schema", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
      _columnsCodes["date"] = TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
      _columnsCodes["isGenerated"] =
        TableInfo.Column("isGenerated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
      _columnsCodes["isFavorite"] =
        TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
      _columnsCodes["errorCorrectionLevel"] =
        TableInfo.Column("errorCorrectionLevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
      _columnsCodes["country"] = TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
      _columnsCodes["isHistory"] = TableInfo.Column("isHistory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
      _columnsCodes["isBatch"] = TableInfo.Column("isBatch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
      _columnsCodes["batchId"] = TableInfo.Column("batchId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
      val _foreignKeysCodes = HashSet<TableInfo.ForeignKey>(0)
      val _indicesCodes = HashSet<TableInfo.Index>(0)
      val _infoCodes = TableInfo("codes", _columnsCodes, _foreignKeysCodes, _indicesCodes)
      val _existingCodes: TableInfo = TableInfo.read(_db, "codes")
      // Any difference in a column's type, nullability or key position, or an extra or missing
      // column, fails the check. The message holds both the expected and the found layout.
      if (!_infoCodes.equals(_existingCodes)) {
        return RoomOpenHelper.ValidationResult(
          false, "codes(com.normelia.qrscanner.app.model.Barcode).\n"
            + " Expected:\n" + _infoCodes + "\n"
            + " Found:\n" + _existingCodes
        )
      }
      return RoomOpenHelper.ValidationResult(true, null)
    }
  }
}
