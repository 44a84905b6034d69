/*
 * Declares six volatile int fields, a setup and a teardown one for each of the trial, iteration
 * and invocation scopes. Next to each field is a static AtomicIntegerFieldUpdater bound to that
 * field by name. Callers pass an instance to an updater to change that instance's field
 * atomically.
 */
package io.trino.operator.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

@SuppressWarnings("unused")
public class BenchmarkTopNOperator_jmhType_B2 extends BenchmarkTopNOperator_jmhType_B1 {

    /**
     * Nothing here sets these fields, so they hold 0 until an updater or a direct write changes
     * them.
     */
    public volatile int setupTrialMutex;
    public volatile int tearTrialMutex;
    /**
     * One updater serves every instance. It is bound to the field named in the string, and a name
     * that matches no volatile int field makes class loading fail.
     */
    public static final AtomicIntegerFieldUpdater<BenchmarkTopNOperator_jmhType_B2> setupTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkTopNOperator_jmhType_B2.class, "setupTrialMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkTopNOperator_jmhType_B2> tearTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkTopNOperator_jmhType_B2.class, "tearTrialMutex");
    public volatile int setupIterationMutex;
    public volatile int tearIterationMutex;
    public static final AtomicIntegerFieldUpdater<BenchmarkTopNOperator_jmhType_B2> setupIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkTopNOperator_jmhType_B2.class, "setupIterationMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkTopNOperator_jmhType_B2> tearIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkTopNOperator_jmhType_B2.class, "tearIterationMutex");
    public volatile int setupInvocationMutex;
    public volatile int tearInvocationMutex;
    public static final AtomicIntegerFieldUpdater<BenchmarkTopNOperator_jmhType_B2> setupInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkTopNOperator_jmhType_B2.class, "setupInvocationMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkTopNOperator_jmhType_B2> tearInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkTopNOperator_jmhType_B2.class, "tearInvocationMutex");
}
