package io.trino.operator.scalar.jmh_generated;

/**
 * Empty subclass of BenchmarkJsonToArrayCast_jmhType_B3; all its members are inherited.
 */
public class BenchmarkJsonToArrayCast_jmhType extends BenchmarkJsonToArrayCast_jmhType_B3 {
}
