/*
 * Gives the B1 state six volatile int flags, which cover setup and tear at the trial, iteration
 * and invocation levels. Each flag has a matching static AtomicIntegerFieldUpdater that is
 * resolved from the field name. The updater performs atomic compare-and-set or get-and-set on the
 * flag in a given instance, which avoids an AtomicInteger object per flag per instance.
 */
package io.trino.type.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkDecimalOperators_CastDoubleToDecimalBenchmarkState_jmhType_B2 extends BenchmarkDecimalOperators_CastDoubleToDecimalBenchmarkState_jmhType_B1 {

   /**
    * Must remain a volatile int; newUpdater checks this and throws an IllegalArgumentException
    * during class initialization otherwise.
    */
   public volatile int setupTrialMutex;
   /**
    * Resolves the field by the literal name, so renaming the field without this string breaks
    * class initialization.
    */
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_CastDoubleToDecimalBenchmarkState_jmhType_B2> setupTrialMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_CastDoubleToDecimalBenchmarkState_jmhType_B2.class, "setupTrialMutex");

   public volatile int tearTrialMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_CastDoubleToDecimalBenchmarkState_jmhType_B2> tearTrialMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_CastDoubleToDecimalBenchmarkState_jmhType_B2.class, "tearTrialMutex");

   public volatile int setupIterationMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_CastDoubleToDecimalBenchmarkState_jmhType_B2> setupIterationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_CastDoubleToDecimalBenchmarkState_jmhType_B2.class, "setupIterationMutex");

   /**
    * Independent of setupIterationMutex, so an atomic update to one leaves the other as it was.
    */
   public volatile int tearIterationMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_CastDoubleToDecimalBenchmarkState_jmhType_B2> tearIterationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_CastDoubleToDecimalBenchmarkState_jmhType_B2.class, "tearIterationMutex");

   public volatile int setupInvocationMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_CastDoubleToDecimalBenchmarkState_jmhType_B2> setupInvocationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_CastDoubleToDecimalBenchmarkState_jmhType_B2.class, "setupInvocationMutex");

   /**
    * Like the other updaters, it is static and shared by every instance of this class and its
    * subclasses.
    */
   public volatile int tearInvocationMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_CastDoubleToDecimalBenchmarkState_jmhType_B2> tearInvocationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_CastDoubleToDecimalBenchmarkState_jmhType_B2.class, "tearInvocationMutex");

}
