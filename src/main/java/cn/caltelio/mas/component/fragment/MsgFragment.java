/*
 * Hosts four message tabs (all, loan, integral, notice) in a ViewPager below a tab strip. Each tab
 * is a MsgSubFragment given a type from 0 to 3 and this fragment's MsgPresenter. onCreateView
 * binds the views, reuses or creates the sub-fragments, fills the adapter in tab order, and
 * restores the last selected tab from MainActivity's presenter. It then asks the presenter to
 * refresh every message type. onDestroyView writes the current tab back, and as a MsgReadView the
 * fragment forwards unread state to the activity's tab icon.
 */
package cn.caltelio.mas.component.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import cn.caltelio.chartanim.R;
import cn.caltelio.mas.component.activity.LoginActivity;
import cn.caltelio.mas.component.activity.MainActivity;
import cn.caltelio.mas.component.adapter.FragmentTitleAdapter;
import cn.caltelio.mas.component.view.MsgReadView;
import cn.caltelio.chartanim.MsgPresenter;
import cn.caltelio.chartanim.MimeLogger;

import java.util.List;

public class MsgFragment extends BaseFragment<MsgPresenter, MsgReadView> implements MsgReadView {
    @Bind(R.id.msg_tabs)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @Bind(R.id.msg_viewpager)
    ViewPager mMsgViewPager;

    /**
     * The four tab fragments are held in fields, so they outlive a destroyed view and are reused
     * the next time onCreateView runs.
     */
    FragmentTitleAdapter pagerAdapter;
    MsgSubFragment fragmentType0;
    MsgSubFragment fragmentType1;
    MsgSubFragment fragmentType2;
    MsgSubFragment fragmentType3;

    private void setupTabStrip() {
        // Expands the tabs so they share the strip's width evenly. The indicator height set below
        // is in pixels.
        mPagerSlidingTabStrip.setShouldExpand(true);
        // 去掉tab之间的分隔符
        mPagerSlidingTabStrip.setDividerColor(Color.TRANSPARENT);
        // tab底部横线高度
        mPagerSlidingTabStrip.setIndicatorHeight(1);
    }

    @Override
    protected Class<MsgPresenter> getPresenterClass() {
        return MsgPresenter.class;
    }


    /**
     * Must run before the children's views are created, because MsgSubFragment.onCreateView reads
     * both the type and the parent presenter set here.
     */
    public void initSubFragments(ViewPager viewPager, FragmentTitleAdapter tempPagerAdapter) {
        List<Fragment> frags = getChildFragmentManager().getFragments();
        // Looks each position up through the adapter only when the child fragment manager already
        // holds fragments, so existing children are picked up again with their types reset.
        if (frags != null && frags.size() > 0) {
            try {
                fragmentType0 = (MsgSubFragment) tempPagerAdapter.instantiateItem(viewPager, 0);
                fragmentType0.setType(0);
                fragmentType1 = (MsgSubFragment) tempPagerAdapter.instantiateItem(viewPager, 1);
                fragmentType1.setType(1);
                fragmentType2 = (MsgSubFragment) tempPagerAdapter.instantiateItem(viewPager, 2);
                fragmentType2.setType(2);
                fragmentType3 = (MsgSubFragment) tempPagerAdapter.instantiateItem(viewPager, 3);
                fragmentType3.setType(3);
            } catch (Exception e) {
                MimeLogger.logInfo("can not get MsgSubFragment from store fragments; need new Instatnce" + getClass().getName());
            }
        }
        // Every field still null at this point gets a new MsgSubFragment from the factory. For
        // example, with no stored children, all four are created with types 0, 1, 2 and 3.
        if (fragmentType0 == null) {
            fragmentType0 = (MsgSubFragment) FragmentFactory.create(FragmentFactory.FRAGMENT_MSG_SUB);
            fragmentType0.setType(0);
        }
        if (fragmentType1 == null) {
            fragmentType1 = (MsgSubFragment) FragmentFactory.create(FragmentFactory.FRAGMENT_MSG_SUB);
            fragmentType1.setType(1);
        }
        if (fragmentType2 == null) {
            fragmentType2 = (MsgSubFragment) FragmentFactory.create(FragmentFactory.FRAGMENT_MSG_SUB);
            fragmentType2.setType(2);
        }
        if (fragmentType3 == null) {
            fragmentType3 = (MsgSubFragment) FragmentFactory.create(FragmentFactory.FRAGMENT_MSG_SUB);
            fragmentType3.setType(3);
        }

        // Every child receives the same MsgPresenter; its pull-to-refresh listener sends refresh
        // and load requests to it.
        fragmentType0.setFatherFragmentPresenter(presenter);
        fragmentType1.setFatherFragmentPresenter(presenter);
        fragmentType3.setFatherFragmentPresenter(presenter);
        fragmentType2.setFatherFragmentPresenter(presenter);

    }

    @Override
    protected Class<MsgReadView> getViewClass() {
        return MsgReadView.class;
    }

    @Override
    public void startLoginView() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void exit() {
        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_msg, container, false);
        ButterKnife.bind(this, mView);
        setupTabStrip();

        // The adapter is built on the child fragment manager, so the tab fragments belong to this
        // fragment rather than to the activity.
        pagerAdapter = new FragmentTitleAdapter(getChildFragmentManager());
        initSubFragments(mMsgViewPager, pagerAdapter);
        pagerAdapter.addFragment(fragmentType0);
        pagerAdapter.addTitle(getString(R.string.all_msg));
        pagerAdapter.addFragment(fragmentType1);
        pagerAdapter.addTitle(getString(R.string.loan_msg));
        pagerAdapter.addFragment(fragmentType2);
        pagerAdapter.addTitle(getString(R.string.integral_msg));
        pagerAdapter.addFragment(fragmentType3);
        pagerAdapter.addTitle(getString(R.string.notice_msg));
        // With four pages, a limit of 3 pages on each side keeps every tab alive, so switching
        // tabs does not rebuild a list.
        mMsgViewPager.setOffscreenPageLimit(3);
        mMsgViewPager.setAdapter(pagerAdapter);
        // The selected tab index is held by MainActivity's presenter across view re-creation. The
        // host must be a MainActivity or this cast throws.
        int currentItemIndex = ((MainActivity) getActivity()).getPresenter().getMsgIndex();
        mMsgViewPager.setCurrentItem(currentItemIndex);
        // Called after setAdapter, because the tab strip reads its titles from the pager's
        // adapter.
        mPagerSlidingTabStrip.setViewPager(mMsgViewPager);
        // Loads all four message types at once, after every child has been wired to this
        // presenter.
        presenter.refreshAllTypeMsg();
        return mView;
    }

    @Override
    public void onDestroyView() {
        ((MainActivity) getActivity()).getPresenter().setMsgIndex(mMsgViewPager.getCurrentItem());
        // The current tab is saved before super and before ButterKnife.unbind, which sets
        // mMsgViewPager back to null.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void updateMsgReadView(boolean hasUnread) {
        // Presenter callbacks can arrive after the fragment is detached, when getActivity() would
        // be null, so they are ignored then.
        if (isAdded()) {
            ((MainActivity) getActivity()).updateTabMsgIcon(hasUnread);
        }

    }
}
