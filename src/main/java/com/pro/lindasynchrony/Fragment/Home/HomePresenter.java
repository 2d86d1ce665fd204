/*
 * Presenter for HomeFragment that forwards home-screen requests to a HomeModel and routes the
 * replies back to the fragment. Most request methods pass their string arguments straight to the
 * model. modelResponse then matches the message's url entry against ten endpoint paths. For that
 * endpoint it calls the matching view method on what 1, or shows error text on what 2. getTest is
 * the one request that skips the model: it posts through OkHTTPManger and only logs the outcome.
 */
package com.pro.lindasynchrony.Fragment.Home;

import android.os.Handler;
import android.os.Message;

import com.pro.lindasynchrony.Fragment.HomeFragment;
import com.pro.lindasynchrony.mvp.model.HomeModel;
import com.pro.lindasynchrony.mvp.presenter.BasePresenter;
import com.pro.lindasynchrony.okhttp.MyDataCallBack;
import com.pro.lindasynchrony.okhttp.OkHTTPManger;
import com.pro.lindasynchrony.utils.LogPrint;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class HomePresenter extends BasePresenter<HomeModel, HomeFragment> {

    public HomePresenter(HomeFragment mView) {
        super(mView);
    }

    @Override
    public HomeModel binModel(Handler handler) {
        // Each call builds a new HomeModel bound to the given Handler.
        return new HomeModel(handler);
    }

    @Override
    public void modelResponse(Message message) {
        // Each message must carry a url entry in its data bundle, and a path not listed below, or
        // a what value other than 1 or 2, is ignored.
        String url=message.getData().get("url").toString();
        // what: 1 成功, 2 失败
        switch (url) {
            // Ad replies go to getAdData, and as in all but two branches here, a failure passes
            // the url together with the error text.
            case "/ad/get_ad":
                switch (message.what) {
                    case 1:
                        mView.getAdData(message.obj);
                        break;
                    case 2:
                        mView.showMessage(url,message.obj.toString());
                        break;
                }
                break;
            case "/book/kwk_top":
                switch (message.what) {
                    case 1:
                        mView.getBookKwKfData(message.obj);
                        break;
                    case 2:
                        mView.showMessage(url,message.obj.toString());
                        break;
                }
                break;
            case "/book/get_books_by_grade":
                switch (message.what) {
                    case 1:
                        mView.getTuij(message.obj);
                        break;
                    case 2:
                        mView.showMessage(url,message.obj.toString());
                        break;
                }
                break;
            case "/account/bookrack":
                switch (message.what) {
                    case 1:
                        mView.getBookRackList(message.obj);
                        break;
                    case 2:
                        mView.showMessage(url,message.obj.toString());
                        break;
                }
                break;
            case "/account/remove_bookrack":
                switch (message.what) {
                    case 1:
                        mView.deletBookItem(message.obj);
                        break;
                    case 2:
                        mView.showMessage(url,message.obj.toString());
                        break;
                }
                break;
            case "/book/top":
                switch (message.what) {
                    case 1:
                        mView.getBookTop(message.obj);
                        break;
                    case 2:
                        mView.showMessage(url,message.obj.toString());
                        break;
                }
                break;
            case "/account/info":
                switch (message.what) {
                    case 1:
                        mView.getUsersInfo(message.obj);
                        break;
                    case 2:
                        mView.showMessage(url,message.obj.toString());
                        break;
                }
                break;
            case "/version/get_version":
                switch (message.what) {
                    case 1:
                        mView.getVersionCode(message.obj);
                        break;
                    case 2:
                        mView.showMessage(url,message.obj.toString());
                        break;
                }
                break;
            case "/conf/get_show":
                switch (message.what) {
                    case 1:
                        mView.isShow(message.obj);
                        break;
                    case 2:
                        // For the display-flag and download-link endpoints, the failure text goes
                        // to the one-argument showMessage without the url.
                        mView.showMessage(message.obj.toString());
                        break;
                }
                break;
            case "/course/down_click_book":
                switch (message.what) {
                    case 1:
                        mView.showDownLoadUrl(message.obj);
                        break;
                    case 2:
                        mView.showMessage(message.obj.toString());
                        break;
                }
                break;
        }

    }

    /*获取推广列表*/
    public void getAdList(String adIndex){
        // The ad index is forwarded to the model unchanged, and no empty or null check is made
        // here.
        mModel.getAdList( adIndex);
    }
    /*获取置顶的两本书中*/
    public void getTopByApp(String appId,String appName){
        mModel.getTopByApp(appId,appName);
    }

    /**
     * page and limit stay strings, so the caller must format them, and no range check is done.
     */
    public void getBookkwkTop(String userKey,String page,String limit){
        mModel.getBookkwkTop(userKey,page,limit);
    }

    /*获取用户信息*/
    public void getUserMsg(String userKey) {
        mModel.getUserMsg(userKey);
    }

    /*请求书籍列表*/
    public void getBookRackList(String userKey,String sType) {
        mModel.getBookRackList(userKey,sType);
    }

    /*删除书架中的书籍*/
    public void deletBookItem(String userKey, String bookIdList) {
        // The id list string is passed through as is, so its separator format is settled between
        // the caller and the model.
        mModel.deletBookItem(userKey,bookIdList);
    }

    public void downLoadUrl(String userKey,String bookId) {
        mModel.downLoadUrl(userKey,bookId);
    }

    /*自定义测试接口请求*/
    public void getTest(String url, Map<String,String> params){
        // Posts params to the given url through OkHTTPManger.getInstance(), bypassing mModel and
        // modelResponse, so neither success nor failure ever reaches the fragment.
        OkHTTPManger.getInstance().postAsynBackString(url, params, new MyDataCallBack() {
            @Override
            public void onBefore(Request request) {
                // Logs the request object through LogPrint's error channel.
                LogPrint.printError("请求参数"+request);

            }

            @Override
            public void requestSuccess(Object result) {
                LogPrint.printError("接口结果："+result);
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // The failure log joins the request and the exception message with no separator.
                LogPrint.printError( "接口异常："+request+e.getMessage());
            }

            // This callback is left empty, so no work runs here.
            @Override
            public void onAfter() {

            }
        });
    }


    /*推荐*/
    public void getTuij(String userKey,String grade,String page,String limit){
        // grade, page and limit go to the model exactly as given.
        mModel.getTuij(userKey,grade,page,limit);
    }

    /*儿童排行榜*/
    public void getBookTop(String userKey,String type,String page,String limit){
        // The presenter's getBookTop maps onto the model method named bookTop, with arguments in
        // the same order.
        mModel.bookTop(userKey,type,page,limit);
    }


    public void getVersionCode(String userKey,String type){
        mModel.getVersionCode(userKey,type);
    }


    /**
     * appName is the only input, and it is forwarded to the model's isShow request, which carries
     * no get prefix.
     */
    public void getIsShow(String appName){
        mModel.isShow(appName);
    }

}
