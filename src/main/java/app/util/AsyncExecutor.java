package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncExecutor {

    /**
     * One shared thread, so submitted tasks run one after another in order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static class SingletonHolder {
        public static final AsyncExecutor instance = new AsyncExecutor();
    }

}
