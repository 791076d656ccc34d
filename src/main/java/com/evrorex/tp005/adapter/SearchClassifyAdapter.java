/*
 * Binds a list of ClassBean to rows that each show an area's name. The row count and item ids
 * follow list positions, and the adapter keeps the caller's list reference, so changes to that
 * list show after a refresh.
 */
package com.evrorex.tp005.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrorex.tp005.bean.ClassBean;
import com.norlarel.templt.R;

import java.util.List;

/**
 * Rows of area names for the area filter.
 */
public class SearchClassifyAdapter extends BaseAdapter {

	private List<ClassBean> list;
	private LayoutInflater inflater;

	public SearchClassifyAdapter(List<ClassBean> list, Context context) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only its text replaced, so anything else set on a row must
		// also be reset here.
		View view = convertView != null ? convertView : inflater.inflate(R.layout.detail_right_list_item, null);
		((TextView) view.findViewById(R.id.tv_item)).setText(list.get(position).getAreaname());
		return view;
	}
}
