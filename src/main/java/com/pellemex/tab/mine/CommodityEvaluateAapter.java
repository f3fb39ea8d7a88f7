/*
 * Binds a list of DetailsData rows into review rows, each with an image, a 5-star rating bar, a
 * comment box and a photo grid, and writes user edits straight back into the shared list. getView
 * fills each row from its item. The rating listener and the text watcher read the row's current
 * position from view tags to find which item to update. Photo grid clicks are passed to the
 * CommodityListener set through setOnItemListener; with none set, they are ignored.
 */
package com.pellemex.tab.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.pellemex.R;
import com.pellemex.adapter.PhotoGridAdapter;
import com.pellemex.bean.DetailsData;
import com.pellemex.tools.utils.EditTxtUtils;
import com.pellemex.tools.utils.ImageItem;
import com.pellemex.ui.gridview.InnerGridView;
import com.pellemex.ui.pwindow.DialogManager;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class CommodityEvaluateAapter extends BaseAdapter {
    Context mContext;
    List<DetailsData> mListbean;
    CommodityListener listener;
    /**
     * The list is kept by reference, so rating and comment edits change the caller's DetailsData
     * objects, which getData returns.
     */
    public CommodityEvaluateAapter(Context mContext,List<DetailsData> mListbean){
        this.mContext=mContext;
        this.mListbean=mListbean;
    }
    public List<DetailsData> getData(){
        return  mListbean;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        if(mListbean==null ||  mListbean.size()==0){
            return  0;
        }
        return mListbean.size();
    }

    @Override
    public DetailsData getItem(int i) {
        // Out-of-range positions or a null list give null rather than throwing.
        if(mListbean!=null && i<mListbean.size()){
            return mListbean.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final DetailsData dd=getItem(position);
        final ViewHolder viewHolder;
        // The tags hold the current position so listeners of recycled views write to the right item
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_commdity,null);
            viewHolder.img = (ImageView)view.findViewById(R.id.commdity_img);
            viewHolder.room_ratingbar=(XLHRatingBar)view.findViewById(R.id.room_ratingbar);
            viewHolder.viewlines= view.findViewById(R.id.viewlines);
            viewHolder.noScrollgridview = (InnerGridView)view.findViewById(R.id.commdity_adapter);
            viewHolder.et_centent = (EditText)view.findViewById(R.id.et_centent);
            viewHolder.et_centent.setTag( position);
            viewHolder.tw = new MyTextChangeListener(viewHolder);
            viewHolder.et_centent.addTextChangedListener(viewHolder.tw);
            viewHolder.room_ratingbar.setTag(position);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
            viewHolder.et_centent.setTag( position);
            viewHolder.room_ratingbar.setTag(position);
        }
        // The tag was set above before this setText, so the watcher fired by setText writes this
        // text back to the same item, not to the row the recycled view showed before.
        if (TextUtils.isEmpty(dd.et_centent)) {
            viewHolder.et_centent.setText("");
            viewHolder.et_centent.setHint("亲! 宝贝是否满意!");
        }else{
            viewHolder.et_centent.setText(dd.et_centent);
        }
        if(dd!=null){
            GlideImageUtils glideImageUtils =new GlideImageUtils(mContext);
            glideImageUtils.loadUrlImage(dd.Img, viewHolder.img);
        }
        // A new PhotoGridAdapter is built for the row on every bind, so the grid always shows this
        // item's own itemList.
        setPublishPhote(viewHolder,position,dd.itemList);
        // ratingBar must hold an integer string: "3" gives 3 of 5 stars selected.
        int ratingBar=Integer.valueOf(mListbean.get(position).ratingBar);
        viewHolder.room_ratingbar.setCountNum(5);
        viewHolder.room_ratingbar.setCountSelected(ratingBar);
        // The listener is replaced on each bind; tapping the fourth star stores "4" in the item at
        // the bar's current tag.
        viewHolder.room_ratingbar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int countSelected) {
                int pos=(int) viewHolder.room_ratingbar.getTag();
                DetailsData mDetailsData=mListbean.get(pos);
                mDetailsData.ratingBar=""+countSelected;
            }
        });
        return view;
    }
    /**
     * Hides the keyboard on any grid tap, then reports the row position, the tapped index and
     * whether the tap was past the last image.
     */
    public void setPublishPhote(final ViewHolder viewHolder, final int position, final List<ImageItem> itemList) {
        viewHolder.noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        viewHolder.photegridadapter = new PhotoGridAdapter( mContext, itemList);
        viewHolder.noScrollgridview.setAdapter(viewHolder.photegridadapter);
        viewHolder.noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                EditTxtUtils.HideKeyboard(view);
                if (listener==null){
                    return;
                }
                // With 2 images, a tap at index 2 lies past the images and is sent with isAddUrl
                // true; indexes 0 and 1 are sent with false.
                if (index == itemList.size()) {
                    listener.onCallClick(viewHolder.photegridadapter,itemList,position,index,true);
                } else {
                    listener.onCallClick(viewHolder.photegridadapter,itemList,position,index,false);
                }
            }
        });

    }
    /**
     * Created once per inflated row and kept as the view's tag, so recycled views reuse the found
     * child views and the single text watcher.
     */
    public class ViewHolder {
        View viewlines;
        ImageView img;
        XLHRatingBar room_ratingbar;
        InnerGridView noScrollgridview;
        EditText et_centent;
        PhotoGridAdapter photegridadapter;
        TextWatcher tw;
    }
    public void setOnItemListener(CommodityListener listener){
        this.listener=listener;
    }
    public interface CommodityListener {
         void onCallClick(PhotoGridAdapter photegridadapter, List<ImageItem> itemList, int position, int index, boolean isAddUrl);
    }
    /**
     * One watcher per ViewHolder, added only when the row is inflated, so recycling never stacks
     * several watchers on one EditText.
     */
    private class MyTextChangeListener implements TextWatcher {
        private ViewHolder holder;
        public MyTextChangeListener(ViewHolder holder) {
            this.holder = holder;
        }
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Text longer than 200 characters only shows a toast: at 201 characters the item keeps
            // its previous text.
            if (String.valueOf(editable).length()>200){
                DialogManager.showCustomToast(mContext,"文字描述不要超过200个哦!");
                return;
            }
            // The tag holds the position of the item currently bound to this EditText, not the
            // position at which the view was created.
            int pos=(int) holder.et_centent.getTag();
            DetailsData de= mListbean.get(pos);
            de.et_centent=editable.toString();
            mListbean.set(pos, de);
        }
    }
}
