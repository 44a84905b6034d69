/*
 * Gives its subclasses six volatile int fields for setup and teardown at trial, iteration and
 * invocation level. Each field has a static AtomicIntegerFieldUpdater that allows lock-free atomic
 * updates such as compare-and-set on any instance.
 */
package io.trino.operator.join.generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkPartitionedOutputOperator_jmhType_B2 extends BenchmarkPartitionedOutputOperator_jmhType_B1 {

    /**
     * The updater reflects on this field by name, so renaming it, changing its type or dropping
     * volatile breaks the updater below.
     */
    public volatile int setupTrialMutex;
    /**
     * Built once when the class initializes; newUpdater throws if the named field does not exist.
     */
    public static final AtomicIntegerFieldUpdater<BenchmarkPartitionedOutputOperator_jmhType_B2> setupTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkPartitionedOutputOperator_jmhType_B2.class, "setupTrialMutex");

    public volatile int tearTrialMutex;
    public static final AtomicIntegerFieldUpdater<BenchmarkPartitionedOutputOperator_jmhType_B2> tearTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkPartitionedOutputOperator_jmhType_B2.class, "tearTrialMutex");

    public volatile int setupIterationMutex;
    public static final AtomicIntegerFieldUpdater<BenchmarkPartitionedOutputOperator_jmhType_B2> setupIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkPartitionedOutputOperator_jmhType_B2.class, "setupIterationMutex");

    public volatile int tearIterationMutex;
    public static final AtomicIntegerFieldUpdater<BenchmarkPartitionedOutputOperator_jmhType_B2> tearIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkPartitionedOutputOperator_jmhType_B2.class, "tearIterationMutex");

    public volatile int setupInvocationMutex;
    public static final AtomicIntegerFieldUpdater<BenchmarkPartitionedOutputOperator_jmhType_B2> setupInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkPartitionedOutputOperator_jmhType_B2.class, "setupInvocationMutex");

    /**
     * The pairing repeats for all six fields, and all of them start at zero.
     */
    public volatile int tearInvocationMutex;
    public static final AtomicIntegerFieldUpdater<BenchmarkPartitionedOutputOperator_jmhType_B2> tearInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkPartitionedOutputOperator_jmhType_B2.class, "tearInvocationMutex");

}
