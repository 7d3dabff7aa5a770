/*
 * Room database type exposing the reminder DAO; the volatile static instance can hold one database
 * shared across threads.
 */
package com.torteren.dialer.callscreen.contacts.callbacks.database;

import androidx.room.RoomDatabase;

import reminders.ReminderDao;

public abstract class CallbackDatabase extends RoomDatabase {

    public static final Companion companion = new Companion();

    public static volatile CallbackDatabase instance;

    public abstract ReminderDao getReminderDao();

    public static final class Companion {
    }
}
