/*
 * Shows the VIP products in a horizontal list and remembers which one the user tapped. init wires
 * the list and the open button, then asks the presenter for the first page. The presenter later
 * calls getVipPrice, which builds the adapter. Tapping a row stores its id and passes the tapped
 * position to the adapter; the open button then sends that id, if there is one, to
 * VipOpenActivity.
 */
package com.pro.lindasynchrony.Fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pro.lindasynchrony.Entity.VipListEntity;
import com.pro.lindasynchrony.Fragment.Vip.VipContract;
import com.pro.lindasynchrony.Fragment.Vip.VipPresenter;
import com.pro.lindasynchrony.R;
import com.pro.lindasynchrony.activity.VipOpen.VipOpenActivity;
import com.pro.lindasynchrony.adapter.OnClickItemPositionLinster;
import com.pro.lindasynchrony.adapter.vipOpendapter;
import com.pro.lindasynchrony.utils.IntentUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 会员 tab: lists the VIP products and opens VipOpenActivity on the chosen one to buy it.
 */
public class VipFragment extends BaseFragment<VipPresenter> implements VipContract.View, OnClickItemPositionLinster {
    private RecyclerView recyclerView;
    private vipOpendapter vipOpendapter;
    private String chosenId;  // the tapped product; none means the first row

    public static VipFragment newInstance() {
        Bundle args = new Bundle();
        VipFragment fragment = new VipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    VipPresenter binPresenter() {
        return new VipPresenter(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.vip_fragment_layout;
    }

    @Override
    protected void init() {
        recyclerView = getView().findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        getView().findViewById(R.id.open_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A fresh map is built on each click. It gets an "id" entry only after a row has
                // been tapped; otherwise it is sent empty.
                Map<String, Object> map = new HashMap<>();
                if (chosenId != null) {
                    map.put("id", chosenId);
                }
                IntentUtils.sendIntent(getActivity(), VipOpenActivity.class, map);
            }
        });
        // Same request as VipOpenActivity: type "1", first page of 20.
        mPresenter.getProductList("1", "1", "20");
    }

    @Override
    protected boolean isMainActivity() {
        return true;
    }

    @Override
    public void getVipPrice(Object data) {
        // The presenter passes the model's result object, and it is cast without a check, so the
        // model must deliver a VipListEntity for this url.
        VipListEntity vipListEntity = (VipListEntity) data;
        if (vipListEntity != null) {
            // Each reply builds a new adapter over getData().getLists() and replaces the previous
            // one on the list.
            vipOpendapter = new vipOpendapter(R.layout.vip_open_item, vipListEntity.getData().getLists(), getActivity());
            vipOpendapter.setOnClickItemPositionLinster(this);
            recyclerView.setAdapter(vipOpendapter);
        }
    }

    @Override
    public void OnClick(int viewId, int position, Object item) {
        // item is the tapped row's bean from the adapter's list; its id is what the open button
        // will send.
        chosenId = ((VipListEntity.DataBean.ListsBean) item).getId();
        vipOpendapter.setClickPosition(position);
        // Redraws every row, so both the old and the new clicked positions update.
        vipOpendapter.notifyDataSetChanged();
    }

    @Override
    public void OnClick(int viewId, Object item) {
    }
}
