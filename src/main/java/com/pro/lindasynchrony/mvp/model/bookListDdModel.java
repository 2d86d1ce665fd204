/*
 * Provides the book-list screen's one request, a paged /book/get_lists query filtered by
 * category_id, s_type and attr. It uses the same six keys as CurriculumModel.booList.
 */
package com.pro.lindasynchrony.mvp.model;

import android.os.Handler;

import com.pro.lindasynchrony.activity.bookListDd.bookListDdContract;

import java.util.HashMap;
import java.util.Map;

public class bookListDdModel extends BaseModel implements bookListDdContract.Model {

    public bookListDdModel(Handler handler) {
        super(handler);
    }


    @Override
    public void booList(String userkey, String category_id, String s_type, String page, String limit, String attr) {
        Map<String,String> map = new HashMap<>();
        map.put("userkey",userkey);
        map.put("category_id",category_id);
        map.put("s_type",s_type);
        // page and limit are passed through as strings with no range check here.
        map.put("page",page);
        map.put("limit",limit);
        map.put("attr",attr);
        sendPostHashMap(map, "/book/get_lists");
    }
}
