package app.database.schema;

import E0.RoomOpenDelegate;

import M0.SQLite;
import M0.SQLiteConnection;

import K0.DBUtil;
import K0.TableInfo;
import K0.TableInfo.Column;

import com.torteren.dialer.callscreen.contacts.database.PhoneDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room open delegate for schema version 1: creates, drops and validates the quick_response and
 * flash_contact tables.
 */
public final class PhoneDatabaseCallback extends RoomOpenDelegate {
   public final PhoneDatabase_Impl database;

   public PhoneDatabaseCallback(PhoneDatabase_Impl database) {
      // The first hash must match the one written into room_master_table in createAllTables, or
      // the stored identity will not line up with this schema.
      super(1, "05610ff4df6c67261ae3010cd050276e", "9b511db7978e3c572159ea837e37a3be");
      this.database = database;
   }

   @Override
   public void createAllTables(SQLiteConnection connection) {
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `quick_response` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `message` TEXT NOT NULL, `is_default` INTEGER NOT NULL)");
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `flash_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `contactId` INTEGER NOT NULL, `nameOrNumber` TEXT NOT NULL, `photoUri` TEXT NOT NULL)");
      // Room's bookkeeping table stays out of dropAllTables, so the identity row outlives a drop
      // of the user tables.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // The fixed row id 42 and OR REPLACE keep exactly one identity row however often this runs.
      SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '05610ff4df6c67261ae3010cd050276e')");
   }

   @Override
   public void dropAllTables(SQLiteConnection connection) {
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `quick_response`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `flash_contact`");
   }

   @Override
   public void onCreate(SQLiteConnection connection) {
   }

   @Override
   public void onOpen(SQLiteConnection connection) {
      // Runs on every open so that change tracking is wired to this connection before any query
      // observes the tables.
      this.database.internalInitInvalidationTracker(connection);
   }

   @Override
   public void onPostMigrate(SQLiteConnection connection) {
   }

   @Override
   public void onPreMigrate(SQLiteConnection connection) {
      // FTS sync triggers are dropped before migrations run, so a migration that alters tables is
      // not hindered by them.
      DBUtil.dropFtsSyncTriggers(connection);
   }

   @Override
   public ValidationResult onValidateSchema(SQLiteConnection connection) {
      HashMap quickResponseColumns = new HashMap(3);
      // The first argument marks the primary key column, and only id is declared nullable,
      // matching the CREATE statements.
      quickResponseColumns.put("id", new Column(1, 1, "id", "INTEGER", null, false));
      quickResponseColumns.put("message", new Column(0, 1, "message", "TEXT", null, true));
      quickResponseColumns.put("is_default", new Column(0, 1, "is_default", "INTEGER", null, true));
      HashSet quickResponseForeignKeys = new HashSet(0);
      HashSet quickResponseIndices = new HashSet(0);
      TableInfo expectedQuickResponse = new TableInfo("quick_response", quickResponseColumns, quickResponseForeignKeys, quickResponseIndices);
      TableInfo existing = TableInfo.Companion.read(connection, "quick_response");
      // Equality covers the columns, foreign keys and indices; any extra, missing or retyped
      // column fails validation.
      if (!expectedQuickResponse.equals(existing)) {
         StringBuilder quickResponseMismatch = new StringBuilder();
         quickResponseMismatch.append("quick_response(com.torteren.dialer.callscreen.contacts.database.tables.QuickResponse).\n Expected:\n");
         quickResponseMismatch.append(expectedQuickResponse);
         quickResponseMismatch.append("\n Found:\n");
         quickResponseMismatch.append(existing);
         // The message puts the expected and the found table side by side to make the difference
         // visible.
         return new ValidationResult(quickResponseMismatch.toString(), false);
      } else {
         HashMap flashContactColumns = new HashMap(4);
         flashContactColumns.put("id", new Column(1, 1, "id", "INTEGER", null, false));
         flashContactColumns.put("contactId", new Column(0, 1, "contactId", "INTEGER", null, true));
         flashContactColumns.put("nameOrNumber", new Column(0, 1, "nameOrNumber", "TEXT", null, true));
         flashContactColumns.put("photoUri", new Column(0, 1, "photoUri", "TEXT", null, true));
         HashSet flashContactForeignKeys = new HashSet(0);
         HashSet flashContactIndices = new HashSet(0);
         TableInfo expectedFlashContact = new TableInfo("flash_contact", flashContactColumns, flashContactForeignKeys, flashContactIndices);
         existing = TableInfo.Companion.read(connection, "flash_contact");
         if (!expectedFlashContact.equals(existing)) {
            StringBuilder flashContactMismatch = new StringBuilder();
            flashContactMismatch.append("flash_contact(com.torteren.dialer.callscreen.contacts.database.tables.FlashContact).\n Expected:\n");
            flashContactMismatch.append(expectedFlashContact);
            flashContactMismatch.append("\n Found:\n");
            flashContactMismatch.append(existing);
            return new ValidationResult(flashContactMismatch.toString(), false);
         } else {
            // A null message with true means both tables match the declared schema.
            return new ValidationResult(null, true);
         }
      }
   }
}
