/*
 * Layers six volatile int flags over the B1 state: setup and tear, each at the trial, iteration
 * and invocation levels. Every flag comes with a static AtomicIntegerFieldUpdater that finds it by
 * name. This allows atomic compare-and-set or get-and-set on that int in any instance without
 * wrapping each flag in its own AtomicInteger object.
 */
package io.trino.type.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkDecimalOperators_CastDecimalToVarcharBenchmarkState_jmhType_B2 extends BenchmarkDecimalOperators_CastDecimalToVarcharBenchmarkState_jmhType_B1 {

   /**
    * Kept as a volatile int because newUpdater refuses any other kind of field, throwing an
    * IllegalArgumentException at class initialization.
    */
   public volatile int setupTrialMutex;
   /**
    * The quoted name has to equal the field name; a mismatch makes class initialization throw.
    */
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_CastDecimalToVarcharBenchmarkState_jmhType_B2> setupTrialMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_CastDecimalToVarcharBenchmarkState_jmhType_B2.class, "setupTrialMutex");

   public volatile int tearTrialMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_CastDecimalToVarcharBenchmarkState_jmhType_B2> tearTrialMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_CastDecimalToVarcharBenchmarkState_jmhType_B2.class, "tearTrialMutex");

   public volatile int setupIterationMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_CastDecimalToVarcharBenchmarkState_jmhType_B2> setupIterationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_CastDecimalToVarcharBenchmarkState_jmhType_B2.class, "setupIterationMutex");

   /**
    * Has its own int, so atomic changes here do not touch the iteration setup flag.
    */
   public volatile int tearIterationMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_CastDecimalToVarcharBenchmarkState_jmhType_B2> tearIterationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_CastDecimalToVarcharBenchmarkState_jmhType_B2.class, "tearIterationMutex");

   public volatile int setupInvocationMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_CastDecimalToVarcharBenchmarkState_jmhType_B2> setupInvocationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_CastDecimalToVarcharBenchmarkState_jmhType_B2.class, "setupInvocationMutex");

   /**
    * Final and static: one updater, created at class initialization, works on every instance of
    * this class or a subclass.
    */
   public volatile int tearInvocationMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_CastDecimalToVarcharBenchmarkState_jmhType_B2> tearInvocationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_CastDecimalToVarcharBenchmarkState_jmhType_B2.class, "tearInvocationMutex");

}
