package app.loader;

import android.os.Looper;

/**
 * Holds one ClassLoader for the whole process, taken from a shared "GmsDynamite" thread so every
 * caller sees the same loader.
 */
public final class RemoteClassLoader {
    public static ClassLoader classLoader;
    public static Thread loaderThread;

    /**
     * Returns the context ClassLoader of the shared "GmsDynamite" thread,
     * creating that thread if needed, or null if it cannot be obtained.
     */
    public static synchronized ClassLoader getClassLoader() {
        // Only a non-null result is cached, so a null outcome is retried on the next call.
        if (classLoader == null) {
            Thread thread = loaderThread;
            ClassLoader loader = null;
            // Once a thread has been stored in loaderThread, the search and creation below never
            // run again.
            if (thread == null) {
                ThreadGroup threadGroup =
                        Looper.getMainLooper().getThread().getThreadGroup();
                if (threadGroup != null) {
                    // Avoid simultaneous attempts to initialize the GmsDynamite
                    // thread.
                    synchronized (Void.class) {
                        try {
                            ThreadGroup dynamiteGroup = null;
                            // Check to see if the dynamiteLoader thread group already
                            // exists.
                            int numGroups = threadGroup.activeGroupCount();
                            ThreadGroup[] threadGroups = new ThreadGroup[numGroups];
                            threadGroup.enumerate(threadGroups);
                            for (int i = 0; i < numGroups; i++) {
                                ThreadGroup group = threadGroups[i];
                                // Takes the first group found with this name, so a second group of
                                // the same name is never used.
                                if ("dynamiteLoader".equals(group.getName())) {
                                    dynamiteGroup = group;
                                    break;
                                }
                            }
                            if (dynamiteGroup == null) {
                                dynamiteGroup = new ThreadGroup(threadGroup, "dynamiteLoader");
                            }

                            // Now look to see if the GmsDynamite thread already exists
                            // in this thread group.
                            int numThreads = dynamiteGroup.activeCount();
                            Thread[] threads = new Thread[numThreads];
                            dynamiteGroup.enumerate(threads);
                            for (int i = 0; i < numThreads; i++) {
                                Thread candidate = threads[i];
                                if ("GmsDynamite".equals(candidate.getName())) {
                                    thread = candidate;
                                    break;
                                }
                            }

                            // If it does not already exist, then create it.
                            if (thread == null) {
                                // The thread must start with a null context loader, because its
                                // context loader is what this method caches.
                                thread = new AudienceEvent(dynamiteGroup, "GmsDynamite");
                                // A thread that fails to start is still kept.
                                thread.setContextClassLoader(null);
                                thread.start();
                            }
                        } catch (SecurityException e) {
                            e.getMessage();
                        }
                    }
                }
                // A null here is stored too, so a later call with no cached loader repeats the
                // whole search.
                loaderThread = thread;
            }
            if (thread != null) {
                synchronized (thread) {
                    try {
                        // This reads loaderThread rather than the local thread, and the two hold
                        // the same value at this point.
                        loader = loaderThread.getContextClassLoader();
                    } catch (SecurityException e) {
                        e.getMessage();
                    }
                }
            }
            classLoader = loader;
        }
        return classLoader;
    }
}
