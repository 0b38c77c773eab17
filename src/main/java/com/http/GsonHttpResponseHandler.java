/*
 * Turns loopj's raw-byte callbacks into a typed onSuccess and a single message-based onFailure,
 * which both transport errors and unparseable replies reach.
 */
package com.http;

import cn.sylato.bean.result.ResultBase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the reply body as ResultBase&lt;T&gt;, T being the type argument of the subclass (a raw
 * subclass gets a plain ResultBase).
 */
public abstract class GsonHttpResponseHandler<T> extends AsyncHttpResponseHandler {

    public abstract void onSuccess(int statusCode, ResultBase<T> result);

    public void onFailure(String errorMsg, Throwable e) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        ResultBase<T> result;
        try {
            // A null body makes Gson return null rather than throw, so onSuccess then gets a null
            // result; malformed JSON throws and goes to onFailure instead.
            result = new Gson().fromJson(responseBody == null ? null : new String(responseBody, "UTF-8"), resultType());
        } catch (Exception e) {
            onFailure(e.getMessage(), e);
            return;
        }
        onSuccess(statusCode, result);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The message is the body as text, else the error's message, else an empty string; error
        // itself is passed on unchanged and may be null.
        onFailure(responseBody != null ? new String(responseBody) : error != null ? error.getMessage() : "", error);
    }

    private Type resultType() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            // Reads only the direct superclass, so an anonymous new
            // GsonHttpResponseHandler<Foo>(){} yields ResultBase<Foo>.
            return TypeToken.getParameterized(ResultBase.class, ((ParameterizedType) superType).getActualTypeArguments()[0]).getType();
        }
        return ResultBase.class;
    }
}
