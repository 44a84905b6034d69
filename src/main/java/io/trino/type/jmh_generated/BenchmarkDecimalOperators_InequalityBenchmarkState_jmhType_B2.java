/*
 * Puts six volatile int flags on top of the B1 state, for setup and tear at the trial, iteration
 * and invocation levels. A static AtomicIntegerFieldUpdater is paired with each flag by its name.
 * This lets each flag be compare-and-set or get-and-set atomically in any instance, without
 * allocating an AtomicInteger for every flag.
 */
package io.trino.type.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkDecimalOperators_InequalityBenchmarkState_jmhType_B2 extends BenchmarkDecimalOperators_InequalityBenchmarkState_jmhType_B1 {

   /**
    * Has to be a volatile int; otherwise newUpdater throws an IllegalArgumentException when this
    * class initializes.
    */
   public volatile int setupTrialMutex;
   /**
    * Looks the field up by this exact string, so the field and the string must be renamed
    * together.
    */
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_InequalityBenchmarkState_jmhType_B2> setupTrialMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_InequalityBenchmarkState_jmhType_B2.class, "setupTrialMutex");

   public volatile int tearTrialMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_InequalityBenchmarkState_jmhType_B2> tearTrialMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_InequalityBenchmarkState_jmhType_B2.class, "tearTrialMutex");

   public volatile int setupIterationMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_InequalityBenchmarkState_jmhType_B2> setupIterationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_InequalityBenchmarkState_jmhType_B2.class, "setupIterationMutex");

   public volatile int tearIterationMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_InequalityBenchmarkState_jmhType_B2> tearIterationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_InequalityBenchmarkState_jmhType_B2.class, "tearIterationMutex");

   public volatile int setupInvocationMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_InequalityBenchmarkState_jmhType_B2> setupInvocationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_InequalityBenchmarkState_jmhType_B2.class, "setupInvocationMutex");

   /**
    * Its separate int keeps atomic updates to it apart from those on setupInvocationMutex.
    */
   public volatile int tearInvocationMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_InequalityBenchmarkState_jmhType_B2> tearInvocationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_InequalityBenchmarkState_jmhType_B2.class, "tearInvocationMutex");

}
