/*
 * Holds static one-line helpers: one forwards a class lookup to a kotlinx coroutines cache, two
 * build java.nio file exceptions from the file, other and reason strings, and noOp does nothing.
 */
package org.webrtc;

import java.nio.file.FileSystemException;
import java.nio.file.NoSuchFileException;

import kotlinx.coroutines.internal.ClassValueCtorCache$cache$1;

public final class NioApiHelper {
    public static Object get(ClassValueCtorCache$cache$1 cache, Class clazz) {
        // Returns whatever the cache holds or computes for the class, with no checks of its own.
        return cache.get(clazz);
    }

    public static FileSystemException createFileSystemException(String file, String other, String reason) {
        return new FileSystemException(file, other, reason);
    }

    public static NoSuchFileException createNoSuchFileException(String file, String other, String reason) {
        return new NoSuchFileException(file, other, reason);
    }

    public static void noOp() {
    }
}
