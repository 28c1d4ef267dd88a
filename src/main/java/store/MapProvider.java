package store;

import java.util.Map;

/**
 * Map提供器
 */
public interface MapProvider {
    /**
     *  打开指定名称的储存器
     * @param name 名称
     */
    public Map getMap(String name);
}
