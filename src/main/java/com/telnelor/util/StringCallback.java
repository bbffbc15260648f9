package com.telnelor.util;

/**
 * 网络接口回调
 */
public interface StringCallback {
    /**
     * 返回结果
     * @param responseText 返回内容
     */
    void onResult(String responseText);
}
