/*
 * Bundles a DAO session with its own newly created MessageWorker; both references are fixed after
 * construction.
 */
package app.worker;

import org.greenrobot.greendao.AbstractDaoSession;

public class WorkerHolder {
    public final AbstractDaoSession session;
    public final MessageWorker worker;

    public WorkerHolder(AbstractDaoSession session) {
        this.session = session;
        this.worker = new MessageWorker();
    }
}
