/*
 * Room database holding the Barcode entity at schema version 4; Room supplies the implementation
 * of this class and of getBarcodeDatabase.
 */
package com.normelia.qrscanner.app.data.local;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.normelia.qrscanner.app.model.Barcode;

@Database(entities = {Barcode.class}, version = 4)
public abstract class BarcodeDatabaseFactory extends RoomDatabase {

    public abstract BarcodeDatabase getBarcodeDatabase();
}
