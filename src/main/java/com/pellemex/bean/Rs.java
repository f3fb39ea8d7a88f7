package com.pellemex.bean;

/**
 * One reply in a friends-circle thread, with author and target names and heads, content, date, and
 * int ids linking the reply to its circle and its parent reply.
 */
public class Rs {
	public int FriendsCircleId;
	public String RNickName;
	public String ReplyDate;
	public String Head;
	public String ReplyContent;
	public String RHead;
	public int ReplyId;
	public int ToReplyId;
	public String NickName;
}
