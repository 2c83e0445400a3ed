/*
 * Third guide page: while it is shown, it slides a word image in from the left and bounces it
 * once. Message 107 places the image off-screen and queues 105. Then 105, 103 and 104 start the
 * slide and the two bounce steps through slideImage, and Guide3AnimationListener pins each end
 * position and sends the next code. Leaving the page cancels a pending 107 and empties the
 * container.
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

public class Guide3Fragment extends CBaseFragment implements View.OnClickListener {
    private View rootView;
    private ViewPagerActivity activity;
    private final char codeF = 'f';
    private final char codeG = 'g';
    private final char codeH = 'h';
    private final char codeI = 'i';
    private final char codeJ = 'j';
    private final char codeK = 'k';
    AnimationSet slideSet;
    CBroadcastReceiver firstReceiver = new CBroadcastReceiver(this);
    CBroadcastReceiver secondReceiver = new CBroadcastReceiver(this);
    private RelativeLayout wordContainer;
    private ImageView wordImage;
    private boolean hasLoadedOnce = false;
    boolean animating = false;
    /**
     * Pixels from dp in initView: hideOffset is how far left of the container the image starts,
     * and bounceOffset is the bounce width. baseTop is the resting left margin despite its name,
     * and wordTop is the fixed top margin.
     */
    int hideOffset, bounceOffset, baseTop, wordTop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.hm_fragment_guide3, container, false);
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
        baseTop = AppUtil.dpToPx(mContext, 50);
        bounceOffset = AppUtil.dpToPx(mContext, 20);
        hideOffset = AppUtil.dpToPx(mContext, 270);
        wordTop =  AppUtil.dpToPx(mContext, 45);
        AppUtil.log("initView", "i", " oncreate = mHasLoadedOnce=" + hasLoadedOnce);
        // The flag is set before resetImage. setUserVisibleHint ignores changes until it is true,
        // since its handling needs wordContainer.
        if (!hasLoadedOnce) {
            hasLoadedOnce = true;
            resetImage();
        }
    }


    /**
     * Stops the old image's animation, swaps in a new unattached ImageView, and empties the
     * container, leaving the page blank until showWordImage runs.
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
        // Becoming visible on step 2 schedules the slide-in 200 ms later. Hiding on step 1 removes
        // a pending 107, resets the image and returns early; hiding on step 0 does the same
        // without the return.
        if (isVisibleToUser && hasLoadedOnce) {
            if (activity.currentStep == 2) {
                mBaseHandler.sendEmptyMessageDelayed(107, 200);
            }
        }
        if (!isVisibleToUser && hasLoadedOnce) {
            if (activity.currentStep == 1) {
                mBaseHandler.removeMessages(107);
                resetImage();
                return;
            }
        }
        if (!isVisibleToUser && hasLoadedOnce) {
            if (activity.currentStep == 0){
                mBaseHandler.removeMessages(107);
                resetImage();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Moves viewTarget along x by slideLenght pixels over duration ms. fillAfter holds the end
     * position until Guide3AnimationListener, given the step in postion, moves the left margin
     * there.
     */
    public void slideImage(final ImageView viewTarget, int slideLenght, int postion, int duration) {

        slideSet = new AnimationSet(true);
        viewTarget.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnim = new TranslateAnimation(0, slideLenght, 0, 0);
        translateAnim.setDuration(duration);
        translateAnim.setFillAfter(true);
        slideSet.addAnimation(translateAnim);
        viewTarget.startAnimation(slideSet);
        slideSet.setAnimationListener(new Guide3AnimationListener(this, postion, viewTarget));
    }

    /**
     * Adds a fresh word image placed left of the container, out of view
     */
    public void showWordImage() {
        if (wordImage != null) {
            wordImage.clearAnimation();
        }

        wordImage = new ImageView(activity);
        wordContainer.removeAllViews();
        RelativeLayout.LayoutParams lpForAddview = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A left margin of -hideOffset puts the image past the container's left edge. The wordTop
        // top margin is kept by every later step.
        lpForAddview.setMargins(-hideOffset, wordTop, 0, 0);
        lpForAddview.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        wordImage.clearAnimation();
        wordImage.setLayoutParams(lpForAddview);
        wordImage.setVisibility(View.VISIBLE);
        wordImage.setBackgroundResource(R.drawable.hm_guide_word3);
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

        // The start broadcast maps to 105, which begins the slide-in. The cancel broadcast maps to
        // 106, which has no case in this class's handleBaseMessage.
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
                // 103 and 104 bounce the image left by bounceOffset in 400 ms, then right by the
                // same amount.
                slideImage(wordImage, -bounceOffset, 1, 400);
                break;
            case 104:
                slideImage(wordImage, bounceOffset, 2, 400);
                break;
            case 107:// show imageView off-screen on the left
                showWordImage();
                // Here the slide is posted 100 ms after the image is added, half the delay used in
                // Guide2Fragment.
                mBaseHandler.sendEmptyMessageDelayed(105, 100);

                break;
            case 105:// Animation left to right
                // Example: from a left margin of -270dp the image moves 320dp right and ends at
                // 50dp, where the listener sets the margin to baseTop.
                slideImage(wordImage, baseTop + hideOffset, 0, 800);

                break;
            default:

                break;
        }

    }

}
