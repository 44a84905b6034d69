/*
 * Holds per-instance volatile int flags for setup and teardown at the trial, iteration and
 * invocation levels, and one shared static AtomicIntegerFieldUpdater for each. An updater acts on
 * the field of the instance it is given, so a single updater serves all objects of this type.
 * Nothing in the class reads or writes the flags.
 */
package io.trino.operator.scalar.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkStringFunctions_WhitespaceData_jmhType_B2 extends BenchmarkStringFunctions_WhitespaceData_jmhType_B1 {

   /**
    * The teardown flag is separate from the setup flag, so each can be claimed on its own; both
    * start at 0.
    */
   public volatile int setupTrialMutex;
   public volatile int tearTrialMutex;

   /**
    * An update such as compareAndSet(obj, 0, 1) succeeds only while the field holds 0, so of two
    * threads racing from 0 only one sees true.
    */
   public final static AtomicIntegerFieldUpdater<BenchmarkStringFunctions_WhitespaceData_jmhType_B2> setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkStringFunctions_WhitespaceData_jmhType_B2.class, "setupTrialMutex");
   public final static AtomicIntegerFieldUpdater<BenchmarkStringFunctions_WhitespaceData_jmhType_B2> tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkStringFunctions_WhitespaceData_jmhType_B2.class, "tearTrialMutex");

   public volatile int setupIterationMutex;
   public volatile int tearIterationMutex;

   public final static AtomicIntegerFieldUpdater<BenchmarkStringFunctions_WhitespaceData_jmhType_B2> setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkStringFunctions_WhitespaceData_jmhType_B2.class, "setupIterationMutex");
   public final static AtomicIntegerFieldUpdater<BenchmarkStringFunctions_WhitespaceData_jmhType_B2> tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkStringFunctions_WhitespaceData_jmhType_B2.class, "tearIterationMutex");

   public volatile int setupInvocationMutex;
   public volatile int tearInvocationMutex;

   public final static AtomicIntegerFieldUpdater<BenchmarkStringFunctions_WhitespaceData_jmhType_B2> setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkStringFunctions_WhitespaceData_jmhType_B2.class, "setupInvocationMutex");
   public final static AtomicIntegerFieldUpdater<BenchmarkStringFunctions_WhitespaceData_jmhType_B2> tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkStringFunctions_WhitespaceData_jmhType_B2.class, "tearInvocationMutex");

   /**
    * Sets no flags, leaving all six at their default of 0.
    */
   public BenchmarkStringFunctions_WhitespaceData_jmhType_B2() {
      super();
   }

}
