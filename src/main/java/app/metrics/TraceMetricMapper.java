/*
 * Turns a Firebase Performance Trace into an n_2 protocol message by filling one builder with
 * fields of the trace, one entry per counter, one nested message per child trace, the attributes
 * and the session list, then building it. Child traces go through new mappers recursively, so each
 * level of subtraces adds one level of calls.
 */
package app.metrics;

import com.google.firebase.perf.metrics.Trace;

import j5.l_2;
import j5.n_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TraceMetricMapper {
    public final Trace trace;

    public TraceMetricMapper(Trace trace) {
        this.trace = trace;
    }

    public final n_2 toProto() {
        n_2.a_2 builder = n_2.V();
        builder.t(this.trace.z);
        builder.r(this.trace.G.w);
        builder.s(this.trace.G.b(this.trace.H));

        for (MetricCounter metricCounter : (Collection<MetricCounter>) this.trace.A.values()) {
            // Each counter adds one entry keyed by its name, with the count read at this moment.
            builder.q(metricCounter.name, metricCounter.count.get());
        }

        ArrayList arrayList = this.trace.D;
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Children are appended in the order of the trace's list, each converted
                // completely before the next.
                builder.p(new TraceMetricMapper((Trace) it.next()).toProto());
            }
        }

        Map<String, String> attributes = this.trace.getAttributes();
        // o() is called before each direct write to builder.x, here and again before the session
        // list.
        builder.o();
        n_2.G(builder.x).putAll(attributes);

        Trace trace = this.trace;
        List unmodifiableList;
        // The list is copied while holding the lock on trace.C, with null entries skipped, so the
        // conversion below works on a fixed snapshot even if C changes meanwhile.
        synchronized (trace.C) {
            ArrayList arrayList2 = new ArrayList();
            for (f5.a_2 entry : trace.C) {
                if (entry != null) {
                    arrayList2.add(entry);
                }
            }
            unmodifiableList = Collections.unmodifiableList(arrayList2);
        }
        l_2[] sessionArray = f5.a_2.b(unmodifiableList);
        // When b returns null, no session list is set on the message.
        if (sessionArray != null) {
            List asList = Arrays.asList(sessionArray);
            builder.o();
            n_2.I(builder.x, asList);
        }
        return builder.m();
    }
}
