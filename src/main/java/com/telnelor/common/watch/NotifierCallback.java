/*
 * Adapts RemoteChannel events to the RemoteNotifier that owns it. Bound-state changes go to each
 * of the owner's RemoteStateListeners, and each delivered Remote is passed to the owner's
 * dispatchRemote.
 */
package com.telnelor.common.watch;

import android.content.Context;

import com.telnelor.remote.RemoteChannel;
import com.telnelor.service.Remote;
import com.telnelor.service.RemoteStateListener;

import java.util.ArrayList;

/**
 * 通讯消息回调
 */
final class NotifierCallback extends RemoteChannel {
    /**
     * The shared notifier whose listener list and dispatch this callback uses, set once in the
     * constructor.
     */
    final RemoteNotifier owner;

    NotifierCallback(RemoteNotifier owner, Context context) {
        super(context);
        this.owner = owner;
    }

    /**
     * 把状态变化通知给所有监听器
     * @param state
     */
    @Override
    public final void onBoundChanged(boolean state) {
        // Iterates a copy, so a listener may remove itself during this loop.
        for (RemoteStateListener listener : new ArrayList<RemoteStateListener>(owner.listeners)) {
            listener.onStateChanged(state);
        }
    }

    @Override
    public final void deliver(final Remote remote) {
        owner.dispatchRemote(remote);
    }
}
