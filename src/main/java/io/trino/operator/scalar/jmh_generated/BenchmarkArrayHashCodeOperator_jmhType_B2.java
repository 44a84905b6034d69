/*
 * Adds to its parent six volatile int fields, named as setup and tear pairs for the trial,
 * iteration and invocation levels. The static initializer creates one static
 * AtomicIntegerFieldUpdater for each field. A caller uses an updater to read, set or compareAndSet
 * that field atomically on a given instance. Nothing else is added, and the empty constructor
 * leaves all six fields at 0.
 */
package io.trino.operator.scalar.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkArrayHashCodeOperator_jmhType_B2 extends BenchmarkArrayHashCodeOperator_jmhType_B1 {

    /**
     * Must remain a volatile non-static int, since newUpdater refuses any other field.
     */
    public volatile int setupTrialMutex;
    public volatile int tearTrialMutex;
    /**
     * Shared by all instances, so each operation names the instance it targets.
     */
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayHashCodeOperator_jmhType_B2> setupTrialMutexUpdater;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayHashCodeOperator_jmhType_B2> tearTrialMutexUpdater;
    public volatile int setupIterationMutex;
    public volatile int tearIterationMutex;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayHashCodeOperator_jmhType_B2> setupIterationMutexUpdater;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayHashCodeOperator_jmhType_B2> tearIterationMutexUpdater;
    public volatile int setupInvocationMutex;
    public volatile int tearInvocationMutex;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayHashCodeOperator_jmhType_B2> setupInvocationMutexUpdater;
    public final static AtomicIntegerFieldUpdater<BenchmarkArrayHashCodeOperator_jmhType_B2> tearInvocationMutexUpdater;

    static {
        // The updater finds its field by this string, so both names must change together or class
        // initialization fails.
        setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayHashCodeOperator_jmhType_B2.class, "setupTrialMutex");
        tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayHashCodeOperator_jmhType_B2.class, "tearTrialMutex");
        setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayHashCodeOperator_jmhType_B2.class, "setupIterationMutex");
        tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayHashCodeOperator_jmhType_B2.class, "tearIterationMutex");
        setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayHashCodeOperator_jmhType_B2.class, "setupInvocationMutex");
        tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkArrayHashCodeOperator_jmhType_B2.class, "tearInvocationMutex");
    }

    // CONSTRUCTORS
    public BenchmarkArrayHashCodeOperator_jmhType_B2() {
    }

}
