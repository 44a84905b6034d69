/*
 * Declares paired setup and tear volatile int flags for the trial, iteration and invocation
 * levels, zero by default, each with a static AtomicIntegerFieldUpdater. The updater lets callers
 * read and atomically update that flag on any instance, such as by compare-and-set, while the
 * value stays a plain field of the object.
 */
package io.trino.execution.resourcegroups.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkResourceGroup_jmhType_B2 extends BenchmarkResourceGroup_jmhType_B1 {

  public volatile int setupTrialMutex;
  public volatile int tearTrialMutex;
  /**
   * The reflective lookup in newUpdater runs at class initialization and throws if the string
   * names no volatile int field visible here, so field and string must change together.
   */
  public static final AtomicIntegerFieldUpdater<BenchmarkResourceGroup_jmhType_B2> setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkResourceGroup_jmhType_B2.class, "setupTrialMutex");
  public static final AtomicIntegerFieldUpdater<BenchmarkResourceGroup_jmhType_B2> tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkResourceGroup_jmhType_B2.class, "tearTrialMutex");
  public volatile int setupIterationMutex;
  public volatile int tearIterationMutex;
  public static final AtomicIntegerFieldUpdater<BenchmarkResourceGroup_jmhType_B2> setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkResourceGroup_jmhType_B2.class, "setupIterationMutex");
  public static final AtomicIntegerFieldUpdater<BenchmarkResourceGroup_jmhType_B2> tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkResourceGroup_jmhType_B2.class, "tearIterationMutex");
  public volatile int setupInvocationMutex;
  public volatile int tearInvocationMutex;
  public static final AtomicIntegerFieldUpdater<BenchmarkResourceGroup_jmhType_B2> setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkResourceGroup_jmhType_B2.class, "setupInvocationMutex");
  public static final AtomicIntegerFieldUpdater<BenchmarkResourceGroup_jmhType_B2> tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkResourceGroup_jmhType_B2.class, "tearInvocationMutex");

  public BenchmarkResourceGroup_jmhType_B2() {
    super();
  }
}
