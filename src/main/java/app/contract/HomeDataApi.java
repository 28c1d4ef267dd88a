/*
 * Fetches the home data for the given parameters and reports it through the callback.
 */
package app.contract;

import com.dalnelia.goshort.http.bean.BaseHomeData;
import com.dalnelia.goshort.http.callback.Callback;

import java.util.Map;

/**
 * 首页数据接口
 */
public interface HomeDataApi {
    void queryHomeData(Map<String, String> params, Callback<BaseHomeData> callback);
}
