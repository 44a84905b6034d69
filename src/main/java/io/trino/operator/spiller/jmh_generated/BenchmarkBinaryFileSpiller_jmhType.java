/*
 * Declares an empty class; every member comes from its superclass.
 */
package io.trino.operator.spiller.jmh_generated;

public class BenchmarkBinaryFileSpiller_jmhType extends BenchmarkBinaryFileSpiller_jmhType_B3 {
}
