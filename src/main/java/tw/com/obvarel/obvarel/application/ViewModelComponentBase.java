package tw.com.obvarel.obvarel.application;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Here GeneratedComponent is the imported dagger.hilt.internal.GeneratedComponent, not the lifecycle package's type.
 */
public abstract class ViewModelComponentBase implements
        dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
}
