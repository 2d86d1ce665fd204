/*
 * Collects the home screen's requests: ads, category tops, book rankings and grade lists, the
 * user's bookrack, account info, /conf/get_show and version lookup. Every method follows one
 * shape: it fills a new HashMap with its arguments under server field names and passes that map
 * with an endpoint path to BaseModel's sendPostHashMap. Because nothing is kept on the instance,
 * calls are independent of each other and of their order.
 */
package com.pro.lindasynchrony.mvp.model;

import android.os.Handler;

import com.pro.lindasynchrony.Fragment.Home.HomeContract;

import java.util.HashMap;
import java.util.Map;

public class HomeModel extends BaseModel implements HomeContract.Model {

    public HomeModel(Handler handler) {
        super(handler);
    }

    @Override
    public void getAdList(String adIndex) {
        Map<String,String> map = new HashMap<>();
        // adIndex is stored under the key ad_index, and it is the map's only entry.
        map.put("ad_index",adIndex);
        sendPostHashMap(map, "/ad/get_ad");
    }

    /**
     * Unlike CurriculumModel.getCategoryLists, the caller supplies the app id and name, which are
     * keyed app_id and appname.
     */
    @Override
    public void getTopByApp(String appId, String appName) {
        Map<String,String> map = new HashMap<>();
        map.put("app_id",appId);
        map.put("appname",appName);
        sendPostHashMap(map, "/category/get_top_by_app");
    }

    @Override
    public void getBookkwkTop( String userKey,String page, String limit) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        // page and limit stay strings and are not checked here; getTuij and bookTop take them the
        // same way.
        map.put("page",page);
        map.put("limit",limit);
        sendPostHashMap(map, "/book/kwk_top");
    }

    @Override
    public void getBookRackList(String userKey, String sType) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        map.put("s_type",sType);
        sendPostHashMap(map, "/account/bookrack");
    }

    @Override
    public void deletBookItem(String userKey, String itemId) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        // The itemId string goes under the key ids unchanged, the same key
        // MyFavoriteModel.deletMysc uses.
        map.put("ids",itemId);
        sendPostHashMap(map, "/account/remove_bookrack");
    }

    @Override
    public void downLoadUrl(String userKey, String bookId) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        map.put("book_id",bookId);
        sendPostHashMap(map, "/course/down_click_book");
    }

    @Override
    public void isShow(String appName) {
        Map<String,String> map = new HashMap<>();
        // The key here is name, not appname as in getTopByApp.
        map.put("name",appName);
        sendPostHashMap(map, "/conf/get_show");
    }

    @Override
    public void getUserMsg(String userKey) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        // Uses the same map and path as MyModel.getUserMsg.
        sendPostHashMap(map, "/account/info");
    }

    @Override
    public void getTuij(String userKey, String grade,String page, String limit) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        map.put("grade",grade);
        map.put("page",page);
        map.put("limit",limit);
        sendPostHashMap(map, "/book/get_books_by_grade");
    }

    @Override
    public void bookTop(String userKey, String type,String page, String limit) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        map.put("type",type);
        map.put("page",page);
        map.put("limit",limit);
        sendPostHashMap(map, "/book/top");
    }

    @Override
    public void getVersionCode(String userKey, String type) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        map.put("type",type);
        sendPostHashMap(map, "/version/get_version");
    }

}
