/*
 * Runs a subclass's compute() and packs the outcome into a two-slot array. Slot 0 holds 200 when
 * compute returned normally and 424 when it threw. Slot 1 holds the returned value. onRun hands a
 * non-null array to the listener, if one was given.
 */
package com.telnelor.common.task;

import com.telnelor.task.ManagedTask;
import com.telnelor.util.Logger;

/**
 * 异步任务
 * 
 */
public abstract class AskTask<T> extends ManagedTask {

    /**
     * 任务结果回调
     */
    private ResultListener listener;

    /**
     * 构造函数
     * 
     * @param listener 任务结果回调
     */
    public AskTask(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected final void onRun(Object[] values) {
        if (values != null) {
            if (listener != null) {
                listener.onResult(values);
            }
        } else {
            Logger.info("AskTask", "AskTask result is null");
        }
    }
    
    /**
     * 任务核心，和AsyncTask基本一致
     * <br>子类可以通过{@link #compute}返回任何对象实例，透明传递至{@link #onRun}的[1]个
     * @return
     */
    @Override
    protected final Object[] doInBackground() {
        // Slot 1 stays null on failure, so a listener sees 424 with no data.
        Object[] data = new Object[2];
        try {
            T t = compute();
            data[0] = 200;
            data[1] = t;
        } catch (Exception e) {
            data[0] = 424;
            e.printStackTrace();
        }
        return data;
    }

    public abstract T compute();


}
