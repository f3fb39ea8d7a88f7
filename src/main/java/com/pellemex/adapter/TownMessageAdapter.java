/*
 * Renders a message board of comments, each with at most one reply, and hands delete and reply
 * taps to a TownMessageCallback supplied by the owner. Who may act depends on comparing the
 * signed-in user id from JpApplication with two values. A match with a comment's author id allows
 * deleting that comment. A match with the UserId given to the constructor allows replying and
 * deleting replies. Each bind reads mData by position, so the list is shared with the caller.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.TownMessageBean;
import com.pellemex.ui.view.CircleImageView;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class TownMessageAdapter extends RecyclerView.Adapter<TownMessageAdapter.MyViewHolder> {
    private Context mContext;
    private List<TownMessageBean.MessageContent> mData;
    /**
     * Compared with the signed-in user; on a match, that user may reply to comments and delete
     * replies.
     */
    private String UserId;
    private TownMessageCallback mTownMessageCallback;

    public TownMessageAdapter(Context mContext, List<TownMessageBean.MessageContent> mData, String UserId, TownMessageCallback mTownMessageCallback) {
        this.mContext = mContext;
        this.mData = mData;
        this.UserId = UserId;
        this.mTownMessageCallback = mTownMessageCallback;
    }

    @NonNull
    @Override
    public TownMessageAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_town_message, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TownMessageAdapter.MyViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView img_head;
        AppCompatTextView txt_name;
        AppCompatTextView txt_time;
        AppCompatTextView img_del;
        AppCompatTextView txt_content;
        AppCompatTextView txt_reply;
        Group group_reply;
        AppCompatTextView txt_reply_name;
        AppCompatTextView txt_reply_content;
        AppCompatTextView txt_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            new GlideImageUtils(mContext).loadUrlImage(mData.get(position).UserHead, img_head);
            txt_name.setText(mData.get(position).NickName);
            txt_time.setText(mData.get(position).AddDate);
            txt_content.setText(mData.get(position).CommentContent);
            // The comment's delete control appears only for the comment's own author.
            if (JpApplication.getInstance().getUserId_2().equals(mData.get(position).UserId)) {
                img_del.setVisibility(View.VISIBLE);
                // The listener captures position, so when tapped it acts on whatever entry is at
                // that index.
                img_del.setOnClickListener(v -> {
                    mTownMessageCallback.onDelCallback(mData.get(position).UserId, mData.get(position).CommentId);
                });
            } else {
                img_del.setVisibility(View.GONE);
            }
            // A non-empty reply text means the comment already has a reply. The reply block is
            // shown and the reply button hidden, so each comment holds at most one reply.
            if (!TextUtils.isEmpty(mData.get(position).RCommentContent)) {
                group_reply.setVisibility(View.VISIBLE);
                txt_reply.setVisibility(View.GONE);
                txt_reply_name.setText(mData.get(position).RNickName);
                txt_reply_content.setText(mData.get(position).RCommentContent);
                if (JpApplication.getInstance().getUserId_2().equals(UserId)) {
                    txt_delete.setVisibility(View.VISIBLE);
                    // Deleting a reply passes the reply's author and id, not those of the parent
                    // comment.
                    txt_delete.setOnClickListener(v -> mTownMessageCallback.onDelCallback(mData.get(position).RUserId, mData.get(position).RCommentId));
                } else {
                    txt_delete.setVisibility(View.GONE);
                }
            } else {
                // When there is no reply yet, the board owner gets a reply button. It reports the
                // parent comment's id, author, nickname and list position.
                group_reply.setVisibility(View.GONE);
                if (JpApplication.getInstance().getUserId_2().equals(UserId)) {
                    txt_reply.setVisibility(View.VISIBLE);
                    txt_reply.setOnClickListener(v -> mTownMessageCallback.onReCommentCallback(mData.get(position).CommentId, mData.get(position).UserId, mData.get(position).NickName, position));
                } else {
                    txt_reply.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The owner implements this to carry out deletions and start replies; the adapter only reports
     * which entry was tapped.
     */
    public interface TownMessageCallback {
        /**
         * Receives the author id and comment id of either a comment or a reply, depending on which
         * delete control was tapped.
         */
        void onDelCallback(String RUserId, String RCommentId);

        void onReCommentCallback(String CommentId, String UserId, String NickName, int position);
    }
}
