/*
 * Drives a photo-picking RecyclerView whose list holds strings. An entry containing "select" is a
 * placeholder tile that shows an add-photo drawable. Any other entry is an image path or URL
 * loaded with Glide and given a delete icon. Deleting a photo removes its entry, then
 * setResultDataImg rewrites the placeholder in slot 0 to match how many photos remain. Item clicks
 * go to the registered listener with the item's string and position, which are read back from tags
 * set during binding.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pellemex.R;
import com.pellemex.interfaces.OnRecyclerViewItemClickListener;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> implements View.OnClickListener {
    private List<String> result;
    /**
     * This layout resource id is inflated for every item.
     */
    private int layout;
    private Context context;
    private LayoutInflater mLayoutInflater;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private static final String TAG = "Adapter";

    public Adapter(Context context, List<String> result, int layout) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.result = result;
        this.layout = layout;
    }

    //创建View，被LayoutManager所调用
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The adapter itself handles clicks for every item view and relays them through onClick.
        View view = mLayoutInflater.inflate(layout, null);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each placeholder name maps to its own drawable, and placeholders never show the delete
        // icon.
        if (TextUtils.equals("selectPhoto", result.get(position))) {
            new GlideImageUtils(context).loadResImage(R.drawable.photo_add, holder.image);
            holder.image_delete.setVisibility(View.GONE);
        } else if (TextUtils.equals("selectOne", result.get(position))) {
            new GlideImageUtils(context).loadResImage(R.drawable.photo_one, holder.image);
            holder.image_delete.setVisibility(View.GONE);
        } else if (TextUtils.equals("selectTwo", result.get(position))) {
            new GlideImageUtils(context).loadResImage(R.drawable.photo_two, holder.image);
            holder.image_delete.setVisibility(View.GONE);
        } else if (TextUtils.equals("selectThree", result.get(position))) {
            new GlideImageUtils(context).loadResImage(R.drawable.photo_thrr, holder.image);
            holder.image_delete.setVisibility(View.GONE);
        } else if (TextUtils.equals("selectfour", result.get(position))) {
            new GlideImageUtils(context).loadResImage(R.drawable.photo_four, holder.image);
            holder.image_delete.setVisibility(View.GONE);
        } else {
            holder.image_delete.setVisibility(View.VISIBLE);
            Glide.with(context).load(result.get(position)).centerCrop().into(holder.image);
            holder.image_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Five items with no placeholder first means five photos fill the grid. The
                    // photo is removed and "selectfour" is put in front. For example, [a,b,c,d,e]
                    // minus c becomes ["selectfour",a,b,d,e], and setResultDataImg then counts 4
                    // photos and keeps "selectfour".
                    if (getItemCount() == 5 && !result.get(0).contains("select")) {
                        result.remove(position);
                        notifyItemRemoved(position);
                        result.add(0, "selectfour");
                        notifyDataSetChanged();
                        if (result.get(0).contains("select")) {
                            setResultDataImg(holder);
                        }
                    } else {
                        result.remove(position);
                        notifyItemRemoved(position);
                        notifyDataSetChanged();
                        if (result.get(0).contains("select")) {
                            setResultDataImg(holder);
                        }
                    }
                }
            });
        }
        // onClick reads these two tags back, the item's string and its bound position.
        holder.itemView.setTag(result.get(position));
        holder.itemView.setTag(R.id.tag_first, position);
    }

    //删除图片时重新设置图片
    public void setResultDataImg(ViewHolder holder) {
        int resultsize = result.size();
        if (result.get(0).indexOf("select") != -1) {
            resultsize = result.size() - 1;
        }
        if (resultsize == 0) {
            new GlideImageUtils(context).loadResImage(R.drawable.photo_add, holder.image);
            if (result.get(0).indexOf("select") != -1) {
                result.set(0, "selectPhoto");
            } else {
                result.add(0, "selectPhoto");
            }
        } else if (1 == resultsize) {
            if (result.get(0).indexOf("select") != -1) {
                result.set(0, "selectOne");
            } else {
                result.add(0, "selectOne");
            }
            new GlideImageUtils(context).loadResImage(R.drawable.photo_one, holder.image);
        } else if (2 == resultsize) {
            if (result.get(0).indexOf("select") != -1) {
                result.set(0, "selectTwo");
            } else {
                result.add(0, "selectTwo");
            }
            new GlideImageUtils(context).loadResImage(R.drawable.photo_two, holder.image);
        } else if (3 == resultsize) {
            if (result.get(0).indexOf("select") != -1) {
                result.set(0, "selectThree");
            } else {
                result.add(0, "selectThree");
            }
            new GlideImageUtils(context).loadResImage(R.drawable.photo_thrr, holder.image);
        } else if (4 == resultsize) {
            if (result.get(0).indexOf("select") != -1) {
                result.set(0, "selectfour");
            } else {
                result.add(0, "selectfour");
            }
            new GlideImageUtils(context).loadResImage(R.drawable.photo_four, holder.image);
        }
    }

    //ViewHolder用于存储布局中view的实例引用
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView image_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            image_delete = (ImageView) itemView.findViewById(R.id.image_delete);
        }
    }


    //该方法是必须覆盖的方法
    @Override
    public int getItemCount() {
        return result.size();
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // The position tag is cast to Integer, so this only works on views bound by
            // onBindViewHolder.
            mOnItemClickListener.onItemClick(view, view.getTag(), (Integer) view.getTag(R.id.tag_first));
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
