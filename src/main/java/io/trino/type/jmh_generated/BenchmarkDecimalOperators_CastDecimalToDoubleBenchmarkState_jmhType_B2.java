/*
 * Extends the B1 state with six volatile int flags, one setup and one tear flag for each of trial,
 * iteration and invocation. Each flag has a static AtomicIntegerFieldUpdater that is bound to it
 * by name. Through that updater, callers can compare-and-set or get-and-set the int on any
 * instance atomically, with no separate AtomicInteger allocated per flag.
 */
package io.trino.type.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkDecimalOperators_CastDecimalToDoubleBenchmarkState_jmhType_B2 extends BenchmarkDecimalOperators_CastDecimalToDoubleBenchmarkState_jmhType_B1 {

   /**
    * The updater requires a volatile int field; changing the type or dropping volatile makes
    * newUpdater throw during class initialization.
    */
   public volatile int setupTrialMutex;
   /**
    * The field is looked up reflectively by this exact string, so the string must follow any
    * rename of the field.
    */
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_CastDecimalToDoubleBenchmarkState_jmhType_B2> setupTrialMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_CastDecimalToDoubleBenchmarkState_jmhType_B2.class, "setupTrialMutex");

   /**
    * Separate from setupTrialMutex, so atomic updates on one flag leave the other unchanged.
    */
   public volatile int tearTrialMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_CastDecimalToDoubleBenchmarkState_jmhType_B2> tearTrialMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_CastDecimalToDoubleBenchmarkState_jmhType_B2.class, "tearTrialMutex");

   public volatile int setupIterationMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_CastDecimalToDoubleBenchmarkState_jmhType_B2> setupIterationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_CastDecimalToDoubleBenchmarkState_jmhType_B2.class, "setupIterationMutex");

   public volatile int tearIterationMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_CastDecimalToDoubleBenchmarkState_jmhType_B2> tearIterationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_CastDecimalToDoubleBenchmarkState_jmhType_B2.class, "tearIterationMutex");

   public volatile int setupInvocationMutex;
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_CastDecimalToDoubleBenchmarkState_jmhType_B2> setupInvocationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_CastDecimalToDoubleBenchmarkState_jmhType_B2.class, "setupInvocationMutex");

   public volatile int tearInvocationMutex;
   /**
    * Built once when the class initializes; a mismatched name or type would fail there, not at
    * first use.
    */
   public final static AtomicIntegerFieldUpdater<BenchmarkDecimalOperators_CastDecimalToDoubleBenchmarkState_jmhType_B2> tearInvocationMutexUpdater =
      AtomicIntegerFieldUpdater.newUpdater(BenchmarkDecimalOperators_CastDecimalToDoubleBenchmarkState_jmhType_B2.class, "tearInvocationMutex");

}
