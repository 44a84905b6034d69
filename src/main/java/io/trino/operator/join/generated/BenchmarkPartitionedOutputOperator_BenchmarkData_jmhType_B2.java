/*
 * Adds six volatile int fields, one for each setup or teardown step at trial, iteration and
 * invocation level, and pairs each with a static AtomicIntegerFieldUpdater. Other code can then
 * atomically read, set or compare-and-set that field on any instance without allocating a separate
 * atomic object.
 */
package io.trino.operator.join.generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkPartitionedOutputOperator_BenchmarkData_jmhType_B2 extends BenchmarkPartitionedOutputOperator_BenchmarkData_jmhType_B1 {

    /**
     * Starts at zero like any int field, and must stay a volatile int because newUpdater rejects
     * any other type.
     */
    public volatile int setupTrialMutex;
    /**
     * The string must match the field name exactly, or newUpdater throws while the class
     * initializes and the class fails to load.
     */
    public static final AtomicIntegerFieldUpdater<BenchmarkPartitionedOutputOperator_BenchmarkData_jmhType_B2> setupTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkPartitionedOutputOperator_BenchmarkData_jmhType_B2.class, "setupTrialMutex");

    public volatile int tearTrialMutex;
    public static final AtomicIntegerFieldUpdater<BenchmarkPartitionedOutputOperator_BenchmarkData_jmhType_B2> tearTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkPartitionedOutputOperator_BenchmarkData_jmhType_B2.class, "tearTrialMutex");

    public volatile int setupIterationMutex;
    public static final AtomicIntegerFieldUpdater<BenchmarkPartitionedOutputOperator_BenchmarkData_jmhType_B2> setupIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkPartitionedOutputOperator_BenchmarkData_jmhType_B2.class, "setupIterationMutex");

    public volatile int tearIterationMutex;
    public static final AtomicIntegerFieldUpdater<BenchmarkPartitionedOutputOperator_BenchmarkData_jmhType_B2> tearIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkPartitionedOutputOperator_BenchmarkData_jmhType_B2.class, "tearIterationMutex");

    public volatile int setupInvocationMutex;
    public static final AtomicIntegerFieldUpdater<BenchmarkPartitionedOutputOperator_BenchmarkData_jmhType_B2> setupInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkPartitionedOutputOperator_BenchmarkData_jmhType_B2.class, "setupInvocationMutex");

    /**
     * Each updater is bound to this class, so it accepts instances of this class and its
     * subclasses.
     */
    public volatile int tearInvocationMutex;
    public static final AtomicIntegerFieldUpdater<BenchmarkPartitionedOutputOperator_BenchmarkData_jmhType_B2> tearInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkPartitionedOutputOperator_BenchmarkData_jmhType_B2.class, "tearInvocationMutex");

}
