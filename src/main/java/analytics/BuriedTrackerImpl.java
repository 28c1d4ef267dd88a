/*
 * Builds string maps for backend events and posts them through BuriedModel with the user id and
 * token attached. Each track method only assembles the key, a date and an optional drama id or
 * content, then hands the map to send. Nothing is sent unless the application's tab index is 1,
 * and the request's outcome is ignored.
 */
package analytics;

import app.util.UserManager;

import com.dalnelia.goshort.http.bean.BaseBean;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.BuriedModel;

import java.util.HashMap;
import java.util.Map;

public class BuriedTrackerImpl extends BuriedTracker {

    public static BuriedTrackerImpl create() {
        return new BuriedTrackerImpl();
    }
    @Override
    public void trackByDate(String key,Long oldTime) {
        HashMap<String,String> params = new HashMap<>();
        params.put("key",key);
        params.put("date",String.valueOf(oldTime));
        send(params);
    }
    @Override
    public void trackDrama(String key,Long oldTime,int dramaId) {
        HashMap<String,String> params = new HashMap<>();
        params.put("key",key);
        params.put("date",String.valueOf(oldTime));
        params.put("dramaId",String.valueOf(dramaId));
        send(params);
    }

    @Override
    public void trackContent(String key,Long oldTime,String content) {
        HashMap<String,String> params = new HashMap<>();
        params.put("key",key);
        params.put("date",String.valueOf(oldTime));
        params.put("content",content);
        send(params);
    }
    @Override
    public void track(Map params) {
        send(params);
    }
    /**
     * Adds userId and token straight into the map it is given, so the caller's map is changed and
     * must allow put.
     */
    public void send(Map params){
        // When the tab index is anything other than 1, the event is dropped, not queued for later.
        if (CCApplication.getInstance().getTabIndex()==1) {
            BuriedModel model = new BuriedModel();
            params.put("userId", UserManager.getUserId());
            params.put("token", UserManager.getToken());
            model.params = params;
            model.execute(new Callback() {
                @Override
                public void onFailure(int code, String msg) {

                }

                public void onResult(int code, String msg, BaseBean resp) {

                }

                @Override
                public void onSuccess(int code, String msg, Object data) {
                    // data must be a BaseBean or this cast throws ClassCastException; onResult
                    // itself does nothing.
                    onResult(code, msg, (BaseBean) data);
                }
            });
        }
    }
}
