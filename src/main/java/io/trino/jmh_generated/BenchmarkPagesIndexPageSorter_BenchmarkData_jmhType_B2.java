/*
 * Holds six volatile int flags, one setup and one tear flag per trial, iteration and invocation
 * level, each beside a static AtomicIntegerFieldUpdater. A single updater object works on that
 * field in every instance, so atomic compare-and-set needs no per-instance AtomicInteger. The
 * flags are zero by default, since none has an initializer and the constructor only calls super.
 */
package io.trino.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkPagesIndexPageSorter_BenchmarkData_jmhType_B2 extends BenchmarkPagesIndexPageSorter_BenchmarkData_jmhType_B1 {

  public volatile int setupTrialMutex;
  public volatile int tearTrialMutex;
  /**
   * newUpdater validates the field by reflection at class initialization. It throws if the string
   * does not name an existing volatile int accessible from this class, so renaming a field,
   * dropping volatile or changing its type breaks loading.
   */
  public static final AtomicIntegerFieldUpdater<BenchmarkPagesIndexPageSorter_BenchmarkData_jmhType_B2> setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkPagesIndexPageSorter_BenchmarkData_jmhType_B2.class, "setupTrialMutex");
  public static final AtomicIntegerFieldUpdater<BenchmarkPagesIndexPageSorter_BenchmarkData_jmhType_B2> tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkPagesIndexPageSorter_BenchmarkData_jmhType_B2.class, "tearTrialMutex");
  public volatile int setupIterationMutex;
  public volatile int tearIterationMutex;
  public static final AtomicIntegerFieldUpdater<BenchmarkPagesIndexPageSorter_BenchmarkData_jmhType_B2> setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkPagesIndexPageSorter_BenchmarkData_jmhType_B2.class, "setupIterationMutex");
  public static final AtomicIntegerFieldUpdater<BenchmarkPagesIndexPageSorter_BenchmarkData_jmhType_B2> tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkPagesIndexPageSorter_BenchmarkData_jmhType_B2.class, "tearIterationMutex");
  public volatile int setupInvocationMutex;
  public volatile int tearInvocationMutex;
  public static final AtomicIntegerFieldUpdater<BenchmarkPagesIndexPageSorter_BenchmarkData_jmhType_B2> setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkPagesIndexPageSorter_BenchmarkData_jmhType_B2.class, "setupInvocationMutex");
  public static final AtomicIntegerFieldUpdater<BenchmarkPagesIndexPageSorter_BenchmarkData_jmhType_B2> tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkPagesIndexPageSorter_BenchmarkData_jmhType_B2.class, "tearInvocationMutex");

  public BenchmarkPagesIndexPageSorter_BenchmarkData_jmhType_B2() {
    super();
  }
}
