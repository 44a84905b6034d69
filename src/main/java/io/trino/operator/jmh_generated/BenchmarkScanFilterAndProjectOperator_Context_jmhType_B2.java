/*
 * Keeps six volatile int fields, a setup and a teardown field for each of three scopes (trial,
 * iteration, invocation), and one static AtomicIntegerFieldUpdater per field. Code holding an
 * instance can use these updaters to change any field atomically, for example with compareAndSet,
 * while each instance stores only plain ints. The fields are independent, so an atomic change to
 * one has no effect on the others.
 */
package io.trino.operator.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkScanFilterAndProjectOperator_Context_jmhType_B2 extends BenchmarkScanFilterAndProjectOperator_Context_jmhType_B1 {

    /**
     * Both fields start at 0, the Java default, because nothing in this class initializes them.
     */
    public volatile int setupTrialMutex;
    public volatile int tearTrialMutex;
    /**
     * newUpdater looks up the field by this name string when the class is initialized. It throws a
     * runtime exception if no field has that name or the field is not a volatile int, so renaming
     * a field means changing this string as well.
     */
    public static final AtomicIntegerFieldUpdater<BenchmarkScanFilterAndProjectOperator_Context_jmhType_B2> setupTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkScanFilterAndProjectOperator_Context_jmhType_B2.class, "setupTrialMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkScanFilterAndProjectOperator_Context_jmhType_B2> tearTrialMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkScanFilterAndProjectOperator_Context_jmhType_B2.class, "tearTrialMutex");
    public volatile int setupIterationMutex;
    public volatile int tearIterationMutex;
    public static final AtomicIntegerFieldUpdater<BenchmarkScanFilterAndProjectOperator_Context_jmhType_B2> setupIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkScanFilterAndProjectOperator_Context_jmhType_B2.class, "setupIterationMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkScanFilterAndProjectOperator_Context_jmhType_B2> tearIterationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkScanFilterAndProjectOperator_Context_jmhType_B2.class, "tearIterationMutex");
    public volatile int setupInvocationMutex;
    public volatile int tearInvocationMutex;
    public static final AtomicIntegerFieldUpdater<BenchmarkScanFilterAndProjectOperator_Context_jmhType_B2> setupInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkScanFilterAndProjectOperator_Context_jmhType_B2.class, "setupInvocationMutex");
    public static final AtomicIntegerFieldUpdater<BenchmarkScanFilterAndProjectOperator_Context_jmhType_B2> tearInvocationMutexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BenchmarkScanFilterAndProjectOperator_Context_jmhType_B2.class, "tearInvocationMutex");
}
