/*
 * Lazily created singleton that holds a fixed pool with one thread per available processor.
 * addTask runs tasks on that pool. The pool is created on the first getInstance call and is never
 * shut down in this class.
 */
package cn.caltelio.chartanim;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 采用单例模式管理线程池
 */
public class ThreadPoolManager {

    private static ThreadPoolManager instance = null;
    private ExecutorService executor;

    private ThreadPoolManager() {
        // On a device that reports 8 processors, the pool has 8 threads. Extra tasks queue until a
        // thread is free.
        int threadCount = Runtime.getRuntime().availableProcessors();
        this.executor = Executors.newFixedThreadPool(threadCount);
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public void addTask(Runnable task) {
        // The Future returned by submit is not kept. Callers cannot wait for or cancel a task
        // through this class.
        this.executor.submit(task);
    }
}
