/*
 * Empty Room DAO interface; it declares no queries or operations.
 */
package com.telnedex.morhipo.data.db

import androidx.room.Dao

@Dao
interface AppDao {
}
