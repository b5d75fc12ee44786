package unnamed;

import android.content.Context;

/** What the app component's providers build from: the application context. */
public class AppModule {
    public static Context appContext;

    public AppModule(Context context) {
        appContext = context.getApplicationContext();
    }
}
