/*
 * Declares an empty class; every member comes from its superclass.
 */
package io.trino.operator.scalar.jmh_generated;

public class BenchmarkTransformValue_jmhType extends BenchmarkTransformValue_jmhType_B3 {
}
