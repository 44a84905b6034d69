/*
 * Places six volatile int fields on top of the class it extends, named as setup and tear pairs for
 * trial, iteration and invocation. The static initializer creates one AtomicIntegerFieldUpdater
 * per field, keyed by the field's name. An updater lets a caller update its field atomically on
 * whichever instance it is given, for example with compareAndSet from 0 to 1. The constructor does
 * nothing, so all fields start at 0.
 */
package io.trino.operator.scalar.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkArrayFilter_BenchmarkData_jmhType_B2 extends BenchmarkArrayFilter_BenchmarkData_jmhType_B1 {

    /**
     * Volatile is required, since AtomicIntegerFieldUpdater works only on volatile int instance
     * fields.
     */
    public volatile int setupTrialMutex;
    public volatile int tearTrialMutex;
    /**
     * Static and final, so a single updater is shared by every instance of this class and its
     * subclasses.
     */
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayFilter_BenchmarkData_jmhType_B2> setupTrialMutexUpdater;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayFilter_BenchmarkData_jmhType_B2> tearTrialMutexUpdater;
    public volatile int setupIterationMutex;
    public volatile int tearIterationMutex;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayFilter_BenchmarkData_jmhType_B2> setupIterationMutexUpdater;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayFilter_BenchmarkData_jmhType_B2> tearIterationMutexUpdater;
    public volatile int setupInvocationMutex;
    public volatile int tearInvocationMutex;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayFilter_BenchmarkData_jmhType_B2> setupInvocationMutexUpdater;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayFilter_BenchmarkData_jmhType_B2> tearInvocationMutexUpdater;

    static {
        // The field is found by name when the class initializes, so a typo or rename here makes
        // initialization fail.
        setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayFilter_BenchmarkData_jmhType_B2.class, "setupTrialMutex");
        tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayFilter_BenchmarkData_jmhType_B2.class, "tearTrialMutex");
        setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayFilter_BenchmarkData_jmhType_B2.class, "setupIterationMutex");
        tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayFilter_BenchmarkData_jmhType_B2.class, "tearIterationMutex");
        setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayFilter_BenchmarkData_jmhType_B2.class, "setupInvocationMutex");
        tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayFilter_BenchmarkData_jmhType_B2.class, "tearInvocationMutex");
    }

    // CONSTRUCTORS
    public BenchmarkArrayFilter_BenchmarkData_jmhType_B2() {
    }

}
