/*
 * Extends its parent with six volatile int fields, named in setup and tear pairs for the trial,
 * iteration and invocation levels. Each field gets a matching static AtomicIntegerFieldUpdater,
 * created once in the static initializer. Through an updater a caller can read, set or
 * compareAndSet that field on a given instance atomically. Nothing else is added, and a new
 * instance starts with all six fields at 0.
 */
package io.trino.operator.scalar.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkArrayEqualOperator_jmhType_B2 extends BenchmarkArrayEqualOperator_jmhType_B1 {

    /**
     * Must stay a volatile instance int, because newUpdater rejects any other kind of field.
     */
    public volatile int setupTrialMutex;
    public volatile int tearTrialMutex;
    /**
     * One shared updater per field, so a caller names the target instance on each operation.
     */
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayEqualOperator_jmhType_B2> setupTrialMutexUpdater;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayEqualOperator_jmhType_B2> tearTrialMutexUpdater;
    public volatile int setupIterationMutex;
    public volatile int tearIterationMutex;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayEqualOperator_jmhType_B2> setupIterationMutexUpdater;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayEqualOperator_jmhType_B2> tearIterationMutexUpdater;
    public volatile int setupInvocationMutex;
    public volatile int tearInvocationMutex;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayEqualOperator_jmhType_B2> setupInvocationMutexUpdater;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayEqualOperator_jmhType_B2> tearInvocationMutexUpdater;

    static {
        // The string must match the field name exactly; otherwise newUpdater throws and the class
        // cannot be initialized.
        setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayEqualOperator_jmhType_B2.class, "setupTrialMutex");
        tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayEqualOperator_jmhType_B2.class, "tearTrialMutex");
        setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayEqualOperator_jmhType_B2.class, "setupIterationMutex");
        tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayEqualOperator_jmhType_B2.class, "tearIterationMutex");
        setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayEqualOperator_jmhType_B2.class, "setupInvocationMutex");
        tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayEqualOperator_jmhType_B2.class, "tearInvocationMutex");
    }

    // CONSTRUCTORS
    public BenchmarkArrayEqualOperator_jmhType_B2() {
    }

}
