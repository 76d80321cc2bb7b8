/*
 * Declares the Room queries over the codes table and a lazily built shared accessor. Paged lists
 * come back as DataSource.Factory, and one-shot reads and writes come back as RxJava Single or
 * Completable. getInstance builds the database from the application context on its first call,
 * then caches and returns its DAO.
 */
package com.normelia.qrscanner.app.data.local

import android.content.Context
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Room
import com.normelia.qrscanner.app.model.Barcode
import com.normelia.qrscanner.app.model.ExportBarcode
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface BarcodeDatabase {

  /**
   * Rows with isHistory set are left out here and reached through getHistory and
   * getSameBatchIdItems instead.
   */
  @Query("SELECT * FROM codes WHERE isHistory = 0 ORDER BY date DESC")
  fun getAll(): DataSource.Factory<Int, Barcode>

  @Query("SELECT * FROM codes WHERE isFavorite = 1 ORDER BY date DESC")
  fun getFavorites(): DataSource.Factory<Int, Barcode>

  /**
   * GROUP BY batchId yields one row for each batch among history rows.
   */
  @Query("SELECT DISTINCT batchId, * FROM codes WHERE isHistory = 1 GROUP BY batchId ORDER BY date DESC")
  fun getHistory(): DataSource.Factory<Int, Barcode>

  @Query("SELECT * FROM codes WHERE batchId = :uniqueBatchIds  ORDER BY date DESC")
  fun getSameBatchIdItems(uniqueBatchIds: Long): DataSource.Factory<Int, Barcode>


  @Query("DELETE FROM codes")
  fun deleteAll(): Completable

  @Query("DELETE FROM codes WHERE id = :id")
  fun delete(id: Long): Completable

  @Query("DELETE FROM codes WHERE batchId = :batchId")
  fun deleteFolder(batchId: Long): Completable

  /**
   * With REPLACE, saving a Barcode whose id already exists overwrites that row; the Single emits
   * the row id.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun save(barcode: Barcode): Single<Long>

  /**
   * LIMIT 1 makes the list either empty or one element, which saveIfNotPresent relies on.
   */
  @Query("SELECT * FROM codes WHERE format = :format AND text = :text LIMIT 1")
  fun find(format: String, text: String): Single<List<Barcode>>


  @Query("SELECT date, format, text FROM codes ORDER BY date DESC")
  fun getAllForExport(): Single<List<ExportBarcode>>

  companion object {
    private var instance: BarcodeDatabase? = null

    fun getInstance(context: Context): BarcodeDatabase {
      var local = instance
      if (local == null) {
        // Without a migration, a schema version change drops the tables, so stored codes are lost.
        val db = Room.databaseBuilder(
          context.applicationContext, BarcodeDatabaseFactory::class.java, "db"
        ).fallbackToDestructiveMigration()
          .build()
        local = db.barcodeDatabase
        instance = local
      }
      return local
    }
  }
}
