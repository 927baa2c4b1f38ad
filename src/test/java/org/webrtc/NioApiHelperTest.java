/*
 * Calls NioApiHelper's entry points directly: one fetches, through the coroutine library's
 * internal class-keyed cache, a function that copies an exception, and the others build
 * file-system exceptions from three strings.
 */
package org.webrtc;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.FileSystemException;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// On the Android host, as in the app: kotlinx-coroutines looks for android.os.Build.
@RunWith(RobolectricTestRunner.class)
public class NioApiHelperTest {

    @Test
    public void getReturnsTheCachedCopyingConstructor() throws Exception {
        // The cache is a private static field of an internal library class, so it is reached by
        // reflection.
        Field field = Class.forName("kotlinx.coroutines.internal.ClassValueCtorCache").getDeclaredField("cache");
        field.setAccessible(true);
        Object cache = field.get(null);
        // The parameter type is taken from the field itself, so the lookup matches get's signature
        // without naming the cache's own class.
        Method get = NioApiHelper.class.getMethod("get", field.getType(), Class.class);
        Object ctor = get.invoke(null, cache, IllegalStateException.class);
        IllegalStateException original = new IllegalStateException("boom");
        Throwable copy = (Throwable) ((kotlin.jvm.functions.Function1<Throwable, Throwable>) ctor).invoke(original);
        assertTrue(copy instanceof IllegalStateException);
        assertEquals("boom", copy.getMessage());
        // The copy keeps the message and holds the original exception as its cause.
        assertSame(original, copy.getCause());
        // A second lookup for the same class returns the very same function, which shows the
        // result is cached.
        assertSame(ctor, get.invoke(null, cache, IllegalStateException.class));
    }

    @Test
    public void exceptionsCarryTheirFieldsAndAreReturned() {
        FileSystemException e = NioApiHelper.createFileSystemException("a", "b", "busy");
        // The three strings land, in order, in file, other file and reason.
        assertEquals(List.of("a", "b", "busy"), List.of(e.getFile(), e.getOtherFile(), e.getReason()));
        e = NioApiHelper.createNoSuchFileException("c", "d", "gone");
        // The method's declared type is FileSystemException, but the object it returns is the
        // narrower NoSuchFileException.
        assertTrue(e instanceof java.nio.file.NoSuchFileException);
        assertEquals(List.of("c", "d", "gone"), List.of(e.getFile(), e.getOtherFile(), e.getReason()));
    }
}
