package cn.jiguang.session;

import java.util.concurrent.atomic.AtomicInteger;

/** The sequence numbers of the packets sent to the push server. */
final class SequenceManager {

    private static final SequenceManager instance = new SequenceManager();

    private final AtomicInteger sequence = new AtomicInteger();

    private SequenceManager() {
    }

    static SequenceManager getInstance() {
        return instance;
    }

    short currentSequence() {
        // The last value handed out, read without advancing.
        return (short) sequence.get();
    }

    short nextSequence() {
        // Increments the int, then casts: after 32767 the short wraps to -32768, while the int
        // keeps counting.
        return (short) sequence.incrementAndGet();
    }

    /** What goes before the channel in the config request; this code sets none. */
    String getPrefix() {
        return "";
    }
}
