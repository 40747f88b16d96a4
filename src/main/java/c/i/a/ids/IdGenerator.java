package c.i.a.ids;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * voice sdk unique id generator
 */
public class IdGenerator {
    /**
     * Starts at 1; incrementAndGet is atomic, so ids stay unique across threads.
     */
    public static final AtomicInteger ID_GENERATOR = new AtomicInteger(1);
}
