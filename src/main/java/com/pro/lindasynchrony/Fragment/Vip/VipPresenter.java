/*
 * Presenter for VipFragment. It builds a VipModel on the handler it is given, forwards
 * product-list requests to it, and routes the model's handler messages back to the fragment by
 * their url.
 */
package com.pro.lindasynchrony.Fragment.Vip;

import android.os.Handler;
import android.os.Message;

import com.pro.lindasynchrony.Fragment.VipFragment;
import com.pro.lindasynchrony.mvp.model.VipModel;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;

public class VipPresenter extends BasePresenter<VipModel, VipFragment> {

    public VipPresenter(VipFragment mView) {
        super(mView);
    }

    @Override
    public VipModel binModel(Handler handler) {
        return new VipModel(handler);
    }

    @Override
    public void modelResponse(Message message) {
        // Every message must carry a "url" entry in its data Bundle; without one, get returns null
        // and toString throws.
        String url = message.getData().get("url").toString();
        // what: 1 成功, 2 失败
        switch (url) {
            // Other urls are ignored, and so are what values other than 1 and 2.
            case "/products/get_lists":
                switch (message.what) {
                    case 1:
                        mView.getVipPrice(message.obj);
                        break;
                    case 2:
                        mView.showMessage(message.obj.toString());
                        break;
                }
                break;
        }
    }

    public void getProductList(String type, String page, String limit) {
        mModel.productList(type, page, limit);
    }
}
