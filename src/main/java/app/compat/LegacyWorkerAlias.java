/*
 * Deprecated subclass adding nothing; it behaves exactly as WorkerBase.
 */
package app.compat;

import app.work.WorkerBase;

@Deprecated
public final class LegacyWorkerAlias extends WorkerBase {}
