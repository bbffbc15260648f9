package com.telnelor.common.task;

import com.telnelor.task.DefaultRunner;

/**
 * 任务执行器：AskTask在后台线程计算，结果在主线程交给回调
 * 
 */
public final class TaskRunner {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final TaskRunner instance = new TaskRunner();

    private final DefaultRunner runner = new DefaultRunner();

    private TaskRunner() {
    }

    public static TaskRunner getInstance() {
        return instance;
    }

    /**
     * 执行任务
     * 
     * @param task
     */
    public void execute(AskTask<?> task) {
        runner.runTask(task);
    }

    /**
     * 提交任务，不关心返回
     * 
     * @param task
     */
    public void submit(AskTask<?> task) {
        // Does the same as execute; the two differ only in name.
        runner.runTask(task);
    }
}
