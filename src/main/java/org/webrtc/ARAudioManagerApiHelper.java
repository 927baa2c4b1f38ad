/*
 * Declares an empty final class with no fields or methods.
 */
package org.webrtc;

public final class ARAudioManagerApiHelper {
}
