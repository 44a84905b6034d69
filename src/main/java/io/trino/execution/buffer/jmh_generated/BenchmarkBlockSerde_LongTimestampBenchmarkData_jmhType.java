package io.trino.execution.buffer.jmh_generated;

/**
 * Adds no members; all fields are inherited from
 * BenchmarkBlockSerde_LongTimestampBenchmarkData_jmhType_B3.
 */
public class BenchmarkBlockSerde_LongTimestampBenchmarkData_jmhType extends BenchmarkBlockSerde_LongTimestampBenchmarkData_jmhType_B3 {
}
