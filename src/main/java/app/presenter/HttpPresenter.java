/*
 * Base presenter giving subclasses a page counter starting at 0 and the application's shared HTTP
 * client.
 */
package app.presenter;

import com.dalnelia.goshort.http.MyOkHttp;
import com.dalnelia.goshort.mvp.base.CCApplication;
import base.BasePresenter;

public class HttpPresenter extends BasePresenter {
    public int pageIndex = 0;

    public MyOkHttp okHttp = CCApplication.getInstance().getOkHttp();
}
