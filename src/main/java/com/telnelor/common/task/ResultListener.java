package com.telnelor.common.task;

/**
 * 任务结果回调接口
 * 
 */
public interface ResultListener {
    /**
     * 任务结果回调，子类根据values返回自行解析
     * 
     * @param values values的第一个元素是返回码，200为successed，424为failed
     * @see AskTask#onRun
     */
    public void onResult(Object[] values);
}
