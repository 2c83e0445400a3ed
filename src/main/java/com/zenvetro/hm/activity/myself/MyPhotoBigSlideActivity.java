/*
 * Builds a full-screen horizontal photo pager from the photo list held in AppSession and keeps a
 * row of dot indicators in step with it. onCreate sets the full-screen flag and the layout.
 * initViews then looks up the views, and loadPhotos inflates one page and one dot per photo, marks
 * the starting dot and registers the activity as the page-change listener. After that,
 * OnViewChange moves the marked dot, or closes the screen when the change is reported with next
 * set to false.
 */
package com.zenvetro.hm.activity.myself;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvetro.R;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.bean.PhotoBean;
import com.zenvetro.hm.widgets.CScrollLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 
 * 
 * @ClassName: MyPhotoBigSlideActivity
 * @Description: 多页面的滑屏控件ScrollLayout的使用
 */
public class MyPhotoBigSlideActivity extends CBaseActivity implements CScrollLayout.COnViewChangeListener {
    private CScrollLayout scrollLayout;
    private LinearLayout indicatorLayout;
    /**
     * There is one dot per photo, indexed like the pages. The current page's dot is the one set
     * disabled, and every other dot stays enabled.
     */
    private ImageView[] indicators;
    private int pageCount;
    private int currentPage;
    private LayoutInflater inflater;

    private void initViews() {
        inflater = LayoutInflater.from(mContext);
        scrollLayout = (CScrollLayout) findViewById(R.id.ScrollLayout);
        indicatorLayout = (LinearLayout) findViewById(R.id.llayout);
        // 加载照片
        loadPhotos();
    }

    private void loadPhotos() {
        // With no photos nothing is added, indicators stays null and no page listener is
        // registered.
        if (AppSession.getInstance().photos == null || AppSession.getInstance().photos.isEmpty()) {
            return;
        }

        List<PhotoBean> beans = AppSession.getInstance().photos;
        pageCount = beans.size();
        indicators = new ImageView[pageCount];

        PhotoBean bean = null;

        for (int i = 0; i < pageCount; i++) {

            bean = beans.get(i);
            View photoView = inflater.inflate(R.layout.hm_item_photo_big_slide_bigimg, null);
            ImageView imageView = (ImageView) photoView.findViewById(R.id.hm_pic);

            ImageLoader.getInstance().displayImage(bean.getPicUrl(), imageView, AppUtil.getDisplayImageOptions());

            scrollLayout.addView(photoView);
            ImageView imageView2 = new ImageView(mContext);
            imageView2.setEnabled(true);
            imageView2.setTag(i);
            imageView2.setImageResource(R.drawable.hm_page_indicator_bg);
            indicators[i] = imageView2;
            indicatorLayout.addView(imageView2);
        }

        // The start page comes from AppSession.photoIndex and indexes the dot array directly, so
        // it must lie in 0..pageCount-1.
        currentPage = AppSession.getInstance().photoIndex;
        indicators[currentPage].setEnabled(false);

        scrollLayout.SetOnViewChangeListener(this);
    }

    /**
     * ScrollLayout滑动监听
     */
    @Override
    public void OnViewChange(int page, boolean next) {
        if (next) {
            // Only a different, in-range page moves the marker. For example, with pageCount 4,
            // page 4 or a repeat of the current page is ignored and the dots stay as they are.
            if (page >= 0 && page <= pageCount - 1 && currentPage != page) {
                indicators[currentPage].setEnabled(true);
                indicators[page].setEnabled(false);
                currentPage = page;
            }
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.getInstance().addActivity(this);
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hm_activity_photo_big_slide);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
