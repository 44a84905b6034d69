/*
 * Declares six volatile int flags, setup and tear for each of trial, iteration and invocation,
 * each with a static AtomicIntegerFieldUpdater. The static updaters are shared by all instances
 * and change only the field of the instance passed to them. This gives atomic updates with no
 * extra object per field. This class never uses the flags itself.
 */
package io.trino.operator.spiller.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkBinaryFileSpiller_jmhType_B2 extends BenchmarkBinaryFileSpiller_jmhType_B1 {
    /**
     * These begin at 0 and must stay volatile int, since newUpdater accepts only volatile int
     * fields.
     */
    public volatile int
            setupTrialMutex,
            tearTrialMutex;

    /**
     * Binding happens by field name string during class initialization, so a renamed field must be
     * renamed here too.
     */
    public static final AtomicIntegerFieldUpdater<BenchmarkBinaryFileSpiller_jmhType_B2> setupTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkBinaryFileSpiller_jmhType_B2.class, "setupTrialMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkBinaryFileSpiller_jmhType_B2> tearTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkBinaryFileSpiller_jmhType_B2.class, "tearTrialMutex");

    public volatile int
            setupIterationMutex,
            tearIterationMutex;

    public static final AtomicIntegerFieldUpdater<BenchmarkBinaryFileSpiller_jmhType_B2> setupIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkBinaryFileSpiller_jmhType_B2.class, "setupIterationMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkBinaryFileSpiller_jmhType_B2> tearIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkBinaryFileSpiller_jmhType_B2.class, "tearIterationMutex");

    public volatile int
            setupInvocationMutex,
            tearInvocationMutex;

    public static final AtomicIntegerFieldUpdater<BenchmarkBinaryFileSpiller_jmhType_B2> setupInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkBinaryFileSpiller_jmhType_B2.class, "setupInvocationMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkBinaryFileSpiller_jmhType_B2> tearInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkBinaryFileSpiller_jmhType_B2.class, "tearInvocationMutex");

}
