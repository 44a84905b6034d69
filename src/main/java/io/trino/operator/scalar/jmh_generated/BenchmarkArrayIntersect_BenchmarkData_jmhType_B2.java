/*
 * Puts six volatile int fields on top of the class it extends, named as setup and tear pairs for
 * trial, iteration and invocation. Each field gets a static AtomicIntegerFieldUpdater, made in the
 * static initializer from the field's name. A caller can then change one field atomically on any
 * instance passed to it, for example a compareAndSet from 0 to 1 that succeeds only once while the
 * value stays 1. Fields start at 0 because the constructor is empty.
 */
package io.trino.operator.scalar.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkArrayIntersect_BenchmarkData_jmhType_B2 extends BenchmarkArrayIntersect_BenchmarkData_jmhType_B1 {

    /**
     * AtomicIntegerFieldUpdater accepts only a volatile int instance field, so the modifiers and
     * type here must not change.
     */
    public volatile int setupTrialMutex;
    public volatile int tearTrialMutex;
    /**
     * Static and final, so one updater is shared by all instances.
     */
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayIntersect_BenchmarkData_jmhType_B2> setupTrialMutexUpdater;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayIntersect_BenchmarkData_jmhType_B2> tearTrialMutexUpdater;
    public volatile int setupIterationMutex;
    public volatile int tearIterationMutex;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayIntersect_BenchmarkData_jmhType_B2> setupIterationMutexUpdater;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayIntersect_BenchmarkData_jmhType_B2> tearIterationMutexUpdater;
    public volatile int setupInvocationMutex;
    public volatile int tearInvocationMutex;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayIntersect_BenchmarkData_jmhType_B2> setupInvocationMutexUpdater;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayIntersect_BenchmarkData_jmhType_B2> tearInvocationMutexUpdater;

    static {
        // Looked up by name at class initialization, so a rename without updating the string makes
        // newUpdater throw.
        setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayIntersect_BenchmarkData_jmhType_B2.class, "setupTrialMutex");
        tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayIntersect_BenchmarkData_jmhType_B2.class, "tearTrialMutex");
        setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayIntersect_BenchmarkData_jmhType_B2.class, "setupIterationMutex");
        tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayIntersect_BenchmarkData_jmhType_B2.class, "tearIterationMutex");
        setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayIntersect_BenchmarkData_jmhType_B2.class, "setupInvocationMutex");
        tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayIntersect_BenchmarkData_jmhType_B2.class, "tearInvocationMutex");
    }

    // CONSTRUCTORS
    public BenchmarkArrayIntersect_BenchmarkData_jmhType_B2() {
    }

}
