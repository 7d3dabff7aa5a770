/*
 * Empty generic marker interface; nothing uses its type parameter R.
 */
package app.contract;

public
abstract interface Payload<R> {}
