/*
 * Contract for the backend event reporter, with one factory; getInstance() builds a new
 * BuriedTrackerImpl on every call.
 */
package analytics;

import java.util.Map;

public abstract class BuriedTracker {

    public abstract void trackByDate(String key,Long oldTime);
    public abstract void trackDrama(String key,Long oldTime,int dramaId);
    public abstract void trackContent(String key,Long oldTime,String content);
    public abstract void track(Map params);

public static BuriedTracker getInstance() {
            return BuriedTrackerImpl.create();

}
}
