/*
 * Adds six volatile int fields to the class it extends, named as setup and tear pairs for trial,
 * iteration and invocation, together with six static AtomicIntegerFieldUpdater instances. The
 * static initializer ties each updater to its field by name. A caller can then swap or test a
 * field atomically on a chosen instance, for example with compareAndSet(instance, 0, 1), which
 * succeeds only while the field is still 0. New instances have every field at 0.
 */
package io.trino.operator.scalar.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkArrayFilter_RowBenchmarkData_jmhType_B2 extends BenchmarkArrayFilter_RowBenchmarkData_jmhType_B1 {

    /**
     * AtomicIntegerFieldUpdater accepts only a volatile int instance field, so this declaration
     * must keep that exact form.
     */
    public volatile int setupTrialMutex;
    public volatile int tearTrialMutex;
    /**
     * Shared across all instances, with the target object supplied on each call.
     */
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayFilter_RowBenchmarkData_jmhType_B2> setupTrialMutexUpdater;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayFilter_RowBenchmarkData_jmhType_B2> tearTrialMutexUpdater;
    public volatile int setupIterationMutex;
    public volatile int tearIterationMutex;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayFilter_RowBenchmarkData_jmhType_B2> setupIterationMutexUpdater;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayFilter_RowBenchmarkData_jmhType_B2> tearIterationMutexUpdater;
    public volatile int setupInvocationMutex;
    public volatile int tearInvocationMutex;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayFilter_RowBenchmarkData_jmhType_B2> setupInvocationMutexUpdater;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayFilter_RowBenchmarkData_jmhType_B2> tearInvocationMutexUpdater;

    static {
        // If the name string and the field name drift apart, newUpdater throws during class
        // initialization.
        setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayFilter_RowBenchmarkData_jmhType_B2.class, "setupTrialMutex");
        tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayFilter_RowBenchmarkData_jmhType_B2.class, "tearTrialMutex");
        setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayFilter_RowBenchmarkData_jmhType_B2.class, "setupIterationMutex");
        tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayFilter_RowBenchmarkData_jmhType_B2.class, "tearIterationMutex");
        setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayFilter_RowBenchmarkData_jmhType_B2.class, "setupInvocationMutex");
        tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayFilter_RowBenchmarkData_jmhType_B2.class, "tearInvocationMutex");
    }

    // CONSTRUCTORS
    public BenchmarkArrayFilter_RowBenchmarkData_jmhType_B2() {
    }

}
