/*
 * Stores values as strings in the private preferences file "cache". Scalars go through
 * String.valueOf and anything else is serialized to JSON. Reads convert back using the caller's
 * example object, either to its scalar type or as a JSON array of its class. The static
 * preferences field is shared by all methods, and the WithContext variants reassign it from the
 * given context before using it. Every write ends in EditorApplier.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.alibaba.fastjson.JSON;
import com.dalnelia.goshort.http.FastJsonTools;
import com.dalnelia.goshort.mvp.base.CCApplication;

import java.lang.reflect.Method;

public abstract class SharedPrefs {
    /**
     * Opened at class load from the application singleton, so that singleton must already exist
     * when this class is first touched.
     */
    public static SharedPreferences preferences = CCApplication.getInstance().getSharedPreferences("cache", Context.MODE_PRIVATE);

    public static Object getWithContext(Context context, String key, Object object) {
        preferences = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
        if (object instanceof String
                || object instanceof Integer
                || object instanceof Boolean
                || object instanceof Float
                || object instanceof Long
                || object instanceof Double) {
            // Unlike get, scalars come back as the stored String and are not converted; for
            // example, an Integer example 5 with nothing stored returns "5".
            return preferences.getString(key, String.valueOf(object));
        } else {
            String value = preferences.getString(key, null);
            // The example object is used only for its class; the stored JSON is parsed as a list
            // of that class.
            return FastJsonTools.parseArray(value, object.getClass());
        }
    }

    public static Object get(String key, Object object) {
        // The example's string form doubles as the default, so a missing key parses back to the
        // example itself: get("n", 3) returns Integer 3. A stored text that is not a number makes
        // the numeric valueOf calls throw NumberFormatException.
        String value = preferences.getString(key, String.valueOf(object));
        if (object instanceof String) {
            return value;
        } else if (object instanceof Integer) {
            return Integer.valueOf(value);
        } else if (object instanceof Boolean) {
            return Boolean.valueOf(value);
        } else if (object instanceof Float) {
            return Float.valueOf(value);
        } else if (object instanceof Long) {
            return Long.valueOf(value);
        } else if (object instanceof Double) {
            return Double.valueOf(value);
        } else {
            // Read again with a null default, because for non-scalars the example's String.valueOf
            // text is not JSON.
            String json = preferences.getString(key, null);
            return FastJsonTools.parseArray(json, object.getClass());
        }
    }

    public static void putWithContext(Context context, String key, Object object) {
        preferences = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        if (object instanceof String
                || object instanceof Integer
                || object instanceof Boolean
                || object instanceof Float
                || object instanceof Long
                || object instanceof Double) {
            // Scalars are stored as strings and never as typed preference entries, which is why
            // every read uses getString.
            editor.putString(key, String.valueOf(object));
        } else {
            // Any other object, including lists, is written as its JSON text.
            String json = JSON.toJSONString(object);
            editor.putString(key, json);
        }

        EditorApplier.apply(editor);
    }

    public static void put(String key, Object object) {
        Editor editor = preferences.edit();
        if (object instanceof String
                || object instanceof Integer
                || object instanceof Boolean
                || object instanceof Float
                || object instanceof Long
                || object instanceof Double) {
            editor.putString(key, String.valueOf(object));
        } else {
            String json = JSON.toJSONString(object);
            editor.putString(key, json);
        }

        EditorApplier.apply(editor);
    }

    public static void remove(Context context, String key) {
        // Removal goes through whichever preferences object the static field currently holds.
        Editor editor = preferences.edit();
        editor.remove(key);
        EditorApplier.apply(editor);
    }

    public abstract static class EditorApplier {
        /**
         * Resolved once when EditorApplier loads; it is null if Editor has no public no-argument
         * apply().
         */
        public static final Method applyMethod = findApplyMethod();

        public static Method findApplyMethod() {
            Method method = null;
            try {
                // A null parameter-type array selects the no-argument overload.
                method = Editor.class.getMethod("apply", (Class[]) null);
            } catch (NoSuchMethodException e) {
            }
            return method;
        }

        // Uses apply() when it is available, falling back to commit()
        public static void apply(Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor, (Object[]) null);
                    return;
                }
            } catch (Exception e) {
            }
            // Reached when applyMethod is null or the reflective invoke threw; commit() writes
            // synchronously.
            editor.commit();
        }
    }
}
