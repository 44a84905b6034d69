/*
 * Adds six volatile int flags, paired as setup and teardown for the trial, iteration and
 * invocation levels, and a static AtomicIntegerFieldUpdater per flag for atomic access to it on
 * any instance. The updaters are created during class initialization and shared by all objects.
 */
package io.trino.operator.scalar.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkStringFunctions_jmhType_B2 extends BenchmarkStringFunctions_jmhType_B1 {

   public volatile int setupTrialMutex;
   public volatile int tearTrialMutex;

   public final static AtomicIntegerFieldUpdater<BenchmarkStringFunctions_jmhType_B2> setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkStringFunctions_jmhType_B2.class, "setupTrialMutex");
   public final static AtomicIntegerFieldUpdater<BenchmarkStringFunctions_jmhType_B2> tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkStringFunctions_jmhType_B2.class, "tearTrialMutex");

   /**
    * Iteration flags default to 0, as the constructor does not touch them.
    */
   public volatile int setupIterationMutex;
   public volatile int tearIterationMutex;

   /**
    * The string must name a volatile int field declared in this class; otherwise newUpdater throws
    * and the class fails to initialize.
    */
   public final static AtomicIntegerFieldUpdater<BenchmarkStringFunctions_jmhType_B2> setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkStringFunctions_jmhType_B2.class, "setupIterationMutex");
   public final static AtomicIntegerFieldUpdater<BenchmarkStringFunctions_jmhType_B2> tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkStringFunctions_jmhType_B2.class, "tearIterationMutex");

   public volatile int setupInvocationMutex;
   public volatile int tearInvocationMutex;

   public final static AtomicIntegerFieldUpdater<BenchmarkStringFunctions_jmhType_B2> setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkStringFunctions_jmhType_B2.class, "setupInvocationMutex");
   public final static AtomicIntegerFieldUpdater<BenchmarkStringFunctions_jmhType_B2> tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkStringFunctions_jmhType_B2.class, "tearInvocationMutex");

   public BenchmarkStringFunctions_jmhType_B2() {
      super();
   }

}
