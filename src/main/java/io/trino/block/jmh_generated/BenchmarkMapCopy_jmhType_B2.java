/*
 * Declares volatile int setup and teardown flags for the trial, iteration and invocation levels,
 * plus one static AtomicIntegerFieldUpdater per flag. The updaters are shared by all instances and
 * update a flag atomically inside a given object without a separate AtomicInteger. All six flags
 * start at 0.
 */
package io.trino.block.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkMapCopy_jmhType_B2 extends BenchmarkMapCopy_jmhType_B1 {

   volatile public int setupTrialMutex;
   volatile public int tearTrialMutex;
   final public static AtomicIntegerFieldUpdater<BenchmarkMapCopy_jmhType_B2> setupTrialMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkMapCopy_jmhType_B2.class, "setupTrialMutex");

    final public static AtomicIntegerFieldUpdater<BenchmarkMapCopy_jmhType_B2> tearTrialMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkMapCopy_jmhType_B2.class, "tearTrialMutex");

   /**
    * This is the iteration-level pair; each flag is public, so code outside this class can read it
    * directly.
    */
   volatile public int setupIterationMutex;
   volatile public int tearIterationMutex;
   /**
    * The class literal and field name passed here must match the declaration exactly, or
    * newUpdater throws while the class initializes.
    */
   final public static AtomicIntegerFieldUpdater<BenchmarkMapCopy_jmhType_B2> setupIterationMutexUpdater =
         AtomicIntegerFieldUpdater.newUpdater(BenchmarkMapCopy_jmhType_B2.class, "setupIterationMutex");

   final public static AtomicIntegerFieldUpdater<BenchmarkMapCopy_jmhType_B2> tearIterationMutexUpdater =
         AtomicIntegerFieldUpdater.newUpdater(BenchmarkMapCopy_jmhType_B2.class, "tearIterationMutex");

   volatile public int setupInvocationMutex;
   volatile public int tearInvocationMutex;
   final public static AtomicIntegerFieldUpdater<BenchmarkMapCopy_jmhType_B2> setupInvocationMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkMapCopy_jmhType_B2.class, "setupInvocationMutex");

    final public static AtomicIntegerFieldUpdater<BenchmarkMapCopy_jmhType_B2> tearInvocationMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkMapCopy_jmhType_B2.class, "tearInvocationMutex");
}
