/*
 * Second guide page: while it is shown, it drops a word image into a container from above and
 * bounces it once. Visibility changes queue message 107, and handleBaseMessage then runs the chain
 * 107, 105, 103, 104. In that chain, showWordImage places the image out of view, slideImage starts
 * each move, and Guide2AnimationListener pins each end position and sends the next code. The
 * offsets and the animating flag are package fields shared with that listener.
 */
package com.zenvetro.V100;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvetro.R;
import com.zenvetro.common.activity.CBaseFragment;
import com.zenvetro.hm.activity.guide.ViewPagerActivity;

public class Guide2Fragment extends CBaseFragment implements View.OnClickListener{
    private View rootView;
    private ViewPagerActivity activity;
    private final char codeF = 'f';
    private final char codeG = 'g';
    private final char codeH = 'h';
    private final char codeI = 'i';
    private final char codeK = 'k';
    private final char codeJ = 'j';
    AnimationSet slideSet;
    CBroadcastReceiver firstReceiver = new CBroadcastReceiver(this);
    CBroadcastReceiver secondReceiver = new CBroadcastReceiver(this);
    private RelativeLayout wordContainer;
    private ImageView wordImage;
    private boolean hasLoadedOnce = false;
    boolean animating = false;
    /**
     * Pixel sizes set in initView from dp: hideOffset is how far above the container the image
     * starts, bounceOffset is the bounce height, and baseTop is the resting top margin.
     */
    int hideOffset, bounceOffset, baseTop;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.hm_fragment_guide2, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView = getView();
        activity = (ViewPagerActivity) getActivity();
        initView();

    }

    private void initView() {
        wordContainer = (RelativeLayout) rootView.findViewById(R.id.rl_layout1);
        baseTop = AppUtil.dpToPx(mContext, 105);
        bounceOffset = AppUtil.dpToPx(mContext, 20);
        hideOffset = AppUtil.dpToPx(mContext, 67);
        AppUtil.log("initView", "i", " oncreate = mHasLoadedOnce=" + hasLoadedOnce);
        // resetImage runs only on the first initView. Setting the flag also marks the views as
        // ready, which setUserVisibleHint requires before it acts.
        if (!hasLoadedOnce) {
            resetImage();
            hasLoadedOnce = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stops the old image's animation, swaps in a new ImageView that is not attached anywhere, and
     * empties the container. Nothing stays on screen until showWordImage adds the new image.
     */
    public  void resetImage() {
        if (wordImage != null)
            wordImage.clearAnimation();
        wordImage = new ImageView(activity);
        wordContainer.removeAllViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility is handled only after initView, because the queued messages touch
        // wordContainer. Becoming visible while the pager's current step is 1 schedules the drop
        // 200 ms later. Hiding on step 0 or 2 removes a pending 107 and clears the image, so the
        // drop can replay on the next visit.
        if (isVisibleToUser && hasLoadedOnce) {
            if (activity.currentStep == 1) {
                mBaseHandler.sendEmptyMessageDelayed(107, 200);
            }
        }
        if (!isVisibleToUser && hasLoadedOnce) {
            if (activity.currentStep == 0){
                mBaseHandler.removeMessages(107);
                resetImage();
            }
        }
        if (!isVisibleToUser && hasLoadedOnce) {
            if (activity.currentStep == 2) {
                mBaseHandler.removeMessages(107);
                resetImage();
            }
        }
        AppUtil.log("isVisibleToUser", "i", " isVisiFramge222 =" + isVisibleToUser
                + " mHasLoadedOnce=" + hasLoadedOnce + " selection==" + activity.currentStep);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Moves viewTarget vertically by slideLenght pixels over duration ms. fillAfter holds the end
     * position until the listener, told the step through postion, moves the real margin there.
     * Each call replaces slideSet with a new AnimationSet.
     */
    public void slideImage(final ImageView viewTarget, int slideLenght, int postion, int duration) {

        slideSet = new AnimationSet(true);
        viewTarget.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnim = new TranslateAnimation(0, 0, 0, slideLenght);
        translateAnim.setDuration(duration);
        translateAnim.setFillAfter(true);
        slideSet.addAnimation(translateAnim);
        viewTarget.startAnimation(slideSet);
        slideSet.setAnimationListener(new Guide2AnimationListener(this, postion, viewTarget));
    }

    /**
     * Adds a fresh word image placed above the container, out of view
     */
    public void showWordImage() {
        if (wordImage != null) {
            wordImage.clearAnimation();
        }

        wordImage = new ImageView(activity);
        wordContainer.removeAllViews();
        RelativeLayout.LayoutParams lpForAddview = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lpForAddview.setMargins(0, -hideOffset, 0, 0);
        lpForAddview.addRule(RelativeLayout.CENTER_HORIZONTAL);
        wordImage.clearAnimation();
        wordImage.setLayoutParams(lpForAddview);
        wordImage.setVisibility(View.VISIBLE);
        wordImage.setBackgroundResource(R.drawable.hm_guide_word2);
        wordContainer.addView(wordImage);

    }

    @Override
    protected void handleCBroadcast(Context context, Intent intent) {
        super.handleCBroadcast(context, intent);
        intent.getStringExtra(ParamKey2.MSG.getKey());
        String actionName = intent.getAction();

        final Message message = mBaseHandler.obtainMessage();
        Bundle data = new Bundle();
        AppUtil.log("action", "i", " actionName   =" + actionName);

        // The start broadcast maps to 105, which begins the drop from the image's current place.
        // The cancel broadcast maps to 106, for which this class's handleBaseMessage has no case.
        if (HmAction.HM_ACTION_guide1_cancle.getValue().equals(actionName)) {
            message.what = 106;
        } else if (HmAction.HM_ACTION_guide1_start.getValue().equals(actionName)) {
            message.what = 105;
        }
        message.setData(data);
        mBaseHandler.sendMessage(message);

    }

    @Override
    protected void handleBaseMessage(Message message) {
        super.handleBaseMessage(message);
        switch (message.what) {
            case 103:
                // 103 and 104 form the bounce: up by bounceOffset in 400 ms, then back down by the
                // same amount.
                slideImage(wordImage, -bounceOffset, 1, 400);
                break;
            case 104:
                slideImage(wordImage, bounceOffset, 2, 400);
                break;
            case 107:// show imageView on the top
                showWordImage();
                mBaseHandler.sendEmptyMessageDelayed(105, 200);

                break;
            case 105:// Animation top to bottom
                // Drops by baseTop + hideOffset. Example: from a top margin of -67dp the image
                // moves 172dp and ends at 105dp, where the listener pins the margin to baseTop.
                slideImage(wordImage, baseTop + hideOffset, 0, 800);

                break;
            default:

                break;
        }

    }

}
