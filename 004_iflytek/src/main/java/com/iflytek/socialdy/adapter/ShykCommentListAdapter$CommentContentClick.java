package com.iflytek.socialdy.adapter;

public interface ShykCommentListAdapter$CommentContentClick {
    /**
     * isComment is true for a top-level comment and false for a reply. For a reply, commentId
     * holds the reply id.
     */
    void onCommentClick(int positon, String commentId, String fromUserId, boolean isComment);
}
