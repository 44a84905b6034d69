/*
 * Empty subclass; everything it holds comes from the class it extends.
 */
package io.trino.operator.scalar.jmh_generated;

public class BenchmarkArrayHashCodeOperator_BenchmarkData_jmhType extends BenchmarkArrayHashCodeOperator_BenchmarkData_jmhType_B3 {
}
