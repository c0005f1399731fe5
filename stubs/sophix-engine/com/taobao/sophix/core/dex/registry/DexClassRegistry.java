package com.taobao.sophix.core.dex.registry;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's registry of patched classes, whose state is reset on ART (a device
 * matter): an empty list, and clearing does nothing.
 */
public class DexClassRegistry {

    private static final List<Class<?>> classes = new ArrayList<Class<?>>();

    public static void clearClass(Class<?> clz) {
    }

    public static Iterable<Class<?>> getClasses() {
        return classes;
    }
}
