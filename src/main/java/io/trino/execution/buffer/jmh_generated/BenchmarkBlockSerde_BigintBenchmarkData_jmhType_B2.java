/*
 * Provides six volatile int fields, one setup flag and one teardown flag for each of the trial,
 * iteration and invocation levels, with six matching static AtomicIntegerFieldUpdater constants.
 * The updaters are shared across instances and act on the field of the object handed to them, so
 * each instance carries only plain ints.
 */
package io.trino.execution.buffer.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkBlockSerde_BigintBenchmarkData_jmhType_B2 extends BenchmarkBlockSerde_BigintBenchmarkData_jmhType_B1 {

   /**
    * These are public and volatile, so other classes can read a flag directly, and a write from
    * one thread is visible to the next read in another thread.
    */
   volatile public int setupTrialMutex;
   volatile public int tearTrialMutex;
   /**
    * The updater is built once, at class initialization, from the class literal and the exact
    * field name; a mismatch throws there rather than at first use.
    */
   final public static AtomicIntegerFieldUpdater<BenchmarkBlockSerde_BigintBenchmarkData_jmhType_B2> setupTrialMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkBlockSerde_BigintBenchmarkData_jmhType_B2.class, "setupTrialMutex");

    final public static AtomicIntegerFieldUpdater<BenchmarkBlockSerde_BigintBenchmarkData_jmhType_B2> tearTrialMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkBlockSerde_BigintBenchmarkData_jmhType_B2.class, "tearTrialMutex");

   volatile public int setupIterationMutex;
   volatile public int tearIterationMutex;
   final public static AtomicIntegerFieldUpdater<BenchmarkBlockSerde_BigintBenchmarkData_jmhType_B2> setupIterationMutexUpdater =
         AtomicIntegerFieldUpdater.newUpdater(BenchmarkBlockSerde_BigintBenchmarkData_jmhType_B2.class, "setupIterationMutex");

   final public static AtomicIntegerFieldUpdater<BenchmarkBlockSerde_BigintBenchmarkData_jmhType_B2> tearIterationMutexUpdater =
         AtomicIntegerFieldUpdater.newUpdater(BenchmarkBlockSerde_BigintBenchmarkData_jmhType_B2.class, "tearIterationMutex");

   volatile public int setupInvocationMutex;
   volatile public int tearInvocationMutex;
   final public static AtomicIntegerFieldUpdater<BenchmarkBlockSerde_BigintBenchmarkData_jmhType_B2> setupInvocationMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkBlockSerde_BigintBenchmarkData_jmhType_B2.class, "setupInvocationMutex");

    final public static AtomicIntegerFieldUpdater<BenchmarkBlockSerde_BigintBenchmarkData_jmhType_B2> tearInvocationMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkBlockSerde_BigintBenchmarkData_jmhType_B2.class, "tearInvocationMutex");
}
