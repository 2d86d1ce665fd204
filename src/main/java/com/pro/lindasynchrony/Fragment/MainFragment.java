/*
 * Hosts four child pages under a bottom navigation bar and switches which one is visible.
 * onActivityCreated either creates the four children and loads them all into the main_fragment
 * container with index FIRST shown, or finds the children already held by the child fragment
 * manager and takes their references again. init then sets up the bar with four items whose order
 * matches the FIRST to FOUR indices. Selecting a tab shows the page at that position, hides the
 * page at thisPosition, and then stores the new position. No presenter is bound.
 */
package com.pro.lindasynchrony.Fragment;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;
import com.pro.lindasynchrony.utils.LogPrint;

import me.yokeyword.fragmentation.SupportFragment;

public class MainFragment extends BaseFragment {
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottom_navigation_bar;
    /**
     * Index of the page now shown. It starts at 0 to match FIRST, the page shown by
     * loadMultipleRootFragment. It must stay within 0..3 because it indexes mFragments directly.
     */
    public int thisPosition = 0;
    /**
     * Slots are indexed by FIRST..FOUR, and that order must match the order items are added to the
     * bar, since a tab position is used as the index unchanged.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOUR = 3;

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int setLayoutId() {
        return R.layout.base_fragment_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A HomeFragment child is taken as the sign that all four pages already exist. The other
        // three are then looked up rather than created again, so no duplicate children are added.
        SupportFragment firstFragment = findChildFragment(HomeFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = HomeFragment.newInstance();
            mFragments[SECOND] = CurriculumFragment.newInstance("0");
            mFragments[THIRD] = VipFragment.newInstance();
            mFragments[FOUR] = MyFragment.newInstance();
            // Adds all four pages as roots of the main_fragment container, with index FIRST as the
            // one displayed.
            loadMultipleRootFragment(R.id.main_fragment, FIRST, mFragments[FIRST], mFragments[SECOND], mFragments[THIRD], mFragments[FOUR]);
        } else {
            // 已存在的子Fragment,重新取回引用
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findChildFragment(CurriculumFragment.class);
            mFragments[THIRD] = findChildFragment(VipFragment.class);
            mFragments[FOUR] = findChildFragment(MyFragment.class);
        }
    }

    @Override
    BasePresenter binPresenter() {
        // This fragment works without a presenter.
        return null;
    }

    @Override
    protected boolean isMainActivity() {
        return true;
    }

    @Override
    protected void init() {
        bottom_navigation_bar.setMode(BottomNavigationBar.MODE_FIXED);
        bottom_navigation_bar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottom_navigation_bar.setInActiveColor(R.color.hui);
        bottom_navigation_bar.setActiveColor(R.color.bootom);
        // Items are added in the same order as the mFragments slots, so tab positions 0 to 3 map
        // to FIRST through FOUR. Each item gets a separate inactive icon, and initialise runs only
        // after all items are added.
        bottom_navigation_bar
                .addItem(new BottomNavigationItem(R.drawable.homeok, "首页").setInactiveIcon(ContextCompat.getDrawable(getActivity(), R.drawable.home)))
                .addItem(new BottomNavigationItem(R.drawable.ktok, "课堂").setInactiveIcon(ContextCompat.getDrawable(getActivity(), R.drawable.onkt)))
                .addItem(new BottomNavigationItem(R.drawable.vipok, "会员").setInactiveIcon(ContextCompat.getDrawable(getActivity(), R.drawable.vip)))
                .addItem(new BottomNavigationItem(R.drawable.my, "我的").setInactiveIcon(ContextCompat.getDrawable(getActivity(), R.drawable.my_no)))
                .initialise();
        bottom_navigation_bar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Example: if thisPosition is 0 and tab 2 is tapped, mFragments[2] is shown,
                // mFragments[0] is hidden, and thisPosition becomes 2. The assignment must come
                // after the call, because the call still needs the old index.
                showHideFragment(mFragments[position], mFragments[thisPosition]);
                thisPosition = position;
            }

            @Override
            public void onTabUnselected(int position) {
                // Unselect and reselect events are only logged.
                LogPrint.printError("未选中" + position);
            }

            @Override
            public void onTabReselected(int position) {
                LogPrint.printError("重选中" + position);
            }
        });
    }
}
