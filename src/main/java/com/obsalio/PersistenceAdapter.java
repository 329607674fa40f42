package com.obsalio;

import java.util.List;

/**
 * Offline store for requests that have not been delivered yet.
 */
interface PersistenceAdapter {

    void fetchObjects(OnFetchCompletedListener listener);

    void saveObject(StorageObject storageObject);

    void removeObject(StorageObject storageObject);

    interface OnFetchCompletedListener {
        /**
         * The list is null if the query failed.
         */
        void onFetchCompleted(List<StorageObject> storageObjects);
    }
}
