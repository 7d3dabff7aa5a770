package com.torteren.dialer.callscreen.contacts.database;

import androidx.room.InvalidationTracker;

import persistence.OpenHelper;

import schema.ReceiverSinkImpl;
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
	/**
	 * Volatile so that the double-checked lazy creation in getFlashContactDao publishes a fully
	 * built DAO.
	 */
	public volatile ReceiverSinkImpl flashContactDao;

	@Override
	public final InvalidationTracker createInvalidationTracker() {
		final HashMap<String, String> hashMap = new HashMap<String, String>(0);
		final HashMap<String, Set<String>> hashMap2 = new HashMap<String, Set<String>>(0);
		// Tracks the "quick_response" and "flash_contact" tables; both maps are empty, so there
		// are no shadow tables or views.
		return new InvalidationTracker(this, hashMap, hashMap2, "quick_response", "flash_contact");
	}

	@Override
	public final OpenHelper createOpenHelper() {
		return new PhoneDatabaseCallback(this);
	}

	@Override
	public final List createAutoMigrations(final LinkedHashMap linkedHashMap) {
		// No auto-migrations are defined, so schema changes need manual migrations.
		return new ArrayList();
	}

	@Override
	public final Set<Class<Object>> getRequiredAutoMigrationSpecs() {
		return new HashSet<Class<Object>>();
	}

	@Override
	public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
		final HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<Class<?>, List<Class<?>>>();
		// The DAO needs no type converters.
		hashMap.put(ReceiverSink.class, Collections.emptyList());

		return hashMap;
	}

	@Override
	public final ReceiverSink getFlashContactDao() {
		if (this.flashContactDao != null) {
			return this.flashContactDao;
		}
		// The second null check inside the lock stops two threads that both passed the first check
		// from building two DAOs.
		synchronized (this) {
			if (this.flashContactDao == null) {
				this.flashContactDao = new ReceiverSinkImpl(this);
			}
			return this.flashContactDao;
		}
	}
}
