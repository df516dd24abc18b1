package com.aa.android;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Starts the app the way Android does: the content providers of the manifest (androidx.startup's
 * initializers among them) are installed before the Application's onCreate runs, and the app's own
 * classes are loaded by one class loader, also those in kotlin.* packages (Robolectric leaves kotlin.*
 * to the JVM's loader, which would give such a class another copy of the app classes it calls).
 */
public class AndroidStartTestRunner extends RobolectricTestRunner {

    /** The app's own classes in kotlin.* packages: outlined helpers that the minified code names. */
    private static final List<String> OWN_KOTLIN_CLASSES = List.of(
            "kotlin.collections.unsigned.a", "kotlin.collections.unsigned.EmitterTrampoline");

    public AndroidStartTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected AndroidSandbox getSandbox(FrameworkMethod method) {
        AndroidSandbox sandbox = super.getSandbox(method);
        Object environment = sandbox.getTestEnvironment();
        try {
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return sandbox;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        if (builder.packagesToNotAcquire.remove("kotlin.")) {
            builder.packagesToNotAcquire.addAll(prefixesOfAllBut("kotlin.", OWN_KOTLIN_CLASSES));
        }
        // Robolectric tells sandboxes apart by the classes they instrument, not by the packages they
        // leave to the JVM: naming these as instrumented keeps this loader from being shared with
        // other runners' tests.
        OWN_KOTLIN_CLASSES.forEach(builder::addInstrumentedClass);
        // The card scanner library's classes carry no stack map frames (a device's runtime needs
        // none); instrumented, they get them, so that the JVM's verifier loads them.
        builder.addInstrumentedPackage("io.card.");
        return builder.build();
    }

    /** Name prefixes that cover every class name under prefix except the names given. */
    private static Set<String> prefixesOfAllBut(String prefix, List<String> names) {
        Set<String> prefixes = new TreeSet<>();
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_$.";
        for (char c : chars.toCharArray()) {
            String longer = prefix + c;
            List<String> under = new ArrayList<>();
            for (String name : names) {
                if (name.startsWith(longer)) {
                    under.add(name);
                }
            }
            if (under.isEmpty()) {
                prefixes.add(longer);
            } else if (!under.contains(longer)) {
                prefixes.addAll(prefixesOfAllBut(longer, under));
            }
        }
        return prefixes;
    }
}
