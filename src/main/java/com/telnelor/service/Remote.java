package com.telnelor.service;

/**
 * A message between the app and its service: id, what, action and the key of the client it is
 * meant for.
 */
public final class Remote {

	private final int id;
	private final int what;
	private final int action;
	private final String key;

	/**
	 * All fields are final, so a Remote never changes after it is built.
	 */
	public Remote(int id, int what, int action, String key) {
		this.id = id;
		this.what = what;
		this.action = action;
		this.key = key;
	}

	public final int getId() {
		return id;
	}

	public final int getWhat() {
		return what;
	}

	/**
	 * Same as getWhat.
	 */
	public final int what() {
		return what;
	}

	public final int getAction() {
		return action;
	}

	public final String getKey() {
		return key;
	}
}
