package app.api;

import android.text.TextUtils;

import net.http.RequestParams;

import app.config.UrlUtil;
import app.storage.UserStore;

import com.alibaba.fastjson.JSON;
import com.solnofen.android.application.MainApplication;
import com.solnofen.android.entity.GenericEntity;

import java.lang.reflect.Type;

/**
 * One call to the app server. The reply is the envelope GenericEntity {code, msg, data}, parsed
 * with the given type: code 0 reaches onSuccess(data, msg), any other code onFailure(code, msg),
 * and a network or parse failure onFailure(-1, message). A url that is a path goes to
 * UrlUtil.BASE_URL; the user's token is added when there is one.
 */
public class ApiRequest<T> {
    private final String url;
    private final Type type;
    private final String channel;
    private final RequestParams params = new RequestParams();

    public ApiRequest(String url, Type type) {
        this(url, type, null);
    }

    /**
     * channel names the distribution channel whose data is asked for (e.g. "downself"); it is
     * sent as the "channel" parameter.
     */
    public ApiRequest(String url, Type type, String channel) {
        this.url = url;
        this.type = type;
        this.channel = channel;
    }

    public RequestParams getParams() {
        return params;
    }

    /** GET, with the params in the query. */
    public void execute(ApiCallback<T> callback) {
        start(false, callback);
    }

    /** POST, with the params as a form (multipart when one is a File). */
    public void send(ApiCallback<T> callback) {
        start(true, callback);
    }

    private void start(final boolean post, final ApiCallback<T> callback) {
        String token = UserStore.getAccessToken(MainApplication.getAppContext());
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        if (channel != null) {
            params.put("channel", channel);
        }
        final String target = UrlUtil.buildUrl(url);
        HttpRequest.EXECUTOR.execute(() -> {
            try {
                GenericEntity<T> entity = JSON.parseObject(HttpRequest.load(target, params, post), type);
                HttpRequest.deliver(callback, entity.getCode(), entity.getData(), entity.getMsg());
            } catch (Exception e) {
                HttpRequest.deliver(callback, -1, null, e.getMessage());
            }
        });
    }
}
