/*
 * Adds setup and teardown flags for the trial, iteration and invocation levels as volatile ints,
 * each with a static AtomicIntegerFieldUpdater. One updater per field serves every instance and
 * does atomic reads and writes on the flag inside the object it is given, instead of wrapping each
 * flag in its own AtomicInteger. All flags start at 0.
 */
package io.trino.execution.buffer.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkBlockSerde_IntegerBenchmarkData_jmhType_B2 extends BenchmarkBlockSerde_IntegerBenchmarkData_jmhType_B1 {

   volatile public int setupTrialMutex;
   volatile public int tearTrialMutex;
   final public static AtomicIntegerFieldUpdater<BenchmarkBlockSerde_IntegerBenchmarkData_jmhType_B2> setupTrialMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkBlockSerde_IntegerBenchmarkData_jmhType_B2.class, "setupTrialMutex");

    final public static AtomicIntegerFieldUpdater<BenchmarkBlockSerde_IntegerBenchmarkData_jmhType_B2> tearTrialMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkBlockSerde_IntegerBenchmarkData_jmhType_B2.class, "tearTrialMutex");

   /**
    * These are the iteration-level flags; newUpdater requires each one to be a volatile int, so
    * neither can drop that modifier.
    */
   volatile public int setupIterationMutex;
   volatile public int tearIterationMutex;
   final public static AtomicIntegerFieldUpdater<BenchmarkBlockSerde_IntegerBenchmarkData_jmhType_B2> setupIterationMutexUpdater =
         AtomicIntegerFieldUpdater.newUpdater(BenchmarkBlockSerde_IntegerBenchmarkData_jmhType_B2.class, "setupIterationMutex");

   final public static AtomicIntegerFieldUpdater<BenchmarkBlockSerde_IntegerBenchmarkData_jmhType_B2> tearIterationMutexUpdater =
         AtomicIntegerFieldUpdater.newUpdater(BenchmarkBlockSerde_IntegerBenchmarkData_jmhType_B2.class, "tearIterationMutex");

   volatile public int setupInvocationMutex;
   volatile public int tearInvocationMutex;
   final public static AtomicIntegerFieldUpdater<BenchmarkBlockSerde_IntegerBenchmarkData_jmhType_B2> setupInvocationMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkBlockSerde_IntegerBenchmarkData_jmhType_B2.class, "setupInvocationMutex");

    /**
     * Calls on this updater check the target object against this class and throw
     * ClassCastException for any other type.
     */
    final public static AtomicIntegerFieldUpdater<BenchmarkBlockSerde_IntegerBenchmarkData_jmhType_B2> tearInvocationMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkBlockSerde_IntegerBenchmarkData_jmhType_B2.class, "tearInvocationMutex");
}
