package io.trino.operator.scalar.jmh_generated;

/**
 * Adds nothing to BenchmarkHashCodeOperator_BenchmarkData_jmhType_B3; all its state and behavior
 * are inherited.
 */
public class BenchmarkHashCodeOperator_BenchmarkData_jmhType extends BenchmarkHashCodeOperator_BenchmarkData_jmhType_B3 {
}
