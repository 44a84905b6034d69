package io.trino.block.jmh_generated;

/**
 * A concrete class with an empty body; every field is inherited from BenchmarkMapCopy_jmhType_B3.
 */
public class BenchmarkMapCopy_jmhType extends BenchmarkMapCopy_jmhType_B3 {
}
