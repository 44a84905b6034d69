/*
 * Adds no state of its own; the constructor just delegates to super.
 */
package io.trino.jmh_generated;

public class BenchmarkPagesIndexPageSorter_jmhType extends BenchmarkPagesIndexPageSorter_jmhType_B3 {

  public BenchmarkPagesIndexPageSorter_jmhType() {
    super();
  }
}
