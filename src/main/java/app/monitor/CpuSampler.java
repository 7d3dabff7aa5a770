/*
 * Samples this process's CPU time from its /proc stat file on a single-thread scheduled executor.
 * startSampling schedules a CpuSampleTask at a fixed rate. Each run calls sample, which reads the
 * user and system tick counts, including those of waited-for children, and converts ticks to
 * microseconds. It returns a CpuMetric stamped from the given TimeStamp, and the task adds that
 * metric to the concurrent samples queue. Read and parse failures are logged and give null instead
 * of throwing.
 */
package app.monitor;

import android.annotation.SuppressLint;
import android.system.Os;
import android.system.OsConstants;

import logging.AndroidLogger;

import metrics.CpuMetric;

import app.metrics2.TimeStamp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class CpuSampler {

    public static final AndroidLogger LOG = AndroidLogger.getInstance();

    /**
     * 1,000,000 microseconds, used to turn seconds into microseconds.
     */
    public static final long MICROS_PER_SECOND = TimeUnit.SECONDS.toMicros(1);

    /**
     * Concurrent because the executor thread adds readings while other threads may read or drain
     * the queue.
     */
    public final ConcurrentLinkedQueue<CpuMetric> samples;

    public final ScheduledExecutorService executor;

    public final String statPath;

    /**
     * Clock ticks per second from sysconf; the tick counts in the stat file are divided by this.
     */
    public final long clockTicks;

    /**
     * Null until the first successful startSampling, then the future of the most recently
     * scheduled task.
     */
    public ScheduledFuture scheduledTask;

    /**
     * -1 until startSampling records the period in milliseconds.
     */
    public long samplingInterval;

    @SuppressLint("ThreadPoolCreation")
    public CpuSampler() {
        scheduledTask = null;
        samplingInterval = -1;

        executor = Executors.newSingleThreadScheduledExecutor();
        // The process id is fixed at construction, so every sample reads the same file.
        statPath = "/proc/" + Integer.toString(android.os.Process.myPid()) + "/stat";
        clockTicks = Os.sysconf(OsConstants._SC_CLK_TCK);

        samples = new ConcurrentLinkedQueue<>();
    }

    /**
     * Synchronized so that two concurrent callers cannot interleave their writes to
     * samplingInterval and scheduledTask. The first sample runs immediately and then repeats every
     * samplingInterval milliseconds. A zero or negative period makes scheduleAtFixedRate throw
     * IllegalArgumentException, which is not caught here.
     */
    public final synchronized void startSampling(long samplingInterval, TimeStamp timeStamp) {
        this.samplingInterval = samplingInterval;

        try {
            scheduledTask =
                    executor.scheduleAtFixedRate(
                            new CpuSampleTask(this, timeStamp),
                            0L,
                            samplingInterval,
                            TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            // A rejected schedule is logged, and scheduledTask keeps its previous value.
            e.getMessage();
            LOG.error();
        }
    }

    public final CpuMetric sample(TimeStamp timeStamp) {
        // Without a TimeStamp, no reading is taken.
        if (timeStamp == null)
            return null;

        try (BufferedReader statFile = new BufferedReader(new FileReader(statPath))) {
            // The timestamp is the TimeStamp's start time plus the microseconds elapsed since
            // then.
            long timestamp = timeStamp.elapsedMicros() + timeStamp.startMicros;

            // The first line is split on single spaces, and the fields are then read by their
            // 0-based positions.
            String[] parsedLine = statFile.readLine().split(" ");

            // Positions 13 to 16 hold user time, system time, children's user time and children's
            // system time, in clock ticks.
            final int userTimeIndex = 13;
            final int systemTimeIndex = 14;
            final int childrenUserTimeIndex = 15;
            final int childrenSystemTimeIndex = 16;

            long userTimeTicks = Long.parseLong(parsedLine[userTimeIndex]);
            long childrenUserTimeTicks = Long.parseLong(parsedLine[childrenUserTimeIndex]);
            long systemTimeTicks = Long.parseLong(parsedLine[systemTimeIndex]);
            long childrenSystemTimeTicks = Long.parseLong(parsedLine[childrenSystemTimeIndex]);

            // Example with clockTicks 100: 250 system ticks plus 50 children ticks is 300 ticks,
            // which is 3.0 seconds or 3,000,000 microseconds.
            CpuMetric result =
                    CpuMetric.newBuilder()
                            .setTimestampMicros(timestamp)
                            .setSystemTimeMicros(
                                    Math.round(
                                            (double) (systemTimeTicks + childrenSystemTimeTicks)
                                                    / clockTicks
                                                    * MICROS_PER_SECOND))
                            .setUserTimeMicros(
                                    Math.round(
                                            (double) (userTimeTicks + childrenUserTimeTicks)
                                                    / clockTicks
                                                    * MICROS_PER_SECOND))
                            .build();
            return result;
        } catch (IOException | ArrayIndexOutOfBoundsException | NumberFormatException |
                NullPointerException e) {
            // The caught cases include a missing file, an empty file (readLine returns null), a
            // line with too few fields and a non-numeric field. Each is logged and gives null, and
            // try-with-resources closes the reader either way.
            e.getMessage();
            LOG.error();
        }
        return null;
    }
}
