/*
 * Shows search-history strings in a ListView. Each row holds the text and a line view, and the
 * line is visible only under the last entry. Inflated rows keep their view lookups in a ViewHolder
 * tag, so reused rows skip findViewById. A null or empty list gives zero rows. The search listener
 * and the shape flag are only stored here.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellemex.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    private List<String> itemList;
    private LayoutInflater inflater;
   SearchListener onListener ;
    private  Context mContext;


  private boolean shape;

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    /**
     * This constructor leaves itemList null, so getCount returns 0 and no rows are drawn.
     */
    public SearchHistoryAdapter(Context context)
    {
        inflater =LayoutInflater.from(context);
    }

    public SearchHistoryAdapter(Context context,List<String> itemList)
    {
        inflater =LayoutInflater.from(context);
        this.itemList=itemList;
        mContext =context;

    }

    @Override
    public int getCount() {
        if(itemList != null && itemList.size() >0)
        {
            return itemList.size();
        }

        return 0;
    }

    @Override
    public String getItem(int i) {
       // An index at or past the end returns null instead of throwing.
       if(itemList!=null && itemList.size()>i)
       {
           return itemList.get(i);
       }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view=convertView ;
        final String item=getItem(position);
        ViewHolder holder =null;
        // A new view gets its holder stored as the tag; a reused convertView gets the holder back
        // from that tag.
        if(convertView==null)
        {
            holder = new ViewHolder();
            view=inflater.inflate(R.layout.adapter_item_search, viewGroup, false);
            holder.seatchhistor_name= (TextView) view.findViewById(R.id.seatchhistor_name);
            holder.view_line=view.findViewById(R.id.view_line);
            view.setTag(holder);

        }else {
            holder = (ViewHolder) view.getTag();
        }
        // The text is set only for a non-null item.
        if(item != null)
        {
            holder.seatchhistor_name.setText(item);
        }
        // Example: with 3 items, only position 2 shows view_line.
        if(position == itemList.size()-1)
        {
            holder.view_line.setVisibility(View.VISIBLE);
        }else
        {
            holder.view_line.setVisibility(View.GONE);
        }

        return view;

    }


    public class ViewHolder
    {
        private TextView seatchhistor_name;
        private View view_line;
    }
    public interface SearchListener{
        public void onSearch(String text);

    }

    public void setSearchListener( SearchListener search)
    {
        this.onListener = search;
    }
}
