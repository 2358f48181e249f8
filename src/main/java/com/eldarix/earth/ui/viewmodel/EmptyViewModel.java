/*
 * Lets screens with nothing to load satisfy the base class's view model type argument.
 */
package com.eldarix.earth.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.eldarix.earth.base.BaseViewModel;

/**
 * For screens that load nothing.
 */
public class EmptyViewModel extends BaseViewModel {
    public EmptyViewModel(@NonNull Application application) {
        super(application);
    }
}
