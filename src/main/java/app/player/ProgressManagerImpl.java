package app.player;

import android.text.TextUtils;
import android.util.LruCache;

import xyz.doikki.videoplayer.player.ProgressManager;

/**
 * Keeps the play position of the last videos in memory, so a video played again resumes where it
 * stopped; a video played to the end starts again from the beginning.
 */
public class ProgressManagerImpl extends ProgressManager {
    public static final LruCache<Integer, Long> cache = new LruCache<>(100);

    @Override
    public void saveProgress(String url, long progress) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (progress == 0) {
            cache.remove(url.hashCode());
            return;
        }
        cache.put(url.hashCode(), progress);
    }

    @Override
    public long getSavedProgress(String url) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        Long progress = cache.get(url.hashCode());
        return progress == null ? 0 : progress;
    }
}
