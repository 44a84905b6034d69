/*
 * Holds six volatile int flags, a setup and a teardown flag for each of the trial, iteration and
 * invocation levels. Each flag is paired with a static AtomicIntegerFieldUpdater that all
 * instances share, so a flag can be changed atomically in place. Every flag starts at 0, the int
 * default.
 */
package io.trino.block.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkMapCopy_BenchmarkData_jmhType_B2 extends BenchmarkMapCopy_BenchmarkData_jmhType_B1 {

   /**
    * This must stay a volatile int, because newUpdater rejects any other kind of field, and that
    * failure surfaces when the class initializes.
    */
   volatile public int setupTrialMutex;
   volatile public int tearTrialMutex;
   /**
    * newUpdater finds the field by its name string through reflection, so renaming the field
    * without changing this literal breaks class initialization.
    */
   final public static AtomicIntegerFieldUpdater<BenchmarkMapCopy_BenchmarkData_jmhType_B2> setupTrialMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkMapCopy_BenchmarkData_jmhType_B2.class, "setupTrialMutex");

    final public static AtomicIntegerFieldUpdater<BenchmarkMapCopy_BenchmarkData_jmhType_B2> tearTrialMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkMapCopy_BenchmarkData_jmhType_B2.class, "tearTrialMutex");

   volatile public int setupIterationMutex;
   volatile public int tearIterationMutex;
   final public static AtomicIntegerFieldUpdater<BenchmarkMapCopy_BenchmarkData_jmhType_B2> setupIterationMutexUpdater =
         AtomicIntegerFieldUpdater.newUpdater(BenchmarkMapCopy_BenchmarkData_jmhType_B2.class, "setupIterationMutex");

   final public static AtomicIntegerFieldUpdater<BenchmarkMapCopy_BenchmarkData_jmhType_B2> tearIterationMutexUpdater =
         AtomicIntegerFieldUpdater.newUpdater(BenchmarkMapCopy_BenchmarkData_jmhType_B2.class, "tearIterationMutex");

   volatile public int setupInvocationMutex;
   volatile public int tearInvocationMutex;
   final public static AtomicIntegerFieldUpdater<BenchmarkMapCopy_BenchmarkData_jmhType_B2> setupInvocationMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkMapCopy_BenchmarkData_jmhType_B2.class, "setupInvocationMutex");

    final public static AtomicIntegerFieldUpdater<BenchmarkMapCopy_BenchmarkData_jmhType_B2> tearInvocationMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkMapCopy_BenchmarkData_jmhType_B2.class, "tearInvocationMutex");
}
