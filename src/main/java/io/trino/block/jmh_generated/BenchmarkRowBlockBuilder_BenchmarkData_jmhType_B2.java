/*
 * Carries six volatile int flags, a setup and a teardown flag for each of the trial, iteration and
 * invocation levels. Six static AtomicIntegerFieldUpdater fields let a caller compare-and-set a
 * flag on a given instance atomically. The updaters belong to the class and are built once, when
 * it initializes.
 */
package io.trino.block.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkRowBlockBuilder_BenchmarkData_jmhType_B2 extends BenchmarkRowBlockBuilder_BenchmarkData_jmhType_B1 {

   /**
    * Both trial flags begin at 0; volatile makes a write by one thread visible to reads in other
    * threads.
    */
   volatile public int setupTrialMutex;
   volatile public int tearTrialMutex;
   final public static AtomicIntegerFieldUpdater<BenchmarkRowBlockBuilder_BenchmarkData_jmhType_B2> setupTrialMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkRowBlockBuilder_BenchmarkData_jmhType_B2.class, "setupTrialMutex");

    final public static AtomicIntegerFieldUpdater<BenchmarkRowBlockBuilder_BenchmarkData_jmhType_B2> tearTrialMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkRowBlockBuilder_BenchmarkData_jmhType_B2.class, "tearTrialMutex");

   volatile public int setupIterationMutex;
   volatile public int tearIterationMutex;
   final public static AtomicIntegerFieldUpdater<BenchmarkRowBlockBuilder_BenchmarkData_jmhType_B2> setupIterationMutexUpdater =
         AtomicIntegerFieldUpdater.newUpdater(BenchmarkRowBlockBuilder_BenchmarkData_jmhType_B2.class, "setupIterationMutex");

   final public static AtomicIntegerFieldUpdater<BenchmarkRowBlockBuilder_BenchmarkData_jmhType_B2> tearIterationMutexUpdater =
         AtomicIntegerFieldUpdater.newUpdater(BenchmarkRowBlockBuilder_BenchmarkData_jmhType_B2.class, "tearIterationMutex");

   volatile public int setupInvocationMutex;
   volatile public int tearInvocationMutex;
   final public static AtomicIntegerFieldUpdater<BenchmarkRowBlockBuilder_BenchmarkData_jmhType_B2> setupInvocationMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkRowBlockBuilder_BenchmarkData_jmhType_B2.class, "setupInvocationMutex");

    /**
     * Each updater is bound to this exact class, so it accepts only instances of this class or its
     * subclasses, and passing another type throws ClassCastException.
     */
    final public static AtomicIntegerFieldUpdater<BenchmarkRowBlockBuilder_BenchmarkData_jmhType_B2> tearInvocationMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkRowBlockBuilder_BenchmarkData_jmhType_B2.class, "tearInvocationMutex");
}
