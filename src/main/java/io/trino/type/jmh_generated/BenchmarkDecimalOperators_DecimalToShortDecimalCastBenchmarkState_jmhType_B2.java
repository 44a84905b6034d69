/*
 * Adds six volatile int flags on top of the B1 state, one for setup and one for tear at each of
 * the trial, iteration and invocation levels. For every flag, a static AtomicIntegerFieldUpdater
 * is bound to it by name. Code holding an instance can then change the flag atomically with
 * compare-and-set or get-and-set, and no AtomicInteger object is created per flag.
 */
package io.trino.type.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkDecimalOperators_DecimalToShortDecimalCastBenchmarkState_jmhType_B2 extends BenchmarkDecimalOperators_DecimalToShortDecimalCastBenchmarkState_jmhType_B1 {

   /**
    * The volatile int declaration is required by newUpdater, which throws an
    * IllegalArgumentException at class initialization for any other field kind.
    */
   public volatile int setupTrialMutex;
   /**
    * The string must name the field exactly, because the updater locates it reflectively when the
    * class initializes.
    */
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_DecimalToShortDecimalCastBenchmarkState_jmhType_B2> setupTrialMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_DecimalToShortDecimalCastBenchmarkState_jmhType_B2.class, "setupTrialMutex");

   public volatile int tearTrialMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_DecimalToShortDecimalCastBenchmarkState_jmhType_B2> tearTrialMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_DecimalToShortDecimalCastBenchmarkState_jmhType_B2.class, "tearTrialMutex");

   public volatile int setupIterationMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_DecimalToShortDecimalCastBenchmarkState_jmhType_B2> setupIterationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_DecimalToShortDecimalCastBenchmarkState_jmhType_B2.class, "setupIterationMutex");

   /**
    * Has its own field, so an atomic update here leaves setupIterationMutex unchanged.
    */
   public volatile int tearIterationMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_DecimalToShortDecimalCastBenchmarkState_jmhType_B2> tearIterationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_DecimalToShortDecimalCastBenchmarkState_jmhType_B2.class, "tearIterationMutex");

   public volatile int setupInvocationMutex;
   /**
    * Static, so a single updater works on every instance of this class or a subclass.
    */
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_DecimalToShortDecimalCastBenchmarkState_jmhType_B2> setupInvocationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_DecimalToShortDecimalCastBenchmarkState_jmhType_B2.class, "setupInvocationMutex");

   public volatile int tearInvocationMutex;
   /**
    * Created once at class initialization, so a bad field name fails then rather than at first
    * use.
    */
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_DecimalToShortDecimalCastBenchmarkState_jmhType_B2> tearInvocationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_DecimalToShortDecimalCastBenchmarkState_jmhType_B2.class, "tearInvocationMutex");

}
