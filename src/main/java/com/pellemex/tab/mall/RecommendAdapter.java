/*
 * Lists the products recommended in a note, one row each, for a list view. getView inflates
 * item_recommend once per new row, caches its views in a holderHorizontal tag and fills the image,
 * name, introduction and price from the list item. The cart icon carries its item as a tag and
 * shares this adapter as click listener, so onClick reads the tag and opens ProductdetailsActivity
 * with the product code. The list passed in is stored as is and read on every getView.
 */
package com.pellemex.tab.mall;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.bean.NoteDetailsBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunfusheng.StickyHeaderListView.util.ImageConfig;

import java.util.List;

/**
 * 描述：笔记推荐商品适配器
 */
public class RecommendAdapter extends BaseAdapter implements View.OnClickListener {

    private int mtype;
    public Context mcontext;
    public List<NoteDetailsBean.NoteDetailsData.Node.NoteToProduct> mbean;

    public RecommendAdapter(Context mcontext, List<NoteDetailsBean.NoteDetailsData.Node.NoteToProduct> mbean) {
        this.mcontext = mcontext;
        this.mbean = mbean;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so getView is never called for it.
        return mbean == null || mbean.size() == 0 ? 0 : mbean.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed as items; callers needing the data read mbean.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holderHorizontal temp = null;
        if (convertView == null) {
            temp = new holderHorizontal();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_recommend, null);
            temp.iv_view = (ImageView) convertView.findViewById(R.id.itemrecomm_iv);
            temp.recommend_introduce = (TextView) convertView.findViewById(R.id.recommend_introduce);
            temp.recommend_name = (TextView) convertView.findViewById(R.id.recommend_name);
            temp.recommend_price = (TextView) convertView.findViewById(R.id.recommend_price);
            temp.shap_car= (ImageView) convertView.findViewById(R.id.shap_car);
            convertView.setTag(temp);
        } else {
            temp = (holderHorizontal) convertView.getTag();
        }
        // A null text clears the field, so a recycled row does not keep the earlier item's text.
        if (mbean.get(position).PContext != null) {
            temp.recommend_introduce.setText(mbean.get(position).PContext);
        } else {
            temp.recommend_introduce.setText("");
        }
        if(mbean.get(position).ProductName!=null) {
            temp.recommend_name.setText(mbean.get(position).ProductName);
        } else {
            temp.recommend_name.setText("");
        }
        if(mbean!=null&&mbean.get(position)!=null){
            // The row's item is stored on the icon so the shared listener can tell which product
            // was tapped; a recycled row overwrites it.
            temp.shap_car.setTag(mbean.get(position));
        }
        temp.shap_car.setOnClickListener(this);
        temp.recommend_price.setText("¥"+mbean.get(position).Price);
        ImageLoader.getInstance().displayImage(mbean.get(position).Img, temp.iv_view,
                ImageConfig.DISPLAYIMAGEOPTIONS_K());
        return convertView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.shap_car:
                NoteDetailsBean.NoteDetailsData.Node.NoteToProduct bean= (NoteDetailsBean.NoteDetailsData.Node.NoteToProduct) view.getTag();
                // An icon without a tag does nothing.
                if(bean==null)
                    return;
                Intent intent=new Intent(mcontext,ProductdetailsActivity.class);
                // Concatenating with an empty string turns the code into a String extra under the
                // key "id".
                intent.putExtra("id",""+bean.ProductCode);
                mcontext.startActivity(intent);
                break;
        }
    }

    /**
     * Views of one row, found once when it is inflated and reused each time the row is recycled.
     */
    public static class holderHorizontal {
        TextView recommend_introduce, recommend_name,recommend_price;
        ImageView shap_car,iv_view;
    }

}
