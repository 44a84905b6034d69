/*
 * Extends BenchmarkJsonPathBinaryOperators_jmhType_B1 with six volatile int fields, a setup and a
 * tear value for each of the trial, iteration and invocation levels. The static initializer binds
 * each field to a static AtomicIntegerFieldUpdater. That updater then performs atomic operations
 * on the field of any instance passed to it, without a separate atomic object per field. The
 * updaters exist once per class, while the ints exist once per instance.
 */
package io.trino.operator.scalar.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkJsonPathBinaryOperators_jmhType_B2 extends BenchmarkJsonPathBinaryOperators_jmhType_B1 {
   /**
    * Must stay a non-static volatile int, since newUpdater refuses any other kind of field.
    */
   public volatile int setupTrialMutex;
   public volatile int tearTrialMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonPathBinaryOperators_jmhType_B2> setupTrialMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonPathBinaryOperators_jmhType_B2> tearTrialMutexUpdater;
   public volatile int setupIterationMutex;
   public volatile int tearIterationMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonPathBinaryOperators_jmhType_B2> setupIterationMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonPathBinaryOperators_jmhType_B2> tearIterationMutexUpdater;
   public volatile int setupInvocationMutex;
   public volatile int tearInvocationMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonPathBinaryOperators_jmhType_B2> setupInvocationMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonPathBinaryOperators_jmhType_B2> tearInvocationMutexUpdater;

   static {
      // Resolved by the literal name; the field and this string must be renamed together.
      setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonPathBinaryOperators_jmhType_B2.class, "setupTrialMutex");
      tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonPathBinaryOperators_jmhType_B2.class, "tearTrialMutex");
      setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonPathBinaryOperators_jmhType_B2.class, "setupIterationMutex");
      tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonPathBinaryOperators_jmhType_B2.class, "tearIterationMutex");
      setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonPathBinaryOperators_jmhType_B2.class, "setupInvocationMutex");
      tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonPathBinaryOperators_jmhType_B2.class, "tearInvocationMutex");
   }
}
