/*
 * Loads Typefaces from app assets with a cache keyed by asset path. It can also install a typeface
 * as the process-wide Typeface.MONOSPACE by reflection. applyTypeface does both in turn: it loads
 * or reuses the font, then writes it into that static field.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class FontManager {

    public static FontManager instance;
    public static Typeface defaultTypeface = Typeface.DEFAULT;
    /**
     * Soft references let the garbage collector drop fonts under memory pressure; a cleared entry
     * just causes the font to be read from assets again.
     */
    public Map cache = new HashMap<String, SoftReference<Typeface>>();

    /**
     * Created lazily on the first call and then shared.
     */
    public static FontManager getInstance() {
        if (instance == null) {
            synchronized (FontManager.class) {
                if (instance == null) {
                    instance = new FontManager();
                }
            }
        }
        return instance;
    }

    public final Typeface getTypeface(Context context, String font) {
        // A missing key and a reference the collector has cleared both fall through to a fresh
        // load.
        SoftReference<Typeface> reference = (SoftReference) cache.get(font);
        if (reference != null) {
            Typeface typeface = reference.get();
            if (typeface != null) {
                return typeface;
            }
        }
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), font);
        reference = new SoftReference(typeface);
        cache.put(font, reference);

        return typeface;
    }

    // Replaces the system-wide Typeface.MONOSPACE through reflection
    public final void setSystemTypeface(Typeface typeface) {
        setStaticField(null, "MONOSPACE", typeface);
    }

    public void applyTypeface(Context context, String font) {
        Typeface typeface = getTypeface(context, font);
        setSystemTypeface(typeface);
    }

    /**
     * target is null because a static field is being set. Only the two reflection exceptions are
     * caught; any other exception propagates to the caller.
     */
    public final void setStaticField(Object target, String fieldName, Object value) {
        try {
            Field field = Typeface.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(target, value);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
