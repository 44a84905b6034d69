/*
 * Holds concurrency state for three scopes: trial, iteration and invocation. Each scope has a
 * volatile int for setup, a volatile int for teardown, a static AtomicIntegerFieldUpdater for each
 * int that performs atomic compare-and-set on that field of any instance, and a volatile boolean
 * flag. The updaters are shared by all instances, while each instance keeps its own ints and
 * flags.
 */
package io.trino.operator.join.unspilled.jmh_generated;

public class BenchmarkHashBuildAndJoinOperators_BuildContext_jmhType_B2 extends BenchmarkHashBuildAndJoinOperators_BuildContext_jmhType_B1 {
    /**
     * Must stay a non-static volatile int named exactly as in the updater string below, because
     * AtomicIntegerFieldUpdater rejects any other kind of field.
     */
    public volatile int setupTrialMutex;
    public volatile int tearTrialMutex;
    /**
     * Built once during class initialization by looking the field up by name; renaming or retyping
     * the field makes newUpdater throw, and the class then fails to load.
     */
    public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater<BenchmarkHashBuildAndJoinOperators_BuildContext_jmhType_B2> setupTrialMutexUpdater
            = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(BenchmarkHashBuildAndJoinOperators_BuildContext_jmhType_B2.class, "setupTrialMutex");
    public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater<BenchmarkHashBuildAndJoinOperators_BuildContext_jmhType_B2> tearTrialMutexUpdater
            = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(BenchmarkHashBuildAndJoinOperators_BuildContext_jmhType_B2.class, "tearTrialMutex");
    public volatile int setupIterationMutex;
    public volatile int tearIterationMutex;
    public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater<BenchmarkHashBuildAndJoinOperators_BuildContext_jmhType_B2> setupIterationMutexUpdater
            = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(BenchmarkHashBuildAndJoinOperators_BuildContext_jmhType_B2.class, "setupIterationMutex");
    public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater<BenchmarkHashBuildAndJoinOperators_BuildContext_jmhType_B2> tearIterationMutexUpdater
            = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(BenchmarkHashBuildAndJoinOperators_BuildContext_jmhType_B2.class, "tearIterationMutex");
    public volatile int setupInvocationMutex;
    public volatile int tearInvocationMutex;
    public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater<BenchmarkHashBuildAndJoinOperators_BuildContext_jmhType_B2> setupInvocationMutexUpdater
            = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(BenchmarkHashBuildAndJoinOperators_BuildContext_jmhType_B2.class, "setupInvocationMutex");
    public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater<BenchmarkHashBuildAndJoinOperators_BuildContext_jmhType_B2> tearInvocationMutexUpdater
            = java.util.concurrent.atomic.AtomicIntegerFieldUpdater.newUpdater(BenchmarkHashBuildAndJoinOperators_BuildContext_jmhType_B2.class, "tearInvocationMutex");
    /**
     * Volatile, so a write by one thread is visible to reads in other threads without locking.
     */
    public volatile boolean readyTrial;
    public volatile boolean readyIteration;
    public volatile boolean readyInvocation;
}
