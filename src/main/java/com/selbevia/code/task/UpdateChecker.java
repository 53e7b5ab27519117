/*
 * One shared worker thread, created when the class loads, runs the queued tasks in the order they
 * were submitted, so a slow task delays every task behind it.
 */
package com.selbevia.code.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the main thread, one after another.
 */
public class UpdateChecker {
    private static final UpdateChecker INSTANCE = new UpdateChecker();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static UpdateChecker getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
