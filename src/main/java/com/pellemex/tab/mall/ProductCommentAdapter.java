/*
 * Binds comment entries to list rows. Each row shows a masked reviewer name, emoji-converted
 * content, color, time, an optional reply, a round avatar and a nested grid of image thumbnails.
 * The list passed in is the fragment's commentlist, held by reference, so entries the fragment
 * adds appear after its notifyDataSetChanged. The adapter is also the click listener for every
 * row's image grid. getView stores that row's big-image URLs on the grid as a tag, and onItemClick
 * reads them back to open ImagePagerActivity at the tapped index.
 */
package com.pellemex.tab.mall;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellemex.R;
import com.pellemex.adapter.CommentGridViewAdapter;
import com.pellemex.bean.CommentBean;
import com.pellemex.photoview.ImagePagerActivity;
import com.pellemex.tools.utils.AndroidEmoji;
import com.pellemex.ui.gridview.InnerGridView;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class ProductCommentAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private List<CommentBean.DataBean.CommentlistBean> mbean;
    private Context mcontext;


    public ProductCommentAdapter(Context ctx, List<CommentBean.DataBean.CommentlistBean> bean) {
        this.mcontext = ctx;
        this.mbean = bean;
    }

    /**
     * Reports zero rows for a null or empty list.
     */
    @Override
    public int getCount() {
        if (mbean == null || mbean.size() == 0) {
            return 0;
        }
        return mbean.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Items are not exposed here; getView reads entries from mbean directly by position.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductHolder productHolder = null;
        // View-holder reuse: child views are looked up once per inflated row, and recycled rows
        // get them back from the tag.
        if (convertView == null) {
            productHolder = new ProductHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_productcomment, null);
            productHolder.productcomment_username = (TextView) convertView.findViewById(R.id.productcomment_username);
            productHolder.productcomment_centent = (TextView) convertView.findViewById(R.id.productcomment_centent);
            productHolder.productcomment_time = (TextView) convertView.findViewById(R.id.productcomment_time);
            productHolder.productcomment_color = (TextView) convertView.findViewById(R.id.productcomment_color);
            productHolder.innergridview = (InnerGridView) convertView.findViewById(R.id.product_gridview);
            productHolder.productcomment_head = (ImageView) convertView.findViewById(R.id.productcomment_head);
            productHolder.iv_arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
            productHolder.tv_comment_reply = (TextView) convertView.findViewById(R.id.tv_comment_reply);
            convertView.setTag(productHolder);
        } else {
            productHolder = (ProductHolder) convertView.getTag();
        }
        CommentBean.DataBean.CommentlistBean bean = mbean.get(position);
        // Only the last character of the receiver's name is shown
        if (mbean.get(position) == null || TextUtils.isEmpty(mbean.get(position).Receiver)) {
            // A missing entry or an empty name shows a single space, so a recycled row does not
            // keep an earlier name.
            productHolder.productcomment_username.setText(" ");
        } else {
            // Example: a name "abc" is displayed as "***c".
            String filter = mbean.get(position).Receiver.substring(mbean.get(position).Receiver.length()-1);
            productHolder.productcomment_username.setText("***" + filter);
        }

        if (bean != null) {
            if (bean.content != null) {
                productHolder.productcomment_centent.setText(mbean.get(position).content);
                productHolder.productcomment_centent.setText(AndroidEmoji.ensure(mbean.get(position).content, mcontext));
            } else {
                productHolder.productcomment_centent.setText("");
            }
            if (bean.color != null) {
                productHolder.productcomment_color.setText(mbean.get(position).color);
            } else {
                productHolder.productcomment_color.setText("");
            }
            // The reply arrow and text are shown only for a non-empty reply and are hidden
            // otherwise, so recycled rows do not keep an earlier reply.
            if (!TextUtils.isEmpty(bean.ReplayContent)) {
                productHolder.iv_arrow.setVisibility(View.VISIBLE);
                productHolder.tv_comment_reply.setVisibility(View.VISIBLE);
                productHolder.tv_comment_reply.setText(bean.ReplayContent);
            } else {
                productHolder.iv_arrow.setVisibility(View.GONE);
                productHolder.tv_comment_reply.setVisibility(View.GONE);
            }
            new GlideImageUtils(mcontext)
                    .loadCircleImage(mbean.get(position).head, productHolder.productcomment_head);
        }

        if (mbean.get(position).addtime != null) {
            productHolder.productcomment_time.setText(mbean.get(position).addtime);
        } else {
            productHolder.productcomment_time.setText("");
        }

        // Each row gets a fresh grid adapter over its own images, while this adapter is the shared
        // click listener for all grids.
        List<CommentBean.DataBean.CommentlistBean.ImgsBean> Resoures = bean.Imgs;
        productHolder.innergridview.setAdapter(new CommentGridViewAdapter(mcontext, Resoures));
        productHolder.innergridview.setOnItemClickListener(ProductCommentAdapter.this);

        // The urls array lines up with the grid positions, and images without a bigimg leave a
        // null entry. Example: images [a, null, c] give [a.bigimg, null, c.bigimg], and tapping
        // the third thumbnail opens index 2.
        String[] urls = new String[Resoures.size()];
        for (int i = 0; i < Resoures.size(); i++) {
            if (Resoures.get(i) != null && Resoures.get(i).bigimg != null) {
                urls[i] = Resoures.get(i).bigimg;
            }
        }
        // The URLs are stored under the glide_obj key so that onItemClick, which serves every row,
        // can find the URLs of the grid that was actually tapped.
        productHolder.innergridview.setTag(R.id.glide_obj, urls);
        return convertView;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only clicks from a product_gridview are handled, and a grid without stored URLs is
        // ignored.
        switch (parent.getId()) {
            case R.id.product_gridview:
                String[] urls = (String[]) parent.getTag(R.id.glide_obj);
                if (urls == null) {
                    return;
                }
                imageBrower(position, urls);
                break;
        }

    }

    /**
     * Sends the whole URL array and the tapped index, so the image pager opens on the chosen
     * picture and can page through the others.
     */
    private void imageBrower(int position, String[] urls) {
        Intent intent = new Intent(mcontext, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        mcontext.startActivity(intent);
    }


    public static class ProductHolder {
        TextView productcomment_username, productcomment_centent, productcomment_time, productcomment_color,tv_comment_reply;
        InnerGridView innergridview;
        ImageView productcomment_head, iv_arrow;

    }


}
