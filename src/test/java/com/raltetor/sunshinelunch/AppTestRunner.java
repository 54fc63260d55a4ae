/*
 * Builds Robolectric's class-loader configuration for each test method, then copies every setting
 * into a subclass that also loads classes whose names start with sun.bob. inside the sandbox.
 * createClassLoaderConfig reads the nine private fields of the base runner's configuration through
 * field and passes them to WithSunBob in the order the superclass constructor takes them.
 * WithSunBob widens shouldAcquire and keeps equals and hashCode apart, so its sandbox is never
 * shared with a plain runner's.
 */
package com.raltetor.sunshinelunch;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, except that the calendar library's package sun.bob.* is loaded inside the sandbox:
 * Robolectric never acquires "sun." classes itself, and the app's school calendar lives there.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The base configuration is built first, so every setting Robolectric computes for this
        // method is kept and only the acquire rule is added on top.
        InstrumentationConfiguration base = super.createClassLoaderConfig(method);
        try {
            // Each name must match a private field of InstrumentationConfiguration; a missing one
            // raises NoSuchFieldException, which becomes IllegalStateException below and fails the
            // test at setup.
            return new WithSunBob(field(base, "classNameTranslations"), field(base, "interceptedMethods"),
                    field(base, "instrumentedPackages"), field(base, "instrumentedClasses"),
                    field(base, "classesToNotAcquire"), field(base, "packagesToNotAcquire"),
                    field(base, "classesToNotInstrument"), field(base, "packagesToNotInstrument"),
                    field(base, "classesToNotInstrumentRegex"));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object config, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at InstrumentationConfiguration itself, not its
        // superclasses, so each field must be declared there.
        Field f = InstrumentationConfiguration.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(config);
    }

    private static class WithSunBob extends InstrumentationConfiguration {
        @SuppressWarnings({"rawtypes", "unchecked"})
        WithSunBob(Map translations, Collection methods, Collection packages, Collection classes,
                   Collection notAcquired, Collection packagesNotAcquired, Collection notInstrumented,
                   Collection packagesNotInstrumented, String notInstrumentedRegex) {
            super(translations, methods, packages, classes, notAcquired, packagesNotAcquired, notInstrumented,
                    packagesNotInstrumented, notInstrumentedRegex);
        }

        @Override
        public boolean shouldAcquire(String name) {
            // The prefix test runs before the base rule, so sun.bob. classes are acquired even
            // where the base rule would turn them down.
            return name.startsWith("sun.bob.") || super.shouldAcquire(name);
        }

        // Robolectric reuses a sandbox whose configuration is equal: keep this one apart from the plain runner's.
        @Override
        public boolean equals(Object o) {
            return o instanceof WithSunBob && super.equals(o);
        }

        @Override
        public int hashCode() {
            // Adding 1 keeps the hash apart from an equal base configuration's; equal WithSunBob
            // objects still share a hash, since both add the same 1.
            return super.hashCode() + 1;
        }
    }
}
