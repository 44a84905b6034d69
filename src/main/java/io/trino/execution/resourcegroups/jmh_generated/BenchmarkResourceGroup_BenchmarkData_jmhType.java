/*
 * Adds no fields or behavior; its constructor only calls the superclass constructor.
 */
package io.trino.execution.resourcegroups.jmh_generated;

public class BenchmarkResourceGroup_BenchmarkData_jmhType extends BenchmarkResourceGroup_BenchmarkData_jmhType_B3 {

  public BenchmarkResourceGroup_BenchmarkData_jmhType() {
    super();
  }
}
