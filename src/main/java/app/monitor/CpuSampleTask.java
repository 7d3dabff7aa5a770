/*
 * Runnable that CpuSampler.startSampling schedules at a fixed rate. Each run takes one CPU reading
 * with the same TimeStamp and appends it to the sampler's shared queue. A failed reading comes
 * back null and is dropped.
 */
package app.monitor;

import metrics.CpuMetric;

import app.metrics2.TimeStamp;

public final class CpuSampleTask implements java.lang.Runnable {

    public final app.monitor.CpuSampler sampler;

    public final TimeStamp timeStamp;

    public CpuSampleTask(app.monitor.CpuSampler cpuSampler, TimeStamp timeStamp) {
        super();
        this.sampler = cpuSampler;
        this.timeStamp = timeStamp;
    }

    @Override
    public final void run() {
        CpuMetric metric = sampler.sample(this.timeStamp);
        if (metric != null) sampler.samples.add(metric);
    }
}
