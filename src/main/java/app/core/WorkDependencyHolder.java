/*
 * Holds two untyped dependencies whose meaning is set by the constructor used, and each method
 * casts them to the types it expects. Sessions need the Context constructor; bind and getEntry
 * need values passed to the two-argument constructor; the dependency queries need the database;
 * trimStackTrace needs the filter array; and createExtractor needs the ExtensionLoader. Calling a
 * method on an instance built another way fails with ClassCastException.
 */
package app.core;

import app.db.AppUtils;
import app.db.QueryStatement;

import app.model.InvalidationTracker;

import app.ads.BindingTarget;
import app.ads.Entry;
import app.ads.ExtensionLoader;
import app.ads.Extractor;
import app.ads.Listener;
import app.ads.ObjectPool;
import app.ads.Registry;
import app.ads.Session;
import app.ads.SessionConfig;
import app.ads.SessionImpl;
import app.ads.SessionOptions;
import app.ads.SessionProvider;
import app.ads.TaskExecutor;

import app.trace.TraceTrimmer;

import app.util.CursorUtil;

import android.content.Context;
import android.database.Cursor;

import androidx.work.impl.WorkDatabase_Impl;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WorkDependencyHolder implements StackTraceFilter, SessionProvider, TaskExecutor {

    public final Object primary;
    public final Object helper;

    public WorkDependencyHolder() {
        this.primary = new Registry();
        this.helper = new ObjectPool(4, primary);
    }

    public WorkDependencyHolder(Serializable primary, Object helper) {
        this.primary = primary;
        this.helper = helper;
    }

    public WorkDependencyHolder(ExtensionLoader loader) {
        this.primary = loader;
        this.helper = new AtomicBoolean(false);
    }

    public WorkDependencyHolder(Context context) {
        SessionOptions options = new SessionOptions();
        // The application-wide context is kept rather than the caller's own context.
        this.primary = context.getApplicationContext();
        this.helper = options;
    }

    public WorkDependencyHolder(WorkDatabase_Impl database) {
        this.primary = database;
        this.helper = new InvalidationTracker(database);
    }

    public WorkDependencyHolder(StackTraceFilter... filters) {
        this.primary = filters;
        this.helper = new TraceTrimmer(1);
    }

    @Override
    public Session buildSession() {
        SessionOptions builder = (SessionOptions)this.helper;
        // Only width, height and settings come from the options; the other two session arguments
        // are always null and false.
        SessionConfig config = new SessionConfig(null, builder.width, builder.height, false, builder.settings);
        return new SessionImpl((Context)this.primary, config);
    }

    @Override
    public void bind(Object target) {
        BindingTarget s = (BindingTarget)target;
        // Needs primary to be a String and helper a Listener, as set through the two-argument
        // constructor.
        s.register((String)this.primary, (Listener)this.helper);
    }

    public ArrayList findDependentWorkIds(String prerequisiteId) {
        QueryStatement stmt = QueryStatement.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        // Binding NULL makes the comparison prerequisite_id = NULL, which in SQL matches no rows,
        // so a null id yields an empty list.
        if (prerequisiteId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, prerequisiteId);
        }
        AppUtils db = (WorkDatabase_Impl) this.primary;
        db.ensureOpen();
        Cursor c = CursorUtil.query(db, stmt);
        try {
            // The row count from the cursor pre-sizes the list; the finally block closes the
            // cursor and releases the statement even if reading fails.
            ArrayList list = new ArrayList(c.getCount());
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
            return list;
        } finally {
            c.close();
            stmt.release();
        }
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace) {
        // Traces of 1024 frames or fewer are returned untouched, with no filter run.
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }
        StackTraceFilter[] filters = (StackTraceFilter[]) this.primary;
        StackTraceElement[] result = stackTrace;
        // Only the first filter is consulted, and only while the trace is still too long
        for (int i = 0; i < 1; i++) {
            StackTraceFilter filter = filters[i];
            if (result.length <= 1024) {
                break;
            }
            result = filter.trimStackTrace(stackTrace);
        }
        // If the filter leaves more than 1024 frames, the TraceTrimmer has the last word. Example:
        // a filter that cuts 3000 frames to 900 returns its result, while one that leaves 1100
        // frames has them passed to the trimmer.
        if (result.length > 1024) {
            return ((TraceTrimmer) this.helper).trim(result);
        }
        return result;
    }

    public boolean hasNoUnfinishedPrerequisites(String workSpecId) {
        boolean result = true;
        // COUNT(*)=0 yields 1 when no prerequisite of this work is in a workspec whose state is
        // not 2, and 0 otherwise. A null id matches no rows, so the count is 0 and the result is
        // true.
        QueryStatement stmt = QueryStatement.acquire(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        if (workSpecId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, workSpecId);
        }
        AppUtils db = (WorkDatabase_Impl) this.primary;
        db.ensureOpen();
        Cursor c = CursorUtil.query(db, stmt);
        try {
            if (c.moveToFirst()) {
                result = c.getInt(0) == 0 ? false : result;
            } else {
                // COUNT always returns one row, so this branch is a fallback that reports false.
                result = false;
            }
            return result;
        } finally {
            c.close();
            stmt.release();
        }
    }

    public Extractor createExtractor(Object ... optionalArgs) {
        Constructor override;
        AtomicBoolean atomicBoolean = (AtomicBoolean)this.helper;
        // Locking on the flag makes the check-and-load step atomic across threads. Once a
        // ClassNotFoundException sets the flag, every later call returns null without trying the
        // loader again.
        synchronized (atomicBoolean) {
            if (((AtomicBoolean)this.helper).get()) {
                override = null;
            } else {
                try {
                    override = ((ExtensionLoader)this.primary).load();
                }
                catch (ClassNotFoundException ignored) {
                    ((AtomicBoolean)this.helper).set(true);
                    override = null;
                }
                catch (Exception e) {
                    // Other load failures leave the flag unset, so the next call retries the load.
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        if (override == null) {
            return null;
        }
        try {
            // optionalArgs must match the loaded constructor's parameters. Construction runs
            // outside the lock, and any failure is wrapped in IllegalStateException.
            Extractor extractor = (Extractor)override.newInstance(optionalArgs);
            return extractor;
        }
        catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    public Entry getEntry(int index) {
        // primary must be an ArrayList; an index outside its range throws
        // IndexOutOfBoundsException.
        return (Entry)((ArrayList)this.primary).get(index);
    }

    @Override
    public void onFailure(Throwable t) {
    }

}
