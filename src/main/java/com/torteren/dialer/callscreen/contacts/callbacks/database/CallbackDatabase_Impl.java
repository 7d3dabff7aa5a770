/*
 * Room's concrete database for the single callback_reminder table. The open helper checks the
 * stored schema against a fixed identity hash and passes lifecycle events to
 * CallbackDatabaseOpenHelper. The invalidation tracker watches only that table, and the reminder
 * DAO is created lazily once and then reused.
 */
package com.torteren.dialer.callscreen.contacts.callbacks.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import reminders.CallbackDatabaseOpenHelper;
import reminders.ReminderDao;
import reminders.ReminderDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CallbackDatabase_Impl extends CallbackDatabase {
    public volatile ReminderDao_Impl _reminderDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Empty shadow-table and view maps: only callback_reminder is observed for changes.
        return new InvalidationTracker(this, hashMap, hashMap2, "callback_reminder");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The identity hash is kept in room_master_table and checked on every open.
        RoomOpenHelper callback = new RoomOpenHelper(config, new CallbackDatabaseOpenHelper(this), "d240af25be56d990fb5f291c69954dad");
        // The SQLite helper comes from the factory in the Room configuration, built with its
        // context and database name.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build());
    }

    /**
     * Public so that CallbackDatabaseOpenHelper.onOpen can reach it; it also keeps the opened
     * database in mDatabase, which isOpen and the invalidation tracker check.
     */
    @Override
    public final void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        mDatabase = db;
        super.internalInitInvalidationTracker(db);
    }

    @Override
    public final void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // The DELETE runs inside a transaction so it applies entirely or not at all; with one
        // table it is the only statement.
        runInTransaction(() -> db.execSQL("DELETE FROM `callback_reminder`"));
    }

    @Override
    public final List getAutoMigrations(Map linkedHashMap) {
        // No auto-migrations are declared here, and the next method declares no auto-migration
        // specs.
        return new ArrayList();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The DAO needs no type converters, recorded as an empty list.
        hashMap.put(ReminderDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final ReminderDao getReminderDao() {
        ReminderDao_Impl reminderDao_Impl;
        // Double-checked locking: the unlocked read of the volatile field covers the common case,
        // and the recheck under the lock makes two racing callers share one ReminderDao_Impl.
        if (this._reminderDao != null) {
            return this._reminderDao;
        }
        synchronized (this) {
            if (this._reminderDao == null) {
                this._reminderDao = new ReminderDao_Impl(this);
            }
            reminderDao_Impl = this._reminderDao;
        }
        return reminderDao_Impl;
    }
}
