/*
 * Adds no state of its own; the constructor just delegates to super.
 */
package io.trino.execution.jmh_generated;

public class BenchmarkNodeScheduler_jmhType extends BenchmarkNodeScheduler_jmhType_B3 {

  public BenchmarkNodeScheduler_jmhType() {
    super();
  }
}
