/*
 * Wraps one inflated list-row view, caches its child views by id and offers setters that bind
 * text, styling, visibility, margins, click handlers and images. The holder is stored as the root
 * view's tag, so getView can hand the same holder back when the adapter recycles that view. Every
 * setter finds its target through getViewById. Most setters skip quietly when the view is absent
 * and return this so calls can be chained.
 */
package com.custom.baseadapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.pattern.R;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunfusheng.StickyHeaderListView.util.GlideCircleTransform;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;
import com.sunfusheng.StickyHeaderListView.util.ImageConfig;

public class BaseViewHolder {


    private Context mContext;
    private View mConvertView;
    /**
     * Caches children by id after the first findViewById, so repeated binds on a recycled row skip
     * the tree search. A missing id is stored as null and is searched for again on the next call.
     */
    private SparseArray<View> viewSparseArray;
    private int position;
    private int layoutId;

    public BaseViewHolder(Context context, int layoutId, ViewGroup mViewGroup, int position) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.position = position;
        viewSparseArray = new SparseArray<View>();
        // Inflated with attachToRoot false, so the parent's layout params apply while the list,
        // not this constructor, adds the row.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, mViewGroup, false);
        // Storing the holder as the tag lets getView recover it from a recycled view. Without it,
        // getView would return null.
        mConvertView.setTag(this);
    }

    /**
     * Returns a new holder when there is no view to recycle, otherwise the holder stored in its tag.
     */
    public static BaseViewHolder getView(Context context, View mConvertView, ViewGroup mViewGroup,
                                         int mLayoutId, int position) {
        // A non-null view is assumed to come from this class, because its tag is cast to
        // BaseViewHolder. The recycled holder keeps the layout id and position it was built with,
        // and mLayoutId is ignored.
        if (mConvertView == null) {
            return new BaseViewHolder(context, mLayoutId, mViewGroup, position);
        } else {
            return (BaseViewHolder) mConvertView.getTag();
        }
    }

    /**
     * The generic return lets callers assign to TextView or ImageView without a cast. The cast is
     * unchecked, so asking for the wrong type throws ClassCastException at the caller's
     * assignment.
     */
    public <T extends View> T getViewById(int viewId) {
        View view = viewSparseArray.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            viewSparseArray.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvetView() {
        return mConvertView;
    }

    public BaseViewHolder setTextView(int viewId, String text) {
        TextView tv = getViewById(viewId);
        if (tv != null) {
            // A null text clears the view rather than leaving the recycled row's old text.
            if (text == null) {
                tv.setText("");
            } else {
                tv.setText(text);
            }
        }
        return this;
    }

    public BaseViewHolder setTextViewbg(int viewId, int text) {
        TextView tv = getViewById(viewId);
        if (tv != null) {

            // The argument named text is a drawable resource id used as the background.
            tv.setBackgroundResource(text);
        }
        return this;
    }

    public BaseViewHolder setTextViewDelLine(int viewId) {
        TextView tv = getViewById(viewId);
        if (tv != null) {

            // setFlags replaces every paint flag with strike-through alone, so the anti-alias flag
            // cleared by that call is set again on the next line.
            tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv.getPaint().setAntiAlias(true);//抗锯齿
        }
        return this;
    }
    public BaseViewHolder setTextColor(int viewId,int color) {
        TextView tv = getViewById(viewId);
        if (tv != null) {
            try {
                tv.setTextColor(color);
            }catch (Exception e){

            }
        }
        return this;
    }
    public BaseViewHolder setTextSize(int viewId,int size) {
        TextView tv = getViewById(viewId);
        if (tv != null) {
            // The size is read in scaled pixels, the TextView default unit.
            tv.setTextSize(size);
        }
        return this;
    }

    public BaseViewHolder setTextType(int viewId,int type) {
        TextView tv = getViewById(viewId);
        if (tv != null) {
            // A type of 0 selects the normal typeface, and any other value, including negatives,
            // selects bold.
            if (type==0){
                tv.setTypeface(Typeface.DEFAULT);
            }else {
                tv.setTypeface(Typeface.DEFAULT_BOLD);
            }

        }
        return this;
    }

    public BaseViewHolder setBackGround(int viewId, int background) {
        View bg = getViewById(viewId);
        if (bg != null) {
            bg.setBackgroundResource(background);
        }
        return this;
    }

    public BaseViewHolder setBackGroundColor(int viewId, int background) {
        View bg = getViewById(viewId);
        if (bg != null) {
            try {
                bg.setBackgroundColor(background);
            } catch (Exception e) {

            }
        }
        return this;
    }


    public BaseViewHolder isVisiable(int viewId, int isvisiable) {
        View view = getViewById(viewId);
        if (view != null) {
            // Expects View.VISIBLE, View.INVISIBLE or View.GONE.
            view.setVisibility(isvisiable);
        }
        return this;
    }

    public BaseViewHolder setMargin(int viewId, int left, int top, int right, int bottom) {
        View view = getViewById(viewId);
        if (view != null) {
            // The cast throws ClassCastException if the parent's params are not
            // MarginLayoutParams. Null params are skipped.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

            if (params != null) {
                params.setMargins(left, top, right, bottom);
            }
        }
        return this;
    }

    /**
     * Receives the string and position captured when setOnClick was called, not values read at
     * click time.
     */
    public interface onClick {
        public void click(String i, int position);
    }

    public void setOnClick(int viewid, final onClick click, final String i, final int position) {
        View view = getViewById(viewid);
        // The new listener replaces any earlier one on the view, so rebinding a recycled row drops
        // the previous row's callback.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                click.click(i, position);
            }
        });
    }

    public BaseViewHolder setImageViewLocation(int viewId, int location) {
        ImageView imageView = getViewById(viewId);
        if (imageView != null) {
            // Resource ids of 0 or below are ignored, leaving whatever image the recycled view
            // already shows.
            if (location > 0) {
                imageView.setImageResource(location);
            }
        }

        return this;
    }

    public BaseViewHolder setImageByPicasso(int viewId, String url) {
        if (url == null) {
            return this;
        }
        ImageView imageView = getViewById(viewId);
        if (imageView != null) {
            // Loads through Glide, caching the original source data on disk and cross-fading the
            // result in.
            Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(imageView);
        }
        return this;
    }

    public BaseViewHolder setImageByGlide(int viewId, String url) {
        if (url == null) {
            return this;
        }
        ImageView imageView = getViewById(viewId);
        if (imageView != null) {
            // A new GlideImageUtils is built on every call, and the url and view are passed
            // straight to its loadUrlImage.
            GlideImageUtils utils = new GlideImageUtils(mContext);
            utils.loadUrlImage(url, imageView);
        }
        return this;
    }

    public BaseViewHolder setImageByImageLoader(int viewId, String url) {
        if (url == null) {
            return this;
        }
        ImageView imageView = getViewById(viewId);
        if (imageView != null) {
            // Uses the shared ImageLoader instance with options built from the exhibitionposition
            // drawable.
            ImageLoader.getInstance().displayImage(url, imageView, ImageConfig.DISPLAYIMAGEOPTIONS_K(R.drawable.exhibitionposition));
        }
        return this;
    }

    /**
     * Takes the url first and the view id second, the reverse of the setters, and returns nothing,
     * so it cannot be chained. The exhibitionposition drawable shows both while loading and on
     * error.
     */
    public void loadCircleImage(String Url, int mImage) {
        ImageView circleImageView = getViewById(mImage);
        if (mContext != null && circleImageView != null) {
            Glide.with(mContext).load(Url).placeholder(R.drawable.exhibitionposition).error(R.drawable.exhibitionposition).crossFade().transform(new GlideCircleTransform(mContext)).into(circleImageView);
        }
    }

    public BaseViewHolder setImage(int viewId, int bgResId) {
        ImageView alert = getViewById(viewId);
        if (alert != null) {
            // Sets the background rather than the image source, so an image loaded by the other
            // methods draws on top of it.
            alert.setBackgroundResource(bgResId);
        }
        return this;
    }

}
