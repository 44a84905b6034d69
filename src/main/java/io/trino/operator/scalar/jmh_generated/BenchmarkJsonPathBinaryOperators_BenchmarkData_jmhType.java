package io.trino.operator.scalar.jmh_generated;

/**
 * Adds nothing to BenchmarkJsonPathBinaryOperators_BenchmarkData_jmhType_B3; all state and
 * behavior are inherited.
 */
public class BenchmarkJsonPathBinaryOperators_BenchmarkData_jmhType extends BenchmarkJsonPathBinaryOperators_BenchmarkData_jmhType_B3 {
}
