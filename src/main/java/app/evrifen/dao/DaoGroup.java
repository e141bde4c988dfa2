/*
 * Empty Room DAO marker interface; EvriFenDaos implements it.
 */
package app.evrifen.dao;

import androidx.room.Dao;

@Dao
public interface DaoGroup { }
