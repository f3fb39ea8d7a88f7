/*
 * Fills one product-comment row per CommentlistBean with a masked user name, rating, a link to
 * folded comments on the last page, emoji-processed text, color, the reply, an avatar and a grid
 * of images. bindView stores the row's big-image URLs as a tag on the grid, and the adapter itself
 * is the grid's item click listener. onItemClick reads that tag and opens ImagePagerActivity at
 * the tapped index.
 */
package com.pellemex.tab.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.pellemex.R;
import com.pellemex.adapter.CommentGridViewAdapter;
import com.pellemex.bean.CommentBean;
import com.pellemex.photoview.ImagePagerActivity;
import com.pellemex.tab.xiaozhen.BaseAdapter;
import com.pellemex.tab.xiaozhen.SingleTypeAdapter;
import com.pellemex.tools.utils.AndroidEmoji;
import com.pellemex.ui.gridview.InnerGridView;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

/**
 * 商品评论展示适配器
 */
public class ProductCommentAdapter1 extends SingleTypeAdapter<CommentBean.DataBean.CommentlistBean> implements AdapterView.OnItemClickListener {
    private Context context;
    /**
     * The same list that is passed to the superclass; bindView reads each row from it by position.
     */
    List<CommentBean.DataBean.CommentlistBean> commentlist;

    public ProductCommentAdapter1(Context context, List<CommentBean.DataBean.CommentlistBean> items, int layoutResId) {
        super(items, layoutResId);
        this.context = context;
        this.commentlist = items;
    }

    @Override
    public void bindView(BaseAdapter.ViewHolder holder, final int position, View view) {
        LinearLayout ll_comment_data= ButterKnife.findById( view,R.id.ll_comment_data);
        ImageView productcomment_head = ButterKnife.findById(view, R.id.productcomment_head);
        ImageView iv_arrow = ButterKnife.findById(view, R.id.iv_arrow);
        TextView productcomment_username = ButterKnife.findById(view, R.id.productcomment_username);
        TextView productcomment_time = ButterKnife.findById(view, R.id.productcomment_time);
        TextView productcomment_centent = ButterKnife.findById(view, R.id.productcomment_centent);
        TextView productcomment_color = ButterKnife.findById(view, R.id.productcomment_color);
        TextView tv_comment_reply = ButterKnife.findById(view, R.id.tv_comment_reply);
        InnerGridView productcomment_gridview = ButterKnife.findById(view, R.id.product_gridview);
        XLHRatingBar room_ratingbar = ButterKnife.findById(view, R.id.room_ratingbar);
        AppCompatTextView txt_gofold = ButterKnife.findById(view, R.id.txt_gofold);
        FrameLayout flayout_gofold = ButterKnife.findById(view, R.id.flayout_gofold);

        final CommentBean.DataBean.CommentlistBean commentlistBean = commentlist.get(position);
        //用户名处理
        if(commentlist.get(position)!=null&& !TextUtils.isEmpty(commentlist.get(position).Receiver)){
            StringBuilder sb=new StringBuilder();
            sb.append("***")
                    .append(commentlist.get(position).Receiver.substring(commentlist.get(position).Receiver.length()-1));
            productcomment_username.setText(sb.toString());
        }else {
            productcomment_username.setText(" ");
        }
        room_ratingbar.setCountSelected(commentlistBean.commentlevel);
        if (commentlistBean!=null) {
            // The fold banner appears only when autoCount is positive and the row is on the last
            // page, e.g. pageIndex 3 and pageCount 3 with autoCount 5 shows autoMsg. It is set to
            // GONE in every other case.
            if(commentlistBean.autoCount>0&&commentlistBean.pageIndex==commentlistBean.pageCount){
                txt_gofold.setText(commentlistBean.autoMsg);
                flayout_gofold.setOnClickListener(v->{
                    Intent  intent= new Intent(context,EvaluateFoldActivity.class);
                    // Tapping the banner opens EvaluateFoldActivity with this row's product code
                    // passed as "sku".
                    intent.putExtra("sku", commentlist.get(position).productcode);
                    context.startActivity(intent);
                });
                flayout_gofold.setVisibility(View.VISIBLE);
            }else {
                flayout_gofold.setVisibility(View.GONE);
            }
            if (commentlistBean.content != null) {
                productcomment_centent.setText(commentlistBean.content);
                // The text shown is the result of AndroidEmoji.ensure, which replaces the plain
                // content set on the line above.
                productcomment_centent.setText(AndroidEmoji.ensure(commentlistBean.content,context));
            }
            if (commentlistBean.color != null) {
                productcomment_color.setText(commentlistBean.color);
            }
            // The reply arrow and the reply text are shown or hidden together, depending only on
            // whether ReplayContent is non-empty.
            if (!TextUtils.isEmpty(commentlistBean.ReplayContent)) {
                iv_arrow.setVisibility(View.VISIBLE);
                tv_comment_reply.setVisibility(View.VISIBLE);
                tv_comment_reply.setText(commentlistBean.ReplayContent);
            } else {
                iv_arrow.setVisibility(View.GONE);
                tv_comment_reply.setVisibility(View.GONE);
            }
            // The avatar is loaded as a circular image from commentlistBean.head.
            GlideImageUtils imageUtils = new GlideImageUtils(context);
            //加载头像
            imageUtils.loadCircleImage(commentlistBean.head, productcomment_head);
        }

        //评论时间
        if (commentlistBean.addtime != null && commentlistBean.addtime != null) {
            productcomment_time.setText(commentlistBean.addtime);
        }
        //点评图片
        final int length;
        List<CommentBean.DataBean.CommentlistBean.ImgsBean> imgsList = commentlistBean.Imgs;

        // Each bind creates a new grid adapter and sets this adapter as the grid's click listener,
        // so taps reach onItemClick.
        CommentGridViewAdapter gridViewadapter = new CommentGridViewAdapter(context, imgsList);
        productcomment_gridview.setAdapter(gridViewadapter);
        productcomment_gridview.setOnItemClickListener(this);
        length = imgsList.size();
        // The array has the same length as Imgs, and entries stay null for null items or a missing
        // bigimg. Indices therefore match grid positions, so a tapped position opens the same
        // image.
        String[] imageUrls = new String[length];
        for (int k = 0; k < length; k++) {
            if(imgsList.get(k)!=null&& imgsList.get(k).bigimg != null) {
                imageUrls[k] = imgsList.get(k).bigimg;
            }
        }
        // Stored on the grid under R.id.glide_obj so that onItemClick can find this row's URLs
        // from the clicked parent alone.
        productcomment_gridview.setTag(R.id.glide_obj, imageUrls);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only clicks from the comment image grid are handled, and nothing happens if its URL tag
        // is missing.
        switch (parent.getId()) {
            case R.id.product_gridview:
                String[] product_gridview = (String[]) parent.getTag(R.id.glide_obj);
                if (product_gridview == null)
                    return;
                imageBrower(position, product_gridview);
                break;
        }
    }

    /**
     * 图片查看
     */
    private void imageBrower(int position, String[] urls) {
        // The whole URL array and the starting index are passed, so the viewer can page through
        // all of the row's images.
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

}
