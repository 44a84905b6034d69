package io.trino.operator.scalar.jmh_generated;

/**
 * Empty subclass of BenchmarkJsonFunctions_jmhType_B3; all its members are inherited.
 */
public class BenchmarkJsonFunctions_jmhType extends BenchmarkJsonFunctions_jmhType_B3 {
}
