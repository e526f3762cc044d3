package tw.com.obvarel.obvarel.ui.main.account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.r0_2;

import dagger.hilt.android.internal.lifecycle.a_2;
import dagger.hilt.android.internal.managers.f_2;

import l5.b_2;
import l5.c_2;
import l5.d_2;

import tw.com.obvarel.obvarel.ui.base.BaseFragment2;

/**
 * Injects itself as a SelectCardImageFragment, at most once, from whichever of C0 or D0 runs
 * first.
 */
public abstract class HiltAccountFragmentE extends BaseFragment2 implements b_2 {
    private ContextWrapper componentContext;
    
    private volatile f_2 componentManager;
    
    private final Object componentManagerLock = new Object();
    
    private boolean injected = false;
    
    HiltAccountFragmentE(int contentLayoutId) {
        super(contentLayoutId);
    }
    
    // `componentContext` is lazily initialized and never cleared.
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.z(), this);
        }
    }
    
    @Override
    public void C0(Activity activity) {
        super.C0(activity);
        ContextWrapper componentContext = this.componentContext;
        // Passes on the first call, or when the cached wrapper resolves to this same activity,
        // because the wrapper is never rebuilt.
        c_2.c(
                componentContext == null || f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        
        injectIfNeeded();
    }
    
    @Override
    public void D0(Context context) {
        super.D0(context);
        ensureContext();
        injectIfNeeded();
    }
    
    @Override
    public final Object h() {
        return getComponentManager().h();
    }
    
    // Wraps the default view model factory so Hilt view models can be created.
    @Override
    public r0_2.b_2 o() {
        return a_2.b(this, super.o());
    }
    
    protected f_2 createComponentManager() {
        return new f_2(this);
    }
    
    // Generates an f_2 on demand.
    public final f_2 getComponentManager() {
        // componentManager is volatile, so the unlocked read sees a fully built manager, and
        // creation runs only once.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    
    protected void injectIfNeeded() {
        if (!injected) {
            // Set before inject, so a second call skips it, and an inject that fails is not
            // retried.
            injected = true;
            ((AccountFragmentInjectorE) h()).inject((SelectCardImageFragment) d_2.a(this));
        }
    }
    
    @Override
    public LayoutInflater P0(Bundle savedInstanceState) {
        return LayoutInflater.from(f_2.c(super.P0(savedInstanceState), this));
    }
    
    @Override
    public Context z() {
        // Returns null only while no context exists yet. Once cached, the wrapper is returned
        // whatever super.z() yields.
        if (super.z() == null && componentContext == null) {
            return null;
        }
        ensureContext();
        return componentContext;
    }
}
