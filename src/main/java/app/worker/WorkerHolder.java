package app.worker;

import org.greenrobot.greendao.c_2;

public class WorkerHolder {
    public final c_2 session;
    public final MessageWorker worker;

    public WorkerHolder(c_2 session) {
        this.session = session;
        this.worker = new MessageWorker();
    }
}
