/*
 * Layers six volatile int fields over BenchmarkJsonFunctions_BenchmarkData_jmhType_B1, as a setup
 * and tear pair for each of trial, iteration and invocation. Each has a static
 * AtomicIntegerFieldUpdater, created in the static block in the same order as the fields are
 * declared. Callers pass an instance to the updater to change that instance's field atomically, so
 * one updater serves every object of this class. All six fields begin at 0.
 */
package io.trino.operator.scalar.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkJsonFunctions_BenchmarkData_jmhType_B2 extends BenchmarkJsonFunctions_BenchmarkData_jmhType_B1 {
   /**
    * newUpdater requires a non-static volatile int field; any other declaration makes it throw
    * when the class initializes.
    */
   public volatile int setupTrialMutex;
   public volatile int tearTrialMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonFunctions_BenchmarkData_jmhType_B2> setupTrialMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonFunctions_BenchmarkData_jmhType_B2> tearTrialMutexUpdater;
   public volatile int setupIterationMutex;
   public volatile int tearIterationMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonFunctions_BenchmarkData_jmhType_B2> setupIterationMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonFunctions_BenchmarkData_jmhType_B2> tearIterationMutexUpdater;
   /**
    * Declared like the trial and iteration pairs, and bound to its updater the same way.
    */
   public volatile int setupInvocationMutex;
   public volatile int tearInvocationMutex;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonFunctions_BenchmarkData_jmhType_B2> setupInvocationMutexUpdater;
   public static final AtomicIntegerFieldUpdater<BenchmarkJsonFunctions_BenchmarkData_jmhType_B2> tearInvocationMutexUpdater;

   static {
      // Looked up by the literal field name, so this string has to track any rename of the field.
      setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonFunctions_BenchmarkData_jmhType_B2.class, "setupTrialMutex");
      tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonFunctions_BenchmarkData_jmhType_B2.class, "tearTrialMutex");
      setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonFunctions_BenchmarkData_jmhType_B2.class, "setupIterationMutex");
      tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonFunctions_BenchmarkData_jmhType_B2.class, "tearIterationMutex");
      setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonFunctions_BenchmarkData_jmhType_B2.class, "setupInvocationMutex");
      // If this or any earlier call fails, class initialization fails and the class cannot be
      // used.
      tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkJsonFunctions_BenchmarkData_jmhType_B2.class, "tearInvocationMutex");
   }
}
