/*
 * Declares an empty final class that has no members and no behavior.
 */
package cn.sylato.activity.feedback;

public final class CustomAdapter$$ExternalSyntheticBackportWithForwarding0 {
}
