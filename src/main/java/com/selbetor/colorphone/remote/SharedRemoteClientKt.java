/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.selbetor.colorphone.remote;

public final class SharedRemoteClientKt {
}
