/*
 * AppDao implementation built by AppDatabase_Impl.appDao; it declares no methods and stores no
 * fields.
 */
package com.telnedex.morhipo.data.db;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OrderDaoImpl implements AppDao {
    public OrderDaoImpl(RoomDatabase __db) {
        new AtomicBoolean(false);
    }

}
