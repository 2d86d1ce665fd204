/*
 * Builds the registration request and the verification-code request for the register screen.
 */
package com.pro.lindasynchrony.mvp.model;

import android.os.Handler;

import com.pro.lindasynchrony.activity.Register.RegisterContract;

import java.util.HashMap;
import java.util.Map;

public class RegisterModel extends BaseModel implements RegisterContract.Model {

    public RegisterModel(Handler handler) {
        super(handler);
    }


    @Override
    public void registerMethod(String phone, String passWord,String code) {
        Map<String,String> map = new HashMap<>();
        map.put("phone",phone);
        map.put("passwd",passWord);
        map.put("code",code);
        sendPostHashMap(map, "/account/register");

        // In the same call, registration is followed by a phone-only map sent through the
        // three-argument sendPostHashMap overload to /user/add, as LoginModel.phoneLogin does,
        // with no check of the register reply in between.
        Map<String,String> session = new HashMap<>();
        session.put("phone",phone);
        sendPostHashMap(1,session, "/user/add");
    }
    @Override
    public void getCodeMethod(String phone) {
        Map<String,String> map = new HashMap<>();
        map.put("phone",phone);
        sendPostHashMap(map, "/phone/get_code");
    }
}
