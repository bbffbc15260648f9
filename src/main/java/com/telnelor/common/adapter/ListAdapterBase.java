package com.telnelor.common.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类，数据是items
 * 
 */
public abstract class ListAdapterBase<T> extends BaseAdapter {

	public Context context;
	public List<T> items;

	public ListAdapterBase(Context context, List<T> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// items must be non-null by the time the list asks for a count.
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when items before it change.
		return position;
	}
}
