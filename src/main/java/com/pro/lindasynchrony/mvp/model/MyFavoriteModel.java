/*
 * Builds the requests that list the user's favorites by type and that remove favorites, passing
 * each fresh map with its path to the inherited sendPostHashMap.
 */
package com.pro.lindasynchrony.mvp.model;

import android.os.Handler;

import com.pro.lindasynchrony.activity.myFavorite.MyFavoriteContract;

import java.util.HashMap;
import java.util.Map;

public class MyFavoriteModel extends BaseModel implements MyFavoriteContract.Model {

    public MyFavoriteModel(Handler handler) {
        super(handler);
    }


    @Override
    public void getMyshouC(String userKey, String type) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        map.put("type",type);
        sendPostHashMap(map, "/account/favorites");
    }

    @Override
    public void deletMysc(String userKey, String itemId) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userKey);
        // itemId goes under ids unchanged, the same key HomeModel.deletBookItem uses for bookrack
        // removals.
        map.put("ids",itemId);
        sendPostHashMap(map, "/account/remove_favorites");
    }
}
