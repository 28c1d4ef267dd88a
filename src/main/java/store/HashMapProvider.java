/*
 * Memory-only provider: it ignores the name and returns a new empty HashMap on each call.
 */
package store;

import java.util.HashMap;
import java.util.Map;

/**
 * 内存存储（不持久化）
 */
public class HashMapProvider implements MapProvider {
    @Override
    public Map getMap(String name) {
        return new HashMap();
    }
}
