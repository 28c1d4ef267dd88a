package com.dalnelia.goshort.views.custom;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/** The app's load-more footer: the classic footer. */
public class MRefreshFooter extends ClassicsFooter {

    public MRefreshFooter(Context context) {
        super(context);
    }
}
