/*
 * Hosts two order-list tabs, MeY_Fragment and Yme_Fragment, in a YyViewPager with tab cursors,
 * plus a bottom dialog that filters them by order status. The pager is built lazily: InitViewPager
 * runs from onActivityCreated or setUserVisibleHint when the fragment is visible and
 * mHasLoadedOnce is false, and onDestroyView clears the flag. Tapping the filter area opens the
 * dialog, and a chosen row returns through mBaseHandler as message 335. handleBaseMessage then
 * stores the code and label under keys for the current tab and broadcasts that tab's change
 * action.
 */
package com.zenvetro.hm.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenvetro.R;
import com.zenvetro.V100.AgeAdapter;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.IndicatorPageListener;
import com.zenvetro.V100.OrderStatus;
import com.zenvetro.V100.PageClickListener;
import com.zenvetro.V100.TabFragmentAdapter;
import com.zenvetro.common.activity.CBaseFragment;
import com.zenvetro.hm.activity.yy.MeY_Fragment;
import com.zenvetro.hm.activity.yy.Yme_Fragment;
import com.zenvetro.hm.model.bean.UserAgeBean;
import com.zenvetro.hm.widgets.YyViewPager;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 压押
 *
 */
public class YyFragment extends CBaseFragment implements View.OnClickListener
{

    private View mParentView;

    /**
     * 0x14F is 335, the value YyFragment$2 puts in msg.what, so the case in handleBaseMessage
     * matches a chosen status.
     */
    private final char MSG_ID_Status_Type = 0x14F;

    private YyViewPager mPager;
    private ArrayList<Fragment> fragmentsList;
    private ImageView cursor1, cursor2;
    private LinearLayout layout1, layout2;
    // ImageView在tab中间的图片对象
    private ImageView[] cursors = new ImageView[2];

    private View text3_layout;

    /**
     * Child fragment manager captured in onAttach; the tab adapter uses it, so the two tab
     * fragments are nested under this fragment.
     */
    private FragmentManager mFragMgr;

    /**
     * Ensures the pager is built only once per view, on the first visible hint, even if visibility
     * changes again later.
     */
    private boolean mHasLoadedOnce = false;

    /**
     * Wires the two tab headers to pager pages 0 and 1, shows the first cursor and hides the
     * second, and fills cursors in tab order for IndicatorPageListener. It needs mPager set first,
     * which initView does just before calling it.
     */
    private void InitTextView()
    {
        layout1 = (LinearLayout) mParentView.findViewById(R.id.text1_layout);
        layout2 = (LinearLayout) mParentView.findViewById(R.id.text2_layout);

        layout1.setOnClickListener(new PageClickListener(mPager, 0));
        layout2.setOnClickListener(new PageClickListener(mPager, 1));

        cursor1 = (ImageView) mParentView.findViewById(R.id.cursor1);
        cursor1.setVisibility(View.VISIBLE);

        cursor2 = (ImageView) mParentView.findViewById(R.id.cursor2);
        cursor2.setVisibility(View.INVISIBLE);

        cursors[0] = cursor1;
        cursors[1] = cursor2;

    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        mFragMgr = getChildFragmentManager();
    }

    /**
     * Called from setUserVisibleHint and onActivityCreated, not from initView. mPager and cursors must already be set,
     * so initView has to have run first.
     */
    private void InitViewPager()
    {

        // 生成页卡视图
        fragmentsList = new ArrayList<Fragment>();

        fragmentsList.add(new MeY_Fragment());
        fragmentsList.add(new Yme_Fragment());

        // List order fixes page indices: page 0 is MeY_Fragment and page 1 is Yme_Fragment,
        // matching layout1/layout2 and the index-0 check in handleBaseMessage.
        TabFragmentAdapter mTabAdapter = new TabFragmentAdapter(this.mFragMgr, fragmentsList);

        //2.适配器设置
        mPager.setAdapter(mTabAdapter);
        //3.page事件监听
        IndicatorPageListener indicatorPageListener = new IndicatorPageListener(mContext, cursors);
        indicatorPageListener.markUserScrolled();
        mPager.setOnPageChangeListener(indicatorPageListener);
        //4.默认页
        mPager.setCurrentItem(0);
        //5.设置预加载
        mPager.setOffscreenPageLimit(2);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View fragmentView = inflater.inflate(R.layout.hm_fragment_yy, container, false);

        mParentView = getView();
        return fragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // By this point getView() returns the view inflated in onCreateView, so mParentView is set
        // here before initView searches it.
        mParentView = getView();

        initView();

        // Builds the pager here only when the fragment is already visible; otherwise a later
        // visible hint builds it.
        if (getUserVisibleHint() && !mHasLoadedOnce)
        {
            InitViewPager();
            mHasLoadedOnce = true;
        }

    }

    @Override
    public void onStop()
    {
        super.onStop();

    }

    @Override
    public void onDestroyView()
    {

        // Cleared so that a re-created view, whose new pager has no adapter yet, gets
        // InitViewPager run again.
        mHasLoadedOnce = false;
        super.onDestroyView();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // TCAgent tracking is paired: onPause here and onResume in onResume.
        TCAgent.onPause(mContext);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        TCAgent.onResume(mContext);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // 首次可见时才初始化页卡
        if (isVisibleToUser && !mHasLoadedOnce)
        {
            // While mHasLoadedOnce stays true, later visible hints skip this.
            InitViewPager();
            mHasLoadedOnce = true;
        }
    }

    private void initView()
    {

        setTitleGone(mParentView);

        mPager = (YyViewPager) mParentView.findViewById(R.id.yy_viewpager);
        mPager.setScanScroll(true);
        InitTextView();

        text3_layout = mParentView.findViewById(R.id.text3_layout);
        // Only text3_layout uses this fragment as its click listener; the tab headers got
        // PageClickListener in InitTextView.
        text3_layout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v)
    {
        // Taps for which AppUtil.isFastDoubleClick returns true are ignored.
        if (!AppUtil.isFastDoubleClick())
        {
            switch (v.getId())
            {

                case R.id.text3_layout:
                    shaixuan();
                    break;
            }
        }
    }

    private void shaixuan()
    {
        // Passes mBaseHandler, so the chosen status comes back to handleBaseMessage.
        showDialog_shaixuan(mContext, mBaseHandler);
    }

    @Override
    protected void handleBaseMessage(Message msg)
    {
        super.handleBaseMessage(msg);
        dismissProgressDialog();

        switch (msg.what)
        {
            case MSG_ID_Status_Type:

                //pager选项
                int current_page = (Integer) AnalyticsHelper.get(mContext, "user_curIndicator_yy", Integer.valueOf(0));
                // The page index is read from the stored value user_curIndicator_yy, default 0.
                // Index 0 routes the choice to the MeY keys and action, and any other value to the
                // Yme ones. Example: with 1 stored and the paid row chosen, paid's code and label
                // go to yy_Yme_status_select_code/label and the Yme change action is broadcast.
                if (current_page == 0)
                {
                    //压约
                    AnalyticsHelper.put(mContext, "yy_MeY_status_select_code",
                            msg.getData().getString(ParamKey2.YyServer_Status_Code.getKey()));

                    AnalyticsHelper.put(mContext, "yy_MeY_status_select_label",
                            msg.getData().getString(ParamKey2.YyServer_Status_Label.getKey()));
                    // 广播通知原压 筛选
                    AppUtil.sendBroadcast(mContext, HmAction.HM_ACTION_Yy_MeY_Status_Select_Change.getValue(), "");
                }
                else
                {
                    //约压
                    AnalyticsHelper.put(mContext, "yy_Yme_status_select_code",
                            msg.getData().getString(ParamKey2.YyServer_Status_Code.getKey()));

                    AnalyticsHelper.put(mContext, "yy_Yme_status_select_label",
                            msg.getData().getString(ParamKey2.YyServer_Status_Label.getKey()));

                    // 广播通知约压 筛选
                    AppUtil.sendBroadcast(mContext, HmAction.HM_ACTION_Yy_Yme_Status_Select_Change.getValue(), "");
                }

                break;

        }

    }

    @Override
    protected void handleCBroadcast(Context context, Intent intent)
    {
        super.handleCBroadcast(context, intent);

        String result = intent.getStringExtra(ParamKey2.MSG.getKey());
        String action = intent.getAction();
        // Every broadcast is forwarded as a message with an empty bundle and what left at 0 from
        // obtainMessage. No case in handleBaseMessage matches 0, so only dismissProgressDialog
        // takes effect.
        Message msg = mBaseHandler.obtainMessage();
        Bundle bundle = new Bundle();

        msg.setData(bundle);
        mBaseHandler.sendMessage(msg);
    }

    /**
     * Shows a bottom dialog listing six statuses in order: all, nopay, paid, accept, refuse,
     * confirm. A row tap goes to handler via YyFragment$2. The cancel button closes the dialog via
     * YyFragment$3, and an outside touch or back does so via YyFragment$1.
     */
    public void showDialog_shaixuan(Activity context, Handler handler) {
        final Dialog dialog = new Dialog(context, R.style.CommonDialogStyle);
        View view = View.inflate(context, R.layout.hm_dialog_bottom_userinfo_age, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setOnCancelListener(new YyFragment$1(this, dialog));

        ListView listview = (ListView) view.findViewById(R.id.hm_user_age_lv);

        Button btn_cacel = (Button) view.findViewById(R.id.vs_cannel_btn);

        // Rows reuse UserAgeBean as a code/label pair; each code comes from an OrderStatus
        // constant and is the value the filter later stores.
        List<UserAgeBean> items = new ArrayList<UserAgeBean>();

        UserAgeBean t = new UserAgeBean();
        t.code = OrderStatus.all.getCode();
        t.label = OrderStatus.all.getLabel();
        items.add(t);

        UserAgeBean t1 = new UserAgeBean();
        t1.code = OrderStatus.nopay.getCode();
        t1.label = OrderStatus.nopay.getLabel();
        items.add(t1);

        UserAgeBean t2 = new UserAgeBean();
        t2.code = OrderStatus.paid.getCode();
        t2.label = OrderStatus.paid.getLabel();
        items.add(t2);

        UserAgeBean t3 = new UserAgeBean();
        t3.code = OrderStatus.accept.getCode();
        t3.label = OrderStatus.accept.getLabel();
        items.add(t3);

        UserAgeBean t4 = new UserAgeBean();
        t4.code = OrderStatus.refuse.getCode();
        t4.label = OrderStatus.refuse.getLabel();
        items.add(t4);

        UserAgeBean t5 = new UserAgeBean();
        t5.code = OrderStatus.confirm.getCode();
        t5.label = OrderStatus.confirm.getLabel();
        items.add(t5);

        final AgeAdapter adapter = new AgeAdapter(context, items);
        listview.setAdapter(adapter);

        // listview选择
        listview.setOnItemClickListener(new YyFragment$2(this, dialog, handler));
        // 取消
        btn_cacel.setOnClickListener(new YyFragment$3(this, dialog));
    }

}
