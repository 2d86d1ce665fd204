/*
 * Builds the parameter maps for the /account/chpwd password change, which carries phone, passwd
 * and a code, and for the /phone/get_code request, passing each map with its path to the inherited
 * sendPostHashMap.
 */
package com.pro.lindasynchrony.mvp.model;

import android.os.Handler;

import com.pro.lindasynchrony.activity.ForgetPassWord.ForgetPassWordContract;

import java.util.HashMap;
import java.util.Map;

public class ForgetPassWordModel extends BaseModel implements ForgetPassWordContract.Model {

    public ForgetPassWordModel(Handler handler) {
        super(handler);
    }


    @Override
    public void updateLoginPassWord(String phone, String passwd,String code) {
        Map<String,String> map = new HashMap<>();
        map.put("phone",phone);
        map.put("passwd",passwd);
        map.put("code",code);
        sendPostHashMap(map, "/account/chpwd");
    }

    @Override
    public void getCode(String phone) {
        Map<String,String> map = new HashMap<>();
        map.put("phone",phone);
        sendPostHashMap(map, "/phone/get_code");
    }
}
