/*
 * Shows the newest replies of the default UMeng feedback conversation as a chat list, and sends
 * the user's text and picked images back to it. mCurrentMsgCount is a window over the end of the
 * reply list: getCurrentPosition maps list positions into it, loadOldData widens it, and
 * sendMsgToDev grows it by one for each reply added. Layouts and row filling come from the
 * IUMengFeedbackView, which must itself be a Context, and an Activity for picking photos.
 * Conversation changes and sync callbacks refresh the rows through notifyDataSetChanged.
 */
package com.umeng.fb.umenglibs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

import java.util.List;
import java.util.UUID;

/**
 * UMeng feedback adapter
 */
public class UMengFeedbackPresenter extends BaseAdapter {
    private Conversation mConversation;
    private Context mContext;
    private IUMengFeedbackView mFeedbackView;
    /**
     * These values must stay within 0 to VIEW_TYPE_COUNT - 1, as Android requires of
     * getItemViewType.
     */
    private static final int VIEW_TYPE_DEV = 1;// 开发者回复
    private static final int VIEW_TYPE_USER = 0;// 用户回复
    private static final int VIEW_TYPE_COUNT = 2;
    // 图库选择图片请求码
    private static final int REQUEST_CODE = 1;
    // 加载历史数据条数
    private int mLoadDataNum = 10;
    // 记录当前列表显示数据的条数
    private int mCurrentMsgCount = 10;
    final String TAG = getClass().getSimpleName();

    public UMengFeedbackPresenter(IUMengFeedbackView feedbackView) {
        // The cast throws ClassCastException unless the view implementation is a Context.
        mContext = (Context) feedbackView;
        mFeedbackView = feedbackView;
        FeedbackAgent agent = new FeedbackAgent(mContext);
        mConversation = agent.getDefaultConversation();
        // 监听对话内容变化
        mConversation.setOnChangeListener(new Conversation.OnChangeListener() {
            /**
             * 对话内容变化, 数据源变化
             */
            @Override
            public void onChange() {
                notifyDataSetChanged();
            }
        });
    }
    // 获取当前显示数据的真实位置
    private int getCurrentPosition(int position) {
        // Maps a list position to an index in the full reply list. With 25 replies and a window of
        // 10, position 0 gives 15 and position 9 gives 24, the newest. Capping the window at the
        // list size first keeps the index from going below zero.
        int count = mConversation.getReplyList().size();
        if (count < mCurrentMsgCount) {
            mCurrentMsgCount = count;
        }
        return count - mCurrentMsgCount + position;
    }
    public BaseAdapter getAdapter() {
        return this;
    }
    @Override
    public int getCount() {
        // The cap is stored in mCurrentMsgCount itself. With 3 replies and a window of 10 the
        // count becomes 3, and it stays there until loadOldData, sendMsgToDev or setReplyMsgCount
        // raises it.
        int count = mConversation.getReplyList().size();
        if (count < mCurrentMsgCount) {
            mCurrentMsgCount = count;
        }
        return mCurrentMsgCount;
    }
    @Override
    public Object getItem(int position) {
        int realPostion = getCurrentPosition(position);
        Reply reply = mConversation.getReplyList().get(realPostion);
        return reply;
    }
    @Override
    public long getItemId(int position) {
        return getCurrentPosition(position);
    }
    @Override
    public int getItemViewType(int position) {
        int viewType = VIEW_TYPE_USER;
        int realPosition = getCurrentPosition(position);
        Reply reply = mConversation.getReplyList().get(realPosition);
        // Any type other than dev_reply, including new_feedback, counts as a user row.
        if (reply.type.equals("dev_reply")) {
            viewType = VIEW_TYPE_DEV;
        } else if (reply.type.equals("user_reply")) {
            viewType = VIEW_TYPE_USER;
        }
        return viewType;
    }
    /**
     * 获取照片
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    public void getPhotoFromAlbum(int requestCode, int resultCode, Intent data) {
        // The image is passed on only when the result is OK, the request code is the one
        // sendPhotoToDev used, data is present and the UMengB.a check on its URI returns true.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE && data != null
                && UMengB.a(mContext, data.getData())) {
            String fileName = "R" + UUID.randomUUID().toString();
            UMengB.a(mContext, data.getData(), fileName, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Takes msg.obj as the file name and adds it as an image reply, which also
                    // syncs with the server. The no-argument Handler is bound to the looper of the
                    // thread that creates it here.
                    String fileName = (String) msg.obj;
                    sendMsgToDev(fileName, "image_reply");
                }
            });
        }
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Reply reply = null;
        Reply nextReply = null;
        int realPosition = getCurrentPosition(position);
        reply = mConversation.getReplyList().get(realPosition);
        // A recycled view is reused as is. This works because dev and user rows get different view
        // types, so Android only hands back a view inflated for the same kind of row.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            switch (reply.type) {
                case "dev_reply":
                    view = inflater.inflate(mFeedbackView.getDevReplyLayoutId(), null);
                    break;
                case "new_feedback":
                case "user_reply":
                    view = inflater.inflate(mFeedbackView.getUserReplyLayoutId(), null);
                default:
                    break;
            }
        }
        if (reply.type.equals("user_reply")
                || reply.type.equals("new_feedback")) {
            // 用户回复信息
            mFeedbackView.setUserReplyView(view, reply);
        } else if (reply.type.equals("dev_reply")) {
            // 开发者回复信息
            mFeedbackView.setDevReplyView(view, reply);
        }
        // onGetViewFromAdapter receives a null nextReply for the last reply in the list.
        if (realPosition + 1 < mConversation.getReplyList().size()) {
            nextReply = mConversation.getReplyList().get(realPosition + 1);
        }
        // 补充 提示view的操作
        mFeedbackView.onGetViewFromAdapter(view, reply, nextReply);
        return view;
    }
    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }
    /**
     * 加载更多数据
     */
    public void loadOldData() {
        // 默认每次加载10条数据
        int loadNum = mLoadDataNum;
        int totalNum = mConversation.getReplyList().size();
        // Widens the window by mLoadDataNum but never past the list size. With 25 replies, 10
        // shown and a step of 10, the first call loads 10 and the second loads 5. Once all replies
        // are shown it loads 0, and that count goes to onLoadOldDataSuccess.
        if (mCurrentMsgCount + loadNum >= totalNum) {
            loadNum = totalNum - mCurrentMsgCount;
        }
        mCurrentMsgCount += loadNum;
        notifyDataSetChanged();
        mFeedbackView.onLoadOldDataSuccess(loadNum);
    }
    /**
     * 发送消息给服务器
     *
     * @param msg  消息
     * @param type 消息类型 text_reply 文字 image_reply 图片 audio_reply 音频
     */
    public void sendMsgToDev(String msg, String type) {
        if (type.equals("text_reply")) {
            mConversation.addUserReply(msg);
        } else if (type.equals("image_reply")) {
            mConversation.addUserReply("", msg, "image_reply", -1);
        } else if (type.equals("audio_reply")) {// 暂不支持音频回复
        }
        // Grows the window by one so the new reply appears without pushing the oldest visible one
        // out. If the type matches no branch, no reply is added, and the next getCount caps the
        // counter at the list size.
        mCurrentMsgCount++;// 自己添加的直接显示出来
        syncToUmeng();
    }

    /**
     * 发送图片至开发者
     */
    public void sendPhotoToDev() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE);
    }
    public void setLoadDataNum(int num) {
        mLoadDataNum = num;
    }
    /**
     * 设置显示反馈消息条目数
     */
    public void setReplyMsgCount(int count) {
        // Sets the window directly; a value above the reply count is capped at the next getCount
        // or getCurrentPosition call.
        mCurrentMsgCount = count;
    }
    /**
     * 与服务器同步
     */
    public void syncToUmeng() {
        mConversation.sync(new SyncListener() {
            /**
             * 接收到开发者回复
             */
            @Override
            public void onReceiveDevReply(List<Reply> arg0) {
                Log.d(TAG, "onReceiveDevReply");
                // Both callbacks refresh the list only when the sync reports at least one reply; a
                // null or empty list is only logged.
                if (arg0 == null || arg0.size() < 1) {// 没有 开发者回复信息 或回复信息小于1条
                    Log.d(TAG, "dev 开发者没有新的回复");
                } else {
                    notifyDataSetChanged();
                }
            }
            /**
             * 向服务器发送数据
             */
            @Override
            public void onSendUserReply(List<Reply> arg0) {
                Log.d(TAG, "onSendUserReply");
                if (arg0 == null || arg0.size() < 1) {
                    Log.d(TAG, "user 用户没有发送新的消息");
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }
}
