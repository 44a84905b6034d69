/*
 * Holds three setup and teardown pairs of volatile ints, one pair each for the trial, iteration
 * and invocation scopes. Each int has a static AtomicIntegerFieldUpdater that performs atomic
 * operations such as compareAndSet on that field of a given instance. Storing plain ints with
 * shared updaters avoids an atomic object per field per instance.
 */
package io.trino.operator.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

@SuppressWarnings("unused")
public class BenchmarkWindowOperator_Context_jmhType_B2 extends BenchmarkWindowOperator_Context_jmhType_B1 {

    /**
     * Both start at 0. The updaters need these fields to be volatile ints.
     */
    public volatile int setupTrialMutex;
    public volatile int tearTrialMutex;
    /**
     * newUpdater resolves the field reflectively, once, when the class is initialized. The string
     * must name a field declared in this class, otherwise initialization throws.
     */
    public static final AtomicIntegerFieldUpdater<BenchmarkWindowOperator_Context_jmhType_B2> setupTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkWindowOperator_Context_jmhType_B2.class, "setupTrialMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkWindowOperator_Context_jmhType_B2> tearTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkWindowOperator_Context_jmhType_B2.class, "tearTrialMutex");
    public volatile int setupIterationMutex;
    public volatile int tearIterationMutex;
    public static final AtomicIntegerFieldUpdater<BenchmarkWindowOperator_Context_jmhType_B2> setupIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkWindowOperator_Context_jmhType_B2.class, "setupIterationMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkWindowOperator_Context_jmhType_B2> tearIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkWindowOperator_Context_jmhType_B2.class, "tearIterationMutex");
    /**
     * This pair works like the trial and iteration pairs: it starts at 0 and changes only through
     * explicit writes.
     */
    public volatile int setupInvocationMutex;
    public volatile int tearInvocationMutex;
    public static final AtomicIntegerFieldUpdater<BenchmarkWindowOperator_Context_jmhType_B2> setupInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkWindowOperator_Context_jmhType_B2.class, "setupInvocationMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkWindowOperator_Context_jmhType_B2> tearInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkWindowOperator_Context_jmhType_B2.class, "tearInvocationMutex");
}
