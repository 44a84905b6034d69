/*
 * Holds six volatile int flags, one setup flag and one tear flag each for trial, iteration and
 * invocation, plus one static AtomicIntegerFieldUpdater per flag. The updaters are shared by all
 * instances and act on whichever instance is passed to them. This lets each flag be changed
 * atomically without an AtomicInteger object per field. No method here reads or writes the flags.
 */
package io.trino.operator.scalar.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkTransformValue_jmhType_B2 extends BenchmarkTransformValue_jmhType_B1 {
    /**
     * Both start at 0 because they have no initializer, and they must stay volatile int or
     * newUpdater rejects them.
     */
    public volatile int
            setupTrialMutex,
            tearTrialMutex;

    /**
     * The string must match the field name exactly, because a rename left here makes class
     * initialization fail.
     */
    public static final AtomicIntegerFieldUpdater<BenchmarkTransformValue_jmhType_B2> setupTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkTransformValue_jmhType_B2.class, "setupTrialMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkTransformValue_jmhType_B2> tearTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkTransformValue_jmhType_B2.class, "tearTrialMutex");

    public volatile int
            setupIterationMutex,
            tearIterationMutex;

    public static final AtomicIntegerFieldUpdater<BenchmarkTransformValue_jmhType_B2> setupIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkTransformValue_jmhType_B2.class, "setupIterationMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkTransformValue_jmhType_B2> tearIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkTransformValue_jmhType_B2.class, "tearIterationMutex");

    public volatile int
            setupInvocationMutex,
            tearInvocationMutex;

    public static final AtomicIntegerFieldUpdater<BenchmarkTransformValue_jmhType_B2> setupInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkTransformValue_jmhType_B2.class, "setupInvocationMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkTransformValue_jmhType_B2> tearInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkTransformValue_jmhType_B2.class, "tearInvocationMutex");

}
