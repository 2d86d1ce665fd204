/*
 * Prepares the login and verification-code requests. Both login methods post to /account/login and
 * differ in the type value and the credential field: type "1" carries passwd, and type "2" carries
 * code.
 */
package com.pro.lindasynchrony.mvp.model;

import android.os.Handler;

import com.pro.lindasynchrony.activity.Login.LoginContract;

import java.util.HashMap;
import java.util.Map;

public class LoginModel extends BaseModel implements LoginContract.Model {

    public LoginModel(Handler handler) {
        super(handler);
    }

    @Override
    public void passWordLogin(String phone, String passwd) {
        Map<String,String> map = new HashMap<>();
        map.put("type","1");
        map.put("phone",phone);
        map.put("passwd",passwd);
        sendPostHashMap(map, "/account/login");
    }

    @Override
    public void phoneLogin(String phone, String code) {
        Map<String,String> map = new HashMap<>();
        map.put("type","2");
        map.put("phone",phone);
        map.put("code",code);
        sendPostHashMap(map, "/account/login");

        // After the code login, a second map holding only the phone goes through the
        // three-argument sendPostHashMap overload to /user/add. Nothing in this method waits on or
        // checks the login reply before making that call.
        Map<String,String> session = new HashMap<>();
        session.put("phone",phone);
        sendPostHashMap(1, session, "/user/add");
    }

    @Override
    public void getCode(String phone) {
        Map<String,String> map = new HashMap<>();
        map.put("phone",phone);
        sendPostHashMap(map, "/phone/get_code");
    }
}
