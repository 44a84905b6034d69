/*
 * Adds no state of its own; the constructor just delegates to super.
 */
package io.trino.execution.resourcegroups.jmh_generated;

public class BenchmarkResourceGroup_jmhType extends BenchmarkResourceGroup_jmhType_B3 {

  public BenchmarkResourceGroup_jmhType() {
    super();
  }
}
