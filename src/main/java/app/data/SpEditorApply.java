/*
 * Looks up SharedPreferences.Editor's public no-argument apply method by reflection once, when the
 * class loads, and keeps it in a static field.
 */
package app.data;

import android.content.SharedPreferences;

import java.lang.reflect.Method;

public class SpEditorApply {

    // SharedPreferences.Editor#apply，找不到时为 null
    public static final Method applyMethod = findApplyMethod();

    private static Method findApplyMethod() {
        try {
            Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
            // getMethod sees only public methods, including inherited ones.
            return cls.getMethod("apply");
        } catch (NoSuchMethodException unused) {

        }
        return null;
    }

}
