/*
 * Extends the B1 state with six volatile int flags, setup and tear for each of trial, iteration
 * and invocation. Each flag gets a static AtomicIntegerFieldUpdater that is tied to it by field
 * name. Through the updater, compare-and-set and get-and-set on the flag act atomically per
 * instance, without an AtomicInteger object for each flag.
 */
package io.trino.type.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkDecimalOperators_DivisionBenchmarkState_jmhType_B2 extends BenchmarkDecimalOperators_DivisionBenchmarkState_jmhType_B1 {

   /**
    * newUpdater accepts only a volatile int here; any other type or a missing volatile makes class
    * initialization throw.
    */
   public volatile int setupTrialMutex;
   /**
    * Must name the field exactly; a renamed field with a stale string fails class initialization.
    */
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_DivisionBenchmarkState_jmhType_B2> setupTrialMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_DivisionBenchmarkState_jmhType_B2.class, "setupTrialMutex");

   public volatile int tearTrialMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_DivisionBenchmarkState_jmhType_B2> tearTrialMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_DivisionBenchmarkState_jmhType_B2.class, "tearTrialMutex");

   public volatile int setupIterationMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_DivisionBenchmarkState_jmhType_B2> setupIterationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_DivisionBenchmarkState_jmhType_B2.class, "setupIterationMutex");

   public volatile int tearIterationMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_DivisionBenchmarkState_jmhType_B2> tearIterationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_DivisionBenchmarkState_jmhType_B2.class, "tearIterationMutex");

   public volatile int setupInvocationMutex;
   /**
    * Static, so this one updater handles the flag in every instance of this class and its
    * subclasses.
    */
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_DivisionBenchmarkState_jmhType_B2> setupInvocationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_DivisionBenchmarkState_jmhType_B2.class, "setupInvocationMutex");

   public volatile int tearInvocationMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_DivisionBenchmarkState_jmhType_B2> tearInvocationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_DivisionBenchmarkState_jmhType_B2.class, "tearInvocationMutex");

}
