/*
 * Adds six volatile int flags to the B1 state, and pairs each with a static
 * AtomicIntegerFieldUpdater that is bound to it by field name. The updaters give atomic
 * compare-and-set and get-and-set on each instance's int without needing an AtomicInteger object
 * per flag. There is one setup flag and one tear flag for each of the trial, iteration and
 * invocation levels.
 */
package io.trino.type.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkDecimalOperators_AdditionBenchmarkState_jmhType_B2 extends BenchmarkDecimalOperators_AdditionBenchmarkState_jmhType_B1 {

   /**
    * Must stay a volatile int, or newUpdater rejects it with an IllegalArgumentException when the
    * class initializes.
    */
   public volatile int setupTrialMutex;
   /**
    * The name string must match the field exactly; after a rename, class initialization fails.
    */
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_AdditionBenchmarkState_jmhType_B2> setupTrialMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_AdditionBenchmarkState_jmhType_B2.class, "setupTrialMutex");

   public volatile int tearTrialMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_AdditionBenchmarkState_jmhType_B2> tearTrialMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_AdditionBenchmarkState_jmhType_B2.class, "tearTrialMutex");

   public volatile int setupIterationMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_AdditionBenchmarkState_jmhType_B2> setupIterationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_AdditionBenchmarkState_jmhType_B2.class, "setupIterationMutex");

   public volatile int tearIterationMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_AdditionBenchmarkState_jmhType_B2> tearIterationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_AdditionBenchmarkState_jmhType_B2.class, "tearIterationMutex");

   /**
    * Static, so one updater serves every instance of this class and its subclasses.
    */
   public volatile int setupInvocationMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_AdditionBenchmarkState_jmhType_B2> setupInvocationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_AdditionBenchmarkState_jmhType_B2.class, "setupInvocationMutex");

   public volatile int tearInvocationMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_AdditionBenchmarkState_jmhType_B2> tearInvocationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_AdditionBenchmarkState_jmhType_B2.class, "tearInvocationMutex");

}
