package io.trino.operator.scalar.jmh_generated;

/**
 * Empty subclass of BenchmarkJsonPathBinaryOperators_jmhType_B3; every member is inherited.
 */
public class BenchmarkJsonPathBinaryOperators_jmhType extends BenchmarkJsonPathBinaryOperators_jmhType_B3 {
}
