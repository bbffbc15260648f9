/*
 * Reduces the raw result array to a success flag. onComplete gets true only when slot 0 is the
 * Integer 200 and slot 1 is non-null, and gets slot 1 as its data.
 */
package com.telnelor.common.task;

/**
 * 任务结果处理回调类,简化ResultListener的回调结果处理
 * 
 */
public abstract class ResultHandler implements ResultListener {

    /**
     * 任务结果返回
     * 
     * @param result true表示successed，false表示failed
     * @param data
     */
    public abstract void onComplete(boolean result, Object data);

    /**
     * 任务结果回调
     * 
     * @param values
     */
    @Override
    public final void onResult(Object[] values) {
        boolean result = false;
        try {
            // A non-Integer in slot 0 throws ClassCastException, which the catch below turns into
            // a failure.
            if (values[0] != null && (Integer) values[0] == 200 && values[1] != null) {
                result = true;
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        onComplete(result, values[1]);
    }
}
