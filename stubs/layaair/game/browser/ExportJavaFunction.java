package layaair.game.browser;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LayaAir engine's way back to JavaScript (the engine is not rebuilt): each value
 * handed back is logged and kept in order as {class, method name, value}.
 */
public class ExportJavaFunction {

    public static final List<Object[]> calls = new ArrayList<Object[]>();

    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        Log.d("ExportJavaFunction", cls.getName() + "." + method + " -> " + value);
        calls.add(new Object[] {cls, method, value});
    }
}
