/*
 * Groups a service handle, a listener and a helper. The helper receives this holder while service
 * is still unset, since service is assigned last.
 */
package r;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

import o.IgniteHelper;

import p.IgniteListener;

public final class IgniteHolder {

    public IgniteListener handler;

    public IgniteHelper helper;

    public IIgniteServiceAPI service;

    public IgniteHolder(IIgniteServiceAPI service, IgniteListener igniteListener) {
        this.handler = igniteListener;
        this.helper = new IgniteHelper(this);
        this.service = service;

    }
}
