package io.trino.block.jmh_generated;

/**
 * Declares nothing of its own; every field comes from
 * BenchmarkRowBlockBuilder_BenchmarkData_jmhType_B3.
 */
public class BenchmarkRowBlockBuilder_BenchmarkData_jmhType extends BenchmarkRowBlockBuilder_BenchmarkData_jmhType_B3 {
}
