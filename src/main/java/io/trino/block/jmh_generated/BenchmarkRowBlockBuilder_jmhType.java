package io.trino.block.jmh_generated;

/**
 * An empty concrete subclass; all of its state is inherited from
 * BenchmarkRowBlockBuilder_jmhType_B3.
 */
public class BenchmarkRowBlockBuilder_jmhType extends BenchmarkRowBlockBuilder_jmhType_B3 {
}
