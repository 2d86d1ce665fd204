/*
 * Shows a tab strip and ViewPager of categories for one section, chosen by the "type" argument.
 * newInstance stores the type and onAttach reads it. init asks the presenter for categories and
 * sets the header and bookList, a list of subject names, for that type. The presenter answers
 * through getFenlei, which turns categories into tabs by comparing their names with bookList and
 * gives them to CurriculumAdapter. loadingOk, passed to the adapter as this fragment, makes the
 * tab strip visible.
 */
package com.pro.lindasynchrony.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pro.lindasynchrony.Entity.FennleiEntity;
import com.pro.lindasynchrony.Entity.tabEntity;
import com.pro.lindasynchrony.Fragment.Curriculum.Curriculum1Contract;
import com.pro.lindasynchrony.Fragment.Curriculum.Curriculum1Presenter;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.View.FontIconView;
import com.pro.lindasynchrony.adapter.CurriculumAdapter;
import com.pro.lindasynchrony.adapter.loadingInterface;

import java.util.ArrayList;
import java.util.List;

public class CurriculumFragment extends BaseFragment<Curriculum1Presenter> implements Curriculum1Contract.View, loadingInterface {
    @BindView(R.id.tab_list)
    TabLayout tab;
    @BindView(R.id.viewPager_kt)
    ViewPager viewPager;
    @BindView(R.id.headText)
    TextView headText;
    @BindView(R.id.returnBtn)
    FontIconView returnBtn;
    @BindView(R.id.no_book_layout)
    FrameLayout no_book_layout;
    /**
     * Read in onAttach. init handles "0" to "5", and the endsWith tests here match those
     * one-character values by their last character.
     */
    private String thisType;
    /**
     * Built in init, and read by getFenlei and isHaveGz when filtering categories.
     */
    private List<String> bookList;//不同分类的对应的书籍
    @Override
    Curriculum1Presenter binPresenter() {
        // The presenter gets this fragment as its view, so results come back through getFenlei.
        return new Curriculum1Presenter(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.curriculum_fragment_layout;
    }

    public static CurriculumFragment newInstance(String type) {
        // The key "type" must match the one onAttach reads.
        Bundle args = new Bundle();
        args.putString("type",type);
        CurriculumFragment fragment = new CurriculumFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the arguments set by newInstance; a fragment built any other way has no bundle
        // here.
        thisType= getArguments().getString("type");
    }
    @Override
    protected void init() {
        // Sends the saved token with fixed arguments; the response arrives later through
        // getFenlei.
        mPresenter.getFenlei(getToken(),"0","","");
        // Of the handled types, only "0" ends in 0, so the return button is hidden only in that
        // section.
        if (thisType.endsWith("0")){
            returnBtn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(returnBtn, View.GONE);
        }
        bookList=new ArrayList<>();
        // Each case sets the header and the subject list. "5" leaves bookList empty, and an
        // unknown type leaves both the header and the list unchanged.
        switch (thisType){
            case "0":
                headText.setText("同步课堂");
                bookList.add("小学语文");
                bookList.add("小学数学");
                bookList.add("小学英语");
                bookList.add("初中语文");
                bookList.add("初中数学");
                bookList.add("初中英语");
                bookList.add("初中政治");
                bookList.add("初中历史");
                bookList.add("初中地理");
                bookList.add("初中物理");
                bookList.add("初中化学");
                bookList.add("初中生物");
                bookList.add("高中语文");
                bookList.add("高中数学");
                bookList.add("高中英语");
                bookList.add("高中政治");
                bookList.add("高中历史");
                bookList.add("高中地理");
                bookList.add("高中物理");
                bookList.add("高中化学");
                bookList.add("高中生物");
                break;
            case "1":
                headText.setText("小学同步视频专区");
                bookList.add("小学语文");
                bookList.add("小学数学");
                bookList.add("小学英语");
                break;
            case "2":
                headText.setText("初中同步视频专区");
                bookList.add("初中语文");
                bookList.add("初中数学");
                bookList.add("初中英语");
                bookList.add("初中政治");
                bookList.add("初中历史");
                bookList.add("初中地理");
                bookList.add("初中物理");
                bookList.add("初中化学");
                bookList.add("初中生物");
                break;
            case "3":
                headText.setText("高中同步视频专区");
                bookList.add("高中语文");
                bookList.add("高中数学");
                bookList.add("高中英语");
                bookList.add("高中政治");
                bookList.add("高中历史");
                bookList.add("高中地理");
                bookList.add("高中物理");
                bookList.add("高中化学");
                bookList.add("高中生物");
                break;
            // This list is the same as for "0", but getFenlei uses it for type "4" to exclude
            // matching categories, not to pick them.
            case "4":
                headText.setText("课外艺术培养专区");
                bookList.add("小学语文");
                bookList.add("小学数学");
                bookList.add("小学英语");
                bookList.add("初中语文");
                bookList.add("初中数学");
                bookList.add("初中英语");
                bookList.add("初中政治");
                bookList.add("初中历史");
                bookList.add("初中地理");
                bookList.add("初中物理");
                bookList.add("初中化学");
                bookList.add("初中生物");
                bookList.add("高中语文");
                bookList.add("高中数学");
                bookList.add("高中英语");
                bookList.add("高中政治");
                bookList.add("高中历史");
                bookList.add("高中地理");
                bookList.add("高中物理");
                bookList.add("高中化学");
                bookList.add("高中生物");
                break;
            case "5":
                headText.setText("图书馆");
                break;
        }
        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The return button finishes the whole host activity.
                getActivity().finish();
            }
        });

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void getFenlei(Object object) {
        // A null response skips all tab setup; an object of another type would throw
        // ClassCastException at this cast.
        FennleiEntity entity= (FennleiEntity) object;
        if (entity!=null) {
            List<tabEntity> lists = new ArrayList<>();
            // The tabs are linked before the adapter is set, so TabLayout follows the adapter's
            // pages once setAdapter runs.
            tab.setupWithViewPager(viewPager);
            // Type "5" (library) takes every category in server order.
            if (thisType.endsWith("5")){
                //图书馆 所有分类
                for (int i = 0; i < entity.getData().size(); i++) {
                    tabEntity tabEntity = new tabEntity();
                    tabEntity.setId(entity.getData().get(i).getId());
                    tabEntity.setName(entity.getData().get(i).getName());
                    lists.add(tabEntity);
                    tab.addTab(tab.newTab());
                }
            }else if (thisType.endsWith("4")){
                //课外艺术培养专区
                for (int i = 0; i < entity.getData().size(); i++) {
                    // Type "4" keeps only categories whose name is not a suffix of any bookList
                    // entry; for example "语文" ends "小学语文" and is dropped.
                    if (!isHaveGz(entity.getData().get(i).getName())){
                        tabEntity tabEntity = new tabEntity();
                        tabEntity.setId(entity.getData().get(i).getId());
                        tabEntity.setName(entity.getData().get(i).getName());
                        lists.add(tabEntity);
                        tab.addTab(tab.newTab());
                    }
                }
            }else {
                // Other types go in bookList order and take every category whose name is a suffix
                // of the entry. For type "0", a category "数学" matches "小学数学", "初中数学" and "高中数学",
                // so it is added three times.
                for (int i = 0; i < bookList.size(); i++) {
                    for (int j = 0; j < entity.getData().size(); j++) {
                        if (bookList.get(i).endsWith(entity.getData().get(j).getName())) {
                            tabEntity tabEntity = new tabEntity();
                            tabEntity.setId(entity.getData().get(j).getId());
                            tabEntity.setName(entity.getData().get(j).getName());
                            lists.add(tabEntity);
                            tab.addTab(tab.newTab());
                        }
                    }
                }
            }
            // If type "0" matched nothing, it falls back to all categories.
            if (thisType.endsWith("0") && lists.size()==0){
                for (int i = 0; i < entity.getData().size(); i++) {
                    tabEntity tabEntity = new tabEntity();
                    tabEntity.setId(entity.getData().get(i).getId());
                    tabEntity.setName(entity.getData().get(i).getName());
                    lists.add(tabEntity);
                    tab.addTab(tab.newTab());
                }
            }
            // Any type that still has no tabs falls back to all categories; with empty data the
            // list stays empty and the adapter gets no pages.
            if (lists.size()==0){
                for (int i = 0; i < entity.getData().size(); i++) {
                    tabEntity tabEntity = new tabEntity();
                    tabEntity.setId(entity.getData().get(i).getId());
                    tabEntity.setName(entity.getData().get(i).getName());
                    lists.add(tabEntity);
                    tab.addTab(tab.newTab());
                }
            }
            // The adapter receives the child fragment manager, the section type and this fragment
            // as its loadingInterface.
            CurriculumAdapter curriculumAdapter = new CurriculumAdapter( getChildFragmentManager(),thisType,this);
            curriculumAdapter.setDataAndType(lists);
            // ViewPager raises a limit below 1 to its default of 1, so neighbouring pages are
            // still kept.
            viewPager.setOffscreenPageLimit(0);
            viewPager.setAdapter(curriculumAdapter);
        }

    }

    /**
     * Returns true as soon as any bookList entry ends with name; for example "英语" matches "初中英语".
     * An empty bookList gives false.
     */
    private boolean isHaveGz(String name) {
        //判读item是否是关注栏目
        boolean isHave=false;
        for (int i = 0; i < bookList.size(); i++) {
            if (bookList.get(i).endsWith(name)){
                return true;
            }
        }
        return isHave;
    }

    @Override
    public void showMessage(String msg, String code) {

    }

    @Override
    public void loadingOk() {
        // tab is null after onDestroyView unbinds, so a late callback does nothing.
        if (tab != null) {
            tab.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tab, View.VISIBLE);
        }
    }


}
