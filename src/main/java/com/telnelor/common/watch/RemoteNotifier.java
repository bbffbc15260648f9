/*
 * A process-wide singleton that fans incoming Remote messages out to registered Android Handlers
 * and keeps the RemoteStateListeners that its NotifierCallback notifies. The callback is created
 * with this instance as owner, so channel events reach dispatchRemote and the listener list.
 * Handler registration and dispatch synchronize on the handlers list, and dispatch works from a
 * copy.
 */
package com.telnelor.common.watch;

import android.os.Handler;
import android.os.Message;

import com.telnelor.remote.RemoteChannel;
import com.telnelor.common.AppGlobals;
import com.telnelor.concurrent.RequestPolicy;
import com.telnelor.concurrent.TaskExecutor;
import com.telnelor.service.Remote;
import com.telnelor.service.RemoteStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯消息通知分发器，负责把收到的消息，分发给监听者
 */
public final class RemoteNotifier {
    private final RemoteChannel callback;
    /**
     * 接口监听器
     */
    List<RemoteStateListener> listeners;
    /**
     * Created eagerly at class load, so the constructor reads AppGlobals.AppState.context at that
     * moment.
     */
    private static RemoteNotifier instance = new RemoteNotifier();
    TaskExecutor viewWatcher;
    /**
     * Handler监听器
     */
    private List<Handler> handlers;

    private RemoteNotifier() {
        this.listeners = new ArrayList<RemoteStateListener>();
        this.viewWatcher = new TaskExecutor("ViewWatcher", new RequestPolicy(3, false));
        this.callback = new NotifierCallback(this, AppGlobals.AppState.context);
        this.handlers = new ArrayList<Handler>();
    }

    /**
     * 获取该类的实例，负责获取和分发通讯消息
     * 
     * @return
     */
    public static RemoteNotifier getInstance()
    {
        return RemoteNotifier.instance;
    }

    /**
     * Copies under the lock so that messages are sent outside it, and a handler added or removed
     * during dispatch does not disturb the loop.
     */
    private List<Handler> snapshotHandlers() {
        List<Handler> snapshot;
        synchronized (handlers) {
            snapshot = new ArrayList<Handler>(handlers);
        }
        return snapshot;
    }

    public final void addHandler(Handler handler) {
        synchronized (handlers) {
            handlers.add(handler);
        }
    }

    /**
     * 分发消息，把通讯消息发送给已注册的Handler
     * 
     * @param value 通讯消息
     */
    public final void dispatchRemote(Remote value) {
        // 只有在注册表中查不到该消息时才广播给Handler
        if (AppGlobals.AppState.remoteRegistry.lookup(value.getId()) != null)
            return;

        // Handler
        for (Handler handler : snapshotHandlers()) {
            if (handler != null) {
                // Each handler gets its own pooled Message, since a Message can be queued only
                // once. what carries the remote's id and obj carries the remote itself.
                Message message = Message.obtain();
                message.what = value.getId();
                message.obj = value;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * 删除监听器
     * 
     * @param listener 删除的监听器
     */
    public final void removeListener(RemoteStateListener listener) {
        // Removal takes effect on the next state change, since NotifierCallback iterates a copy of
        // this list.
        listeners.remove(listener);
    }

    /**
     * Handler删除
     * 
     * @param handler
     */
    public final void removeHandler(Handler handler) {
        synchronized (handlers) {
            handlers.remove(handler);
        }
    }
}
