/*
 * Room open-helper delegate for a version-1 schema with two tables, quick_response and
 * flash_contact. createAllTables builds both tables plus Room's master table and its identity-hash
 * row. dropAllTables removes only the two entity tables. onOpen hands the connection to the
 * database's invalidation tracker, and onPreMigrate clears FTS sync triggers before migrations
 * run. onValidateSchema compares the expected definition of each table with the one read from the
 * connection and stops at the first mismatch.
 */
package app.database.schema;

import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.ValidationResult;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;

import com.torteren.dialer.callscreen.contacts.database.PhoneDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class PhoneDatabaseCallback extends RoomOpenHelper.Delegate {
   public final PhoneDatabase_Impl database;

   public PhoneDatabaseCallback(PhoneDatabase_Impl database) {
      // The identity hashes go to the RoomOpenHelper built in PhoneDatabase_Impl.createOpenHelper.
      super(1);
      this.database = database;
   }

   @Override
   public void createAllTables(SupportSQLiteDatabase connection) {
      // id is an autoincrementing key, so rows inserted without an id get a new one; message and
      // is_default are NOT NULL, with is_default kept as an INTEGER.
      connection.execSQL("CREATE TABLE IF NOT EXISTS `quick_response` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `message` TEXT NOT NULL, `is_default` INTEGER NOT NULL)");
      connection.execSQL("CREATE TABLE IF NOT EXISTS `flash_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `contactId` INTEGER NOT NULL, `nameOrNumber` TEXT NOT NULL, `photoUri` TEXT NOT NULL)");
      // IF NOT EXISTS lets this run against a file that already has the master table.
      connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // The fixed id 42 with INSERT OR REPLACE keeps the master table at one row however often
      // this runs.
      connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '05610ff4df6c67261ae3010cd050276e')");
   }

   @Override
   public void dropAllTables(SupportSQLiteDatabase connection) {
      // room_master_table is not dropped here, so its identity-hash row survives a drop.
      connection.execSQL("DROP TABLE IF EXISTS `quick_response`");
      connection.execSQL("DROP TABLE IF EXISTS `flash_contact`");
   }

   @Override
   public void onCreate(SupportSQLiteDatabase connection) {
   }

   @Override
   public void onOpen(SupportSQLiteDatabase connection) {
      // Runs on every open, not only after creation, so change tracking is set up for each
      // connection.
      this.database.internalInitInvalidationTracker(connection);
   }

   @Override
   public void onPostMigrate(SupportSQLiteDatabase connection) {
   }

   @Override
   public void onPreMigrate(SupportSQLiteDatabase connection) {
      // Runs before any migration step, so triggers from the old schema cannot fire while tables
      // are altered.
      DBUtil.dropFtsSyncTriggers(connection);
   }

   @Override
   public ValidationResult onValidateSchema(SupportSQLiteDatabase connection) {
      // The definition built here must match the CREATE statement in createAllTables column for
      // column; changing one without the other makes validation fail.
      HashMap quickResponseColumns = new HashMap(3);
      // The fourth argument marks the primary key column, and only id is declared nullable,
      // matching the CREATE statements.
      quickResponseColumns.put("id", new Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
      quickResponseColumns.put("message", new Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      quickResponseColumns.put("is_default", new Column("is_default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      // Empty foreign-key and index sets mean a table that gained an index or foreign key would
      // also fail the equals check.
      HashSet quickResponseForeignKeys = new HashSet(0);
      HashSet quickResponseIndices = new HashSet(0);
      TableInfo expectedQuickResponse = new TableInfo("quick_response", quickResponseColumns, quickResponseForeignKeys, quickResponseIndices);
      // The existing definition is read from the live connection, so a missing or altered table
      // yields a TableInfo that is not equal to the expected one.
      TableInfo existing = TableInfo.Companion.read(connection, "quick_response");
      // quick_response is checked first; flash_contact is read only if it matches, so at most one
      // mismatch is reported per call.
      if (!expectedQuickResponse.equals(existing)) {
         StringBuilder quickResponseMismatch = new StringBuilder();
         // The message names the table and its entity class, then prints the expected and found
         // definitions one after the other.
         quickResponseMismatch.append("quick_response(com.torteren.dialer.callscreen.contacts.database.tables.QuickResponse).\n Expected:\n");
         quickResponseMismatch.append(expectedQuickResponse);
         quickResponseMismatch.append("\n Found:\n");
         quickResponseMismatch.append(existing);
         return new ValidationResult(false, quickResponseMismatch.toString());
      } else {
         // Same structure as above with four columns: only id is the primary key, and the other
         // three are NOT NULL.
         HashMap flashContactColumns = new HashMap(4);
         flashContactColumns.put("id", new Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
         flashContactColumns.put("contactId", new Column("contactId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
         flashContactColumns.put("nameOrNumber", new Column("nameOrNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
         flashContactColumns.put("photoUri", new Column("photoUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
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
            return new ValidationResult(false, flashContactMismatch.toString());
         } else {
            // A true result carries no message; it is reached only when both tables match.
            return new ValidationResult(true, null);
         }
      }
   }
}
