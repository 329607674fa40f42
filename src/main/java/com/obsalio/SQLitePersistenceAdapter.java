/*
 * Persists StorageObject instances as rows of one SQLite table; each row holds the object's Gson
 * JSON and its runtime class name so the object can be rebuilt later. The public fetch, save and
 * remove calls each queue work on a single-thread executor, so database work runs one task at a
 * time in submission order, off the caller's thread, and fetch results return through the listener
 * on that worker thread. The row id becomes the object's storage id, with -1 meaning not stored
 * yet. Saving an object that lists contained ids deletes those rows in the same transaction.
 */
package com.obsalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * this class implements the PersistenceAdapter interface using SQLite database operations
 */
class SQLitePersistenceAdapter implements PersistenceAdapter {

    /**
     * Opened once in the constructor and shared by every queued task; it may be a read-only handle
     * if opening for write failed.
     */
    private final SQLiteDatabase database;

    /**
     * The single worker thread runs the queued reads and writes one after another, so the
     * transaction steps of one insert never interleave with another task from this adapter.
     */
    private final ExecutorService executorService;

    private final Gson gson;

    /**
     * Opening the database happens synchronously here, so creating the table on first run takes
     * place on the constructing thread.
     */
    SQLitePersistenceAdapter(Context context, Gson gson) {
        SQLiteHelper helper = new SQLiteHelper(context);
        database = helper.getWritableDatabase();
        executorService = Executors.newSingleThreadExecutor();
        this.gson = gson;
    }

    @Override
    public void fetchObjects(final OnFetchCompletedListener listener) {
        // The listener runs on the executor thread and receives null if the query itself failed.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                List<StorageObject> storageObjects = fetchObjectsInDatabase();
                if (listener != null)
                    listener.onFetchCompleted(storageObjects);
            }
        };
        executorService.execute(task);
    }

    @Override
    public void saveObject(final StorageObject storageObject) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                insertObjectToDatabase(storageObject);
            }
        };
        executorService.execute(task);
    }

    @Override
    public void removeObject(final StorageObject storageObject) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                removeObjectFromDatabase(storageObject);
            }
        };
        executorService.execute(task);
    }

    /**
     * Rebuilds each row by deserializing the data column into the class named in class_name, then
     * assigns the row id as the storage id. Columns are read by index: 0 is _id, 1 is data and 2
     * is class_name, which matches the create statement because the query asks for all columns.
     */
    final List<StorageObject> fetchObjectsInDatabase() {
        try {
            List<StorageObject> pendingObjects = new ArrayList<>();
            Cursor cursor = database.query(SQLiteHelper.TABLE_REQUESTS, null, null, null, null,
                    null, null);
            // On an empty table the cursor is already after the last row, so the loop is skipped
            // and an empty list is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                String className = cursor.getString(2);
                // An Exception for one row, such as an unknown class name, skips that row but
                // leaves it in the table. An Error deletes the row by id so the row is not read
                // again on the next fetch.
                try {
                    StorageObject object = (StorageObject) gson.fromJson(cursor.getString(1), Class.forName(className));
                    object.setStorageId(cursor.getInt(0));
                    pendingObjects.add(object);
                } catch (Exception e){
                    // if the class type in database does not match any class definitions
                } catch (Error err){
                    // skip the error and delete the object
                    removeObjectFromDatabase(cursor.getInt(0));
                    Obsalio.logger().d("Fetch \"" +
                            cursor.getString(2) + "\" object failed with data \n"
                            + cursor.getString(1));
                }
                cursor.moveToNext();
            }
            cursor.close();
            return pendingObjects;
        } catch (Exception e){
            // A failed query returns null rather than an empty list.
            Obsalio.logger().d("Fetch query failed.");
            return null;
        } catch (Error err){
            Obsalio.logger().d("GSON.fromJson() error occured!! Reason :: Android OS.");
            return null;
        }
    }

    /**
     * Only objects whose storage id is -1 are inserted; an object that already has an id returns
     * false unchanged. For example, an object with contained ids [4, 7] is inserted as a new row,
     * and then rows 4 and 7 are deleted. If fewer than two rows are removed, the transaction ends
     * without success, the insert is rolled back and the id is reset to -1.
     */
    final boolean insertObjectToDatabase(StorageObject storageObject) {
        if (storageObject.getStorageId() != -1) {
            return false;
        }
        try {
            String objectString = gson.toJson(storageObject);

            // Groups the insert with the deletes below, so either both commit or neither does.
            database.beginTransactionNonExclusive();
            ContentValues values = new ContentValues(2);
            values.put(SQLiteHelper.COLUMN_DATA, objectString);
            values.put(SQLiteHelper.COLUMN_CLASS_NAME, storageObject.getClass().getName());
            long id = database.insert(SQLiteHelper.TABLE_REQUESTS, null, values);

            // insert returns -1 on failure, and ending the transaction without
            // setTransactionSuccessful rolls it back.
            if (id == -1) {
                database.endTransaction();
                return false;
            }
            // The id is set before the deletes, so each rollback path below has to restore -1.
            storageObject.setStorageId(id);

            List<Long> idList = storageObject.getContainedIds();
            if (idList != null && idList.size() > 0) {
                if (removeObjectsFromDatabaseViaIdList(idList)) {
                    database.setTransactionSuccessful();
                } else {
                    database.endTransaction();
                    storageObject.setStorageId(-1);
                    return false;
                }
            } else {
                database.setTransactionSuccessful();
            }
            database.endTransaction();

            return true;
        } catch (Exception | Error e) {
            Obsalio.logger().d("Insert object failed.");
            // toJson can throw before the transaction starts, so endTransaction is guarded, and
            // the id is reset only when a started transaction is rolled back.
            if (database.inTransaction()) {
                database.endTransaction();
                storageObject.setStorageId(-1);
            }
            return false;
        }
    }

    private boolean removeObjectFromDatabase(StorageObject storageObject) {
        try {
            // The id is concatenated into the where clause; an object with id -1 matches no row
            // and returns false.
            String where = SQLiteHelper.COLUMN_ID + "=" + storageObject.getStorageId();
            int result = database.delete(SQLiteHelper.TABLE_REQUESTS, where, null);
            return result > 0;
        } catch (Exception e){
            Obsalio.logger().d("Delete object failed.");
            return false;
        }
    }

    /**
     * removes all the rows whose ids are contained in the given list
     * @param removeIdList ids of the rows to delete
     * @return true if exactly as many rows as ids in the list were deleted
     */
    private boolean removeObjectsFromDatabaseViaIdList(List<Long> removeIdList) {
        try {
            // For ids [3, 5] the clause becomes _id IN (3,5).
            String where = SQLiteHelper.COLUMN_ID + " IN " + prepareIdSet(removeIdList);
            int result = database.delete(SQLiteHelper.TABLE_REQUESTS, where, null);
            // Duplicate ids in the list make the deleted count smaller than the list size, so this
            // returns false even when every listed row was removed.
            return result == removeIdList.size();
        } catch (Exception e) {
            Obsalio.logger().d("Delete object list failed.");
            return false;
        }
    }

    /**
     * Used by the fetch loop, which has only the row id of an object that failed to load.
     */
    private boolean removeObjectFromDatabase(Integer id) {
        try {
            String where = SQLiteHelper.COLUMN_ID + "=" + id;
            int result = database.delete(SQLiteHelper.TABLE_REQUESTS, where, null);
            return result > 0;
        } catch (Exception e) {
            Obsalio.logger().d("Delete object failed.");
            return false;
        }
    }

    /**
     * this method helps in building a string representation of values of list like; (1,2,3,4)
     * @param idCollection long type ids in a list construct, used for deletion based on IDs
     * @return a string representation of the values inside idCollection
     */
    String prepareIdSet(List<Long> idCollection) {
        if(idCollection == null || idCollection.size() == 0) {
            return "()";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append('(');
        for(Long id : idCollection) {
            stringBuilder.append(id);
            stringBuilder.append(',');
        }
        // Each id is followed by a comma, and the last comma is trimmed: [1, 2] builds "(1,2," and
        // then becomes "(1,2)".
        stringBuilder.setLength(stringBuilder.length() - 1);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    /**
     * Declares the single table: an autoincrement _id followed by the data and class_name text
     * columns, in the column order the fetch code reads by index.
     */
    static class SQLiteHelper extends SQLiteOpenHelper {

        public static final String TABLE_REQUESTS = "requests";

        public static final String COLUMN_ID = "_id";

        public static final String COLUMN_DATA = "data";

        public static final String COLUMN_CLASS_NAME = "class_name";

        private static final String DATABASE_NAME = "obsalio.db";

        private static final int DATABASE_VERSION = 1;

        private static final String DATABASE_CREATE = "create table "
                + TABLE_REQUESTS + " (_id integer primary key autoincrement, "
                + COLUMN_DATA + " text not null, " + COLUMN_CLASS_NAME
                + " text not null);";

        public SQLiteHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(DATABASE_CREATE);
        }

        @Override
        public SQLiteDatabase getWritableDatabase() {
            // If opening for write throws, this falls back to getReadableDatabase, so the adapter
            // may hold a handle on which writes fail; the write methods catch and log such
            // failures.
            try {
                return super.getWritableDatabase();
            } catch (Exception e) {
                Obsalio.logger().d("Open database failed.");
                return super.getReadableDatabase();
            }
        }

        /**
         * Does nothing, so raising the version would keep the existing table unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // no upgrade procedure
        }

    }

}
