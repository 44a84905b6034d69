/*
 * Keeps six volatile int fields, a setup and a teardown one for each of the trial, iteration and
 * invocation scopes. Each field has a static AtomicIntegerFieldUpdater, so a caller can atomically
 * test and change the field on any instance it holds. Every update goes through an explicit call;
 * nothing in this class changes the fields by itself.
 */
package io.trino.operator.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

@SuppressWarnings("unused")
public class BenchmarkWindowOperator_jmhType_B2 extends BenchmarkWindowOperator_jmhType_B1 {

    /**
     * Both default to 0. Because they are volatile, a value written by one thread is visible to
     * reads in other threads.
     */
    public volatile int setupTrialMutex;
    public volatile int tearTrialMutex;
    /**
     * The field-name string binds this updater when the class is initialized. A mismatch with the
     * declared field, or a field that is not a volatile int, throws at that point.
     */
    public static final AtomicIntegerFieldUpdater<BenchmarkWindowOperator_jmhType_B2> setupTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkWindowOperator_jmhType_B2.class, "setupTrialMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkWindowOperator_jmhType_B2> tearTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkWindowOperator_jmhType_B2.class, "tearTrialMutex");
    public volatile int setupIterationMutex;
    public volatile int tearIterationMutex;
    public static final AtomicIntegerFieldUpdater<BenchmarkWindowOperator_jmhType_B2> setupIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkWindowOperator_jmhType_B2.class, "setupIterationMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkWindowOperator_jmhType_B2> tearIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkWindowOperator_jmhType_B2.class, "tearIterationMutex");
    public volatile int setupInvocationMutex;
    public volatile int tearInvocationMutex;
    public static final AtomicIntegerFieldUpdater<BenchmarkWindowOperator_jmhType_B2> setupInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkWindowOperator_jmhType_B2.class, "setupInvocationMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkWindowOperator_jmhType_B2> tearInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkWindowOperator_jmhType_B2.class, "tearInvocationMutex");
}
