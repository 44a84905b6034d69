package io.trino.operator.scalar.jmh_generated;

/**
 * Adds no members to BenchmarkJsonFunctions_BenchmarkData_jmhType_B3; everything is inherited.
 */
public class BenchmarkJsonFunctions_BenchmarkData_jmhType extends BenchmarkJsonFunctions_BenchmarkData_jmhType_B3 {
}
