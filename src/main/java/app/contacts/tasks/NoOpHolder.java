/*
 * Declares an empty final class that has no declared fields or methods.
 */
package app.contacts.tasks;

public final class NoOpHolder {}
