/*
 * Holds LoadWorker objects in a linked list and can only be built within its package.
 */
package com.telnelor.common.image.loader;

import java.util.LinkedList;

/**
 * 可重用的组件
 * 
 * 
 */
public final class TaskQueue {

	LinkedList<LoadWorker> tasks = new LinkedList<LoadWorker>();
	TaskQueue() {}
}
