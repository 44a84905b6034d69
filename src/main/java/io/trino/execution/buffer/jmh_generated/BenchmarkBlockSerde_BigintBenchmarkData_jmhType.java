package io.trino.execution.buffer.jmh_generated;

/**
 * Adds no members; its fields come from BenchmarkBlockSerde_BigintBenchmarkData_jmhType_B3.
 */
public class BenchmarkBlockSerde_BigintBenchmarkData_jmhType extends BenchmarkBlockSerde_BigintBenchmarkData_jmhType_B3 {
}
