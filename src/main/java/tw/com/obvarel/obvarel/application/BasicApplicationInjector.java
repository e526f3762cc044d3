package tw.com.obvarel.obvarel.application;

/**
 * Implemented by SingletonComponentBase; BaseApplication.onCreate casts its component to this type
 * and calls inject.
 */
public interface BasicApplicationInjector {
    void inject(BasicApplication basicApplication);
}
