/*
 * Holds six volatile int flags, one setup and one tear flag for each of the trial, iteration and
 * invocation levels. Each flag is paired with a static AtomicIntegerFieldUpdater, so one updater
 * object per field serves every instance and gives atomic compare-and-set on plain int fields. The
 * flags start at zero because none is initialized.
 */
package io.trino.execution.resourcegroups.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkResourceGroup_BenchmarkData_jmhType_B2 extends BenchmarkResourceGroup_BenchmarkData_jmhType_B1 {

  public volatile int setupTrialMutex;
  public volatile int tearTrialMutex;
  /**
   * Updaters are built once, when the class initializes. A wrong field name, or a field that is
   * not volatile int, makes newUpdater throw there, so every field rename must be matched in its
   * string.
   */
  public static final AtomicIntegerFieldUpdater<BenchmarkResourceGroup_BenchmarkData_jmhType_B2> setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkResourceGroup_BenchmarkData_jmhType_B2.class, "setupTrialMutex");
  public static final AtomicIntegerFieldUpdater<BenchmarkResourceGroup_BenchmarkData_jmhType_B2> tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkResourceGroup_BenchmarkData_jmhType_B2.class, "tearTrialMutex");
  public volatile int setupIterationMutex;
  public volatile int tearIterationMutex;
  public static final AtomicIntegerFieldUpdater<BenchmarkResourceGroup_BenchmarkData_jmhType_B2> setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkResourceGroup_BenchmarkData_jmhType_B2.class, "setupIterationMutex");
  public static final AtomicIntegerFieldUpdater<BenchmarkResourceGroup_BenchmarkData_jmhType_B2> tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkResourceGroup_BenchmarkData_jmhType_B2.class, "tearIterationMutex");
  public volatile int setupInvocationMutex;
  public volatile int tearInvocationMutex;
  public static final AtomicIntegerFieldUpdater<BenchmarkResourceGroup_BenchmarkData_jmhType_B2> setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkResourceGroup_BenchmarkData_jmhType_B2.class, "setupInvocationMutex");
  public static final AtomicIntegerFieldUpdater<BenchmarkResourceGroup_BenchmarkData_jmhType_B2> tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkResourceGroup_BenchmarkData_jmhType_B2.class, "tearInvocationMutex");

  public BenchmarkResourceGroup_BenchmarkData_jmhType_B2() {
    super();
  }
}
