/*
 * Declares a setup and a teardown volatile int for each of the trial, iteration and invocation
 * scopes, each paired with a static AtomicIntegerFieldUpdater. Callers read and update the ints
 * through the updaters, for example with compareAndSet or getAndIncrement, and each operation is
 * atomic for that field of the given instance.
 */
package io.trino.operator.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

@SuppressWarnings("unused")
public class BenchmarkScanFilterAndProjectOperator_jmhType_B2 extends BenchmarkScanFilterAndProjectOperator_jmhType_B1 {

    /**
     * These must stay volatile and of type int. AtomicIntegerFieldUpdater.newUpdater refuses any
     * other field, and that failure would stop the class from loading.
     */
    public volatile int setupTrialMutex;
    public volatile int tearTrialMutex;
    /**
     * Being static final, each updater does its reflective lookup once per class. All instances
     * share the updater, which takes the target object as an argument on every call.
     */
    public static final AtomicIntegerFieldUpdater<BenchmarkScanFilterAndProjectOperator_jmhType_B2> setupTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkScanFilterAndProjectOperator_jmhType_B2.class, "setupTrialMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkScanFilterAndProjectOperator_jmhType_B2> tearTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkScanFilterAndProjectOperator_jmhType_B2.class, "tearTrialMutex");
    public volatile int setupIterationMutex;
    public volatile int tearIterationMutex;
    public static final AtomicIntegerFieldUpdater<BenchmarkScanFilterAndProjectOperator_jmhType_B2> setupIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkScanFilterAndProjectOperator_jmhType_B2.class, "setupIterationMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkScanFilterAndProjectOperator_jmhType_B2> tearIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkScanFilterAndProjectOperator_jmhType_B2.class, "tearIterationMutex");
    /**
     * The invocation pair follows the same pattern as the trial and iteration pairs above, and
     * both fields start at 0.
     */
    public volatile int setupInvocationMutex;
    public volatile int tearInvocationMutex;
    public static final AtomicIntegerFieldUpdater<BenchmarkScanFilterAndProjectOperator_jmhType_B2> setupInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkScanFilterAndProjectOperator_jmhType_B2.class, "setupInvocationMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkScanFilterAndProjectOperator_jmhType_B2> tearInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkScanFilterAndProjectOperator_jmhType_B2.class, "tearInvocationMutex");
}
