/*
 * Static wrapper over the Adjust SDK: init builds a shared production config and starts the SDK,
 * then trackEvt sends an event by its token and setOffLine switches offline mode.
 */
package plateform;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;

public class AdjustFacade {
    
    private static AdjustConfig _config;

    public static void init(Context context) {
        _config = new AdjustConfig(context, "YOUR_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION);
        // Delays the SDK's start by 5.5 seconds.
        _config.setDelayStart(5.5);
        // Placeholder app secret: secret id followed by the four secret parts
        _config.setAppSecret(0L, 0L, 0L, 0L, 0L);
        // Config settings go before this call, since it starts the SDK with them.
        Adjust.onCreate(_config);
    }

    public static void trackEvt(String eventToken) {
        AdjustEvent event = new AdjustEvent(eventToken);
        Adjust.trackEvent(event);
    }

    public static void setOffLine(boolean isOffline) {
        Adjust.setOfflineMode(isOffline);
    }
}
