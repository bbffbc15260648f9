package com.telnelor.common;

import android.util.SparseArray;

import com.telnelor.service.Remote;

/**
 * Remote messages known by id; RemoteNotifier broadcasts only those it does not hold.
 */
public final class RemoteRegistry {

	private final SparseArray<Remote> remotes = new SparseArray<Remote>();

	/**
	 * Null for an unknown id. The lock guards the SparseArray, which is not synchronized itself.
	 */
	public final synchronized Remote lookup(int id) {
		return remotes.get(id);
	}
}
