/*
 * Room data access interface for RecordEntity rows: insert one row, delete every row, or read all
 * rows.
 */
package app.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface RecordDao {

    @Insert
    void insert(RecordEntity recordEntity);

    @Query("DELETE FROM RecordEntity")
    void deleteAll();

    @Query("SELECT * FROM RecordEntity")
    List<RecordEntity> getAll();

}
