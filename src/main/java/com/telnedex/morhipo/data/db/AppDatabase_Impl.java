/*
 * Room database implementation for a single `orders` table at schema version 1. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops, prepares and validates that table, and
 * hands its callback to the configured SupportSQLiteOpenHelper factory. onOpen then stores the
 * opened database and starts the invalidation tracker, which watches only `orders`. clearAllTables
 * empties the table in one transaction, and appDao lazily builds one shared OrderDaoImpl.
 */
package com.telnedex.morhipo.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@Instrumented
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO. It is volatile so the unsynchronized null check in appDao sees an instance fully
     * published by another thread.
     */
    private volatile AppDao orderDao;

    /**
     * Must run off the main thread, because assertNotMainThread fails there. The DELETE runs
     * inside a transaction. If it throws, setTransactionSuccessful is skipped and endTransaction
     * in the finally rolls the delete back.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `orders`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    /**
     * Only `orders` is observed. The empty maps mean no shadow tables and no views map onto it, so
     * changes to any other table raise no invalidation.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "orders");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) declares schema version 1. The two hash strings after the delegate are the
        // identity and legacy hashes RoomOpenHelper checks on open. The first must equal the value
        // inserted into room_master_table in createAllTables.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // Creates the orders table and the master table, then stores the identity hash under
            // row id 42. IF NOT EXISTS and INSERT OR REPLACE keep a repeated run from failing.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Each statement goes through SQLiteInstrumentation.execSQL when the object is a
                // framework SQLiteDatabase, and through the interface's own execSQL otherwise.
                // Both paths run the same SQL.
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    // orderNo is the text primary key and cargoLink is the only nullable column.
                    // This must stay identical to the expected columns in onValidateSchema, or
                    // validation fails on open.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`orderNo` TEXT NOT NULL, `orderDate` INTEGER NOT NULL, `totalPrice` REAL NOT NULL, `currencySymbol` TEXT NOT NULL, `changeMessage` TEXT NOT NULL, `statusId` INTEGER NOT NULL, `state` TEXT NOT NULL, `cargoLink` TEXT, PRIMARY KEY(`orderNo`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `orders` (`orderNo` TEXT NOT NULL, `orderDate` INTEGER NOT NULL, `totalPrice` REAL NOT NULL, `currencySymbol` TEXT NOT NULL, `changeMessage` TEXT NOT NULL, `statusId` INTEGER NOT NULL, `state` TEXT NOT NULL, `cargoLink` TEXT, PRIMARY KEY(`orderNo`))");
                }

                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }

                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7b34045fd32aa64aff0eaaf657522b1a')");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7b34045fd32aa64aff0eaaf657522b1a')");
                }

            }

            // Drops only `orders`; room_master_table stays in place.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.execSQL("DROP TABLE IF EXISTS `orders`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `orders`");
                }

                if (mCallbacks != null) {
                    int _size = mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }

            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }

            }

            // mDatabase is set before the invalidation tracker is initialized, so the tracker is
            // set up against the live connection that was just opened.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                AppDatabase_Impl.this.mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }

            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Removes Room's FTS content-sync triggers before a migration. Trigger names are first
            // copied into a list and the cursor is closed in finally, so no DROP runs while
            // sqlite_master is still being read. Only names starting with room_fts_content_sync_
            // are dropped; other triggers are kept.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                List<String> _dropSql = new ArrayList<>();
                Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");

                try {
                    while(_cursor.moveToNext()) {
                        _dropSql.add(_cursor.getString(0));
                    }
                } finally {
                    _cursor.close();
                }

                Iterator<String> iterator = _dropSql.iterator();

                while(iterator.hasNext()) {
                    String _drop = iterator.next();
                    if (_drop.startsWith("room_fts_content_sync_")) {
                        _db.execSQL("DROP TRIGGER IF EXISTS " + _drop);
                    }
                }

            }

            // Builds the expected description of `orders` and compares it with what TableInfo.read
            // finds in the open database. Any difference in a column's type, nullability or
            // primary-key position, or in foreign keys or indices, fails validation with a message
            // that shows both versions.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsOrders = new HashMap<>(8);
                // Column arguments are name, declared type, not-null flag, primary-key position (1
                // for orderNo, 0 for non-key columns), default value and origin. Only cargoLink
                // passes notNull false.
                _columnsOrders.put("orderNo", new TableInfo.Column("orderNo", "TEXT", true, 1, null, 1));
                _columnsOrders.put("orderDate", new TableInfo.Column("orderDate", "INTEGER", true, 0, null, 1));
                _columnsOrders.put("totalPrice", new TableInfo.Column("totalPrice", "REAL", true, 0, null, 1));
                _columnsOrders.put("currencySymbol", new TableInfo.Column("currencySymbol", "TEXT", true, 0, null, 1));
                _columnsOrders.put("changeMessage", new TableInfo.Column("changeMessage", "TEXT", true, 0, null, 1));
                _columnsOrders.put("statusId", new TableInfo.Column("statusId", "INTEGER", true, 0, null, 1));
                _columnsOrders.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
                _columnsOrders.put("cargoLink", new TableInfo.Column("cargoLink", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysOrders = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesOrders = new HashSet<>(0);
                TableInfo _infoOrders = new TableInfo("orders", _columnsOrders, _foreignKeysOrders, _indicesOrders);
                TableInfo _existingOrders = TableInfo.read(_db, "orders");
                if (!_infoOrders.equals(_existingOrders)) {
                    return new RoomOpenHelper.ValidationResult(false, "orders(com.telnedex.morhipo.data.models.PreviousOrder).\n Expected:\n" + _infoOrders + "\n Found:\n" + _existingOrders);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "7b34045fd32aa64aff0eaaf657522b1a", "82c8b1ef3a7b02259410e0985abfd76c");
        // The factory from the configuration builds the helper with the database name and the
        // RoomOpenHelper callback, so create, open and migrate events for that file reach the
        // delegate above.
        SupportSQLiteOpenHelper.Configuration.Builder _sqLiteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqLiteConfigBuilder.name(configuration.name);
        _sqLiteConfigBuilder.callback(_openCallback);
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqLiteConfigBuilder.build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * Declares that AppDao needs no type converters.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(AppDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Double-checked locking: the first caller creates one OrderDaoImpl under the lock, and later
     * callers return it without locking. Every caller gets the same instance.
     */
    @Override
    public AppDao appDao() {
        if (this.orderDao != null) {
            return this.orderDao;
        } else {
            synchronized(this) {
                if (this.orderDao == null) {
                    this.orderDao = new OrderDaoImpl(this);
                }

                return this.orderDao;
            }
        }
    }

}
