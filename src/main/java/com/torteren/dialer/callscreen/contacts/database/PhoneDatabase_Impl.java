/*
 * Room implementation of PhoneDatabase backed by the quick_response and flash_contact tables.
 * createOpenHelper plugs PhoneDatabaseCallback and the schema identity hashes into Room's open
 * helper, which checks them when the database opens. The DAO is created lazily, once per database
 * object, and shared by every caller.
 */
package com.torteren.dialer.callscreen.contacts.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.schema.ContactDaoImpl;
import app.database.schema.PhoneDatabaseCallback;
import app.database.schema.ReceiverSink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PhoneDatabase_Impl extends PhoneDatabase {
	public volatile ContactDaoImpl flashContactDao;

	@Override
	public final InvalidationTracker createInvalidationTracker() {
		final HashMap<String, String> hashMap = new HashMap<String, String>(0);
		final HashMap<String, Set<String>> hashMap2 = new HashMap<String, Set<String>>(0);
		// The tracker watches these two tables so observers are told when they change; the empty
		// maps mean no shadow tables and no views.
		return new InvalidationTracker(this, hashMap, hashMap2, "quick_response", "flash_contact");
	}

	@Override
	public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
		// RoomOpenHelper compares these identity hashes with the one stored in the database file
		// when it opens, to detect a schema mismatch.
		final RoomOpenHelper callback = new RoomOpenHelper(config, new PhoneDatabaseCallback(this), "05610ff4df6c67261ae3010cd050276e", "9b511db7978e3c572159ea837e37a3be");
		return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build());
	}

	/**
	 * Public so that PhoneDatabaseCallback.onOpen can reach it; it also keeps the opened database
	 * in mDatabase, which isOpen and the invalidation tracker check.
	 */
	@Override
	public final void internalInitInvalidationTracker(final SupportSQLiteDatabase db) {
		mDatabase = db;
		super.internalInitInvalidationTracker(db);
	}

	@Override
	public final void clearAllTables() {
		final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
		// Both deletes run in one transaction, so either both tables are emptied or neither is.
		runInTransaction(() -> {
			db.execSQL("DELETE FROM `quick_response`");
			db.execSQL("DELETE FROM `flash_contact`");
		});
	}

	@Override
	public final List getAutoMigrations(final Map linkedHashMap) {
		// No auto-migrations are declared, so schema changes depend on whatever migration setup
		// the callback and configuration provide.
		return new ArrayList();
	}

	@Override
	public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
		return new HashSet<Class<? extends AutoMigrationSpec>>();
	}

	@Override
	public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
		final HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<Class<?>, List<Class<?>>>();
		// The DAO is registered as needing no type converters.
		hashMap.put(ReceiverSink.class, Collections.emptyList());

		return hashMap;
	}

	@Override
	public final ReceiverSink getFlashContactDao() {
		// Double-checked locking: the volatile field lets the unlocked fast path see a fully built
		// DAO, and the second check inside the lock stops two threads from each creating one.
		if (this.flashContactDao != null) {
			return this.flashContactDao;
		}
		synchronized (this) {
			if (this.flashContactDao == null) {
				this.flashContactDao = new ContactDaoImpl(this);
			}
			return this.flashContactDao;
		}
	}
}
