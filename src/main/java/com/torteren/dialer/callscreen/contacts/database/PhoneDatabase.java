/*
 * Room database base class with a single DAO accessor that the generated PhoneDatabase_Impl fills
 * in; instance is volatile so threads see a shared reference.
 */
package com.torteren.dialer.callscreen.contacts.database;

import androidx.room.RoomDatabase;

import app.database.schema.ReceiverSink;

public abstract class PhoneDatabase extends RoomDatabase {
	public static final Companion companion = new Companion();
	public static volatile PhoneDatabase instance;

	public abstract ReceiverSink getFlashContactDao();


	public static final class Companion {
	}
}
