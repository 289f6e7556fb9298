/*
 * Sets up the threads behind both @Scheduled and @Async work in this job module. configureTasks
 * gives the scheduling registrar a ten-thread scheduled pool whose threads are named through a
 * task executor, and which logs each task's result or failure after it runs. getAsyncExecutor
 * builds a separate bounded pool for @Async methods, and getAsyncUncaughtExceptionHandler logs
 * exceptions that escape async void methods together with the method name and arguments. Both
 * pools share the same size and queue constants.
 */
package com.movie.mall.job.config;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.aop.interceptor.AsyncUncaughtExceptionHandler;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.AsyncConfigurer;
import org.springframework.scheduling.annotation.SchedulingConfigurer;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.scheduling.config.ScheduledTaskRegistrar;

@Configuration
public class ExecutorConfig implements SchedulingConfigurer, AsyncConfigurer {

    private static final Logger log = LogManager.getLogger(ExecutorConfig.class);

    /**
     * Core threads are created first; per ThreadPoolExecutor rules, extra threads up to
     * maxPoolSize are added only once the queue is full.
     */
    private final int corePoolSize = 10;

    private final int maxPoolSize = 15;

    /**
     * With 10 core threads and this queue, up to 10,000 tasks wait before threads 11 to 15 start.
     */
    private final int maxQueue = 10000;

    @Override
    public void configureTasks(ScheduledTaskRegistrar scheduledTaskRegistrar) {

        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        executor.setThreadNamePrefix("WECHAT-JOB-");
        executor.setCorePoolSize(corePoolSize);
        executor.setMaxPoolSize(maxPoolSize);
        executor.setQueueCapacity(maxQueue);
        // When all threads are busy and the queue is full, the submitting thread runs the task
        // itself instead of it being dropped.
        executor.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy());

        // initialize must run before the executor is used, because it builds the underlying thread
        // factory and pool.
        executor.initialize();

        // The task executor is passed as the ThreadFactory, so scheduler threads take the
        // "WECHAT-JOB-" prefix; the scheduler itself keeps corePoolSize threads.
        ScheduledThreadPoolExecutor threadPoolExecutor = new ScheduledThreadPoolExecutor(corePoolSize, executor) {


            @Override
            protected void afterExecute(Runnable runnable, Throwable throwable) {
                super.afterExecute(runnable, throwable);

                Throwable t = throwable;
                // Exceptions thrown by scheduled tasks are held in their Future rather than passed
                // as throwable, so get() rethrows them as ExecutionException to be logged below.
                // A periodic task's Future is not done after a run, so get() is left to done ones.
                if (throwable == null && runnable instanceof Future<?> && ((Future<?>) runnable).isDone()) {
                    try {
                        Object result = ((Future<?>) runnable).get();
                        // Plain Runnable tasks complete with a null result, so only tasks that
                        // return a value are logged.
                        if (result != null) {
                            log.info("WECHAT JOB execute result:{}", result);
                        }
                    } catch (CancellationException | ExecutionException ce) {
                        // A cancelled or failed task is turned into the throwable that is logged
                        // as an error below.
                        t = ce;
                    } catch (InterruptedException ie) {
                        // Restores the interrupt flag so the pool thread can still see the
                        // interruption.
                        Thread.currentThread().interrupt();
                    }
                }
                if (t != null) {
                    log.error("WECHAT JOB Exception", t);
                }
            }
        };

        // Spring then runs every @Scheduled method on this pool.
        scheduledTaskRegistrar.setScheduler(threadPoolExecutor);
    }

    @Override
    public Executor getAsyncExecutor() {
        ThreadPoolTaskExecutor threadPool = new ThreadPoolTaskExecutor();
        threadPool.setCorePoolSize(corePoolSize);
        threadPool.setMaxPoolSize(maxPoolSize);
        threadPool.setQueueCapacity(maxQueue);

        // 关闭线程池时最多等待15分钟，使尚未完成的任务可以执行完成.
        threadPool.setWaitForTasksToCompleteOnShutdown(true);
        // With waiting on shutdown turned on, shutdown blocks for up to 900 seconds (15 × 60) so
        // that queued and running async tasks can complete.
        threadPool.setAwaitTerminationSeconds(15 * 60);

        threadPool.setThreadNamePrefix("WECHAT-ASYNC-TASK-");
        threadPool.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy());

        threadPool.initialize();
        return threadPool;
    }

    @Override
    public AsyncUncaughtExceptionHandler getAsyncUncaughtExceptionHandler() {
        // Called for exceptions thrown by @Async methods that return void, since those have no
        // Future to carry the error.
        return new MyAsyncExceptionHandler();
    }

    private static class MyAsyncExceptionHandler implements AsyncUncaughtExceptionHandler {
        @Override
        public void handleUncaughtException(Throwable throwable, Method method, Object... params) {
            log.error("ASYNC TASK Exception", throwable);
            log.error("Method name - {}", method.getName());
            // Each argument is logged on its own line; a method with no arguments logs nothing
            // here.
            for (Object param : params) {
                log.error("Parameter value:{}", param);
            }
        }
    }
}
