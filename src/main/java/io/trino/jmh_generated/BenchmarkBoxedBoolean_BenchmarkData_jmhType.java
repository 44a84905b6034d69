/*
 * An empty subclass whose constructor only calls the superclass constructor.
 */
package io.trino.jmh_generated;

public class BenchmarkBoxedBoolean_BenchmarkData_jmhType extends BenchmarkBoxedBoolean_BenchmarkData_jmhType_B3 {

  public BenchmarkBoxedBoolean_BenchmarkData_jmhType() {
    super();
  }
}
