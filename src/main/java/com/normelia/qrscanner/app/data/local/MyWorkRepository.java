/*
 * Declares an empty final class with no fields or methods.
 */
package com.normelia.qrscanner.app.data.local;

public final class MyWorkRepository {
}
