/*
 * Adds no fields or behavior; its constructor only calls the superclass constructor.
 */
package io.trino.jmh_generated;

public class BenchmarkPagesIndexPageSorter_BenchmarkData_jmhType extends BenchmarkPagesIndexPageSorter_BenchmarkData_jmhType_B3 {

  public BenchmarkPagesIndexPageSorter_BenchmarkData_jmhType() {
    super();
  }
}
