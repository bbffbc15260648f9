package com.telnelor.common.watch;

import android.content.Context;

import com.telnelor.remote.RemoteChannel;
import com.telnelor.service.Remote;
import com.telnelor.service.RemoteStateListener;

/**
 * 通讯消息回调
 */
final class NotifierCallback extends RemoteChannel {
    final RemoteNotifier owner;

    NotifierCallback(RemoteNotifier o, Context context) {
        super(context);
        owner = o;
    }

    /**
     * 把状态变化通知给所有监听器
     * @param state
     */
    @Override
    public final void onBoundChanged(boolean state) {
        // Iterates the owner's live listener list; a listener that removes itself during this loop
        // will cause a ConcurrentModificationException.
        for (RemoteStateListener listener : owner.listeners) {
            listener.onStateChanged(state);
        }
    }

    @Override
    public final void deliver(final Remote paramJsonObject) {
        // Every incoming message goes through the notifier's dispatch, which drops ids already
        // present in the registry.
        owner.dispatchRemote(paramJsonObject);
    }
}
