/*
 * Builds on BenchmarkJsonFunctions_jmhType_B1 with six volatile int fields: setup and tear values
 * for each of the trial, iteration and invocation levels. A static AtomicIntegerFieldUpdater per
 * field, created once in the static initializer, gives atomic compare-and-set access to that field
 * on whichever instance is passed in. This keeps atomic operations available while each object
 * stores only plain ints rather than AtomicInteger references.
 */
package io.trino.operator.scalar.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkJsonFunctions_jmhType_B2 extends BenchmarkJsonFunctions_jmhType_B1 {
   /**
    * Has to stay a non-static volatile int, because the updater built for it rejects any other
    * kind of field.
    */
   public volatile int setupTrialMutex;
   public volatile int tearTrialMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonFunctions_jmhType_B2> setupTrialMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonFunctions_jmhType_B2> tearTrialMutexUpdater;
   public volatile int setupIterationMutex;
   public volatile int tearIterationMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonFunctions_jmhType_B2> setupIterationMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonFunctions_jmhType_B2> tearIterationMutexUpdater;
   public volatile int setupInvocationMutex;
   public volatile int tearInvocationMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonFunctions_jmhType_B2> setupInvocationMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonFunctions_jmhType_B2> tearInvocationMutexUpdater;

   static {
      // The updater is bound by the name string; it must match the field or initialization throws.
      setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonFunctions_jmhType_B2.class, "setupTrialMutex");
      tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonFunctions_jmhType_B2.class, "tearTrialMutex");
      setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonFunctions_jmhType_B2.class, "setupIterationMutex");
      tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonFunctions_jmhType_B2.class, "tearIterationMutex");
      setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonFunctions_jmhType_B2.class, "setupInvocationMutex");
      tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonFunctions_jmhType_B2.class, "tearInvocationMutex");
   }
}
