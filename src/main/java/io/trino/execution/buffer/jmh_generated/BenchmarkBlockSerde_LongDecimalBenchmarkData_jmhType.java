package io.trino.execution.buffer.jmh_generated;

/**
 * An empty concrete subclass whose state all comes from
 * BenchmarkBlockSerde_LongDecimalBenchmarkData_jmhType_B3.
 */
public class BenchmarkBlockSerde_LongDecimalBenchmarkData_jmhType extends BenchmarkBlockSerde_LongDecimalBenchmarkData_jmhType_B3 {
}
