/*
 * Samples this process's Java heap use on its own single-thread scheduled executor. startSampling
 * schedules TaskRunnable kind 0 at a fixed rate. Each run calls sample and appends the
 * MemoryMetric to the concurrent samples queue, dropping null results. A null TimeStamp gives no
 * reading, and a rejected schedule is logged.
 */
package app.monitor;

import android.annotation.SuppressLint;

import logging.AndroidLogger;

import metrics.MemoryMetric;

import app.metrics2.MemoryUtils;
import app.metrics2.TimeStamp;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class MemorySampler {

    public static final AndroidLogger LOG = AndroidLogger.getInstance();

    public final ScheduledExecutorService executor;
    /**
     * Concurrent because the executor thread adds readings while other threads may read or drain
     * the queue.
     */
    public final ConcurrentLinkedQueue<MemoryMetric> samples;
    public final Runtime runtime;
    public ScheduledFuture scheduledTask;
    public long samplingInterval;

    @SuppressLint("ThreadPoolCreation")
    public MemorySampler() {
        executor = Executors.newSingleThreadScheduledExecutor();
        scheduledTask = null;
        samplingInterval = -1;
        samples = new ConcurrentLinkedQueue<>();
        runtime = Runtime.getRuntime();
    }

    /**
     * Synchronized like CpuSampler.startSampling. The first sample is immediate, later ones follow
     * every samplingInterval milliseconds, and a period of zero or less is rejected by
     * scheduleAtFixedRate.
     */
    public final synchronized void startSampling(long samplingInterval, TimeStamp timeStamp) {
        this.samplingInterval = samplingInterval;

        try {
            this.scheduledTask = this.executor.scheduleAtFixedRate(
                    new TaskRunnable(this, 0, timeStamp),
                    0, samplingInterval, TimeUnit.MILLISECONDS);

        } catch (RejectedExecutionException e) {
            e.getMessage();
            LOG.error();
        }
    }

    public final MemoryMetric sample(TimeStamp timeStamp) {
        if (timeStamp == null) {
            return null;
        }

        long timestamp = timeStamp.elapsedMicros() + timeStamp.startMicros;

        // Used heap is total memory minus free memory. For example, 67,108,864 total minus
        // 16,777,216 free gives 50,331,648 bytes.
        long actualHeap = this.runtime.totalMemory() - this.runtime.freeMemory();
        // Integer division drops leftover bytes: 50,331,648 bytes becomes 49,152 KiB, which is
        // then passed to MemoryUtils.toMegabytes.
        long actualHeapKiB = actualHeap / 1024L;
        int actualHeapInMB = MemoryUtils.toMegabytes(actualHeapKiB);

        return MemoryMetric.newBuilder()
                .setTimestampMicros(timestamp)
                .setUsedMemoryMegabytes(actualHeapInMB)
                .build();
    }
}
