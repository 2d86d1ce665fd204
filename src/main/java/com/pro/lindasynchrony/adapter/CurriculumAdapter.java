/*
 * Supplies the course tabs to a view pager. setDataAndType replaces the tab list, and each page is
 * a curriculumItemFragment built from its tab's id and name, the menu type and the loading
 * callback. Pages are keyed by their numeric tab id, and a data change refreshes each existing
 * fragment in place.
 */
package com.pro.lindasynchrony.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pro.lindasynchrony.Entity.tabEntity;
import com.pro.lindasynchrony.Fragment.curriculumItemFragment;
import com.pro.lindasynchrony.utils.LogPrint;

import java.util.ArrayList;
import java.util.List;

public class CurriculumAdapter extends FragmentPagerAdapter {
    private String type;//顶部菜单类型
    private loadingInterface loadingInterface;
    private List<tabEntity> tabEntities = new ArrayList<>();

    public CurriculumAdapter(FragmentManager fragmentManager, String type, loadingInterface loadingInterface) {
        super(fragmentManager);
        this.type = type;
        this.loadingInterface = loadingInterface;
    }


    //设置数据集合
    public void setDataAndType(List<tabEntity> beanList) {
        // The list is copied, so later changes to beanList are not seen; the pager only picks up
        // the new tabs after notifyDataSetChanged.
        tabEntities.clear();
        tabEntities.addAll(beanList);

    }

    @Override
    public Fragment getItem(int position) {

        LogPrint.printError("测试id" + tabEntities.get(position).getId());
        return curriculumItemFragment.newInstance(tabEntities.get(position).getId(), tabEntities.get(position).getName(), type, loadingInterface);
    }

    @Override
    public long getItemId(int position) {
        // give an ID different from position when position has been changed
        return Long.parseLong(tabEntities.get(position).getId());
    }


    /**
     * Left empty, so the base class's detaching of pages does not run.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabEntities.get(position).getName();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {


    }

    @Override
    public int getCount() {
        return tabEntities == null ? 0 : tabEntities.size();
    }

    /**
     * Every existing page is refreshed, and POSITION_NONE makes the pager treat it as removed and
     * ask for it again.
     */
    @Override
    public int getItemPosition(Object object) {
        LogPrint.printError("test刷新数据");
        ((curriculumItemFragment) object).refreshData();
        return POSITION_NONE;
    }


}
