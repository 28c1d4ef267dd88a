/*
 * Turns a server reply into a typed result for a subclass. The body text is read and closed on the
 * calling thread and parsed into a ResultBean envelope. Its data field is decoded with Des3 and
 * then parsed into the class named as the subclass's type argument. Every callback is posted to
 * MyOkHttp.mHandler, and a result code of -9001 logs the user out and starts loginByImei after the
 * subclass has seen the result.
 */
package com.dalnelia.goshort.http.response;

import app.util.Logger2;
import app.util.UserManager;

import android.text.TextUtils;

import com.dalnelia.goshort.http.Des3;
import com.dalnelia.goshort.http.FastJsonTools;
import com.dalnelia.goshort.http.MyOkHttp;
import com.dalnelia.goshort.http.bean.ResultBean;
import com.dalnelia.goshort.mvp.base.CCApplication;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BeanResponseHandler<T> implements IResponseHandler {
    private Type mType;
    private Class<T> entityClass;
    public abstract void onSuccess(int statusCode, String message, T data);

    public BeanResponseHandler() {
        // The type argument is read from the direct superclass of the runtime class, so a handler
        // must be a subclass that names T, for example new BeanResponseHandler<Foo>() {...}. A raw
        // subclass has a plain Class superclass and is rejected here.
        if (getClass().getGenericSuperclass() instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        entityClass = (Class<T>)parameterizedType.getActualTypeArguments()[0];
    }

    private Class<T> getCls() {
        return entityClass;
    }

    private Type getType() {
        return mType;
    }

    @Override
    public final void onSuccess(final Response response) {
        ResponseBody responseBody = response.body();
        String responseBodyStr = null;
        try {
            responseBodyStr = responseBody.string();
        } catch (IOException e) {
            e.printStackTrace();
            MyOkHttp.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onFailure(response.code(), "fail read response body");
                }
            });
            return;
        } finally {
            // This runs on both paths, so the body is closed even when reading fails.
            responseBody.close();
        }
        Logger2.error("MyHttp", "解密前="+responseBodyStr);
        ResultBean resultBean = null;
        String decodedBodyStr = "";
        if (!TextUtils.isEmpty(responseBodyStr)) {
            // If parsing fails, resultBean stays null, and the posted code later throws and
            // reports onFailure. If decoding fails, resultBean is kept and decodedBodyStr stays
            // empty, so the subclass gets null data.
            try {
                resultBean = FastJsonTools.parseObject(responseBodyStr, ResultBean.class);
                if (resultBean.getData() != null) {
                    String data = resultBean.getData();
                    // Empty or "[]" data is passed on without decoding. For example, data "[]"
                    // takes the else branch in the posted code, and the subclass receives null.
                    if (TextUtils.isEmpty(data) || "[]".equals(data)) {
                        decodedBodyStr = data;
                    } else {
                        decodedBodyStr = Des3.decode(data, "DES3_KEY_PLACEHOLDER");
                    }
                    Logger2.error("MyHttp", "解密后==="+decodedBodyStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final String finalResponseBodyStr = decodedBodyStr;
        final ResultBean finalResult = resultBean;
        try {
            MyOkHttp.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!TextUtils.isEmpty(finalResponseBodyStr) && !"[]".equals(finalResponseBodyStr)) {
                            // The payload is parsed on the handler thread. If it does not fit
                            // getCls(), the exception reaches the catch below, which posts
                            // onFailure with the decoded text.
                            onSuccess(finalResult.getResultCode(), finalResult.getErrorMsg(), FastJsonTools.parseObject(finalResponseBodyStr, getCls()));
                            // The code is checked after the subclass callback, so a throw from
                            // onSuccess skips the logout and posts onFailure as well.
                            if (finalResult.getResultCode() == -9001) {
                                UserManager.logout();
                                CCApplication.getInstance().loginByImei();
                            }
                        } else {
                            // An empty body leaves finalResult null, so this call throws and the
                            // catch reports onFailure instead.
                            onSuccess(finalResult.getResultCode(), finalResult.getErrorMsg(), null);
                            if (finalResult.getResultCode() == -9001) {
                                UserManager.logout();
                                CCApplication.getInstance().loginByImei();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyOkHttp.mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onFailure(response.code(), "fail parse gson, body=" + finalResponseBodyStr);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            MyOkHttp.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onFailure(response.code(), "fail parse gson, body=" + finalResponseBodyStr);
                }
            });
        }
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
    }
}
