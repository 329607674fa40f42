package com.obsalio;

import java.util.List;

/**
 * An object kept in the offline store. The storage id is the row id, -1 while not stored.
 */
abstract class StorageObject {

    private transient long storageId = -1;

    /**
     * Row ids that a stored copy of this object replaces; null when it replaces none.
     */
    private transient List<Long> containedIds;

    long getStorageId() {
        return storageId;
    }

    void setStorageId(long storageId) {
        this.storageId = storageId;
    }

    List<Long> getContainedIds() {
        return containedIds;
    }

    void setContainedIds(List<Long> containedIds) {
        this.containedIds = containedIds;
    }
}
