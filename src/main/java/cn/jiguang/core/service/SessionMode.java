package cn.jiguang.core.service;

/** The push session's mode as stored by ShareDataStore; {@code b} is the default. */
public enum SessionMode {
    /**
     * The sole constant; it must remain the default if others are added.
     */
    b
}
