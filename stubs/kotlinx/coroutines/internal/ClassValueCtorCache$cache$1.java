// Compile-time declaration only: javac cannot name the Kotlin anonymous class of this name in
// kotlinx-coroutines-core-jvm, so NioApiHelper compiles against this; the real class runs.
package kotlinx.coroutines.internal;

public abstract class ClassValueCtorCache$cache$1 extends ClassValue<Object> {
}
