package io.trino.execution.buffer.jmh_generated;

/**
 * An empty concrete class; all state is inherited from
 * BenchmarkBlockSerde_IntegerBenchmarkData_jmhType_B3.
 */
public class BenchmarkBlockSerde_IntegerBenchmarkData_jmhType extends BenchmarkBlockSerde_IntegerBenchmarkData_jmhType_B3 {
}
