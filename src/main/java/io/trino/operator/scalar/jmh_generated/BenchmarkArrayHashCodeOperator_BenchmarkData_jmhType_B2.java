/*
 * Adds six volatile int fields to the class it extends, named as setup and tear pairs for trial,
 * iteration and invocation, each paired with a static AtomicIntegerFieldUpdater. The updaters are
 * built once in the static initializer by field name, and each works on whatever instance it
 * receives. This permits atomic changes such as compareAndSet from 0 to 1 on a single field, while
 * every instance carries only plain ints. A new instance has all fields at 0.
 */
package io.trino.operator.scalar.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkArrayHashCodeOperator_BenchmarkData_jmhType_B2 extends BenchmarkArrayHashCodeOperator_BenchmarkData_jmhType_B1 {

    /**
     * AtomicIntegerFieldUpdater works only on a volatile int that is not static, so this field
     * must keep that form.
     */
    public volatile int setupTrialMutex;
    public volatile int tearTrialMutex;
    /**
     * One updater for all instances, because it is static and final, and the instance is passed
     * per call.
     */
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayHashCodeOperator_BenchmarkData_jmhType_B2> setupTrialMutexUpdater;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayHashCodeOperator_BenchmarkData_jmhType_B2> tearTrialMutexUpdater;
    public volatile int setupIterationMutex;
    public volatile int tearIterationMutex;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayHashCodeOperator_BenchmarkData_jmhType_B2> setupIterationMutexUpdater;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayHashCodeOperator_BenchmarkData_jmhType_B2> tearIterationMutexUpdater;
    public volatile int setupInvocationMutex;
    public volatile int tearInvocationMutex;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayHashCodeOperator_BenchmarkData_jmhType_B2> setupInvocationMutexUpdater;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayHashCodeOperator_BenchmarkData_jmhType_B2> tearInvocationMutexUpdater;

    static {
        // The field is resolved by string when the class initializes, and a mismatch makes
        // newUpdater throw there.
        setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayHashCodeOperator_BenchmarkData_jmhType_B2.class, "setupTrialMutex");
        tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayHashCodeOperator_BenchmarkData_jmhType_B2.class, "tearTrialMutex");
        setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayHashCodeOperator_BenchmarkData_jmhType_B2.class, "setupIterationMutex");
        tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayHashCodeOperator_BenchmarkData_jmhType_B2.class, "tearIterationMutex");
        setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayHashCodeOperator_BenchmarkData_jmhType_B2.class, "setupInvocationMutex");
        tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayHashCodeOperator_BenchmarkData_jmhType_B2.class, "tearInvocationMutex");
    }

    // CONSTRUCTORS
    public BenchmarkArrayHashCodeOperator_BenchmarkData_jmhType_B2() {
    }

}
