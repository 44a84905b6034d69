/*
 * Pairs a setup int with a teardown int for each of three scopes (trial, iteration, invocation),
 * six volatile fields in all. Each field has its own static AtomicIntegerFieldUpdater, so code can
 * run atomic operations such as compareAndSet on a field of any instance. Each instance stores
 * only plain ints, with no separate atomic object.
 */
package io.trino.operator.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

@SuppressWarnings("unused")
public class BenchmarkTopNOperator_BenchmarkContext_jmhType_B2 extends BenchmarkTopNOperator_BenchmarkContext_jmhType_B1 {

    /**
     * Both default to 0. Writes through the updaters below are atomic, and volatile makes every
     * plain read see the latest write.
     */
    public volatile int setupTrialMutex;
    public volatile int tearTrialMutex;
    /**
     * The second argument must exactly match a volatile int field declared here. If a field is
     * renamed and this string is not, class initialization fails with a runtime exception.
     */
    public static final AtomicIntegerFieldUpdater<BenchmarkTopNOperator_BenchmarkContext_jmhType_B2> setupTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkTopNOperator_BenchmarkContext_jmhType_B2.class, "setupTrialMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkTopNOperator_BenchmarkContext_jmhType_B2> tearTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkTopNOperator_BenchmarkContext_jmhType_B2.class, "tearTrialMutex");
    public volatile int setupIterationMutex;
    public volatile int tearIterationMutex;
    public static final AtomicIntegerFieldUpdater<BenchmarkTopNOperator_BenchmarkContext_jmhType_B2> setupIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkTopNOperator_BenchmarkContext_jmhType_B2.class, "setupIterationMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkTopNOperator_BenchmarkContext_jmhType_B2> tearIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkTopNOperator_BenchmarkContext_jmhType_B2.class, "tearIterationMutex");
    /**
     * This is the last of the three pairs and is built the same way as the two above.
     */
    public volatile int setupInvocationMutex;
    public volatile int tearInvocationMutex;
    public static final AtomicIntegerFieldUpdater<BenchmarkTopNOperator_BenchmarkContext_jmhType_B2> setupInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkTopNOperator_BenchmarkContext_jmhType_B2.class, "setupInvocationMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkTopNOperator_BenchmarkContext_jmhType_B2> tearInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkTopNOperator_BenchmarkContext_jmhType_B2.class, "tearInvocationMutex");
}
