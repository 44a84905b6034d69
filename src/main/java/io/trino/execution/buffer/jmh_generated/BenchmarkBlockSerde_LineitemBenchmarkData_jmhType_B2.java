/*
 * Defines six volatile int flags, a setup and teardown pair for each of the trial, iteration and
 * invocation levels. For every flag there is a static final AtomicIntegerFieldUpdater that updates
 * it atomically on a given instance. Sharing one updater per field across all instances keeps each
 * object to six plain int slots.
 */
package io.trino.execution.buffer.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkBlockSerde_LineitemBenchmarkData_jmhType_B2 extends BenchmarkBlockSerde_LineitemBenchmarkData_jmhType_B1 {

   volatile public int setupTrialMutex;
   volatile public int tearTrialMutex;
   /**
    * The field is resolved by name through reflection when the class initializes, so this literal
    * must track the field name, or newUpdater throws.
    */
   final public static AtomicIntegerFieldUpdater<BenchmarkBlockSerde_LineitemBenchmarkData_jmhType_B2> setupTrialMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkBlockSerde_LineitemBenchmarkData_jmhType_B2.class, "setupTrialMutex");

    final public static AtomicIntegerFieldUpdater<BenchmarkBlockSerde_LineitemBenchmarkData_jmhType_B2> tearTrialMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkBlockSerde_LineitemBenchmarkData_jmhType_B2.class, "tearTrialMutex");

   volatile public int setupIterationMutex;
   volatile public int tearIterationMutex;
   final public static AtomicIntegerFieldUpdater<BenchmarkBlockSerde_LineitemBenchmarkData_jmhType_B2> setupIterationMutexUpdater =
         AtomicIntegerFieldUpdater.newUpdater(BenchmarkBlockSerde_LineitemBenchmarkData_jmhType_B2.class, "setupIterationMutex");

   final public static AtomicIntegerFieldUpdater<BenchmarkBlockSerde_LineitemBenchmarkData_jmhType_B2> tearIterationMutexUpdater =
         AtomicIntegerFieldUpdater.newUpdater(BenchmarkBlockSerde_LineitemBenchmarkData_jmhType_B2.class, "tearIterationMutex");

   /**
    * This is the invocation-level pair, declared the same way as the trial and iteration pairs.
    */
   volatile public int setupInvocationMutex;
   volatile public int tearInvocationMutex;
   final public static AtomicIntegerFieldUpdater<BenchmarkBlockSerde_LineitemBenchmarkData_jmhType_B2> setupInvocationMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkBlockSerde_LineitemBenchmarkData_jmhType_B2.class, "setupInvocationMutex");

    final public static AtomicIntegerFieldUpdater<BenchmarkBlockSerde_LineitemBenchmarkData_jmhType_B2> tearInvocationMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkBlockSerde_LineitemBenchmarkData_jmhType_B2.class, "tearInvocationMutex");
}
