/*
 * Declares per-instance volatile int flags for setup and teardown at the trial, iteration and
 * invocation levels. Each flag has a static AtomicIntegerFieldUpdater, which gives atomic
 * operations such as compareAndSet and getAndIncrement on the flag of whichever instance is passed
 * in.
 */
package io.trino.block.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkRowBlockBuilder_jmhType_B2 extends BenchmarkRowBlockBuilder_jmhType_B1 {

   volatile public int setupTrialMutex;
   volatile public int tearTrialMutex;
   final public static AtomicIntegerFieldUpdater<BenchmarkRowBlockBuilder_jmhType_B2> setupTrialMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkRowBlockBuilder_jmhType_B2.class, "setupTrialMutex");

    final public static AtomicIntegerFieldUpdater<BenchmarkRowBlockBuilder_jmhType_B2> tearTrialMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkRowBlockBuilder_jmhType_B2.class, "tearTrialMutex");

   /**
    * This is the iteration-level pair, which starts at 0 like the rest.
    */
   volatile public int setupIterationMutex;
   volatile public int tearIterationMutex;
   final public static AtomicIntegerFieldUpdater<BenchmarkRowBlockBuilder_jmhType_B2> setupIterationMutexUpdater =
         AtomicIntegerFieldUpdater.newUpdater(BenchmarkRowBlockBuilder_jmhType_B2.class, "setupIterationMutex");

   final public static AtomicIntegerFieldUpdater<BenchmarkRowBlockBuilder_jmhType_B2> tearIterationMutexUpdater =
         AtomicIntegerFieldUpdater.newUpdater(BenchmarkRowBlockBuilder_jmhType_B2.class, "tearIterationMutex");

   /**
    * This is the invocation-level pair.
    */
   volatile public int setupInvocationMutex;
   volatile public int tearInvocationMutex;
   /**
    * newUpdater resolves setupInvocationMutex reflectively, so renaming it, dropping volatile or
    * changing it from int would make class initialization fail.
    */
   final public static AtomicIntegerFieldUpdater<BenchmarkRowBlockBuilder_jmhType_B2> setupInvocationMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkRowBlockBuilder_jmhType_B2.class, "setupInvocationMutex");

    final public static AtomicIntegerFieldUpdater<BenchmarkRowBlockBuilder_jmhType_B2> tearInvocationMutexUpdater =
        AtomicIntegerFieldUpdater.newUpdater(BenchmarkRowBlockBuilder_jmhType_B2.class, "tearInvocationMutex");
}
