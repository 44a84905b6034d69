/*
 * Extends the class it inherits from with six volatile int fields, named in setup and tear pairs
 * for trial, iteration and invocation. Each field has a static AtomicIntegerFieldUpdater, which
 * the static initializer creates by looking up the field's name. With an updater, one field on a
 * given instance can be changed atomically without a separate AtomicInteger. The constructor is
 * empty, so every field starts at 0.
 */
package io.trino.operator.scalar.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkArrayFilter_jmhType_B2 extends BenchmarkArrayFilter_jmhType_B1 {

    /**
     * Needs to stay a volatile int instance field for newUpdater to accept it.
     */
    public volatile int setupTrialMutex;
    public volatile int tearTrialMutex;
    /**
     * Static, so one updater acts on the field of any instance passed to it.
     */
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayFilter_jmhType_B2> setupTrialMutexUpdater;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayFilter_jmhType_B2> tearTrialMutexUpdater;
    public volatile int setupIterationMutex;
    public volatile int tearIterationMutex;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayFilter_jmhType_B2> setupIterationMutexUpdater;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayFilter_jmhType_B2> tearIterationMutexUpdater;
    public volatile int setupInvocationMutex;
    public volatile int tearInvocationMutex;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayFilter_jmhType_B2> setupInvocationMutexUpdater;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayFilter_jmhType_B2> tearInvocationMutexUpdater;

    static {
        // Bound by string name, so renaming the field without changing the string breaks class
        // initialization.
        setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayFilter_jmhType_B2.class, "setupTrialMutex");
        tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayFilter_jmhType_B2.class, "tearTrialMutex");
        setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayFilter_jmhType_B2.class, "setupIterationMutex");
        tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayFilter_jmhType_B2.class, "tearIterationMutex");
        setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayFilter_jmhType_B2.class, "setupInvocationMutex");
        tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayFilter_jmhType_B2.class, "tearInvocationMutex");
    }

    // CONSTRUCTORS
    public BenchmarkArrayFilter_jmhType_B2() {
    }

}
