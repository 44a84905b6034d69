/*
 * Puts six volatile int fields on top of BenchmarkJsonToArrayCast_BenchmarkData_jmhType_B1, as
 * setup and tear pairs for the trial, iteration and invocation levels. For each field, the static
 * block creates one static AtomicIntegerFieldUpdater that is shared by all instances. Passing an
 * instance to an updater lets callers change that instance's field atomically, with the visibility
 * guarantees of volatile. Each object stores only plain ints, and each field starts at 0.
 */
package io.trino.operator.scalar.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkJsonToArrayCast_BenchmarkData_jmhType_B2 extends BenchmarkJsonToArrayCast_BenchmarkData_jmhType_B1 {
   /**
    * newUpdater accepts only a non-static volatile int, so the modifiers and type here must not
    * change.
    */
   public volatile int setupTrialMutex;
   public volatile int tearTrialMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonToArrayCast_BenchmarkData_jmhType_B2> setupTrialMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonToArrayCast_BenchmarkData_jmhType_B2> tearTrialMutexUpdater;
   public volatile int setupIterationMutex;
   public volatile int tearIterationMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonToArrayCast_BenchmarkData_jmhType_B2> setupIterationMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonToArrayCast_BenchmarkData_jmhType_B2> tearIterationMutexUpdater;
   /**
    * Follows the same rules as the trial and iteration pairs above it.
    */
   public volatile int setupInvocationMutex;
   public volatile int tearInvocationMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonToArrayCast_BenchmarkData_jmhType_B2> setupInvocationMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonToArrayCast_BenchmarkData_jmhType_B2> tearInvocationMutexUpdater;

   static {
      // Lookup is reflective by name; a mismatch throws and the class fails to initialize.
      setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonToArrayCast_BenchmarkData_jmhType_B2.class, "setupTrialMutex");
      tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonToArrayCast_BenchmarkData_jmhType_B2.class, "tearTrialMutex");
      setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonToArrayCast_BenchmarkData_jmhType_B2.class, "setupIterationMutex");
      tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonToArrayCast_BenchmarkData_jmhType_B2.class, "tearIterationMutex");
      setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonToArrayCast_BenchmarkData_jmhType_B2.class, "setupInvocationMutex");
      // Runs last, so a failure anywhere in the block leaves the class unusable.
      tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonToArrayCast_BenchmarkData_jmhType_B2.class, "tearInvocationMutex");
   }
}
