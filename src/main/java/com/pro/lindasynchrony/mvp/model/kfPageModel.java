/*
 * Implements bookListDdContract.Model over BaseModel, passing the Handler to its constructor; its
 * booList builds no map and calls nothing.
 */
package com.pro.lindasynchrony.mvp.model;

import android.os.Handler;

import com.pro.lindasynchrony.activity.bookListDd.bookListDdContract;

public class kfPageModel extends BaseModel implements bookListDdContract.Model {

    public kfPageModel(Handler handler) {
        super(handler);
    }


    @Override
    public void booList(String userkey, String category_id, String s_type, String page, String limit, String attr) {

    }
}
