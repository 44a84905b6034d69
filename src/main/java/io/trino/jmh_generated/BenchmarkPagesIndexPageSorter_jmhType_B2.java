/*
 * Declares paired setup and tear volatile int flags for the trial, iteration and invocation
 * levels, all zero by default. Each flag has a static AtomicIntegerFieldUpdater that applies
 * atomic reads, writes and compare-and-set to that field on any instance, keeping the value a
 * plain field of the object.
 */
package io.trino.jmh_generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BenchmarkPagesIndexPageSorter_jmhType_B2 extends BenchmarkPagesIndexPageSorter_jmhType_B1 {

  public volatile int setupTrialMutex;
  public volatile int tearTrialMutex;
  /**
   * Each updater is created once, at class initialization, by a reflective lookup of the named
   * field. It throws if that field is missing, not volatile or not an int, so the string and the
   * declaration must always be changed together.
   */
  public static final AtomicIntegerFieldUpdater<BenchmarkPagesIndexPageSorter_jmhType_B2> setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkPagesIndexPageSorter_jmhType_B2.class, "setupTrialMutex");
  public static final AtomicIntegerFieldUpdater<BenchmarkPagesIndexPageSorter_jmhType_B2> tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkPagesIndexPageSorter_jmhType_B2.class, "tearTrialMutex");
  public volatile int setupIterationMutex;
  public volatile int tearIterationMutex;
  public static final AtomicIntegerFieldUpdater<BenchmarkPagesIndexPageSorter_jmhType_B2> setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkPagesIndexPageSorter_jmhType_B2.class, "setupIterationMutex");
  public static final AtomicIntegerFieldUpdater<BenchmarkPagesIndexPageSorter_jmhType_B2> tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkPagesIndexPageSorter_jmhType_B2.class, "tearIterationMutex");
  public volatile int setupInvocationMutex;
  public volatile int tearInvocationMutex;
  public static final AtomicIntegerFieldUpdater<BenchmarkPagesIndexPageSorter_jmhType_B2> setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkPagesIndexPageSorter_jmhType_B2.class, "setupInvocationMutex");
  public static final AtomicIntegerFieldUpdater<BenchmarkPagesIndexPageSorter_jmhType_B2> tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(BenchmarkPagesIndexPageSorter_jmhType_B2.class, "tearInvocationMutex");

  public BenchmarkPagesIndexPageSorter_jmhType_B2() {
    super();
  }
}
