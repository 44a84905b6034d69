package io.trino.execution.buffer.jmh_generated;

/**
 * Declares nothing itself; every field comes from
 * BenchmarkBlockSerde_LineitemBenchmarkData_jmhType_B3.
 */
public class BenchmarkBlockSerde_LineitemBenchmarkData_jmhType extends BenchmarkBlockSerde_LineitemBenchmarkData_jmhType_B3 {
}
