/*
 * Turns the response body into an object of the class given at construction, using Gson, so that
 * subclasses only handle the typed result in onResponse and onError.
 */
package driver.bd.cn.network;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class ResponseCallBack<T> extends Callback<T> {

    private Class<T> clazz;

    public ResponseCallBack(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String result = response.body().string();//异步解析
        Log.e("接收数据", result + "-");
        return new Gson().fromJson(result, clazz);
    }

}
