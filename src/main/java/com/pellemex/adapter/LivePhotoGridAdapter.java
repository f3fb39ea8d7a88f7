/*
 * Backs a photo-picking grid: it shows each chosen image with a delete icon, then one camera tile
 * for adding another, and never more than six cells. A tap on any cell's image goes to the
 * registered addImageClick callback with that cell's position. A delete tap removes the image from
 * the list given to the constructor, changing that list in place, and redraws the grid. Only the
 * two-argument constructor sets the list and context; with the one-argument constructor the list
 * stays null and getCount reports zero cells.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pellemex.R;
import com.pellemex.tools.utils.ImageItem;

import java.util.List;

/**
 * 功能：实时发布的图片适配器
 */

public class LivePhotoGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<ImageItem> itemList;

    private LayoutInflater inflater;     // 视图容器

    private addImageClick addImageClick = null;

    private boolean shape;

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    private int selectedPosition = -1;// 选中的位置

    public LivePhotoGridAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    private float density;


    public LivePhotoGridAdapter(Context context, List<ImageItem> itemList) {
        super();
        inflater = LayoutInflater.from(context);
        this.itemList = itemList;
        mContext = context;
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getCount() {
        if (itemList == null) return 0;
        // Six images fill the grid, so no camera tile is added. For example, 3 images give 4
        // cells, the 4th being the camera, while 6 or more images give exactly 6 cells, all of
        // them images.
        if (itemList.size() >= 6) {
            return 6;
        }
        return (itemList.size() + 1);//+1位显示一个加号的图片以便增加图片
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * ListView Item设置
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_picimage, parent, false);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.image);
            holder.rl_roots = convertView.findViewById(R.id.rl_roots);
            holder.images_delete = convertView.findViewById(R.id.images_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is set again on every bind because a recycled view would otherwise keep an
        // earlier cell's position. The callback is called without a null check, so it must be
        // registered before the first tap.
        holder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addImageClick.addImage(position);
            }
        });
        // The cell just past the last image is the camera tile. Because views are recycled, this
        // cell must clear the delete listener and hide the icon that an earlier image cell may
        // have set.
        if (position == itemList.size()) {

            holder.image.setImageBitmap(BitmapFactory.decodeResource(
                    mContext.getResources(), R.drawable.xiangji));
            holder.images_delete.setOnClickListener(null);
            holder.images_delete.setVisibility(View.GONE);
            if (position == 6) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            holder.image.setImageBitmap(itemList.get(position).getBitmap());
            holder.images_delete.setVisibility(View.VISIBLE);
            holder.images_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing an image moves every later image down one index.
                    // notifyDataSetChanged rebinds all cells, so each delete listener picks up its
                    // new position.
                    itemList.remove(position);
                    notifyDataSetChanged();
                }
            });
            /**
             * 删除
             */
        }

        return convertView;
    }

    public class ViewHolder {

        public RelativeLayout rl_roots;
        public ImageView image;
        public ImageView images_delete;
    }

    public void addImageClick(addImageClick addImageClick) {
        this.addImageClick = addImageClick;
    }

    /**
     * Receives the tapped cell's position; a position equal to the image count means the camera
     * tile was tapped.
     */
    public interface addImageClick {
        void addImage(int pos);
    }

}
