/*
 * Stores setup and teardown flags for the trial, iteration and invocation levels as six volatile
 * int fields. It exposes six static AtomicIntegerFieldUpdater constants, so a caller can change a
 * flag on a given instance atomically. For example, compareAndSet(obj, 0, 1) succeeds for only one
 * thread while the flag is still 0.
 */
package io.trino.execution.buffer.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkBlockSerde_LongDecimalBenchmarkData_jmhType_B2 extends BenchmarkBlockSerde_LongDecimalBenchmarkData_jmhType_B1 {

   /**
    * Both trial flags default to 0; volatile keeps a write by one thread visible to the others.
    */
   volatile public int setupTrialMutex;
   volatile public int tearTrialMutex;
   final public static AtomicIntegerFieldUpdater<BenchmarkBlockSerde_LongDecimalBenchmarkData_jmhType_B2> setupTrialMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkBlockSerde_LongDecimalBenchmarkData_jmhType_B2.class, "setupTrialMutex");

    final public static AtomicIntegerFieldUpdater<BenchmarkBlockSerde_LongDecimalBenchmarkData_jmhType_B2> tearTrialMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkBlockSerde_LongDecimalBenchmarkData_jmhType_B2.class, "tearTrialMutex");

   /**
    * This is the iteration-level pair.
    */
   volatile public int setupIterationMutex;
   volatile public int tearIterationMutex;
   final public static AtomicIntegerFieldUpdater<BenchmarkBlockSerde_LongDecimalBenchmarkData_jmhType_B2> setupIterationMutexUpdater =
         AtomicIntegerFieldUpdater.newUpdater(BenchmarkBlockSerde_LongDecimalBenchmarkData_jmhType_B2.class, "setupIterationMutex");

   final public static AtomicIntegerFieldUpdater<BenchmarkBlockSerde_LongDecimalBenchmarkData_jmhType_B2> tearIterationMutexUpdater =
         AtomicIntegerFieldUpdater.newUpdater(BenchmarkBlockSerde_LongDecimalBenchmarkData_jmhType_B2.class, "tearIterationMutex");

   volatile public int setupInvocationMutex;
   volatile public int tearInvocationMutex;
   /**
    * Each updater names its field as a string, so renaming the field alone makes newUpdater throw
    * during class initialization.
    */
   final public static AtomicIntegerFieldUpdater<BenchmarkBlockSerde_LongDecimalBenchmarkData_jmhType_B2> setupInvocationMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkBlockSerde_LongDecimalBenchmarkData_jmhType_B2.class, "setupInvocationMutex");

    final public static AtomicIntegerFieldUpdater<BenchmarkBlockSerde_LongDecimalBenchmarkData_jmhType_B2> tearInvocationMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkBlockSerde_LongDecimalBenchmarkData_jmhType_B2.class, "tearInvocationMutex");
}
