package com.google.devtools.build.android.desugar.runtime;

import java.io.PrintWriter;

/**
 * Stand-in for the desugar runtime's ThrowableExtension, the part of a build tool's runtime the
 * app calls (no registry serves it): prints a throwable's stack trace.
 */
public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }

    public static void printStackTrace(Throwable throwable, PrintWriter writer) {
        throwable.printStackTrace(writer);
    }
}
