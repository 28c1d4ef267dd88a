/*
 * Holds the request parameters a model sends; empty until a caller fills or replaces it.
 */
package base;

import java.util.HashMap;
import java.util.Map;

/**
 * Model 基类：请求参数
 */
public class BaseModel {
    public Map<String, String> params = new HashMap<>();
}
