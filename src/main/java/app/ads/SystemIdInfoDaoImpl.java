/*
 * Reads, deletes and inserts rows of the SystemIdInfo table, which maps a work_spec_id to a
 * system_id, refusing main-thread use before each database call. The three fields are also read by
 * invoke, which casts them to a load event dispatcher, load info and load data, so what an
 * instance supports depends on which constructor filled them. Queries and statements come from
 * pools and are handed back in finally blocks.
 */
package app.ads;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase_Impl;

import database.BaseDatabase;
import database.PooledQuery;
import database.SharedStatement;
import dbutil.CursorUtil;
import dbutil.QueryUtil;
import sqlite.CompiledStatement;
import workmodel.SystemIdInsertAdapter;
import workmodel.SystemIdRecord;
import workmodel.SystemIdRemoveStatement;

public final class SystemIdInfoDaoImpl implements ListenerInvocation {
   public final Object __db;
   public final Object __insertAdapterOfSystemIdInfo;
   public final Object __preparedStmtOfRemoveSystemIdInfo;

   public final SystemIdRecord findByWorkSpecId(String workSpecId) {
      PooledQuery query = PooledQuery.acquire(1, "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?");
      // A null id binds SQL NULL, and since work_spec_id=NULL is never true, no row matches and
      // the method returns null.
      if (workSpecId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, workSpecId);
      }

      BaseDatabase db = (WorkDatabase_Impl) this.__db;
      db.checkNotMainThread();
      Cursor cursor = QueryUtil.query(db, query);

      SystemIdRecord record;
      try {
         int workSpecIdColumn = CursorUtil.columnIndex(cursor, "work_spec_id");
         int systemIdColumn = CursorUtil.columnIndex(cursor, "system_id");
         // Only the first row is read; an empty result gives null.
         if (cursor.moveToFirst()) {
            String id = cursor.getString(workSpecIdColumn);
            int systemId = cursor.getInt(systemIdColumn);
            record = new SystemIdRecord(id, systemId);
         } else {
            record = null;
         }
      } finally {
         // The cursor is closed and the query returned to its pool even when reading throws.
         cursor.close();
         query.release();
      }

      return record;
   }

   public final void deleteByWorkSpecId(String workSpecId) {
      BaseDatabase db = (WorkDatabase_Impl) this.__db;
      db.checkNotMainThread();
      SharedStatement statement = (SystemIdRemoveStatement) this.__preparedStmtOfRemoveSystemIdInfo;
      // The shared compiled statement is released only after the transaction ends.
      CompiledStatement compiled = statement.acquire();
      if (workSpecId == null) {
         compiled.bindNull(1);
      } else {
         compiled.bindString(1, workSpecId);
      }

      // markTransactionSuccessful is reached only when the delete does not throw, so otherwise
      // endTransaction rolls it back.
      db.beginTransaction();

      try {
         compiled.executeUpdateDelete();
         db.markTransactionSuccessful();
      } finally {
         db.endTransaction();
         statement.release(compiled);
      }
   }

   public final void insertSystemIdInfo(SystemIdRecord record) {
      BaseDatabase db = (WorkDatabase_Impl) this.__db;
      db.checkNotMainThread();
      db.beginTransaction();

      try {
         ((SystemIdInsertAdapter) this.__insertAdapterOfSystemIdInfo).insert(record);
         // As with delete, a failed insert leaves the transaction unmarked and it is rolled back.
         db.markTransactionSuccessful();
      } finally {
         db.endTransaction();
      }
   }

   @Override
   public final void invoke(Object listener) {
      // Needs the three-object constructor with a LoadEventDispatcher, LoadInfo and LoadData;
      // calls onLoadEvent with 0 and the dispatcher's period key.
      MediaPeriodKey periodKey = ((LoadEventDispatcher) this.__db).periodKey;
      ((LoadEventListener) listener).onLoadEvent(0, periodKey, (LoadInfo) this.__insertAdapterOfSystemIdInfo, (LoadData) this.__preparedStmtOfRemoveSystemIdInfo);
   }

   public SystemIdInfoDaoImpl(Object db, Object insertAdapter, Object removeStatement) {
      super();
      this.__db = db;
      this.__insertAdapterOfSystemIdInfo = insertAdapter;
      this.__preparedStmtOfRemoveSystemIdInfo = removeStatement;
   }

   public SystemIdInfoDaoImpl(WorkDatabase_Impl db) {
      super();
      this.__db = db;
      // Builds the insert adapter and the remove statement from the same database.
      this.__insertAdapterOfSystemIdInfo = new SystemIdInsertAdapter(db);
      this.__preparedStmtOfRemoveSystemIdInfo = new SystemIdRemoveStatement(db);
   }
}
