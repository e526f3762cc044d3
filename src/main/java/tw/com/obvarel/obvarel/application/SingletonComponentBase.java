package tw.com.obvarel.obvarel.application;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Here GeneratedComponent is the imported dagger.hilt.internal.GeneratedComponent; inject(BasicApplication) comes from BasicApplicationInjector.
 */
public abstract class SingletonComponentBase implements
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent,
        BasicApplicationInjector {
}
