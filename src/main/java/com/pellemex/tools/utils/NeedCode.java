/*
 * POSTs an empty parameter map to the Account/NotNeedInvitationCode path and reports through
 * CodeNeedListener whether an invitation code is needed.
 */
package com.pellemex.tools.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.pellemex.ui.intfaces.CodeNeedListener;
import com.pellemex.volley.http.VolleryJsonByRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NeedCode {

    public void requestImg(Context context, CodeNeedListener codeNeedListener) {
        Map<String, String> params = new HashMap<>();
        VolleryJsonByRequest.requestPost(context, "Account/NotNeedInvitationCode", params, false, false, new VolleryJsonByRequest.ResponseListenerJsonInface() {
            @Override
            public void onSuccess(JSONObject jsonRoot, String code, String message) {
                // A reply without "data" never calls the listener, so the caller gets no answer in
                // that case.
                if (jsonRoot.has("data")) {
                    try {
                        JSONObject jsonObject = jsonRoot.getJSONObject("data");
                        // Only a "NotNeedInvitationCode" of exactly "1" reports false. Any other
                        // value, a JSON parse error or a failed request reports true.
                        if (TextUtils.equals(jsonObject.getString("NotNeedInvitationCode"), "1")) {
                            codeNeedListener.codenoeesuccess(false);
                        } else {
                            codeNeedListener.codenoeesuccess(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        codeNeedListener.codenoeesuccess(true);
                    }
                }
            }

            @Override
            public void onFail(VolleyError error) throws JSONException {
                codeNeedListener.codenoeesuccess(true);
            }
        });
    }
}
