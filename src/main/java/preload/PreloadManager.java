/*
 * Keeps one shared set of download tasks keyed by URL, run one at a time on a single background
 * thread. Each task streams into a .part file and renames it into the cache only after the whole
 * stream arrives without cancellation, then leaves the map; from then on getPlayUrl answers with
 * that file's path. Paused tasks stay in the map, so pausePreload and resumePreload can stop and
 * restart them by page position.
 */
package preload;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Preloads the videos of the pages around the playing one into the cache folder; a preloaded video
 * plays from its file. While a page is dragged, the tasks behind the scroll direction pause.
 */
public class PreloadManager {
    public static PreloadManager instance;
    public final File cacheDir;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Map<String, PreloadTask> tasks = new LinkedHashMap<>();

    public PreloadManager(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context.getApplicationContext());
        }
        return instance;
    }

    public File cacheFile(String url) {
        // Named by the unsigned hex of String.hashCode: a hash of -1 gives "ffffffff.mp4".
        return new File(cacheDir, Integer.toHexString(url.hashCode()) + ".mp4");
    }

    public String getPlayUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        File file = cacheFile(url);
        return file.exists() ? file.getAbsolutePath() : url;
    }

    public synchronized void addPreloadTask(String url, int position) {
        // Empty URLs, URLs already in the task map (running, paused or failed), and URLs already
        // cached add nothing.
        if (TextUtils.isEmpty(url) || tasks.containsKey(url) || cacheFile(url).exists()) {
            return;
        }
        PreloadTask task = new PreloadTask(url, position);
        tasks.put(url, task);
        task.execute();
    }

    public synchronized void removePreloadTask(String url) {
        PreloadTask task = tasks.remove(url);
        if (task != null) {
            task.cancel();
        }
    }

    /** While dragging, the tasks at or behind the playing page (in the scroll direction) stop. */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        for (PreloadTask task : tasks.values()) {
            // Example at page 5: a forward scroll cancels tasks at 5 and below, while a reverse
            // scroll cancels 5 and above.
            if (isReverseScroll ? task.position >= position : task.position <= position) {
                task.cancel();
            }
        }
    }

    /** When the page settles, the tasks ahead of it (in the scroll direction) run again. */
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        for (PreloadTask task : tasks.values()) {
            // Example at page 5: a forward scroll restarts 6 and above, a reverse scroll 4 and
            // below; the task at 5 stays stopped.
            if (isReverseScroll ? task.position < position : task.position > position) {
                task.execute();
            }
        }
    }

    public class PreloadTask implements Runnable {
        public final String url;
        public final int position;
        /**
         * Volatile because cancel sets it on the caller's thread while run reads it on the
         * executor thread.
         */
        public volatile boolean cancelled;
        public Future<?> future;

        public PreloadTask(String url, int position) {
            this.url = url;
            this.position = position;
        }

        public void execute() {
            // While the previous run is still going, nothing is resubmitted and the flag stays
            // set, so that run still stops.
            if (future == null || future.isDone()) {
                cancelled = false;
                future = executor.submit(this);
            }
        }

        public void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            File file = cacheFile(url);
            File part = new File(cacheDir, file.getName() + ".part");
            try {
                cacheDir.mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // The .part file is opened fresh, so a restarted task downloads from the start.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while (!cancelled && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    connection.disconnect();
                }
                // A cancelled task, or one whose rename failed, keeps its map entry so
                // resumePreload can restart it.
                if (!cancelled && part.renameTo(file)) {
                    synchronized (PreloadManager.this) {
                        tasks.remove(url);
                    }
                }
            } catch (Exception e) {
                // Any failure deletes the partial file; the entry stays with a finished future, so
                // a later resume retries it.
                part.delete();
            }
        }
    }
}
