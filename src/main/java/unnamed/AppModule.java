/*
 * Every Context request gets the Application that was kept at construction, never an activity.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Module of the base component: hands out the application as the app-wide Context.
 */
public final class AppModule {
    public final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Context provideContext() {
        return application;
    }
}
