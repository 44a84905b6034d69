/*
 * Adds no fields or behavior; its constructor only calls the superclass constructor.
 */
package io.trino.execution.jmh_generated;

public class BenchmarkNodeScheduler_BenchmarkData_jmhType extends BenchmarkNodeScheduler_BenchmarkData_jmhType_B3 {

  public BenchmarkNodeScheduler_BenchmarkData_jmhType() {
    super();
  }
}
