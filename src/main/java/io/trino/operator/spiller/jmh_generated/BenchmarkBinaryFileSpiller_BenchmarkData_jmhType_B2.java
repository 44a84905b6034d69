/*
 * Provides six volatile int flags, one setup flag and one tear flag for each of trial, iteration
 * and invocation, and a static AtomicIntegerFieldUpdater bound to each. The updaters are shared
 * across instances and apply compare-and-set style updates to the field of whatever instance is
 * passed in. This avoids an AtomicInteger object per field. No code here reads or writes the
 * flags.
 */
package io.trino.operator.spiller.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkBinaryFileSpiller_BenchmarkData_jmhType_B2 extends BenchmarkBinaryFileSpiller_BenchmarkData_jmhType_B1 {
    /**
     * No initializer, so both start at 0; changing them away from volatile int makes the updater
     * creation fail.
     */
    public volatile int
            setupTrialMutex,
            tearTrialMutex;

    /**
     * The updater is bound by the string field name at class initialization, so the name and
     * string must change together.
     */
    public static final AtomicIntegerFieldUpdater<BenchmarkBinaryFileSpiller_BenchmarkData_jmhType_B2> setupTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkBinaryFileSpiller_BenchmarkData_jmhType_B2.class, "setupTrialMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkBinaryFileSpiller_BenchmarkData_jmhType_B2> tearTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkBinaryFileSpiller_BenchmarkData_jmhType_B2.class, "tearTrialMutex");

    public volatile int
            setupIterationMutex,
            tearIterationMutex;

    public static final AtomicIntegerFieldUpdater<BenchmarkBinaryFileSpiller_BenchmarkData_jmhType_B2> setupIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkBinaryFileSpiller_BenchmarkData_jmhType_B2.class, "setupIterationMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkBinaryFileSpiller_BenchmarkData_jmhType_B2> tearIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkBinaryFileSpiller_BenchmarkData_jmhType_B2.class, "tearIterationMutex");

    public volatile int
            setupInvocationMutex,
            tearInvocationMutex;

    public static final AtomicIntegerFieldUpdater<BenchmarkBinaryFileSpiller_BenchmarkData_jmhType_B2> setupInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkBinaryFileSpiller_BenchmarkData_jmhType_B2.class, "setupInvocationMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkBinaryFileSpiller_BenchmarkData_jmhType_B2> tearInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkBinaryFileSpiller_BenchmarkData_jmhType_B2.class, "tearInvocationMutex");

}
