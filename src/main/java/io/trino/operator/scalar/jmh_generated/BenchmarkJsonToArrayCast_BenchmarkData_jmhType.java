package io.trino.operator.scalar.jmh_generated;

/**
 * Empty subclass of BenchmarkJsonToArrayCast_BenchmarkData_jmhType_B3; it adds no members.
 */
public class BenchmarkJsonToArrayCast_BenchmarkData_jmhType extends BenchmarkJsonToArrayCast_BenchmarkData_jmhType_B3 {
}
