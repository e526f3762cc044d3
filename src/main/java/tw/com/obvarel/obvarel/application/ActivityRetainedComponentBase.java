package tw.com.obvarel.obvarel.application;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Here ActivityComponentManager.ActivityComponentBuilderEntryPoint resolves through the import to the managers package. The body is empty.
 */
public abstract class ActivityRetainedComponentBase implements dagger.hilt.android.components.ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
