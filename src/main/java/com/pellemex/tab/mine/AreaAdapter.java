/*
 * Lists area entries by name in an AdapterView, reusing each recycled row's views through a holder
 * stored in the row's tag and showing the divider view only under the final entry.
 */
package com.pellemex.tab.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.bean.AreadBean;

import java.util.List;

public class AreaAdapter extends BaseAdapter {
	public Context mcontext;
	public List<AreadBean.AreaData> mbean;

	public AreaAdapter(Context context, List<AreadBean.AreaData> bean) {
		this.mcontext = context;
		this.mbean = bean;
	}

	@Override
	public int getCount() {
		// Both the list and the context are needed; if either is null there are no rows.
		if (mbean != null && mcontext != null) {
			return mbean.size();
		}
		return 0;
	}

	@Override
	public AreadBean.AreaData getItem(int i) {
		return mbean.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			// No parent is given, so the row is inflated without a parent's layout parameters.
			view = LayoutInflater.from(mcontext).inflate(R.layout.adapter_areaitem, null);
			holder.address_tv_name = (TextView) view.findViewById(R.id.tv_name);
			holder.viewlie = view.findViewById(R.id.viewline);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		AreadBean.AreaData areaData = getItem(i);
		// A null name leaves whatever text the reused row already had.
		if (areaData.name != null) holder.address_tv_name.setText(areaData.name);
		// With three entries only index 2 shows the divider; the else hides it again on rows
		// recycled from the end.
		if (i == mbean.size() - 1) holder.viewlie.setVisibility(View.VISIBLE);
		else holder.viewlie.setVisibility(View.GONE);

		return view;
	}

	public class ViewHolder {
		TextView address_tv_name;
		View viewlie;
	}
}
