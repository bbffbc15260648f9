package com.telnelor.remote;

import com.telnelor.service.Remote;
import com.telnelor.service.RemoteListenerStub;

/**
 * Hands each remote the service sends to the channel.
 */
final class ChannelListener extends RemoteListenerStub {

	final RemoteChannel channel;

	ChannelListener(RemoteChannel channel) {
		this.channel = channel;
	}

	@Override
	public final void onRemote(Remote remote) {
		// Runs on the caller's thread, not necessarily the main thread.
		channel.deliver(remote);
	}
}
