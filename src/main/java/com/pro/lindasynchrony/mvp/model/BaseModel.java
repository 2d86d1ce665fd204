/*
 * Sends form posts and image uploads through the shared OkHTTPManger and turns each reply into an
 * Android Handler message for the screen that owns this model. A subclass fills a parameter map
 * and calls sendPostHashMap or sendFileUp with an endpoint path. On success the body goes to
 * getHttpEntity, which picks a fastjson entity class by that path and sends what=1 with the entity
 * or what=2 with the server's message, with the path stored under "url" in the message bundle.
 * Transport failures send what=2 with a fixed error text. The Handler given to the constructor
 * receives these messages until onDestroy clears it, after which they are dropped.
 */
package com.pro.lindasynchrony.mvp.model;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.pro.lindasynchrony.App;
import com.pro.lindasynchrony.Entity.BookListEntity;
import com.pro.lindasynchrony.Entity.BookkwkEntity;
import com.pro.lindasynchrony.Entity.ByIdBookEntity;
import com.pro.lindasynchrony.Entity.ClickBookEntity;
import com.pro.lindasynchrony.Entity.FennleiEntity;
import com.pro.lindasynchrony.Entity.MyPlayerEntity;
import com.pro.lindasynchrony.Entity.MyscEntity;
import com.pro.lindasynchrony.Entity.OrderEntity;
import com.pro.lindasynchrony.Entity.SuccessCodeEntity;
import com.pro.lindasynchrony.Entity.UpFileEntity;
import com.pro.lindasynchrony.Entity.UserMsgEntity;
import com.pro.lindasynchrony.Entity.VersionEntity;
import com.pro.lindasynchrony.Entity.VideoListEntity;
import com.pro.lindasynchrony.Entity.VipListEntity;
import com.pro.lindasynchrony.Entity.bannerEntity;
import com.pro.lindasynchrony.Entity.downLoadEntity;
import com.pro.lindasynchrony.Entity.isShowEntity;
import com.pro.lindasynchrony.Entity.ktEntity;
import com.pro.lindasynchrony.Entity.myBuyEntity;
import com.pro.lindasynchrony.Entity.requesSuccessfulEntity;
import com.pro.lindasynchrony.Entity.tbVedioEntity;
import com.pro.lindasynchrony.EventBus.C;
import com.pro.lindasynchrony.EventBus.Event;
import com.pro.lindasynchrony.EventBus.EventBusUtil;
import com.pro.lindasynchrony.okhttp.MyDataCallBack;
import com.pro.lindasynchrony.okhttp.OkHTTPManger;
import com.pro.lindasynchrony.utils.LogPrint;
import com.pro.lindasynchrony.utils.SharePreferencefHelper;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * Subclasses pass their Handler to the constructor and implement screen-specific request methods
 * that end in sendPostHashMap; the only state kept here is the Handler and the static counter.
 */
public abstract class BaseModel {
    /**
     * Target for every reply message; once onDestroy sets it to null, the send helpers below
     * silently do nothing.
     */
    private Handler mHandler;
    /**
     * The Handler decides which thread processes the replies, since a Handler delivers messages on
     * its own Looper.
     */
    public BaseModel(Handler handler){
        this.mHandler = handler;
    }
    /**
     * Static, so it is shared by every model instance. The untagged sendPostHashMap adds one
     * before posting and removes one in its success or failure callback: two posts in flight give
     * 2, and one reply brings it back to 1. The tagged overload leaves it unchanged.
     */
    public static int pendingRequestCount;
    /**
     * Call when the owning screen goes away. Requests already posted are not cancelled and their
     * callbacks still run, but their messages are dropped by the null check in the send helpers.
     */
    public void onDestroy(){
        mHandler = null;
    }

    /**
     * Handler 发送msg
     *
     * @param msg
     */
    public void sendMessage(Message msg) {
        // Reading the field once into a local means the null check and the send use the same
        // reference, even if onDestroy clears the field in between.
        Handler mHandler = this.mHandler;
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }

    /**
     * handler 延时发送msg
     *
     * @param msg         延时msg
     * @param delayMillis 延时毫秒
     */
    public void sendMessageDelayed(Message msg, long delayMillis) {
        // Same local-copy guard as sendMessage; the delay is passed straight to
        // Handler.sendMessageDelayed.
        Handler mHandler = this.mHandler;
        if (mHandler != null) {
            mHandler.sendMessageDelayed(msg, delayMillis);
        }
    }
    /**
     * Sends only the what code with no bundle, so a receiver cannot read a "url" value from this
     * message.
     */
    public void sendEmptyMessage(int what) {
        Handler mHandler = this.mHandler;
        if (mHandler != null) {
            mHandler.sendEmptyMessage(what);
        }
    }
    /**
     * 发送图片信息
     */
    public void sendFileUp(final String url, File file, String userkey) {
        // The extra fields are fixed to type=images plus the caller's userkey; the file itself is
        // handed to doPicTaskInfo alongside them.
        Map<String, String> params = new ArrayMap<>();
        params.put("type", "images");
        params.put("userkey", userkey);
        //发送图像数据
        OkHTTPManger.getInstance().doPicTaskInfo(url, file, params,
                new MyDataCallBack() {

                    @Override
                    public void onBefore(Request request) {
                        // onBefore only logs the outgoing request, and onAfter does nothing.
                        LogPrint.printError("请求参数" + request);
                    }

                    @Override
                    public void onAfter() {

                    }
                    //请求成功
                    @Override
                    public void requestSuccess(Object o) {
                        LogPrint.printError(url + "接口结果：" + o);
                        // A successful upload is routed by the url argument. A Handler message
                        // therefore appears only when url is one of the paths in getHttpEntity,
                        // such as "/uploads/oss_upload", whose reply is parsed into UpFileEntity.
                        getHttpEntity(o.toString(), url);
                    }
                    //请求失败
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        // A failed upload reaches the Handler as what=2, like a failed form post;
                        // the counter is not touched.
                        LogPrint.printError("接口异常：" + request + e.getMessage());
                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        msg.setData(bundle);
                        msg.what = 2;
                        msg.obj = "接口异常";
                        sendMessage(msg);
                    }
                });
    }
    /**
     * 发送数据
     *
     * @param params
     * @param url
     */
    public void sendPostHashMap(Map<String, String> params, final String url) {
        // Counted before the call, so the counter already covers the request while it is in
        // flight; the success or failure callback below takes it back.
        pendingRequestCount ++;
        // The anonymous callback captures url, which is how the reply is later matched to its
        // endpoint in getHttpEntity.
        OkHTTPManger.getInstance().postAsynBackString(url, params, new MyDataCallBack() {
            @Override
            public void onBefore(Request request) {
                LogPrint.printError("请求参数" + request);

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void requestSuccess(Object o) {
                // The decrement happens before dispatch. A Handler that reads pendingRequestCount
                // while processing this reply therefore already sees the request as finished.
                pendingRequestCount--;
                LogPrint.printError(url+" ----> 接口结果：" + o);
                getHttpEntity(o.toString(), url);
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                pendingRequestCount--;
                LogPrint.printError("接口异常：" + request + e.getMessage());
                // A new Message is built for each reply because Android does not allow a Message
                // that is already queued to be sent again. Transport errors carry a fixed text
                // instead of a server message and skip otherLogin, so they never clear the stored
                // login.
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                msg.setData(bundle);
                msg.what = 2;
                msg.obj = "接口异常";
                sendMessage(msg);
            }
        });
    }
    /**
     * This overload posts through postAsynRequireJson and only logs in both callbacks. It sends no
     * Handler message, does not parse the reply and does not change pendingRequestCount.
     */
    public void sendPostHashMap( int requestTag,Map<String, String> params, final String url) {
        OkHTTPManger.getInstance().postAsynRequireJson(url, params, new MyDataCallBack() {
            @Override
            public void onBefore(Request request) {
                LogPrint.printError("请求参数" + request);

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void requestSuccess(Object o) {
                LogPrint.printError(url+" ----> 接口结果：" + o);

            }

            @Override
            public void requestFailure(Request request, IOException e) {
                LogPrint.printError("接口异常：" + request + e.getMessage());

            }
        });
    }
    /**
     * 处理各个接口返回数据
     * @param json json
     * @param url 接口标识地址
     */
    private void getHttpEntity(String json, String url) {

        // One Message per reply, prefilled with the endpoint path under "url" so the Handler can
        // tell which request answered. Cases that send nothing, such as "/course/click" or an
        // unknown path, simply drop it.
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        msg.setData(bundle);
        // Dispatch is by exact path string. Each handled case parses the body with fastjson into
        // its own entity class, then sends what=1 with obj set to the entity on code 200, or
        // what=2 with obj set to the server message otherwise, followed by otherLogin. An endpoint
        // without a case here gets its replies ignored.
        switch (url) {
            // Reply to the code request; SuccessCodeEntity is also used for "/account/logout".
            case "/phone/get_code":
                SuccessCodeEntity messageEntity = JSON.parseObject(json, SuccessCodeEntity.class);
                // The body's code field equal to 200 is the only success test, so an HTTP reply
                // that arrives fine but carries any other code still counts as failure.
                if (messageEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = messageEntity;
                    sendMessage(msg);
                } else {
                    // A failure carries just the server's message string, not the entity, so the
                    // receiver gets none of the entity's other fields.
                    msg.what = 2;
                    msg.obj = messageEntity.getMessage();
                    sendMessage(msg);
                    // otherLogin runs after the failure message is queued, and every failing case
                    // below does the same.
                    otherLogin(messageEntity.getMessage());
                }
                break;
            // register, info, login and chpwd all parse into UserMsgEntity, so a receiver must
            // check the "url" bundle value to tell them apart.
            case "/account/register":
                UserMsgEntity userMsgEntity = JSON.parseObject(json, UserMsgEntity.class);
                if (userMsgEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = userMsgEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = userMsgEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(userMsgEntity.getMessage());
                }
                break;
            // Same UserMsgEntity shape as register; only the url in the bundle differs.
            case "/account/info":
                UserMsgEntity infoEntity = JSON.parseObject(json, UserMsgEntity.class);
                if (infoEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = infoEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = infoEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(infoEntity.getMessage());
                }
                break;
            case "/account/login":
                UserMsgEntity loginEntity = JSON.parseObject(json, UserMsgEntity.class);
                if (loginEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = loginEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = loginEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(loginEntity.getMessage());
                }
                break;
            case "/account/chpwd":
                UserMsgEntity chpwdEntity = JSON.parseObject(json, UserMsgEntity.class);
                if (chpwdEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = chpwdEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = chpwdEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(chpwdEntity.getMessage());
                }
                break;
            case "/account/change_info":
                // requesSuccessfulEntity is shared by change_info, add_favorites,
                // remove_favorites, add_bookrack, remove_bookrack and delete_click.
                requesSuccessfulEntity requesSuccessfulEntity = JSON.parseObject(json, requesSuccessfulEntity.class);
                if (requesSuccessfulEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = requesSuccessfulEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = requesSuccessfulEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(requesSuccessfulEntity.getMessage());
                }
                break;
            case "/account/favorites":
                // The favorites list parses into MyscEntity, unlike the add and remove favorite
                // calls.
                MyscEntity myscEntity = JSON.parseObject(json, MyscEntity.class);
                if (myscEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = myscEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = myscEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(myscEntity.getMessage());
                }
                break;
            case "/account/bookrack":
                // The bookrack list parses into BookListEntity.
                BookListEntity bookListEntity = JSON.parseObject(json, BookListEntity.class);
                if (bookListEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = bookListEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = bookListEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(bookListEntity.getMessage());
                }
                break;
            case "/account/add_favorites":
                requesSuccessfulEntity addFavoritesEntity = JSON.parseObject(json, requesSuccessfulEntity.class);
                if (addFavoritesEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = addFavoritesEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = addFavoritesEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(addFavoritesEntity.getMessage());
                }
                break;
            case "/account/remove_favorites":
                requesSuccessfulEntity removeFavoritesEntity = JSON.parseObject(json, requesSuccessfulEntity.class);
                if (removeFavoritesEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = removeFavoritesEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = removeFavoritesEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(removeFavoritesEntity.getMessage());
                }
                break;
            case "/account/add_bookrack":
                requesSuccessfulEntity addBookrackEntity = JSON.parseObject(json, requesSuccessfulEntity.class);
                if (addBookrackEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = addBookrackEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = addBookrackEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(addBookrackEntity.getMessage());
                }
                break;
            case "/account/remove_bookrack":
                requesSuccessfulEntity removeBookrackEntity = JSON.parseObject(json, requesSuccessfulEntity.class);
                if (removeBookrackEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = removeBookrackEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = removeBookrackEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(removeBookrackEntity.getMessage());
                }
                break;
            case "/course/my_play":
                // Here the raw body is logged again before parsing, in addition to the log in the
                // request callback.
                LogPrint.printError(json);
                MyPlayerEntity myPlayerEntity = JSON.parseObject(json, MyPlayerEntity.class);
                if (myPlayerEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = myPlayerEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = myPlayerEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(myPlayerEntity.getMessage());
                }
                break;
            case "/course/get_lists":
                // The course list parses into VideoListEntity.
                VideoListEntity videoListEntity = JSON.parseObject(json, VideoListEntity.class);
                if (videoListEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = videoListEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = videoListEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(videoListEntity.getMessage());
                }
                break;
            case "/account/logout":
                // Logout reuses SuccessCodeEntity. This method clears no local state on success;
                // only otherLogin does so, on a matching failure message.
                SuccessCodeEntity successCode = JSON.parseObject(json, SuccessCodeEntity.class);
                if (successCode.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = successCode;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = successCode.getMessage();
                    sendMessage(msg);
                    otherLogin(successCode.getMessage());
                }
                break;
            case "/version/get_version":
                // The version check parses into VersionEntity.
                VersionEntity versionEntity = JSON.parseObject(json, VersionEntity.class);
                if (versionEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = versionEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = versionEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(versionEntity.getMessage());
                }
                break;
            case "/ad/get_ad":
                // The ad reply parses into bannerEntity.
                bannerEntity bannerEntity = JSON.parseObject(json, bannerEntity.class);
                if (bannerEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = bannerEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = bannerEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(bannerEntity.getMessage());
                }
                break;
            case "/conf/get_show":
                // The show-config reply parses into isShowEntity.
                isShowEntity showEntity = JSON.parseObject(json, isShowEntity.class);
                if (showEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = showEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = showEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(showEntity.getMessage());
                }
                break;
            case "/products/get_lists":
                // The product list parses into VipListEntity.
                VipListEntity vipListEntity = JSON.parseObject(json, VipListEntity.class);
                if (vipListEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = vipListEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = vipListEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(vipListEntity.getMessage());
                }
                break;
            case "/category/get_lists":
                // Both category endpoints, this one and get_lists_by_app, parse into
                // FennleiEntity.
                FennleiEntity fennleiEntity = JSON.parseObject(json, FennleiEntity.class);
                if (fennleiEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = fennleiEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = fennleiEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(fennleiEntity.getMessage());
                }
                break;
            case "/category/get_lists_by_app":
                FennleiEntity fennleiAppEntity = JSON.parseObject(json, FennleiEntity.class);
                if (fennleiAppEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = fennleiAppEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = fennleiAppEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(fennleiAppEntity.getMessage());
                }
                break;
            case "/book/kwk_top":
                // BookkwkEntity is shared by kwk_top, get_books_by_grade and top.
                BookkwkEntity bookkwkEntity = JSON.parseObject(json, BookkwkEntity.class);
                if (bookkwkEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = bookkwkEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = bookkwkEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(bookkwkEntity.getMessage());
                }
                break;
            case "/book/get_lists":
                // The book list parses into ktEntity, not into the BookkwkEntity used by the other
                // book endpoints.
                ktEntity ktentity = JSON.parseObject(json, ktEntity.class);
                if (ktentity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = ktentity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = ktentity.getMessage();
                    sendMessage(msg);
                    otherLogin(ktentity.getMessage());
                }
                break;

            case "/book/get_books_by_grade":
                BookkwkEntity bookGradEntity = JSON.parseObject(json, BookkwkEntity.class);
                if (bookGradEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = bookGradEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = bookGradEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(bookGradEntity.getMessage());
                }
                break;
            case "/book/top":
                BookkwkEntity bookTopEntity = JSON.parseObject(json, BookkwkEntity.class);
                if (bookTopEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = bookTopEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = bookTopEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(bookTopEntity.getMessage());
                }
                break;
            case "/course/get_click_lists":
                // The click list parses into ClickBookEntity.
                ClickBookEntity clickBookEntity = JSON.parseObject(json, ClickBookEntity.class);
                if (clickBookEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = clickBookEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = clickBookEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(clickBookEntity.getMessage());
                }
                break;
            case "/book/get_lists_by_ids":
                // The by-ids lookup parses into ByIdBookEntity.
                ByIdBookEntity byIdBook = JSON.parseObject(json, ByIdBookEntity.class);
                if (byIdBook.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = byIdBook;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = byIdBook.getMessage();
                    sendMessage(msg);
                    otherLogin(byIdBook.getMessage());
                }
                break;
            case "/course/click_to_video":
                // The click-to-video reply parses into tbVedioEntity.
                tbVedioEntity tbVedioEntity = JSON.parseObject(json, tbVedioEntity.class);
                if (tbVedioEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = tbVedioEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = tbVedioEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(tbVedioEntity.getMessage());
                }
                break;
            case "/uploads/oss_upload":
                // This is where replies from sendFileUp land when it is given this path; they
                // parse into UpFileEntity.
                UpFileEntity fileUpLoad = JSON.parseObject(json, UpFileEntity.class);
                if (fileUpLoad.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = fileUpLoad;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = fileUpLoad.getMessage();
                    sendMessage(msg);
                    otherLogin(fileUpLoad.getMessage());
                }
                break;
            case "/course/down_click_book":
                // The down_click_book reply parses into downLoadEntity.
                downLoadEntity downLoadEntity = JSON.parseObject(json, downLoadEntity.class);
                if (downLoadEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = downLoadEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = downLoadEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(downLoadEntity.getMessage());
                }
                break;
            case "/course/delete_click":
                // delete_click uses requesSuccessfulEntity, like the other add and remove calls.
                requesSuccessfulEntity deleteClickEntity = JSON.parseObject(json, requesSuccessfulEntity.class);
                if (deleteClickEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = deleteClickEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = deleteClickEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(deleteClickEntity.getMessage());
                }
                break;
            // Only logged: no entity is parsed and no message is sent, so the Handler hears
            // nothing for this path.
            case "/course/click":
                LogPrint.printError("视频点击"+json);
                break;
            case "/order/get_lists":
                LogPrint.printError("我的订单"+json);
                // The order list is logged with a prefix and parses into myBuyEntity.
                myBuyEntity myBuy= JSON.parseObject(json, myBuyEntity.class);
                if (myBuy.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = myBuy;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = myBuy.getMessage();
                    sendMessage(msg);
                    otherLogin(myBuy.getMessage());
                }
                break;
            case "/order/add":
                LogPrint.printError("下单接口"+json);
                // OrderEntity is shared by order add, pay and change_payment.
                OrderEntity orderEntity = JSON.parseObject(json, OrderEntity.class);
                if (orderEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = orderEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = orderEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(orderEntity.getMessage());
                }
                break;
            case "/order/pay":
                OrderEntity payEntity = JSON.parseObject(json, OrderEntity.class);
                if (payEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = payEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = payEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(payEntity.getMessage());
                }
                break;
            case "/order/change_payment":
                OrderEntity changePaymentEntity = JSON.parseObject(json, OrderEntity.class);
                if (changePaymentEntity.getCode() == 200) {
                    msg.what = 1;
                    msg.obj = changePaymentEntity;
                    sendMessage(msg);
                } else {
                    msg.what = 2;
                    msg.obj = changePaymentEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(changePaymentEntity.getMessage());
                }
                break;
            // Any other path sends nothing, so a new endpoint needs its own case above.
            default:
                break;
        }
    }
    /**
     * Acts only when the server message contains the text saying the account is already logged in
     * on another device. It then blanks the "usersMsg" and "token" preference entries and posts
     * REFRESH_USERMESG on the event bus; any other failure message changes nothing.
     */
    private void otherLogin(String message) {
        if (message.contains("账号已在其它设备上登录")) {
            // Both entries are written through App.context, the application-wide context, so the
            // change outlives the current screen.
            SharePreferencefHelper.setStringData(App.context, "usersMsg", "");
            SharePreferencefHelper.setStringData(App.context, "token", "");
            EventBusUtil.sendEvent(new Event<>(C.EventCode.REFRESH_USERMESG));
        }
    }
}
