/*
 * Adds six volatile int fields to the class it extends, named as setup and tear pairs for trial,
 * iteration and invocation. The static initializer binds each field to its own static
 * AtomicIntegerFieldUpdater. Callers can then change one field atomically on any instance, for
 * example with a compareAndSet from 0 to 1, without an AtomicInteger object per field. The empty
 * constructor leaves every field at 0.
 */
package io.trino.operator.scalar.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkArrayEqualOperator_BenchmarkData_jmhType_B2 extends BenchmarkArrayEqualOperator_BenchmarkData_jmhType_B1 {

    /**
     * AtomicIntegerFieldUpdater accepts only a non-static volatile int field, so removing volatile
     * or changing the type makes the matching newUpdater call throw.
     */
    public volatile int setupTrialMutex;
    public volatile int tearTrialMutex;
    /**
     * Static and final, so one updater serves every instance, and the instance to act on is passed
     * to each call.
     */
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayEqualOperator_BenchmarkData_jmhType_B2> setupTrialMutexUpdater;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayEqualOperator_BenchmarkData_jmhType_B2> tearTrialMutexUpdater;
    public volatile int setupIterationMutex;
    public volatile int tearIterationMutex;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayEqualOperator_BenchmarkData_jmhType_B2> setupIterationMutexUpdater;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayEqualOperator_BenchmarkData_jmhType_B2> tearIterationMutexUpdater;
    public volatile int setupInvocationMutex;
    public volatile int tearInvocationMutex;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayEqualOperator_BenchmarkData_jmhType_B2> setupInvocationMutexUpdater;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayEqualOperator_BenchmarkData_jmhType_B2> tearInvocationMutexUpdater;

    static {
        // Each field is looked up by its string name here, so renaming a field without changing
        // its string makes class initialization fail.
        setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayEqualOperator_BenchmarkData_jmhType_B2.class, "setupTrialMutex");
        tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayEqualOperator_BenchmarkData_jmhType_B2.class, "tearTrialMutex");
        setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayEqualOperator_BenchmarkData_jmhType_B2.class, "setupIterationMutex");
        tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayEqualOperator_BenchmarkData_jmhType_B2.class, "tearIterationMutex");
        setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayEqualOperator_BenchmarkData_jmhType_B2.class, "setupInvocationMutex");
        tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayEqualOperator_BenchmarkData_jmhType_B2.class, "tearInvocationMutex");
    }

    // CONSTRUCTORS
    public BenchmarkArrayEqualOperator_BenchmarkData_jmhType_B2() {
    }

}
