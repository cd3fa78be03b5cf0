package com.welvano.caixaonlineatendesmartstone;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Singleton para gerenciar o pool de threads
public class thread_pool_manager {
    /**
     * The instance is created eagerly when the class loads, so getInstance needs no locking and
     * always returns this same object.
     */
    private static final thread_pool_manager manager = new thread_pool_manager();
    private ExecutorService service;

    private thread_pool_manager()
    {
        // A single worker thread runs submitted tasks one at a time, in submission order; a slow
        // task delays every later one.
        service = Executors.newSingleThreadExecutor();
    }

    public static thread_pool_manager getInstance()
    {
        return manager;
    }

    // Método que recebe uma tarefa em segundo plano
    public void executeTask(Runnable runnable)
    {
        // The returned Future is dropped, so an exception thrown by the task is kept inside it and
        // never reaches the caller.
        service.submit(runnable);
    }
}
