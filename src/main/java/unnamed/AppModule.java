package unnamed;

import android.content.Context;

/** What the app component's providers build from: the application context (under both names they use). */
public class AppModule {
    public static Context appContext;
    public static Context context;

    public AppModule(Context context) {
        appContext = context.getApplicationContext();
        AppModule.context = appContext;
    }
}
